package com.common.gmacs.core;

import com.common.gmacs.parse.command.Command;
import com.common.gmacs.parse.command.EventCommand;
import com.dortefen.wchat.api.Define;

import java.util.HashMap;

/**
 * Commands of one client: event commands it sends, call signalling, and the listeners of the
 * commands it receives (WChatClient hands these on).
 */
public class CommandManager extends InternalProxy implements ICommandManager {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile CommandManager instance = null;

    CommandManager() {
    }

    public static CommandManager getInstance() {
        if (instance == null) {
            synchronized (CommandManager.class) {
                if (instance == null) {
                    instance = new CommandManager();
                }
            }
        }
        return instance;
    }

    void attachClient(WChatClient client) {
        initClient(client);
    }

    /**
     * Sends the event to the user or group it names; sent without a result.
     */
    @Override
    public void sendEventCommand(EventCommand evCmd) {
        // A null event or a client that is not ready drops the event silently; there is no
        // callback to answer.
        if (evCmd == null || !isClientReady()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("to_id", evCmd.userId);
        params.put("to_source", String.valueOf(evCmd.userSource));
        // Null type and info go as empty strings; userId is sent as it is.
        params.put("event_type", evCmd.eventType == null ? "" : evCmd.eventType);
        params.put("event_info", evCmd.eventInfo == null ? "" : evCmd.eventInfo);
        params.put("need_offline_push", evCmd.needOfflinePush ? "1" : "0");
        // The null callback means the server's answer is ignored.
        getUniversalToolsImp().requestSessionByForm("/msg/send_event_command", params, null);
    }

    /**
     * Starts a call to userId in the room otherId; the callback gets the room the server
     * confirms.
     */
    @Override
    public void startCall(String userId, int userSource, String otherId, String callId, String extra, final OnStartCallCb startCallCb) {
        if (!isClientReady()) {
            if (startCallCb != null) {
                startCallCb.onStartCall(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
            }
            return;
        }
        getUniversalToolsImp().videoCall(userId, userSource, otherId, callId, extra, new Define.VideoCallCb() {
            @Override
            public void done(Define.ErrorInfo errorInfo, String roomId) {
                if (startCallCb != null) {
                    startCallCb.onStartCall(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), roomId);
                }
            }
        });
    }

    @Override
    public void updateCallState(String userId, int userSource, String otherId, int otherSource, String callId, long cid, String sid,
                                int state, String reason, String other) {
        // Dropped silently when the client is not ready; nothing reports the outcome.
        if (!isClientReady()) {
            return;
        }
        getUniversalToolsImp().updateVideoCall(userId, userSource, otherId, otherSource, callId, cid, sid, state, reason, other, null);
    }

    @Override
    public void registerOnReceivedCommandListener(OnReceivedCommandListener listener) {
        // Before a client is attached the listener is not kept anywhere, so it must be registered
        // again after attachClient.
        if (client != null && listener != null) {
            client.addReceiver(listener);
        }
    }

    @Override
    public void unRegisterOnReceivedCommandListener(OnReceivedCommandListener listener) {
        // The listener is passed on as it is, null included.
        if (client != null) {
            client.removeReceiver(listener);
        }
    }

    public interface OnReceivedCommandListener extends WChatClient.EngineReceiver {
        void onReceivedCommand(Command command);

        /**
         * A command this SDK does not parse, as the engine gave it.
         */
        void onReceivedJSONString(String jsonString);
    }

    public interface OnStartCallCb {
        void onStartCall(int errCode, String errMsg, String roomId);
    }
}
