package com.dortefen.bangjob.common.im.msg.normal;

/**
 * Voice message: the uploaded url, the local recording (when this device made it) and the length
 * in seconds.
 */
public class NormalAudioMessage extends NormalMessage {

    /**
     * Null until the recording is uploaded.
     */
    private String voiceUrl;
    /**
     * Null for a voice message this device did not record.
     */
    private String voiceLocalPath;
    /**
     * Seconds; 0 when never set.
     */
    private int voiceTime;

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceLocalPath() {
        return voiceLocalPath;
    }

    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }
}
