package com.dortefen.wmda.data;

import com.dortefen.wmda.analysis.pb.runtime.DispatchUnCallbackMessageTask;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.analysis.pb.runtime.ProtoWriter;
import com.dortefen.wmda.analysis.pb.runtime.ProtoConstants;
import com.dortefen.wmda.analysis.pb.runtime.ProtoParsing;

/**
 * The common part of every request: who sends (user), from what (device) and how (visit), plus
 * the key/value attribute that events and users carry.
 */
public interface BaseProto {

    final class Attribute extends ProtoMessage {

        /**
         * Shared zero-length default for repeated Attribute fields, so an empty message allocates
         * no array.
         */
        private static volatile Attribute[] _emptyArray;

        public static Attribute[] emptyArray() {
            // Double-checked locking. volatile makes the array visible once it is set, and a
            // zero-length array is never changed, so sharing it is harmless.
            if (_emptyArray == null) {
                synchronized (ProtoConstants.LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Attribute[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string key = 1;
        public String key = "";

        // optional string value = 2;
        public String value = "";

        @Override
        public void writeTo(ProtoWriter output) {
            // key and value must not be null, since equals is called on them in both passes.
            if (!key.equals("")) output.writeString(1, key);
            if (!value.equals("")) output.writeString(2, value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!key.equals("")) size += ProtoWriter.computeStringSize(1, key);
            if (!value.equals("")) size += ProtoWriter.computeStringSize(2, value);
            return size;
        }

        @Override
        public Attribute mergeFrom(DispatchUnCallbackMessageTask input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 and 18 is field 2, both length-delimited.
                    case 10:
                        key = input.readString();
                        break;
                    case 18:
                        value = input.readString();
                        break;
                    default:
                        if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The sending user: uuid, userId and any number of extra attributes.
     */
    final class User extends ProtoMessage {

        // optional string uuid = 1;
        public String uuid = "";

        // optional string userId = 2;
        public String userId = "";

        // repeated .Attribute extra = 3;
        public Attribute[] extra = Attribute.emptyArray();

        @Override
        public void writeTo(ProtoWriter output) {
            if (!uuid.equals("")) output.writeString(1, uuid);
            if (!userId.equals("")) output.writeString(2, userId);
            // Null entries in extra are skipped here and in the size pass, so both agree.
            for (Attribute element : extra) {
                if (element != null) output.writeMessage(3, element);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!uuid.equals("")) size += ProtoWriter.computeStringSize(1, uuid);
            if (!userId.equals("")) size += ProtoWriter.computeStringSize(2, userId);
            for (Attribute element : extra) {
                if (element != null) size += ProtoWriter.computeMessageSize(3, element);
            }
            return size;
        }

        @Override
        public User mergeFrom(DispatchUnCallbackMessageTask input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        uuid = input.readString();
                        break;
                    case 18:
                        userId = input.readString();
                        break;
                    case 26:
                        // Each occurrence of field 3 appends one Attribute, keeping wire order.
                        // Earlier ones are kept.
                        extra = append(extra, input);
                        break;
                    default:
                        if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                }
            }
        }

        /**
         * The element is read before the array grows. A failed read leaves extra unchanged.
         */
        private static Attribute[] append(Attribute[] array, DispatchUnCallbackMessageTask input) {
            Attribute element = new Attribute();
            input.readMessage(element);
            Attribute[] grown = new Attribute[array.length + 1];
            System.arraycopy(array, 0, grown, 0, array.length);
            grown[array.length] = element;
            return grown;
        }

        /**
         * Merges into a fresh User, so absent fields keep their defaults.
         */
        public static User parseFrom(byte[] data) {
            return ProtoMessage.mergeFrom(new User(), data);
        }
    }

    /**
     * Eight optional strings, numbered 1 to 8. None may be null, and an empty one is omitted.
     */
    final class Device extends ProtoMessage {

        // optional string mac = 1;
        public String mac = "";

        // optional string devBrand = 2;
        public String devBrand = "";

        // optional string devMobel = 3;
        public String devMobel = "";

        // optional string res = 4;
        public String res = "";

        // optional string os = 5;
        public String os = "";

        // optional string osv = 6;
        public String osv = "";

        // optional string imei = 7;
        public String imei = "";

        // optional string androidid = 8;
        public String androidid = "";

        @Override
        public void writeTo(ProtoWriter output) {
            // Fields are written in number order. Every check here must match the one in
            // computeSerializedSize.
            if (!mac.equals("")) output.writeString(1, mac);
            if (!devBrand.equals("")) output.writeString(2, devBrand);
            if (!devMobel.equals("")) output.writeString(3, devMobel);
            if (!res.equals("")) output.writeString(4, res);
            if (!os.equals("")) output.writeString(5, os);
            if (!osv.equals("")) output.writeString(6, osv);
            if (!imei.equals("")) output.writeString(7, imei);
            if (!androidid.equals("")) output.writeString(8, androidid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!mac.equals("")) size += ProtoWriter.computeStringSize(1, mac);
            if (!devBrand.equals("")) size += ProtoWriter.computeStringSize(2, devBrand);
            if (!devMobel.equals("")) size += ProtoWriter.computeStringSize(3, devMobel);
            if (!res.equals("")) size += ProtoWriter.computeStringSize(4, res);
            if (!os.equals("")) size += ProtoWriter.computeStringSize(5, os);
            if (!osv.equals("")) size += ProtoWriter.computeStringSize(6, osv);
            if (!imei.equals("")) size += ProtoWriter.computeStringSize(7, imei);
            if (!androidid.equals("")) size += ProtoWriter.computeStringSize(8, androidid);
            return size;
        }

        @Override
        public Device mergeFrom(DispatchUnCallbackMessageTask input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags run 10, 18 and so on up to 66: field n with wire type 2 is n*8+2.
                    case 10:
                        mac = input.readString();
                        break;
                    case 18:
                        devBrand = input.readString();
                        break;
                    case 26:
                        devMobel = input.readString();
                        break;
                    case 34:
                        res = input.readString();
                        break;
                    case 42:
                        os = input.readString();
                        break;
                    case 50:
                        osv = input.readString();
                        break;
                    case 58:
                        imei = input.readString();
                        break;
                    case 66:
                        androidid = input.readString();
                        break;
                    default:
                        if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * How the request was made. clientType is a varint and the rest are strings.
     */
    final class Visit extends ProtoMessage {

        // optional int32 clientType = 1;
        public int clientType = 0;

        // optional string clientVer = 2;
        public String clientVer = "";

        // optional string apn = 3;
        public String apn = "";

        // optional string operator = 4;
        public String operator = "";

        // optional string channel = 5;
        public String channel = "";

        @Override
        public void writeTo(ProtoWriter output) {
            // A clientType of 0 is omitted and reads back as unset.
            if (clientType != 0) output.writeInt32(1, clientType);
            if (!clientVer.equals("")) output.writeString(2, clientVer);
            if (!apn.equals("")) output.writeString(3, apn);
            if (!operator.equals("")) output.writeString(4, operator);
            if (!channel.equals("")) output.writeString(5, channel);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientType != 0) size += ProtoWriter.computeInt32Size(1, clientType);
            if (!clientVer.equals("")) size += ProtoWriter.computeStringSize(2, clientVer);
            if (!apn.equals("")) size += ProtoWriter.computeStringSize(3, apn);
            if (!operator.equals("")) size += ProtoWriter.computeStringSize(4, operator);
            if (!channel.equals("")) size += ProtoWriter.computeStringSize(5, channel);
            return size;
        }

        @Override
        public Visit mergeFrom(DispatchUnCallbackMessageTask input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        clientType = input.readInt32();
                        break;
                    case 18:
                        clientVer = input.readString();
                        break;
                    case 26:
                        apn = input.readString();
                        break;
                    case 34:
                        operator = input.readString();
                        break;
                    case 42:
                        channel = input.readString();
                        break;
                    default:
                        if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Each part is optional. Null omits it entirely. A non-null part with every field empty still
     * costs two bytes: its tag and a zero length.
     */
    final class Base extends ProtoMessage {

        // optional .User user = 1;
        public User user = null;

        // optional .Device device = 2;
        public Device device = null;

        // optional .Visit visit = 3;
        public Visit visit = null;

        @Override
        public void writeTo(ProtoWriter output) {
            // Order and null checks must mirror computeSerializedSize, or the exact-size buffer
            // check fails.
            if (user != null) output.writeMessage(1, user);
            if (device != null) output.writeMessage(2, device);
            if (visit != null) output.writeMessage(3, visit);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (user != null) size += ProtoWriter.computeMessageSize(1, user);
            if (device != null) size += ProtoWriter.computeMessageSize(2, device);
            if (visit != null) size += ProtoWriter.computeMessageSize(3, visit);
            return size;
        }

        @Override
        public Base mergeFrom(DispatchUnCallbackMessageTask input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A repeated user field merges into the existing User. Its strings are
                        // overwritten and its extra attributes accumulate.
                        if (user == null) user = new User();
                        input.readMessage(user);
                        break;
                    case 18:
                        if (device == null) device = new Device();
                        input.readMessage(device);
                        break;
                    case 26:
                        if (visit == null) visit = new Visit();
                        input.readMessage(visit);
                        break;
                    default:
                        if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                }
            }
        }

        /**
         * Merges into a fresh Base, so missing parts stay null.
         */
        public static Base parseFrom(byte[] data) {
            return ProtoMessage.mergeFrom(new Base(), data);
        }
    }
}
