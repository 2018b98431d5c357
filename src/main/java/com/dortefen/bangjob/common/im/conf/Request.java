/*
 * Carries the parameters for opening a chat page: the counterpart's FriendInfo, registered
 * OnChatPageEvent callbacks, a layout id, a Context, a from-type, a ReferBean and extra Bundle
 * data. Callers can only create it through Request.Builder, whose setters chain and whose build()
 * copies the collected values into a new Request, refuses a null Context and stamps a time-based
 * serial number. Request exposes getters only, though the list and Bundle it returns are the same
 * objects the builder held.
 */
package com.dortefen.bangjob.common.im.conf;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.bangjob.common.im.interfaces.OnChatPageEvent;
import com.dortefen.bangjob.common.im.refer.ReferBean;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public final class Request {

    /**
     * Stays -1 unless the builder's setFromType supplied another value.
     */
    private int fromType = -1;
    private ReferBean refer;


    /**
     * Private so every instance comes from Builder.build().
     */
    private Request() {
    }


    private FriendInfo friendInfo;
    private List<OnChatPageEvent> onChatPageEventList;
    private String serialNumber;
    private int promptViewLayoutId;
    private Context context;
    private Bundle extData;

    public Bundle getExtData() {
        return extData;
    }

    public ReferBean getRefer() {
        return refer;
    }

    public List<OnChatPageEvent> getOnChatPageEventList() {
        return onChatPageEventList;
    }

    public String getSerialNumber() {
        return serialNumber;
    }


    public FriendInfo getFriendInfo() {
        return friendInfo;
    }


    public Context getContext() {
        return context;
    }

    public int getPromptViewLayoutId() {
        return promptViewLayoutId;
    }


    public int getFromType() {
        return fromType;
    }

    /**
     * Logged by build(); refer and extData are not included in the output.
     */
    @Override
    public String toString() {
        return "Request{" +
                "onChatPageEventList=" + onChatPageEventList +
                ", serialNumber='" + serialNumber + '\'' +
                ", friendInfo=" + friendInfo +
                ", promptViewLayoutId=" + promptViewLayoutId +
                ", context=" + context +
                ", fromType=" + fromType +
                '}';
    }


    public static class Builder {
        private FriendInfo friendInfo;
        /**
         * Final and passed by reference into each built Request, so callbacks registered after
         * build() also appear in that Request, and requests built from one Builder share one list.
         */
        private final List<OnChatPageEvent> onChatPageEventList = new ArrayList<>();
        private int promptViewLayoutId;
        private Context context;
        private int fromType = -1;
        private ReferBean mRefer;
        private Bundle extData;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }


        public Builder setFriendInfo(FriendInfo friendInfo) {
            this.friendInfo = friendInfo;
            return this;
        }

        /**
         * Each friend field setter creates an empty FriendInfo on first use; a later setFriendInfo
         * call replaces it and drops fields set this way, while a FriendInfo given earlier has its
         * fields changed in place.
         */
        public Builder setFriendMB(String mb) {
            if (friendInfo == null) {
                friendInfo = new FriendInfo();
            }
            friendInfo.setFriendMB(mb);
            return this;
        }

        public Builder setFriendEB(String eb) {
            if (friendInfo == null) {
                friendInfo = new FriendInfo();
            }
            friendInfo.setFriendEB(eb);
            return this;
        }

        public Builder setSource(int source) {
            if (friendInfo == null) {
                friendInfo = new FriendInfo();
            }
            friendInfo.setSource(source);
            return this;
        }

        public Builder setFriendName(String name) {
            if (friendInfo == null) {
                friendInfo = new FriendInfo();
            }
            friendInfo.setFriendName(name);
            return this;
        }

        public Builder setFriendIcon(String icon) {
            if (friendInfo == null) {
                friendInfo = new FriendInfo();
            }
            friendInfo.setFriendIcon(icon);
            return this;
        }

        public Builder setFriendUserExten(String UserExten) {
            if (friendInfo == null) {
                friendInfo = new FriendInfo();
            }
            friendInfo.setUserExtension(UserExten);
            return this;
        }

        public Builder setPromptViewLayoutId(int promptViewLayoutId) {
            this.promptViewLayoutId = promptViewLayoutId;
            return this;
        }


        /**
         * No check for null or duplicates; each call appends one entry.
         */
        public Builder registerOnChatPageEvent(OnChatPageEvent onChatPageEvent) {
            this.onChatPageEventList.add(onChatPageEvent);
            return this;
        }


        public Builder setFromType(int fromType) {
            this.fromType = fromType;
            return this;
        }

        public Builder setRefer(ReferBean refer) {
            this.mRefer = refer;
            return this;
        }

        /**
         * Replaces the whole Bundle; addExtStrData calls made later write into the Bundle passed
         * here.
         */
        public Builder setExtData(Bundle extData) {
            this.extData = extData;
            return this;
        }

        /**
         * Creates the Bundle on first use and overwrites any earlier value stored under the same
         * name.
         */
        public Builder addExtStrData(String name, String value) {
            if (extData == null) {
                extData = new Bundle();
            }
            extData.putString(name, value);
            return this;
        }

        public Request build() {
            // Context is the one required field; all others may stay null or at their defaults.
            if (context == null) {
                throw new IllegalStateException("Context cannot be null when build Request");
            }
            Request request = new Request();
            request.context = context;
            request.friendInfo = friendInfo;
            request.promptViewLayoutId = promptViewLayoutId;
            request.onChatPageEventList = onChatPageEventList;
            // Built from the clock in milliseconds, e.g. 1234567 gives "requst_1234567"; two
            // builds in the same millisecond get the same serial number.
            request.serialNumber = "requst_" + System.currentTimeMillis();
            request.fromType = fromType;
            request.refer = mRefer;
            request.extData = extData;
            IMLog.log("[request build] : " + request);
            return request;
        }

    }
}
