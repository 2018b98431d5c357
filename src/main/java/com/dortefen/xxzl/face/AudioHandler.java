package com.dortefen.xxzl.face;

import android.media.MediaRecorder;

import com.dortefen.bangjob.permission.LogProxy;

import java.io.File;
import java.io.IOException;

/**
 * When asked to record, records the microphone from the first frame with a face to the end of the
 * run, into a file that the session names as its recording.
 */
public class AudioHandler extends FaceResultHandler {

    public static class Factory implements HandlerFactory {
        public final boolean record;

        public Factory(boolean record) {
            this.record = record;
        }

        @Override
        public FaceResultHandler create(FaceActivity activity) throws IOException {
            File file = record ? File.createTempFile("xxzl_face", ".3gp", activity.getCacheDir()) : null;
            return new AudioHandler(record, file);
        }
    }

    public final File file;
    private MediaRecorder recorder;

    public AudioHandler(boolean record, File file) {
        super(record);
        this.file = file;
    }

    @Override
    public void onResult(Object o) {
        if (o instanceof AuditResult) {
            if (recorder != null) {
                try {
                    recorder.stop();
                    FaceSession.setVideo(file.getAbsolutePath());
                } catch (RuntimeException e) {
                    LogProxy.e("Face", "audio: " + e.getMessage());
                }
                recorder.release();
                recorder = null;
            }
        } else if (recorder == null && file != null) {
            try {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(file.getAbsolutePath());
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                LogProxy.e("Face", "audio: " + e.getMessage());
            }
        }
        forward(o);
    }
}
