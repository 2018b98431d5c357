/*
 * Filled for UPLOADLOG commands with start and end times read from the top-level object, 0 when
 * absent.
 */
package com.common.gmacs.parse.command;

import org.json.JSONObject;

public class UploadLogCommand extends Command {
    public long start_time; // 从什么时候开始
    public long end_time; // 到什么时候结束

    @Override
    public void parseData(JSONObject object) {
        start_time = object.optLong("start_time");
        end_time = object.optLong("end_time");
    }
}
