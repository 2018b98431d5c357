/*
 * A bottom-anchored dialog hosts a JobBPositionSelectView and turns the item the user picks into a
 * GuidePosVo.SubCate for the caller. onCreate sizes the window to full width and 83% of the screen
 * height, builds the view and records a page-show trace. The close button records a close trace
 * and dismisses. A pick dismisses the dialog first and then hands the SubCate to the
 * JobSelectionListener, which may be null or may be replaced through the setter at any time before
 * the pick.
 */
package com.dortefen.zpb.settle.in.userguide.selectjob.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.common.log.PageInfo;
import com.dortefen.client.framework.base.BaseDialog;
import com.dortefen.zpb.settle.in.userguide.selectjob.bean.GuidePosVo;
import com.dortefen.zpb.settle.in.userguide.selectjob.bean.NewCateItem;
import com.dortefen.zpb.settle.in.userguide.selectjob.inter.IPositionSelect;
import com.dortefen.zpb.settle.in.util.ScreenUtils;

public class SelectJobDialog extends BaseDialog implements View.OnClickListener, ITracePage {

    public static final String TAG = "SelectJobDialog";
    private View close;
    private RelativeLayout content;
    private JobSelectionListener jobSelectionListener;
    /**
     * Kept as a FragmentActivity because initView constructs the JobBPositionSelectView with it
     * rather than with the dialog's own context.
     */
    private FragmentActivity context;

    public void setJobSelectionListener(JobSelectionListener jobSelectionListener) {
        this.jobSelectionListener = jobSelectionListener;
    }

    public SelectJobDialog(@NonNull FragmentActivity context, @Nullable JobSelectionListener jobSelectionListener) {
        super(context, R.style.zpb_settle_in_job_dialog_common);
        this.context = context;
        this.jobSelectionListener = jobSelectionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_settle_in_common_select_city_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Zero offsets let the bottom gravity place the window flush against the bottom edge
            // of the screen.
            layoutParams.x = 0;
            layoutParams.y = 0;
            window.setAttributes(layoutParams);

        }
        initView();
        ZpTrace.build(this, "zp_b_job_cate_page_show", "zp_b_enter_position").trace();
    }


    @Override
    public void show() {
        super.show();


    }

    /**
     * For a screen height of 2000 px this returns 1660. The cast truncates, so 1999 gives 1659.17
     * and then 1659.
     */
    private int getDialogHeight() {
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        return (int) (screenHeight * 0.83f);
    }

    private void initView() {
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        content = findViewById(R.id.content);
        TextView title = findViewById(R.id.title);
        title.setText("发布职位");
        // The selector is created in code and added into the layout's content container, and its
        // callbacks are wired only after it is attached.
        JobBPositionSelectView jobBPositionSelectView = new JobBPositionSelectView(context);
        content.addView(jobBPositionSelectView);
        jobBPositionSelectView.setPositionSelect(new IPositionSelect() {

            @Override
            public void onFinishView() {
                // This path closes the dialog without calling the JobSelectionListener, so the
                // caller receives no selection.
                SelectJobDialog.this.dismiss();
            }

            @Override
            public void onSelectItem(NewCateItem newCateItem) {
                // Only the id and the name are copied from the picked item, and parentId is left
                // unset.
                GuidePosVo.SubCate subCate = new GuidePosVo.SubCate();
                subCate.cateId = newCateItem.getCateId();
                subCate.cateName = newCateItem.getCateName();
                SelectJobDialog.this.selectJobVo(subCate);
            }

        });

    }


    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        int id = view.getId();
        if (id == R.id.close) {
            ZpTrace.build(this, "zp_b_job_cate_page_close", "zp_b_enter_position").trace();
            dismiss();
        }
    }

    public void selectJobVo(GuidePosVo.SubCate subCate) {
        // The dialog is dismissed before the listener runs and whether or not a listener is set,
        // so the listener always sees an already-dismissed dialog.
        dismiss();
        if (jobSelectionListener != null) {
            jobSelectionListener.onSelected(subCate);
        }
    }

    public interface JobSelectionListener {
        void onSelected(GuidePosVo.SubCate subCate);
    }

    @NonNull
    @Override
    public String getTracePageName() {
        // The trace page name is derived from the dialog's context together with this dialog
        // instance.
        return new PageInfo(getContext(), this).toPageInfoName();
    }
}
