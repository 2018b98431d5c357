/*
 * Scopes recent-talk operations to one shop by forwarding to the client's recentTalkManager with
 * the shop id and source from shopParams added. Single-talk calls such as ackTalkShow and
 * deleteTalkByIdAsync wrap one TalkOtherPair carrying shopParams in a list and reuse the list
 * methods, while message-type queries, list operations and listener registration pass through
 * unchanged. Silence and top changes are refused when the shop source is 9999 and the shop id is
 * non-empty, reporting -1 to the callback.
 */
package com.common.gmacs.core;

import android.text.TextUtils;

import com.common.gmacs.parse.contact.ShopParams;
import com.common.gmacs.parse.pair.TalkOtherPair;
import com.common.gmacs.utils.GLog;

import java.util.ArrayList;
import java.util.List;

class RecentShopTalkManager implements IRecentTalkManager {
    private String tag = "RecentShopTalkManager";
    private WChatClient client;
    /**
     * Supplies the shop id and source added to each shop-scoped call; set once in the constructor.
     */
    private ShopParams shopParams;

    RecentShopTalkManager(WChatClient client, ShopParams shopParams) {
        this.client = client;
        this.shopParams = shopParams;
    }

    @Override
    public void setDraftAsync(String otherId, int source, int type, String content, String atList, final ClientManager.CallBack callback) {
        // Uses the inner variant that takes shop id and source explicitly, so the draft is tied to
        // this shop's id and source.
        this.client.recentTalkManager.setDraftInner(otherId, source, shopParams.getShopId(), shopParams.getShopSource(), type, content, atList, callback);
    }

    @Override
    public void activeTalk(final String talkId, final int msgType) {
        // Same pattern as the draft call: the talk id and type are forwarded together with this
        // shop's id and source.
        this.client.recentTalkManager.activeTalkInner(talkId, msgType, shopParams.getShopId(), shopParams.getShopSource());
    }

    @Override
    public void deactiveTalk(final String talkId, final int otherSource) {
        this.client.recentTalkManager.deactiveTalkInner(talkId, otherSource, shopParams.getShopId(), shopParams.getShopSource());
    }

    @Override
    public void getTalkByIdAsync(String talkId, int otherSource, final RecentTalkManager.GetTalkByIdCb callback) {
        // The shop fields let the lookup resolve the talk within this shop before the callback is
        // handed on.
        this.client.recentTalkManager.getTalkByIdInner(talkId, otherSource, shopParams.getShopId(), shopParams.getShopSource(), callback);
    }

    @Override
    public void getTalkByMsgTypeAsync(int[] msgTypes, int talkState, RecentTalkManager.GetTalkByMsgTypeCb callback) {
        // Passes through without shop fields, so results are not narrowed to this shop here.
        this.client.recentTalkManager.getTalkByMsgTypeAsync(msgTypes, talkState, callback);
    }

    @Override
    public void getTalkByMsgTypeAndCountAsync(int[] msgTypes, int talkTimeStamp, int talkCount, RecentTalkManager.GetTalkByMsgTypeCb callback) {
        this.client.recentTalkManager.getTalkByMsgTypeAndCountAsync(msgTypes, talkTimeStamp, talkCount, callback);
    }

    @Override
    public void ackTalkShow(String otherId, int otherSource) {
        // A one-element list whose pair carries shopParams, so the acknowledgement targets the
        // shop talk and reuses the list path.
        List<TalkOtherPair> talks = new ArrayList<>(1);
        talks.add(new TalkOtherPair(otherId, otherSource, shopParams));
        this.ackTalksShowAsync(talks);
    }

    @Override
    public void ackTalksShowAsync(List<TalkOtherPair> talks) {
        this.client.recentTalkManager.ackTalksShowAsync(talks);
    }

    @Override
    public void deleteTalkByIdAsync(final String otherId, final int otherSource, final ClientManager.CallBack callback) {
        List<TalkOtherPair> talks = new ArrayList<>(1);
        // Built the same way as in ackTalkShow so a single delete goes through deleteTalksAsync
        // with the shop attached.
        talks.add(new TalkOtherPair(otherId, otherSource, shopParams));
        this.deleteTalksAsync(talks, callback);
    }

    @Override
    public void deleteTalksAsync(final List<TalkOtherPair> talks, final ClientManager.CallBack callback) {
        this.client.recentTalkManager.deleteTalksAsync(talks, callback);
    }

    @Override
    public void deleteTalkByMsgTypeAsync(int[] msgTypes, ClientManager.CallBack callback) {
        this.client.recentTalkManager.deleteTalkByMsgTypeAsync(msgTypes, callback);
    }

    @Override
    public void registerTalkListChangeListener(RecentTalkManager.TalkChangeListener listener) {
        this.client.recentTalkManager.registerTalkListChangeListener(listener);
    }

    @Override
    public void unRegisterTalkListChangeListener(RecentTalkManager.TalkChangeListener listener) {
        this.client.recentTalkManager.unRegisterTalkListChangeListener(listener);
    }

    @Override
    public boolean isSilent(String uid) {
        // The uid is passed straight through; unlike the two-argument form no shop talk id is
        // built.
        return this.client.recentTalkManager.isSilent(uid);
    }

    @Override
    public boolean isSilent(String otherId, int otherSource) {
        // Builds the talk id from the other party plus shopParams, then checks silence for that
        // id.
        return this.client.recentTalkManager.isSilent(client.getTalkIdByOtherShop(new TalkOtherPair(otherId, otherSource, shopParams)));
    }

    @Override
    public void setSilenceAsync(String otherId, int otherSource, boolean silenceState, ClientManager.CallBack callback) {
        // Rejected before any request: the callback, if given, gets -1 and the warning text, and
        // nothing else changes; setTopAsync applies the same check.
        if (shopParams.getShopSource() == 9999 && !TextUtils.isEmpty(shopParams.getShopId())) {
            GLog.w(tag, "不支持客服设置店铺会话免打扰");
            if (callback != null) {
                callback.done(-1, "不支持客服设置店铺会话免打扰");
            }
            return;
        }
        // Goes through getRecentTalkManager() with no shop fields, so the change uses only otherId
        // and otherSource.
        this.client.getRecentTalkManager().setSilenceAsync(otherId, otherSource, silenceState, callback);
    }

    @Override
    public void setTopAsync(String otherId, int otherSource, boolean topState, ClientManager.CallBack callback) {
        if (shopParams.getShopSource() == 9999 && !TextUtils.isEmpty(shopParams.getShopId())) {
            GLog.w(tag, "不支持客服设置店铺会话置顶");
            if (callback != null) {
                callback.done(-1, "不支持客服设置店铺会话置顶");
            }
            return;
        }
        // As in setSilenceAsync, the forwarded call carries no shop fields.
        this.client.getRecentTalkManager().setTopAsync(otherId, otherSource, topState, callback);
    }
}
