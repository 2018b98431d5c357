/*
 * Static helpers for export setup: a codec support check for a media file, ExportParTemplate
 * factories, and a table from resolution to default bitrate. The path-based and resolution-only
 * factories both end in getBitrateTemplate. That table depends on the codec type reported by
 * EditorCodecManager, so one resolution yields different bitrates under MediaCodec and FFmpeg.
 * EditorTranscode uses the resolution-only factory for its default and zero-bitrate templates.
 */
package com.zenvelor.editor;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.IOException;

/**
 * 工具类
 */
public class EditorUtils {

    /**
     * Only these mime types count as supported under FFmpeg; any other video or audio codec makes
     * isSupportCodec return false.
     */
    private static final String[] supportedVideoMimeTypes = new String[]{
            MediaFormat.MIMETYPE_VIDEO_AVC,
            MediaFormat.MIMETYPE_VIDEO_MPEG4
    };
    private static final String[] supportedAudioMimeTypes = new String[]{
            MediaFormat.MIMETYPE_AUDIO_AAC,
            MediaFormat.MIMETYPE_AUDIO_MPEG,
    };

    public static boolean isSupportCodec(String path) {
        boolean supportCodec = false;
        // Under MediaCodec every path is reported supported without opening the file. A codec type
        // other than MEDIACODEC or FFMPEG leaves the result false.
        if (EditorCodecManager.getCurrentCodecType() == EditorCodecManager.CodecType.MEDIACODEC) {
            supportCodec = true;
        } else if (EditorCodecManager.getCurrentCodecType() == EditorCodecManager.CodecType.FFMPEG) {
            MediaExtractor mediaExtractor = new MediaExtractor();
            //没有对应轨道时视为支持
            boolean audioMimeFlag = true;
            boolean videoMimeFlag = true;
            // If setDataSource fails, the exception is printed and the file is reported as
            // unsupported.
            try {
                mediaExtractor.setDataSource(path);
            } catch (IOException e) {
                e.printStackTrace();
                mediaExtractor.release();
                return false;
            }
            int numTracks = mediaExtractor.getTrackCount();
            // Each audio or video track resets its flag before matching, so with several tracks of
            // one kind the last one decides, and tracks of other kinds are ignored. For example,
            // an AVC video with an Opus audio track fails on the audio flag.
            for (int i = 0; i < numTracks; ++i) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    videoMimeFlag = false;
                    for (String supportedVideoMime : supportedVideoMimeTypes) {
                        if (supportedVideoMime.equals(mime)) {
                            videoMimeFlag = true;
                        }
                    }
                }
                if (mime.startsWith("audio/")) {
                    audioMimeFlag = false;
                    for (String supportedAudioMime : supportedAudioMimeTypes) {
                        if (supportedAudioMime.equals(mime)) {
                            audioMimeFlag = true;
                        }
                    }
                }
            }
            supportCodec = audioMimeFlag && videoMimeFlag;
            mediaExtractor.release();
        }
        return supportCodec;
    }

    /**
     * 通过资源地址提取较小的视频边长作为分辨率生成ExportParTemplate 码率为该分辨率对应的默认码率
     *
     * @param resourcePath 资源路径
     * @return exportParTemplate 默认码率的模版
     */
    public static ExportParTemplate getExportParTemplate(String resourcePath) {
        // A null path yields null rather than an exception, so callers must check the result.
        if (resourcePath == null) {
            Log.e("EditorUtils", "生成ExportParTemplate失败，传入的资源路径为空，请检查");
            return null;
        }
        //获取原视频的一些信息
        MediaMetadataRetriever mMetaRetriever = new MediaMetadataRetriever();
        // Missing width or height metadata makes Integer.valueOf throw, and this method does not
        // catch it.
        mMetaRetriever.setDataSource(resourcePath);
        //视频宽度
        int width = Integer.valueOf(mMetaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        //视频高度
        int height = Integer.valueOf(mMetaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try {
            mMetaRetriever.release();
        } catch (Exception ignored) {
            // release throws IOException on newer platforms
        }
        // The shorter side is taken as the resolution; for example, 1920x1080 gives 1080, which
        // maps to 6000000 under MediaCodec.
        return getExportParTemplate(Math.min(width, height));
    }

    /**
     * 通过指定的分辨率生成一个ExportParTemplate（根据分辨率设定合适的码率）
     *
     * @param resolution 分辨率
     * @return exportParTemplate 默认码率的模版
     */
    public static ExportParTemplate getExportParTemplate(int resolution) {
        // Returns null for a zero or negative resolution. EditorTranscode calls this only after
        // checkTemplate passes or with 720, so it always gets a template there.
        if (resolution <= 0) {
            Log.e("EditorUtils", "生成ExportParTemplate失败，模版分辨率必须大于0");
            return null;
        }
        int bitrate = getBitrateTemplate(resolution);
        return new ExportParTemplate.Builder()
                .setRangeResolution(resolution)
                .setBitRate(bitrate)
                .build();
    }

    /**
     * desc : 通过指定的分辨率和码率生成一个ExportParTemplate
     *
     * @param resolution 分辨率
     * @param bitRate    码率
     * @return exportParTemplate 模版
     */
    public static ExportParTemplate getExportParTemplate(int resolution, int bitRate) {
        // Keeps the caller's bitrate as given. 0 is accepted and later means "use the table rate"
        // in EditorTranscode.transcode, while negative values return null.
        if (resolution <= 0) {
            Log.e("EditorUtils", "生成ExportParTemplate失败，模版分辨率必须大于0");
            return null;
        }
        if (bitRate < 0) {
            Log.e("EditorUtils", "生成ExportParTemplate失败，模版码率必须必须大于0,模版码率为0时表示使用该分辨率对应的默认码率");
            return null;
        }
        return new ExportParTemplate.Builder()
                .setRangeResolution(resolution)
                .setBitRate(bitRate)
                .build();
    }

    /**
     * desc : 根据分辨率设置合适的码率
     *
     * @param resolution 分辨率
     * @return int 码率
     */
    public static int getBitrateTemplate(int resolution) {
        int bitRate;
        // Bands include their lower bound, so 479 falls in the first band and 480 in the second.
        // For example, 720 gives 4000000 under MediaCodec and 2500000 under FFmpeg. A non-positive
        // resolution or an unknown codec type gets 25000.
        if (EditorCodecManager.getCurrentCodecType().equals(EditorCodecManager.CodecType.MEDIACODEC)) {
            if (resolution > 0 && resolution < 480) {
                bitRate = 500000;
            } else if (resolution >= 480 && resolution < 540) {
                bitRate = 1500000;
            } else if (resolution >= 540 && resolution < 720) {
                bitRate = 2500000;
            } else if (resolution >= 720 && resolution < 1080) {
                bitRate = 4000000;
            } else if (resolution >= 1080) {
                bitRate = 6000000;
            } else {
                bitRate = 25000;
            }
        } else if (EditorCodecManager.getCurrentCodecType().equals(EditorCodecManager.CodecType.FFMPEG)) {
            if (resolution > 0 && resolution < 480) {
                bitRate = 500000;
            } else if (resolution >= 480 && resolution < 540) {
                bitRate = 1000000;
            } else if (resolution >= 540 && resolution < 720) {
                bitRate = 1500000;
            } else if (resolution >= 720 && resolution < 1080) {
                bitRate = 2500000;
            } else if (resolution >= 1080) {
                bitRate = 4500000;
            } else {
                bitRate = 25000;
            }
        } else {
            bitRate = 25000;
        }
        return bitRate;
    }

}
