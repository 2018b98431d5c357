/*
 * Shows friends recommended from the user's contacts, paged by pulling up, and lets the user add
 * each one. initData creates the tasks and requests the first page; each response appends to
 * friendList, and then setData chooses the normal, empty or error view from the two success flags
 * and the list size. isMore turns off paging and adds a "no more" footer once a short page
 * arrives. Add requests and RxBus add-friend events both mark a friend with rmstate 2 and set
 * hasChange. The OK button, the head-bar back button and system back each post a bus event when
 * hasChange is set, then close.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.task.AddFriendTask;
import com.dortefen.client.module.boss.community.task.GetRecommendListTask;
import com.dortefen.client.module.boss.community.task.UploadContactTask;
import com.dortefen.client.module.boss.community.view.adapter.RecommendContactAdapter;
import com.dortefen.client.module.boss.community.vo.ContactFriend;
import com.dortefen.client.module.boss.community.vo.ContactFriendVo;
import com.dortefen.client.module.boss.community.vo.Friend;
import com.dortefen.client.module.boss.community.vo.ResultInfo;

import java.util.ArrayList;
import java.util.List;

public class CommunityRecommendContactActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, PullToRefreshBase.OnRefreshListener<IMListView> {

    IMHeadBar headBar;
    PullToRefreshListView listView;

    View viewNormalData;//列表
    View viewNoData;
    View viewError;

    IMTextView bottomOKTv;

    /**
     * The tasks are created in initData: getRecommendListTask keeps the page index between calls,
     * and one addFriendTask instance is re-targeted for every add.
     */
    private UploadContactTask uploadContactTask;
    private GetRecommendListTask getRecommendListTask;
    private AddFriendTask addFriendTask;


    /**
     * The adapter is given this list at construction; rows are appended here and then shown
     * through notifyDataSetChanged.
     */
    private List<ContactFriend> friendList = new ArrayList<>();
    private RecommendContactAdapter recommendContactAdapter;
    private boolean hasChange;//是否添加过好友
    private View footerView;

    /**
     * These two flags decide in setData whether the error view appears.
     */
    private boolean uploadSuccess = false;
    private boolean recommendSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_recommend_contact);
        ZCMTrace.trace(pageInfo(), "bjob_discovery_contactmatch_page_show");
        initView();
        initData();
        initRxEvent();
    }

    public void initData() {
        uploadContactTask = new UploadContactTask();
        getRecommendListTask = new GetRecommendListTask();
        addFriendTask = new AddFriendTask(0);
        // The busy indicator is shown before the first request and cleared in both subscriber
        // callbacks.
        setOnBusy(true);
        getRecommendList();
    }


    private void getRecommendList() {
        addSubscription(submitForObservable(getRecommendListTask).subscribe(new SimpleSubscriber<ContactFriendVo>() {
            @Override
            public void onNext(ContactFriendVo contactFriendVo) {
                // This is set even for a null or empty response, so an empty answer leads to the
                // no-data view rather than the error view.
                recommendSuccess = true;
                if (contactFriendVo != null && contactFriendVo.getList() != null && !contactFriendVo.getList().isEmpty()) {
                    // Only the first page marks its first row with the top description string.
                    if (getRecommendListTask.getPageIndex() == 0) {
                        String string = getResources().getString(R.string.community_contact_recommend_list_top);
                        friendList.addAll(setFirstFriend(contactFriendVo.getList(), string));
                    } else {
                        friendList.addAll(contactFriendVo.getList());
                    }
                    // The page index advances only when the page had rows, so an empty page would
                    // be requested again.
                    getRecommendListTask.nextPageIndex();
                }
                setData();
                // isMore runs after setData; a null response leaves the pull mode unchanged.
                isMore(contactFriendVo);
                setOnBusy(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                // The error view appears only if neither flag is true; rows from earlier pages
                // stay visible.
                setData();
            }
        }));
    }

    private void setNetSuccessDataView() {
        viewNormalData.setVisibility(View.VISIBLE);
        viewNoData.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
    }


    private void setNetSuccessNoDataView() {
        viewError.setVisibility(View.GONE);
        viewNoData.setVisibility(View.VISIBLE);
        viewNormalData.setVisibility(View.GONE);
    }

    private void setNetFailedView() {
        viewError.setVisibility(View.VISIBLE);
        viewNoData.setVisibility(View.GONE);
        viewNormalData.setVisibility(View.GONE);
    }

    /**
     * 设置第一条数据
     */
    private List<ContactFriend> setFirstFriend(List<ContactFriend> list, String desc) {

        // The caller only passes a non-empty list, so addAll never receives the null returned
        // here.
        if (list == null || list.isEmpty()) {
            return null;
        }
        ContactFriend friend = list.get(0);
        // This mutates the first element in place; set(0) writes the same object back.
        friend.topdesc = desc;
        list.set(0, friend);
        return list;
    }

    private void setData() {
        // Refresh is completed first so the spinner stops in every branch, including the early
        // returns.
        listView.onRefreshComplete();
        if (!uploadSuccess && !recommendSuccess) {//如果上传联系人失败并且列表请求也失败
            setNetFailedView();
            return;
        }
        if (friendList.isEmpty()) {//如果列表没有数据
            setNetSuccessNoDataView();
            return;
        }
        setNetSuccessDataView();
        recommendContactAdapter.notifyDataSetChanged();
        // When the upload succeeded but the list request did not, paging is turned off and the "no
        // more" footer is added.
        if (uploadSuccess && !recommendSuccess) {//如果上传成功列表请求失败，底部@没有更多
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            addNoDataFooterView();
        }
    }

    /**
     * 判断是否有更多
     */
    private void isMore(ContactFriendVo infoData) {

        if (infoData == null) {
            return;
        }

        // Thirty is the page-size threshold: a page of 12 disables pulling and adds the footer,
        // while a page of 30 keeps pull-from-end for the next page.
        if (infoData.getList() == null || infoData.getList().isEmpty() || infoData.getList().size() < 30) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            addNoDataFooterView();
        }
    }

    private void addNoDataFooterView() {
        // The footer is inflated once and the same view is reused on later calls.
        if (footerView == null) {
            footerView = View.inflate(this, R.layout.community_recommend_refresh_footer, null);
            listView.getRefreshableView().addFooterView(footerView);
        } else {
            listView.getRefreshableView().addFooterView(footerView);
        }
    }

    private void initView() {
        headBar = findViewById(R.id.community_contact_head_bar);
        headBar.setOnBackClickListener(this);

        bottomOKTv = findViewById(R.id.community_contact_ok_tv);
        bottomOKTv.setOnClickListener(this::clickOkBtn);

        viewNormalData = findViewById(R.id.community_contact_normal_view);
        viewNoData = findViewById(R.id.community_contact_no_data_view);
        viewError = findViewById(R.id.community_contact_error_view);
        viewError.setOnClickListener(this::clickErrorView);

        listView = findViewById(R.id.community_contact_list_view);
        recommendContactAdapter = new RecommendContactAdapter(this,friendList,clickListener);
        listView.setAdapter(recommendContactAdapter);
        // Only pulling up from the end is enabled, and it loads the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of friendList, so position 3 opens index 2;
                // position 0 is skipped, and positions past the list size are ignored.
                if (position >= 1) {

                    int index = position - 1;
                    if(index < friendList.size()) {
                        Friend friend = friendList.get(index);
                        if (friend == null) {
                            return;
                        }
                        String friendId = friend.uid;
                        CommunityBusinessCardActivity.launcher(mContext, friendId, null);
                    }
                }

            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
        // Requests are made only when the header is not shown, so only a pull from the end fetches
        // a page.
        if (!refreshView.isHeaderShown()) {
            getRecommendList();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ZCMTrace.trace(pageInfo(),"bjob_discovery_contactmatch_page_addrm_click");
            ZCMTrace.trace(pageInfo(), "zcm_circle_addrm_btn_click", "txl");//添加人脉按钮点击, 标记-通讯录
            try {
                // The clicked view's tag holds the row index as text; a null tag, non-numeric text
                // or out-of-range index throws, is caught and printed, and no add is sent.
                int tag = Integer.valueOf(v.getTag().toString());
                final Friend friend = friendList.get(tag);
                if(friend == null){
                    return;
                }
                addFriendTask(friend);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void initRxEvent(){
        // Events arrive on the main thread, and the SimpleEvent payload is the added friend's uid
        // string.
        addSubscription(RxBus.getInstance().toObservableOnMain("job_boss_add_friend_success").
                subscribe(new SimpleSubscriber<Event>(){
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if(event instanceof SimpleEvent){
                            SimpleEvent simpleEvent = (SimpleEvent) event ;
                            String uid = (String) simpleEvent.getAttachObj() ;
                            if(!StringUtils.isEmpty(uid)){
                                if(!friendList.isEmpty() && friendList.size() != 0){
                                    // Every friend with a matching uid gets rmstate 2, the same
                                    // value as a successful add below, and hasChange makes closing
                                    // post the bus event.
                                    for (Friend friend :friendList) {
                                        if(uid.equals(friend.uid)){
                                            friend.rmstate = 2;
                                            recommendContactAdapter.notifyDataSetChanged();
                                            hasChange = true;
                                        }
                                    }

                                }
                            }
                        }
                    }
                })
        );
    }



   public void addFriendTask(final Friend friend){

        if( friend == null || TextUtils.isEmpty(friend.uid) ){
            return;
        }

        // The shared task is re-pointed at this friend, with type 0, on each call.
        addFriendTask.setTargetUid(friend.uid);
        addFriendTask.setType(0);
        addSubscription(submitForObservableWithBusy(addFriendTask).subscribe(new SimpleSubscriber<ResultInfo>(){
            @Override
            public void onNext(ResultInfo result) {
                if( result != null ){
                    // Code 0 means success; the server message is shown as a success toast or an
                    // alert, and a null result does nothing.
                    if( result.code == 0 ){
                            friend.rmstate = 2;
                            recommendContactAdapter.notifyDataSetChanged();
                            hasChange = true;
                        IMCustomToast.showSuccess(mContext, result.msg);
                    }
                    else{
                        IMCustomToast.showAlert(mContext, result.msg);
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

    void clickOkBtn(View view) {
        // The event is posted only if at least one friend was added; back and system back do the
        // same before closing.
        if (hasChange) {
            RxBus.getInstance().postEmptyEvent("job_boss_recommend_has_add_friend");
        }
        finish();
    }

    void clickErrorView(View view) {
        // A retry recreates the tasks and restarts the first request with the busy indicator.
        initData();
    }


    @Override
    public void onBackClick(View v) {
        if (hasChange) {
            RxBus.getInstance().postEmptyEvent("job_boss_recommend_has_add_friend");
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (hasChange) {
            RxBus.getInstance().postEmptyEvent("job_boss_recommend_has_add_friend");
        }
        super.onBackPressed();
    }

    public static void startRecommendContactActivity(Context context) {
        // A null context is a no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommunityRecommendContactActivity.class);
        context.startActivity(intent);
    }
}
