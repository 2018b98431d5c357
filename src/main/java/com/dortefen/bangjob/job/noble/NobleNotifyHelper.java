/*
 * Fetches the current user's recent noble status messages in the background and shows each one not
 * seen before as an in-app toast on the main thread. It remembers which messages were shown and
 * which were clicked as JSON string lists in shared preferences, keyed by each message's time
 * string. getNobleRecentMsg starts the flow: records older than 90 days are pruned, new entries
 * are found by comparing time strings with the shown list, and then each new entry is displayed
 * and the batch saved. A toast click finds its message in msgContainer, maps its key to a page id
 * and then to a url for the listener, and records the click. A bus event for an opened page marks
 * matching messages from the last batch as clicked, and release() drops that subscription and both
 * listeners.
 */
package com.dortefen.bangjob.job.noble;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.noble.NobleSharedKey;
import com.dortefen.bangjob.common.view.component.IMNotToast;
import com.dortefen.bangjob.job.noble.model.NobleStatusMsg;
import com.dortefen.bangjob.job.noble.model.NobleStatusRespVo;
import com.dortefen.bangjob.job.noble.task.GetNobleStatusMsgTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.StringListValueCheckUtils;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Instances come only from Builder.build() because the constructor is private; call
 * getNobleRecentMsg() to start and release() when the host is done.
 */
public class NobleNotifyHelper {

    /**
     * Messages currently on screen, keyed by the index each toast was given; a toast click reports
     * that index, which is how the click finds its message. Indices restart at 0 for every batch,
     * so a new batch overwrites entries with the same index.
     */
    private SparseArray<NobleStatusMsg> msgContainer;
    /**
     * Title color for the toasts; -1 is the same sentinel the Builder keeps when no color is set.
     */
    private int mInnerNotifyTitleTextColor = -1;
    private InnerNotifyClickListener mListener;
    /**
     * Kept so release() can unsubscribe the page-open bus observer.
     */
    private Subscription targetSubscriber = null;
    /**
     * Created lazily and shared by every toast, so one callback serves all messages.
     */
    private IMNotToast.OnToastClickListener mToastClickListener;

    /**
     * The container is created here so it exists before the first toast stores a message.
     */
    private NobleNotifyHelper(int notifyTitleTextColor, InnerNotifyClickListener clickListener) {
        mListener = clickListener;
        mInnerNotifyTitleTextColor = notifyTitleTextColor;
        checkMsgContainer();
    }

    /**
     * Receives the url built by handleNobleClickAction, for example bjob:vip_privilege for page id
     * 1.
     */
    public interface InnerNotifyClickListener {
        void doJumpAction(String url);
    }

    /**
     * Both settings are optional; leaving them unset gives a null listener, so clicks make no
     * jump, and the -1 color, so the default title color is used.
     */
    public static class Builder {
        private InnerNotifyClickListener listener;
        private int notifyTitleTextColor = -1;

        public InnerNotifyClickListener getListener() {
            return listener;
        }

        public Builder setListener(InnerNotifyClickListener listener) {
            this.listener = listener;
            return this;
        }

        public int getNotifyTitleTextColor() {
            return notifyTitleTextColor;
        }

        public Builder setNotifyTitleTextColor(int notifyTitleTextColor) {
            this.notifyTitleTextColor = notifyTitleTextColor;
            return this;
        }

        public NobleNotifyHelper build() {
            return new NobleNotifyHelper(notifyTitleTextColor, listener);
        }

    }

    /**
     * Requests the messages for the current user (second argument 1) on an io thread and delivers
     * the result on the main thread, where the toasts are built. The bus observer is registered
     * right after subscribing, not after the result arrives, so it is active even when the request
     * fails.
     */
    public void getNobleRecentMsg() {
        new GetNobleStatusMsgTask(User.getInstance().getUid(), 1).exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NobleStatusRespVo>() {
                    @Override
                    public void onNext(NobleStatusRespVo nobleStatusRespVo) {
                        super.onNext(nobleStatusRespVo);
                        showNobleInnerNotify(nobleStatusRespVo);
                    }

                    // A failed request only reaches the base subscriber, so no toast is shown and
                    // no record is changed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        addRxBusObserver();
    }

    private void test() {
        Logger.td("NobleNotifyHelper", "test start");
        for (int i = 0; i < 10; i++) {
            NobleStatusMsg statusMsg = new NobleStatusMsg();
            statusMsg.setIndex(i);
            statusMsg.setButtonText("buttonText");
            statusMsg.setContent("thisContent");
            statusMsg.setIsJump("jump");
            statusMsg.setKey(i);
            statusMsg.setLevel(i);
            statusMsg.setPriority(i);
            statusMsg.setTime("time" + i);
            statusMsg.setTitle("title");
            statusMsg.setTopContent("topContent");
            showInnerToast(statusMsg);
        }

    }

    /**
     * Nothing happens unless the response has at least one entry and isshow equals 1. Old records
     * are pruned first so that the comparison in getDifferStatusMsgList runs against the trimmed
     * shown list.
     */
    private void showNobleInnerNotify(NobleStatusRespVo nobleStatusRespVo) {
        if (nobleStatusRespVo == null
                || nobleStatusRespVo.getOperationinfo() == null
                || nobleStatusRespVo.getOperationinfo().size() == 0
                || nobleStatusRespVo.getIsshow() != 1) {
            return;
        }
        initRecordSpOfNoble(nobleStatusRespVo);
        getDifferStatusMsgList(nobleStatusRespVo);
    }

    /**
     * The listener is created once and reused for every toast; after release() clears it, the next
     * toast creates it again.
     */
    private void checkToaskClickListener() {
        if (mToastClickListener == null) {
            mToastClickListener = new IMNotToast.OnToastClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Logger.td("NobleNotifyHelper", "callback index" + position);
                    handleToastClick(position);
                }
            };
        }
    }

    private void checkMsgContainer(){
        if (msgContainer == null) {
            msgContainer = new SparseArray<>();
        }
    }

    /**
     * position is the index handed to the toast and is looked up as a key in msgContainer. The
     * click resolves a page id, then a url, and then appends the message's time string to the
     * clicked list. A key with no mapping still gets recorded, although no jump happens.
     */
    private void handleToastClick(int position) {
        if (msgContainer == null || position >= msgContainer.size()) {
            return;
        }
        NobleStatusMsg msg = msgContainer.get(position);
        Logger.td("NobleNotifyHelper", msg.getIndex());
        if (msg != null) {
            int jumpAction = handleInnerMsgClick(msg);
            handleNobleClickAction(jumpAction);
            updateNobleClickIDList(msg.getTime());
        }


    }

    /**
     * Builds a toast on the application context with duration 6000 and tags it with the message
     * index. The message is stored under that same index so that a later click can find it.
     */
    private void showInnerToast(NobleStatusMsg msg) {
        // Gold is the fallback only for -1. The Builder passes -1 when no color was set.
        int color = Color.parseColor("#DFB676");
        if (mInnerNotifyTitleTextColor != -1) {
            color = mInnerNotifyTitleTextColor;
        }
        IMNotToast imNotToast = new IMNotToast.Builder().setIconResID(R.drawable.icon_warn_coin)
                .setTitle(msg.getTitle())
                .setText(msg.getContent())
                .setLayoutResID(R.layout.tsnackbar_noble_view)
                .setTitleColor(color)
                .setShowIndex(msg.getIndex())
                .setDuration(6000)
                .build(App.getApp());

        // The listener and the container must exist before the toast gets its click callback and
        // before the message is stored.
        checkToaskClickListener();
        checkMsgContainer();
        imNotToast.setToastClickListener(mToastClickListener).show();
        msgContainer.put(msg.getIndex(), msg);
        //添加埋点
        addNobleTrace(msg);
    }

    /**
     * 点击之后跳转pagename设置
     *
     * @param msg
     */
    private int handleInnerMsgClick(NobleStatusMsg msg) {
        // Maps a message key to a page id: keys 1, 2, 5 and 6 give 1; keys 3, 4, 10 and 11 give 5;
        // key 7 gives 2; key 8 gives 3; key 9 gives 4. Any other key keeps 0, which
        // handleNobleClickAction turns into no jump. Most keys also log a click trace, but keys 3
        // and 6 do not. getAddListByDifferList calls this method too, so matching a page also
        // emits these click traces.
        int pageId = 0;
        switch (msg.getKey()) {
            case 1:
                pageId = 1;
                ZCMTrace.trace(PageInfo.get(this),"noble_status_upgrade_click");
                break;
            case 2:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_degrade_click");
                pageId = 1;
                break;
            case 3:
                pageId = 5;
                break;
            case 4:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_expend_click");
                pageId = 5;
                break;
            case 5:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_flock_click");
                pageId = 1;
                break;
            case 6:
                pageId = 1;
                break;
            case 7:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_resume_expend_click");
                pageId = 2;
                break;
            case 8:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_refresh_point_expend_click");
                pageId = 3;
                break;
            case 9:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_coin_expend_click");
                pageId = 4;
                break;
            case 10:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_58_cash_expend_click");
                pageId = 5;
                break;
            case 11:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_promotion_coin_expend_click");
                pageId = 5;
                break;
        }
        return pageId;
    }

    /**
     * Maps a page id to a url: 1 to vip_privilege, 2 to SearchResumePage, 3 to manager, 4 to
     * talent, 5 to vip_generalize. Any other value leaves the url empty, and nothing is sent. A
     * null listener, as after release(), also drops the jump.
     */
    private void handleNobleClickAction(int actionType) {
        String url = "";
        switch (actionType) {
            case 1:
                //myprivilege
                url = "bjob:vip_privilege";
                break;
            case 2:
                url = "bjob:SearchResumePage";
                break;
            case 3:
                url = "bjob:manager";
                break;
            case 4:
                url = "bjob:talent";
                break;
            case 5:
                //generalize
                url = "bjob:vip_generalize";
                break;
        }
        if (!TextUtils.isEmpty(url) && mListener != null) {
            mListener.doJumpAction(url);
        }
    }

    /**
     * 更新点击数据
     *
     * @param list
     */
    private void updateNobleClcikIDList(List<String> list) {
        // Merges the given time strings into the stored clicked list and skips any already
        // present; for example, stored [a, b] with input [b, c] becomes [a, b, c]. When nothing is
        // stored, the input is written as it is.
        if (list == null || list.size() <= 0) {
            return;
        }
        String nobleIDRecord = SpManager.getSP().getString(NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST, "");
        if (!TextUtils.isEmpty(nobleIDRecord)) {
            List<String> itemStringList = JsonUtils.getListFromJson(nobleIDRecord, String.class);
            if (itemStringList == null) {
                itemStringList = new ArrayList<>();
            }
            for (String item : list) {
                if (!isIDInList(itemStringList, item)) {
                    itemStringList.add(item);
                }
            }
            // The merged list replaces the input so that the write below stores the old entries
            // plus the new ones.
            list = itemStringList;
        }

        String finalString = JsonUtils.toJson(list);
        SpManager.getSP().setString(NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST, finalString);

    }

    /**
     * 在list中找对应id
     *
     * @param list
     * @param id
     * @return
     */
    private boolean isIDInList(List<String> list, String id) {
        // An empty id never matches, so a blank time string is never treated as already present.
        if (TextUtils.isEmpty(id) || list == null || list.size() == 0) {
            return false;
        }
        for (String myID : list) {
            if (id.equals(myID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends the clicked message's time string with no duplicate check, so clicking the same
     * message twice stores it twice. A null result from parsing starts a fresh list.
     */
    private void updateNobleClickIDList(String time) {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        String nobleIDRecord = SpManager.getSP().getString(NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST, "");
        List<String> itemStringList = null;
        if (TextUtils.isEmpty(nobleIDRecord)) {
            itemStringList = new ArrayList<>();
            itemStringList.add(time);
        } else {
            itemStringList =
                    JsonUtils.getListFromJson(nobleIDRecord, String.class);
            if (itemStringList == null) {
                itemStringList = new ArrayList<>();
            }
            itemStringList.add(time);
        }
        String finalString = JsonUtils.toJson(itemStringList);
        SpManager.getSP().setString(NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST, finalString);
    }

    /**
     * Logs a display trace for each shown message; keys 3 and 6, and keys outside 1 to 11, log
     * nothing.
     */
    private void addNobleTrace(NobleStatusMsg msg) {
        switch (msg.getKey()) {
            case 1:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_upgrade_guide");
                break;
            case 2:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_degrade_guide");
                break;
            case 4:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_expend_guide");
                break;
            case 5:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_flock_guide");
                break;
            case 7:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_resume_expend_guide");
                break;
            case 8:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_refresh_point_expend_guide");
                break;
            case 9:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_coin_expend_guide");
                break;
            case 10:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_58_cash_expend_guide");
                break;
            case 11:
                ZCMTrace.trace(PageInfo.get(this),"noble_status_promotion_coin_expend_guide");
                break;
        }
    }


    /**
     * 清理过期的展示和点击记录
     *
     * @param nobleStatusRespVo
     */
    private void initRecordSpOfNoble(NobleStatusRespVo nobleStatusRespVo) {
        // Time strings are read as epoch milliseconds and dropped once they are older than 90 days
        // (7,776,000 seconds). Example: a record 100 days old gives now minus time of about
        // 8,640,000 seconds; subtracting 7,776,000 leaves a positive number, so the record is
        // removed. A non-numeric entry throws inside the try before any write, so nothing is
        // pruned in that run.
        List<String> localList = StringListValueCheckUtils.getRecordStringList("", NobleSharedKey.KEY_NOBLE_SHOWEN_ID_LIST);
        if (localList != null && !localList.isEmpty()) {
            List<String> toRemoveList = new ArrayList<>();
            try {
                // 记录中超过90天的节点需要移除
                for (String timeStr : localList) {
                    if (!TextUtils.isEmpty(timeStr)) {
                        long time = Long.parseLong(timeStr) / 1000;
                        if ((System.currentTimeMillis() / 1000 - time - 90 * 24 * 60 * 60) > 0) {
                            toRemoveList.add(timeStr);
                        }
                    }
                }
                if (!toRemoveList.isEmpty()) {
                    // The same expired strings are also removed from the clicked list, which keeps
                    // the two lists in step.
                    List<String> noblelistRecord = StringListValueCheckUtils.removeFromListByList(localList, toRemoveList);
                    List<String> tempClickList = StringListValueCheckUtils.getRecordStringList("", NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST);
                    List<String> clickList = StringListValueCheckUtils.removeFromListByList(tempClickList, toRemoveList);
                    updateNoblelistRecord(noblelistRecord);
                    updateClickNobleDiffer(clickList);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * With history, only entries whose time string is not yet stored are shown, and their times
     * are stored ahead of the old ones. With no history, every entry is shown and all their times
     * are stored. Shown messages get fresh indices 0 to n-1 in list order, and msgContainer and
     * the clicks use these indices.
     */
    private void getDifferStatusMsgList(NobleStatusRespVo nobleStatusRespVo) {
        if (nobleStatusRespVo == null
                || nobleStatusRespVo.getOperationinfo() == null
                || nobleStatusRespVo.getOperationinfo().size() == 0) {
            return;
        }
        List<NobleStatusMsg> differList = null;
        String nobleIDRecord = SpManager.getSP().getString(NobleSharedKey.KEY_NOBLE_SHOWEN_ID_LIST);
        List<String> localList = null;
        if (!TextUtils.isEmpty(nobleIDRecord)) {
            localList = JsonUtils.getListFromJson(nobleIDRecord, String.class);
        }
        // 有历史记录
        if (!(localList == null || localList.size() <= 0)) {
            // 差集结果
            differList = getDifferList(localList,nobleStatusRespVo.getOperationinfo());
            List<String> idList = getIdListOfNobleStatusMsgList(differList);
            idList.addAll(localList);
            updateNoblelistRecord(idList);
        } else {
            differList = nobleStatusRespVo.getOperationinfo();
            //存储id集合
            handleEmptyNobleRecord(nobleStatusRespVo);
        }
        // When nothing is new, no toast is shown and the saved last batch is left as it was, so
        // the bus observer keeps matching against the previous batch.
        if (differList == null || differList.size() <= 0) {
            return;
        }
        for (int i = 0; i < differList.size(); i++) {
            NobleStatusMsg msg = differList.get(i);
            msg.setIndex(i);
            showInnerToast(msg);
        }
        // The batch is saved after display so the bus observer can later tell which of these
        // messages lead to the page that was opened.
        saveLastDifferList(differList);
    }

    /**
     * Blank time strings are skipped here, unlike in getNobleRespList, so they are not added to
     * the shown list.
     */
    private List<String> getIdListOfNobleStatusMsgList(List<NobleStatusMsg> differList) {
        List<String> idList = new ArrayList<>();
        for (NobleStatusMsg msg : differList) {
            if (!TextUtils.isEmpty(msg.getTime())) {
                idList.add(msg.getTime());
            }
        }
        return idList;
    }

    private void handleEmptyNobleRecord(NobleStatusRespVo nobleStatusRespVo) {
        List<String> allList = getNobleRespList(nobleStatusRespVo);
        if (allList != null && allList.size() > 0) {
            updateNoblelistRecord(allList);
        }
    }

    /**
     * Collects every entry's time string with no filtering, which covers the first-run case with
     * no stored history.
     */
    private List<String> getNobleRespList(NobleStatusRespVo nobleStatusRespVo) {
        List<String> result = new ArrayList<>();
        for (NobleStatusMsg nobleStatusMsg : nobleStatusRespVo.getOperationinfo()) {
            result.add(nobleStatusMsg.getTime());
        }
        return result;
    }

    /**
     * Overwrites the whole shown list; callers pass the complete list they want kept.
     */
    private void updateNoblelistRecord(List<String> list) {
        try {
            String finalString = JsonUtils.toJson(list);
            SpManager.getSP().setString(NobleSharedKey.KEY_NOBLE_SHOWEN_ID_LIST, finalString);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Overwrites the whole clicked list, which is the pruned list from initRecordSpOfNoble.
     */
    private void updateClickNobleDiffer(List<String> list) {
        try {
            String finalString = JsonUtils.toJson(list);
            SpManager.getSP().setString(NobleSharedKey.KEY_NOBLE_CLICKED_ID_LIST, finalString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveLastDifferList(List<NobleStatusMsg> differList) {
        String finalString = JsonUtils.toJson(differList);
        SpManager.getSP().setString(NobleSharedKey.USER_NOBLE_LAST_INNER_DIFFER_LIST, finalString);
    }

    /**
     * Keeps the server entries whose time string is missing from the local list, in server order.
     * An entry with an empty time is always kept, because isIDInList returns false for it.
     */
    private List<NobleStatusMsg> getDifferList(List<String> localList, List<NobleStatusMsg> serverList) {
        List<NobleStatusMsg> differList = new ArrayList<>();
        for (NobleStatusMsg msg : serverList) {
            // 存在 取反
            if (!isIDInList(localList, msg.getTime())) {
                differList.add(msg);
            }
        }
        return differList;
    }

    /**
     * Listens for the bus tag job_noble_open_target_page and casts the attached object to a String
     * that names the page. On each event the last saved batch is reloaded, and the time strings of
     * messages that would jump to that page are added to the clicked list.
     */
    private void addRxBusObserver() {
        targetSubscriber = RxBus.getInstance().toObservable("job_noble_open_target_page")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        String targetPage = (String) ((SimpleEvent) event).getAttachObj();
                        String nobleDifferList = SpManager.getSP().getString(NobleSharedKey.USER_NOBLE_LAST_INNER_DIFFER_LIST, "");
                        Logger.d("noblepush", nobleDifferList);
                        if (!TextUtils.isEmpty(nobleDifferList)) {
                            List<NobleStatusMsg> itemStringList =
                                    JsonUtils.getListFromJson(nobleDifferList, NobleStatusMsg.class);
                            if (itemStringList != null && itemStringList.size() > 0) {
                                List<String> addIDList = getAddListByDifferList(itemStringList, targetPage);
                                updateNobleClcikIDList(addIDList);
                            }
                        }

                    }
                });
    }

    /**
     * Only myprivilege (page id 1) and generalize (page id 5) are matched; any other name leaves
     * markID at -1, which no key produces, so nothing is added. Example: with a batch of keys 1, 3
     * and 7 and the target myprivilege, only the key-1 message's time is returned.
     */
    private List<String> getAddListByDifferList(List<NobleStatusMsg> differList, String targetPage) {
        int markID = -1;
        if ("myprivilege".equals(targetPage)) {
            markID = 1;
        } else if ("generalize".equals(targetPage)) {
            markID = 5;
        }
        List<String> result = new ArrayList<>();
        for (NobleStatusMsg statusMsg : differList) {
            int jumpTargetID = handleInnerMsgClick(statusMsg);
            if (markID == jumpTargetID) {
                result.add(statusMsg.getTime());
            }
        }
        return result;
    }

    /**
     * After this, a click still records its message but makes no jump, because mListener is null;
     * calling getNobleRecentMsg again subscribes to the bus once more.
     */
    public void release() {
        if (targetSubscriber != null) {
            targetSubscriber.unsubscribe();
            targetSubscriber = null;
        }
        if (mToastClickListener != null) {
            mToastClickListener = null;
        }

        if (mListener != null) {
            mListener = null;
        }
    }

}
