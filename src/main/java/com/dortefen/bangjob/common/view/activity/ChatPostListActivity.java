/*
 * Shows a selectable, pull-to-refresh list of posts and returns the chosen one to the caller.
 * onCreate configures the head bar and list and then requests the first page through
 * ChatPostlistProxy. Responses arrive in onResponse and either replace or extend mData, depending
 * on the mRefresh flag. RefreshListener sets that flag and the proxy's page index before each
 * request. Pressing the right button runs resultData, which puts the first selected item into the
 * activity result before the activity finishes.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.proxy.ChatPostlistProxy;
import com.dortefen.bangjob.common.view.adapter.ChatPostListAdapter;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatPostListActivity extends BaseActivity implements IMHeadBar.IOnRightBtnClickListener, IMHeadBar.IOnBackClickListener {

    /**
     * Page-size threshold checked in onResponse: a non-null list holding fewer than 30 items
     * restricts the list to pull-from-start mode.
     */
    private static final int COUNT = 30;
    private PullToRefreshListView mListView;
    private LinearLayout mLoading;
    private IMTextView mNodata;
    private ChatPostListAdapter adapter;
    private ChatPostlistProxy mProxy;
    /**
     * Backing list shared with the adapter, so filling or clearing it here and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<PostInfo> mData;
    /**
     * True when the next response should replace mData (first load or pull-down), and false when
     * it should be appended (pull-up).
     */
    private boolean mRefresh = true;
    public IMHeadBar headBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_chat_post_list);
        ZCMTrace.trace(pageInfo(), "bjob_chat_post_list_show");
        String titleName = getIntent().getStringExtra("title");
        String rightText = getIntent().getStringExtra("rightText");
        headBar = (IMHeadBar) findViewById(R.id.common_chat_post_list_headbar);
        headBar.enableDefaultBackEvent(this);
        headBar.showBackButtonIcon(false);
        headBar.setBackButtonText("取消");
        headBar.setOnBackClickListener(this);
        headBar.setRightButtonText("发送");
        headBar.setOnRightBtnClickListener(this);
        // Send stays unclickable here; nothing in this class re-enables it.
        headBar.setRightButtonClickable(false);

        if (!StringUtils.isNullOrEmpty(titleName)) {
            headBar.setTitle(titleName);
        }
        if (!StringUtils.isNullOrEmpty(rightText)) {
            headBar.setRightButtonText(rightText);
        }
        mData = new ArrayList<PostInfo>();
        adapter = new ChatPostListAdapter(pageInfo(), this, mData);
        mListView = (PullToRefreshListView) findViewById(R.id.common_chat_post_list);
        mListView.setAdapter(adapter);
        mListView.setVisibility(android.view.View.VISIBLE);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new RefreshListener());
        mNodata = (IMTextView) findViewById(R.id.common_chat_post_list_nodata);
        mNodata.setVisibility(android.view.View.GONE);
        mLoading = (LinearLayout) findViewById(R.id.common_chat_post_list_integrity_loading);
        // The proxy reports back through the activity's callback handler, so results arrive in
        // onResponse.
        mProxy = new ChatPostlistProxy(getProxyCallbackHandler());

        mProxy.getPostList();
    }

    @Override
    protected void onResponse(ProxyEntity response) {
        super.onResponse(response);
        // The loading view is hidden for every response action, including the failed one.
        mLoading.setVisibility(android.view.View.GONE);
        if (response.getAction().equals("QUERY_POST_LIST_DATA_SUCCEED")) {
            // On a refresh the old rows are cleared first, so page 1 replaces the list instead of
            // being appended to it.
            if (mRefresh && mData != null) {
                mData.clear();
            }
            Object data = response.getData();
            if (mData != null && data != null) {
                mData.addAll((List<PostInfo>) data);
            }
            if (mData != null && mData.size() > 0) {
                mNodata.setVisibility(android.view.View.GONE);
                mListView.setVisibility(android.view.View.VISIBLE);
            } else {
                // This branch runs only when mData is null or empty. An empty non-null list (size
                // 0 < 30) switches to PULL_FROM_START, and a null list falls back to BOTH.
                if (mData != null && mData.size() < COUNT)
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                else
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                mNodata.setVisibility(android.view.View.VISIBLE);
                mListView.setVisibility(android.view.View.GONE);
            }
            // Ends the pull indicator whether or not any rows arrived.
            mListView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        } else if (response.getAction().equals("QUERY_POST_LIST_DATA_FAILED")) {
            IMCustomToast.makeText(this, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL).show();
            // On failure mData is left unchanged.
            mListView.onRefreshComplete();
        }
    }

    @Override
    public void onRightBtnClick(View sender) {

        // With no network the screen stays open and no result is set.
        if (!NetworkDetection.isNetworkAvailable(this)) {
            IMCustomToast.makeText(this, "网络有问题，请稍后重试", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL).show();
            return;
        }
        IMTrace.trace(pageInfo(), "zcm_positioninfo_send_click");
        resultData();
        finish();
    }

    /**
     * Scans mData in order and sets RESULT_OK with the first selected PostInfo under "data", then
     * stops. If nothing is selected, no result is set before onRightBtnClick finishes.
     */
    private void resultData() {
        if (mData != null && mData.size() > 0) {
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                PostInfo info = mData.get(i);
                if (info != null) {
                    if (info.isSelected()) {
                        Intent intent = new Intent();
                        intent.putExtra("data", info);
                        ChatPostListActivity.this.setResult(RESULT_OK, intent);
                        // Category ids 8, 10 and 12 trigger an extra trace event on send.
                        if (info.getCateId() == 8 || info.getCateId() == 10 || info.getCateId() == 12) {
                            ZCMTrace.trace(pageInfo(), "hos_chat_tool_send_hos_info");
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onBackClick(View view) {
        IMTrace.trace(pageInfo(), "zcm_positioninfo_cancel_click");
        finish();
    }

    private class RefreshListener implements PullToRefreshBase.OnRefreshListener<IMListView> {

        @Override
        public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
            // A shown header means a pull-down, which reloads from page 1. Otherwise it is a
            // pull-up, which requests the next page: for example, an index of 3 becomes 4 and the
            // new rows are appended.
            if (refreshView.isHeaderShown()) {
                mRefresh = true;
                mProxy.setPageIndex(1);
                mProxy.getPostList();
            } else {
                mRefresh = false;
                mProxy.setPageIndex(mProxy.getPageIndex() + 1);
                mProxy.getPostList();
            }
        }
    }

}
