/*
 * Shows a paged list of friend applications from the network, with pull-down to reload from the
 * first page and pull-up to load the next. getNetWorkData requests page mPageNo with
 * GetFriendsApplyTask. On a non-empty page it replaces or appends the adapter rows, advances
 * mPageNo, and picks the pull mode from the page size. Accepting an application runs AddFriendTask
 * and, on success, marks the matching row in place instead of reloading. One empty view serves the
 * no-data and connection-error states and doubles as a retry button, and the screen is opened for
 * a result.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.client.core.rx.fun.subscriber.ConnectSubscriber;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.task.AddFriendTask;
import com.dortefen.client.module.boss.community.task.GetFriendsApplyTask;
import com.dortefen.client.module.boss.community.view.adapter.FriendApplyListAdapter;
import com.dortefen.client.module.boss.community.vo.FriendApplyVo;
import com.dortefen.client.module.boss.community.vo.ResultInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 好友申请列表
 */
@Route(path = "/community/friend_apply")
public class CommunityFriendApplyActivity extends RxActivity implements AdapterView.OnItemClickListener, FriendApplyListAdapter.IOptionListener{
    private String TAG = "CommunityFriendApplyActivity";

    private PullToRefreshListView mListView;

    private View mEmptyView;

    private ImageView mEmptyImage;

    private TextView mEmptyText;

    private FriendApplyListAdapter mAdapter;

    private List<FriendApplyVo> mLikeList;

    /**
     * Next page to request. Page 0 replaces the adapter contents; the counter advances only after
     * a non-empty page arrives.
     */
    private int mPageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_friend_apply);
        // Order matters: initData attaches the adapter to mListView, which initView must create
        // first, and getNetWorkData writes into that adapter.
        initView();
        initData();
        getNetWorkData();
        ZCMTrace.trace(pageInfo(), "bjob_discovery_msg_rm_show");
    }

    /**
     * Requests the page in mPageNo. Callers that want a full reload set mPageNo to 0 first, as
     * pull-down and the empty-view click do.
     */
    public void getNetWorkData(){
        addSubscription(submitForObservableWithBusy(new GetFriendsApplyTask(mPageNo)).subscribe(new ConnectSubscriber<List<FriendApplyVo>>(this) {
            @Override
            public void onNext(List<FriendApplyVo> response) {
                super.onNext(response);
                mListView.onRefreshComplete();
                if (response != null && response.size() > 0) {
                    // Page 0 replaces the rows, so a pull-down refresh drops stale entries; later
                    // pages are appended after the existing ones.
                    if(mPageNo == 0){
                        mAdapter.setData(response);
                    } else {
                        mAdapter.appendData(response);
                    }
                    mPageNo++;
                    // A page shorter than 20 is treated as the last, so pull-up is turned off. For
                    // example, 20 items keeps BOTH and the next pull-up asks for page 1, while 7
                    // items leaves only pull-down.
                    if (response.size() < 20) {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    // An empty page leaves mPageNo unchanged. The no-data state is applied only if
                    // the adapter holds no rows, so an empty later page keeps what is already
                    // shown.
                    checkShowNoDataEmptyView();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mListView.onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mListView.onRefreshComplete();
                checkShowNoDataEmptyView();
                // Ends the refresh and shows the no-data state only when no rows exist, then
                // reports the error.
                showErrormsg(e);
            }

            @Override
            public void onConnectError() {
                super.onConnectError();
                // The connect-error path clears the busy state itself and ends the refresh by
                // posting to the list view's message queue.
                setOnBusy(false);
                resetListLoading();
                changeNetErrorEmptyView();
            }
        }));
    }

    /**
     * 初始化列表
     */
    private void initData() {
        mLikeList = new ArrayList<>();
        mAdapter = new FriendApplyListAdapter(this, mLikeList);
        // Registers this activity for row button taps, which arrive in onHeadClick and onAddClick.
        mAdapter.setmOpListener(this);
        mListView.setAdapter(mAdapter);
    }


    /**
     * 初始化视图
     */

    private void initView() {
        IMHeadBar headBar = findViewById(R.id.apply_headBar);
        headBar.enableDefaultBackEvent(this);

        mEmptyView = findViewById(R.id.apply_empty_view);
        // Clicking the empty view reaches onClick below, which reloads from page 0; this is the
        // only retry once pulling is disabled.
        mEmptyView.setOnClickListener(this);
        mEmptyImage = mEmptyView.findViewById(R.id.apply_empty_iv);
        mEmptyText = mEmptyView.findViewById(R.id.app_empty_text);
        mListView = findViewById(R.id.apply_listView);
        // Both directions start enabled. Later, getNetWorkData narrows the mode and the
        // empty-state helpers set DISABLED; only a non-empty page turns pulling back on.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));


        // The list shows this view whenever the adapter has no rows; the helpers below change only
        // its image and text.
        mListView.getRefreshableView().setEmptyView(mEmptyView);
        //设置下拉刷新监听事件
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {

                mPageNo = 0;
                getNetWorkData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                // No reset here: mPageNo already points past the last loaded page.
                getNetWorkData();
            }
        });
        mListView.setOnItemClickListener(this);

        headBar.setRightButtonText(R.string.community_right_title_text);
        headBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                ZCMTrace.trace(pageInfo(), "zcm_circle_entry_click", "rm");
                CommunityDiscoveryActivity.start(CommunityFriendApplyActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.apply_empty_view) {
            mPageNo = 0;
            getNetWorkData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent != null) {
            Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                // Only FriendApplyVo items open a business card; other item types are ignored.
                Object obj = adapter.getItem(position);
                if (obj instanceof FriendApplyVo) {
                    FriendApplyVo vo = (FriendApplyVo) obj;
                    CommunityBusinessCardActivity.launcher(this, vo.uid,null);
                }
            }
        }
    }

    @Override
    public void onHeadClick(String uid) {
        if (StringUtils.isNotEmpty(uid)) {
            CommunityBusinessCardActivity.launcher(this, uid,null);
        }
    }

    @Override
    public void onAddClick(final String uid) {
        if (StringUtils.isNotEmpty(uid)) {
            ZCMTrace.trace(pageInfo(), "bjob_discovery_msg_rm_receive_click");
            // On code 0 the row is updated locally and a success toast shows response.msg. Any
            // other code shows msg as an alert, and a null response does nothing.
            addSubscription(submitForObservableWithBusy(new AddFriendTask(uid, 1)).subscribe(new SimpleSubscriber<ResultInfo>() {
                @Override
                public void onNext(ResultInfo response) {
                    super.onNext(response);
                    if (response != null) {
                        if (response.code == 0) {
                            updateList(uid);
                            IMCustomToast.showSuccess(CommunityFriendApplyActivity.this, response.msg);
                        } else {
                            IMCustomToast.showAlert(CommunityFriendApplyActivity.this, response.msg);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showErrormsg(e);
                }
            }));
        }
    }

    /**
     * Changes the adapter's own row object in place, so no reload is needed and paging stays as it
     * is. Only the first row whose uid matches is changed; an empty uid or an empty list changes
     * nothing.
     */
    private void updateList(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        List<FriendApplyVo> list = mAdapter.getData();
        if (list != null && list.size() > 0) {
            for (FriendApplyVo vo :
                    list) {
                if (vo != null && uid.equals(vo.uid)) {
                    vo.setAddrmstate("4");
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every exit, including the head bar back button, reports RESULT_OK, so the caller's
        // result handler cannot tell whether anything was accepted.
        setResult(RESULT_OK);
        super.finish();

    }


    /**
     * 连接错误时，无数据则显示错误空视图，否则提示错误信息
     */

    private void changeNetErrorEmptyView() {
        // With no rows, a connection error shows the load-error image and text and disables
        // pulling. With rows, it only shows a message and keeps the list.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            mEmptyImage.setImageResource(R.drawable.client_framework_no_phone_number_icon);
            mEmptyText.setText(R.string.client_framework_resume_load_error);
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            showErrormsg();
        }
    }


    /**
     * 是否显示空视图
     */
    private void checkShowNoDataEmptyView() {
        // Does nothing when rows exist, so a failed or empty later page never hides loaded
        // entries.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            mEmptyImage.setImageResource(com.dortefen.client.module.boss.community.R.drawable.community_no_data);
            mEmptyText.setText(R.string.community_no_friend);
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     *
     * 重置列表刷新状态
     */

    private void resetListLoading() {
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // Ends the pull animation on the UI thread via the queued post.
                mListView.onRefreshComplete();
            }
        });
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CommunityFriendApplyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The fragment must be attached, since its activity builds the intent; the result is delivered
     * to the fragment's onActivityResult.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CommunityFriendApplyActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }
}
