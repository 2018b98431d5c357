/*
 * Shows the resumes delivered to the current user in a pull-to-refresh list that loads page by
 * page, with a second pull-to-refresh list that serves as the empty-state view. onCreateView
 * builds the views, starts the first request and wires the empty-state button; each response
 * either replaces the list on page one or appends to it, may insert a guide row, and then picks
 * which of the two lists is visible. The refresh listener sets the task's page index before each
 * request, and a failed request lowers it again. Tapping a row marks it read and opens its detail;
 * a long press confirms and then deletes the row on the server before removing it locally.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMLoadingDialog;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.job.view.GanjiNoDataRefreshAdapter;
import com.dortefen.bangjob.ganji.job.vo.GanjiNoDataRefreshVO;
import com.dortefen.bangjob.ganji.resume.GanjiResumeHelper;
import com.dortefen.bangjob.ganji.resume.task.GanjiDeleteResumeTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetResumeListTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRichResumeListVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiSearchResumeConditionVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * <p/>
 * Description:赶集简历列表
 */
public class GanjiResumeApplyFragment extends RxFragment implements AdapterView.OnItemClickListener, IMHeadBar.IOnBackClickListener, AdapterView.OnItemLongClickListener {

    private PullToRefreshListView mListView;
    private PullToRefreshListView mNoresumeMsgGroup;
    private GanjiNoDataRefreshAdapter mGanjiNoDataRefreshAdapter;
    /**
     * Backing list shared with the delivery adapter, so every change here must be followed by
     * notifyDataSetChanged; it can also hold one synthetic guide row.
     */
    private final ArrayList<GanjiResumeListItemVo> mArrayList = new ArrayList<>();
    private GanjiGetResumeListTask mGanjiGetResumeListTask;
    private GanjiResumeDeliverListAdapter mGanjiResumeDeliverListAdapter;
    private FragmentManager mFragmentManager;
    private IMLoadingDialog dialog;
    private View mLayoutRoot;
    /**
     * Search condition from the latest list response, passed to the filter screen; it stays null
     * until a response arrives.
     */
    private GanjiSearchResumeConditionVo condition;
    /**
     * Index into mArrayList recorded on long press and read again only when the delete request
     * succeeds.
     */
    private int deletePosition;

    /**
     * Threshold for offering load-more: while fewer rows than this are loaded, the list only
     * refreshes from the top.
     */
    private static final int COUNT = 30;

    public GanjiResumeApplyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One task object is kept for the fragment's lifetime because its page index is the paging
        // state read and changed by the refresh listener and both response callbacks.
        mGanjiGetResumeListTask = new GanjiGetResumeListTask(2, GanjiGetResumeListTask.ResumeListType.RESUME_LIST);
        mFragmentManager = getChildFragmentManager();
        mFragmentManager.beginTransaction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mLayoutRoot = inflater.inflate(R.layout.ganji_apply_resume_list, container, false);

        // initView must run first because initData configures mListView and mNoresumeMsgGroup.
        initView(mLayoutRoot);

        initData();

        // Runs after initData, which creates the no-data adapter that this method attaches its
        // click listener to.
        setListener();

        ZCMTrace.trace(pageInfo(), "gj_bjob_qzzgl_toud_show");//赶集投递管理显示

        return mLayoutRoot;
    }

    private void initView(View mLayoutRoot) {
        mListView = (PullToRefreshListView) mLayoutRoot.findViewById(R.id.ganji_apply_resume_list);
        mNoresumeMsgGroup = (PullToRefreshListView) mLayoutRoot.findViewById(R.id.ganji_apply_job_noresume_msg_group);
        // The empty-state list starts hidden; only an empty response reveals it.
        mNoresumeMsgGroup.setVisibility(View.GONE);
    }

    private void initData() {
        mGanjiResumeDeliverListAdapter = new GanjiResumeDeliverListAdapter(pageInfo(), getActivity(), mArrayList,
                2, "gj_bjob_qzzgl_toud_listitem_phone_click");
        mListView.setAdapter(mGanjiResumeDeliverListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new RefreshListener());
        GanjiNoDataRefreshVO mGanjiNoDataRefreshVO1 = new GanjiNoDataRefreshVO.Builder().noDataImg(R.drawable.client_framework_no_phone_number_icon)
                .tipUpText(getActivity().getString(R.string.job_noresume_up)).tipDownText(getActivity().getString(R.string.job_noresume_down))
                .btnText(getActivity().getString(R.string.job_noresume_search_button)).build();

        // The empty-state list has no further pages, so it only allows the pull that reloads page
        // one.
        mNoresumeMsgGroup.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mGanjiNoDataRefreshAdapter = new GanjiNoDataRefreshAdapter(getActivity(), mGanjiNoDataRefreshVO1);
        mNoresumeMsgGroup.setAdapter(mGanjiNoDataRefreshAdapter);
        mNoresumeMsgGroup.setOnRefreshListener(new RefreshListener());
        dialog = new IMLoadingDialog.Builder(getActivity()).setCancelable(false).setText("").create();
        // Busy state is set before the first request and cleared in both its success and error
        // callbacks.
        setOnBusy(true);
        initHeadIconUpdateBusEvent();
        getApplyResumeList();
    }

    /**
     * 获取收到的简历列表
     */
    private void getApplyResumeList() {
        addSubscription(submitForObservable(mGanjiGetResumeListTask).subscribe(new SimpleSubscriber<GanjiRichResumeListVo>() {
            @Override
            public void onNext(GanjiRichResumeListVo richResumeListVo) {
                ArrayList<GanjiResumeListItemVo> arrayList = richResumeListVo.getList();
                condition = richResumeListVo.getCondition();
                setOnBusy(false);
                // Page one is a full reload and replaces the old rows; later pages are appended.
                if (1 == mGanjiGetResumeListTask.getPageIndex()) {
                    mArrayList.clear();
                }
                // The guide row goes in only on page one. An effective-delivery count of 0 puts it
                // first; a count of 5 or less puts it at index 3, or at the end when fewer than 3
                // rows came back (2 rows and a count of 4 give index 2); any larger count adds no
                // guide row.
                if (mGanjiGetResumeListTask.getPageIndex() == 1 && richResumeListVo.isJlssguide()) {
                    GanjiResumeListItemVo guideItem = new GanjiResumeListItemVo();
                    guideItem.jlssguide = true;
                    mGanjiResumeDeliverListAdapter.setGanjiRichResumeListVo(richResumeListVo);
                    if (richResumeListVo.getEffectDeliver() == 0) {
                        arrayList.add(0, guideItem);
                    } else if (richResumeListVo.getEffectDeliver() <= 5) {
                        if (richResumeListVo.getList().size() < 3) {
                            arrayList.add(guideItem);
                        } else {
                            arrayList.add(3, guideItem);
                        }
                    }

                }
                mArrayList.addAll(arrayList);
                mListView.setVisibility(View.VISIBLE);
                // The size includes the guide row and all earlier pages, so 12 rows leaves only
                // the top pull, while 30 or more also allows load-more.
                if (mArrayList.size() < COUNT) {
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Exactly one of the two lists is shown, depending on whether any rows, guide row
                // included, are loaded.
                if (mArrayList.size() > 0) {
                    mNoresumeMsgGroup.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    mNoresumeMsgGroup.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
                // Both lists end their refresh animation because the request may have been started
                // from either one.
                mListView.onRefreshComplete();
                mNoresumeMsgGroup.onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                // Undoes the increment made for a load-more so that the page index matches the
                // rows actually loaded; page one is never lowered.
                if (mGanjiGetResumeListTask.getPageIndex() > 1) {
                    mGanjiGetResumeListTask.setPageIndex(mGanjiGetResumeListTask.getPageIndex() - 1);
                }
                mListView.onRefreshComplete();
                mNoresumeMsgGroup.onRefreshComplete();
                showErrormsg(e);
                super.onError(e);
            }
        }));
    }

    private void setListener() {
        // Opens the resume filter screen with the condition from the last response, after
        // recording a trace event.
        mGanjiNoDataRefreshAdapter.setNoDataOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "gj_search_resume_page_show", "3");
                GanjiResumeHelper.startGanjiResumeFilterActivity(getActivity(), condition);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code treats list positions as one greater than indices into mArrayList, so it
        // subtracts one before every lookup.
        GanjiResumeListItemVo itemVo = mArrayList.get(position - 1);
        // Closed items ignore taps: no trace, no read mark and no detail screen.
        if (!itemVo.isClose){
            ZCMTrace.trace(pageInfo(), "gj_bjob_qzzgl_toud_listitem_click");//赶集投递管理点击
            // The read flag is set locally before the detail screen opens so that the row redraws
            // as read.
            setResumeRead(itemVo);
            GanjiResumeDetailActivity.startActivity(getIMActivity(), "10801", GanjiResumeDetailActivity.FROM_APPLY_RESUME_LIST, itemVo);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored in a field because the removal happens later, in the delete success callback,
        // rather than here.
        deletePosition = position - 1;
        final GanjiResumeListItemVo cur = mArrayList.get(deletePosition);

        IMAlert.Builder builder = new IMAlert.Builder(getContext());
        builder.setEditable(false);
        builder.setTitle(R.string.job_resume_delete_tips);
        builder.setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                // The busy state shows only after the user confirms; cancelling leaves the list
                // untouched.
                setOnBusy(true);
                deleteResumeById(cur);
            }
        });
        builder.setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
            }
        });
        IMAlert alert = builder.create();
        alert.show();
        // Returning true consumes the long press, so a normal item click does not follow it.
        return true;
    }

    private void deleteResumeById(GanjiResumeListItemVo itemVo) {
        // The delete request carries the item's resume ID, type and post ID together with the
        // current user's ID.
        addSubscription(submitForObservable(new GanjiDeleteResumeTask(itemVo.resumeID,itemVo.type,User.getInstance().getUid(),itemVo.postid))
                .subscribe(new SimpleSubscriber<Wrapper02>(){

                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        setOnBusy(false);
                        IMCustomToast.makeText(getActivity(), "删除成功！", IMCustomToast.TYPE_SUCCESS).show();
                        // The local row is removed only after the server confirms, using the
                        // position recorded at long press.
                        mArrayList.remove(deletePosition);
                        mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
                        super.onNext(wrapper02);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setOnBusy(false);
                        // On failure the row stays in the list and the error is shown.
                        showErrormsg(e);
                        super.onError(e);

                    }
                }));

    }

    /**
     * 设置简历为已读
     *
     * @param itemVo
     */
    private void setResumeRead(GanjiResumeListItemVo itemVo) {
        // Changes the shared item object in place, so the adapter sees the new state on redraw.
        itemVo.isRead = true;
        mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
    }


    /**
     * One class serves both lists: a visible header means a pull from the top, which reloads page
     * one, and any other pull loads the next page.
     */
    private class RefreshListener implements PullToRefreshBase.OnRefreshListener<IMListView> {

        @Override
        public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
            if (refreshView.isHeaderShown()) {
                mGanjiGetResumeListTask.setPageIndex(1);
                getApplyResumeList();
            } else {
                // Pulling from the end asks for the next page. The page index is raised before the
                // request and lowered again on error, so a failed load-more is asked for again on
                // the next pull.
                mGanjiGetResumeListTask.setPageIndex(mGanjiGetResumeListTask.getPageIndex() + 1);
                getApplyResumeList();
            }
        }
    }

    @Override
    public void onBackClick(View view) {
        // Back closes the whole host activity, not just this fragment.
        mActivity.finish();
    }

    /**
     * 初始化监听头像更新消息
     */
    private void initHeadIconUpdateBusEvent() {
        // On each "im_friendinfo_update" bus event delivered on the main thread, redraws the rows
        // with no new request, so avatar changes show up in place.
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                // Guards the case where the event arrives before initData has created the adapter.
                if (null != mGanjiResumeDeliverListAdapter) {
                    mGanjiResumeDeliverListAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

}
