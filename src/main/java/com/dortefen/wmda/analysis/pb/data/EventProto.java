/*
 * Defines the message types of an analytics event and encodes and decodes them in protobuf wire
 * format. Event is the top-level record and holds at most one each of Page, Location, Custom and
 * Elemet as nested messages. Page and Custom also carry repeated BaseProto.Attribute lists. Every
 * type follows the same cycle: the constructor calls clear to set defaults, writeTo emits only the
 * fields that differ from those defaults, computeSerializedSize adds up the same fields, and
 * mergeFrom reads tags from a DispatchUnCallbackMessageTask until the input ends. Each type also
 * keeps a lazily created shared empty array guarded by ProtoConstants.LOCK.
 */
package com.dortefen.wmda.analysis.pb.data;

import com.dortefen.wmda.analysis.pb.runtime.DispatchUnCallbackMessageTask;
import com.dortefen.wmda.analysis.pb.runtime.ProtoWriter;
import com.dortefen.wmda.analysis.pb.runtime.ProtoConstants;
import com.dortefen.wmda.analysis.pb.runtime.ProtoException;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.analysis.pb.runtime.ProtoParsing;
import com.dortefen.wmda.data.BaseProto;

/**
 * The interface declares no methods of its own; it only groups the nested message classes under
 * one name.
 */
public interface EventProto {


    /**
     * Holds six string fields numbered 1 to 6 on the wire. An empty string counts as unset and is
     * never written.
     */
    public static final class Elemet extends ProtoMessage {

        /**
         * The field is volatile so that a thread seeing it non-null also sees a fully built array,
         * which the double-checked locking in emptyArray depends on.
         */
        private static volatile Elemet[] _emptyArray;

        /**
         * Returns one zero-length array shared by all callers. It has no slots, so sharing it
         * cannot carry changes from one user to another.
         */
        public static Elemet[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // ProtoConstants.LOCK is the one lock used by the emptyArray method of every type
                // here, so first calls on different types wait on each other.
                synchronized (ProtoConstants.LOCK) {
                    // The array is checked again under the lock because another thread may have
                    // created it between the first check and taking the lock; this keeps a single
                    // instance.
                    if (_emptyArray == null) {
                        _emptyArray = new Elemet[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string pageId = 1;
        public String pageId;

        // optional string elemSrc = 2;
        public String elemSrc;

        // optional string elemPath = 3;
        public String elemPath;

        // optional string elemValue = 4;
        public String elemValue;

        // optional string elemRef = 5;
        public String elemRef;

        // optional string elemIndex = 6;
        public String elemIndex;

        public Elemet() {
            // clear puts every field at its default, so a new instance writes nothing until fields
            // are set.
            clear();
        }

        /**
         * Sets every string back to "" and cachedSize to -1. It returns this so the call can be
         * chained, for example when reusing an instance before a fresh mergeFrom.
         */
        public final Elemet clear() {
            pageId = "";
            elemSrc = "";
            elemPath = "";
            elemValue = "";
            elemRef = "";
            elemIndex = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public final void writeTo(ProtoWriter output)
                 {
            // Fields are written in ascending field-number order, and a field holding "" is
            // skipped, so an empty value and an unset one give the same bytes. A null string field
            // makes equals throw NullPointerException, so string fields must stay non-null.
            if (!this.pageId.equals("")) {
                output.writeString(1, this.pageId);
            }
            if (!this.elemSrc.equals("")) {
                output.writeString(2, this.elemSrc);
            }
            if (!this.elemPath.equals("")) {
                output.writeString(3, this.elemPath);
            }
            if (!this.elemValue.equals("")) {
                output.writeString(4, this.elemValue);
            }
            if (!this.elemRef.equals("")) {
                output.writeString(5, this.elemRef);
            }
            if (!this.elemIndex.equals("")) {
                output.writeString(6, this.elemIndex);
            }
            // The inherited writeTo runs after this class's own fields.
            super.writeTo(output);
        }

        @Override
        public final int computeSerializedSize() {
            // Starts from the inherited size, then must test exactly the same conditions as
            // writeTo, because both describe the same bytes. Adding a field to one method and not
            // the other makes them disagree.
            int size = super.computeSerializedSize();
            if (!this.pageId.equals("")) {
                size += ProtoWriter.computeStringSize(1, this.pageId);
            }
            if (!this.elemSrc.equals("")) {
                size += ProtoWriter.computeStringSize(2, this.elemSrc);
            }
            if (!this.elemPath.equals("")) {
                size += ProtoWriter.computeStringSize(3, this.elemPath);
            }
            if (!this.elemValue.equals("")) {
                size += ProtoWriter.computeStringSize(4, this.elemValue);
            }
            if (!this.elemRef.equals("")) {
                size += ProtoWriter.computeStringSize(5, this.elemRef);
            }
            if (!this.elemIndex.equals("")) {
                size += ProtoWriter.computeStringSize(6, this.elemIndex);
            }
            return size;
        }

        /**
         * Reads tags until the input ends or an unknown tag is refused. A string field seen twice
         * keeps the last value, and fields absent from the input keep whatever they held before
         * the call.
         */
        @Override
        public final Elemet mergeFrom(DispatchUnCallbackMessageTask input)
                 {
            while (true) {
                // A tag packs field number and wire type as number * 8 + type. Type 2 is
                // length-delimited, so field 1 gives 10 and field 2 gives 18, up to field 6, which
                // gives 50.
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 marks the end of the input.
                    case 0:
                        return this;
                    default: {
                        // Tags not handled below go to ProtoParsing.parseUnknownField. A false
                        // result stops parsing and returns the message as filled so far.
                        if (!ProtoParsing.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                        this.pageId = input.readString();
                        break;
                    case 18:
                        this.elemSrc = input.readString();
                        break;
                    case 26:
                        this.elemPath = input.readString();
                        break;
                    case 34:
                        this.elemValue = input.readString();
                        break;
                    case 42:
                        this.elemRef = input.readString();
                        break;
                    case 50:
                        this.elemIndex = input.readString();
                        break;
                }
            }
        }

        /**
         * Builds a fresh Elemet and fills it from the whole byte array through the shared
         * ProtoMessage.mergeFrom helper.
         */
        public static Elemet parseFrom(byte[] data)
                 {
            return ProtoMessage.mergeFrom(new Elemet(), data);
        }

        /**
         * Reads from the stream's current position into a new instance, so the caller must
         * position the input first.
         */
        public static Elemet parseFrom(DispatchUnCallbackMessageTask input)
                 {
            return new Elemet().mergeFrom(input);
        }
    }

    /**
     * Holds four string fields numbered 1 to 4, handled like Elemet: empty strings are unset,
     * skipped on write and replaced on read.
     */
    public static final class Location extends ProtoMessage {

        private static volatile Location[] _emptyArray;

        /**
         * Uses the same double-checked pattern as Elemet.emptyArray, with its own cached array but
         * the shared lock.
         */
        public static Location[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Location[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string lng = 1;
        public String lng;

        // optional string lat = 2;
        public String lat;

        // optional string area = 3;
        public String area;

        // optional string gpsArea = 4;
        public String gpsArea;

        public Location() {
            clear();
        }

        /**
         * Resets all four strings to "". mergeFrom does not call this, so an instance that is
         * reused must be cleared first if old values must not survive.
         */
        public final Location clear() {
            lng = "";
            lat = "";
            area = "";
            gpsArea = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public final void writeTo(ProtoWriter output)
                 {
            // Empty strings are skipped, and the rest go out in field order 1 to 4 before the
            // inherited output.
            if (!this.lng.equals("")) {
                output.writeString(1, this.lng);
            }
            if (!this.lat.equals("")) {
                output.writeString(2, this.lat);
            }
            if (!this.area.equals("")) {
                output.writeString(3, this.area);
            }
            if (!this.gpsArea.equals("")) {
                output.writeString(4, this.gpsArea);
            }
            super.writeTo(output);
        }

        @Override
        public final int computeSerializedSize() {
            // Mirrors writeTo condition by condition, starting from the inherited size.
            int size = super.computeSerializedSize();
            if (!this.lng.equals("")) {
                size += ProtoWriter.computeStringSize(1, this.lng);
            }
            if (!this.lat.equals("")) {
                size += ProtoWriter.computeStringSize(2, this.lat);
            }
            if (!this.area.equals("")) {
                size += ProtoWriter.computeStringSize(3, this.area);
            }
            if (!this.gpsArea.equals("")) {
                size += ProtoWriter.computeStringSize(4, this.gpsArea);
            }
            return size;
        }

        @Override
        public final Location mergeFrom(DispatchUnCallbackMessageTask input)
                 {
            // Loops until tag 0 or a refused unknown field. Tags 10, 18, 26 and 34 are fields 1 to
            // 4, each with wire type 2.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!ProtoParsing.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                        this.lng = input.readString();
                        break;
                    case 18:
                        this.lat = input.readString();
                        break;
                    case 26:
                        this.area = input.readString();
                        break;
                    case 34:
                        this.gpsArea = input.readString();
                        break;
                }
            }
        }

        public static Location parseFrom(byte[] data)
                 {
            // Fills a new Location from the full byte array using the shared static helper.
            return ProtoMessage.mergeFrom(new Location(), data);
        }

        public static Location parseFrom(DispatchUnCallbackMessageTask input)
                 {
            // Reads into a new instance from wherever the stream currently stands.
            return new Location().mergeFrom(input);
        }
    }

    /**
     * Holds nine string fields numbered 1 to 9 and a repeated field 10 of BaseProto.Attribute
     * messages. The strings follow the empty-means-unset rule, and the repeated field is an array
     * that grows every time field 10 is read.
     */
    public static final class Page extends ProtoMessage {

        private static volatile Page[] _emptyArray;

        public static Page[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Page[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string pageId = 1;
        public String pageId;

        // optional string domain = 2;
        public String domain;

        // optional string path = 3;
        public String path;

        // optional string query = 4;
        public String query;

        // optional string refer = 5;
        public String refer;

        // optional string title = 6;
        public String title;

        // optional string pageType = 7;
        public String pageType;

        // optional string appPage = 8;
        public String appPage;

        // optional string add = 9;
        public String add;

        // repeated .BaseProto.Attribute extra = 10;
        public BaseProto.Attribute[] extra;

        public Page() {
            clear();
        }

        public final Page clear() {
            pageId = "";
            domain = "";
            path = "";
            query = "";
            refer = "";
            title = "";
            pageType = "";
            appPage = "";
            add = "";
            // extra starts as the shared empty Attribute array rather than null, so the loops in
            // writeTo and computeSerializedSize see a length of 0.
            extra = BaseProto.Attribute.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public final void writeTo(ProtoWriter output)
                 {
            if (!this.pageId.equals("")) {
                output.writeString(1, this.pageId);
            }
            if (!this.domain.equals("")) {
                output.writeString(2, this.domain);
            }
            if (!this.path.equals("")) {
                output.writeString(3, this.path);
            }
            if (!this.query.equals("")) {
                output.writeString(4, this.query);
            }
            if (!this.refer.equals("")) {
                output.writeString(5, this.refer);
            }
            if (!this.title.equals("")) {
                output.writeString(6, this.title);
            }
            if (!this.pageType.equals("")) {
                output.writeString(7, this.pageType);
            }
            if (!this.appPage.equals("")) {
                output.writeString(8, this.appPage);
            }
            if (!this.add.equals("")) {
                output.writeString(9, this.add);
            }
            // The null and length checks let extra be null or empty. Null slots in the array are
            // skipped, so each non-null Attribute becomes one field-10 entry, in array order.
            if (this.extra != null && this.extra.length > 0) {
                for (int i = 0; i < this.extra.length; i++) {
                    BaseProto.Attribute element = this.extra[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            // Inherited output follows all ten fields.
            super.writeTo(output);
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.pageId.equals("")) {
                size += ProtoWriter.computeStringSize(1, this.pageId);
            }
            if (!this.domain.equals("")) {
                size += ProtoWriter.computeStringSize(2, this.domain);
            }
            if (!this.path.equals("")) {
                size += ProtoWriter.computeStringSize(3, this.path);
            }
            if (!this.query.equals("")) {
                size += ProtoWriter.computeStringSize(4, this.query);
            }
            if (!this.refer.equals("")) {
                size += ProtoWriter.computeStringSize(5, this.refer);
            }
            if (!this.title.equals("")) {
                size += ProtoWriter.computeStringSize(6, this.title);
            }
            if (!this.pageType.equals("")) {
                size += ProtoWriter.computeStringSize(7, this.pageType);
            }
            if (!this.appPage.equals("")) {
                size += ProtoWriter.computeStringSize(8, this.appPage);
            }
            if (!this.add.equals("")) {
                size += ProtoWriter.computeStringSize(9, this.add);
            }
            // Counts the same non-null elements that writeTo emits, each sized with field number
            // 10.
            if (this.extra != null && this.extra.length > 0) {
                for (int i = 0; i < this.extra.length; i++) {
                    BaseProto.Attribute element = this.extra[i];
                    if (element != null) {
                        size += ProtoWriter.computeMessageSize(10, element);
                    }
                }
            }
            return size;
        }

        @Override
        public final Page mergeFrom(DispatchUnCallbackMessageTask input)
                 {
            // Tags 10 to 74 are the string fields 1 to 9, each computed as field * 8 + 2. Tag 82
            // is the repeated field 10.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!ProtoParsing.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                        this.pageId = input.readString();
                        break;
                    case 18:
                        this.domain = input.readString();
                        break;
                    case 26:
                        this.path = input.readString();
                        break;
                    case 34:
                        this.query = input.readString();
                        break;
                    case 42:
                        this.refer = input.readString();
                        break;
                    case 50:
                        this.title = input.readString();
                        break;
                    case 58:
                        this.pageType = input.readString();
                        break;
                    case 66:
                        this.appPage = input.readString();
                        break;
                    case 74:
                        this.add = input.readString();
                        break;
                    case 82: {
                        // Field 10 appends rather than replaces. The new array holds the old
                        // elements followed by arrayLength new ones, with the count taken from
                        // ProtoParsing.getRepeatedFieldArrayLength. For example, 2 existing
                        // elements and an arrayLength of 3 give an array of 5: slots 0 and 1 are
                        // copied and slots 2 to 4 are read.
                        int arrayLength = ProtoParsing.getRepeatedFieldArrayLength(input, 82);
                        int i = this.extra == null ? 0 : this.extra.length;
                        BaseProto.Attribute[] newArray = new BaseProto.Attribute[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extra, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by a readTag that consumes the
                        // tag in front of the next element. The last element is read without one,
                        // so the loop's own readTag sees whatever field comes next. When filling
                        // slots 2 to 4, slots 2 and 3 take the extra readTag and slot 4 does not.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BaseProto.Attribute();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BaseProto.Attribute();
                        input.readMessage(newArray[i]);
                        // extra is replaced only after every element has been read, so if a read
                        // throws, the field keeps its previous array.
                        this.extra = newArray;
                        break;
                    }
                }
            }
        }

        public static Page parseFrom(byte[] data)
                 {
            // Parses a complete byte array into a new Page.
            return ProtoMessage.mergeFrom(new Page(), data);
        }

        public static Page parseFrom(DispatchUnCallbackMessageTask input)
                 {
            // Parses from the stream's current position into a new Page.
            return new Page().mergeFrom(input);
        }
    }

    /**
     * Holds a string field 1 and a repeated BaseProto.Attribute field 2, under the same rules as
     * Page: an empty string means unset, and repeated elements are appended on read.
     */
    public static final class Custom extends ProtoMessage {

        private static volatile Custom[] _emptyArray;

        public static Custom[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Custom[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string pageId = 1;
        public String pageId;

        // repeated .BaseProto.Attribute kv = 2;
        public BaseProto.Attribute[] kv;

        public Custom() {
            clear();
        }

        public final Custom clear() {
            pageId = "";
            // kv defaults to the shared empty array, not null, so a fresh Custom writes no field-2
            // entries.
            kv = BaseProto.Attribute.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public final void writeTo(ProtoWriter output)
                 {
            if (!this.pageId.equals("")) {
                output.writeString(1, this.pageId);
            }
            // Writes each non-null Attribute as its own field-2 entry, in array order; a null kv
            // or null slots are tolerated.
            if (this.kv != null && this.kv.length > 0) {
                for (int i = 0; i < this.kv.length; i++) {
                    BaseProto.Attribute element = this.kv[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.pageId.equals("")) {
                size += ProtoWriter.computeStringSize(1, this.pageId);
            }
            // Sizes exactly the elements that writeTo emits, so the two stay in step.
            if (this.kv != null && this.kv.length > 0) {
                for (int i = 0; i < this.kv.length; i++) {
                    BaseProto.Attribute element = this.kv[i];
                    if (element != null) {
                        size += ProtoWriter.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public final Custom mergeFrom(DispatchUnCallbackMessageTask input)
                 {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!ProtoParsing.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                        this.pageId = input.readString();
                        break;
                    // Tag 18 is field 2 with wire type 2. It appends to kv with the same grow,
                    // copy and read steps as Page.extra.
                    case 18: {
                        int arrayLength = ProtoParsing.getRepeatedFieldArrayLength(input, 18);
                        int i = this.kv == null ? 0 : this.kv.length;
                        BaseProto.Attribute[] newArray = new BaseProto.Attribute[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.kv, 0, newArray, 0, i);
                        }
                        // Each element except the last consumes the tag after it with readTag. For
                        // example, an empty kv with an arrayLength of 1 skips this loop entirely,
                        // only the final read runs, and kv ends with length 1.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BaseProto.Attribute();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BaseProto.Attribute();
                        input.readMessage(newArray[i]);
                        // kv is assigned only once all new elements have been read.
                        this.kv = newArray;
                        break;
                    }
                }
            }
        }

        public static Custom parseFrom(byte[] data)
                 {
            // Parses a full byte array into a new Custom.
            return ProtoMessage.mergeFrom(new Custom(), data);
        }

        public static Custom parseFrom(DispatchUnCallbackMessageTask input)
                 {
            // Parses from the current stream position into a new Custom.
            return new Custom().mergeFrom(input);
        }
    }

    /**
     * The top-level record, holding string fields, an int event type, an int64 timestamp and four
     * optional nested messages. Unlike strings, which default to "", nested messages are null when
     * absent.
     */
    public static final class Event extends ProtoMessage {

        private static volatile Event[] _emptyArray;

        public static Event[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Event[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * These are the event type values that mergeFrom accepts. PV equals the default 0, so a PV
         * event writes no field 7 and reads back as 0 from clear.
         */
        public static final int PV = 0;
        public static final int CLICK = 1;
        public static final int CUSTOM = 2;
        public static final int SHOW_ELEM = 3;
        public static final int PAGE_VARIABLE = 100;

        // optional string id = 9;
        public String id;

        // optional string session = 2;
        public String session;

        // optional string actionID = 14;
        public String actionID;

        // optional .Page page = 3;
        public Page page;

        // optional .Location location = 6;
        public Location location;

        // eventType = 7, one of the event type constants above
        public int eventType;

        // optional string cateId = 8;
        public String cateId;

        // optional int64 timestamp = 11;
        public long timestamp;

        // optional .Custom custom = 12;
        public Custom custom;

        // optional .Elemet element = 13;
        public Elemet element;

        public Event() {
            clear();
        }

        /**
         * The nested messages are reset to null, so writeTo leaves them out and mergeFrom creates
         * them only when their field appears.
         */
        public final Event clear() {
            id = "";
            actionID = "";
            session = "";
            eventType = 0;
            cateId = "";
            timestamp = 0L;
            location = null;
            page = null;
            element = null;
            custom = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public final void writeTo(ProtoWriter output)
                 {
            // Fields are written in ascending field-number order (2, 3, 6, 7, 8, 9, 11, 12, 13,
            // 14), not in declaration order. Nested messages are written only when non-null.
            if (!this.session.equals("")) {
                output.writeString(2, this.session);
            }
            if (this.page != null) {
                output.writeMessage(3, this.page);
            }
            if (this.location != null) {
                output.writeMessage(6, this.location);
            }
            // An eventType of 0 is skipped. Any other int is written as it is, including one
            // outside the constants.
            if (this.eventType != 0) {
                output.writeInt32(7, this.eventType);
            }
            if (!this.cateId.equals("")) {
                output.writeString(8, this.cateId);
            }
            if (!this.id.equals("")) {
                output.writeString(9, this.id);
            }
            // The timestamp goes out as a field-11 tag with wire type 0 followed by a 64-bit
            // varint; zero is skipped.
            if (this.timestamp != 0L) {
                output.writeTag(11, 0);
                output.writeRawVarint64(this.timestamp);
            }
            if (this.custom != null) {
                output.writeMessage(12, this.custom);
            }
            if (this.element != null) {
                output.writeMessage(13, this.element);
            }

            if (!this.actionID.equals("")) {
                output.writeString(14, this.actionID);
            }
            super.writeTo(output);
        }

        @Override
        public final int computeSerializedSize() {
            // Follows writeTo's field order and conditions, so the computed size covers exactly
            // the bytes written.
            int size = super.computeSerializedSize();
            if (!this.session.equals("")) {
                size += ProtoWriter.computeStringSize(2, this.session);
            }
            if (this.page != null) {
                size += ProtoWriter.computeMessageSize(3, this.page);
            }
            if (this.location != null) {
                size += ProtoWriter.computeMessageSize(6, this.location);
            }
            if (this.eventType != 0) {
                size += ProtoWriter.computeInt32Size(7, this.eventType);
            }
            if (!this.cateId.equals("")) {
                size += ProtoWriter.computeStringSize(8, this.cateId);
            }
            if (!this.id.equals("")) {
                size += ProtoWriter.computeStringSize(9, this.id);
            }
            if (this.timestamp != 0L) {
                // varint length of the timestamp
                int varintSize;
                // Computes the varint length inline: each step checks whether every bit above the
                // lowest 7, 14, 21 and so on up to 56 is zero. For example, 300 fails the 7-bit
                // test because it exceeds 127, but passes the 14-bit one, so it takes 2 bytes. A
                // value with bit 63 clear but bits above 56 set takes 9 bytes, and any negative
                // timestamp sets bit 63 and takes 10.
                if ((~0x7fL & this.timestamp) == 0L) {
                    varintSize = 1;
                } else if ((~0x3fffL & this.timestamp) == 0L) {
                    varintSize = 2;
                } else if ((~0x1fffffL & this.timestamp) == 0L) {
                    varintSize = 3;
                } else if ((~0xfffffffL & this.timestamp) == 0L) {
                    varintSize = 4;
                } else if ((~0x7ffffffffL & this.timestamp) == 0L) {
                    varintSize = 5;
                } else if ((~0x3ffffffffffL & this.timestamp) == 0L) {
                    varintSize = 6;
                } else if ((~0x1ffffffffffffL & this.timestamp) == 0L) {
                    varintSize = 7;
                } else if ((~0xffffffffffffffL & this.timestamp) == 0L) {
                    varintSize = 8;
                } else if ((0x8000000000000000L & this.timestamp) == 0L) {
                    varintSize = 9;
                } else {
                    varintSize = 10;
                }
                // The field-11 tag size is added to the varint bytes, matching the writeTag plus
                // writeRawVarint64 pair in writeTo.
                size += ProtoWriter.computeTagSize(11)
                        + varintSize;
            }
            if (this.custom != null) {
                size += ProtoWriter.computeMessageSize(12, this.custom);
            }
            if (this.element != null) {
                size += ProtoWriter.computeMessageSize(13, this.element);
            }

            if (!this.actionID.equals("")) {
                size += ProtoWriter.computeStringSize(14, this.actionID);
            }
            return size;
        }

        @Override
        public final Event mergeFrom(DispatchUnCallbackMessageTask input)
                 {
            // Any Throwable from the read loop is rethrown unchanged through sneakyThrow, so
            // checked exceptions leave without a throws clause.
            try {
                // The label lets the timestamp case jump straight to the next tag read from inside
                // its own for loop.
                readLoop:
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!ProtoParsing.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 18:
                            this.session = input.readString();
                            break;
                        case 26:
                            // An existing Page is merged into rather than replaced, so when field
                            // 3 appears twice its fields combine under Page.mergeFrom's rules.
                            if (this.page == null) {
                                this.page = new Page();
                            }
                            input.readMessage(this.page);
                            break;
                        case 50:
                            if (this.location == null) {
                                this.location = new Location();
                            }
                            input.readMessage(this.location);
                            break;
                        case 56: {
                            // Values outside the five constants are dropped and eventType keeps
                            // its previous value; for example, reading 4 on a fresh Event leaves
                            // it at 0.
                            int value = input.readEnum();
                            switch (value) {
                                case PV:
                                case CLICK:
                                case CUSTOM:
                                case SHOW_ELEM:
                                case PAGE_VARIABLE:
                                    this.eventType = value;
                                    break;
                            }
                            break;
                        }
                        case 66:
                            this.cateId = input.readString();
                            break;
                        case 74:
                            this.id = input.readString();
                            break;
                        case 88: {
                            // reads the timestamp as a raw varint
                            long value = 0L;
                            // Each byte adds its low 7 bits at the next shift, and a byte with its
                            // high bit clear ends the number. Shifts run 0, 7 and so on up to 63,
                            // so at most 10 bytes are read before malformedVarint is thrown. For
                            // example, 0xAC then 0x02 give 44 | 2 << 7 = 300.
                            for (int shift = 0; shift < 64; shift += 7) {
                                byte rawByte = input.readRawByte();
                                value |= (long) (rawByte & 0x7f) << shift;
                                if ((rawByte & 0x80) == 0) {
                                    this.timestamp = value;
                                    // continue readLoop skips both the throw and the outer
                                    // switch's break and goes straight to the next tag.
                                    continue readLoop;
                                }
                            }
                            throw ProtoException.malformedVarint();
                        }
                        case 98:
                            // Like page, custom is created only on first sight and merged into
                            // afterwards.
                            if (this.custom == null) {
                                this.custom = new Custom();
                            }
                            input.readMessage(this.custom);
                            break;
                        case 106:
                            // element follows the same create-once, merge-after rule as the other
                            // nested messages.
                            if (this.element == null) {
                                this.element = new Elemet();
                            }
                            input.readMessage(this.element);
                            break;
                        case 114:
                            this.actionID = input.readString();
                            break;
                    }
                }
            } catch (Throwable thrown) {
                // The call never returns normally; the throw keyword lets the compiler treat this
                // path as ending.
                throw sneakyThrow(thrown);
            }
        }

        public static Event parseFrom(byte[] data)
                 {
            // Parses a complete byte array into a new Event, including any nested messages.
            return ProtoMessage.mergeFrom(new Event(), data);
        }

        public static Event parseFrom(DispatchUnCallbackMessageTask input)
                 {
            // Reads from the current position of the stream into a fresh Event.
            return new Event().mergeFrom(input);
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is erased at runtime, so the cast checks nothing and the original object is thrown
            // with no wrapping. The RuntimeException return type exists only so callers can write
            // throw sneakyThrow(...).
            throw (T) thrown;
        }
    }
}
