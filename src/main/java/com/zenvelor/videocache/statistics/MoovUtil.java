/*
 * Finds the size of the "moov" box in an MP4-style file by walking the top-level box headers at
 * the start of the file. getMoovLength reads up to six 8-byte headers. Each header is a 4-byte
 * big-endian size followed by a 4-byte type. byteArr2HexStr turns four bytes into hex text, and
 * convertHexToString turns that hex back into characters so the type can be compared. An empty
 * path, a miss or any exception yields 0.
 */
package com.zenvelor.videocache.statistics;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;

public class MoovUtil {

    private static final String TAG = "MoovUtil";

    public static final String END_DOWNLOAD = ".download";
    private static final  String MOOV_TYPE = "moov";

    public static long getMoovLength(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        // -1 means the length was never read, so the error log shows whether the file could be
        // opened at all.
        long fileLength = -1;
        try {
            File file = null;
            try {
                file = new File(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file == null) {
                try {
                    if (path.endsWith(END_DOWNLOAD)) {
                        path = path.substring(0, path.indexOf(END_DOWNLOAD));
                    }
                    file = new File(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A missing or unreadable file throws here; the outer catch logs it and the method
            // returns 0.
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
                fileLength = randomAccessFile.length();

                long  startPoint = 0;
                // only the first six top-level boxes are inspected
                int offSet = 6;
                int intLength = 4;
                int longLength = 8;
                // Each pass reads the header at startPoint and then jumps over that box; for
                // example, a first box of size 0x20 puts the next header at offset 32.
                for (int i = 0; i < offSet; i++) {
                    randomAccessFile.seek(startPoint);
                    byte[] byte8 = new byte[longLength];
                    // Near end of file fewer than eight bytes may be read; the unread slots stay
                    // zero because the array is new.
                    randomAccessFile.read(byte8);
                    byte[] byte4 = new byte[intLength];
                    byte[] byte8L = new byte[intLength];
                    for (int j = 0; j < intLength; j++) {
                        byte4[j] = byte8[j];
                    }
                    for (int j = intLength; j < longLength; j++) {
                        byte8L[j - intLength] = byte8[j];
                    }
                    // The second four bytes are the type, e.g. 6d 6f 6f 76 becomes "6d6f6f76" and
                    // then "moov".
                    String s = convertHexToString(byteArr2HexStr(byte8L, 0));
                    // Parsing the hex into a long keeps the size unsigned, so a size up to
                    // 0xffffffff fits; "00000020" gives 32.
                    Long blockLength = Long.parseLong(byteArr2HexStr(byte4, 0), 16);
                    // A size of 0 leaves startPoint where it is, so the next pass reads the same
                    // header again.
                    if (blockLength > 0) {
                        startPoint += blockLength;
                    }
                    // The returned size covers the whole box, including its 8-byte header.
                    if (MOOV_TYPE.equalsIgnoreCase(s)) {
                        Log.d(TAG, "getMoovLength, path:" + path + "--moov size:" + blockLength + "--fileLength:" + fileLength);
                        return blockLength;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "getMoovLength error, path:" + path + "--fileLength:" + fileLength);
        }

        return 0;
    }

    /**
     * Turns each pair of hex digits into one char code, so "6d6f" becomes "mo"; an odd trailing
     * digit is dropped.
     */
    private static String convertHexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        for( int i=0; i < hex.length()-1; i+=2 ) {
            String output = hex.substring(i, (i + 2));
            int decimal = Integer.parseInt(output, 16);
            sb.append((char)decimal);
        }
        return sb.toString();
    }

    /**
     * Always reads exactly four bytes starting at index, two lowercase hex digits each, giving 8
     * characters; an array shorter than index + 4 throws ArrayIndexOutOfBoundsException.
     */
    private static String byteArr2HexStr(byte[] bArray, int index) throws Exception {
        StringBuffer sb = new StringBuffer(8);
        for (int i = index; i < index + 4; i++) {
            int value = bArray[i];
            // Java bytes are signed, so 0x9c arrives as -100 and becomes 156, which is written as
            // "9c".
            while(value  <   0){
                value += 256;
            }
            if(value   <   16) {
                sb.append("0"); //以十六进制输出，若只有一位，则前面补零。若负数则转化为正数再换
            }
            sb.append(Integer.toString(value,16));
        }
        return sb.toString();
    }

}
