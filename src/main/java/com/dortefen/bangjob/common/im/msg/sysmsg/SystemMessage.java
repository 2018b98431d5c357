/*
 * Base class for system messages. The converter sets the raw XML payload, then doDispose hands
 * non-empty payloads to the subclass's onDispose. Subclasses call the shared helpers here. These
 * render a message into the bangbang.html asset template, keep the type-3 system conversation row
 * current and queue a notification that opens JobMsgFlowActivity.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.Conversation;
import com.dortefen.bangjob.common.model.orm.ConversationDao;
import com.dortefen.bangjob.common.model.orm.SystemMsg;
import com.dortefen.bangjob.job.activity.JobMsgFlowActivity;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.InputStreamUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFTimingPush;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 系统消息消息基类
 */
public abstract class SystemMessage extends AbstractMessage {
    /**
     * Raw XML payload; doDispose treats null and empty alike and skips processing.
     */
    private String xmlData;

    protected abstract void onDispose();

    public void doDispose() {
        if (TextUtils.isEmpty(xmlData))
            return;
        onDispose();
    }

    public String getXmlData() {
        return xmlData;
    }

    public void setXmlData(String xmlData) {
        this.xmlData = xmlData;
    }

    /**
     * Loads the template from assets on every call and replaces the bracketed placeholders. The
     * title, picture, body and detail URL are HTML-encoded, and the time is formatted. When the
     * detail URL is null or empty, the "查看详情>>" link text is first removed from the template. An
     * empty body is set to an empty string on the passed object, and callers then store that
     * value.
     */
    protected String handSysMsgConent(SystemMsg sysMsg) throws Exception {
        String html = InputStreamUtils.InputStreamTOString(App.getApp().getAssets()
                .open("bangbang.html"));

        String sysMsgImsgsrcWidh = !TextUtils.isEmpty("sysMsgImsgsrc") ? "width:100%"
                : "width:00%";

        String sysMsgDetailUrl = sysMsg.getReserve3();
        if (StringUtils.isNullOrEmpty(sysMsgDetailUrl)) {
            html = StringUtils.replace(html, "查看详情>>", "");
        }
        if (TextUtils.isEmpty(sysMsg.getReserve2())) {
            sysMsg.setReserve2("");
        }

        String sysMsgTime = DateUtil.getFormatTime(sysMsg.getTime(),
                "yyyy-MM-dd HH:mm");
        String[] searchList = {
                "[sysMsgTitle]", "[sysMsgTime]",
                "[sysMsgImgsrc]", "[sysMsgImgsrcWidh]",
                "[sysMsgContent]", "[sysMsgDetailUrl]"
        };
        String[] replacementList = {
                htmlEncode(sysMsg.getTitle()), sysMsgTime,
                htmlEncode(sysMsg.getReserve1()), sysMsgImsgsrcWidh,
                htmlEncode(sysMsg.getReserve2()), htmlEncode(sysMsgDetailUrl)
        };
        return StringUtils.replaceEach(html, searchList, replacementList);
    }

    /**
     * Passes null through unchanged instead of encoding it.
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Packs the text, the ticker and an explicit intent for JobMsgFlowActivity into one Intent,
     * with the inner intent as the "intent" extra. It hands this to the CFTimingPush service
     * obtained from Docker.
     */
    protected void sendNotification(String contentText, String ticker) {
        Intent destinationIntent = new Intent();

        destinationIntent.putExtra("content_text", contentText);//通知的内容
        destinationIntent.putExtra("ticker", ticker);

        Intent intent = new Intent();
        intent.setClass(App.getApp().getApplicationContext(), JobMsgFlowActivity.class);

        destinationIntent.putExtra("intent", intent);

        Docker.getService(CFTimingPush.class).addNotification(destinationIntent);
    }

    /**
     * Treats the first stored conversation of type 3 as the system conversation. If one exists,
     * its id is reused and its unread count grows by one, for example 2 becomes 3, through update.
     * Otherwise a new row with uid "0" is inserted with unread 1. Returns with no change and no
     * event when no ConversationDao is available.
     */
    protected void updateConversation(SystemMsg msg) {
        ConversationDao conversationDao = IMUserDaoMgr.getInstance().getConversationDao();
        if (conversationDao == null)
            return;
        Conversation systemConversation = new Conversation();
        systemConversation.setUid("0");
        systemConversation.setType(3);
        systemConversation.setTime(msg.getTime());

        systemConversation.setTitle(msg.getTitle());
        // The preview prefix depends on the message type: type 0 gets the 网站公告 prefix, and every
        // other type gets the 系统消息 prefix.
        String content = "系统消息：" + msg.getTitle();
        if (msg.getType() == 0)
            content = "网站公告：" + msg.getTitle();
        QueryBuilder<Conversation> query = conversationDao.queryBuilder();
        query.where(ConversationDao.Properties.Type.eq(3));
        List<Conversation> conversationList = query.list();
        if (conversationList.size() > 0) {
            Conversation hisCon = conversationList.get(0);
            systemConversation.setId(hisCon.getId());
            systemConversation.setUnread(hisCon.getUnread() + 1);
            systemConversation.setContent(content);
            conversationDao.update(systemConversation);
        } else {
            systemConversation.setUnread(1);
            systemConversation.setContent(content);
            conversationDao.insert(systemConversation);
        }

        // Both events are posted after the database write, so listeners see the updated row.
        RxBus.getInstance().postEvent(new EmptyEvent("NOTIFY_CONVERSATION_SYSTEM_MESSAGE_UPDATE"));
        RxBus.getInstance().postEvent(new EmptyEvent("NOTIFY_CONVERSATION_UPDATE"));

    }
}
