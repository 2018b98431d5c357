/*
 * Defines the string keys for report fields: base device and business info, preset, raw videos and
 * images, sections, composite output, music and display settings, errors and per-second block
 * counts. Every value is its constant's name in lower case. The fields are public static but not
 * final, so any code can reassign one, and every later reader then sees the new key.
 */
package com.zenvelor.report;

public class ReportKeys {
    /**
     * The key spells codec, while the preset setters take a parameter named code_type.
     */
    public static String CODEC_TYPE = "codec_type";
    public static String AUDIO_BITRATE = "audio_bitrate";
    /**
     * The composite and raw beans store this value in a field named video_mine, so a search by
     * field name will not find this key.
     */
    public static String VIDEO_MIME = "video_mime";
    public static String AUDIO_MIME = "audio_mime";
    public static String ACTIONS = "actions";
    public static String DURATION = "duration";
    public static String EXTEND_JSON = "extend_json";
    public static String ERROR_CODE = "error_code";

    public static String SPEED = "speed";

    /**
     * Matches the elapsed_time field, which the managers fill in seconds from a millisecond
     * argument.
     */
    public static String ELAPSED_TIME = "elapsed_time";
    public static String ORIENT = "orient";
    public static String VIDEO_INTERVAL_BLOCK_COUNT = "video_interval_block_count";
    /**
     * Names the per-second map that ReportUtils.getBlockCountOneSeconds filters.
     */
    public static String VIDEO_BLOCK_COUNT_ONE_SECONDS = "video_block_count_one_seconds";
    public static String TIME = "time";
    public static String FRAME_COUNT = "frame_count";

    public static String MIN_TIME = "min_time";
    public static String MAX_TIME = "max_time";
    public static String NAME = "name";
    public static String RECORD_DEVICE_ROTATE = "record_device_rotate";

    public static String CAMERA_SIDE = "camera_side";
    public static String COMPOSITE_DURATION = "composite_duration";
    public static String PRESET_SPEED = "preset_speed";
    public static String RESOLUTION = "resolution";

    public static String PRESET_ORIENT = "preset_orient";
    public static String SIZE = "size";

    public static String CROP_DURATION = "crop_duration";
    public static String IMG_NUM = "img_num";
    public static String URL = "url";
    public static String DISPLAY_MODE = "display_mode";
    public static String VIDEO_BITRATE = "video_bitrate";
    public static String MUSIC_URL = "music_url";
    public static String MUSIC_START = "music_start";
    public static String ORIGINAL_VOLUME = "original_volume";
    public static String MUSIC_VOLUME = "music_volume";
    public static String WATERMARK = "watermark";
    public static String GIF = "gif";

    public static String ERROR_MSG = "error_msg";
    public static String BASE = "base";

    public static String BIZ = "biz";
    public static String DEVICE_MODEL = "device_model";
    public static String DEVICE_ID = "device_id";
    public static String OS_VERSION = "os_version";
    public static String SDK_VERSION = "sdk_version";

    public static String OS_TYPE = "os_type";
    public static String BIZCODE = "bizcode";
    public static String SECTION = "section";
    public static String RAW_VIDEOS = "raw_videos";
    public static String RAW_VIDEO = "raw_video";
    public static String RAW_IMAGES = "raw_images";

    public static String PRESET = "preset";
    public static String COMPOSITE = "composite";
    public static String FPS = "fps";
    /**
     * The key says sample, while the bean fields that hold this value are named audio_simple_rate,
     * so a text search for one will not find the other.
     */
    public static String AUDIO_SAMPLE_RATE = "audio_sample_rate";

    // keys of the per-second block counts and of an action's message
    public static String SECOND = "second";
    public static String BLOCK_COUNT = "block_count";
    public static String MESSAGE = "message";
}
