/*
 * Lists recent chats whose user info uid passes IMReferHelper.isBossCommunity. When the view is
 * created it registers with IMChatMgr for list changes and requests recent talks. Each change
 * callback filters the whole list and hands the result to the adapter on the UI thread, switching
 * the loading view between empty and success. Tapping a row clears unread state, may commit a
 * task, and opens the chat. The registration is removed in onDestroyView.
 */
package com.dortefen.bangjob.common.im.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.helper.OldMethods;
import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserTokenPool;
import com.dortefen.bangjob.common.im.view.holder.ChatViewHolder;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.protoconfig.common.interfaces.OnlineNotificationHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 老板社区聊天列表
 */
public class CommunityChatListFragment extends RxFragment implements OnItemClickListener<IMChatBean>, ChatListChangeCallback, OnlineNotificationHandler {

    private static final String TAG = "CommunityChatListFragment";
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<IMChatBean> adapter;
    private LoadingHelper loadingHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_fragment_community_list, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        adapter = new BaseRecyclerAdapter<IMChatBean>(pageInfo(), getActivity()) {
            @NonNull
            @Override
            public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = getInflater().inflate(R.layout.im_item_unfit_chat, parent, false);
                ChatViewHolder chatViewHolder = new ChatViewHolder(inflate);
                chatViewHolder.setOnItemClickListener(CommunityChatListFragment.this);
                return chatViewHolder;
            }
        };

        recyclerView.setAdapter(adapter);

        ViewGroup loadingContainer = view.findViewById(R.id.loading_container);
        // The loading view's retry action runs loadData again.
        loadingHelper = new LoadingHelper(getActivity(), loadingContainer, v -> loadData());

        // Registering before the first request makes sure its answer reaches onChatListChanged.
        IMChatMgr.getInstance().registerChatListChangeCallback(this);
        loadData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMChatMgr.getInstance().unRegisterChatListChangeCallback(this);
    }

    private void loadData() {
        // The loading state is shown only while the list is empty; a refresh keeps the current
        // rows visible.
        if (adapter.getItemCount() == 0) {
            loadingHelper.onLoading();
        }
        IMChatMgr.getInstance().reqRecentTalks();
    }

    @Override
    public void onItemClick(View view, int position, IMChatBean vo) {
        // The row is looked up by position in the adapter's data.
        startChat(adapter.getData().get(position));
    }

    @Override
    public void onChatListChanged(List<IMChatBean> result) {
        // A callback that arrives after the view is gone is dropped.
        if (getView() == null) {
            return;
        }

        final List<IMChatBean> list = new ArrayList<>();
        // Entries without user info are dropped along with non-community chats.
        for (IMChatBean bean : result) {
            IMUserInfoBean userInfo = bean.getUserInfo();
            if (userInfo != null && IMReferHelper.isBossCommunity(userInfo.getUid())) {
                list.add(bean);
            }
        }

        AndroidUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty result still replaces the adapter data, so old rows are cleared under
                // the no-data state.
                if (list == null || list.isEmpty()) {
                    loadingHelper.onNoneData();
                } else {
                    loadingHelper.onSucceed();
                }
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void startChat(IMChatBean vo) {
        if (vo == null) {
            return;
        }

        Talk talk = vo.getTalk();
        // With unread messages, the other user's id goes into TaskManager.im_uid and their mb is
        // resolved asynchronously for commit1025. The subscription is tied to this fragment.
        // Otherwise im_uid is cleared.
        if (talk.mNoReadMsgCount > 0) {
            TaskManager.im_uid = String.valueOf(talk.mTalkOtherUserId);
            addSubscription(IMUserTokenPool.getMb(talk.mTalkOtherUserId)
                    .subscribe(mb -> TaskManager.commit1025(mb)));
        } else {
            TaskManager.im_uid = null;
        }

        IMUserInfoBean userInfo = vo.getUserInfo();
        // The user info uid serves as the mb passed to clearUnread and openChat.
        String mb = userInfo.getUid();
        OldMethods.clearUnread(mb, 4);
        IMChatHelper.openChat(getActivity(), mb, talk.mTalkOtherUserSource, "", vo.getName(), userInfo.getIcon(),
                "");
        // Resetting the local count keeps a second tap before the next refresh from committing the
        // task again.
        talk.mNoReadMsgCount = 0;
    }

    @Override
    public boolean isShowOnlineNotification() {
        return false;
    }
}
