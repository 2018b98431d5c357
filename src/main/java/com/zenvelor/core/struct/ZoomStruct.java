/*
 * An int zoom level together with a stopped flag.
 */
package com.zenvelor.core.struct;

public class ZoomStruct {
    public boolean isStopped;
    public int zoomValue;
}
