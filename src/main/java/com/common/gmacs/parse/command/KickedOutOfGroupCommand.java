/*
 * Filled for OUTGROUPNOTICE commands from the nested "data" object and read through getters: who
 * acted, which group, the operation type and a text.
 */
package com.common.gmacs.parse.command;

import org.json.JSONObject;

public class KickedOutOfGroupCommand extends Command {

    private String operatorName;
    private String operatorId;
    private int operatorSource;
    private String operatedGroupId;
    private int operatedGroupSource;
    private int operationType;
    private String text;

    @Override
    public void parseData(JSONObject object) {
        JSONObject dataJson = object.optJSONObject("data");
        if (dataJson != null) {
            operatorName = dataJson.optString("op_name");
            operatorId = dataJson.optString("op_id");
            operatorSource = dataJson.optInt("op_source");
            operatedGroupId = dataJson.optString("g_id");
            operatedGroupSource = dataJson.optInt("g_source");
            // Without "data", or without "type", this stays 0, so both isGroupDissolved and
            // isQuitBySelf return false.
            operationType = dataJson.optInt("type");
            text = dataJson.optString("text");
        }
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public int getOperatorSource() {
        return operatorSource;
    }

    public String getOperatedGroupId() {
        return operatedGroupId;
    }

    public int getOperatedGroupSource() {
        return operatedGroupSource;
    }

    /**
     * Type 1 is reported here and type 2 by isQuitBySelf; any other value matches neither.
     */
    public boolean isGroupDissolved() {
        return 1 == operationType;
    }

    public boolean isQuitBySelf() {
        return 2 == operationType;
    }

    public String getText() {
        return text;
    }
}
