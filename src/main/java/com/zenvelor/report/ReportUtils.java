/*
 * Static helpers that read facts from a media file and put them into the form the reports use.
 * resolverVideo reads the file twice: first with MediaMetadataRetriever for size, duration and
 * rotation, then with MediaExtractor for codec, bitrate, frame rate and sample rate. It fills one
 * VideoComposite, or returns null on any failure. getVideoFps reads only the frame rate, the mime
 * and orient helpers turn raw values into short labels, and getBlockCountOneSeconds filters
 * per-second block counts against a frame-rate threshold.
 */
package com.zenvelor.report;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.zenvelor.report.bean.VideoComposite;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ReportUtils {

    /**
     * Returns null and logs the reason for an empty path, a missing file or any exception in
     * either pass; the managers treat null as having no composite.
     */
    public static VideoComposite resolverVideo(String videoPath) {
        //视频路径判空
        if (TextUtils.isEmpty(videoPath)) {
            Log.e("ReportUtils", "resolverVideo: 文件路径为空");
            return null;
        }

        //判断目标视频是否存在
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            Log.e("ReportUtils", "resolverVideo: 文件不存在");
            return null;
        }

        // Records whether the video track gave its own bitrate, which decides the fallback at the
        // end.
        Boolean hasVideoBitrate = false;
        VideoComposite videoComposite = new VideoComposite();
        videoComposite.url = videoPath;

        //MediaMetadataRetriever部分信息获取
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            // extractMetadata returns null for a key the file lacks, and Integer.valueOf(null)
            // throws NumberFormatException, so a file without these video keys fails the first
            // pass and returns null.
            Integer width = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            Integer height = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            Long duration = Long.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            Integer orient = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

            videoComposite.resolution = width + "*" + height;
            // Milliseconds to seconds, e.g. 5300 becomes 5.3f.
            videoComposite.duration = duration / 1000.0f;

            videoComposite.orient = getInterpretOrient(orient);
        } catch (Exception e) {
            Log.e("ReportUtils ", "MediaMetadataRetriever出现异常: " + e.getMessage());
            // The retriever is released here because this return skips the second block, whose
            // finally would otherwise release it.
            try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
            Log.e("ReportUtils ", "释放完Retriever后return");
            return null;
        }

        //MediaExtractor部分信息获取
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(videoPath);

            // Every track is inspected, so in a file with several video or audio tracks, the last
            // track of each kind overwrites the earlier values.
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);

                if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    mediaExtractor.selectTrack(i);

                    if (mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
                        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                        videoComposite.video_mine = getInterpretVideoMime(mime);
                    }

                    if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        hasVideoBitrate = true;
                        videoComposite.video_bitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                    }

                    if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        videoComposite.fps = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                } else if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    mediaExtractor.selectTrack(i);

                    if (mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
                        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                        videoComposite.audio_mine = getInterpretAudioMime(mime);
                    }

                    if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        videoComposite.audio_bitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                    }

                    if (mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                        videoComposite.audio_simple_rate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    }

                }
            }

            //如果没能直接从format里获取到视频比特率，则用MediaMetadataRetriever获取到的总比特率减去已经获取到的音频比特率即可
            if (!hasVideoBitrate) {
                // METADATA_KEY_BITRATE gives the file's overall bitrate, so subtracting the audio
                // bitrate leaves the video share, e.g. 2128000 minus 128000 is 2000000; if that
                // key is missing, parsing throws and the method returns null.
                Integer audioBitrate = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                videoComposite.video_bitrate = audioBitrate - videoComposite.audio_bitrate;
            }
        } catch (Exception e) {
            Log.e("ReportUtils ", "MediaExtractor出现异常: " + e.getMessage());
            return null;
        } finally {
            // Runs on success and on the extractor failure path alike, so both objects are
            // released either way.
            mediaExtractor.release();
            try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
        }

        return videoComposite;
    }

    /**
     * Returns 24 when the path is null or no video track states a frame rate; when several video
     * tracks state one, the last one wins. An IOException from setDataSource is only printed.
     */
    public static int getVideoFps(String videoPath) {
        if(videoPath == null){
            return 24;
        }
        int fraimrate = 24;
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(videoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);

            if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                mediaExtractor.selectTrack(i);
                if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    fraimrate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }

        }
        mediaExtractor.release();
        return fraimrate;
    }

    /**
     * Maps the four listed MediaFormat video types to short codec names, e.g. "video/avc" becomes
     * "h264"; any other type comes back unchanged, and null gives a fixed notice string.
     */
    public static String getInterpretVideoMime(String mime) {
        if (mime == null) {
            return "没有获取到video_mime";
        }

        String videoMime;

        //此处mime类型来自安卓源码的MediaFormat
        switch (mime) {
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                videoMime = "h264";
                break;
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                videoMime = "h265";
                break;
            case MediaFormat.MIMETYPE_VIDEO_VP8:
                videoMime = "vp8";
                break;
            case MediaFormat.MIMETYPE_VIDEO_VP9:
                videoMime = "vp9";
                break;
            default:
                videoMime = mime;
                break;
        }

        return videoMime;
    }

    /**
     * Same pattern for audio: only AAC is shortened, to "aac".
     */
    public static String getInterpretAudioMime(String mime) {
        if (mime == null) {
            return "没有获取到audio_mime";
        }

        String audioMime;

        //此处mime类型来自安卓源码的MediaFormat
        switch (mime) {
            case MediaFormat.MIMETYPE_AUDIO_AAC:
                audioMime = "aac";
                break;
            default:
                audioMime = mime;
                break;
        }

        return audioMime;
    }

    /**
     * Brings any rotation from -360 upward into 0..359, e.g. -90 becomes 270 and 450 becomes 90.
     */
    public static int getInterpretOrient(int orient) {
        return (orient + 360) % 360;
    }

    /**
     * Returns a new map that keeps only entries whose count is at most fps minus 4; a null map
     * gives null and an empty map gives an empty result.
     */
    public static HashMap<Integer, Integer> getBlockCountOneSeconds(HashMap<Integer, Integer> video_block_count_one_seconds, int fps, float duration) {

        if (video_block_count_one_seconds == null)
            return null;

        // Multiplying by 1000 and dividing by 1000 leaves the float as it was, so the cast only
        // truncates: 5.3 seconds gives 5, plus one makes 6, the key of the last partial second.
        // For a whole duration such as 5.0, key 6 gets threshold 0, because duration % 1 is 0.
        int indexNumber = (int) (duration * 1000 / 1000) + 1;
        HashMap<Integer, Integer> count = new HashMap<>();

        for (Map.Entry<Integer, Integer> entry : video_block_count_one_seconds.entrySet()) {
            int fpsThreshold = fps - 4;
            if (entry.getKey() == indexNumber) {
                // Scales the threshold for the last second. duration % 1 gives 0.3
                // for 5.3, so with 30 fps the threshold 26 becomes 7 after the int truncation.
                fpsThreshold *= (duration % 1);
            }

            if (entry.getValue() <= fpsThreshold) {
                count.put(entry.getKey(), entry.getValue());
            }
        }

        return count;
    }
}
