package com.zenvelor.core;

/**
 * Marks a recorded video file with an encryption id; made by the "VideoEncryption" entity
 * generator.
 */
public interface IVideoEncryption {
    void initEncipher();

    /**
     * The result tells whether the file at path was marked with encryptionId.
     */
    boolean videoEncryption(String path, String encryptionId);

    void releaseEncipher();
}
