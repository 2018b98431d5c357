/*
 * Shows a checkable list of people who can be added to a video interview, filled either from
 * recent IM chats or from paged application lists, and passes ticks to the hosting
 * JobAddMemberActivity. The source argument picks the mode: "gt" asks IMChatMgr for recent talks
 * and fills rows in chatListChangeCallback, while any other value pages ResumeGetApplyList through
 * RecyclerViewHelper with a ListMoreView footer. Both paths turn their records into JobMemberVo
 * rows, and then updateCheck re-ticks the rows the activity already holds. Tick state lives in the
 * position-keyed map: onBind reads it, and checkClick, initMap, updateCheck and deleteSelection
 * write it.
 */
package com.dortefen.bangjob.job.videointerview.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.gmacs.parse.message.Message;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.rx.task.job.ResumeGetApplyList;
import com.dortefen.bangjob.job.model.vo.JobRichResumeListVo;
import com.dortefen.bangjob.job.videointerview.activity.JobAddMemberActivity;
import com.dortefen.bangjob.job.videointerview.vo.JobMemberVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.module.boss.community.helper.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class AddMemberFragment extends RxFragment {

    public static final String KEY_SOURCE = "key_source";
    /**
     * Rows asked for per ResumeGetApplyList request; a page holding at least this many rows is
     * taken to mean another page may follow.
     */
    public static final int PAGE_COUNT = 20;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    private Handler mHandler= new Handler();
    private HeaderAndFooterRecyclerAdapter<JobMemberVo> mAdapter;
    private RecyclerView recyclerView;
    private RecyclerViewHelper mViewHelper;
    private ListMoreView mListMoreView;
    /**
     * Tick state per adapter position; it is kept here because row views are recycled, so a
     * CheckBox on its own would lose or repeat ticks while scrolling.
     */
    private Map<Integer,Boolean> map = new HashMap<>();

    private LoadingHelper loadingHelper;
    //从IM列表中添加新成员，需要传source="gt"
    private String source = "gt";
    /**
     * Counts the application-list pages loaded so far; it is 0 until the first page has been
     * shown.
     */
    private int index=0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null) {
            // Replaces the "gt" default only when arguments exist, so a fragment created without
            // arguments runs in IM mode.
            source = getArguments().getString(KEY_SOURCE);
        }
    }




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_add_member, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        mAdapter = new HeaderAndFooterRecyclerAdapter<JobMemberVo>(pageInfo(), getActivity()){
            @Override
            public BaseViewHolder<JobMemberVo> doCreateViewHolder(ViewGroup p, int viewType) {
                // Only the row layout differs between modes; both modes bind through
                // MemberViewHolder, which picks its text from the type of data.obj.
                if("gt".equals(source)){
                    View view = mInflater.inflate(R.layout.item_add_member_im, p, false);
                    return new MemberViewHolder(view);
                }else{
                    View view = mInflater.inflate(R.layout.item_add_member_delivery, p, false);
                    return new MemberViewHolder(view);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Tapping the loading or failure layout shows loading again and asks for the first page.
        loadingHelper = new LoadingHelper(getActivity(), view.findViewById(R.id.layout_loading) , v ->{
            loadingHelper.onLoading();
            initData(0);
        });
        loadingHelper.setNoneDataLayoutId(R.layout.fragment_video_no_data);

        // IM mode gets its rows from the registered callback and has no footer or paging; the
        // other modes add a load-more footer that is hidden until the scroll listener needs it.
        if ("gt".equals(source)) {
            IMChatMgr.getInstance().registerChatListChangeCallback(chatListChangeCallback);
        }else{
            mViewHelper = new RecyclerViewHelper();
            mViewHelper.initView(getIMActivity(), recyclerView, null);
            mListMoreView = new ListMoreView(recyclerView);
            mListMoreView.setTextNoneMore("没有更多数据");
            mListMoreView.getLoadMoreView().setVisibility(View.GONE);
            mAdapter.addFootView(mListMoreView.getLoadMoreView());
            mViewHelper.addScrollListener(mListMoreView, mAdapter.getFootersCount(), mAdapter, () -> {
                // Moves the footer into its loading state before the next page is requested.
                mListMoreView.onLoadingStateChanged(3);
                initData(index+1);
            });
        }
        initData(0);
        if("gt".equals(source)) {
            ZCMTrace.trace(pageInfo(), "bjob_multiinter_create_user_gt_list_show");
        } else if("xz".equals(source)) {
            ZCMTrace.trace(pageInfo(), "bjob_multiinter_create_user_xz_list_show");
        } else  {
            ZCMTrace.trace(pageInfo(), "bjob_multiinter_create_user_td_list_show");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so that no IM callback reaches this fragment
        // after its views are gone.
        if ("gt".equals(source)) {
            IMChatMgr.getInstance().unRegisterChatListChangeCallback(chatListChangeCallback);
        }
    }

    //IM 更新回调
    private ChatListChangeCallback chatListChangeCallback = new ChatListChangeCallback() {
        @Override
        public void onChatListChanged(final List<IMChatBean> chatList) {
            // The chat list is turned into rows inside the posted task, so the adapter and map are
            // changed on the handler's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<JobMemberVo> list = new ArrayList<>();
                    int index = 0;
                    for(IMChatBean imChatBean: chatList){
                        JobMemberVo jobMemberVo = new JobMemberVo();
                        jobMemberVo.id = imChatBean.getMb();
                        jobMemberVo.source = "gt";
                        jobMemberVo.name = imChatBean.getName();
                        if (imChatBean.getToken() != null) {
                            jobMemberVo.userId = imChatBean.getToken().getUid();
                        }
                        if (imChatBean.getUserInfo() != null
                                && !TextUtils.isEmpty(imChatBean.getUserInfo().getIcon()))
                            jobMemberVo.avatar = imChatBean.getUserInfo().getIcon();
                        jobMemberVo.obj = imChatBean;
                        list.add(jobMemberVo);
                        index += 1;
                        // Caps the list at 100 chats: index is counted after each add, so the
                        // 100th row is added and then the loop stops.
                        if (index >= 100) {
                            break;
                        }
                    }
                    // updateResult replaces the rows and resets every position to unchecked, so
                    // updateCheck must run after it to restore the selections the activity already
                    // holds.
                    updateResult(list);
                    updateCheck();
                }
            });
        }
    };


    /**
     * Re-ticks every loaded row whose id matches a member the activity already holds, and copies
     * that member's noShowClose flag onto the row; it only sets ticks and never clears one. Each
     * row is compared with each selected member, so the cost is rows times selections.
     */
    private void updateCheck(){
        JobAddMemberActivity jobAddMemberActivity = (JobAddMemberActivity) getActivity();
        if(jobAddMemberActivity!=null){
            List<JobMemberVo> addMemberVos = jobAddMemberActivity.getSelectedMemberVos();
            if(addMemberVos!=null && addMemberVos.size()>0){
                List<JobMemberVo> memberVos = mAdapter.getData();
                if(memberVos!=null && memberVos.size()>0){
                    for(int i=0;i<memberVos.size();i++){
                        JobMemberVo memberVo = memberVos.get(i);
                        for(JobMemberVo vo: addMemberVos){
                            if(vo.id.equals(memberVo.id)) {
                                memberVo.noShowClose = vo.noShowClose;
                                map.put(i, true);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void updateResult(List<JobMemberVo> data){
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
        // Clears check state for every position, so on its own it loses previous selections.
        initMap();
    }


    /**
     * 获取数据
     */
    private void initData(int index){
        // In IM mode the page index is not used; rows arrive later through chatListChangeCallback.
        if ("gt".equals(source)) {
            IMChatMgr.getInstance().reqRecentTalks();
        }else {
            // The request's type number is 2 for "td" and 1 for every other source, "xz" included.
            int source = 1;
            if ("td".equals(this.source)) {
                source = 2;
            }
            addSubscription(submitForObservable(new ResumeGetApplyList(index, source, "", PAGE_COUNT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<JobRichResumeListVo>(){
                        @Override
                        public void onNext(JobRichResumeListVo jobRichResumeListVo) {
                            super.onNext(jobRichResumeListVo);
                            setOnBusy(false);
                            if (jobRichResumeListVo !=null &&jobRichResumeListVo.getList() != null) {
                                // Rows are built only after the font download reports back,
                                // whether or not it succeeded, so fontKey text can be drawn with
                                // the font.
                                Docker.getGlobalVisitor().getFontManager().downloadFont(jobRichResumeListVo.fontBean, new IFontManager.IFontDownloadCallback() {
                                    @Override
                                    public void onFontDownloadCompleted(boolean success) {
                                        loadResumeApplyList(jobRichResumeListVo);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setOnBusy(false);
                            showErrormsg(e);
                            // State 4 is the footer state set after a failed request; the state 3
                            // set on a load-more request is the loading state.
                            mListMoreView.onLoadingStateChanged(4);
                            // Rows already on screen are kept if a request fails; the failure
                            // layout appears only when nothing is loaded yet.
                            if(mAdapter.getRealItemCount()>0){
                                loadingHelper.onSucceed();
                            }else{
                                loadingHelper.onFailed();
                                showErrormsg(e);
                            }
                            super.onError(e);
                        }
                    }));
        }
    }

    /**
     * Converts one page of application records into rows, adds them through the view helper, and
     * re-ticks rows already chosen in the activity.
     */
    private void loadResumeApplyList(JobRichResumeListVo jobRichResumeListVo){
        ArrayList<JobResumeListItemVo> list = jobRichResumeListVo.getList();
        List<JobMemberVo> members = new ArrayList<>();
        for (JobResumeListItemVo vo:list) {
            JobMemberVo vo1 = new JobMemberVo();
            vo1.id = String.valueOf(vo.id);
            vo1.obj = vo;
            vo1.name = vo.name;
            vo1.source = this.source;
            vo1.resumeId = vo.resumeID;
            vo1.userId = vo.ruserId;
            vo1.avatar = vo.icon;
            vo1.fontKey = vo.fontKey;
            members.add(vo1);
        }
        // For example, 20 rows (equal to PAGE_COUNT) keep loading on scroll, while 13 rows mark
        // the list as having no more pages.
        boolean hasMore = members.size() >= PAGE_COUNT ;
        // index is still 0 on the first page, so the helper can treat it as the first page; the
        // counter rises only after the rows are added.
        mViewHelper.updateViewWithData(index == 0, hasMore, members);
        updateCheck();
        mAdapter.notifyDataSetChanged();
        if(mAdapter.getRealItemCount()>0){
            loadingHelper.onSucceed();
        }else{
            loadingHelper.onNoneData();
        }
        index ++;
    }

    private class MemberViewHolder extends BaseViewHolder<JobMemberVo> {

        private SimpleDraweeView avatar;

        private TextView name;

        private TextView jobPosition;

        private TextView other;

        private CheckBox checkBox;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_avatar);
            name = itemView.findViewById(R.id.txt_name);
            checkBox = itemView.findViewById(R.id.chk);
            jobPosition = itemView.findViewById(R.id.txt_position);
            other = itemView.findViewById(R.id.txt_other);
        }

        @Override
        public void onBind(final JobMemberVo data, final int pos) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.fontKey, name, data.name);
            if(!TextUtils.isEmpty(data.avatar)){
                avatar.setImageURI(Uri.parse(data.avatar));
            }
            // Listeners are set again on every bind so they hold this row's data and position, not
            // those of an earlier row shown in the recycled view.
            checkBox.setOnClickListener(v -> {
                checkClick(checkBox,data,pos);
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap flips the box first, then runs the same handler as a direct tap on
                    // the box, so both paths see the new checked state.
                    checkBox.setChecked(!checkBox.isChecked());
                    checkClick(checkBox,data,pos);
                }
            });

            // Positions not yet in the map start unticked, so setChecked below never unboxes a
            // null.
            if (map.get(pos) == null) {
                map.put(pos,false);
            }
            checkBox.setChecked(map.get(pos));
            // Application rows show the job applied for and an age·education·experience line; IM
            // rows show the plain text of the last message, or nothing when there is none.
            if (data.obj instanceof JobResumeListItemVo) {
                JobResumeListItemVo obj = (JobResumeListItemVo) data.obj;
                jobPosition.setText(obj.applyJob);
                Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.fontKey, other, String.format("%s·%s·%s", obj.ageStr, obj.educational, obj.experience));
            }else if(data.obj instanceof IMChatBean){
                IMChatBean imChatBean = (IMChatBean)data.obj;
                Message lastmsg = imChatBean.getLastMsg();
                if (lastmsg != null && lastmsg.getMsgContent() != null) {
                    other.setText(lastmsg.getMsgContent().getPlainText());
                }else{
                    other.setText(null);
                }
            }


        }
    }

    /**
     * Rows flagged noShowClose are forced back to ticked and never sent to the activity.
     */
    private void checkClick(CheckBox checkBox, JobMemberVo data,int pos){
        if(data!=null && data.noShowClose){
            checkBox.setChecked(true);
            map.put(pos, true);
            return;
        }
        boolean b = checkBox.isChecked();
        // addMember returns false when the activity refuses the change; the toast says the pick
        // limit is reached, and the box and map are set back to unticked.
        if (!((JobAddMemberActivity)getActivity()).addMember(data, b)) {
            IMCustomToast.showFail(getActivity(),"已达到最多可选人数");
            checkBox.setChecked(false);
            map.put(pos, false);
            return;
        }
        map.put(pos, b);
    }

    /**
     * Unticks every position in the current data; positions beyond the new row count keep their
     * old entries until onBind or a later call sets them.
     */
    private void initMap(){
        for(int k=0;k<mAdapter.getRealItemCount();k++){
            map.put(k,false);
        }
    }

    /**
     * Unticks the first row whose id matches vo, for a member removed elsewhere; the activity's
     * own selection list is not changed here.
     */
    public void deleteSelection(JobMemberVo vo){
        for(int k=0;k<mAdapter.getRealItemCount();k++){
            String key = mAdapter.getData().get(k).id;
            if(key.equals(vo.id)) {
                map.put(k,false);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
