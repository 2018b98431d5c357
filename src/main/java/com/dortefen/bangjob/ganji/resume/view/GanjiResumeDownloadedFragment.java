/*
 * Shows the signed-in user's downloaded resumes as a paged pull-to-refresh list, with a separate
 * empty-state list that swaps in when nothing has been downloaded. Page state lives in one
 * GanjiGetResumeListTask: RefreshListener sets its page index, getDownloadedResumeList submits it,
 * and the callback merges the rows into mDownloadList, which the list adapter also reads.
 * Long-pressing a row asks for confirmation and then sends a delete task. Each onResume fetches
 * the remaining resume or coin balance, which sets the header count text and the label of the
 * skipBuy button. The click handler for skipBuy chooses its action by comparing that label.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMLoadingDialog;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.job.view.GanjiNoDataRefreshAdapter;
import com.dortefen.bangjob.ganji.job.vo.GanjiNoDataRefreshVO;
import com.dortefen.bangjob.ganji.resume.GanjiResumeHelper;
import com.dortefen.bangjob.ganji.resume.task.GanjiDeleteResumeTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetResumeListTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiResumeResourceTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRichResumeListVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiSearchResumeConditionVo;
import com.dortefen.bangjob.ganji.resume.vo.ResumeLeftVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import java.util.ArrayList;

import rx.functions.Action1;

public class GanjiResumeDownloadedFragment extends RxFragment implements AdapterView.OnItemClickListener,
        IMHeadBar.IOnBackClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Page-size threshold: once the list holds fewer rows than this, loading more from the bottom
     * is switched off.
     */
    private static final int COUNT = 30;
    private Context context;
    TextView resCountTV;
    TextView skipBuy;

    private GanjiSearchResumeConditionVo condition;

    /**
     * The same list object is passed to mGJJobResumeDeliverListAdapter, so after any change here
     * notifyDataSetChanged must be called to redraw it.
     */
    private final ArrayList<GanjiResumeListItemVo> mDownloadList = new ArrayList<>();
    private GanjiNoDataRefreshAdapter mGanjiNoDataRefreshAdapter;
    private GanjiResumeDeliverListAdapter mGJJobResumeDeliverListAdapter;
    private GanjiGetResumeListTask mGanjiGetResumeListTask;
    private PullToRefreshListView mListView;
    private PullToRefreshListView mNoresumeMsgGroup;

    private IMLoadingDialog dialog;

    private View mLayoutRoot;//根View
    private FragmentManager mFragmentManager;
    /**
     * Data index of the last long-pressed row, already shifted back by one; the delete success
     * callback removes this index.
     */
    private int deletePosition;// 删除位置

    GanjiUserInfo ganjiUserInfo;
    /**
     * Trace parameter sent with the super-package events: "1" when the user type was "1" at view
     * creation, otherwise "0".
     */
    String vip = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One task instance is kept for the whole fragment so that its page index carries over
        // between refreshes, starting at page 1.
        mGanjiGetResumeListTask = new GanjiGetResumeListTask(1, GanjiGetResumeListTask.ResumeListType.RESUME_LIST);
        mFragmentManager = getChildFragmentManager();
        mFragmentManager.beginTransaction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The order matters: initView finds the views that initData configures, and setListener
        // uses mGanjiNoDataRefreshAdapter, which initData creates.
        mLayoutRoot = inflater.inflate(R.layout.ganji_download_resume_list, container, false);
        initView(mLayoutRoot);
        initData();
        setListener();
        ZCMTrace.trace(pageInfo(), "gj_bjob_qzzgl_xiaz_show");
        return mLayoutRoot;
    }

    private void initView(View layout) {
        mListView = (PullToRefreshListView) layout.findViewById(R.id.ganji_download_resume_list);
        resCountTV = (TextView) layout.findViewById(R.id.job_resume_resource_count);
        skipBuy = (TextView) layout.findViewById(R.id.skip_buy_resume);
        mNoresumeMsgGroup = (PullToRefreshListView) layout.findViewById(R.id.ganji_download_noresume_msg_group);
        // The empty-state list stays hidden until the first response shows that there are no rows.
        mNoresumeMsgGroup.setVisibility(View.GONE);
        ganjiUserInfo = GanjiUserInfo.getInstance();
        if (ganjiUserInfo != null) {
            if ("1".equals(ganjiUserInfo.getUserType())) {// VIP用户
                vip = "1";
            }
        }
    }

    private void initData() {
        mGJJobResumeDeliverListAdapter = new GanjiResumeDeliverListAdapter(pageInfo(), getActivity(), mDownloadList, 3, "gj_bjob_qzzgl_xiaz_listitem_phone_click");
        mListView.setAdapter(mGJJobResumeDeliverListAdapter);

        // Both directions are allowed at first; each response narrows this to PULL_FROM_START when
        // fewer than COUNT rows are loaded.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new RefreshListener());

        getDownloadedResumeList();
        GanjiNoDataRefreshVO vo = new GanjiNoDataRefreshVO.Builder().noDataImg(R.drawable.client_framework_no_phone_number_icon)
                .tipUpText(getActivity().getString(R.string.job_nodownloadresume_up))
                .tipDownText(getActivity().getString(R.string.job_noresume_down))
                .btnText(getActivity().getString(R.string.job_noresume_search_button)).topMargin(38.0f).build();
        // The empty-state list only reloads from the top, since it has no further pages to load.
        mNoresumeMsgGroup.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNoresumeMsgGroup.setOnRefreshListener(new RefreshListener());
        mGanjiNoDataRefreshAdapter = new GanjiNoDataRefreshAdapter(getActivity(), vo);
        mNoresumeMsgGroup.setAdapter(mGanjiNoDataRefreshAdapter);
        // This context is used later to open the filter and buy screens from the button callbacks.
        context = mLayoutRoot.getContext();
        dialog = new IMLoadingDialog.Builder(context)
                .setCancelable(false)
                .setText("")
                .create();
        // The busy state is cleared by the first list response, whether it succeeds or fails.
        setOnBusy(true);
        initHeadIconUpdateBusEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is refetched on every resume, so a purchase made on another screen shows up
        // when the user returns here.
        initResumeResourceEvent();
    }

    /**
     * Submits the shared task for its current page index; both pull directions and the initial
     * load go through this one method.
     */
    private void getDownloadedResumeList() {
        addSubscription(
                submitForObservable(mGanjiGetResumeListTask)
                        .subscribe(new SimpleSubscriber<GanjiRichResumeListVo>() {
                            @Override
                            public void onNext(GanjiRichResumeListVo ganjiRichResumeListVo) {
                                ArrayList<GanjiResumeListItemVo> list = ganjiRichResumeListVo.getList();
                                condition = ganjiRichResumeListVo.getCondition();
                                setOnBusy(false);
                                // Page 1 replaces the rows, while any later page is appended to
                                // the rows already loaded.
                                if (mGanjiGetResumeListTask.getPageIndex() == 1) {
                                    mDownloadList.clear();
                                }
                                mDownloadList.addAll(list);
                                mListView.setVisibility(View.VISIBLE);
                                // The check uses the total row count: with 12 rows loaded only
                                // pull-down stays enabled, and with 30 or more, pulling up
                                // requests the next page.
                                if (mDownloadList.size() < COUNT) {
                                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                // 没有已下载简历时显示空页面
                                if (mDownloadList.size() > 0) {
                                    mNoresumeMsgGroup.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                } else {
                                    mNoresumeMsgGroup.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                }
                                // Both lists stop their spinners, because the refresh may have
                                // started from either one.
                                mGJJobResumeDeliverListAdapter.notifyDataSetChanged();
                                mListView.onRefreshComplete();
                                mNoresumeMsgGroup.onRefreshComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the rows already loaded are kept, the spinners are
                                // stopped and a failed next page is stepped back.
                                if (mGanjiGetResumeListTask.getPageIndex() > 1) {
                                    mGanjiGetResumeListTask.setPageIndex(mGanjiGetResumeListTask.getPageIndex() - 1);
                                }
                                setOnBusy(false);
                                mListView.onRefreshComplete();
                                mNoresumeMsgGroup.onRefreshComplete();
                                showErrormsg(e);
                                super.onError(e);
                            }
                        })
        );
    }

    private void setListener() {
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        // The empty-state button opens the resume filter with the last condition returned by the
        // server; that value is null until a list response has arrived.
        mGanjiNoDataRefreshAdapter.setNoDataOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "gj_search_resume_page_show", "5");
                GanjiResumeHelper.startGanjiResumeFilterActivity(getIMActivity(), condition);
            }
        });
        skipBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到超值包界面
                if (getIMResources().getString(R.string.job_label_super_cheap_resume_package).equals(skipBuy.getText())) {
                    ZCMTrace.trace(pageInfo(), "gj_resume_super_package_view_click", "2", vip);
                    getResumeIsGuideAuth();
                } else {
                    ZCMTrace.trace(pageInfo(), "gj_search_resume_page_show", "4");
                    GanjiResumeHelper.startGanjiResumeFilterActivity(context, condition);
                }
            }
        });
    }

    private void getResumeIsGuideAuth() {
        GanjiAuthGuide.getInstance()
                .getIsAuthGuideDialog((RxActivity) getIMActivity(), 16, new GanjiAuthGuideShowListener() {
                    @Override
                    public void showGanjiAuthGuide(GanjiGuideAuthVo vo, boolean isAuth) {
                        if (!isAuth) {
                            GanjiResumeHelper.startBuyResumeActivity(context);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions are one higher than data indexes, so subtracting one maps the first
        // data row to index 0.
        position = position - 1;
        GanjiResumeListItemVo ganjiResumeListItemVo = mDownloadList.get(position);
        ZCMTrace.trace(pageInfo(), "gj_bjob_qzzgl_xiaz_listitem_click");
        // Closed resumes ignore the tap; any other resume is first marked read and then opened in
        // the detail screen.
        if (!ganjiResumeListItemVo.isClose) {
            setResumeRead(ganjiResumeListItemVo);
            GanjiResumeDetailActivity.startActivity(getIMActivity(), "6", 6, ganjiResumeListItemVo);
        }
    }

    /**
     * 长按事件监听
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The same one-row shift as in onItemClick; the result is stored so that the delete
        // callback knows which row to drop.
        this.deletePosition = position - 1;
        final GanjiResumeListItemVo ganjiResumeListItemVo = mDownloadList.get(deletePosition);
        IMAlert.Builder builder = new IMAlert.Builder(getContext());
        // 设置editable为false表示对话框无需输入框（不显示输入框），对话框内容当做普通文字来处理
        builder.setEditable(false);
        builder.setTitle(R.string.job_resume_delete_tips);
        builder.setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int index) {
                // The busy state stays on until the delete task reports success or failure.
                setOnBusy(true);
                deleteResumeById(ganjiResumeListItemVo);
            }
        });
        builder.setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int index) {
            }
        });
        builder.create().show();
        return true;
    }

    private void deleteResumeById(GanjiResumeListItemVo mGanjiFavoriteResumeVos) {
        addSubscription(
                submitForObservable(new GanjiDeleteResumeTask(mGanjiFavoriteResumeVos.resumeID,
                        mGanjiFavoriteResumeVos.type,
                        User.getInstance().getUid(), mGanjiFavoriteResumeVos.postid))
                        .subscribe(new SimpleSubscriber<Wrapper02>() {
                            @Override
                            public void onNext(Wrapper02 wrapper02) {
                                setOnBusy(false);
                                IMCustomToast.makeText(getActivity(), "删除成功！", IMCustomToast.TYPE_SUCCESS).show();
                                // Removes the row locally instead of reloading, so the page index
                                // and the other rows stay as they were.
                                mDownloadList.remove(deletePosition);
                                mGJJobResumeDeliverListAdapter.notifyDataSetChanged();
                                super.onNext(wrapper02);
                            }

                            @Override
                            public void onError(Throwable e) {
                                setOnBusy(false);
                                showErrormsg(e);
                                super.onError(e);
                            }
                        }));
    }

    private void setResumeRead(GanjiResumeListItemVo ganjiResumeListItemVo) {
        // Sets the read flag on the shared item only and redraws the list; nothing is sent to the
        // server here.
        ganjiResumeListItemVo.isRead = true;
        mGJJobResumeDeliverListAdapter.notifyDataSetChanged();
    }

    /**
     * Used by both lists: pulling the header reloads page 1, and pulling the footer requests the
     * next page.
     */
    private class RefreshListener implements PullToRefreshBase.OnRefreshListener<IMListView> {

        @Override
        public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
            if (refreshView.isHeaderShown()) {
                mGanjiGetResumeListTask.setPageIndex(1);
                getDownloadedResumeList();
            } else {
                // The index is advanced before the request and stepped back if the request
                // fails.
                mGanjiGetResumeListTask.setPageIndex(mGanjiGetResumeListTask.getPageIndex() + 1);
                getDownloadedResumeList();
            }
        }

    }

    @Override
    public void onBackClick(View v) {
        mActivity.finish();
    }

    private void initHeadIconUpdateBusEvent() {
        // Redraws the rows on the main thread whenever an "im_friendinfo_update" event is posted,
        // so that changed contact info shows up.
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (mGJJobResumeDeliverListAdapter != null)
                    mGJJobResumeDeliverListAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Fetches the remaining balance; a result updates the count label and skipBuy, and an error
     * only shows a message.
     */
    private void initResumeResourceEvent() {
        addSubscription(submitForObservable(new GanjiResumeResourceTask()).subscribe(new SimpleSubscriber<ResumeLeftVo>() {
            @Override
            public void onNext(ResumeLeftVo resumeLeftVo) {
                setVipResumePoint(resumeLeftVo);
                super.onNext(resumeLeftVo);
            }

            @Override
            public void onError(Throwable e) {
                showErrormsg(e);
                super.onError(e);
            }
        }));
    }

    /**
     * Does nothing when there is no GanjiUserInfo; a null result still shows a zero count, using
     * the prefix that matches the user type.
     */
    public void setVipResumePoint(ResumeLeftVo resumeLeftVo) {
        GanjiUserInfo mGanjiUserInfo = GanjiUserInfo.getInstance();
        if (mGanjiUserInfo == null) return;
        boolean valueIsResumeOnly = false;
        String pointText = "";
        if ("1".equals(mGanjiUserInfo.getUserType())) {//VIP用户
            valueIsResumeOnly = true;
            pointText = "简历份数剩余：";
        } else {//普通用户
            valueIsResumeOnly = false;
            pointText = "招聘币剩余：";
        }
        if (resumeLeftVo == null) {
            setVipResumePointText(valueIsResumeOnly, pointText + "0");
            return;
        }
        // The type returned by the server decides the prefix and unit, taking precedence over the
        // user-type guess made above.
        if (1 == resumeLeftVo.type) {
            pointText = "简历份数剩余：" + resumeLeftVo.count;
            valueIsResumeOnly = true;
        } else {
            pointText = "招聘币剩余：" + resumeLeftVo.count;
            valueIsResumeOnly = false;
        }

        setVipResumePointText(valueIsResumeOnly, pointText);

        // A resumebuy of 0 sets the quick-hire label; any other value sets the super-package label
        // that the skipBuy click handler checks for.
        if (resumeLeftVo.resumebuy == 0) {//快速招人
            skipBuy.setText("快速招人");
            ZCMTrace.trace(pageInfo(), "gj_resume_quick_invite_view");
        } else {
            skipBuy.setText(R.string.job_label_super_cheap_resume_package);
            ZCMTrace.trace(pageInfo(), "gj_resume_super_package_view", "2", vip);
        }
    }

    /**
     * Adds the unit and colours everything after the prefix; for example, "简历份数剩余：5" becomes
     * "简历份数剩余：5份", with "5份" shown in the accent colour.
     */
    public void setVipResumePointText(boolean valueIsResumeOnly, String text) {
        String labelText = text;
        if (valueIsResumeOnly) labelText += "份";
        else labelText += "个";
        SpannableStringBuilder builder = new SpannableStringBuilder(labelText);
        ForegroundColorSpan redSpan;
        redSpan = new ForegroundColorSpan(Color.parseColor("#ff704f"));
        // The span start offsets, 7 and 6, equal the character lengths of the two prefixes, so
        // each offset must match the prefix chosen by the caller.
        if (valueIsResumeOnly)
            builder.setSpan(redSpan, 7, labelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            builder.setSpan(redSpan, 6, labelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        resCountTV.setText(builder);
    }
}
