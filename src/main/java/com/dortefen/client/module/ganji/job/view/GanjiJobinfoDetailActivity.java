/*
 * Shows one job posting's detail page in a web view, with buttons to promote, close or recover,
 * and edit the job. startActivityForResult packs the page URL, title and job object into intent
 * extras, and initData checks them and loads the page. initButtonBar enables buttons from the
 * job's numeric state, and the click handlers run network tasks whose results update the shared vo
 * and the currentStateChanged flag. When that flag is set, finish returns JOB_STATE_CHANGED_OK to
 * the caller. The file also holds a single-choice post list adapter for a chat screen and a
 * two-item promotion action sheet that reports back through HandleBussinessCallback.
 */
package com.dortefen.client.module.ganji.job.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.bangbang.uicomponents.v2.actionsheet.RecommendAcitonSheetVo;
import com.dortefen.bangbang.uicomponents.v2.actionsheet.RecommendActionSheet;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyWelfareCardView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.databinding.ActivityGanjiJobinfoDetailBinding;
import com.dortefen.client.module.ganji.job.task.GanjiCloseJobTask;
import com.dortefen.client.module.ganji.job.task.GanjiGetExpandInfoTask;
import com.dortefen.client.module.ganji.job.task.GanjiReOpenJobTask;
import com.dortefen.client.module.ganji.job.utils.GanjiFunctionalUtils;
import com.dortefen.bangjob.ganji.job.vo.ExpandInfo;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Detail screen for one job; it handles the head bar's back button by finishing, so any state
 * change is still reported.
 */
public class GanjiJobinfoDetailActivity extends ViewBindActivity<ActivityGanjiJobinfoDetailBinding> implements IMHeadBar.IOnBackClickListener {

    /**
     * Extra keys shared by startActivityForResult, which writes them, and initData, which reads
     * them; all three must be present or the screen closes at once.
     */
    public final static String GET_POST_URL = "GET_POST_URL";
    public final static String GET_VO = "GET_VO";
    public final static String GET_TITLE = "GET_TITLE";
    /**
     * Result code set in finish only after a close or reopen request succeeded; callers compare it
     * in onActivityResult.
     */
    public final static int JOB_STATE_CHANGED_OK = 91201;

    /**
     * Starts as an empty string so that a missing extra still fails the TextUtils.isEmpty check in
     * initData.
     */
    private String url = "";

    /**
     * Values of GanjiCloseJobTask.Result.getClosestate() matched in handleCloseEvent; any other
     * value is treated like a failure.
     */
    private static final int CLOSE_STATE_CLOSE_FAIL = -1;    //关闭失败
    private static final int CLOSE_STATE_CLOSE_SUCCESS = 0;  //关闭成功
    private static final int CLOSE_STATE_UNSHELF = 1;        //职位已下架


    private String title = null;

    private GanjiJobManagerListVo vo = null;

    /**
     * Set by the close and reopen success paths and read only in finish.
     */
    private boolean currentStateChanged = false; // 职位状态是否修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because it fills vo, which initButtonBar and every click handler
        // read; finish() only schedules closing, so the next two calls still run, and
        // initButtonBar returns early when vo is null.
        initData();
        initListener();
        initButtonBar();
    }


    private void initListener() {
        binding.ganjiJobinfoDetailHeadBar.setOnBackClickListener(this);
        binding.ganjiJobinfoDetailTuiguangButt.setOnClickListener(this::detailSpreadBtnClick);
        binding.ganjiJobinfoDetailCloseButt.setOnClickListener(this::detailCloseBtnClick);
        binding.ganjiInfoJobEditBt.setOnClickListener(this::detailEditBtnClick);
    }

    private void initData() {
        Intent intent = getIntent();
        // hasExtra is false when the intent has no extras at all, so bundle is only read when it
        // exists.
        Bundle bundle = intent.getExtras();
        if (intent.hasExtra(GET_POST_URL)) {
            url = bundle.getString(GET_POST_URL);
        }
        if (intent.hasExtra(GET_VO)) {
            vo = (GanjiJobManagerListVo) bundle.getSerializable(GET_VO);
        }
        if (intent.hasExtra(GET_TITLE)) {
            title = bundle.getString(GET_TITLE);
        }

        // All three extras are required; if any is missing or empty the page closes without
        // loading anything.
        if (vo == null
                || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(title)
        ) {
            finish();
            return;
        }

        // The web view is initialised and given its error layout before loadUrl so load failures
        // can be shown in that layout.
        binding.ganjiJobinfoDetailWebview.init(this);
        binding.ganjiJobinfoDetailWebview.setRichWebErrorLayout(binding.jobWebErrorLayout);

        //url为空时提示
        if (StringUtils.isNullOrEmpty(url)) {
            IMCustomToast.makeText(this, "简历url为空！", IMCustomToast.TYPE_FAIL).show();
        }

        binding.ganjiJobinfoDetailWebview.loadUrl(url);
        // The closed-job icon and text start hidden and the web view is shown.
        binding.ganjiJobinfoDetailCloseIcon.setVisibility(View.GONE);
        binding.ganjiJobinfoDetailCloseText.setVisibility(View.GONE);
        binding.ganjiJobinfoDetailWebview.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            binding.ganjiJobinfoDetailHeadBar.setTitle(title);
        }

        // 订阅修改职位消息
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("ganji_modify_job_finish")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        binding.ganjiJobinfoDetailWebview.reload();
                    }
                })
        );
    }


    /**
     * 处理加精处理
     */
    private void handleExpandClick() {

        // Opens the two-item promotion sheet; "set top" opens a web page built from this job's id
        // and a fixed code, and "golden position" asks the server which golden booth page applies.
        // The top handler reads the activity's vo, which is the same object passed to the sheet
        // and returned as the callback argument.
        new BusinessProductAtionSheet(new HandleBussinessCallback() {
            @Override
            public void handleTopClick(GanjiJobManagerListVo vo) {
                ZCMTrace.trace(pageInfo(), "gj_job_info_job_top_click");
                GanjiCommWebActivity.startCommonWebActivity(GanjiJobinfoDetailActivity.this, "职位置顶",
                        GanjiFunctionalUtils.getSetTopUrl(GanjiJobinfoDetailActivity.this.vo.getJobId(), "121010915"));
            }

            @Override
            public void handleGoldenPosition(GanjiJobManagerListVo vo) {
                GanjiJobinfoDetailActivity.this.handleGoldenPosition();
            }
        }, this, vo).start();
    }

    /**
     * Asks the server for this job's expand info under a busy indicator, then picks a screen from
     * the returned code string.
     */
    private void handleGoldenPosition() {
        if (vo == null) {
            return;
        }
        addSubscription(submitForObservableWithBusy(new GanjiGetExpandInfoTask(vo.getJobId(), String.valueOf(vo.getJobType()))).subscribe(new SimpleSubscriber<ExpandInfo>() {

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (error instanceof ErrorResult) {
                    showMsg(((ErrorResult) error).getMsg());
                } else {
                    showErrormsg();
                }
            }

            @Override
            public void onNext(ExpandInfo expandInfo) {
                super.onNext(expandInfo);
                if (expandInfo != null) {
                    // Payload with jobid and jobtype handed to whichever dynamic page is opened
                    // below.
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("jobid", vo.getJobId());
                        jsonObject.put("jobtype", vo.getJobType());
                    } catch (Exception e) {

                    }
                    String msg = expandInfo.getMsg();
                    // "1" opens the dynamically loaded gold booth page, "2" opens its management
                    // page, "-1" and "-2" show the server message or a generic error when the
                    // message is empty; any other code does nothing.
                    switch (expandInfo.getCode()) {
                        case "1":
                            Docker.getGlobalVisitor().openDynamicUpdateActivity(GanjiJobinfoDetailActivity.this, "activity_ganji_gold_booth.xml", "", "GanjiGoldBoothActivity", jsonObject);
                            break;
                        case "2":
                            Docker.getGlobalVisitor().openDynamicUpdateActivity(GanjiJobinfoDetailActivity.this, "activity_ganji_gold_booth_management.xml", "", "GanjiGoldBoothManagementActivity", jsonObject);
                            break;
                        case "-1":
                            if (StringUtils.isNotEmpty(msg)) {
                                showMsg(msg);
                            } else {
                                showErrormsg();
                            }
                            break;
                        case "-2":
                            if (StringUtils.isNotEmpty(msg)) {
                                showMsg(msg);
                            } else {
                                showErrormsg();
                            }
                            break;
                    }
                } else {
                    showErrormsg();
                }
            }
        }));
    }

    /**
     * Dialog shown when the close button is tapped on a job in state 5; the positive button routes
     * to the authentication screen and the negative button has no action of its own.
     */
    private void showDialogRecover() {
        IMAlert.Builder alert = new IMAlert.Builder(this);
        alert.setTitle(getResources().getString(R.string.gj_job_detail_no_auth_uncheck));
        alert.setEditable(false);
        alert.setPositiveButton(getResources().getString(R.string.go_edit_identification), new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, final int idx) {
                // 去认证
                ARouter.getInstance().build("/ganjiauth/authenticationActivity").navigation();
            }
        });

        alert.setNegativeButton(getResources().getString(R.string.cm_gjjob_cancel),
                new IMAlert.IOnClickListener() {
                    public void onClick(final View v, final int which) {
                    }
                });

        alert.create().show();
    }

    /**
     * Confirmation shown when the close button is tapped on a job in state 0; only the positive
     * button sends the close request.
     */
    private void showDialogDelete() {
        IMAlert.Builder alert = new IMAlert.Builder(this);
        alert.setTitle(getResources().getString(R.string.gj_job_detail_delete_tip));
        alert.setEditable(false);
        alert.setPositiveButton(getResources().getString(R.string.cm_gjjob_ok), new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, final int idx) {
                handleCloseEvent();
            }
        });

        alert.setNegativeButton(getResources().getString(R.string.cm_gjjob_cancel),
                new IMAlert.IOnClickListener() {
                    public void onClick(final View v, final int which) {
                    }
                });

        alert.create().show();
    }

    //处理职位删除事件
    private void handleCloseEvent() {
        // Sends the close request for this job; ErrorResult failures show their own message and
        // other errors show a generic one.
        addSubscription(submitForObservableWithBusy(new GanjiCloseJobTask(this.vo.getJobId()))
                .subscribe(new SimpleSubscriber<GanjiCloseJobTask.Result>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (error instanceof ErrorResult) {
                            showMsg(((ErrorResult) error).getMsg());
                        } else {
                            showErrormsg();
                        }
                    }

                    @Override
                    public void onNext(GanjiCloseJobTask.Result result) {
                        super.onNext(result);
                        int closeState = result.getClosestate();
                        String closeMsg = result.getClosemsg();
                        switch (closeState) {
                            case CLOSE_STATE_CLOSE_FAIL:
                                IMCustomToast.makeText(GanjiJobinfoDetailActivity.this, closeMsg, IMCustomToast.TYPE_FAIL).show();
                                break;
                            // On success the local vo is moved to state 1, so setButts falls into
                            // its last branch and disables both promote and close buttons; edit is
                            // also made unclickable and the change is flagged for the caller.
                            case CLOSE_STATE_CLOSE_SUCCESS:
                                IMCustomToast.makeText(GanjiJobinfoDetailActivity.this, closeMsg, IMCustomToast.TYPE_SUCCESS).show();
                                vo.setJobState(1);
                                setButts(vo.getJobState());
                                binding.ganjiInfoJobEditBt.setClickable(false); //职位下架后无法编辑
                                currentStateChanged = true;
                                break;
                            // Already unshelved, and any unknown state, only show the server
                            // message as a failure toast, with no change to vo or buttons.
                            case CLOSE_STATE_UNSHELF:
                                IMCustomToast.makeText(GanjiJobinfoDetailActivity.this, closeMsg, IMCustomToast.TYPE_FAIL).show();
                                break;
                            default:
                                IMCustomToast.makeText(GanjiJobinfoDetailActivity.this, closeMsg, IMCustomToast.TYPE_FAIL).show();
                                break;
                        }
                    }
                })
        );
    }

    //职位重新上架
    private void handleReOpenEvent() {
        // Sends the reopen request; on success only the changed flag is set, and vo and the
        // buttons are left as they were.
        addSubscription(submitForObservableWithBusy(new GanjiReOpenJobTask(this.vo.getJobId()))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (error instanceof ErrorResult) {
                            showMsg(((ErrorResult) error).getMsg());
                        } else {
                            showErrormsg();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        currentStateChanged = true;
                    }
                })
        );
    }

    /**
     * Sets button clickability and labels from the job passed in; it does nothing if initData
     * found no vo.
     */
    private void initButtonBar() {

        if (vo == null || !(vo instanceof GanjiJobManagerListVo)) {
            return;
        }

        // 不可编辑的时候，按钮不可点击
        if (vo.getIsModify() == 1) {
            binding.ganjiInfoJobEditBt.setClickable(true);
        } else {
            binding.ganjiInfoJobEditBt.setClickable(false);
        }
        setButts(vo.getJobState());

        // The close button is relabelled "recover" for state 5, and for state 4 when the job can
        // be modified; in state 4 setButts has already disabled that button.
        if (vo.getJobState() == 5 || (vo.getJobState() == 4 && vo.getIsModify() == 1)) {
            binding.ganjiJobinfoDetailCloseButt.setText(getResources().getString(R.string.job_jobdetail_recover_butt));
        }
    }

    //设置不可用按钮的状态
    private void setButts(int state) {
        // State 0 enables both buttons, state 5 enables only close, and any other state, for
        // example 1 after a close, disables both.
        if (state == 0) {
            setDisableButt(binding.ganjiJobinfoDetailTuiguangButt, false);
            setDisableButt(binding.ganjiJobinfoDetailCloseButt, false);
        } else if (state == 5) {
            setDisableButt(binding.ganjiJobinfoDetailTuiguangButt, true);
            setDisableButt(binding.ganjiJobinfoDetailCloseButt, false);
        } else {
            setDisableButt(binding.ganjiJobinfoDetailTuiguangButt, true);
            setDisableButt(binding.ganjiJobinfoDetailCloseButt, true);
        }
    }

    /**
     * Disables or enables the button and switches its text colour to match, so a disabled button
     * looks greyed out.
     */
    private void setDisableButt(TextView butt, boolean isDisable) {
        butt.setEnabled(!isDisable);
        butt.setTextColor(isDisable ? getResources().getColor(R.color.cm_gjjob_color_d8d3ce) : getResources().getColor(R.color.cm_gjjob_color_4));
    }


    @Override
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Every exit path, including the head bar back button, goes through here; without a state
     * change the result is left as the default.
     */
    @Override
    public void finish() {
        if (currentStateChanged) {
            setResult(JOB_STATE_CHANGED_OK);
        }
        super.finish();
    }

    /**
     * 启动职位详情页
     */
    public static void startAcitivty(Activity activity, GanjiJobManagerListVo vo) {
        GanjiJobinfoDetailActivity.startActivityForResult(activity, vo, -1);
    }

    /**
     * Precondition: vo and its job URL must be non-null, since the URL is read before anything is
     * checked. Any requestCode other than -1 starts for a result.
     */
    public static void startActivityForResult(Activity activity, GanjiJobManagerListVo vo, int requestCode) {
        Intent intent = new Intent(activity, GanjiJobinfoDetailActivity.class);
        Bundle bundle = new Bundle();
        String jobUrl = vo.getJobUrl();
        //url带上时间戳
        jobUrl = jobUrl.indexOf("?") >= 0 ? jobUrl +
                "&temp=" + System.currentTimeMillis() :
                jobUrl +
                        "?temp=" + System.currentTimeMillis();
        bundle.putString(GET_POST_URL, jobUrl);
        // The title comes from a fixed string resource, so GET_TITLE is always non-empty when
        // started through here.
        bundle.putString(GET_TITLE, activity.getString(R.string.job_job_detail_title));
        bundle.putSerializable(GET_VO, vo);
        intent.putExtras(bundle);
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }


    //推广按钮点击事件
    private void detailSpreadBtnClick(View view) {
        // Shows the promotion sheet first and then records the click trace.
        handleExpandClick();
        ZCMTrace.trace(pageInfo(), "gj_bjob_jobdetail_recover_click");
    }

    //关闭按钮点击事件
    private void detailCloseBtnClick(View view) {
        ZCMTrace.trace(pageInfo(), "gj_bjob_jobdetail_delete_click");
        // Only states 0 (delete confirmation) and 5 (recover dialog) react; taps in any other
        // state are traced but do nothing else.
        if (vo.getJobState() == 0) {
            showDialogDelete();
        } else if (vo.getJobState() == 5) {
            showDialogRecover();
        }
    }

    //编辑按钮点击事件
    private void detailEditBtnClick(View view) {
        ZCMTrace.trace(pageInfo(), "gj_bjob_jobdetail_edit_click");
        // The edit screen receives this vo under "modifyVo"; when it posts its finish event, the
        // bus subscription in initData reloads the page.
        Bundle bundle = new Bundle();
        bundle.putSerializable("modifyVo", vo);

        ARouter.getInstance().build("/ganjijob/job_info_modify_activity").with(bundle).navigation(this);
    }


    /**
     * Lists posts for picking exactly one; touching an unselected row selects it and clears the
     * rest, and the head bar's right button is clickable only while some post is selected.
     */
    public static class GanjiChatPostListAdapter extends BaseAdapter {

        private final Context mContext;
        private final LayoutInflater mInflater;
        private final List<PostInfo> mData;
        /**
         * Page info used for the checkbox click trace.
         */
        private PageInfo mPageInfo;
        private final IMHeadBar headBar;

        public GanjiChatPostListAdapter(PageInfo pageInfo, Context context, List<PostInfo> data) {
            mPageInfo = pageInfo;
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mData = data;
            // Precondition: the context must be a GanjiChatPostListActivity, because the head bar
            // is taken from that activity's binding here.
            headBar = ((GanjiChatPostListActivity) mContext).binding.ganjiChatPostListHeadbar;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return (long) position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PostInfo postinfo = mData.get(position);
            final Holder holder;
            // New rows are inflated and their child views cached in a Holder tag; recycled rows
            // reuse that Holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.common_chat_post_list_adapter, null);
                holder = new Holder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.common_chat_post_list_check_box);
                holder.titleText = (TextView) convertView.findViewById(R.id.common_chat_post_list_title);
                holder.timeText = (TextView) convertView.findViewById(R.id.common_chat_post_list_time);
                holder.salaryText = (TextView) convertView.findViewById(R.id.common_chat_post_list_salary);
                holder.welfareContainer = (IMLinearLayout) convertView.findViewById(R.id.common_chat_post_list_welfare_container_layout);
                holder.cellViewGroup = (CellViewGroup) convertView.findViewById(R.id.common_chat_post_list_welfare_view_group);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            String timestring = "";
            // The post time is read as epoch milliseconds and shown as month-day in the device
            // time zone, e.g. a time on 5 March shows "03-05".
            Date date = new Date(postinfo.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            timestring = sdf.format(date);

            holder.checkBox.setChecked(postinfo.isSelected());
            // The listener is replaced on every bind, so a recycled row never keeps the previous
            // row's listener; it only records a trace.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ZCMTrace.trace(mPageInfo, "gj_zcm_positioninfo_select_click");
                }
            });
            // On ACTION_DOWN, an unchecked row becomes the only selected post; a row that is
            // already checked changes nothing. For example, with three rows and row 1 selected,
            // touching row 2 leaves row 2 selected and rows 0 and 1 cleared. Returning false
            // leaves the touch unconsumed for other handlers.
            convertView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (!holder.checkBox.isChecked()) {
                            for (int i = 0; i < mData.size(); i++) {
                                PostInfo postInfo = mData.get(i);
                                if (i != position) {
                                    postInfo.setSelected(false);
                                } else {
                                    postInfo.setSelected(true);
                                }
                            }
                        }
                        getSelected();
                        // Rebinding all rows refreshes every checkbox from the updated isSelected
                        // flags.
                        notifyDataSetChanged();
                    }
                    return false;
                }
            });

            holder.titleText.setText(postinfo.getTitle());
            holder.timeText.setText(timestring);
            setWelfareInner(holder, postinfo);

            if (!TextUtils.isEmpty(postinfo.getSalary())) {
                holder.salaryText.setText(postinfo.getSalary());
                holder.salaryText.setVisibility(View.VISIBLE);
            } else {
                holder.salaryText.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Scans every post and makes the right head bar button clickable if any is selected,
         * otherwise not clickable; an empty list leaves it not clickable.
         */
        public void getSelected() {
            boolean isEnable = false;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isSelected()) {
                    headBar.setRightButtonClickable(true);
                    isEnable = true;
                }
            }
            if (!isEnable) {
                headBar.setRightButtonClickable(false);
            }

        }

        /**
         * Welfare ids and names are pipe-separated lists paired by index, e.g. ids "3|7" with
         * names "A|B" build two cards, (3,A) and (7,B).
         */
        private void setWelfareInner(Holder holder, PostInfo postInfo) {
            //解析福利
            String strwelfareIds = postInfo.getWelfareId();
            String strwelfares = postInfo.getWelfare();

            if (!TextUtils.isEmpty(strwelfareIds) && !TextUtils.isEmpty(strwelfares)) {
                // The pipe is escaped because split takes a regular expression; a value of only
                // "|" splits to an empty array and hides the container.
                String[] welfareIds = strwelfareIds.split("\\|");
                String[] welfares = strwelfares.split("\\|");
                // Lists whose counts differ cannot be paired, so the welfare area is hidden
                // instead.
                if (welfareIds.length == welfares.length && welfareIds.length > 0) {
                    holder.welfareContainer.setVisibility(View.VISIBLE);
                    // Clears the cards a recycled row may still hold before adding this post's
                    // cards.
                    holder.cellViewGroup.removeAllViewsInLayout();
                    JobCompanyWelfareCardView welfareView = null;

                    for (int i = 0; i < welfareIds.length; i++) {

                        welfareView = (JobCompanyWelfareCardView) mInflater.inflate(R.layout.job_company_home_welfare_card_view, null);

                        welfareView.setWelfare(welfareIds[i], welfares[i]);
                        // Every card is drawn in its selected style.
                        welfareView.setSelected(true);
                        holder.cellViewGroup.addView(welfareView);
                    }
                } else {
                    holder.welfareContainer.setVisibility(View.GONE);
                }
            } else {
                holder.welfareContainer.setVisibility(View.GONE);
            }
        }


        /**
         * Cached child views of one list row, stored as the row view's tag.
         */
        static class Holder {
            CheckBox checkBox;
            TextView titleText;
            TextView timeText;
            TextView salaryText;
            IMLinearLayout welfareContainer;
            CellViewGroup cellViewGroup;
        }
    }

    /**
     * Two-item promotion sheet ("set top" and "golden position") that passes the job it was built
     * with to the callback of whichever item is tapped.
     */
    public static class BusinessProductAtionSheet implements IActionSheetListener {

        private FragmentActivity mActivity;
        private ArrayList<RecommendAcitonSheetVo> mActionSheetData;
        HandleBussinessCallback callback;
        GanjiJobManagerListVo data;

        public BusinessProductAtionSheet(HandleBussinessCallback callback, FragmentActivity activity, GanjiJobManagerListVo data) {
            this.callback = callback;
            this.mActivity = activity;
            this.data = data;
        }

        public void start() {

            // The list is cleared on each start so calling start again does not add the two items
            // twice.
            if (mActionSheetData == null) {
                mActionSheetData = new ArrayList<>();
            } else {
                mActionSheetData.clear();
            }

            RecommendAcitonSheetVo jingzhun = getRecommendItemData(mActivity.getString(R.string.business_product_set_top), mActivity.getString(R.string.business_product_set_top_desc), R.drawable.set_top, R.drawable.invite_right_arrow, -1);
            mActionSheetData.add(jingzhun);

            RecommendAcitonSheetVo quanjing = getRecommendItemData(mActivity.getString(R.string.business_product_set_golden_position), mActivity.getString(R.string.business_product_set_precision_desc), R.drawable.golden_position, R.drawable.invite_right_arrow, -1);
            mActionSheetData.add(quanjing);

            RecommendActionSheet.createBuilder(mActivity, mActivity.getSupportFragmentManager(), R.layout.ganji_recommed_sheet_window_laout).setCancelButtonTitle(mActivity.getString(R.string.cm_gjjob_cancel)).setRecommendDataList(mActionSheetData).setCancelableOnTouchOutside(true).setListener(this).show();
        }

        /**
         * Builds one sheet row: title, description, left and right icons, and the value in the
         * last argument stored as the title tip image id; both callers pass -1 there.
         */
        private RecommendAcitonSheetVo getRecommendItemData(String string, String desc, int left, int right, int why) {
            RecommendAcitonSheetVo recommendAcitonSheetVo = new RecommendAcitonSheetVo();
            recommendAcitonSheetVo.setTitleName(string);
            recommendAcitonSheetVo.setTitleDesc(desc);
            recommendAcitonSheetVo.setLeftImageId(left);
            recommendAcitonSheetVo.setRightImageId(right);
            recommendAcitonSheetVo.setTitleTipImgId(why);
            return recommendAcitonSheetVo;
        }

        /**
         * The tapped item is identified by comparing its title with the string resources, not by
         * its index, so reordering the items in start does not change which handler runs; index
         * must lie within the list.
         */
        @Override
        public void onOtherButtonClick(Fragment actionSheet, int index) {

            if (mActionSheetData == null || mActionSheetData.isEmpty()) {
                return;
            }

            RecommendAcitonSheetVo data2 = mActionSheetData.get(index);
            if (data2 == null) {
                return;
            }

            String titleName = data2.getTitleName();

            if (mActivity.getString(R.string.business_product_set_golden_position).equals(titleName)) {
                callback.handleGoldenPosition(data);
            } else if (mActivity.getString(R.string.business_product_set_top).equals(titleName)) {
                callback.handleTopClick(data);
            }
        }

        @Override
        public void onDismiss(Fragment actionSheet, boolean isCancel) {
        }
    }

    /**
     * Receives the sheet's choice together with the job the sheet was created for.
     */
    interface HandleBussinessCallback {
        void handleTopClick(GanjiJobManagerListVo data);

        void handleGoldenPosition(GanjiJobManagerListVo data);
    }
}
