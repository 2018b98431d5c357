package com.dortefen.loginsdk.qr;

/** Handles the text of a scanned code that it supports (QR login authorisation). */
public interface ProtocolHandler {
    /**
     * False means the text is not this handler's to take.
     */
    boolean isSupportProtocol(String contents);

    void handleProtocol(String protocol, IQRCallback callback);
}
