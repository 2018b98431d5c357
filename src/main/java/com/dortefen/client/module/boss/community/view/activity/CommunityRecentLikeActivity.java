/*
 * Shows a paged list of likes the user has received. onCreate wires the views, builds the adapter
 * and requests page 0. Pull-down reloads from page 0 and pull-up fetches the next page, both
 * through getNetWorkData, which shares mPageNo with the refresh listener and the empty-view click.
 * Taps on a row open the dynamic's detail, and taps on an avatar open that user's business card.
 * Every way of closing returns RESULT_OK to the caller.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.client.core.rx.fun.subscriber.ConnectSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.task.GetRecentLikeListTask;
import com.dortefen.client.module.boss.community.view.adapter.RecentLikeAdapter;
import com.dortefen.client.module.boss.community.vo.Like;

import java.util.ArrayList;
import java.util.List;

public class CommunityRecentLikeActivity extends RxActivity implements AdapterView.OnItemClickListener, RecentLikeAdapter.IHeadListener {
    private String TAG = "CommunityRecentLikeActivity";

    private View mEmptyView;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    private PullToRefreshListView mListView;
    private RecentLikeAdapter mAdapter;

    private List<Like> mLikeList;
    /**
     * Zero-based page index sent with each request; it is reset to 0 by pull-down or an empty-view
     * tap and incremented only after a non-empty page arrives, so an empty or failed load retries
     * the same page.
     */
    private int mPageNo = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_recent_like);
        initView();
        initData();
        getNetWorkData();
        ZCMTrace.trace(pageInfo(),"bjob_discovery_msg_praise_page_show");//页面的PV
    }

    public void getNetWorkData() {
        // The task captures mPageNo at call time, and the subscription is registered through
        // addSubscription alongside the activity's other subscriptions.
        addSubscription(submitForObservableWithBusy(new GetRecentLikeListTask(mPageNo)).subscribe(new ConnectSubscriber<List<Like>>(this) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                mListView.onRefreshComplete();
            }

            @Override
            public void onConnectError() {
                super.onConnectError();
                // On a connection error the refresh-complete call is posted to the list's queue
                // rather than run directly, and the busy state is cleared explicitly here.
                resetListLoading();
                setOnBusy(false);
                changeNetErrorEmptyView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mListView.onRefreshComplete();
                // The no-data view only replaces an empty list, so rows loaded earlier stay
                // visible after a failure.
                checkShowNoDataEmptyView();
                showErrormsg(e);
            }

            @Override
            public void onNext(List<Like> likeList) {
                super.onNext(likeList);
                mListView.onRefreshComplete();
                if(likeList != null && likeList.size() > 0){
                    // Page 0, from the first load or a pull-down, replaces the adapter content;
                    // later pages are appended.
                    if(mPageNo == 0){
                        mAdapter.setData(likeList);
                    } else {
                        mAdapter.addData(likeList);
                    }
                    mPageNo ++;
                    // Twenty is the page-size threshold: a page of 15 turns off load-more and
                    // leaves only pull-down, while a full page of 20 keeps both directions because
                    // more may follow.
                    if (likeList.size() < 20) {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    // An empty page leaves mPageNo unchanged, and the empty view changes only when
                    // the adapter has no rows.
                    checkShowNoDataEmptyView();
                }
            }
        }));
    }

    private void initData() {
        mLikeList = new ArrayList<>();
        // The adapter receives mLikeList at construction, and this activity becomes its head
        // listener so that avatar taps reach onHeadClick.
        mAdapter = new RecentLikeAdapter(pageInfo(), this, mLikeList);
        mAdapter.setmHeadListener(this);
        mListView.setAdapter(mAdapter);
    }

    private void initView() {
        IMHeadBar mHeadBar = findViewById(R.id.recent_like_headBar);
        mHeadBar.enableDefaultBackEvent(this);

        mEmptyView = findViewById(R.id.recent_like_empty_view);
        // Tapping the empty view is handled in onClick; because it is also the list's empty view,
        // it shows whenever the adapter is empty.
        mEmptyView.setOnClickListener(this);
        mEmptyImage = mEmptyView.findViewById(R.id.recent_like_empty_iv);//空页面显示图标
        mEmptyText = mEmptyView.findViewById(R.id.recent_like_empty_text);//空页面显示文字

        mListView = findViewById(R.id.recent_like_listView);
        // The error and no-data paths switch the list to DISABLED, after which only a tap on the
        // empty view can reload until a later non-empty page resets the mode.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // A fully transparent selector hides the row press highlight.
        mListView.getRefreshableView().setSelector(new ColorDrawable(0));
        mListView.getRefreshableView().setEmptyView(mEmptyView);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
                mPageNo = 0;
                getNetWorkData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
                getNetWorkData();
            }
        });
        mListView.setOnItemClickListener(this);

        mHeadBar.setRightButtonText(R.string.community_right_title_text);
        mHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                //业务埋点，圈子入口点击
                ZCMTrace.trace(pageInfo(),"zcm_circle_entry_click", "dz");//圈子入口点击,标记-动态
                CommunityDiscoveryActivity.start(CommunityRecentLikeActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Reloads from the first page, replacing whatever the adapter held.
        if (v.getId() == R.id.recent_like_empty_view) {
            mPageNo = 0;
            getNetWorkData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView != null) {
            Adapter listAdapter = adapterView.getAdapter();
            if (listAdapter != null) {
                // The item is read through the list's own adapter, so any entry that is not a Like
                // is ignored by the instanceof check.
                Object itemObject = listAdapter.getItem(i);
                if(itemObject instanceof Like){
                    //业务埋点 点击赞我的
                    ZCMTrace.trace(pageInfo(),"bjob_discovery_msg_praise_click");
                    CommunityDynamicDetailActivity.start(this, ((Like)itemObject).getInfoid(), false);
                }
            }
        }
    }

    @Override
    public void onHeadClick(String uid) {
        // Null or empty uids are ignored.
        if (StringUtils.isNotEmpty(uid)) {
            CommunityBusinessCardActivity.launcher(this, uid, null);
        }
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every close, including back, so the caller always gets a positive
        // result.
        setResult(RESULT_OK);
        super.finish();
    }

    private void changeNetErrorEmptyView() {
        //网络连接异常
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            mEmptyImage.setImageResource(R.drawable.client_framework_no_phone_number_icon);
            mEmptyText.setText(R.string.client_framework_resume_load_error);
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            showErrormsg();
        }
    }

    private void checkShowNoDataEmptyView() {
        if(mAdapter == null || mAdapter.getCount() <= 0){
            mEmptyImage.setImageResource(R.drawable.community_no_data);
            mEmptyText.setText(R.string.community_no_like_record);
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    private void resetListLoading() {
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * The Fragment overload starts through the fragment, so the result is delivered to the
     * fragment's onActivityResult.
     */
    public static void startForResult(Activity activity,int requestCode){
        Intent intent = new Intent(activity,CommunityRecentLikeActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    public static void startForResult(Fragment fragment,int requestCode){
        Intent intent = new Intent(fragment.getActivity(),CommunityRecentLikeActivity.class);
        fragment.startActivityForResult(intent,requestCode);
    }
}
