/*
 * Parses a workbench message from JSON into a text plus the version, update time and count that
 * the AbsJobVersionMessageVO base reads through the overridden getters. getType always returns 13
 * for this kind.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class TaskWorkbenchVo extends AbsJobVersionMessageVO implements Serializable {

    public String text;

    private String vVersion;
    private long vUpdateTime;
    private String vCount;

    public static TaskWorkbenchVo parse(JSONObject jsonObject) {
        // The object is built before the checks, but a null input and an empty JSON object both
        // return null rather than an empty instance.
        TaskWorkbenchVo vo = new TaskWorkbenchVo();
        if (jsonObject == null) {
            return null;
        }
        // If anything in the try throws, the catch returns the vo as filled so far; fields not yet
        // set stay null or 0 instead of the defaults below.
        try {
            if (jsonObject.length() == 0) {
                return null;
            }

            if (jsonObject.has("text")) {
                vo.text = jsonObject.getString("text");
            }

            // Missing keys fall back to an empty version, update time 0 and count "0".
            vo.vVersion = jsonObject.optString("vVersion", "");
            vo.vUpdateTime = jsonObject.optLong("vUpdateTime", 0);
            vo.vCount = jsonObject.optString("vCount", "0");

        } catch (Exception e) {
            e.printStackTrace();
            return vo;
        }


        return vo;
    }


    @Override
    protected String getVVersion() {
        return vVersion;
    }

    @Override
    public long getVUpdateTime() {
        return vUpdateTime;
    }


    @Override
    public String getVCount() {
        return vCount;
    }

    @Override
    public int getType() {
        return 13;
    }
}
