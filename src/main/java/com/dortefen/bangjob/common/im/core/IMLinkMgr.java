/*
 * Follows the connection status reported by the chat SDK and reacts to it. Status changes are
 * logged and update the user's online flag, a server kick logs the IM account out, and an invalid
 * token triggers a forced re-login. init registers the listener and resets the retry counter, and
 * nothing else resets that counter.
 */
package com.dortefen.bangjob.common.im.core;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.Gmacs;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;

import java.util.concurrent.atomic.AtomicInteger;

class IMLinkMgr {
    private static final String TAG = "IMLinkMgr";
    private static final int MAX_REQUEST_COUNT_WHEN_TOKEN_INVVALID = 3;
    private AtomicInteger countRequestWhenTokenInvvalid = new AtomicInteger(0);//控制 TokenInvvalid 次数
    /**
     * Starts at -1, which getStatusName prints as unKnow:-1 in the first transition log.
     */
    private int lastLinkStatus = -1;

    void init() {
        ClientManager.getInstance().regConnectListener(connectListener);
        countRequestWhenTokenInvvalid.set(0);
    }

    private ClientManager.ConnectListener connectListener = new ClientManager.ConnectListener() {
        @Override
        public void connectStatusChanged(int linkStatus) {
            onLinkStatusChanged(linkStatus);
            // Only the connected and disconnected statuses change the online flag, so connecting
            // and waiting leave it as it was.
            if (linkStatus == Gmacs.Connection.STATUS_CONNECTED) {
                User.getInstance().setOnline(true);
            } else if (linkStatus == Gmacs.Connection.STATUS_SERVER_INVALID) {
                //被踢下线后，直接标记下线状态
                IMSDKMgr.getInstance().logout(2);
            } else if (linkStatus == Gmacs.Connection.STATUS_DISCONNECTED) {
                User.getInstance().setOnline(false);
            }
        }

        @Override
        public void connectionTokenInvalid(String token) {
            IMLog.logD(TAG, "connectionTokenInvalid ::%s;;", token);
            IMSDKMgr.clearIMToken();
            // getAndIncrement returns the old count, so calls that see 0, 1 and 2 force a login,
            // and the fourth consecutive invalid token, which sees 3, takes the logout branch.
            if (countRequestWhenTokenInvvalid.getAndIncrement() < MAX_REQUEST_COUNT_WHEN_TOKEN_INVVALID) {
                IMSDKMgr.getInstance().loginForce();

            } else {
                //超过最大登录次数强制登出当前IM帐号
                ZCMTrace.traceDevWithContent("dev_zcm_im_info", "connectionTokenInvalid");
                IMSDKMgr.getInstance().logout(3);
                // Once the listener is unregistered, no further status or token callbacks arrive
                // until init registers it again.
                ClientManager.getInstance().unRegConnectListener(connectListener);
            }
        }

    };

    public void onLinkStatusChanged(int newStatus) {
        IMLog.logD(TAG,"linkStatusChanged old/new==" + getStatusName(lastLinkStatus) + "/" + getStatusName(newStatus));
        lastLinkStatus = newStatus;
    }

    private String getStatusName(int status) {
        String name = "unKnow:" + status;
        switch (status) {
            case Gmacs.Connection.STATUS_CONNECTED:
                name = "connected";
                break;
            case Gmacs.Connection.STATUS_CONNECTING:
                name = "connecting";
                break;
            case Gmacs.Connection.STATUS_DISCONNECTED:
                name = "disconnected";
                break;
            case Gmacs.Connection.STATUS_SERVER_INVALID:
                name = "kick_off";
                break;
            case Gmacs.Connection.STATUS_WAITING:
                name = "waiting";
                break;
            default:
                break;
        }
        return name;
    }

}
