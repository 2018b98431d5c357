package com.zenvelor.pusherwrapper.sessionlive.capture;

/**
 *  base audio video capture , use to control camera and mic
 */
public interface IAVCapture {

    /**
     * init camera or mic
     */
    void init();

    /**
     * open camera or mic
     */
    void open();

    /**
     * close camera or mic
     */
    void close();

    /**
     * release camera or mic
     */
    void release();

}
