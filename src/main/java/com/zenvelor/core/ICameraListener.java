/*
 * Camera callbacks: preview frames as bytes with size, rotation in degrees and facing, plus
 * results of open, close, preview, switch, focus and photo actions, chosen sizes, errors and flash
 * changes.
 */
package com.zenvelor.core;

public interface ICameraListener {
    void onPreviewFrame(byte[] data, int w, int h, int degress, boolean isFront);

    void onGetCameraOptimalSize(int width, int height);

    void onCameraOpened(boolean success);

    void onCameraClosed(boolean success);

    void onCameraPreOpen();

    void onCameraPreviewed(boolean success);

    void onCameraSwitched(boolean success);

    void onTakenPhoto(byte[] data, int size);

    void onAutoFocus(boolean success);

    void onPreviewSizeConfirmed(int width, int height, int degree);

    void onError(int errorCode, String errorMsg);

    void onFlashOpened();

    void onFlashClosed();
}
