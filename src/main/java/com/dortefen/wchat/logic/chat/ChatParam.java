/*
 * Holds the settings for opening one chat: the other party, the talk type, paging sizes, a focus
 * message id and an optional TalkVM cache. The public fields default to 20 messages per request
 * and 100 on screen, and can be set directly or through the setters.
 */
package com.dortefen.wchat.logic.chat;

import android.text.TextUtils;

import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.pair.TalkOtherPair;
import com.dortefen.wchat.logic.talk.vm.TalkVM;

public class ChatParam {
    public TalkOtherPair mTalkOtherPair; //目标用户
    public int talkType; //会话类型
    public int msgCountPerRequest = 20; //每次向服务器获取的消息数
    public int maxMsgCountOnUI = 100; //设置UI最多展示的消息数
    public long focusMessageLocalId;  //设置焦点消息
    public TalkVM talkCache; //设置talkcache

    public ChatParam(TalkOtherPair talkOtherPair, int talkType) {
        mTalkOtherPair = talkOtherPair;
        this.talkType = talkType;
    }

    public void setFocusMessageLocalId(long focusMessageLocalId) {
        this.focusMessageLocalId = focusMessageLocalId;
    }

    public void setMsgCountPerRequest(int msgCountPerRequest) {
        this.msgCountPerRequest = msgCountPerRequest;
    }

    public void setMaxMsgCountOnUI(int maxMsgCountOnUI) {
        this.maxMsgCountOnUI = maxMsgCountOnUI;
    }

    public void setTalkCache(TalkVM talkCache) {
        this.talkCache = talkCache;
    }

    /**
     * Two params are equal only when both have a non-null pair with the same source and id, the
     * same talk type, focus id and both counts, and equal non-null shop params. talkCache is not
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        //地址相同
        if (this == obj){
            return true;
        }
        //Instanceof 指示对象是否是一个类的实例
        if (!(obj instanceof ChatParam)){
            return false;
        }
        ChatParam chatParam = (ChatParam) obj;
        //先判空
        if (chatParam.mTalkOtherPair == null || mTalkOtherPair == null){
            return false;
        }
        return mTalkOtherPair.getOtherSource() == chatParam.mTalkOtherPair.getOtherSource() &&
                talkType == chatParam.talkType &&
                focusMessageLocalId == chatParam.focusMessageLocalId &&
                msgCountPerRequest == chatParam.msgCountPerRequest &&
                maxMsgCountOnUI == chatParam.maxMsgCountOnUI &&
                TextUtils.equals(mTalkOtherPair.getOtherId(), chatParam.mTalkOtherPair.getOtherId()) &&
                equalsShop(chatParam.mTalkOtherPair.getShopParams());
    }

    /**
     * Returns false when either side's ShopParams is null, so two params whose pairs both lack
     * shop params never compare equal.
     */
    private boolean equalsShop(ShopParams shopParams) {
        if (mTalkOtherPair.getShopParams() == null || shopParams == null) {
            return false;
        }
        return mTalkOtherPair.getShopParams().equals(shopParams);
    }
}
