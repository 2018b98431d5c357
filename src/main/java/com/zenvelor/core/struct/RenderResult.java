/*
 * Outcome of one render call: a result code from the constants below with a message, the fbo
 * value, the render context, and the frame and music segments in insertion order.
 */
package com.zenvelor.core.struct;

import java.util.LinkedHashMap;

public class RenderResult {
    public static final int RESULT_ERROR = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_STATE_NOT_RENDERING = 2;
    public static final int RESULT_LENGTH_EXCEED = 3;

    public int fbo;
    public RenderContext renderContext;
    public LinkedHashMap<String, FrameSegment> frameSegments;
    public LinkedHashMap<String, FrameSegment> musicSegments;
    public int resultCode;
    public String resultMessage;
}
