package com.dortefen.wmda.data;

import com.dortefen.wmda.analysis.pb.runtime.DispatchUnCallbackMessageTask;
import com.dortefen.wmda.analysis.pb.runtime.ProtoMessage;
import com.dortefen.wmda.analysis.pb.runtime.ProtoWriter;
import com.dortefen.wmda.analysis.pb.runtime.ProtoParsing;

/**
 * The collection strategy the server hands out: when, how much and over which network to report.
 */
public interface ConfProto {

    /**
     * Fields left at their defaults (false, 0) are never written, so a reader sees an unset field
     * and one set to its default as the same value.
     */
    final class Conf extends ProtoMessage {

        // optional bool complete = 1;
        public boolean complete = false;

        // optional int32 v = 2;
        public int v = 0;

        // optional int64 timeIntervalMs = 3;
        public long timeIntervalMs = 0L;

        // optional int32 countInterval = 4;
        public int countInterval = 0;

        // optional bool onlyWifi = 5;
        public boolean onlyWifi = false;

        // optional int64 mobileNetMaxBytes = 6;
        public long mobileNetMaxBytes = 0L;

        // optional bool gps = 7;
        public boolean gps = false;

        // optional bool compress = 8;
        public boolean compress = false;

        // optional bool select = 9;
        public boolean select = false;

        // optional int64 localCacheMaxBytes = 10;
        public long localCacheMaxBytes = 0L;

        // optional int32 eventCountPerRound = 11;
        public int eventCountPerRound = 0;

        // optional int64 gpsInterval = 12;
        public long gpsInterval = 0L;

        // optional int32 sessionTtl = 13;
        public int sessionTtl = 0;

        @Override
        public void writeTo(ProtoWriter output) {
            // Each condition here must match the one in computeSerializedSize; otherwise the size
            // computed beforehand would not match the bytes written.
            if (complete) output.writeBool(1, complete);
            if (v != 0) output.writeInt32(2, v);
            if (timeIntervalMs != 0L) output.writeInt64(3, timeIntervalMs);
            if (countInterval != 0) output.writeInt32(4, countInterval);
            if (onlyWifi) output.writeBool(5, onlyWifi);
            if (mobileNetMaxBytes != 0L) output.writeInt64(6, mobileNetMaxBytes);
            if (gps) output.writeBool(7, gps);
            if (compress) output.writeBool(8, compress);
            if (select) output.writeBool(9, select);
            if (localCacheMaxBytes != 0L) output.writeInt64(10, localCacheMaxBytes);
            if (eventCountPerRound != 0) output.writeInt32(11, eventCountPerRound);
            if (gpsInterval != 0L) output.writeInt64(12, gpsInterval);
            if (sessionTtl != 0) output.writeInt32(13, sessionTtl);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the parent's size, then adds each field under the same condition writeTo
            // uses.
            int size = super.computeSerializedSize();
            if (complete) size += ProtoWriter.computeBoolSize(1, complete);
            if (v != 0) size += ProtoWriter.computeInt32Size(2, v);
            if (timeIntervalMs != 0L) size += ProtoWriter.computeInt64Size(3, timeIntervalMs);
            if (countInterval != 0) size += ProtoWriter.computeInt32Size(4, countInterval);
            if (onlyWifi) size += ProtoWriter.computeBoolSize(5, onlyWifi);
            if (mobileNetMaxBytes != 0L) size += ProtoWriter.computeInt64Size(6, mobileNetMaxBytes);
            if (gps) size += ProtoWriter.computeBoolSize(7, gps);
            if (compress) size += ProtoWriter.computeBoolSize(8, compress);
            if (select) size += ProtoWriter.computeBoolSize(9, select);
            if (localCacheMaxBytes != 0L) size += ProtoWriter.computeInt64Size(10, localCacheMaxBytes);
            if (eventCountPerRound != 0) size += ProtoWriter.computeInt32Size(11, eventCountPerRound);
            if (gpsInterval != 0L) size += ProtoWriter.computeInt64Size(12, gpsInterval);
            if (sessionTtl != 0) size += ProtoWriter.computeInt32Size(13, sessionTtl);
            return size;
        }

        @Override
        public Conf mergeFrom(DispatchUnCallbackMessageTask input) {
            // Each tag is the field number shifted left by 3 plus the wire type; every field here
            // is a varint (type 0), so field 1 is 8 and field 13 is 104.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 ends the input; the message read so far is returned.
                    case 0:
                        return this;
                    case 8:
                        // A field that appears twice keeps its last value.
                        complete = input.readBool();
                        break;
                    case 16:
                        v = input.readInt32();
                        break;
                    case 24:
                        timeIntervalMs = input.readInt64();
                        break;
                    case 32:
                        countInterval = input.readInt32();
                        break;
                    case 40:
                        onlyWifi = input.readBool();
                        break;
                    case 48:
                        mobileNetMaxBytes = input.readInt64();
                        break;
                    case 56:
                        gps = input.readBool();
                        break;
                    case 64:
                        compress = input.readBool();
                        break;
                    case 72:
                        select = input.readBool();
                        break;
                    case 80:
                        localCacheMaxBytes = input.readInt64();
                        break;
                    case 88:
                        eventCountPerRound = input.readInt32();
                        break;
                    case 96:
                        gpsInterval = input.readInt64();
                        break;
                    case 104:
                        sessionTtl = input.readInt32();
                        break;
                    default:
                        // Unknown tags are skipped so other fields can be added without breaking
                        // this reader; when skipping fails, the fields read so far are kept and
                        // parsing stops.
                        if (!ProtoParsing.parseUnknownField(input, tag)) return this;
                }
            }
        }

        public static Conf parseFrom(byte[] data) {
            // Starts from a fresh Conf, so any field absent from the data keeps its default.
            return ProtoMessage.mergeFrom(new Conf(), data);
        }
    }
}
