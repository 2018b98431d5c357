package com.dortefen.wmda.analysis.pb.runtime;

/**
 * Encodes a whole message into a byte array of its exact size.
 */
public final class ProtoSerializer {

    private ProtoSerializer() {
    }

    public static byte[] toByteArray(ProtoMessage msg) {
        // The array is sized exactly, so any gap between the size pass and writeTo ends in an
        // exception and not in a padded result.
        byte[] result = new byte[msg.getSerializedSize()];
        ProtoWriter output = ProtoWriter.newInstance(result);
        msg.writeTo(output);
        // Catches a short write here. An overlong write has already thrown in writeRawByte or
        // writeRawBytes.
        output.checkNoSpaceLeft();
        return result;
    }
}
