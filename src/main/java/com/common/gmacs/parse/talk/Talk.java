/*
 * UI model of one talk, built from an SDK talk by buildTalk or buildTalks. These copy counters,
 * timestamps and ids, and wrap the other party as a Group or Contact. Shop parameters are set only
 * when the SDK shop source is 9999. They drive isShop and getRole, and getRole in turn decides
 * whether the pin and mute flags are cleared while building. Equality and hashing use the other
 * party's id and source plus the shop id, not talkId.
 */
package com.common.gmacs.parse.talk;

import android.text.TextUtils;

import com.common.gmacs.core.Gmacs;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.Group;
import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;
import com.dortefen.wchat.logic.talk.vm.ITalk;

import java.util.ArrayList;
import java.util.List;

public class Talk implements ITalk {

    public String  talkId;//会话id

    public String     mTalkOtherUserId;//对方id

    public int        mTalkOtherUserSource;//对方渠道号

    public long       mNoReadMsgCount;//未读消息数量

    public boolean    mHasAtMsg;//当前会话是否有@我的消息

    public UserInfo   mTalkOtherUserInfo;//对方头像、名称等基本信息

    public int        mTalkType;//会话类型

    public long       mTalkUpdateTime;//会话更新时间

    public ShopParams mShopParams;//商家参数，自定义商家时用到

    public String     mDraftBoxMsg;//会话草稿

    public long       mTalkSortTime;//会话列表排序时间戳

    public boolean    isDeleted;//是否已经被删除

    public String     sessionInfo;//会话扩展字段

    public long otherShowedLastMsgId = NO_ID;
    public long lastShowedMsgId = NO_ID;
    public long lastMessageMsgId = NO_ID;
    /**
     * Marks a message id that was never set; the three id fields hold this value until buildTalk
     * overwrites them.
     */
    public static final int NO_ID = -1;

    private Message lastMessage;//最后一条消息

    private Talk() {

    }

    @Override
    public String getTalkId() {
        return talkId;
    }

    public static Talk buildTalk(WChatClient client, com.dortefen.wchat.api.bean.Talk sdkTalk) {
        if (sdkTalk == null) {
            return null;
        }
        Talk uiTalk = new Talk();
        uiTalk.talkId = sdkTalk.talk_id;
        uiTalk.mTalkOtherUserSource = sdkTalk.other_source;
        uiTalk.mTalkOtherUserId = sdkTalk.other_id;
        uiTalk.mNoReadMsgCount = sdkTalk.unread_msg_count;
        uiTalk.mTalkType = sdkTalk.talk_type;
        uiTalk.mTalkUpdateTime = sdkTalk.talk_update_time;
        uiTalk.mTalkSortTime = sdkTalk.talk_sort_time;
        uiTalk.mDraftBoxMsg = sdkTalk.draft;
        // Any positive unread_at count means the talk has at least one message that mentions me;
        // the count itself is not kept.
        uiTalk.mHasAtMsg = sdkTalk.unread_at > 0L;
        uiTalk.isDeleted = sdkTalk.is_deleted > 0;
        uiTalk.otherShowedLastMsgId = sdkTalk.other_last_showed_msg_id;
        uiTalk.lastShowedMsgId = sdkTalk.last_showed_msg_id;
        uiTalk.sessionInfo = sdkTalk.session_info;
        //是商家,初始化商家参数
        if (sdkTalk.shop_source == 9999) {
            uiTalk.mShopParams = new ShopParams(sdkTalk.shop_id, sdkTalk.shop_source);
        }
        if (sdkTalk.contact_info != null) {
            UserInfo contactInfo;
            // A source of 10000 or more is wrapped as a Group and anything lower as a Contact;
            // both are then filled by the same parseFromSDK call.
            if (sdkTalk.contact_info.user_info.user_source >= 10000) {
                contactInfo = new Group(sdkTalk.contact_info.user_info.user_id, sdkTalk.contact_info.user_info.user_source);
            } else {
                contactInfo = new Contact(sdkTalk.contact_info.user_info.user_id, sdkTalk.contact_info.user_info.user_source);
            }
            contactInfo.parseFromSDK(sdkTalk.contact_info);
            uiTalk.mTalkOtherUserInfo = contactInfo;
        }

        //客服不展示置顶和静音
        if (uiTalk.getRole() == Gmacs.RoleType.SHOP_KF_ROLE.getRoleType() && uiTalk.mTalkOtherUserInfo != null) {
            uiTalk.mTalkOtherUserInfo.isStickPost = false;
            uiTalk.mTalkOtherUserInfo.isSilent = false;
        }
        if (sdkTalk.last_msg != null) {
            uiTalk.lastMessage = Message.buildMessage(client, sdkTalk.last_msg);
        }
        // Copied even when last_msg is null, so this id can be set while getLastMessage returns
        // null.
        uiTalk.lastMessageMsgId = sdkTalk.last_msg_id;

        return uiTalk;
    }

    public boolean isShop() {
        return mShopParams != null && !TextUtils.isEmpty(mShopParams.getShopId())
                && (mShopParams.getShopSource() == 9999);
    }

    /**
     * Returns OTHER_ROLE when the talk is not a shop talk, or when the other id is empty or its
     * source is not positive. It returns SHOP_KH_ROLE when the other party has the shop's own id
     * and source, and SHOP_KF_ROLE otherwise. For example, shop "s1"/9999 with other party
     * "s1"/9999 gives SHOP_KH_ROLE, and with "u2"/2 gives SHOP_KF_ROLE.
     */
    public int getRole() {
        if (!isShop()) {
            return Gmacs.RoleType.OTHER_ROLE.getRoleType();
        }
        if (TextUtils.isEmpty(mTalkOtherUserId) || mTalkOtherUserSource <= 0) {
            return Gmacs.RoleType.OTHER_ROLE.getRoleType();
        }

        if (mTalkOtherUserId.equals(mShopParams.getShopId())
                && mTalkOtherUserSource == mShopParams.getShopSource()) {
            return Gmacs.RoleType.SHOP_KH_ROLE.getRoleType();
        }

        return Gmacs.RoleType.SHOP_KF_ROLE.getRoleType();
    }

    /**
     * 批量转化
     */
    public static List<Talk> buildTalks(WChatClient client, List<com.dortefen.wchat.api.bean.Talk> sdkTalks) {
        List<Talk> uiTalks = new ArrayList<>();
        // Null or empty input gives a new empty list, never null; null entries, the only case
        // where buildTalk returns null, are skipped.
        if (sdkTalks == null || sdkTalks.isEmpty()) {
            return uiTalks;
        }
        for (com.dortefen.wchat.api.bean.Talk sdkTalk : sdkTalks) {
            Talk uiTalk = buildTalk(client, sdkTalk);
            if (uiTalk != null) {
                uiTalks.add(uiTalk);
            }
        }
        return uiTalks;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public long getTalkUpdateTime() {
        return mTalkUpdateTime;
    }

    @Override
    public long getTalkSortTime() {
        return mTalkSortTime;
    }

    public String getOtherAvatar() {
        if (mTalkOtherUserInfo != null) {
            return mTalkOtherUserInfo.avatar;
        }
        return null;
    }

    public int getOtherGender() {
        if (mTalkOtherUserInfo instanceof Contact) {
            Contact contact = (Contact) mTalkOtherUserInfo;
            return contact.getGender();
        }
        return 0;
    }

    @Override
    public boolean isStickPost() {
        return mTalkOtherUserInfo != null && mTalkOtherUserInfo.isStickPost();
    }

    public boolean isSilent() {
        return mTalkOtherUserInfo != null && mTalkOtherUserInfo.isSilent();
    }

    @Override
    public boolean equals(Object the) {
        if (this == the) {
            return true;
        }
        if (the == null || !(the instanceof Talk)) {
            return false;
        }
        // Shops are compared by id alone: two null shop params match, one null and one set do not,
        // and shop sources are ignored.
        Talk talk = (Talk) the;
        //比较对方ID、渠道号和商家参数
        return mTalkOtherUserSource == talk.mTalkOtherUserSource
                && (mTalkOtherUserId != null ? mTalkOtherUserId.equals(talk.mTalkOtherUserId) : talk.mTalkOtherUserId == null)
                && isSameShop(talk.mShopParams);
    }

    private boolean isSameShop(ShopParams shopParams) {
        if (shopParams == null) {
            return mShopParams == null;
        }
        if (mShopParams == null) {
            return false;
        }
        return mShopParams.getShopId().equals(shopParams.getShopId());
    }

    @Override
    public int hashCode() {
        int hashCode;
        int shopIdHashCode = mTalkOtherUserId != null ? mTalkOtherUserId.hashCode() : 0;
        int customHashCode = mShopParams != null ? mShopParams.getShopId().hashCode() : 0;
        // Combines the same three parts that equals compares, so equal talks hash alike. For
        // example, an id hash of 10, source 2 and no shop gives 10*31+2+0 = 312.
        hashCode = shopIdHashCode * 31 + mTalkOtherUserSource + customHashCode * 31;
        return hashCode;
    }

    @Override
    public String toString() {
        return "Talk{" +
                "mTalkOtherUserId=" + mTalkOtherUserId + "\n" +
                "mTalkOtherUserSource=" + mTalkOtherUserSource + "\n" +
                "mTalkOtherUserInfo=" + mTalkOtherUserInfo + "\n" +
                '}';
    }
}
