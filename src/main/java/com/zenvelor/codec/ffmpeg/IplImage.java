/*
 * Owns a native image allocation that releaseNativeAllocation frees, or finalize at collection.
 * Calling Frame.loadLibrary first initializes Frame, whose static block loads the same libraries.
 */
package com.zenvelor.codec.ffmpeg;

public class IplImage {

    private int nativeId = -1;

    public IplImage() {
        nativeAllocate();
    }

    public synchronized void releaseNativeAllocation() {
        if(hasNativeAllocation()) {
            nativeDeallocate();
            nativeId = -1;
        }
    }

    public synchronized boolean hasNativeAllocation() {
        return nativeId != -1;
    }

    protected void finalize() throws Throwable {
        super.finalize();
        releaseNativeAllocation();
    }

    private native boolean nativeAllocate();
    private native boolean nativeDeallocate();

    static {
        Frame.loadLibrary();
    }
}
