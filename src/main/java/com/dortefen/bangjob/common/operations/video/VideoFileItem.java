/*
 * Parses a text index of video files into a map keyed by file name. Each non-empty line holds four
 * space-separated fields: name, MD5, CRC and a numeric date. toString writes them back in the same
 * order with a trailing newline.
 */
package com.dortefen.bangjob.common.operations.video;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoFileItem {

    public String name,      // 视频文件名
            md5,             // 视频文件MD5值
            crc;             // 视频文件CRC校验码
    public long date;        // 视频文件标记日期

    public static Map<String, VideoFileItem> parse(File file) {
        Map<String, VideoFileItem> videoFileItems = new HashMap<String, VideoFileItem>();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                final String[] array = line.split(" ");
                // A line without exactly four fields is skipped, and the whole index file is
                // marked for deletion when the VM exits.
                if(array.length != 4){
                    file.deleteOnExit();
                    continue;
                }
                VideoFileItem item = new VideoFileItem();
                item.name = array[0];
                item.md5 = array[1];
                item.crc = array[2];
                // A non-numeric date throws NumberFormatException; the catch below stops parsing
                // and returns the entries read so far.
                item.date = Long.parseLong(array[3]);
                // A later line with the same name replaces the earlier one, so two lines for one
                // file leave only the last.
                if(videoFileItems.containsKey(item.name)){
                    videoFileItems.remove(item.name);
                }
                videoFileItems.put(item.name, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return videoFileItems;
    }

    @Override
    public String toString() {
        return name + " " + md5 + " " + crc + " " + date + "\n";
    }
}
