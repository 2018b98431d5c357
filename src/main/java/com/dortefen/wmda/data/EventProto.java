/*
 * Defines an analytics event message and its nested location, page, element and custom-event
 * parts. Each part can write itself to a ProtoWriter, report its encoded size and rebuild itself
 * from a tag stream. An Event holds at most one of each nested message and hands off to their
 * writeTo and readMessage paths, while Page and Custom also carry repeated BaseProto.Attribute
 * entries. Every message is constructed through clear(), which leaves strings empty rather than
 * null; writeTo and computeSerializedSize rely on that and must skip exactly the same fields so
 * the computed size matches the bytes written.
 */
package com.dortefen.wmda.data;

import com.dortefen.wmda.analysis.pb.runtime.DispatchUnCallbackMessageTask;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.analysis.pb.runtime.ProtoException;
import com.dortefen.wmda.analysis.pb.runtime.ProtoWriter;
import com.dortefen.wmda.analysis.pb.runtime.ProtoConstants;
import com.dortefen.wmda.analysis.pb.runtime.ProtoParsing;

import java.io.IOException;

/**
 * The message classes are members of an interface, so each is implicitly public and static and is
 * reached as EventProto.Location, EventProto.Event and so on.
 */
public interface EventProto {
    final class Location extends ProtoMessage {

        /**
         * Holds one shared zero-length array, created lazily; volatile so a thread passing the
         * unsynchronized null check sees a fully published array.
         */
        private static volatile Location[] _emptyArray;

        public static Location[] emptyArray() {

            // Uses double-checked locking: the outer check skips the lock once the array exists,
            // and the inner check stops two threads that both saw null from creating separate
            // arrays. The lock object is ProtoConstants.LOCK, which the other message types here
            // share.
            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Location[0];
                    }
                }
            }
            return _emptyArray;
        }

        //经度
        public String lng;

        //纬度
        public String lat;

        //区域
        public String area;

        //gps区域
        public String gpsArea;

        /**
         * Runs clear() so no string field is null before writeTo or computeSerializedSize calls
         * equals on it.
         */
        public Location() {
            clear();
        }


        /**
         * Resets all four strings to empty and cachedSize to -1, then returns this so calls can be
         * chained. An empty string counts as absent and is never written.
         */
        public Location clear() {
            lng = "";
            lat = "";
            area = "";
            gpsArea = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(ProtoWriter output) {
            // Empty strings are skipped, so after a round trip a field set to "" cannot be told
            // apart from one never set. A field assigned null throws NullPointerException here,
            // because equals is called on it.
            if (!lng.equals("")) {
                output.writeString(1, this.lng);
            }
            if (!lat.equals("")) {
                output.writeString(2, this.lat);
            }
            if (!area.equals("")) {
                output.writeString(3, this.area);
            }
            if (!gpsArea.equals("")) {
                output.writeString(4, this.gpsArea);
            }
            // The base class write runs after all numbered fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size and must test exactly the same conditions as writeTo. A
            // field counted here but not written, or written but not counted, makes the size
            // disagree with the bytes produced.
            int size = super.computeSerializedSize();
            if (!lng.equals("")) {
                size += ProtoWriter.computeStringSize(1, this.lng);
            }
            if (!lat.equals("")) {
                size += ProtoWriter.computeStringSize(2, this.lat);
            }
            if (!area.equals("")) {
                size += ProtoWriter.computeStringSize(3, this.area);
            }
            if (!gpsArea.equals("")) {
                size += ProtoWriter.computeStringSize(4, this.gpsArea);
            }
            return size;
        }

        @Override
        public Location mergeFrom(DispatchUnCallbackMessageTask input) {
            // Each tag is field number times 8 plus wire type. Field 1 as a length-delimited
            // string gives 1*8+2 = 10, and field 4 gives 4*8+2 = 34. Tag 0 ends the loop and
            // returns the message.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A second occurrence of the same field overwrites the first, so the last
                        // value read wins.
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
                    default:
                        // Any other tag goes to parseUnknownField; when that returns false,
                        // parsing stops and the fields read so far are kept.
                        if (!ProtoParsing.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh Location through the base class helper.
         */
        public static Location parseFrom(byte[] data) throws ProtoException {
            return ProtoMessage.mergeFrom(new Location(), data);
        }

        /**
         * Creates a new Location and fills it from the stream until mergeFrom stops.
         */
        public static Location parseFrom(DispatchUnCallbackMessageTask input) throws IOException {
            return new Location().mergeFrom(input);
        }
    }

    final class Page extends ProtoMessage {

        private static volatile Page[] _emptyArray;


        /**
         * Same lazily created shared empty array as in Location, guarded by the same lock.
         */
        public static Page[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Page[0];
                    }
                }
            }
            return _emptyArray;
        }

        //页面id
        public String pageId;
        //域名
        public String domain;
        //路径
        public String path;
        //参数
        public String query;
        //来源页
        public String refer;
        //title
        public String title;
        //页面类型
        public String pageType;
        //所属的应用页
        public String appPage;
        //额外信息
        public String add;
        //扩展信息
        public BaseProto.Attribute[] extra;


        /**
         * Runs clear() so every string is non-empty-safe and extra is a real array before any
         * write.
         */
        public Page() {
            clear();
        }


        /**
         * Resets all nine strings to empty and cachedSize to -1.
         */
        public Page clear() {
            pageId = "";
            domain = "";
            path = "";
            query = "";
            refer = "";
            title = "";
            pageType = "";
            appPage = "";
            add = "";
            // Uses the shared zero-length Attribute array instead of null. The write and size
            // paths still check for null in case a caller assigns it.
            extra = BaseProto.Attribute.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(ProtoWriter output) {
            // String fields 1 to 9 are written in field order and only when non-empty.
            if (!pageId.equals("")) {
                output.writeString(1, this.pageId);
            }
            if (!domain.equals("")) {
                output.writeString(2, this.domain);
            }
            if (!path.equals("")) {
                output.writeString(3, this.path);
            }
            if (!query.equals("")) {
                output.writeString(4, this.query);
            }
            if (!refer.equals("")) {
                output.writeString(5, this.refer);
            }
            if (!title.equals("")) {
                output.writeString(6, this.title);
            }
            if (!pageType.equals("")) {
                output.writeString(7, this.pageType);
            }
            if (!appPage.equals("")) {
                output.writeString(8, this.appPage);
            }
            if (!add.equals("")) {
                output.writeString(9, this.add);
            }
            // Writes each non-null attribute as its own field 10 message, in array order. Null
            // slots are dropped, so an array of 4 with one null reads back as 3 attributes.
            if (this.extra != null && this.extra.length > 0) {
                for (int i = 0; i < this.extra.length; ++i) {
                    BaseProto.Attribute element = this.extra[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            // The base class write follows the repeated attributes.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field, including skipping null attribute slots. Otherwise
            // the computed size would not match the output.
            int size = super.computeSerializedSize();
            if (!pageId.equals("")) {
                size += ProtoWriter.computeStringSize(1, this.pageId);
            }
            if (!domain.equals("")) {
                size += ProtoWriter.computeStringSize(2, this.domain);
            }
            if (!path.equals("")) {
                size += ProtoWriter.computeStringSize(3, this.path);
            }
            if (!query.equals("")) {
                size += ProtoWriter.computeStringSize(4, this.query);
            }
            if (!refer.equals("")) {
                size += ProtoWriter.computeStringSize(5, this.refer);
            }
            if (!title.equals("")) {
                size += ProtoWriter.computeStringSize(6, this.title);
            }
            if (!pageType.equals("")) {
                size += ProtoWriter.computeStringSize(7, this.pageType);
            }
            if (!appPage.equals("")) {
                size += ProtoWriter.computeStringSize(8, this.appPage);
            }
            if (!add.equals("")) {
                size += ProtoWriter.computeStringSize(9, this.add);
            }
            if (this.extra != null && this.extra.length > 0) {
                for (int i = 0; i < this.extra.length; ++i) {
                    BaseProto.Attribute element = this.extra[i];
                    if (element != null) {
                        size += ProtoWriter.computeMessageSize(10, element);
                    }
                }
            }
            return size;
        }

        @Override
        public Page mergeFrom(DispatchUnCallbackMessageTask input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The string fields use tags field*8+2, so fields 1 to 9 map to 10, 18, 26 and
                    // so on up to 74.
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
                    // Field 10 carried as a length-delimited message gives tag 10*8+2 = 82.
                    case 82:
                        // The returned count sets how many attributes this pass reads.
                        int repeatParameterLength = ProtoParsing.getRepeatedFieldArrayLength(input, 82);
                        // loopTag starts at the number of attributes already held. New entries are
                        // therefore appended after the existing ones rather than replacing them.
                        int loopTag = 0;
                        if (this.extra != null) {
                            loopTag = this.extra.length;
                        }
                        // With 2 existing attributes and a count of 3, the new array has 5 slots.
                        // Slots 0 and 1 are copied, slots 2 and 3 are read inside the loop, and
                        // slot 4 is read after it.
                        BaseProto.Attribute[] paramArray = new BaseProto.Attribute[loopTag + repeatParameterLength];
                        if (loopTag != 0) {
                            System.arraycopy(this.extra, 0, paramArray, 0, loopTag);
                        }
                        // Every slot except the last reads one attribute and then the tag that
                        // precedes the next entry in the same run. That tag is discarded because
                        // the next entry's field is already known.
                        while (loopTag < paramArray.length - 1) {
                            paramArray[loopTag] = new BaseProto.Attribute();
                            input.readMessage(paramArray[loopTag]);
                            input.readTag();
                            ++loopTag;
                        }
                        // The final attribute is read without a following readTag, which leaves
                        // the next tag for the outer loop.
                        paramArray[loopTag] = new BaseProto.Attribute();
                        input.readMessage(paramArray[loopTag]);
                        // The field is switched to the grown array only after every entry of the
                        // run has been read.
                        this.extra = paramArray;
                        break;
                    default:
                        if (!ProtoParsing.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh Page.
         */
        public static Page parseFrom(byte[] data) throws ProtoException {
            return ProtoMessage.mergeFrom(new Page(), data);
        }

        /**
         * Creates a new Page and reads from the stream until mergeFrom stops.
         */
        public static Page parseFrom(DispatchUnCallbackMessageTask input) throws IOException {
            return new Page().mergeFrom(input);
        }
    }

    final class Elemet extends ProtoMessage {

        private static volatile Elemet[] _emptyArray;

        /**
         * Same lazy shared empty array as the other messages, guarded by ProtoConstants.LOCK.
         */
        public static Elemet[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Elemet[0];
                    }
                }
            }
            return _emptyArray;
        }

        //页面id
        public String pageId;
        // 元素src属性
        public String elemSrc;
        // 元素路径
        public String elemPath;
        // 元素文案
        public String elemValue;
        // 元素的实例路径
        public String elemRef;
        // 元素索引
        public String elemIndex;

        /**
         * Runs clear() so all six strings are empty rather than null.
         */
        public Elemet() {
            clear();
        }


        /**
         * Resets the six string fields and cachedSize; Elemet has no repeated or nested fields.
         */
        public Elemet clear() {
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
        public void writeTo(ProtoWriter out) {
            // Each string is written under field numbers 1 to 6 only when non-empty. A null field
            // throws NullPointerException at equals.
            if (!pageId.equals("")) {
                out.writeString(1, this.pageId);
            }
            if (!elemSrc.equals("")) {
                out.writeString(2, this.elemSrc);
            }
            if (!elemPath.equals("")) {
                out.writeString(3, this.elemPath);
            }
            if (!elemValue.equals("")) {
                out.writeString(4, this.elemValue);
            }
            if (!elemRef.equals("")) {
                out.writeString(5, this.elemRef);
            }
            if (!elemIndex.equals("")) {
                out.writeString(6, this.elemIndex);
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Uses the same six emptiness checks as writeTo, so size and output stay in step.
            int size = super.computeSerializedSize();
            if (!pageId.equals("")) {
                size += ProtoWriter.computeStringSize(1, this.pageId);
            }
            if (!elemSrc.equals("")) {
                size += ProtoWriter.computeStringSize(2, this.elemSrc);
            }
            if (!elemPath.equals("")) {
                size += ProtoWriter.computeStringSize(3, this.elemPath);
            }
            if (!elemValue.equals("")) {
                size += ProtoWriter.computeStringSize(4, this.elemValue);
            }
            if (!elemRef.equals("")) {
                size += ProtoWriter.computeStringSize(5, this.elemRef);
            }
            if (!elemIndex.equals("")) {
                size += ProtoWriter.computeStringSize(6, this.elemIndex);
            }
            return size;
        }

        @Override
        public Elemet mergeFrom(DispatchUnCallbackMessageTask in) {
            while (true) {
                // Tags 10 to 50 step by 8 for fields 1 to 6, each length-delimited. Later
                // occurrences overwrite earlier ones.
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.pageId = in.readString();
                        break;
                    case 18:
                        this.elemSrc = in.readString();
                        break;
                    case 26:
                        this.elemPath = in.readString();
                        break;
                    case 34:
                        this.elemValue = in.readString();
                        break;
                    case 42:
                        this.elemRef = in.readString();
                        break;
                    case 50:
                        this.elemIndex = in.readString();
                        break;
                    default:
                        // Unknown tags are skipped through parseUnknownField, and parsing ends
                        // when that helper returns false.
                        if (!ProtoParsing.parseUnknownField(in, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh Elemet.
         */
        public static Elemet parseFrom(byte[] data) throws ProtoException {
            return ProtoMessage.mergeFrom(new Elemet(), data);
        }

        /**
         * Creates a new Elemet and fills it from the stream.
         */
        public static Elemet parseFrom(DispatchUnCallbackMessageTask in) throws IOException {
            return new Elemet().mergeFrom(in);
        }
    }

    final class Custom extends ProtoMessage {

        private static volatile Custom[] _emptyArray;

        /**
         * Same lazy shared empty array pattern, guarded by the shared lock.
         */
        public static Custom[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Custom[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 自定义事件id
        public String pageId;
        //自定义事件attributes
        public BaseProto.Attribute[] kv;

        /**
         * Runs clear() so pageId is empty and kv is an empty array before use.
         */
        public Custom() {
            clear();
        }


        /**
         * Sets kv to the shared empty Attribute array rather than null.
         */
        public Custom clear() {
            pageId = "";
            kv = BaseProto.Attribute.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(ProtoWriter out) {
            if (!pageId.equals("")) {
                out.writeString(1, this.pageId);
            }
            // Writes each non-null key-value attribute as a separate field 2 message, keeping
            // array order.
            if (this.kv != null && this.kv.length > 0) {
                for (int i = 0; i < this.kv.length; ++i) {
                    BaseProto.Attribute element = this.kv[i];
                    if (element != null) {
                        out.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo, including skipping null attributes.
            int size = super.computeSerializedSize();
            if (!pageId.equals("")) {
                size += ProtoWriter.computeStringSize(1, this.pageId);
            }
            if (this.kv != null && this.kv.length > 0) {
                for (int i = 0; i < this.kv.length; ++i) {
                    BaseProto.Attribute element = this.kv[i];
                    if (element != null) {
                        size += ProtoWriter.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public Custom mergeFrom(DispatchUnCallbackMessageTask in) {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.pageId = in.readString();
                        break;
                    // Field 2 as a length-delimited message gives tag 2*8+2 = 18.
                    case 18:
                        // Uses the same append-and-grow scheme as Page.extra. With an empty kv and
                        // a count of 2, the array has 2 slots: slot 0 is read in the loop and slot
                        // 1 after it.
                        int repeatParameterLength = ProtoParsing.getRepeatedFieldArrayLength(in, 18);
                        int loopTag = 0;
                        if (this.kv != null) {
                            loopTag = this.kv.length;
                        }
                        BaseProto.Attribute[] paramArray = new BaseProto.Attribute[loopTag + repeatParameterLength];
                        if (loopTag != 0) {
                            System.arraycopy(this.kv, 0, paramArray, 0, loopTag);
                        }
                        while (loopTag < paramArray.length - 1) {
                            paramArray[loopTag] = new BaseProto.Attribute();
                            in.readMessage(paramArray[loopTag]);
                            in.readTag();
                            ++loopTag;
                        }
                        paramArray[loopTag] = new BaseProto.Attribute();
                        in.readMessage(paramArray[loopTag]);
                        // Replaces kv with the grown array once the whole run is read.
                        this.kv = paramArray;
                        break;
                    default:
                        if (!ProtoParsing.parseUnknownField(in, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh Custom.
         */
        public static Custom parseFrom(byte[] data) throws ProtoException {
            return ProtoMessage.mergeFrom(new Custom(), data);
        }

        /**
         * Creates a new Custom and fills it from the stream.
         */
        public static Custom parseFrom(DispatchUnCallbackMessageTask in) throws IOException {
            return new Custom().mergeFrom(in);
        }
    }

    final class Event extends ProtoMessage {

        private static volatile Event[] _emptyArray;

        /**
         * Same lazy shared empty array, under ProtoConstants.LOCK.
         */
        public static Event[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Event[0];
                    }
                }
            }
            return _emptyArray;
        }

        //事件id
        public String id;
        // 事件绑定的actionID
        public String actionID;
        // 事件发生时所在会话ID.
        public String session;
        // 事件类型
        public int eventType;
        // 事件归属
        public String cateId;
        // 事件发生的时间
        public long timestamp;
        // location
        public Location location;
        // page
        public Page page;
        // element
        public Elemet element;
        // custom
        public Custom custom;
        // 页面曝光
        static public final int PV = 0;
        // 元素点击
        static public final int CLICK = 1;
        // 自定义事件
        static public final int CUSTOM = 2;
        // 元素曝光
        static public final int SHOW_ELEM = 3;
        // 页面变量
        static public final int PAGE_VARIABLE = 100;

        /**
         * Runs clear() so the strings are empty and the nested messages are null.
         */
        public Event() {
            clear();
        }


        /**
         * Nested messages are reset to null rather than to empty instances, so none is written
         * until a caller assigns it. eventType returns to 0, the PV value.
         */
        public Event clear() {
            id = "";
            actionID = "";
            session = "";
            eventType = 0;
            cateId = "";
            timestamp = 0;
            location = null;
            page = null;
            element = null;
            custom = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(ProtoWriter out) {
            // Fields are written in ascending number: 2, 3, 6, 7, 8, 9, 11, 12, 13, 14. Numbers 1,
            // 4, 5 and 10 are neither written nor recognised when reading, so those tags reach
            // parseUnknownField.
            if (!session.equals("")) {
                out.writeString(2, this.session);
            }
            // A non-null nested message is written as a whole length-delimited field, even when
            // all of its own fields are empty.
            if (page != null) {
                out.writeMessage(3, page);
            }
            if (this.location != null) {
                out.writeMessage(6, this.location);
            }
            // An eventType of 0 (PV) is never written. A reader still ends up with 0 because clear
            // sets it, so page views survive a round trip.
            if (this.eventType != 0) {
                out.writeInt32(7, this.eventType);
            }
            if (!cateId.equals("")) {
                out.writeString(8, this.cateId);
            }
            if (!id.equals("")) {
                out.writeString(9, this.id);
            }
            // A timestamp of 0 is omitted the same way and reads back as 0.
            if (this.timestamp != 0L) {
                out.writeInt64(11, this.timestamp);
            }
            if (this.custom != null) {
                out.writeMessage(12, this.custom);
            }
            if (this.element != null) {
                out.writeMessage(13, this.element);
            }
            if (!actionID.equals("")) {
                out.writeString(14, this.actionID);
            }
            // The base class write comes after field 14.
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Checks the same null, empty and zero conditions as writeTo, in the same order. For
            // nested messages it relies on each one's own size computation.
            int size = super.computeSerializedSize();
            if (!session.equals("")) {
                size += ProtoWriter.computeStringSize(2, this.session);
            }
            if (page != null) {
                size += ProtoWriter.computeMessageSize(3, page);
            }
            if (this.location != null) {
                size += ProtoWriter.computeMessageSize(6, this.location);
            }
            if (this.eventType != 0) {
                size += ProtoWriter.computeInt32Size(7, this.eventType);
            }
            if (!cateId.equals("")) {
                size += ProtoWriter.computeStringSize(8, this.cateId);
            }
            if (!id.equals("")) {
                size += ProtoWriter.computeStringSize(9, this.id);
            }
            if (this.timestamp != 0L) {
                size += ProtoWriter.computeInt64Size(11, this.timestamp);
            }
            if (this.custom != null) {
                size += ProtoWriter.computeMessageSize(12, this.custom);
            }
            if (this.element != null) {
                size += ProtoWriter.computeMessageSize(13, this.element);
            }
            if (!actionID.equals("")) {
                size += ProtoWriter.computeStringSize(14, this.actionID);
            }
            return size;
        }

        @Override
        public Event mergeFrom(DispatchUnCallbackMessageTask in) {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 18 is field 2, the session string.
                    case 18:
                        this.session = in.readString();
                        break;
                    case 26:
                        // An existing nested Page is merged into rather than replaced, so a second
                        // field 3 entry changes only the fields it carries. The same applies to
                        // location, custom and element below.
                        if (this.page == null) {
                            this.page = new Page();
                        }
                        in.readMessage(this.page);
                        break;
                    case 50:
                        if (this.location == null) {
                            this.location = new Location();
                        }
                        in.readMessage(this.location);
                        break;
                    // Tag 56 is field 7 with varint wire type 0: 7*8+0.
                    case 56:
                        int eventType = in.readEnum();
                        // Stores only the five known constants 0, 1, 2, 3 and 100. Any other
                        // number is read and dropped, leaving the previous eventType, which is 0
                        // after clear.
                        switch (eventType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 100:
                                this.eventType = eventType;
                                break;
                        }
                        break;
                    case 66:
                        this.cateId = in.readString();
                        break;
                    case 74:
                        this.id = in.readString();
                        break;
                    // Tag 88 is field 11 as a varint (11*8 = 88), read as a 64-bit value.
                    case 88:
                        this.timestamp = in.readInt64();
                        break;
                    case 98:
                        if (this.custom == null) {
                            this.custom = new Custom();
                        }
                        in.readMessage(this.custom);
                        break;
                    case 106:
                        if (this.element == null) {
                            this.element = new Elemet();
                        }
                        in.readMessage(this.element);
                        break;
                    // Tag 114 is field 14 as a string: 14*8+2.
                    case 114:
                        this.actionID = in.readString();
                        break;
                    default:
                        // Any unrecognised tag, including fields 1, 4, 5 and 10, is passed to
                        // parseUnknownField. Parsing returns early when that helper returns false.
                        if (!ProtoParsing.parseUnknownField(in, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh Event, including its nested messages.
         */
        public static Event parseFrom(byte[] data) throws ProtoException {
            return ProtoMessage.mergeFrom(new Event(), data);
        }

        /**
         * Creates a new Event and reads from the stream until tag 0 or an unhandled unknown field.
         */
        public static Event parseFrom(DispatchUnCallbackMessageTask in) throws IOException {
            return new Event().mergeFrom(in);
        }
    }
}
