/*
 * Chooses which recorder implementation family is used and builds frames, recorders and video
 * composers for it through EntityGeneratorProtocol. register() installs generators under the keys
 * recorder_codec, recorder_frame, recorder_muxer and recorder_composer, and the public factory
 * methods look up those keys, so they depend on register() having run. Each generator reads the
 * shared static currentCodecType on every call and uses it to pick a concrete class name for the
 * protocol to build. Because the type is read per call rather than at registration,
 * setCurrentCodecType changes what later factory calls produce without registering again.
 */
package com.zenvelor.recorder;

import android.os.Build;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IUnProguard;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.core.recorder.BaseVideoComposer;
import com.zenvelor.core.recorder.IRecorderMuxerApi;
import com.zenvelor.core.util.LogUtils;

public class RecorderCodecManager {

    /**
     * Implementation families; each maps to recorder, frame and composer class names in the
     * switches below, and FFMPEG also serves as the default branch.
     */
    public enum CodecType {
        FFMPEG,
        SIMPLE,
        SOFT,
        HARD
    }

    /**
     * Shared by every generator and read on each creation call; it starts as FFMPEG, so FFmpeg
     * classes are chosen until setCurrentCodecType is called.
     */
    private static CodecType currentCodecType = CodecType.FFMPEG;
    private static boolean registered = false;

    public static void register() {
        CodecGeneratorRegister.register();
        // Set even when a registration inside CodecGeneratorRegister throws, because that
        // exception is caught and only printed there.
        registered = true;
    }

    /**
     * Reports only that register() was called, not that all four generators were actually
     * installed.
     */
    public static boolean isRegisted() {
        return registered;
    }

    /**
     * Returns the type actually stored so callers can see the fallback; e.g. HARD requested on API
     * 17 stores and returns FFMPEG. A null argument is stored as is, and the later switch
     * statements on it then throw NullPointerException.
     */
    public static CodecType setCurrentCodecType(CodecType codecType) {
        // HARD 只支持 18及以上版本， 否则走 FFMPEG
        if (codecType == CodecType.HARD
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            currentCodecType = CodecType.FFMPEG;
        } else {
            currentCodecType = codecType;
        }
        LogUtils.d("RecorderCodecManager", "set codecType = " + currentCodecType);
        return currentCodecType;
    }

    public static CodecType getCurrentCodecType() {
        return currentCodecType;
    }

    /**
     * Gives the recorder class name that the muxer generator builds for the current type, with
     * FFMPEG reached through the default branch; it reads the type only and does not check
     * registration.
     */
    public static String getCurrentMuxerName() {
        String muxerName = "";
        switch (currentCodecType) {
            case HARD:
                muxerName = "HardRecorder";
                break;
            case SOFT:
                muxerName = "SoftRecorder";
                break;
            case SIMPLE:
                muxerName = "SimpleRecorder";
                break;
            default:
                muxerName = "FFmpegRecorder";
                break;
        }
        return muxerName;
    }

    /**
     * Gives the frame class name for the current type, with FFMPEG again reached through the
     * default branch.
     */
    public static String getCurrentFrameName() {
        String frameName = "";
        switch (currentCodecType) {
            case HARD:
                frameName = "HardCodecFrame";
                break;
            case SOFT:
                frameName = "SoftCodecFrame";
                break;
            case SIMPLE:
                frameName = "OSSimpleFrame";
                break;
            default:
                frameName = "FFmpegFrame";
                break;
        }
        return frameName;
    }

    //// 注册生成器后，所有对象由此类生成使用

    public static BaseFrame getFrame() throws Exception {
        // Passes a one-element array holding null, so the frame generator's param[0] instanceof
        // BaseFrame test fails and a fresh frame is returned without copying.
        return EntityGeneratorProtocol.getGenerator("recorder_frame").generateEntity(
                new Object[]{null});
    }

    public static BaseFrame getFrame(BaseFrame correct) throws Exception {
        // Builds a frame of the current type and copies correct into it with copyFrame(original,
        // true); a null correct behaves like getFrame(), because null fails the instanceof test.
        return EntityGeneratorProtocol.getGenerator("recorder_frame").generateEntity(
                new Object[]{correct});
    }

    public static int getCurrentAudioType() throws Exception {
        // Goes through the muxer generator's invokeStaticMethod, which forwards
        // getSupportAudioType to the generator registered under the current recorder class name;
        // the Integer result is unboxed on return.
        Integer supportAudioType = EntityGeneratorProtocol.getGenerator("recorder_muxer")
                .invokeStaticMethod("getSupportAudioType", null);
        return supportAudioType;
    }

    //// 根据当前类型返回 composer 实体
    public static BaseVideoComposer getComposer(String[] videoPaths,
                                                String outputFile, int fps) throws Exception {
        // Arguments are passed unchanged in the order videoPaths, outputFile, fps; for SIMPLE and
        // SOFT the generator throws CodeMessageException instead of returning a composer.
        return EntityGeneratorProtocol.getGenerator("recorder_composer")
                .generateEntity(new Object[]{videoPaths, outputFile, fps});
    }

    //// 根据当前类型返回 muxer 实体
    public static IRecorderMuxerApi getRecorder(BaseRecorder.InfoEvents infoEvents,
                                                BaseRecorder.ErrorEvents errorEvents, String path, int w, int h,
                                                int bitrate, int fps, int sampleRate, int channelType,
                                                int audioBitRate, int videoBitRate, int iFrame,
                                                int audioType, int rotateValue, int recordType) throws Exception {
        // The fifteen arguments are boxed into an Object array in the listed order and passed
        // unchanged to the concrete recorder, so their positions, not their names, decide what the
        // recorder receives.
        return EntityGeneratorProtocol.getGenerator("recorder_muxer")
                .generateEntity(
                        new Object[]{infoEvents, errorEvents, path, w, h, bitrate, fps, sampleRate, channelType,
                                audioBitRate, videoBitRate, iFrame, audioType, rotateValue, recordType});
    }

    /**
     * Turns a null entity into a CodeMessageException whose message names className, so callers
     * get an exception rather than a null result. The second test rejects HARD below API 18 even
     * when an entity exists; setCurrentCodecType already avoids storing that state.
     */
    private static void checkGenerator(Object entity, String className)
            throws CodeMessageException {
        if (entity == null) {
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_CODEC_MANAGER_ERROR,
                    "未找到" + className + "注册信息，请检查是否调用了对应类型注册器");
        }

        if (getCurrentCodecType() == CodecType.HARD
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_CODEC_MANAGER_ERROR,
                    "Android OS 小于 JELLY_BEAN（18），不支持硬编码");
        }
    }

    static class CodecGeneratorRegister implements IUnProguard {

        static void register() {
            // The four registrations run in sequence, so an exception from one skips those after
            // it.
            try {
                EntityGeneratorProtocol.registerGenerator("recorder_codec",
                        new MediaCodecEntityGenerator());
                EntityGeneratorProtocol.registerGenerator("recorder_frame",
                        new FrameEntityGenerator());
                EntityGeneratorProtocol.registerGenerator("recorder_muxer",
                        new MuxerEntityGenerator());
                EntityGeneratorProtocol.registerGenerator("recorder_composer",
                        new ComposerEntityGenerator());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports whether the current type uses hardware codecs: generateEntity ignores its parameters
     * and yields Boolean true only for HARD, false for every other type.
     */
    private static class MediaCodecEntityGenerator
            implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] param) {
            Boolean retValue = false;
            switch (currentCodecType) {
                case HARD:
                    retValue = true;
                    break;
                default:
                    break;
            }
            return (ENTITY) retValue;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] param) {
            // No static methods are supported here; every name yields null.
            Object retValue = null;
            return (RESULT) retValue;
        }
    }

    /**
     * Creates each frame with no constructor arguments and afterwards copies param[0] into it when
     * that element is a BaseFrame.
     */
    private static class FrameEntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] param) throws Exception {
            BaseFrame frame = null;
            switch (currentCodecType) {
                case HARD:
                    frame = createHardFrame(param);
                    break;
                case SIMPLE:
                    break;
                case SOFT:
                    frame = createSoftFrame(param);
                    break;
                case FFMPEG:
                default:
                    frame = createFFmpegFrame(param);
                    break;
            }
            return (ENTITY) frame;
        }

        private BaseFrame createHardFrame(Object[] param) throws Exception {
            BaseFrame frame = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                frame = (BaseFrame) EntityGeneratorProtocol.generateEntity("HardCodecFrame", null);
                // The copy happens only when creation succeeded and the caller supplied a frame;
                // with getFrame()'s {null} array no copy is made.
                if (frame != null && param != null && param.length >= 1
                        && param[0] instanceof BaseFrame) {
                    BaseFrame original = (BaseFrame) param[0];
                    frame.copyFrame(original, true);
                }
            } else {
                // Below API 18 the frame comes from the FFmpeg path, which has already run its own
                // null check under the FFmpegFrame name.
                frame = createFFmpegFrame(param);
            }
            checkGenerator(frame, "HardCodecFrame");
            return frame;
        }

        private BaseFrame createFFmpegFrame(Object[] param) throws Exception {
            BaseFrame frame = (BaseFrame) EntityGeneratorProtocol.generateEntity("FFmpegFrame",
                    null);
            if (frame != null && param != null && param.length >= 1
                    && param[0] instanceof BaseFrame) {
                BaseFrame original = (BaseFrame) param[0];
                frame.copyFrame(original, true);
            }
            // The check runs after the copy attempt, so a null frame skips copying and then throws
            // here.
            checkGenerator(frame, "FFmpegFrame");
            return frame;
        }

        private BaseFrame createSoftFrame(Object[] param) throws Exception {
            BaseFrame frame = (BaseFrame) EntityGeneratorProtocol.generateEntity("SoftCodecFrame",
                    null);
            if (frame != null && param != null && param.length >= 1
                    && param[0] instanceof BaseFrame) {
                BaseFrame original = (BaseFrame) param[0];
                frame.copyFrame(original, true);
            }
            checkGenerator(frame, "SoftCodecFrame");
            return frame;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] param) throws Exception {
            return null;
        }
    }

    /**
     * Unlike frames, recorders receive the caller's full parameter array at construction, so the
     * order set by getRecorder reaches the concrete class intact.
     */
    private static class MuxerEntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] param) throws Exception {
            IRecorderMuxerApi recorder = null;
            switch (currentCodecType) {
                case HARD:
                    recorder = createHardRecorder(param);
                    break;
                case SOFT:
                    recorder = createSoftRecorder(param);
                    break;
                case SIMPLE:
                    recorder = createSimpleRecorder(param);
                    break;
                case FFMPEG:
                default:
                    recorder = createFFmpegRecorder(param);
                    break;
            }
            return (ENTITY) recorder;
        }

        private IRecorderMuxerApi createHardRecorder(Object[] param) throws Exception {
            IRecorderMuxerApi recorder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                recorder = (IRecorderMuxerApi) EntityGeneratorProtocol
                        .generateEntity("HardRecorder", param);
            } else {
                // Below API 18 an FFmpeg recorder is built instead; it is null-checked as
                // FFmpegRecorder first and then again here under the HardRecorder name.
                recorder = createFFmpegRecorder(param);
            }
            checkGenerator(recorder, "HardRecorder");
            return recorder;
        }

        private IRecorderMuxerApi createSoftRecorder(Object[] param) throws Exception {
            IRecorderMuxerApi recorder;
            recorder = (IRecorderMuxerApi) EntityGeneratorProtocol.generateEntity("SoftRecorder",
                    param);
            checkGenerator(recorder, "SoftRecorder");
            return recorder;
        }

        private IRecorderMuxerApi createSimpleRecorder(Object[] param) throws Exception {
            IRecorderMuxerApi recorder;
            recorder = (IRecorderMuxerApi) EntityGeneratorProtocol.generateEntity("SimpleRecorder",
                    param);
            checkGenerator(recorder, "SimpleRecorder");
            return recorder;
        }

        private IRecorderMuxerApi createFFmpegRecorder(Object[] param) throws Exception {
            IRecorderMuxerApi recorder;
            recorder = (IRecorderMuxerApi) EntityGeneratorProtocol.generateEntity("FFmpegRecorder",
                    param);
            checkGenerator(recorder, "FFmpegRecorder");
            return recorder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] param)
                throws Exception {
            // Only getSupportAudioType is handled, and any other name returns null. The lookup
            // follows generateEntity's choice, including the FFmpeg fallback for HARD below API
            // 18, so the reported audio type belongs to the recorder that would be built.
            if ("getSupportAudioType".equals(methodName)) {
                EntityGeneratorProtocol.EntityGenerator generator = null;
                switch (currentCodecType) {
                    case HARD:
                        generator = EntityGeneratorProtocol
                                .getGenerator(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                                        ? "HardRecorder" : "FFmpegRecorder");
                        break;
                    case SOFT:
                        generator = EntityGeneratorProtocol.getGenerator("SoftRecorder");
                        break;
                    case SIMPLE:
                        generator = EntityGeneratorProtocol.getGenerator("SimpleRecorder");
                        break;
                    case FFMPEG:
                        generator = EntityGeneratorProtocol.getGenerator("FFmpegRecorder");
                        break;
                    default:
                        generator = EntityGeneratorProtocol.getGenerator("FFmpegRecorder");
                        break;
                }
                // Here the error message names the codec type, e.g. HARD, rather than a class
                // name.
                checkGenerator(generator, String.valueOf(currentCodecType));
                // The caller's param array is not forwarded; the concrete generator always
                // receives null arguments.
                Object retValue = generator.invokeStaticMethod(methodName, null);
                return (RESULT) retValue;
            }
            return null;
        }
    }

    /**
     * SIMPLE and SOFT have no composer and throw at once; HARD and FFMPEG build one from the
     * caller's array of video paths, output file and fps.
     */
    private static class ComposerEntityGenerator
            implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] param) throws Exception {
            BaseVideoComposer composer = null;
            switch (currentCodecType) {
                case HARD:
                    composer = createHardComposer(param);
                    break;
                case SIMPLE:
                    throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_CODEC_MANAGER_ERROR,
                            "SIMPLE 类型不提供Composer合成器");
                case SOFT:
                    throw new CodeMessageException(RecorderErrorConstant.ERROR_CODE_CODEC_MANAGER_ERROR,
                            "SOFT 类型不提供Composer合成器");
                case FFMPEG:
                default:
                    composer = createFFmpegComposer(param);
                    break;
            }
            return (ENTITY) composer;
        }

        private BaseVideoComposer createHardComposer(Object[] param) throws Exception {
            BaseVideoComposer composer = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                composer = (BaseVideoComposer) EntityGeneratorProtocol
                        .generateEntity("HardVideoComposer", param);
            } else {
                // HARD below API 18 gets an FFmpeg composer, which is null-checked as
                // FFmpegVideoComposer before the HardVideoComposer check below.
                composer = createFFmpegComposer(param);
            }
            checkGenerator(composer, "HardVideoComposer");
            return composer;
        }

        private BaseVideoComposer createFFmpegComposer(Object[] param) throws Exception {
            BaseVideoComposer composer;
            composer = (BaseVideoComposer) EntityGeneratorProtocol
                    .generateEntity("FFmpegVideoComposer", param);
            checkGenerator(composer, "FFmpegVideoComposer");
            return composer;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] param)
                throws Exception {
            // Composers expose no static methods through this generator; every call returns null.
            return null;
        }
    }
}
