package com.zenvelor.encryptscheme;

/**
 * What a live stream url is signed with: its channel, the encryption type ("0" for the channel
 * alone), the user id and key of the signature, and how many signatures were made.
 */
public class LiveEncryptionData {
    private String channelId;
    /**
     * "0" unless set otherwise.
     */
    private String encryptType = "0";
    private String id;
    private String encryptKey;
    /**
     * Starts at 0 and changes only through setCount.
     */
    private int count;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
