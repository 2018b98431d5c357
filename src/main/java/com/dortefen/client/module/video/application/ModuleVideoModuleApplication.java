package com.dortefen.client.module.video.application;

import com.zenvelor.action.ActionGeneratorRegister;
import com.zenvelor.audio.AudioGeneratorRegister;
import com.zenvelor.codec.FFMpegCodecGeneratorRegister;
import com.zenvelor.editor.EditorCodecManager;
import com.zenvelor.recorder.RecorderCodecManager;
import com.zenvelor.timeline.TimelineGeneratorRegister;
import com.dortefen.client.framework.docker.ModuleApplication;

/**
 * The company video module's start: registers the codecs, timeline stages, effect actions and
 * audio filters that its recorder and editor use, as the company page's own video helper
 * (jobb's ZpBInfoHelper) does.
 */
public class ModuleVideoModuleApplication extends ModuleApplication {

    @Override
    public void onDockerCreate() {
        // The FFmpeg codec generators are registered first; the recorder and editor managers are
        // then each registered before their current codec type is set to FFMPEG.
        FFMpegCodecGeneratorRegister.register();
        RecorderCodecManager.register();
        RecorderCodecManager.setCurrentCodecType(RecorderCodecManager.CodecType.FFMPEG);
        EditorCodecManager.register();
        EditorCodecManager.setCurrentCodecType(EditorCodecManager.CodecType.FFMPEG);
        TimelineGeneratorRegister.register();
        ActionGeneratorRegister.register();
        AudioGeneratorRegister.register();
    }

    /**
     * Nothing registered on create is undone here.
     */
    @Override
    public void onDockerDestory() {

    }
}
