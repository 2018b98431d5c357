/*
 * Shows a paged list of resumes delivered to the user's jobs. Pulling down reloads the list,
 * pulling up loads more, a tap opens the resume's detail screen, and a long press asks for
 * confirmation and then deletes the resume. onCreate finds the views and fills the three
 * placeholder panels (no job, no resume, error), then initData builds one reusable list task and
 * the adapter and requests page 1. Every fetch goes through getApplyResumeList: its handler reads
 * the task's page index to decide whether to replace or append rows in mArrayList, then
 * refreshPage picks the visible panel. A delete removes the row at deletePosition, recorded at
 * long press, once the server replies.
 */
package com.dortefen.bangjob.ganji.resume.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.resume.task.GanjiDeleteResumeTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetResumeListTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRichResumeListVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import java.util.ArrayList;

/**
 * 投递的简历列表
 */
@Route(path = "/bganjiactivity/ganji_resume_deliver")
public class GanjiResumeDeliverActivity extends RxActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    /**
     * Rows shown by the list; handed to the adapter in initData, and each change made here is
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<GanjiResumeListItemVo> mArrayList = new ArrayList<GanjiResumeListItemVo>();
    /**
     * Threshold on the total rows held, not on one page's size: below 30, pulling up to load more
     * is switched off.
     */
    private static final int COUNT = 30;
    private IMHeadBar jobResumeHeadBar;
    private PullToRefreshListView resumeDeliverList;
    private View resumeDeliverNoJobView;
    private View resumeDeliverNoReusmeView;
    private View resumeDeliverErrorView;
    private GanjiGetResumeListTask mGanjiGetResumeListTask;
    private GanjiResumeDeliverListAdapter mGanjiResumeDeliverListAdapter;
    /**
     * Index into mArrayList of the row chosen by the latest long press, read when the delete
     * succeeds.
     */
    private int deletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, since the lookups there need the inflated layout.
        setContentView(R.layout.activity_ganji_resume_deliver);
        initViews();
        initNoJobView();
        initNoResumeView();
        initErrorView();
        setListener();
        initData();
    }

    private void initViews(){
        jobResumeHeadBar = (IMHeadBar) findViewById(R.id.headbar);
        resumeDeliverList = (PullToRefreshListView) findViewById(R.id.resume_deliver_list);
        resumeDeliverNoJobView = findViewById(R.id.resume_deliver_no_job_view);
        resumeDeliverNoReusmeView = findViewById(R.id.resume_deliver_no_resume_view);
        resumeDeliverErrorView = findViewById(R.id.resume_deliver_error_view);
    }

    private void initNoJobView(){
        // Inflates the empty-state layout into the placeholder container, so that placeholder must
        // be a ViewGroup; the lookups below search inside it.
        LayoutInflater.from(this).inflate(R.layout.job_list_nodata_new_view, (ViewGroup) resumeDeliverNoJobView);
        IMTextView upTextView = (IMTextView) resumeDeliverNoJobView.findViewById(R.id.new_tips_up);
        IMTextView downTextView = (IMTextView) resumeDeliverNoJobView.findViewById(R.id.new_tips_down);
        upTextView.setText("您还没有在招职位哦");
        downTextView.setText("先发布职位吧~");
        IMButton btn = (IMButton) resumeDeliverNoJobView.findViewById(R.id.new_btn);
        btn.setText("立即发布");
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "gj_resume_deliver_no_job_click");
                // Closes this screen first, then posts the bus event whose name points to the main
                // screen's publish button.
                finish();
                RxBus.getInstance().postEmptyEvent("ganji_main_publish_button_click");
            }
        });
    }

    private void initNoResumeView(){
        LayoutInflater.from(this).inflate(R.layout.job_no_resume_view, (ViewGroup) resumeDeliverNoReusmeView);
        View searchBtn = resumeDeliverNoReusmeView.findViewById(R.id.apply_job_noresume_search_button);
        IMImageView imageView = (IMImageView) resumeDeliverNoReusmeView.findViewById(R.id.image_view);
        IMTextView applyJobTips1 = (IMTextView) resumeDeliverNoReusmeView.findViewById(R.id.apply_job_noresume_up);
        IMTextView applyJobTips2 = (IMTextView) resumeDeliverNoReusmeView.findViewById(R.id.apply_job_noresume_down);
        imageView.setImageResource(R.drawable.client_framework_no_phone_number_icon);
        applyJobTips1.setText("您还没有收到简历投递哦");
        applyJobTips2.setText("主动出击吧~");
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "gj_resume_deliver_invite_click");
                //去人才首页
                GanjiMainInterfaceActivity.startForTab(GanjiResumeDeliverActivity.this, "tanlent");
            }
        });
    }

    /**
     * The error view is only shown after page 1 fails, so a tap on it retries from page 1 with the
     * busy indicator on.
     */
    private void initErrorView(){
        resumeDeliverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGanjiGetResumeListTask.setPageIndex(1);
                setOnBusy(true);
                getApplyResumeList();
            }
        });
    }

    private void setListener(){
        jobResumeHeadBar.enableDefaultBackEvent(GanjiResumeDeliverActivity.this);
    }

    private void initData(){
        // One task serves every page request; its page index is the only paging state, read again
        // when each response arrives.
        mGanjiGetResumeListTask = new GanjiGetResumeListTask(2, GanjiGetResumeListTask.ResumeListType.RESUME_LIST);
        mGanjiResumeDeliverListAdapter = new GanjiResumeDeliverListAdapter(pageInfo(),GanjiResumeDeliverActivity.this, mArrayList, 2 ,"gj_bjob_qzzgl_toud_listitem_phone_click");
        resumeDeliverList.setAdapter(mGanjiResumeDeliverListAdapter);
        resumeDeliverList.setOnItemClickListener(this);
        resumeDeliverList.setOnItemLongClickListener(this);
        // Both pull directions start enabled; each successful load narrows this by the row count.
        resumeDeliverList.setMode(PullToRefreshBase.Mode.BOTH);
        resumeDeliverList.setOnRefreshListener(new RefreshListener());
        // The first request asks for page 1, so its response replaces the list rather than
        // appending to it.
        mGanjiGetResumeListTask.setPageIndex(1);
        setOnBusy(true);
        getApplyResumeList();
    }

    private void getApplyResumeList(){
        addSubscription(submitForObservable(mGanjiGetResumeListTask).subscribe(new SimpleSubscriber<GanjiRichResumeListVo>(){
            @Override
            public void onNext(GanjiRichResumeListVo richResumeListVo) {
                ArrayList<GanjiResumeListItemVo> arrayList = richResumeListVo.getList();
                setOnBusy(false);
                // Page 1 replaces the whole list; any later page is appended below the rows
                // already held.
                if (1 == mGanjiGetResumeListTask.getPageIndex()){
                    mArrayList.clear();
                }
                // On page 1, when the server flags it, a guide row is inserted, and the adapter
                // gets the whole response in either case. An effective delivery count of 0 puts
                // the guide at the top. A count of 1 to 5 puts it after the third item. Any other
                // count inserts no row.
                if (mGanjiGetResumeListTask.getPageIndex() == 1 && richResumeListVo.isJlssguide()) {
                    GanjiResumeListItemVo itemVo = new GanjiResumeListItemVo();
                    itemVo.jlssguide = true;
                    mGanjiResumeDeliverListAdapter.setGanjiRichResumeListVo(richResumeListVo);

                    if (richResumeListVo.getEffectDeliver() == 0){
                        arrayList.add(0, itemVo);
                    }else if(richResumeListVo.getEffectDeliver() <= 5){
                        // add(3) needs at least 3 items, so a shorter list gets the guide appended
                        // instead. Example: count 4 with 10 items puts the guide at index 3,
                        // giving 11 rows; with 2 items it becomes the third row.
                        if(richResumeListVo.getList().size() < 3){
                            arrayList.add(itemVo);
                        } else {
                            arrayList.add(3, itemVo);
                        }
                    }
                }
                mArrayList.addAll(arrayList);
                resumeDeliverList.setVisibility(View.VISIBLE);
                // Compares the accumulated total, guide row included. Example: a first page of 30
                // keeps both directions; 20 rows leave only pull-to-refresh.
                if (mArrayList.size() < COUNT) {
                    resumeDeliverList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else{
                    resumeDeliverList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Ends the refresh animation and chooses between the list and the empty panels.
                refreshPage();
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                // Stops the pull spinner on either branch below so the list can be pulled again.
                resumeDeliverList.onRefreshComplete();
                // A failed first page swaps the list for the error view. A failed later page keeps
                // the rows already loaded and steps the page index back so it is asked for again.
                if(mGanjiGetResumeListTask.getPageIndex() == 1){
                    resumeDeliverList.setVisibility(View.GONE);
                    resumeDeliverErrorView.setVisibility(View.VISIBLE);
                }else{
                    mGanjiGetResumeListTask.setPageIndex(mGanjiGetResumeListTask.getPageIndex() - 1);
                    resumeDeliverList.setVisibility(View.VISIBLE);
                    resumeDeliverErrorView.setVisibility(View.GONE);
                }
                showErrormsg(e);
                super.onError(e);
            }

        }));
    }

    private void refreshPage(){
        resumeDeliverErrorView.setVisibility(View.GONE);
        // With rows, the list is shown; with none, the empty panel depends on whether the user has
        // an effective job. If user info is missing, the method returns and leaves the panels as
        // they are.
        if (mArrayList.size()>0) {
            resumeDeliverList.setVisibility(View.VISIBLE);
            resumeDeliverList.onRefreshComplete();
            resumeDeliverNoReusmeView.setVisibility(View.GONE);
            resumeDeliverNoJobView.setVisibility(View.GONE);
            mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
            ZCMTrace.trace(pageInfo(), "gj_resume_deliver_show");
        } else {
            GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
            if (userInfo == null)
                return;
            if (!userInfo.isHasEffectJob()) {
                ZCMTrace.trace(pageInfo(), "gj_resume_deliver_no_job_show");
                resumeDeliverList.setVisibility(View.GONE);
                resumeDeliverNoReusmeView.setVisibility(View.GONE);
                resumeDeliverNoJobView.setVisibility(View.VISIBLE);
            } else {
                ZCMTrace.trace(pageInfo(), "gj_resume_deliver_no_resume_show");
                resumeDeliverList.setVisibility(View.GONE);
                resumeDeliverNoReusmeView.setVisibility(View.VISIBLE);
                resumeDeliverNoJobView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of mArrayList indices, so position 1 maps to index 0; the
        // same offset is applied on long press.
        GanjiResumeListItemVo resumeListItemVo = mArrayList.get(position - 1);
        // Closed items don't open the detail screen, but the click is still traced.
        if(!resumeListItemVo.isClose) {
            // Marks the row read locally before leaving, so it is redrawn as read without a
            // reload.
            setResumeRead(resumeListItemVo);
            GanjiResumeDetailActivity.startActivity(this, "6", GanjiResumeDetailActivity.FROM_APPLY_RESUME_LIST, resumeListItemVo);
        }
        ZCMTrace.trace(pageInfo(), "gj_resume_deliver_item_click");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        deletePosition = position - 1;
        // The captured item builds the delete request, while removal from the list later uses
        // deletePosition.
        final GanjiResumeListItemVo cur = mArrayList.get(deletePosition);
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setEditable(false);
        builder.setTitle(R.string.job_resume_delete_tips);
        builder.setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View contentView, int which) {
                // Deleting only starts on the positive button; the negative button only closes the
                // dialog.
                setOnBusy(true);
                deleteResumeById(cur);
            }
        });
        builder.setNegativeButton(
                R.string.cancel,
                new IMAlert.IOnClickListener() {

                    @Override
                    public void onClick(View contentView, int which) {
                    }
                });
        IMAlert create = builder.create();
        create.show();
        return true;
    }

    private void deleteResumeById(GanjiResumeListItemVo ganjiResumeListItemVo){
        // The request combines the item's resume id, type and post id with the logged-in user's
        // uid.
        final GanjiDeleteResumeTask mGanjiGanjiDeleteResumeTask = new GanjiDeleteResumeTask(ganjiResumeListItemVo.resumeID, ganjiResumeListItemVo.type
                , User.getInstance().getUid(), ganjiResumeListItemVo.postid);

        addSubscription(submitForObservable(mGanjiGanjiDeleteResumeTask).subscribe(new SimpleSubscriber<Wrapper02>(){
            @Override
            public void onNext(Wrapper02 wrapper02) {
                setOnBusy(false);
                IMCustomToast.makeText(GanjiResumeDeliverActivity.this, "删除成功！", IMCustomToast.TYPE_SUCCESS).show();
                // Removes by the index recorded at long press, not by object, then redraws; no
                // reload follows.
                mArrayList.remove(deletePosition);
                mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
                super.onNext(wrapper02);
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                // A failed delete leaves the row in place and only shows the error.
                showErrormsg(e);
                super.onError(e);
            }
        }));
    }

    private void setResumeRead(GanjiResumeListItemVo eachResumeListVo){
        // Changes the shared item in place, so the adapter picks up the new read state on notify.
        eachResumeListVo.isRead = true;
        mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
    }

    private class RefreshListener implements
            PullToRefreshBase.OnRefreshListener<IMListView> {

        @Override
        public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
            // A visible header means a pull-down, which reloads from page 1; the reply's handler
            // then clears the old rows.
            if (refreshView.isHeaderShown()) {//刷新
                mGanjiGetResumeListTask.setPageIndex(1);
                getApplyResumeList();
            } else {//加载
                // Loading more bumps the page index before the request. A failure rolls it back, so
                // the next pull-up asks for the same page again.
                mGanjiGetResumeListTask.setPageIndex(mGanjiGetResumeListTask.getPageIndex() + 1);
                getApplyResumeList();
            }
        }
    }

}
