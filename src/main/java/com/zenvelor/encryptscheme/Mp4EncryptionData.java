package com.zenvelor.encryptscheme;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * What a protected video url is signed with: its token, the encryption type ("0" for the token
 * alone), the id and key of the signature, the version, and how often it may be played (-1 for no
 * limit) against how often it was.
 */
public class Mp4EncryptionData {
    private String token;
    private String encryptType = "0";
    private String id;
    private String encryptKey;
    private String version;
    /**
     * -1 means no limit. playCount is counted separately, and nothing here compares the two.
     */
    private int count = -1;
    /**
     * Atomic, so plays counted on different threads each get their own number.
     */
    private final AtomicInteger playCount = new AtomicInteger();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPlayCount() {
        return playCount.get();
    }

    /** Counts one more signed play and gives the new count. */
    public int increaseAndGet() {
        return playCount.incrementAndGet();
    }
}
