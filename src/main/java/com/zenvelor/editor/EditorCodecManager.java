/*
 * Chooses between MediaCodec and FFmpeg implementations of grabbers, frames and muxers at the
 * moment each one is created. register() adds four generators to EntityGeneratorProtocol under
 * string keys. The static factory methods fetch a generator by key and hand it an Object[] of
 * arguments, and each generator reads the shared static codecType to pick which named entity to
 * build. Because codecType is read on every call, changing it affects only objects created
 * afterwards, and a missing entity surfaces as a CodeMessageException from checkGenerated.
 */
package com.zenvelor.editor;

import android.os.Build;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IGrabber;
import com.zenvelor.core.IUnProguard;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.recorder.IEditorMuxerApi;
import com.zenvelor.core.util.LogUtils;

public class EditorCodecManager {

    /**
     * Shared by all generators; it is FFMPEG until setCurrentCodecType changes it.
     */
    private static CodecType codecType = CodecType.FFMPEG;

    public static void register() {
        CodecGeneratorRegister.register();
    }

    /**
     * A request for MEDIACODEC below API 21 (LOLLIPOP) is replaced with FFMPEG; for example, on
     * API 19 it logs and stores FFMPEG.
     */
    public static void setCurrentCodecType(CodecType codecType) {
        if (codecType == CodecType.MEDIACODEC && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            EditorCodecManager.codecType = CodecType.FFMPEG;
        } else {
            EditorCodecManager.codecType = codecType;
        }
        LogUtils.d("EditorCodecManager","set codecType="+EditorCodecManager.codecType);
    }

    public static CodecType getCurrentCodecType() {
        return codecType;
    }

    /**
     * Looks up the generator that register() added under "grabber" and passes only the key. Which
     * grabber type is built depends on codecType at this moment.
     */
    public static IGrabber getGrabber(String key) throws Exception {
        EntityGeneratorProtocol.EntityGenerator entityGenerator =
                EntityGeneratorProtocol.getGenerator("grabber");
        return entityGenerator.generateEntity(new Object[]{key});
    }

    /**
     * Same lookup, with the arguments in the order key, vcodec, acodec, acceptAudio, syncSeek,
     * which reach the generated grabber unchanged.
     */
    public static IGrabber getGrabber(String key, int vcodec, int acodec, boolean acceptAudio, boolean syncSeek) throws Exception {
        EntityGeneratorProtocol.EntityGenerator entityGenerator =
                EntityGeneratorProtocol.getGenerator("grabber");
        return entityGenerator.generateEntity(new Object[]{key, vcodec, acodec, acceptAudio, syncSeek});
    }

    /**
     * Passes a one-element array holding null, so a MediaCodec frame is created empty and copied
     * from nothing.
     */
    public static BaseFrame getFrame() throws Exception {
        EntityGeneratorProtocol.EntityGenerator entityGenerator =
                EntityGeneratorProtocol.getGenerator("grabber_frame");
        return entityGenerator.generateEntity(new Object[]{null});
    }

    /**
     * With MEDIACODEC the new frame copies the given one; with FFMPEG the array is handed to the
     * FFmpegFrame entity unchanged.
     */
    public static BaseFrame getFrame(BaseFrame frame) throws Exception {
        EntityGeneratorProtocol.EntityGenerator entityGenerator =
                EntityGeneratorProtocol.getGenerator("grabber_frame");
        return entityGenerator.generateEntity(new Object[]{frame});
    }

    /**
     * Packs the arguments into a 17-slot array whose positions must match what the registered
     * muxer entity expects. Indices 0, 1 and 12 to 14 are null, filename is at 2, w and h are at 3
     * and 4, and the audio and video flags come last.
     */
    public static IEditorMuxerApi getRecorder(String filename, int w, int h, int fps, int vcodec,
                                              int sampleRate, int bitRate, int channel, int vGOP,
                                              int crf, boolean accpetAudio, boolean hasVideo) throws Exception {
        EntityGeneratorProtocol.EntityGenerator entityGenerator =
                EntityGeneratorProtocol.getGenerator("editor_muxer");
        IEditorMuxerApi mediaRecorder = entityGenerator.generateEntity(new Object[]
                {null, null, filename, w, h, fps, vcodec, sampleRate, bitRate, channel, vGOP, crf, null, null, null,
                        accpetAudio,hasVideo});
        return mediaRecorder;
    }

    static class CodecGeneratorRegister implements IUnProguard {
        /**
         * All registrations share one try, so an exception on one key skips the keys after it and
         * is only printed.
         */
        static void register() {
            try {
                EntityGeneratorProtocol.registerGenerator("grabber_codec", new MediaCodecEntityGenerator());
                EntityGeneratorProtocol.registerGenerator("grabber_frame", new FrameEntityGenerator());
                EntityGeneratorProtocol.registerGenerator("editor_muxer", new IMuxerEntityGenerator());
                EntityGeneratorProtocol.registerGenerator("grabber", new IGrabberEntityGenerator());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Answers only whether MEDIACODEC is currently selected, as a Boolean, ignoring its params;
     * its static-method hook returns null.
     */
    private static class MediaCodecEntityGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] params) {
            return null;
        }

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] params) {
            Boolean value = false;
            switch (codecType) {
                case MEDIACODEC:
                    value = true;
                    break;
                case FFMPEG:
                    break;
            }
            return (ENTITY) value;
        }
    }

    private static class FrameEntityGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] params) throws Exception {
            return null;
        }

        /**
         * Builds a BaseFrame of the type codecType names, with FFmpeg for any other value.
         */
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] params) throws Exception {
            BaseFrame frame = null;
            switch (codecType) {
                case MEDIACODEC:
                    frame = createMediaFrame(params);
                    break;
                case FFMPEG:
                    frame = createFFmpegFrame(params);
                    break;
                default:
                    frame = createFFmpegFrame(params);
                    break;
            }
            return (ENTITY) frame;
        }

        /**
         * The MediaFrame entity is created without arguments and then filled by copyFrame from
         * params[0], when that is a BaseFrame. Below API 21 an FFmpeg frame is built from the same
         * params instead.
         */
        private BaseFrame createMediaFrame(Object[] params) throws Exception {
            BaseFrame frame;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                frame = (BaseFrame) EntityGeneratorProtocol.generateEntity("MediaFrame", null);
                if (frame != null && params != null && params.length >= 1) {
                    if (params[0] instanceof BaseFrame) {
                        frame.copyFrame((BaseFrame) params[0], true);
                    }
                }
            } else {
                frame = createFFmpegFrame(params);
            }
            checkGenerated(frame, "MediaFrame");
            return frame;
        }

        private BaseFrame createFFmpegFrame(Object[] params) throws Exception {
            BaseFrame frame = (BaseFrame) EntityGeneratorProtocol.generateEntity("FFmpegFrame", params);
            checkGenerated(frame, "FFmpegFrame");
            return frame;
        }
    }

    private static class IMuxerEntityGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] params) throws Exception {
            return null;
        }

        /**
         * Same selection as for frames, with FFmpeg as the default for any other value.
         */
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] params) throws Exception {
            IEditorMuxerApi mediaRecorder = null;
            switch (codecType) {
                case MEDIACODEC:
                    mediaRecorder = createMediaRecorder(params);
                    break;
                case FFMPEG:
                    mediaRecorder = createFFmpegRecorder(params);
                    break;
                default:
                    mediaRecorder = createFFmpegRecorder(params);
                    break;
            }

            return (ENTITY) mediaRecorder;
        }

        /**
         * MediaRecorder needs API 18 (JELLY_BEAN_MR2) here, a lower bar than the API 21 used for
         * frames and grabbers. Below it the FFmpeg recorder is built instead, still checked under
         * the MediaRecorder name.
         */
        private IEditorMuxerApi createMediaRecorder(Object[] params) throws Exception {
            IEditorMuxerApi mediaRecorder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mediaRecorder = (IEditorMuxerApi) EntityGeneratorProtocol.generateEntity("MediaRecorder", params);
            } else {
                mediaRecorder = createFFmpegRecorder(params);
            }
            checkGenerated(mediaRecorder, "MediaRecorder");
            return mediaRecorder;
        }

        private IEditorMuxerApi createFFmpegRecorder(Object[] params) throws Exception {
            IEditorMuxerApi ffmpegRecorder = (IEditorMuxerApi) EntityGeneratorProtocol.generateEntity("FFmpegRecorder", params);
            checkGenerated(ffmpegRecorder, "FFmpegRecorder");
            return ffmpegRecorder;
        }
    }

    private static class IGrabberEntityGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] params) throws Exception {
            return null;
        }

        /**
         * Same selection again, producing an IGrabber from the params the factory methods packed.
         */
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] params) throws Exception {
            IGrabber grabber = null;
            switch (codecType) {
                case MEDIACODEC:
                    grabber = createMediaGrabber(params);
                    break;
                case FFMPEG:
                    grabber = createFFmpegGrabber(params);
                    break;
                default:
                    grabber = createFFmpegGrabber(params);
                    break;
            }
            return (ENTITY) grabber;
        }

        private IGrabber createFFmpegGrabber(Object[] params) throws Exception {
            IGrabber ffmpegGrabber = (IGrabber)
                    EntityGeneratorProtocol.generateEntity("FFmpegGrabber", params);
            checkGenerated(ffmpegGrabber, "FFmpegGrabber");
            return ffmpegGrabber;
        }

        /**
         * Below API 21 an FFmpeg grabber is returned even though MediaCodec was selected.
         */
        private IGrabber createMediaGrabber(Object[] params) throws Exception {
            IGrabber mediaGrabber;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaGrabber = (IGrabber) EntityGeneratorProtocol.generateEntity("MediaGrabber", params);
            } else {
                mediaGrabber = createFFmpegGrabber(params);
            }
            checkGenerated(mediaGrabber, "MediaGrabber");
            return mediaGrabber;
        }
    }

    /**
     * Throws ERROR_CODE_CODEC_MANAGER_ERROR when the registry returned nothing, which the message
     * attributes to a missing registration. It also throws when MEDIACODEC is selected below API
     * 21, where the message says MediaCodec decoding is not supported.
     */
    private static void checkGenerated(Object obj, String entityName) throws CodeMessageException {
        if (obj == null) {
            throw new CodeMessageException(EditorErrorConstant.ERROR_CODE_CODEC_MANAGER_ERROR, "未找到" +
                    entityName + "注册信息，请检查是否调用了对应类型注册器");
        } else if (codecType == CodecType.MEDIACODEC && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            throw new CodeMessageException(EditorErrorConstant.ERROR_CODE_CODEC_MANAGER_ERROR, "Android OS 小于 LOLLIPOP（21），不支持硬解码");
        }
    }

    /**
     * The two backends. MEDIACODEC needs API 21, and setCurrentCodecType falls back to FFMPEG
     * below that.
     */
    public enum CodecType {
        MEDIACODEC,
        FFMPEG
    }
}
