/*
 * Thin holder around an audio recorder that EntityGeneratorProtocol builds by name, forwarding
 * start, stop and release to it.
 */
package com.zenvelor.editor;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IAudioRecord;
import com.zenvelor.core.IAudioRecordListener;

public class EditorAudioRecord {

    public static final String AUDIORECORDD_NAME = "AudioRecord";

    public static int ERROR_CODE_AUDIO_RECORD_INIT = 1;

    private IAudioRecord audioRecord;

    /**
     * A failure while creating or initialising the recorder is reported to the listener with
     * ERROR_CODE_AUDIO_RECORD_INIT instead of being thrown. This includes a null result, which
     * makes init() throw.
     */
    public EditorAudioRecord(IAudioRecordListener listener) {
        try {
            audioRecord = EntityGeneratorProtocol.generateEntity(AUDIORECORDD_NAME,
                    new Object[]{listener});
            audioRecord.init();
        } catch (Exception e) {
            listener.onAudioRecordError(ERROR_CODE_AUDIO_RECORD_INIT,e.getMessage());
        }
    }

    public void start(){
        if (audioRecord != null){
            audioRecord.start();
        }
    }

    public void stop(){
        if (audioRecord != null){
            audioRecord.stop();
        }
    }

    /**
     * Clearing the field turns later start, stop and release calls into no-ops.
     */
    public void release(){
        if (audioRecord != null){
            audioRecord.release();
            audioRecord = null;
        }
    }
}
