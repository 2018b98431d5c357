/*
 * Shows the signed-in user's business card and a paged list of their contacts in one RecyclerView.
 * A header view holds the card fields and two counters, rows come from ConnectionViewHolder, and a
 * load-more footer sits at the end. onCreate builds the views in initView, then initData wires the
 * adapter, header and scroll listener, creates both tasks, and fires the card request and the
 * first friend page. The card and friend requests run as separate subscriptions. The friend task
 * keeps its own page index, which advances only when a full page arrives. Two RxBus events reset
 * the list and reload everything, and a successful return from the edit screen reloads the card.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.helper.RecyclerViewHelper;
import com.dortefen.client.module.boss.community.task.GetBusinessCardTask;
import com.dortefen.client.module.boss.community.task.GetFriendListTask;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.view.adapter.ConnectionViewHolder;
import com.dortefen.client.module.boss.community.vo.BusinessCard;
import com.dortefen.client.module.boss.community.vo.Friend;

import java.util.List;

/**
 * 功能描述：我的人脉，商务名片
 */
public class CommunityMyBusinessCardActivity extends RxActivity {

    private IMHeadBar mHeadBar;
    private IMImageView mImgEdit;
    private View mHeaderView;
    private RecyclerView mRecyclerView;
    private SimpleDraweeView mImgThumb;
    private IMTextView mTxtName;
    private IMTextView mTxtPosition;
    private IMTextView mTxtCompany;
    private IMTextView mTxtPhone;
    private IMTextView mTxtIntro;
    private ListMoreView mListMoreView;
    private IMButton mBtnAddFriend;
    private View mViewNoData;
    private RecyclerViewHelper mRecyclerViewHelper;
    /**
     * Shared by the header, rows and footer; initData creates it and initHeaderView adds the
     * header to it, so initHeaderView must run after the adapter exists.
     */
    private HeaderAndFooterRecyclerAdapter adapter;
    private LoadingHelper loadingHelper;

    private IMTextView mTxtFirstLevelNum;
    private IMTextView mTxtSecondLevelNum;
    private IMTextView mTxtNoDataDes;

    /**
     * Both tasks are created once and reused for every request, so the friend task's page index
     * persists across load-more, retry and refresh calls.
     */
    private GetBusinessCardTask mGetBusinessCardTask;
    private GetFriendListTask mGetFriendListTask;

    /**
     * Set to true by any non-null card response; onClick sends the add-friend trace only while it
     * is still false.
     */
    private boolean isUpLoadPhoneBooks;

    /**
     * Checked in onActivityResult to recognise a return from the card edit screen.
     */
    public static final int REQUEST_CODE_EDIT = 99;

    /**
     * Returns silently on a null context. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK,
     * because Android requires a new task when starting an activity from outside an Activity.
     */
    public static void launcher(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommunityMyBusinessCardActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_my_business_card);

        ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_total_page_show");
        ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_me_page_show");

        // initView must come first: initData uses mRecyclerView and the retry path uses
        // loadingHelper, and both are assigned there.
        initView();
        initData();
        initUploadPhoneSuccessEvent();
        initRecommendAddFriendSuccessEvent();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each list row is inflated from community_item_connection and bound by
        // ConnectionViewHolder.
        adapter = new HeaderAndFooterRecyclerAdapter(pageInfo(), mContext) {
            @Override
            public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = mInflater.inflate(R.layout.community_item_connection, parent, false);
                return new ConnectionViewHolder(itemView, CommunityMyBusinessCardActivity.this);
            }
        };
        mListMoreView = new ListMoreView(mRecyclerView);
        mListMoreView.setTextNoneMore("没有更多人脉了");
        adapter.addFootView(mListMoreView.getLoadMoreView());
        // The footer stays hidden until the first friend page decides, by item count, whether to
        // show it.
        mListMoreView.hideMoreView();

        // Must run before RecyclerViewHelper.initView, because mViewNoData is only assigned inside
        // initHeaderView and would otherwise be passed as null.
        initHeaderView();
        mRecyclerView.setAdapter(adapter);

        mRecyclerViewHelper = new RecyclerViewHelper();
        mRecyclerViewHelper.initView(this, mRecyclerView, mViewNoData);
        // The no-data view starts hidden so it does not flash before the first result arrives.
        mRecyclerViewHelper.getNoDataView().setVisibility(View.GONE);
        // The footer count is read once here, so it counts only the single load-more footer added
        // above. STATE_LOADING is passed to the footer before each page request.
        mRecyclerViewHelper.addScrollListener(mListMoreView, adapter.getFootersCount(), adapter, () -> {
            mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
            loadMore();
        });
        // Busy state is cleared only by the friend-list callbacks, not by the card callbacks.
        setOnBusy(true);
        // Concatenating "" turns the numeric uid into the String the task takes.
        mGetBusinessCardTask = new GetBusinessCardTask(User.getInstance().getUid() + "");
        // The card request is sent before the friend task exists; the two requests then run in
        // parallel.
        getBusinessCard();
        mGetFriendListTask = new GetFriendListTask();
        getFriendList();
    }

    /**
     * Needs no page bookkeeping, because getFriendList's onNext has already advanced the index
     * after the last full page.
     */
    private void loadMore() {
        getFriendList();
    }

    private void initHeaderView() {
        mHeaderView = getLayoutInflater().inflate(R.layout.community_header_my_business_card, null);
        View mLayoutFirstLevel = mHeaderView.findViewById(R.id.header_business_card_layout_first_level);
        IMTextView mTxtFirstLevelName = mHeaderView.findViewById(R.id.header_business_card_txt_first_level_name);
        mTxtFirstLevelNum = mHeaderView.findViewById(R.id.header_business_card_txt_first_level_num);
        mTxtFirstLevelName.setText("我的动态");

        View mLayoutSecondLevel = mHeaderView.findViewById(R.id.header_business_card_layout_second_level);
        IMTextView mTxtSecondLevelName = mHeaderView.findViewById(R.id.header_business_card_txt_second_level_name);
        IMTextView mTxtSecondContactView = mHeaderView.findViewById(R.id.header_business_card_txt_second_contact_name);
        IMImageView mImgSecondContactView = mHeaderView.findViewById(R.id.header_business_card_txt_second_contact_img);
        mTxtSecondLevelNum = mHeaderView.findViewById(R.id.header_business_card_txt_second_level_num);
        mTxtSecondLevelName.setText("我的人脉");

        mBtnAddFriend = mHeaderView.findViewById(R.id.no_data_item_btn_add_friend);
        mTxtNoDataDes = mHeaderView.findViewById(R.id.no_data_item_txt_des);


        // The activity itself is the listener for these views; onClick tells them apart by view
        // id.
        mBtnAddFriend.setOnClickListener(this);
        mLayoutFirstLevel.setOnClickListener(this);

        mTxtSecondContactView.setOnClickListener(this);
        mImgSecondContactView.setOnClickListener(this);

        mImgThumb = mHeaderView.findViewById(R.id.item_business_card_img_thumb);
        mTxtName = mHeaderView.findViewById(R.id.item_business_card_txt_name);
        mTxtPosition = mHeaderView.findViewById(R.id.item_business_card_txt_position);
        mTxtCompany = mHeaderView.findViewById(R.id.item_business_card_txt_company);
        mTxtPhone = mHeaderView.findViewById(R.id.item_business_card_txt_phone);
        mTxtIntro = mHeaderView.findViewById(R.id.item_business_card_txt_introduction);

        mImgEdit = mHeaderView.findViewById(R.id.item_business_card_img_edit);
        mImgEdit.setVisibility(View.VISIBLE);
        mImgEdit.setOnClickListener(this);

        // The no-data view lives inside the header, so it scrolls with the card rather than
        // covering the list.
        mViewNoData = mHeaderView.findViewById(R.id.header_business_card_layout_no_data);

        adapter.addHeaderView(mHeaderView);
    }

    private void initView() {
        mHeadBar = findViewById(R.id.my_business_card_headBar);
        mHeadBar.enableDefaultBackEvent(this);
        mRecyclerView = findViewById(R.id.my_business_card_recycleview);
        loadingHelper = new LoadingHelper(this, (ViewGroup) findViewById(R.id.layout_loading), new LoadingHelper.DefaultInflateListener() {
            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper helper, View inflated, int defaultInflatedNoneDataLayoutId) {
                // Tapping the failure or empty layout retries both requests, using the friend
                // task's current page index.
                inflated.setOnClickListener(v -> {
                    getBusinessCard();
                    getFriendList();
                });
            }
        });
        loadingHelper.setNoneDataLayoutId(R.layout.discovery_list_nodata_item);
    }

    /**
     * Only non-empty fields overwrite their views, so an empty field keeps whatever text the view
     * already shows, for example after a refresh.
     */
    private void getBusinessCard() {
        addSubscription(submitForObservable(mGetBusinessCardTask).subscribe(new SimpleSubscriber<BusinessCard>() {
            @Override
            public void onNext(BusinessCard businessCard) {
                if (businessCard != null) {
                    if (!StringUtils.isEmpty(businessCard.uname)) {
                        mTxtName.setText(businessCard.uname);
                    }
                    if (!StringUtils.isEmpty(businessCard.company)) {
                        mTxtCompany.setText(businessCard.company);
                    }
                    if (!StringUtils.isEmpty(businessCard.perdesc)) {
                        mTxtIntro.setText("个人简介：" + businessCard.perdesc);
                    }
                    if (!StringUtils.isEmpty(businessCard.phone)) {
                        mTxtPhone.setText(businessCard.phone);
                    }
                    if (!StringUtils.isEmpty(businessCard.identify)) {
                        mTxtPosition.setText("·" + businessCard.identify);
                    }
                    if (!StringUtils.isEmpty(businessCard.uicon)) {
                        ImagesHelper.setImageURI(mImgThumb, businessCard.uicon);
                    }
                    if (!StringUtils.isEmpty(businessCard.mydynamic)) {
                        // Integer.parseInt throws NumberFormatException if the count string is not
                        // a plain integer.
                        int num = Integer.parseInt(businessCard.mydynamic);
                        mTxtFirstLevelNum.setText(CommunityDataUtils.countFormat(num, "0"));
                    }
                    if (!StringUtils.isEmpty(businessCard.mycontacts)) {
                        int num = Integer.parseInt(businessCard.mycontacts);
                        mTxtSecondLevelNum.setText(CommunityDataUtils.countFormat(num, "0"));
                    }

                    // Any non-null card marks the phone book as uploaded and hides the add button;
                    // INVISIBLE keeps the button's space in the layout.
                    isUpLoadPhoneBooks = true;
                    mBtnAddFriend.setVisibility(View.INVISIBLE);
                    mBtnAddFriend.setText("去添加人脉");
                    mTxtNoDataDes.setText("你还没有人脉哦~\n人脉=财富，你的人脉决定了你的财富");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors only show a message; busy state and the loading helper are left to the
                // friend-list callbacks.
                showErrormsg(e);
            }
        }));
    }

    private void getFriendList() {
        addSubscription(submitForObservable(mGetFriendListTask).subscribe(new SimpleSubscriber<List<Friend>>() {
            @Override
            public void onNext(List<Friend> friends) {
                setOnBusy(false);
                loadingHelper.onSucceed();
                // Read before nextPageIndex below, so it describes the page just received rather
                // than the next one.
                boolean firstPage = mGetFriendListTask.getPageIndex() == 0;
                // A page counts as full when it has at least the page size. With a page size of
                // 20, 20 items means hasMore is true and the index goes from 0 to 1; 12 items
                // means hasMore is false and the index stays put.
                boolean hasMore = friends != null && friends.size() >= mGetFriendListTask.getPageSize();
                mRecyclerViewHelper.updateViewWithData(firstPage, hasMore, friends);
                adapter.notifyDataSetChanged();
                if (hasMore) {
                    mGetFriendListTask.nextPageIndex();
                }
                // With 8 or fewer real rows the footer is removed from view entirely; above 8 rows
                // it is shown.
                if (adapter.getRealItemCount() <= 8) {
                    mListMoreView.getLoadMoreView().setVisibility(View.GONE);
                } else {
                    mListMoreView.showMoreView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                // Reported as a first page with no more data and a null list, whatever page was
                // being requested.
                mRecyclerViewHelper.updateViewWithData(true, false, null);
                int count = adapter.getRealItemCount();
                if (count <= 8) {
                    mListMoreView.getLoadMoreView().setVisibility(View.GONE);
                } else {
                    mListMoreView.showMoreView();
                }
                // The full-screen failure layout appears only when no rows are shown; otherwise
                // the loaded rows stay visible.
                if (count <= 0) {
                    loadingHelper.onFailed();
                }

            }
        }));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the id checks below add this screen's behaviour.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.header_business_card_layout_first_level) {
            ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_mypost_btn_click");
            CommunityDynamicListActivity.launcher(this, User.getInstance().getUid() + "", "我的动态");
        } else if (id == R.id.header_business_card_layout_second_level) {
        } else if (id == R.id.item_business_card_img_edit) {
            JobUserInfo jobUserInfo = JobUserInfo.getInstance();
            // Editing is allowed only when getCreateqy returns exactly "1"; otherwise a toast asks
            // the user to complete the company information first.
            if (jobUserInfo != null && "1".equals(jobUserInfo.getCreateqy())) {
                ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_edit_click");
                CommunityMyBusinessCardEditActivity.launcher(this, REQUEST_CODE_EDIT);
            } else {
                IMCustomToast.showAlert(this, "请先去我的页面完善公司信息");
            }
        } else if (id == R.id.no_data_item_btn_add_friend) {
            if (!isUpLoadPhoneBooks) {
                //发送代码打点
                ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_checkrm_btn_click");
            }
        } else if (id == R.id.header_business_card_txt_second_contact_name || id == R.id.header_business_card_txt_second_contact_img) {
            ZCMTrace.trace(pageInfo(), "zcm_circle_card_contact_entry_click");
        }

    }

    private void initUploadPhoneSuccessEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("job_boss_upload_phone_book_success").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // The index is reset before the requests so the next onNext sees page 0 and the
                // helper treats the response as a first page.
                mGetFriendListTask.setPageIndex(0);
                mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
                // Clearing the adapter's data removes stale rows before the new first page
                // arrives.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                getBusinessCard();
                getFriendList();
                // Hides the add button straight away rather than waiting for the card response to
                // do so.
                mBtnAddFriend.setVisibility(View.INVISIBLE);
            }
        }));
    }

    private void initRecommendAddFriendSuccessEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("job_boss_recommend_has_add_friend").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // Same reset-and-reload sequence as the upload-phone-book handler, triggered by a
                // different event key.
                mGetFriendListTask.setPageIndex(0);
                mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                getBusinessCard();
                getFriendList();
                mBtnAddFriend.setVisibility(View.INVISIBLE);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the edit screen reloads the card; the friend list and its
        // page index are left as they are.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            getBusinessCard();
        }
    }
}
