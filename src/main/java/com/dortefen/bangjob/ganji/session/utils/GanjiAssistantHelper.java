package com.dortefen.bangjob.ganji.session.utils;

import com.dortefen.bangjob.common.model.orm.ZcmSystemMessage;
import com.dortefen.bangjob.common.rx.db.AccesserFactory;
import com.dortefen.bangjob.common.rx.db.JobMessageFlowDaoAccesser;
import com.dortefen.bangjob.common.rx.db.ZcmSystemMessageAccesser;
import com.dortefen.bangjob.ganji.session.vo.GanjiMsgFlowVo;
import com.dortefen.bangjob.ganji.session.vo.GanjiSessionVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The assistant entry of the Ganji message list: the newest of the stored team messages and
 * system notices, and how many of them came after the entry was last opened.
 */
public class GanjiAssistantHelper {

    /**
     * Kept in the user preferences, so each user has their own read time.
     */
    private static final String KEY_READ_TIME = "ganji_session_assistant_read_time";

    /**
     * Created lazily under the class lock and kept in a static field for the life of the process.
     */
    private static GanjiAssistantHelper instance;

    public interface OnEnterDataChangeListener {
        void onChange();
    }

    private OnEnterDataChangeListener listener;
    private Subscription subscription;
    /**
     * The same object for the whole life of the helper; refresh changes it in place, so anyone
     * holding it sees the updates.
     */
    private final GanjiSessionVo enter = new GanjiSessionVo();

    private GanjiAssistantHelper() {
        // Type 1 marks the assistant entry, and the adapter draws its own icon for it.
        enter.setType(1);
        enter.setName("招聘助手");
        enter.setContent("");
    }

    public static synchronized GanjiAssistantHelper getInstance() {
        if (instance == null) {
            instance = new GanjiAssistantHelper();
        }
        return instance;
    }

    public void setOnEnterDataChangeListener(OnEnterDataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the stored messages and reloads them whenever a system notice arrives.
     */
    public void init() {
        // Subscribes only once, so calling init again only refreshes.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = RxBus.getInstance().toObservableOnMain("IM_ZCM_SYSTEM_MESSAGE_RECEIVE")
                    .subscribe(new SimpleSubscriber<Event>() {
                        @Override
                        public void onNext(Event event) {
                            refresh();
                        }
                    });
        }
        refresh();
    }

    public GanjiSessionVo getSessionAssistantEnter() {
        return enter;
    }

    /**
     * Counts every message up to now as read.
     */
    public void clearSessionAssistantUnread() {
        // A message stamped exactly now counts as read, because only later timestamps are counted.
        SpManager.getUserSp().setLong(KEY_READ_TIME, System.currentTimeMillis());
        refresh();
    }

    public void destory() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        // The entry keeps its last content; init must be called again to receive notices.
        listener = null;
    }

    private void refresh() {
        List<GanjiMsgFlowVo> messages = new ArrayList<>();
        messages.addAll(AccesserFactory.createAccesser(JobMessageFlowDaoAccesser.class).findAllOnGanjiMsgFlowVo());
        // Notices whose content is not JSON come back null and are dropped.
        for (ZcmSystemMessage message : AccesserFactory.createAccesser(ZcmSystemMessageAccesser.class).findAll()) {
            GanjiMsgFlowVo vo = GanjiMsgFlowVo.parse(message);
            if (vo != null) {
                messages.add(vo);
            }
        }
        long readTime = SpManager.getUserSp().getLong(KEY_READ_TIME, 0L);
        GanjiMsgFlowVo newest = null;
        int unread = 0;
        for (GanjiMsgFlowVo vo : messages) {
            if (vo == null) {
                continue;
            }
            // Only a strictly later time wins, so among equal times the first in the list is kept,
            // and team messages come before notices.
            if (newest == null || vo.getMsgTimestamp() > newest.getMsgTimestamp()) {
                newest = vo;
            }
            // Example: read time 1000 and messages at 900, 1000 and 1200 give one unread.
            if (vo.getMsgTimestamp() > readTime) {
                unread++;
            }
        }
        // With no messages the entry shows empty text, time 0 and no unread count.
        enter.setContent(newest == null ? "" : newest.getMsgTitle());
        enter.setTime(newest == null ? 0 : newest.getMsgTimestamp());
        enter.setUnreadNum(unread);
        if (listener != null) {
            listener.onChange();
        }
    }
}
