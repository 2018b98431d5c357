/*
 * Face tracking contract: image data goes in through inputData. Getters return key points, eye,
 * brow and nose measures, and head pose angles, and most of them take a float array argument.
 */
package com.zenvelor.core;

public interface IFace {
    /**
     * 输入接口
     */
    void inputData(byte[] data, int width, int height);

    void setImageMode(int mode);

    void setActive(boolean isActive);

    void release();

    /**
     * 获得输出点
     */
    float[] getFaceKeyPoints();

    float[] getFaceLiteKeyPoints(float[] samplePoints);

    float[] getEyebrowCenter(float[] sampleMatrix);

    float[] getEyesKeyPoints(float[] sampleMatrix);

    float[] getLeftEyes(float[] sampleMatrix);

    float[] getRightEyes(float[] sampleMatrix);

    float[] getLeftEyesLimit(float[] sampleMatrix);

    float[] getRightEyesLimit(float[] sampleMatrix);

    float getLeftEyesRatio(float[] sampleMatrix);

    float getRightEyesRatio(float[] sampleMatrix);

    float getEyesDistance(float[] sampleMatrix);

    float[] getNose(float[] sampleMatrix);

    float getFaceAngle(float[] sampleMatrix);

    /**
     * Head pose is split into three separate angles.
     */
    float getPitch();
    float getYaw();
    float getRoll();

    void discard();
}
