/*
 * Popup list of jobs of one job type, fetched from GetAIJobListTask 20 at a time and shown full
 * width at an anchor. showPopupWindow records the anchor and requests page 1. The window is
 * actually shown from updateView when that first non-empty page arrives, with its list height
 * capped to six 76 dp rows if there are more. Pulling from the end loads the next page. Tapping a
 * row dismisses the popup and hands the chosen job to the OnMenuItemListener 300 ms later.
 */
package com.dortefen.bangjob.job.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AIJobListVo;
import com.dortefen.bangjob.common.im.vo.AIJobVo;
import com.dortefen.bangjob.job.adapter.JobSelectAllAdapter;
import com.dortefen.bangjob.job.interfaces.IJobAllJobType;
import com.dortefen.bangjob.job.task.GetAIJobListTask;
import com.dortefen.bangjob.job.videointerview.vo.JobMemberVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxPopupWindow;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class JobChangeJobPopupWindow extends RxPopupWindow implements IJobAllJobType, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    private View contentView, anchor;

    private Context mContext;

    private PullToRefreshListView listView;

    private JobSelectAllAdapter adapter;

    private GetAIJobListTask getAllJobListTask;

    /**
     * Page size sent to the task; each successful non-empty page advances its page index.
     */
    private int pageSize = 20;

    private int jobAllJobType = -1;

    /**
     * Set by showPopupWindow and cleared on the next data update, so each call shows the window at
     * most once.
     */
    private boolean isShowOnAnchor;

    /**
     * Id of the job to mark as current in the adapter; -1 by default.
     */
    private long currentInfoid = -1;

    /**
     * Backing list handed to the adapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<AIJobVo> jobList = new ArrayList<>();

    private ArrayList<JobMemberVo> memberVoList = new ArrayList<>();

    private JobChangeJobPopupWindow.OnMenuItemListener mOnMenuItemListener;

    /**
     * Separate listener slot: setOnDismissListener stores the listener here instead of in
     * PopupWindow, and dismiss calls it.
     */
    private PopupWindow.OnDismissListener onDismissListener;


    public JobChangeJobPopupWindow(PageInfo pageInfo, Context context, int jobType, long currentInfoid) {
        super(context);
        mContext = context;
        jobAllJobType = jobType;
        this.currentInfoid = currentInfoid;
        getAllJobListTask = new GetAIJobListTask(jobAllJobType);
        getAllJobListTask.setPageSize(pageSize);
        // Full width, wrapped height, dismissed by outside touches, focusable for text input, with
        // a transparent background.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0));
        initView(pageInfo);
    }

    /**
     * Also pushes the id to the adapter, so the highlighted row follows the change.
     */
    public void setCurrentInfoid(long infoid) {
        this.currentInfoid = infoid;
        if (adapter != null) {
            adapter.setCurrentJobId(infoid);
        }
    }

    private void initView(PageInfo pageInfo) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.job_change_job_popupwindow, null);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.listView);
        // Only pull-up from the end is enabled, so onPullUpToRefresh is the paging path.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new JobSelectAllAdapter(pageInfo, mContext, jobList, CHANGEPAGE);
        adapter.setCurrentJobId(currentInfoid);
        listView.setAdapter(adapter);
    }

    /**
     * Resetting to page 1 makes the next result replace jobList instead of appending to it.
     */
    private void getFirstPageData() {
        getAllJobListTask.setPageIndex(1);
        getData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getFirstPageData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    private void getData() {
        addSubscription(submitForObservableWithBusy(getAllJobListTask).subscribe(new SimpleSubscriber<AIJobListVo>() {

            @Override
            public void onNext(AIJobListVo result) {
                super.onNext(result);
                if (result != null && result.items != null) {
                    if (result.items.size() > 0) {
                        // The index is read before nextPageIndex, so page 1 clears old rows and
                        // later pages append.
                        if (getAllJobListTask.getPageIndex() == 1) {
                            jobList.clear();
                        }
                        getAllJobListTask.nextPageIndex();
                        jobList.addAll(result.items);
                        updateView();
                    } else {
                        // An empty page keeps the page index and only ends the spinner; updateView
                        // is not called, so an empty first load leaves the popup unshown.
                        if (null != listView) {
                            listView.onRefreshComplete();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error is reported and the spinner stopped; the page index is left as it was,
                // so the same page is requested again on the next pull.
                showErrormsg(e);
                if (null != listView) {
                    listView.onRefreshComplete();
                }
            }
        }));
    }

    private void updateView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
        if (isShowOnAnchor) {
            isShowOnAnchor = false;

            // Height cap of six 76 dp rows, applied only when more than six jobs are loaded;
            // otherwise the list keeps its own height.
            int size = ScreenUtils.dp2px(mContext, 76) * 6;
            if(jobList.size() > 6){
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = size;
                listView.setLayoutParams(layoutParams);
            }

            // Content is attached only here, right before the first show.
            setContentView(contentView);
            showOnAnchor(anchor, 2, 0);
        }
    }

    public void showPopupWindow(View anchor) {
        isShowOnAnchor = true;
        this.anchor = anchor;
        getFirstPageData();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long l) {

       // Rapid repeated taps are dropped.
       if (AndroidUtil.isFastClick()){
           return;
       }
        // The listener fires 300 ms after dismiss starts; position - 1 maps list position 1 to
        // jobList index 0.
        listView.postDelayed(() -> {
            if (mOnMenuItemListener != null) {
                mOnMenuItemListener.onItemClick(jobList.get(position - 1));
            }
        },300);
        dismiss();

    }

    @Override
    public void dismiss() {
        // The stored listener runs after the base dismiss, for every dismissal that goes through
        // this method.
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public void setOnMenuItemListener(JobChangeJobPopupWindow.OnMenuItemListener listener) {
        mOnMenuItemListener = listener;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnMenuItemListener {
        void onItemClick(AIJobVo jobVo);
    }

    @Override
    protected void initAnimate() {
        // Show slides vertically from -1 to 0 and hide does the reverse; when the hide animation
        // ends, superDismiss is called.
        showAnim = createVerticalAnimation(-1F, 0F);
        hideAnim = createVerticalAnimation(0F, -1F);
        hideAnim.setAnimationListener(new AnimListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                superDismiss();
            }
        });
    }
}
