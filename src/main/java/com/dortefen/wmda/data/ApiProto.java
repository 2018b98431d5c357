package com.dortefen.wmda.data;

import com.dortefen.wmda.analysis.pb.runtime.DispatchUnCallbackMessageTask;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.analysis.pb.runtime.ProtoWriter;
import com.dortefen.wmda.analysis.pb.runtime.ProtoParsing;

/**
 * The collection server's calls: Regist gives a device its uuid, Report sends stored events,
 * ConfGet fetches the collection strategy.
 */
public interface ApiProto {

    /**
     * Registration call. The response carries the uuid and may carry a collection strategy.
     */
    interface Regist {

        final class Request extends ProtoMessage {

            // optional int32 v = 1;
            public int v = 0;

            // optional .BaseProto.Base base = 2;
            public BaseProto.Base base = null;

            @Override
            public void writeTo(ProtoWriter output) {
                // Zero and empty fields are left off the wire. A reader then keeps its default, so
                // 0 and absent mean the same.
                if (v != 0) output.writeInt32(1, v);
                if (base != null) output.writeMessage(2, base);
                // Base-class output follows the known fields. computeSerializedSize starts from
                // the base-class size to match.
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Each condition must mirror writeTo exactly. Otherwise ProtoSerializer's
                // exact-size buffer overflows or is left short.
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
                        // Tag 0 ends parsing and returns what was read.
                        case 0:
                            return this;
                        // A tag is field number times 8 plus wire type. 8 is field 1 as a varint.
                        // 18 is field 2, length-delimited.
                        case 8:
                            v = input.readInt32();
                            break;
                        case 18:
                            // A second occurrence of field 2 merges into the existing Base and
                            // does not replace it.
                            if (base == null) base = new BaseProto.Base();
                            input.readMessage(base);
                            break;
                        default:
                            // Unknown fields are skipped. A false result stops parsing early,
                            // keeping the fields already read.
                            if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                    }
                }
            }
        }

        final class Response extends ProtoMessage {

            // optional int32 status = 1;
            public int status = 0;

            // optional string desc = 2;
            public String desc = "";

            // optional string uuid = 3;
            public String uuid = "";

            // optional int32 flag = 4;
            public int flag = 0;

            // optional .ConfProto.Conf cnf = 5;
            public ConfProto.Conf cnf = null;

            @Override
            public void writeTo(ProtoWriter output) {
                if (status != 0) output.writeInt32(1, status);
                // desc and uuid must not be null, because equals is called on them in both passes.
                if (!desc.equals("")) output.writeString(2, desc);
                if (!uuid.equals("")) output.writeString(3, uuid);
                if (flag != 0) output.writeInt32(4, flag);
                if (cnf != null) output.writeMessage(5, cnf);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (status != 0) size += ProtoWriter.computeInt32Size(1, status);
                if (!desc.equals("")) size += ProtoWriter.computeStringSize(2, desc);
                if (!uuid.equals("")) size += ProtoWriter.computeStringSize(3, uuid);
                if (flag != 0) size += ProtoWriter.computeInt32Size(4, flag);
                if (cnf != null) size += ProtoWriter.computeMessageSize(5, cnf);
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
                        // 26 is field 3 as a string, 32 is field 4 as a varint, and 42 is field 5
                        // as a message.
                        case 26:
                            uuid = input.readString();
                            break;
                        case 32:
                            flag = input.readInt32();
                            break;
                        case 42:
                            // Repeated cnf occurrences merge into one Conf.
                            if (cnf == null) cnf = new ConfProto.Conf();
                            input.readMessage(cnf);
                            break;
                        default:
                            if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                    }
                }
            }

            /**
             * Starts from a fresh Response, so fields missing from data keep their defaults.
             */
            public static Response parseFrom(byte[] data) {
                return ProtoMessage.mergeFrom(new Response(), data);
            }
        }
    }

    /**
     * Upload call for stored events. The response has only a status and a description.
     */
    interface Report {

        final class Request extends ProtoMessage {

            // optional int32 v = 1;
            public int v = 0;

            // optional .BaseProto.Base base = 2;
            public BaseProto.Base base = null;

            // repeated .EventProto.Event events = 3;
            public EventProto.Event[] events = EventProto.Event.emptyArray();

            // optional bool first = 4;
            public boolean first = false;

            @Override
            public void writeTo(ProtoWriter output) {
                if (v != 0) output.writeInt32(1, v);
                if (base != null) output.writeMessage(2, base);
                // Null slots in events are skipped here and in the size pass alike, which keeps
                // the size exact.
                for (EventProto.Event element : events) {
                    if (element != null) output.writeMessage(3, element);
                }
                // Written only when true, since false is the default.
                if (first) output.writeBool(4, first);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (v != 0) size += ProtoWriter.computeInt32Size(1, v);
                if (base != null) size += ProtoWriter.computeMessageSize(2, base);
                for (EventProto.Event element : events) {
                    if (element != null) size += ProtoWriter.computeMessageSize(3, element);
                }
                if (first) size += ProtoWriter.computeBoolSize(4, first);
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
                        case 26:
                            // Each occurrence of field 3 adds one event in wire order. Growing by
                            // one copy each time, n events copy about n²/2 references in total.
                            events = append(events, input);
                            break;
                        case 32:
                            first = input.readBool();
                            break;
                        default:
                            if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                    }
                }
            }

            /**
             * The element is read before the array grows. A failed read leaves the caller's array
             * unchanged.
             */
            private static EventProto.Event[] append(EventProto.Event[] array, DispatchUnCallbackMessageTask input) {
                EventProto.Event element = new EventProto.Event();
                input.readMessage(element);
                EventProto.Event[] grown = new EventProto.Event[array.length + 1];
                System.arraycopy(array, 0, grown, 0, array.length);
                grown[array.length] = element;
                return grown;
            }

            public static Request parseFrom(byte[] data) {
                return ProtoMessage.mergeFrom(new Request(), data);
            }
        }

        final class Response extends ProtoMessage {

            // optional int32 status = 1;
            public int status = 0;

            // optional string desc = 2;
            public String desc = "";

            @Override
            public void writeTo(ProtoWriter output) {
                // A status of 0 is never sent, so a reader cannot tell it from an absent status.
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

    /**
     * Only the response is defined for this call.
     */
    interface ConfGet {

        final class Response extends ProtoMessage {

            // optional int32 status = 1;
            public int status = 0;

            // optional string desc = 2;
            public String desc = "";

            // optional .ConfProto.Conf cnf = 3;
            public ConfProto.Conf cnf = null;

            @Override
            public void writeTo(ProtoWriter output) {
                if (status != 0) output.writeInt32(1, status);
                if (!desc.equals("")) output.writeString(2, desc);
                if (cnf != null) output.writeMessage(3, cnf);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (status != 0) size += ProtoWriter.computeInt32Size(1, status);
                if (!desc.equals("")) size += ProtoWriter.computeStringSize(2, desc);
                if (cnf != null) size += ProtoWriter.computeMessageSize(3, cnf);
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
                        // 26 is field 3. Repeated occurrences merge into one Conf.
                        case 26:
                            if (cnf == null) cnf = new ConfProto.Conf();
                            input.readMessage(cnf);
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
