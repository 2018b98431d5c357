package com.dortefen.wmda.analysis.pb.data;

import com.dortefen.wmda.analysis.pb.runtime.DispatchUnCallbackMessageTask;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.analysis.pb.runtime.ProtoParsing;
import com.dortefen.wmda.analysis.pb.runtime.ProtoWriter;

/**
 * The collection server's calls: Regist gives a device its uuid, Report sends stored events.
 */
public interface ApiProto {

    interface Regist {

        final class Request extends ProtoMessage {

            // optional int32 v = 1;
            public int v;

            // optional .Base base = 2;
            public BaseProto.Base base;

            @Override
            public void writeTo(ProtoWriter output) {
                if (v != 0) output.writeInt32(1, v);
                if (base != null) output.writeMessage(2, base);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (v != 0) size += ProtoWriter.computeInt32Size(1, v);
                if (base != null) size += ProtoWriter.computeMessageSize(2, base);
                return size;
            }

            @Override
            public Request mergeFrom(DispatchUnCallbackMessageTask input) {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            v = input.readInt32();
                            break;
                        case 18:
                            if (base == null) base = new BaseProto.Base();
                            input.readMessage(base);
                            break;
                        default:
                            if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                    }
                }
            }

        }

        final class Response extends ProtoMessage {

            // optional int32 status = 1;
            public int status;

            // optional string desc = 2;
            public String desc = "";

            // optional string uuid = 3;
            public String uuid = "";

            // optional int32 flag = 4;
            public int flag;

            @Override
            public void writeTo(ProtoWriter output) {
                if (status != 0) output.writeInt32(1, status);
                if (!desc.equals("")) output.writeString(2, desc);
                if (!uuid.equals("")) output.writeString(3, uuid);
                if (flag != 0) output.writeInt32(4, flag);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (status != 0) size += ProtoWriter.computeInt32Size(1, status);
                if (!desc.equals("")) size += ProtoWriter.computeStringSize(2, desc);
                if (!uuid.equals("")) size += ProtoWriter.computeStringSize(3, uuid);
                if (flag != 0) size += ProtoWriter.computeInt32Size(4, flag);
                return size;
            }

            @Override
            public Response mergeFrom(DispatchUnCallbackMessageTask input) {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            status = input.readInt32();
                            break;
                        case 18:
                            desc = input.readString();
                            break;
                        case 26:
                            uuid = input.readString();
                            break;
                        case 32:
                            flag = input.readInt32();
                            break;
                        default:
                            if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                    }
                }
            }

            public static Response parseFrom(byte[] data) {
                return ProtoMessage.mergeFrom(new Response(), data);
            }
        }
    }

    interface Report {

        final class Request extends ProtoMessage {

            // optional int32 v = 1;
            public int v;

            // optional .Base base = 2;
            public BaseProto.Base base;

            // repeated .Event events = 3;
            public EventProto.Event[] events = EventProto.Event.emptyArray();

            // optional bool first = 4;
            public boolean first;

            @Override
            public void writeTo(ProtoWriter output) {
                if (v != 0) output.writeInt32(1, v);
                if (base != null) output.writeMessage(2, base);
                for (EventProto.Event event : events) {
                    if (event != null) output.writeMessage(3, event);
                }
                if (first) output.writeBool(4, true);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (v != 0) size += ProtoWriter.computeInt32Size(1, v);
                if (base != null) size += ProtoWriter.computeMessageSize(2, base);
                for (EventProto.Event event : events) {
                    if (event != null) size += ProtoWriter.computeMessageSize(3, event);
                }
                if (first) size += ProtoWriter.computeBoolSize(4, true);
                return size;
            }

            @Override
            public Request mergeFrom(DispatchUnCallbackMessageTask input) {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            v = input.readInt32();
                            break;
                        case 18:
                            if (base == null) base = new BaseProto.Base();
                            input.readMessage(base);
                            break;
                        case 26: {
                            EventProto.Event event = new EventProto.Event();
                            input.readMessage(event);
                            EventProto.Event[] grown = new EventProto.Event[events.length + 1];
                            System.arraycopy(events, 0, grown, 0, events.length);
                            grown[events.length] = event;
                            events = grown;
                            break;
                        }
                        case 32:
                            first = input.readBool();
                            break;
                        default:
                            if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                    }
                }
            }

        }

        final class Response extends ProtoMessage {

            // optional int32 status = 1;
            public int status;

            // optional string desc = 2;
            public String desc = "";

            @Override
            public void writeTo(ProtoWriter output) {
                if (status != 0) output.writeInt32(1, status);
                if (!desc.equals("")) output.writeString(2, desc);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (status != 0) size += ProtoWriter.computeInt32Size(1, status);
                if (!desc.equals("")) size += ProtoWriter.computeStringSize(2, desc);
                return size;
            }

            @Override
            public Response mergeFrom(DispatchUnCallbackMessageTask input) {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            status = input.readInt32();
                            break;
                        case 18:
                            desc = input.readString();
                            break;
                        default:
                            if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                    }
                }
            }

            public static Response parseFrom(byte[] data) {
                return ProtoMessage.mergeFrom(new Response(), data);
            }
        }
    }
}
