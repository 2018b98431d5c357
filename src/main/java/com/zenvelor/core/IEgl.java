/*
 * EGL helper that reads back pixels at a size and rotation.
 */
package com.zenvelor.core;

public interface IEgl {
    void release();

    byte[] readPixels(int width, int height, int degree);
}
