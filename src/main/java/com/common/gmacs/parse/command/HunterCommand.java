/*
 * Filled for UPLOADAUDIT commands from the nested "data" object. It holds sender and receiver ids
 * and sources, a file name, a send type, a result code with its "desc" text and a commit time.
 */
package com.common.gmacs.parse.command;

import org.json.JSONObject;

public class HunterCommand extends Command {
    public String senderId;
    /**
     * The -1 defaults remain only when "data" is absent; a present "data" lacking the key gives 0.
     */
    public int senderSource = -1;
    public String toId;
    public int toSource = -1;
    public String wosFileName;
    public String sendType;
    public int errorCode;
    public String errorMessage;
    public long commitTime;

    @Override
    public void parseData(JSONObject object) {
        JSONObject dataJson = object.optJSONObject("data");
        if (dataJson != null) {
            senderId = dataJson.optString("sender_id");
            senderSource = dataJson.optInt("sender_source");
            toId = dataJson.optString("to_id");
            toSource = dataJson.optInt("to_source");
            wosFileName = dataJson.optString("wos_file_name");
            sendType = dataJson.optString("send_type");
            errorCode = dataJson.optInt("ret");
            errorMessage = dataJson.optString("desc");
            commitTime = dataJson.optLong("commit_time");
        }
    }
}
