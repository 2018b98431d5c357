/*
 * Finds the size of the moov box in an MP4 file by walking its top-level boxes from offset 0. Each
 * box starts with a 4-byte big-endian size followed by a 4-byte type. getMoovLength reads each
 * 8-byte header and renders the bytes as hex with byteArr2HexStr. It turns the type hex back into
 * characters with convertHexToString and parses the size hex as a number. It returns 0 for an
 * empty path, on any read error, and when moov is not among the first six boxes.
 */
package com.dortefen.wplayer.statistics.videocache;

import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * moov工具
 */

public class MoovUtil {

    private static final String MOOV_TYPE = "moov";
    // 边下边播的文件名添加后缀
    public static final String END_DOWNLOAD = ".download";
    private static final String TAG = "MoovUtil";

    /**
     * Emits exactly four bytes from offset as eight lowercase hex digits. Negative bytes are
     * raised by 256 and values under 16 get a leading zero, so bytes 0x00 0x00 0x01 0x0A yield
     * "0000010a".
     */
    private static String byteArr2HexStr(byte[] b, int offset) throws Exception {
        int temp;
        StringBuffer tempSb = new StringBuffer(8);
        for (int i = offset; i < offset + 4; i++) {
            temp = b[i];
            while (temp < 0) {
                temp += 256;
            }
            if (temp < 16) {
                tempSb.append("0");
            }
            tempSb.append(Integer.toString(temp, 16));
        }
        return tempSb.toString();
    }

    /**
     * 16进制变成字符串
     */
    private static String convertHexToString(String str) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Consumes two hex digits per character, so a trailing odd digit is ignored.
        while (i < str.length() - 1) {
            String c = str.substring(i, i + 2);
            sb.append((char) Integer.parseInt(c, 16));
            i = i + 2;
        }
        return sb.toString();
    }

    /**
     * 获取moov的length
     */
    public static long getMoovLength(String path) {
        // Without a path there is no file to read, so 0 is returned, the same value as "not
        // found".
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        File file = null;
        String tmpPath = path;
        long fileLen = -1;
        long moovSize = 0;
        RandomAccessFile raf = null;
        try {
            try {
                file = new File(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file == null) {
                if (path.endsWith(END_DOWNLOAD)) {
                    tmpPath = path.substring(0, path.indexOf(END_DOWNLOAD));
                }
                file = new File(tmpPath);
            }

            raf = new RandomAccessFile(file, "r");
            fileLen = raf.length();
            int readSize = 4;
            byte[] typeBuf = new byte[readSize];
            byte[] seekBuf = new byte[readSize];
            long nextAtomOffset = 0;
            // At most six headers are read. Each box size is added to the offset to reach the next
            // header, while a size that reads as 0 leaves the offset where it is.
            for (int i = 0; i < 6; i++) {// 当前位置有可能是前一个box的尾部，因此seek直到moov表为止才会跳出循环
                raf.seek(nextAtomOffset);
                byte[] readBuf = new byte[readSize * 2];
                raf.read(readBuf);
                for (int j = 0; j < readSize; j++) {
                    seekBuf[j] = readBuf[j];
                }
                for (int j = readSize; j < readSize * 2; j++) {
                    typeBuf[j - readSize] = readBuf[j];
                }
                String atomType = byteArr2HexStr(typeBuf, 0);
                atomType = convertHexToString(atomType);// 获取box的类型
                String seekHexStr = byteArr2HexStr(seekBuf, 0);
                // Eight hex digits are at most 0xffffffff, which fits in a long without going
                // negative; for example "00000020" gives 32 and moves the next read 32 bytes on.
                Long seek = Long.parseLong(seekHexStr, 16);// 16进制转10进制
                if (seek > 0) {
                    nextAtomOffset += seek;
                }
                if (MOOV_TYPE.equalsIgnoreCase(atomType)) {
                    // The result is the size field of the moov header, which in MP4 counts the 8
                    // header bytes as well as the body.
                    moovSize = seek;
                    LogProxy.d(TAG, "getMoovLength, path:" + tmpPath + "--moov size:" + seek + "--fileLength:" + fileLen);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures such as a missing file collapse to 0, and fileLen shows -1 here if the
            // length was never read.
            LogProxy.e(TAG, "getMoovLength error, path:" + tmpPath + "--fileLength:" + fileLen);
            return 0;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {

                }
            }
        }

        return moovSize;
    }
}
