/*
 * Two millisecond timestamps, one for vessel creation and one for init success.
 */
package com.dortefen.zp.dataanalysis.data;

public class WebRenderData {

    /**
     * -1 marks a timestamp that was never recorded; both fields start at it.
     */
    private static final long DEFAULT_ERROR_TS = -1;

    public long vesCreateTs;
    public long vesInitSuccessTs;

    public WebRenderData() {
        this.vesCreateTs = DEFAULT_ERROR_TS;
        this.vesInitSuccessTs = DEFAULT_ERROR_TS;
    }

    @Override
    public String toString() {
        return "WebRenderData{" +
                "vesCreateTs=" + vesCreateTs +
                ", vesInitSuccessTs=" + vesInitSuccessTs +
                '}';
    }
}
