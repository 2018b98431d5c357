/*
 * Integer codes for the six report kinds, each normal kind followed by its error kind.
 */
package com.zenvelor.report.network;

public interface PostType {
    static final int RECORDER = 1;
    static final int RECORDER_ERROR = 2;
    static final int EDITOR = 3;
    static final int EDITOR_ERROR = 4;
    static final int TRANSCODE = 5;
    static final int TRANSCODE_ERROR = 6;
}
