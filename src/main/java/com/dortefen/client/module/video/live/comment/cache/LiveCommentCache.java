/*
 * Buffers incoming push messages for the live comment list in a pool created with capacity 300,
 * and turns them into display beans on demand. put runs once per message and drops empty or
 * repeated ones. It applies the filter settings carried by type 30001 messages to
 * CommentMsgConfig, then pools a message only if it has one of the five handled types and that
 * type's filter is off. generate rebuilds a single shared bean list from the pool. put and
 * generate both hold the same lock.
 */
package com.dortefen.client.module.video.live.comment.cache;

import android.text.TextUtils;

import com.zenvelor.pushrequest.api.WLMessage;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.util.FixSizeLinkedList;
import com.dortefen.client.module.video.live.comment.CommentMsgConfig;
import com.dortefen.client.module.video.live.comment.CommentUtils;
import com.dortefen.client.module.video.live.vo.CommentMsgFilterVo;
import com.dortefen.client.module.video.live.vo.LiveCommentBean;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentCache {

    private static final String TAG = LiveCommentCache.class.getSimpleName();
    private static final int MAX_BUFFER_COMMENT_SIZE = 300;
    /**
     * Single shared instance, created lazily by getInstance under a class-level lock.
     */
    private static LiveCommentCache mInstance;
    private Object lock = new Object();
    /**
     * Reused by every generate call, so a list returned earlier is cleared and refilled on the
     * next call.
     */
    private List<LiveCommentBean> comMsgs = null;
    //消息池
    private FixSizeLinkedList<WLMessage> mMessagePool = new FixSizeLinkedList<>(MAX_BUFFER_COMMENT_SIZE);

    private LiveCommentCache() {
    }

    public static LiveCommentCache getInstance() {
        if (mInstance == null) {
            synchronized (LiveCommentCache.class) {
                if (mInstance == null) {
                    mInstance = new LiveCommentCache();
                }
            }
        }
        return mInstance;
    }

    public void put(WLMessage message) {
        synchronized (lock) {
            if (message == null || StringUtils.isEmpty(message.messageID)) {
                return;
            }
            // Repeats are caught only against the newest pooled message, and only once the pool
            // holds at least two messages.
            if (mMessagePool.size() > 1) {
                if (mMessagePool.getLast().messageID.equals(message.messageID)) {
                    return;
                }
            }
            //先更新消息过滤的开关
            if (message.getMessageType() == 30001 &&
                    StringUtils.isNotEmpty(message.messageContent)) {
                CommentMsgFilterVo commentMsgFilterVo = JsonUtils.getDataFromJson
                        (message.messageContent, CommentMsgFilterVo.class);
                CommentMsgConfig.updataCommentMsgFilter(commentMsgFilterVo);
            }
            // 生意经
            if (message.getMessageType() == 30003
                    && !CommentMsgConfig.delieverFilter) {
                mMessagePool.add(message);
            }
            //系统消息
            if (message.getMessageType() == WLMessage.MESSAGE_SYSTEM_TYPE
                    && !CommentMsgConfig.systemFilter) {
                mMessagePool.add(message);
            }
            //互动信息
            if (message.getMessageType() == WLMessage.MESSAGE_TEXT_TYPE
                    && !CommentMsgConfig.talkFilter) {
                mMessagePool.add(message);
            }
            //加入和退出
            if (message.getMessageType() == WLMessage.MESSAGE_JOIN_TYPE
                    && !CommentMsgConfig.joinExitFilter) {
                mMessagePool.add(message);
            }
            if (message.getMessageType() == WLMessage.MESSAGE_EXIT_TYPE
                    && !CommentMsgConfig.joinExitFilter) {
                mMessagePool.add(message);
            }
        }
    }

    /**
     * Builds one bean per pooled message, in pool order, and returns the shared list rather than a
     * copy.
     */
    public List<LiveCommentBean> generate() {
        synchronized (lock) {
            long startTime = System.currentTimeMillis();
            if (comMsgs == null) comMsgs = new ArrayList<>();
            comMsgs.clear();
            for (WLMessage m : mMessagePool) {
                try {
                    // Messages with empty content or ID are skipped; any exception while building
                    // a bean skips only that message.
                    if (TextUtils.isEmpty(m.messageContent) || TextUtils.isEmpty(m.getMessageID()))
                        continue;
                    LiveCommentBean bean = new LiveCommentBean(m.getMessageType(), m.getMessageID(),
                            m.getMessageContent(), m.getSender(), CommentUtils.randomColor(), m.getReceiver());
                    comMsgs.add(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long endTime = System.currentTimeMillis();
            Logger.e(TAG, "total time" + (endTime - startTime));
            return comMsgs;
        }
    }

    /**
     * Empties the pool without touching the list that generate last returned.
     */
    public void clear() {
        if (mMessagePool != null)
            mMessagePool.clear();
    }

}
