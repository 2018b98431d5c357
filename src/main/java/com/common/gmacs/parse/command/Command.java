/*
 * Dispatches a command message by its "name" field to a subclass, which then fills its own fields
 * from the same JSON object through parseData.
 */
package com.common.gmacs.parse.command;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Command {
    public static final String COMMAND_UPLOAD_LOG = "UPLOADLOG";
    public static final String COMMAND_HUNTER_RESULT = "UPLOADAUDIT";
    public static final String COMMAND_KICKED_OUT_OF_GROUP = "OUTGROUPNOTICE";
    public static final String COMMAND_UPDATE_EVENT = "UPDATEEVENT";
    public static final String COMMAND_CALL= "CALL";
    public static final String COMMAND_IP_CALL= "FREECALL";

    /**
     * Returns null when the text is not valid JSON, has no name, or carries a name without a case
     * here, including CALL and FREECALL. For example, {"name":"UPLOADLOG","start_time":5} yields
     * an UploadLogCommand with start_time 5.
     */
    public static Command parseCommand(String messageShortContent) {
        Command command = null;
        try {
            JSONObject jsonObject = new JSONObject(messageShortContent);
            String commandName = jsonObject.optString("name");
            if (!TextUtils.isEmpty(commandName)) {
                switch (commandName) {
                    case COMMAND_HUNTER_RESULT:
                        command = new HunterCommand();
                        break;
                    case COMMAND_UPLOAD_LOG:
                        command = new UploadLogCommand();
                        break;
                    case COMMAND_KICKED_OUT_OF_GROUP:
                        command = new KickedOutOfGroupCommand();
                        break;
                    case COMMAND_UPDATE_EVENT:
                        command = new EventCommand();
                        break;
                }
            }
            if (command != null) {
                command.parseData(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return command;
    }

    /**
     * Receives the whole top-level object; each subclass decides whether to read it directly or
     * from its "data" member.
     */
    public abstract void parseData(JSONObject object);
}
