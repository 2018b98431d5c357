/*
 * Registers factories for the FFmpeg-backed video composer, recorder, grabber and frame with
 * EntityGeneratorProtocol, each under a fixed name, so callers can create these objects by name
 * through the protocol instead of by constructor.
 */
package com.zenvelor.codec;

import com.zenvelor.codec.ffmpeg.FFmpegGrabber;
import com.zenvelor.codec.ffmpeg.FFmpegRecorder;
import com.zenvelor.codec.ffmpeg.FFmpegVideoComposer;
import com.zenvelor.codec.ffmpeg.Frame;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IUnProguard;

public class FFMpegCodecGeneratorRegister implements IUnProguard {
    public static void register() {
        // All four registrations share one try block, so an exception from any one of them skips
        // every registration after it and is only printed.
        try {
            EntityGeneratorProtocol.registerGenerator(FFmpegVideoComposer.NAME, new FFmpegVideoComposer.EntityGenerator());
            EntityGeneratorProtocol.registerGenerator("FFmpegRecorder", new FFmpegRecorder.EntityGenerator());
            EntityGeneratorProtocol.registerGenerator("FFmpegGrabber", new FFmpegGrabber.EntityGenerator());
            EntityGeneratorProtocol.registerGenerator("FFmpegFrame", new Frame.EntityGenerator());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
