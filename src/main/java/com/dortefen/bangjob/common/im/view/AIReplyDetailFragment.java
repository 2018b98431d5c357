/*
 * Shows the automatic-reply (type 1) or automatic-ask (type 2) templates for one job in a
 * RecyclerView. On activity creation it reads the job and type from the arguments, builds a fetch
 * task and a switch task for that job, loads the list, and fills the title. The list rows are, in
 * order: the job header, then for type 2 a question-header row, then the fetched items, plus a
 * footer container that type 2 fills with an add-question view. Row taps open one shared edit
 * dialog, whose callback patches a row or reloads the list. Any edit is refused with a toast
 * unless the job state is 1. Picking another job from the title popup clears the rows and reruns
 * initData for the new job.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AIJobVo;
import com.dortefen.bangjob.common.im.vo.AIReplyListVo;
import com.dortefen.bangjob.common.im.vo.AIReplyVo;
import com.dortefen.bangjob.job.activity.JobApplyAlljobActivity;
import com.dortefen.bangjob.job.component.JobChangeJobPopupWindow;
import com.dortefen.bangjob.job.task.GetAIReplyTemplateTask;
import com.dortefen.bangjob.job.task.SaveAIReplySwitchTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AIReplyDetailFragment extends RxFragment {

    /**
     * View types returned by doGetItemViewType: an item dataType of 0, 2 or 3 maps to HEADER, QA
     * and QA_HEADER, and any other value maps to REPLAY.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_REPLAY = 1;
    public static final int VIEW_TYPE_QA = 2;
    public static final int VIEW_TYPE_QA_HEADER = 3;

    private HeaderAndFooterRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mLayoutDefault;
    private IMButton mBtnDefault; //恢复默认回复
    // 切换职位
    private JobChangeJobPopupWindow mChangeJobPopunWindow;

    private View mLayoutNoJob; //没有代招职位
    //回复数据
    private AIReplyListVo mAiReplyInfoVo;
    /**
     * Backing list given to the adapter through setData; getDetailList and changeJobVo rebuild it
     * with clear and add rather than assigning a new list.
     */
    private ArrayList<AIReplyVo> mList;
    /**
     * 1 is automatic reply; 2 is automatic ask, which adds the question-header row, the footer and
     * the index shift in showEditDialog. Read from the arguments with a default of 1.
     */
    private int mType;
    /**
     * Always the first row of mList and the holder of the current AIJobVo; changeJobVo swaps the
     * job inside it, so getInfoId and the header row follow the new job.
     */
    private AIReplyVo headerVo;// 头部数据
    private GetAIReplyTemplateTask aiReplyTemplateTask;
    private SaveAIReplySwitchTask saveAIReplySwitchTask;

    private AIReplyDetailEditReplyDialog detailEditDialog;//编辑弹窗
    private RelativeLayout titleLayout;
    private TextView txtTitle;
    private LoadingHelper loadingHelper;
    private LinearLayout footerLayout;
    private View footerView;

    /**
     * The job is wrapped in an AIReplyVo under "extra_obj", which onActivityCreated reads back as
     * the header row. aiJobVo must be non-null here because its infoId is read first.
     */
    public static AIReplyDetailFragment newInstance(int type, AIJobVo aiJobVo) {
        AIReplyDetailFragment fragment = new AIReplyDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("infoid", aiJobVo.infoId);
        arguments.putInt("type", type);
        AIReplyVo aiReplyVo = new AIReplyVo();
        aiReplyVo.aiJobVo = aiJobVo;
        arguments.putSerializable("extra_obj", aiReplyVo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt("type", 1);
            headerVo = (AIReplyVo) arguments.getSerializable("extra_obj");
            // dataType 0 makes doGetItemViewType render this item with HeaderViewHolder.
            headerVo.dataType = 0;
        }
        // With no job there is nothing to load, so the hosting activity is closed after a toast,
        // and the return skips initData and initListener.
        if (headerVo == null || headerVo.aiJobVo == null) {
            IMCustomToast.makeText(getContext(), "参数错误!", IMCustomToast.TYPE_ALERT);
            getActivity().finish();
            return;
        }
        // A page-show event is traced per mode: mType 1 logs the reply event, and every other
        // value logs the ask event.
        if (mType == 1) {
            //自动回复
            ZCMTrace.trace(pageInfo(), "job_aihr_reply_page_show");
        } else {
            //自动询问
            ZCMTrace.trace(pageInfo(), "job_aihr_ask_page_show");
        }

        // These run after onCreateView, so txtTitle, mList, mAdapter and loadingHelper already
        // exist when initData and its list load use them.
        initData();
        initListener();
    }

    /**
     * Creates new tasks bound to the current job id and mType, then loads the list and sets the
     * title. changeJobVo reruns this so the tasks target the newly picked job. The switch task's
     * initial state of 1 is replaced by saveAIJobState before every submit.
     */
    private void initData() {
        aiReplyTemplateTask = new GetAIReplyTemplateTask(getInfoId(), mType);
        saveAIReplySwitchTask = new SaveAIReplySwitchTask(getInfoId(), mType, 1);
        getDetailList();
        updateTitle();

    }

    private void updateTitle() {
        if (headerVo != null && headerVo.aiJobVo != null) {
            AIJobVo aiJobVo = (AIJobVo) headerVo.aiJobVo;
            txtTitle.setText(aiJobVo.title);
        }
    }

    /**
     * Reads the id from the job inside headerVo, so after changeJobVo it returns the new job's id.
     */
    private long getInfoId() {
        return ((AIJobVo) headerVo.aiJobVo).infoId;
    }

    /**
     * Empties the rows and switches to the loading view before initData fetches the new job's
     * list. The success handler in getDetailList then calls onSucceed on loadingHelper.
     */
    private void changeJobVo(AIJobVo job) {
        headerVo.aiJobVo = job;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        loadingHelper.onLoading();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_reply_detail, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        Button mBtnBack = view.findViewById(R.id.head_bar_left_button);
        mBtnBack.setOnClickListener(v -> {
                getActivity().finish();
        });
        titleLayout = view.findViewById(R.id.head_bar_title_layout);
        txtTitle = view.findViewById(R.id.txt_title);
        mRecyclerView = view.findViewById(R.id.ai_reply_setting_lv_reply);
        mLayoutDefault = view.findViewById(R.id.ai_reply_setting_layout_default);
        mBtnDefault = view.findViewById(R.id.ai_reply_setting_btn_default);
        mLayoutNoJob = view.findViewById(R.id.ai_reply_setting_layout_no_job);
        // When the helper inflates its failed layout, a tap on that layout retries getDetailList
        // with the current fetch task.
        loadingHelper = new LoadingHelper(getActivity(), view.findViewById(R.id.layout_loading), new LoadingHelper.OnViewInflateListener() {
            @Override
            public void onViewInflate(LoadingHelper helper, View inflated, int layoutid) {
                if (layoutid == helper.getFailedLayoutId()) {
                    inflated.setOnClickListener(v -> getDetailList());
                }
            }
        });

        // Tapping the title opens the job picker anchored under the title bar.
        txtTitle.setOnClickListener((v) -> selectJob());

        mList = new ArrayList<>();
        mAdapter = new HeaderAndFooterRecyclerAdapter<AIReplyVo>(pageInfo(), getActivity()) {
            @Override
            public int doGetItemViewType(int position) {
                AIReplyVo item = getData().get(position);
                int dataType = item.dataType;
                if (dataType == -1) {
                    dataType = item.getType();
                }
                int type = VIEW_TYPE_REPLAY;
                if (dataType == 0) {
                    type = VIEW_TYPE_HEADER;
                } else if (dataType == 2) {
                    type = VIEW_TYPE_QA;
                } else if (dataType == 3) {
                    type = VIEW_TYPE_QA_HEADER;
                }
                return type;
            }

            @Override
            public BaseViewHolder<AIReplyVo> doCreateViewHolder(ViewGroup parent, int viewType) {
                // Unknown view types fall back to the reply layout and holder.
                BaseViewHolder baseViewHolder = null;
                View view;
                switch (viewType) {
                    case VIEW_TYPE_HEADER:
                        view = mInflater.inflate(R.layout.fragment_ai_reply_detail_job_header, parent, false);
                        baseViewHolder = new HeaderViewHolder(view);
                        break;
                    case VIEW_TYPE_REPLAY:
                        view = mInflater.inflate(R.layout.fragment_ai_reply_detail_reply, parent, false);
                        baseViewHolder = new ReplyViewHolder(view);
                        break;
                    case VIEW_TYPE_QA:
                        view = mInflater.inflate(R.layout.fragment_ai_reply_detail_qa, parent, false);
                        baseViewHolder = new QAViewHolder(view);
                        break;
                    case VIEW_TYPE_QA_HEADER:
                        view = mInflater.inflate(R.layout.fragment_ai_reply_detail_qa_header, parent, false);
                        baseViewHolder = new QAHeaderViewHolder(view);
                        break;
                    default:
                        view = mInflater.inflate(R.layout.fragment_ai_reply_detail_reply, parent, false);
                        baseViewHolder = new ReplyViewHolder(view);
                        break;
                }

                return baseViewHolder;
            }

            @Override
            protected void onBindNormalViewHolder(BaseViewHolder holder, int position, int viewType) {
                super.onBindNormalViewHolder(holder, position, viewType);
            }
        };
        mAdapter.setData(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // An empty vertical container is registered once as the adapter footer; addFooterOrNot
        // later fills or empties it instead of adding or removing footers.
        footerLayout = new LinearLayout(getActivity());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        footerLayout.setLayoutParams(layoutParams);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        mAdapter.addFootView(footerLayout);

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Callers pass an index into mList. In ask mode the first two rows are headers, so subtracting
     * 2 turns it into a question index. Example: the footer with three questions passes
     * mList.size() 5, which gives 3, the next free slot.
     */
    private void showEditDialog(AIReplyVo vo, int pos, String title, String subTitle) {
        if (mType == 2) {
            pos = pos - 2;
            title = "编辑自动询问";
        }
        // The dialog is created once and reused; update loads the job id, item, index, mode and
        // titles before every show.
        if (detailEditDialog == null) {
            detailEditDialog = new AIReplyDetailEditReplyDialog(getActivity(), callBack);
        }
        detailEditDialog.update(getInfoId(), vo, pos, mType, title, subTitle);
        detailEditDialog.show();
    }

    private void initListener() {
        mBtnDefault.setOnClickListener((v) -> {
        });

    }

    /**
     * State 1 means the job's switch is on; every edit path checks this before opening the dialog.
     */
    private boolean isJobOpen() {
        AIJobVo aiJobVo = ((AIJobVo) headerVo.aiJobVo);
        return aiJobVo.state == 1;
    }

    /**
     * Sends the flipped state (0 becomes 1, any other value becomes 0) for the current job. The
     * local state changes only in onNext, so a failed request leaves the switch icon as it was.
     * Example: state 1 sends 0, and on success the header rebinds with the off icon.
     */
    private void saveAIJobState() {
        AIJobVo aiJobVo = ((AIJobVo) headerVo.aiJobVo);
        int state = aiJobVo.state == 0 ? 1 : 0;
        saveAIReplySwitchTask.setState(state);
        saveAIReplySwitchTask.setInfoId(getInfoId());

        final int finalState = state;
        addSubscription(submitForObservableWithBusy(saveAIReplySwitchTask).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                aiJobVo.state = finalState;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Each success rebuilds mList from scratch: the header rows, then the fetched items, then a
     * footer decision. Retries and edit refreshes therefore never duplicate rows. A list with no
     * items keeps only the header rows.
     */
    public void getDetailList() {
        addSubscription(submitForObservableWithBusy(aiReplyTemplateTask).subscribe(new SimpleSubscriber<AIReplyListVo>() {
            @Override
            public void onNext(AIReplyListVo aiReplyListVo) {
                if (loadingHelper != null) {
                    loadingHelper.onSucceed();
                }
                mAiReplyInfoVo = aiReplyListVo;
                List<AIReplyVo> items = aiReplyListVo.items;
                mList.clear();
                addHeader(mList);
                // When there are no items, only the header rows stay.
                if (items != null && items.size() > 0) {
                    updateDataType(items);
                    mList.addAll(items);
                }
                // A null items list counts as 0, which in ask mode shows the add-question footer.
                addFooterOrNot(items != null ? items.size() : 0);
                mAdapter.notifyDataSetChanged();
            }

            // Overwrites each fetched item's dataType with mType, so the view type follows the
            // screen mode rather than the item's own type.
            private void updateDataType(List<AIReplyVo> items) {
                Iterator<AIReplyVo> iterator = items.iterator();
                while (iterator.hasNext()) {
                    AIReplyVo next = iterator.next();
                    next.dataType = mType;
                }
            }

            // Shows the error and the failed layout, whose tap calls getDetailList again.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
                if (loadingHelper != null) {
                    loadingHelper.onFailed();
                }
            }
        }));
    }

    /**
     * Only ask mode uses the footer. The container is emptied first so the add-question view
     * appears at most once, and only while there are fewer than five questions. Example: 4
     * questions show it, 5 leave the container empty. footerView is inflated once and reused.
     */
    private void addFooterOrNot(int size) {
        if(mType== 1){
            return;
        }
        footerLayout.removeAllViews();
        if (size < 5) {
            if (footerView == null) {
                footerView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.fragment_ai_reply_detail_qa_footer, mRecyclerView, false);
            }
            footerLayout.addView(footerView);
            footerView.setOnClickListener(v -> {
                if (!isJobOpen()) {
                    IMCustomToast.makeText(getContext(), "打开职位开关进行操作", IMCustomToast.TYPE_ALERT);
                    return;
                }
                // mList.size() - 2 is the current question count, so the subtitle names the next
                // question. Example: one existing question gives index 1, which picks the case-1
                // label; zero questions use the default label.
                String subtitle=getSubtitle(mList.size()-2);
                showEditDialog(null, mList.size(), "", subtitle);
            });
        }
    }

    /**
     * The header always goes first. In ask mode a blank AIReplyVo with dataType 3 follows it as
     * the question-header row, which shifts item indexes in mList by 2 instead of 1.
     */
    private void addHeader(List<AIReplyVo> list) {
        list.add(headerVo);
        if (mType == 2) {
            AIReplyVo qaHeaderVo = new AIReplyVo();
            qaHeaderVo.dataType = 3;
            list.add(qaHeaderVo);
        }
    }

    /**
     * Dialog result handler. Without refresh, it copies content, status and type onto the first
     * mList row with the same id. With refresh, it refetches the whole list. In both cases it then
     * redraws and dismisses the dialog.
     */
    private AIReplyDetailEditReplyDialog.CallBack callBack = new AIReplyDetailEditReplyDialog.CallBack() {
        @Override
        public void cancel() {

        }

        @Override
        public void save(AIReplyVo newVo, CharSequence newTxt, boolean refresh) {
            if (!refresh) {
                for (AIReplyVo vo : mList) {
                    if (vo.getId() == newVo.getId()) {
                        vo.setContent(newVo.getContent());
                        vo.setStatus(newVo.status);
                        vo.setType(newVo.getType());
                        break;
                    }
                }
            } else {
                // The fetch is asynchronous, so the redraw below shows the old rows until onNext
                // rebuilds mList.
                getDetailList();
            }
            mAdapter.notifyDataSetChanged();
            detailEditDialog.dismiss();
        }
    };

    /**
     * The popup is built once; its listener passes the picked job to changeJobVo. The title arrow
     * points up while the popup shows and is reset to down on dismiss. The current id is set
     * before every show.
     */
    private void selectJob() {
        if (mChangeJobPopunWindow == null) {
            mChangeJobPopunWindow = new JobChangeJobPopupWindow(pageInfo(), getActivity(), 1, 0L);
            mChangeJobPopunWindow.setOnMenuItemListener(vo -> {
                changeJobVo(vo);
            });
            mChangeJobPopunWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    txtTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
            });
        }
        txtTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        mChangeJobPopunWindow.setCurrentInfoid(getInfoId());
        mChangeJobPopunWindow.showPopupWindow(titleLayout);
    }

    /**
     * Hold of header
     */
    private class HeaderViewHolder extends BaseViewHolder<AIReplyVo> {

        TextView txtName;
        TextView txtDesc;
        View layoutApply;
        ImageView imgSwitch;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            txtDesc = itemView.findViewById(R.id.txt_desc);
            layoutApply = itemView.findViewById(R.id.layout_apply);
            imgSwitch = itemView.findViewById(R.id.img_switch);
            layoutApply.setOnClickListener(v -> apply());
        }

        /**
         * Opens JobApplyAlljobActivity with 1 in reply mode and 2 otherwise, plus the current job
         * id; it is blocked while the job is switched off.
         */
        private void apply() {
            if (!isJobOpen()) {
                IMCustomToast.makeText(getContext(), "打开职位开关进行操作", IMCustomToast.TYPE_ALERT);
                return;
            }
            if (mType == 1) {
                JobApplyAlljobActivity.startActivity(getActivity(), 1, getInfoId());
            } else {
                JobApplyAlljobActivity.startActivity(getActivity(), 2, getInfoId());
            }
        }

        @Override
        public void onBind(AIReplyVo data, int pos) {
            // The description joins the address with the salary, education and experience, each
            // preceded by "|" only when non-empty. Example: with an empty education it reads
            // address|salary|experience.
            AIJobVo aiJobVo = ((AIJobVo) data.aiJobVo);

            if (aiJobVo != null) {
                txtName.setText(aiJobVo.title);
                StringBuilder sb = new StringBuilder();
                sb.append(aiJobVo.address);
                if (!TextUtils.isEmpty(aiJobVo.salary)) {
                    sb.append("|");
                    sb.append(aiJobVo.salary);
                }
                if (!TextUtils.isEmpty(aiJobVo.education)) {
                    sb.append("|");
                    sb.append(aiJobVo.education);
                }
                if (!TextUtils.isEmpty(aiJobVo.experience)) {
                    sb.append("|");
                    sb.append(aiJobVo.experience);
                }
                txtDesc.setText(sb.toString());
            }
            if (aiJobVo.state == 1) {
                imgSwitch.setImageResource(R.drawable.ic_phone_protect_switch_on);
            } else {
                imgSwitch.setImageResource(R.drawable.ic_secret_protect_switch_off);
            }

            // saveAIJobState only changes the state after its request succeeds, so the traces
            // below still see the old state. Example: a tap while the state is 1 logs the close
            // event.
            imgSwitch.setOnClickListener(v -> {
                saveAIJobState();
                if (mType == 1) {
                    if (aiJobVo.state == 1) {
                        ZCMTrace.trace(pageInfo(), "job_aihr_reply_close");
                    } else {
                        ZCMTrace.trace(pageInfo(), "job_aihr_reply_open");
                    }
                } else {
                    if (aiJobVo.state == 1) {
                        ZCMTrace.trace(pageInfo(), "job_aihr_ask_close");
                    } else {
                        ZCMTrace.trace(pageInfo(), "job_aihr_ask_open");
                    }
                }
            });
        }
    }

    /**
     * Hold of Reply
     */
    private class ReplyViewHolder extends BaseViewHolder {

        TextView txtTitle;
        TextView txtContent;
        TextView txtState;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtState = itemView.findViewById(R.id.txt_state);
        }

        /**
         * Type 0 shows defaultContent, coloured by defaultType (0 or 1); any other type shows the
         * item's own content in the dark colour. Status 1 shows the enabled label, and any other
         * value shows the disabled label in grey.
         */
        @Override
        public void onBind(Object data, int pos) {
            AIReplyVo vo = (AIReplyVo) data;
            String title = vo.getTitle();
            if (!StringUtils.isEmpty(title)) {
                txtTitle.setText(title);
            } else {
                txtTitle.setText("");
            }
            int type = vo.getType();
            if (type == 0) {
                txtContent.setText(vo.defaultContent);
                if (vo.defaultType == 0) {
                    txtContent.setTextColor(getContext().getResources().getColor(R.color.color_ff704f));
                } else if (vo.defaultType == 1) {
                    txtContent.setTextColor(getContext().getResources().getColor(R.color.color_111111));
                }
            } else {
                txtContent.setText(vo.getContent());
                txtContent.setTextColor(getContext().getResources().getColor(R.color.color_111111));
            }

            if (vo.getStatus() == 1) {
                txtState.setText("已开启");
                txtState.setTextColor(getResources().getColor(R.color.color_111));
            } else {
                txtState.setText("已关闭");
                txtState.setTextColor(getResources().getColor(R.color.color_999));
            }

            itemView.setOnClickListener(v -> {
                if (!isJobOpen()) {
                    IMCustomToast.makeText(getContext(), "打开职位开关进行操作", IMCustomToast.TYPE_ALERT);
                    return;
                }
                // Reply rows pass their title as the dialog title and no subtitle.
                showEditDialog(vo, pos, title, null);
            });

        }
    }

    /**
     * Hold of qa
     */
    private class QAViewHolder extends BaseViewHolder {
        TextView txtTitle;
        TextView txtContent;
        TextView txtState;

        public QAViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtState = itemView.findViewById(R.id.txt_state);
        }

        /**
         * Shows the title and content as they are, with the same status label rules as reply rows.
         * A tap passes the shown title as the dialog subtitle and leaves the title empty, since
         * showEditDialog sets it in ask mode.
         */
        @Override
        public void onBind(Object data, int pos) {
            AIReplyVo vo = (AIReplyVo) data;
            txtTitle.setText(vo.getTitle());
            String content = vo.getContent();
            txtContent.setText(content);
            if (vo.getStatus() == 1) {
                txtState.setText("已开启");
                txtState.setTextColor(getResources().getColor(R.color.color_111));
            } else {
                txtState.setText("已关闭");
                txtState.setTextColor(getResources().getColor(R.color.color_999));
            }

            itemView.setOnClickListener(v -> {
                if (!isJobOpen()) {
                    IMCustomToast.makeText(getContext(), "打开职位开关进行操作", IMCustomToast.TYPE_ALERT);
                    return;
                }
                showEditDialog(vo, pos, "", txtTitle.getText().toString());
            });
        }
    }

    /**
     * Hold of qa header
     */
    private class QAHeaderViewHolder extends BaseViewHolder {

        public QAHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Maps a question count to the label for the next question. Counts 1 to 4 pick their case,
     * while 0 or any other value returns the default label.
     */
    private String getSubtitle(int index) {
        switch (index){
            case 1:
                return "问题二";
            case 2:
                return "问题三";
            case 3:
                return "问题四";
            case 4:
                return "问题五";
            default:
                return "问题一";
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
