/*
 * Declares the native noise suppression calls used by AudioNoiseHelp and converts between byte
 * arrays and 16-bit sample arrays in little-endian order.
 */
package com.zenvelor.noise;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class AudioNoiseUtils {
    static {
        System.loadLibrary("audionoise");
    }

    public static native int webRtcNsInit(int nsModel, int agcModel, boolean highPass);

    public static native byte[] webRtcNsProcess(byte[] buffer);

    public static native short[] webRtcNsProcess2(short[] buffer);

    public static native int webRtcNsFree();

    /**
     * Null gives null; an odd trailing byte is dropped because the length is halved.
     */
    public static short[] bytesToShort(byte[] byteArray) {
        if (byteArray == null) return null;
        short[] shortArray = new short[byteArray.length / 2];
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.asShortBuffer().get(shortArray);
        return shortArray;
    }

    /**
     * Each short becomes two bytes, low byte first, so bytesToShort reverses this.
     */
    public static byte[] shortToBytes(short[] shortArray) {
        if (shortArray == null) return null;
        byte[] byteArray = new byte[shortArray.length * 2];
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.asShortBuffer().put(shortArray);
        return byteArray;
    }




}
