/*
 * Shows a bottom-anchored dialog, reusing the city dialog's layout, that hosts a SelectJobView for
 * picking a job. Hot jobs come from an optional GuideViewModel, both from its live data and from
 * any list it already holds; they are converted to JobClassVo and added to the view. selectJobVo
 * dismisses the dialog and then passes the pick to the listener. Show and close events are traced
 * with the given source.
 */
package com.dortefen.bangjob.common.view.actionsheet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.fragment.GuideViewModel;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobClassVo;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectJobDialog extends RxDialog implements View.OnClickListener {
    public static final String TAG = "SelectJobDialog";
    private JobSelectionListener jobSelectionListener;

    public void setJobSelectionListener(JobSelectionListener jobSelectionListener) {
        this.jobSelectionListener = jobSelectionListener;
    }

    public interface JobSelectionListener {
        void onSelected(JobNameFilterVO jobNameFilterVO);
    }

    private SelectJobView selectJobView;

    private View close;

    private IMRelativeLayout content;

    private RxActivity context;

    private String mSource;
    private GuideViewModel guideViewModel;

    public SelectJobDialog(PageInfo pageInfo, RxActivity context, String source,GuideViewModel guideViewModel, JobSelectionListener jobSelectionListener) {
        super(context, R.style.client_framework_NoAnimationDialog);
        this.context = context;
        this.mSource = source;
        this.guideViewModel = guideViewModel;
        this.jobSelectionListener = jobSelectionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_select_city_dialog);

        Window window = getWindow();
        if (window != null) {
            // Uses the same sizing as the city dialog: full width, 83% of the screen height,
            // pinned to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp =  window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        initView();

        // A back press or outside tap sends the same close trace as the close button.
        setOnCancelListener((__) -> ZCMTrace.trace(pageInfo(), "behavior_guide_positionchoose_close", mSource));
    }

    @Override
    public void show() {
        super.show();
        ZCMTrace.trace(pageInfo(), "behavior_guide_positionchoose_show", mSource);
        // Each show resets the view to its normal list. On the first show, super.show() has
        // already run onCreate, so selectJobView exists by this point.
        selectJobView.showNormalList();
    }

    private int getDialogHeight() {
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        return (int) (screenHeight * 0.83f);
    }

    private void initView() {
        close = findViewById(R.id.close);
        close.setOnClickListener(this);

        content = (IMRelativeLayout) findViewById(R.id.content);
        TextView titleView = (TextView) findViewById(R.id.title);
        // The shared layout's title view gets a fixed job-publishing title.
        titleView.setText("发布职位");


        selectJobView = new SelectJobView(context, pageInfo(), mSource, this);
        content.addView(selectJobView);
        selectJobView.update(null);
        if (guideViewModel != null) {
            // Observed with the activity as lifecycle owner. A list already cached on the model is
            // also applied at once when it is non-null.
            guideViewModel.getLiveData().observe(context, list -> prepareHotJobs(list));
            if (guideViewModel.getJobTagRespVos() != null) {
                prepareHotJobs(guideViewModel.getJobTagRespVos());
            }
        }
    }

    private void prepareHotJobs(List<JobTagRespVo> list) {
        // Null or empty lists are ignored. Each tag's typeid and value become a JobClassVo's id
        // and content, in list order.
        if(list != null && list.size() > 0){
            List<JobClassVo> hotJobs = new ArrayList<>();
            for (JobTagRespVo jobTagRespVo : list
            ) {
                JobClassVo jobClassVo = new JobClassVo();
                jobClassVo.setId(jobTagRespVo.getTypeid());
                jobClassVo.setJobTypeContent(jobTagRespVo.getValue());
                hotJobs.add(jobClassVo);
            }

            selectJobView.addJobClassVos(hotJobs);
        }
    }



    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.close) {
            // An explicit close sends the same trace as a cancel and then dismisses.
            ZCMTrace.trace(pageInfo(), "behavior_guide_positionchoose_close", mSource);
            dismiss();
        }
    }

    public void selectJobVo(JobNameFilterVO jobNameFilterVO) {
        // Dismisses before notifying. The listener gets the value as given, null included, and
        // with no listener the pick is dropped.
        dismiss();
        if (jobSelectionListener != null) {
            jobSelectionListener.onSelected(jobNameFilterVO);
        }
    }
}
