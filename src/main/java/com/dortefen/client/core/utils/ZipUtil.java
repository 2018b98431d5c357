/*
 * Holds two separate helpers. compress deflates a byte array in memory into a zlib stream.
 * unZipFiles extracts every entry of a zip file under a destination directory; it skips entries
 * whose resolved path falls outside that directory, creates parent folders as needed and copies
 * each file in 1024-byte chunks.
 */
package com.dortefen.client.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * zip 工具类
 */

public class ZipUtil {
    /**
     * 压缩文件方法
     * @param input : 待压缩的文件
     * @return ：返回一段压缩数据
     */
    public static byte[] compress(byte[] input) {
        // Null and empty input come back unchanged, not as a compressed empty stream.
        if (input == null || input.length == 0) return input;
        int byteCount = input.length;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(byteCount);

        Deflater defl = new Deflater();
        try {
            defl.setLevel(Deflater.BEST_COMPRESSION);
            defl.setInput(input, 0, byteCount);
            // finish() must come before the loop; otherwise finished() never becomes true and the
            // loop does not end.
            defl.finish();
            int compressedDataLength;
            byte[] compressedData = new byte[1024];
            while (!defl.finished()) {
                compressedDataLength = defl.deflate(compressedData);
                bos.write(compressedData, 0, compressedDataLength);
            }
        } finally {
            // end() releases the deflater's native memory even if deflate throws.
            defl.end();
        }

        return bos.toByteArray();
    }

    /**
     * 解压zip文件
     *
     * @param zipPathName      zip文件绝对路径,及压缩包路径
     * @param decompressionDir 解压文件到哪个目录
     */
    public static void unZipFiles(final String zipPathName, String decompressionDir) throws IOException {
        File zipFile = new File(zipPathName);
        unZipFiles(zipFile,decompressionDir);
    }

    /**
     * 解压zip文件
     *
     * @param zipFile zip文件
     * @param desDir 待解压目录
     */
    @SuppressWarnings("rawtypes")
    public static void unZipFiles(final File zipFile, String desDir) throws IOException {
        File pathFile = new File(desDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // The canonical form resolves ".." and links, so the containment test below compares real
        // paths.
        String destCanonicalPath = pathFile.getCanonicalPath();

        ZipFile zip = new ZipFile(zipFile);
        Enumeration<?> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();
            InputStream in = zip.getInputStream(entry);

            // 指定解压后的文件夹+当前zip文件的名称
            String outPath = (desDir + zipEntryName).replaceAll("\\*", "/");
            // 跳过解压后会落在目标目录之外的条目
            if (!(new File(outPath).getCanonicalPath() + File.separator).startsWith(destCanonicalPath + File.separator)) {
                // Because the entry name is appended directly, desDir needs a trailing separator:
                // "/data/out" plus "a.txt" gives "/data/outa.txt", which fails the test and is
                // skipped here.
                in.close();
                continue;
            }
            // 判断路径是否存在,不存在则创建文件路径
            File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
            // For desDir "/data/out/" and entry "img/a.png", this creates "/data/out/img".
            if (!file.exists()) {
                file.mkdirs();
            }
            // 判断文件全路径是否为文件夹,如果是上面已经上传,不需要解压
            if (new File(outPath).isDirectory()) {
                // Directory entries need only the folders made above, so nothing is copied for
                // them.
                continue;
            }

            OutputStream out = new FileOutputStream(outPath);
            byte[] buf1 = new byte[1024];
            int len;
            // read returns -1 at the end of the entry, which ends the copy.
            while ((len = in.read(buf1)) > 0) {
                out.write(buf1, 0, len);
            }
            in.close();
            out.close();
        }
    }
}
