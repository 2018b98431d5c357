/*
 * Shows the unfit recent chats that IMChatMgr serves from its cache, and opens a chat when a row
 * is tapped. The list is reloaded on every resume and on every chat-list change callback. That
 * callback is registered in onCreate and again in onRestart, and unregistered in onStop, so
 * changes only arrive while the activity is started. Each load replaces the adapter data as a
 * whole and switches the loading view to its empty or success state. Opening a chat first updates
 * TaskManager's uid, then clears the unread count and hands off to IMChatHelper.
 */
package com.dortefen.bangjob.common.im.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.helper.OldMethods;
import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserTokenPool;
import com.dortefen.bangjob.common.im.view.holder.ChatViewHolder;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.common.interfaces.OnlineNotificationHandler;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class UnfitChatListActiivity extends RxActivity implements IMHeadBar.IOnBackClickListener
        , OnItemClickListener<IMChatBean>, ChatListChangeCallback, OnlineNotificationHandler {

    private static final String TAG = "UnfitChatListActiivity";

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<IMChatBean> adapter;
    private LoadingHelper loadingHelper;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts, because Android requires a new
     * task when an activity is started from such a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UnfitChatListActiivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_unfit_list);
        ((IMHeadBar) findViewById(R.id.head_bar)).setOnBackClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Every row holder reports clicks back to this activity, so onItemClick receives the
        // tapped position.
        adapter = new BaseRecyclerAdapter<IMChatBean>(pageInfo(), this) {
            @Override
            public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getInflater().inflate(R.layout.im_item_unfit_chat, parent, false);
                ChatViewHolder holder = new ChatViewHolder(view);
                holder.setOnItemClickListener(UnfitChatListActiivity.this);
                return holder;
            }
        };
        recyclerView.setAdapter(adapter);

        loadingHelper = new LoadingHelper(this, this.findViewById(R.id.loading_container));

        // This first registration has to happen here because onRestart is not called on the first
        // start; onStop removes it again.
        IMChatMgr.getInstance().registerChatListChangeCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes unread counts and the order of rows after the user
        // returns from a chat.
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the registration that onStop removed, so updates resume after the activity
        // comes back from the background.
        IMChatMgr.getInstance().registerChatListChangeCallback(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        IMChatMgr.getInstance().unRegisterChatListChangeCallback(this);
    }

    private void loadData() {
        // Results are observed on the main thread because onNext touches the adapter and the
        // loading views.
        addSubscription(IMChatMgr.getInstance().getUnFitRecentTalksFromCache()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<IMChatBean>>() {
                    @Override
                    public void onNext(List<IMChatBean> chatBeans) {
                        adapter.setData(chatBeans);
                        adapter.notifyDataSetChanged();
                        // An empty list shows the no-data state; any other list shows the loaded
                        // rows.
                        if (chatBeans.isEmpty()) {
                            loadingHelper.onNoneData();
                        } else {
                            loadingHelper.onSucceed();
                        }
                    }
                }));
    }


    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position, IMChatBean data) {
        // Reads the row from the adapter's current data at the tapped position.
        startChat(adapter.getData().get(position));
        ZCMTrace.trace(pageInfo(),"zcm_im_unfitConversation_item_click");
    }

    @Override
    public void onChatListChanged(List<IMChatBean> data) {
        // The pushed list is ignored and the cache is read again, so every path that fills the
        // list goes through loadData.
        loadData();
    }

    @Override
    public boolean isShowOnlineNotification() {
        return false;
    }

    private void startChat(IMChatBean chatBean) {
        // A null bean does nothing, and TaskManager is left untouched.
        if (chatBean == null) {
            return;
        }

        Talk talk = chatBean.getTalk();
        //有未读消息时记录对方uid，否则置空
        if(talk.mNoReadMsgCount > 0){
            // The numeric id becomes a string through concatenation, for example 123 becomes
            // "123"; the lookup result is passed straight to commit1025.
            TaskManager.im_uid = talk.mTalkOtherUserId+"";
            addSubscription(IMUserTokenPool.getMb(talk.mTalkOtherUserId).subscribe(s1 -> TaskManager.commit1025(s1)));
        } else {
            TaskManager.im_uid = null;
        }

        IMUserInfoBean infoBean = chatBean.getUserInfo();
        // Without user info the method stops here, after the TaskManager state has already been
        // updated, so no chat opens and the unread count is not cleared.
        if (infoBean == null) {
            return;
        }
        String uid = infoBean.getUid();

        // Unread messages for this uid are cleared before the chat screen opens.
        OldMethods.clearUnread(uid, 4);
        IMChatHelper.openChat(this, uid, talk.mTalkOtherUserSource, "", chatBean.getName(), infoBean.getIcon(), "");
        // Resets only the local count on the Talk; the list row is redrawn by the reload in
        // onResume when the user returns.
        talk.mNoReadMsgCount = 0;
    }
}
