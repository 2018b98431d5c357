package com.dortefen.wmda.analysis.pb.data;

import com.dortefen.wmda.analysis.pb.runtime.DispatchUnCallbackMessageTask;
import com.dortefen.wmda.analysis.pb.runtime.ProtoConstants;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.analysis.pb.runtime.ProtoParsing;
import com.dortefen.wmda.analysis.pb.runtime.ProtoWriter;

/**
 * The common part of every request: who sends (user), from what (device) and how (visit), plus
 * the key/value attribute that events carry.
 */
public interface BaseProto {

    final class Attribute extends ProtoMessage {

        private static volatile Attribute[] _emptyArray;

        public static Attribute[] emptyArray() {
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

    final class User extends ProtoMessage {

        // optional string uuid = 1;
        public String uuid = "";

        @Override
        public void writeTo(ProtoWriter output) {
            if (!uuid.equals("")) output.writeString(1, uuid);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!uuid.equals("")) size += ProtoWriter.computeStringSize(1, uuid);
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
                    default:
                        if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    final class Visit extends ProtoMessage {

        // optional string clientVer = 1;
        public String clientVer = "";

        // optional string apn = 2;
        public String apn = "";

        @Override
        public void writeTo(ProtoWriter output) {
            if (!clientVer.equals("")) output.writeString(1, clientVer);
            if (!apn.equals("")) output.writeString(2, apn);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!clientVer.equals("")) size += ProtoWriter.computeStringSize(1, clientVer);
            if (!apn.equals("")) size += ProtoWriter.computeStringSize(2, apn);
            return size;
        }

        @Override
        public Visit mergeFrom(DispatchUnCallbackMessageTask input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        clientVer = input.readString();
                        break;
                    case 18:
                        apn = input.readString();
                        break;
                    default:
                        if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    final class Device extends ProtoMessage {

        // optional string os = 1;
        public String os = "";

        // optional string osv = 2;
        public String osv = "";

        // optional string devMobel = 3;
        public String devMobel = "";

        @Override
        public void writeTo(ProtoWriter output) {
            if (!os.equals("")) output.writeString(1, os);
            if (!osv.equals("")) output.writeString(2, osv);
            if (!devMobel.equals("")) output.writeString(3, devMobel);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!os.equals("")) size += ProtoWriter.computeStringSize(1, os);
            if (!osv.equals("")) size += ProtoWriter.computeStringSize(2, osv);
            if (!devMobel.equals("")) size += ProtoWriter.computeStringSize(3, devMobel);
            return size;
        }

        @Override
        public Device mergeFrom(DispatchUnCallbackMessageTask input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        os = input.readString();
                        break;
                    case 18:
                        osv = input.readString();
                        break;
                    case 26:
                        devMobel = input.readString();
                        break;
                    default:
                        if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    final class Base extends ProtoMessage {

        // optional .User user = 1;
        public User user;

        // optional .Device device = 2;
        public Device device;

        // optional .Visit visit = 3;
        public Visit visit;

        @Override
        public void writeTo(ProtoWriter output) {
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
    }
}
