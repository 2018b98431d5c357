/*
 * Declares command operations: sending event commands, starting and updating calls, and
 * registering listeners for received commands. Only startCall reports back, through OnStartCallCb;
 * sendEventCommand and updateCallState take no callback.
 */
package com.common.gmacs.core;

import com.common.gmacs.parse.command.EventCommand;

public interface ICommandManager {

    void sendEventCommand(EventCommand evCmd);

    void startCall(String userId,
                   int userSource,
                   String otherId,
                   String callId,
                   String extra,
                   CommandManager.OnStartCallCb startCallCb);


    /**
     * Carries both parties' ids and sources, the call id, cid and sid, an int state and a reason
     * in a single call.
     */
    void updateCallState(String userId,
                         int userSource,
                         String otherId,
                         int otherSource,
                         String callId,
                         long cid,
                         String sid,
                         int state,
                         String reason,
                         String other);

    void registerOnReceivedCommandListener(CommandManager.OnReceivedCommandListener onReceivedCommandListener);

    void unRegisterOnReceivedCommandListener(CommandManager.OnReceivedCommandListener onReceivedCommandListener);
}
