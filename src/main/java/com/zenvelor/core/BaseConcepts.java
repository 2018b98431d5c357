/*
 * Plain string constants with no logic. The *_NAME values name component roles, and the *_TYPE_*
 * values name implementations that can fill them.
 */
package com.zenvelor.core;

public class BaseConcepts {


    /**
     * Role names for the grabbing side, the recorder's parts, the face detector and the editor
     * muxer.
     */
    public static final String GRABBER_NAME = "grabber";


    public static final String RECORDER_MUXER_NAME = "recorder_muxer";
    public static final String RECORDER_COMPOSER_NAME = "recorder_composer";
    public static final String RECORDER_FRAME_NAME = "recorder_frame";
    public static final String RECORDER_CODEC_NAME = "recorder_codec";


    public static final String FACE_DETECTOR = "face_detector";


    /**
     * Implementation names, grouped by the role they belong to.
     */
    public static final String GRABBER_TYPE_FFMPEG = "FFmpegGrabber";
    public static final String GRABBER_TYPE_MEDIA = "MediaGrabber";


    public static final String RECORDER_TYPE_FFMPEG = "FFmpegRecorder";
    public static final String RECORDER_TYPE_MEDIA = "MediaRecorder";
    public static final String RECORDER_TYPE_HARD = "HardRecorder";
    public static final String RECORDER_TYPE_SOFT = "SoftRecorder";
    public static final String RECORDER_TYPE_SIMPLE = "SimpleRecorder";


    /**
     * FRAME_TYPE_FFMPEG has the same text as the log tag of the FFmpeg Frame class.
     */
    public static final String FRAME_TYPE_FFMPEG = "FFmpegFrame";
    public static final String FRAME_TYPE_MEDIA = "MediaFrame";
    public static final String FRAME_TYPE_HARD = "HardCodecFrame";
    public static final String FRAME_TYPE_SOFT = "SoftCodecFrame";
    public static final String FRAME_TYPE_SIMPLE = "OSSimpleFrame";


    public static final String COMPOSER_TYPE_FFMPEG = "FFmpegVideoComposer";
    public static final String COMPOSER_TYPE_HARD = "HardVideoComposer";


    /**
     * Frame and codec roles on the grabbing side, parallel to recorder_frame and recorder_codec.
     */
    public static final String GRABBER_FRAME_NAME = "grabber_frame";
    public static final String GRABBER_CODEC_NAME = "grabber_codec";


    public static final String EDITOR_MUXER_NAME = "editor_muxer";

}
