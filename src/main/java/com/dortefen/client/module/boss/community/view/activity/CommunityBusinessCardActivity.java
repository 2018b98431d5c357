/*
 * Shows another user's business card: a header with their profile and counts, a paged list of
 * their feeds below it, and one action button whose role depends on the contact state. launcher
 * passes the target uid in the Intent and a Feed through WeakCache; onCreate reads these, builds
 * the views and starts the card request and the feed request side by side. The card response fills
 * the header and sets mFunType, which onClick reads to either send a contact request or open a
 * chat. The feed task keeps its own page index and moves it forward after each full page, so
 * scroll-to-bottom loading and the retry layout both reuse getDynamicList.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.helper.RecyclerViewHelper;
import com.dortefen.client.module.boss.community.task.AddFriendTask;
import com.dortefen.client.module.boss.community.task.GetBusinessCardTask;
import com.dortefen.client.module.boss.community.task.GetDynamicListTask;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.view.adapter.FeedViewHolder;
import com.dortefen.client.module.boss.community.vo.BusinessCard;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.ResultInfo;

import java.util.List;

/**
 * Reached through the router path below or through launcher; both need the "targetUid" extra,
 * since every request on this page is built from it.
 */
@Route(path = "/community/business_card")
public class CommunityBusinessCardActivity extends RxActivity{
    private IMHeadBar mHeadBar;
    private View mHeaderView;
    private RecyclerView mRecyclerView;
    private RecyclerViewHelper mRecyclerViewHelper;
    private HeaderAndFooterRecyclerAdapter adapter;
    private View mViewNoData;

    private SimpleDraweeView mImgThumb;
    private IMTextView mTxtName;
    private IMTextView mTxtPosition;
    private IMTextView mTxtCompany;
    private IMTextView mTxtPhone;
    private IMTextView mTxtIntro;
    private IMTextView mTxtFirstLevelNum;
    private IMTextView mTxtSecondLevelNum;
    private ListMoreView mListMoreView;
    private IMButton mBtnFunction;

    /**
     * Set only from the card response's rmstate (1, 2, 3 give 0, 1, 2); it stays 0 until that
     * response arrives, and rmstate values outside 1..3 leave it and the button unchanged.
     */
    private int mFunType; // 0: add contact, 1: request already sent, 2: send message
    private String mTargetUid;

    private BusinessCard mBusinessCard;
    /**
     * The Feed handed over by the caller, if any; only its rmstate is written here, after a
     * successful contact request.
     */
    private Feed mFeed;

    private GetBusinessCardTask mGetBusinessCardTask;
    private GetDynamicListTask mGetDynamicListTask;

    private LoadingHelper loadingHelper;

    /**
     * A null context is ignored. The Feed does not go into the Intent itself: it is stored in
     * WeakCache and only the returned key goes in as the "feed" extra, which parseIntent uses to
     * look it up again.
     */
    public static void launcher(Context context, String targetUid, Feed feed) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommunityBusinessCardActivity.class);
        intent.putExtra("targetUid", targetUid);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (feed != null) {
            String feedId = WeakCache.put(feed);
            intent.putExtra("feed", feedId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_business_card);
        ZCMTrace.trace(this.pageInfo(), "bjob_discovery_mp_total_page_show");
        ZCMTrace.trace(this.pageInfo(), "bjob_discovery_mp_other_page_show");

        // Order matters: initData builds both tasks from mTargetUid, so parseIntent must run
        // first, and initView must run before initData so that mBtnFunction and loadingHelper
        // exist.
        parseIntent();
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row whenever the page returns to the foreground, but only when the adapter
        // already holds items.
        if(adapter != null && adapter.getItemCount() > 0){
            adapter.notifyDataSetChanged();
        }
    }

    private void parseIntent() {
        mTargetUid = getIntent().getStringExtra("targetUid");
        String feed = getIntent().getStringExtra("feed");
        // With no "feed" extra, mFeed stays null and a successful contact request then only
        // updates this screen and posts the bus event.
        if (!TextUtils.isEmpty(feed)) {
            mFeed = (Feed) WeakCache.pop(feed);
        }
    }

    private void initView() {
        mHeadBar = (IMHeadBar)findViewById(R.id.business_card_headBar);
        mHeadBar.enableDefaultBackEvent(this);
        mRecyclerView = (RecyclerView)findViewById(R.id.business_card_recycleview);
        
        mBtnFunction =  (IMButton)findViewById(R.id.business_card_btn_function);//+人脉

        // The retry listener is attached to the failed or no-data layout when it is inflated. A
        // tap sends both requests again with the same task objects, so the feed request goes on
        // from whatever page index the task holds at that point.
        loadingHelper = new LoadingHelper(this, (ViewGroup) findViewById(R.id.layout_loading), new LoadingHelper.DefaultInflateListener() {

            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper loadingHelper, View noneDataLayout, int noneDataRefreshId) {
                noneDataLayout.setOnClickListener(v -> {
                        getBusinessCard();
                        getDynamicList();
                });
            }
        });
        loadingHelper.setNoneDataLayoutId(R.layout.discovery_list_nodata_item);
    }


    private void initData() {
        // The activity itself is the click listener; onClick tells the button and header rows
        // apart by view id.
        mBtnFunction.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Each data row is a FeedViewHolder on a white background, tagged with the "mp" source
        // type and with user-info clicks turned off, because every feed here belongs to the user
        // whose card is already on screen. The holders share the activity's subscription set.
        adapter = new HeaderAndFooterRecyclerAdapter(pageInfo(), mContext) {
            @Override
            public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.community_item_dynamic, parent, false);
                view.setBackgroundColor(Color.WHITE);
                FeedViewHolder viewHolder2 = new FeedViewHolder(view, CommunityBusinessCardActivity.this.mContext, pageInfo());
                viewHolder2.setCompositeSubscription(CommunityBusinessCardActivity.this.getCompositeSubscription());
                viewHolder2.setFromType("mp");
                viewHolder2.setClickableUserInfo(false);
                return viewHolder2;
            }

            @Override
            protected void onBindNormalViewHolder(BaseViewHolder holder, int position, int dataPosition) {
                super.onBindNormalViewHolder(holder, position, dataPosition);
                // dataPosition indexes the data list with headers left out, so the cast Feed lines
                // up with the item being bound; the scan trace fires on every bind, including
                // rebinds after scrolling back.
                Feed feed = (Feed) getData().get(dataPosition);
                if (feed != null) {
                    String infoid = feed.infoid;
                    ZCMTrace.trace(pageInfo(), "bjob_discovery_othermp_scan_count", infoid);
                }
            }
        };

        // The load-more view is added as a footer before the header is added and before the
        // adapter is attached, and addScrollListener is given the footer count so it can account
        // for the extra row.
        mListMoreView = new ListMoreView(mRecyclerView);
        adapter.addFootView(mListMoreView.getLoadMoreView());

        // initHeaderView needs the adapter to exist, since it calls adapter.addHeaderView, and it
        // assigns mViewNoData, which the RecyclerViewHelper receives just below; moving it after
        // initView would pass null.
        initHeaderView();
        mRecyclerView.setAdapter(adapter);

        mRecyclerViewHelper = new RecyclerViewHelper();
        mRecyclerViewHelper.initView(this, mRecyclerView, mViewNoData);
        // The no-data view inside the header starts hidden, so it does not show before the first
        // page arrives.
        mRecyclerViewHelper.getNoDataView().setVisibility(View.GONE);
        mRecyclerViewHelper.addScrollListener(mListMoreView, adapter.getFootersCount(), adapter, () -> {
            mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
            loadMore();
        });

        mListMoreView.hideMoreView();
        // The busy state set here is cleared only in the feed-list callbacks, never in the card
        // callbacks.
        setOnBusy(true);

        mGetBusinessCardTask = new GetBusinessCardTask(mTargetUid);
        getBusinessCard();

        mGetDynamicListTask = new GetDynamicListTask(mTargetUid);
        getDynamicList();
    }

    /**
     * A page index of 0 means the result replaces the list; a later index appends. A page counts
     * as full when it has at least getPageSize items. For example, with a page size of 20, a reply
     * of 20 feeds sets hasMore and moves the index to 1, while a reply of 7 leaves the index where
     * it is and reports no more pages.
     */
    private void getDynamicList() {
        addSubscription(submitForObservable(mGetDynamicListTask)
                .subscribe(new SimpleSubscriber<List<Feed>>() {
                    @Override
                    public void onNext(List<Feed> feeds) {
                        setOnBusy(false);
                        loadingHelper.onSucceed();

                        boolean isRefresh = mGetDynamicListTask.getPageIndex() == 0;
                        boolean hasMore = false;
                        if (feeds != null && feeds.size() >= mGetDynamicListTask.getPageSize()) {
                            hasMore = true;
                        }
                        mRecyclerViewHelper.updateViewWithData(isRefresh, hasMore, feeds);
                        if (hasMore) {
                            mGetDynamicListTask.nextPageIndex();
                        }
                        adapter.notifyDataSetChanged();

                        int visibility = mListMoreView.getLoadMoreView().getVisibility();
                        // hide the footer while the list is too short to scroll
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
                        // A failure is passed to the helper as a refresh with no more pages and
                        // null data. The full-page failure view appears only when the list has no
                        // data rows left, so a failed load-more keeps the rows already shown.
                        mRecyclerViewHelper.updateViewWithData(true, false, null);

                        int itemCount = adapter.getRealItemCount();
                        boolean canScroll = itemCount > 8;
                        if (!canScroll) {
                            mListMoreView.getLoadMoreView().setVisibility(View.GONE);
                        } else {
                            mListMoreView.showMoreView();
                        }

                        if (itemCount <= 0) {
                            loadingHelper.onFailed();
                        }
                    }
                }));
    }

    private void loadMore() {
        getDynamicList();
    }

    /**
     * The header is inflated without a parent and then added to the adapter. Only the contacts row
     * gets a click listener here; the button's listener is attached in initData.
     */
    private void initHeaderView() {
        mHeaderView = getLayoutInflater().inflate(R.layout.community_header_business_card, null);
        View firstLevel = mHeaderView.findViewById(R.id.header_business_card_layout_first_level);
        IMTextView firstLevelName = (IMTextView)mHeaderView.findViewById(R.id.header_business_card_txt_first_level_name);
        mTxtFirstLevelNum = (IMTextView)mHeaderView.findViewById(R.id.header_business_card_txt_first_level_num);
        firstLevelName.setText("Ta的人脉");

        View secendLevel = mHeaderView.findViewById(R.id.header_business_card_layout_second_level);
        IMTextView secondLevelName = (IMTextView)mHeaderView.findViewById(R.id.header_business_card_txt_second_level_name);
        mTxtSecondLevelNum = (IMTextView)mHeaderView.findViewById(R.id.header_business_card_txt_second_level_num);
        secondLevelName.setText("Ta的动态");

        firstLevel.setOnClickListener(this);

        mImgThumb = (SimpleDraweeView) mHeaderView.findViewById(R.id.item_business_card_img_thumb);
        mTxtName =  (IMTextView)mHeaderView.findViewById(R.id.item_business_card_txt_name);
        mTxtPosition =  (IMTextView)mHeaderView.findViewById(R.id.item_business_card_txt_position);
        mTxtCompany =  (IMTextView)mHeaderView.findViewById(R.id.item_business_card_txt_company);
        mTxtPhone =  (IMTextView)mHeaderView.findViewById(R.id.item_business_card_txt_phone);
        mTxtIntro =  (IMTextView)mHeaderView.findViewById(R.id.item_business_card_txt_introduction);
        IMImageView mImgEdit = (IMImageView)mHeaderView.findViewById(R.id.item_business_card_img_edit);
        // The edit icon in the shared card layout is hidden, because this page shows someone
        // else's card.
        mImgEdit.setVisibility(View.GONE);

        mViewNoData = mHeaderView.findViewById(R.id.header_business_card_layout_no_data);
        IMTextView txtNoData = mViewNoData.findViewById(R.id.txt_none_data);
        txtNoData.setText("暂时没有动态");

        adapter.addHeaderView(mHeaderView);
    }

    /**
     * Empty fields keep the layout's default text rather than clearing it. The two counts are
     * parsed with Integer.parseInt, so a count that is not numeric throws NumberFormatException
     * inside onNext. The first-level and second-level views show the contacts count and the feed
     * count.
     */
    private void getBusinessCard() {
        addSubscription(submitForObservable(mGetBusinessCardTask)
                .subscribe(new SimpleSubscriber<BusinessCard>() {
                    @Override
                    public void onNext(BusinessCard businessCard) {
                        if (businessCard != null) {
                            mBusinessCard = businessCard;
                            if(!StringUtils.isEmpty(businessCard.uname)){
                                mTxtName.setText(businessCard.uname);
                            }
                            if (!StringUtils.isEmpty(businessCard.company)) {
                                mTxtCompany.setText(businessCard.company);
                            }
                            if (!StringUtils.isEmpty(businessCard.perdesc)) {
                                mTxtIntro.setText("个人简介："+businessCard.perdesc);
                            }
                            if (!StringUtils.isEmpty(businessCard.phone)) {
                                mTxtPhone.setText(businessCard.phone);
                            }
                            // The position view shows an empty string when identify is empty;
                            // otherwise it shows identify with a middle-dot separator in front.
                            mTxtPosition.setText(TextUtils.isEmpty(businessCard.identify)?"":"·"+businessCard.identify);
                            ImagesHelper.setImageURI(mImgThumb, businessCard.uicon);

                            if (!StringUtils.isEmpty(businessCard.mycontacts)) {
                                int myContacts = Integer.parseInt(businessCard.mycontacts);
                                mTxtFirstLevelNum.setText(CommunityDataUtils.countFormat(myContacts, "0"));
                            }
                            if (!StringUtils.isEmpty(businessCard.mydynamic)) {
                                int myFeeds = Integer.parseInt(businessCard.mydynamic);
                                mTxtSecondLevelNum.setText(CommunityDataUtils.countFormat(myFeeds, "0"));
                            }

                            // rmstate picks the button state: 1 gives an active orange button with
                            // mFunType 0, 2 gives a grey button that cannot be clicked with
                            // mFunType 1, and 3 gives an active orange button with mFunType 2.
                            if (businessCard.rmstate == 1) {
                                ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_other_addrm_btn_show");
                                mBtnFunction.setText("+ 人脉");
                                mBtnFunction.setClickable(true);
                                mBtnFunction.setBackgroundColor(getResources().getColor(R.color.community_color_ff704f));
                                mBtnFunction.setVisibility(View.VISIBLE);
                                mFunType = 0;
                            } else if (businessCard.rmstate == 2) {
                                ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_other_hassendrm_btn_show");
                                mBtnFunction.setText("已发送加人脉申请");
                                mBtnFunction.setBackgroundColor(getResources().getColor(R.color.community_color_c5c5c5));
                                mBtnFunction.setClickable(false);
                                mBtnFunction.setVisibility(View.VISIBLE);
                                mFunType = 1;
                            } else if (businessCard.rmstate == 3) {
                                ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_other_sendmsg_btn_show");
                                mBtnFunction.setText("发消息");
                                mBtnFunction.setBackgroundColor(getResources().getColor(R.color.community_color_ff704f));
                                mBtnFunction.setClickable(true);
                                mBtnFunction.setVisibility(View.VISIBLE);
                                mFunType = 2;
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.header_business_card_layout_first_level) {
        } else if (i == R.id.header_business_card_layout_second_level) {
        } else if (i == R.id.business_card_btn_function) {
            // mFunType 1 falls through with no action, and its button is not clickable in any
            // case. The request below uses the target uid with a second argument of 0.
            if (mFunType == 0) {
                ZCMTrace.trace(pageInfo(), "zcm_circle_addrm_btn_click", "trmp");
                ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_other_addrm_btn_click");

                addSubscription(submitForObservable(new AddFriendTask(mTargetUid, 0))
                        .subscribe(new SimpleSubscriber<ResultInfo>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showErrormsg(e);
                            }

                            @Override
                            public void onNext(ResultInfo resultInfo) {
                                if (resultInfo != null) {
                                    // Only code 0 counts as success. It marks the passed-in Feed
                                    // with rmstate 2 (the same value the card uses for a request
                                    // already sent), greys out the button and makes it
                                    // unclickable, posts the target uid on the app-wide RxBus
                                    // under "job_boss_add_friend_success" when the uid is not
                                    // empty, and shows the server message. Any other code only
                                    // shows the message.
                                    if (resultInfo.code == 0) {
                                        if (mFeed != null) {
                                            mFeed.rmstate = 2;
                                        }
                                        mBtnFunction.setText("已发送加人脉申请");
                                        mBtnFunction.setBackgroundColor(getResources().getColor(R.color.community_color_c5c5c5));
                                        mBtnFunction.setClickable(false);
                                        if (!TextUtils.isEmpty(mTargetUid)) {
                                            RxBus.getInstance().postEvent(new SimpleEvent<String>("job_boss_add_friend_success", mTargetUid));
                                        }
                                        IMCustomToast.showSuccess(CommunityBusinessCardActivity.this, resultInfo.msg);
                                    } else {
                                        IMCustomToast.showAlert(CommunityBusinessCardActivity.this, resultInfo.msg);
                                    }
                                }
                            }
                        }));
            } else if (mFunType == 2) {
                ZCMTrace.trace(pageInfo(), "bjob_discovery_mp_other_send_btn_click");
                // mFunType becomes 2 only inside the card response, right after mBusinessCard is
                // assigned, so mBusinessCard is not null when this branch runs; the chat opens
                // with that card's icon and name.
                Docker.getGlobalVisitor().startChat(this, 2, mTargetUid, mBusinessCard.uicon, mBusinessCard.uname);
            }
        }
    }
}
