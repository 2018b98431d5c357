/*
 * A two-page new-user guide dialog for the resume screen. It opens on the first guide image and
 * the bottom-left indicator. The first tap on the next button swaps both images to the second page
 * and sets isNext. A second tap dismisses the dialog.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;

/**
 * Description 新手指导弹窗
 */
public class JobResumeNewGuideDialog extends RxDialog implements View.OnClickListener {

    private IMImageView iconImg;
    private IMImageView bottomIconImg;
    private IMView nextBtn;
    /**
     * False while the first page is shown. The first tap on the next button sets it to true, which
     * makes the following tap dismiss.
     */
    private boolean isNext;
    private Activity activity;

    public JobResumeNewGuideDialog(Activity context, int theme) {
        super(context, theme);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_resume_new_screen_guide_alert);

        initView();
        initData();
    }

    private void initView() {
        iconImg = findViewById(R.id.job_resume_icon);

        nextBtn = findViewById(R.id.job_resume_next_btn);
        bottomIconImg = findViewById(R.id.job_resume_bottom_icon);

        nextBtn.setOnClickListener(this);

    }

    private void initData() {
        // Sets the first-page images. onClick swaps these same two views to the second-page
        // images, so initView must run first to bind them.
        iconImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.job_resume_new_guide_one));
        bottomIconImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.zcm_resumedetail_newuser_bottom_left));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.job_resume_next_btn) {
            // There are only two pages, so a tap on the second page closes the dialog instead of
            // advancing.
            if (isNext) {
                dismiss();
            } else {
                bottomIconImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.zcm_resumedetail_newuser_bottom_right));
                iconImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.job_resume_new_guide_two));
                isNext = true;
            }

        }
    }

    public static void show(Activity activity) {
        JobResumeNewGuideDialog dialog = new JobResumeNewGuideDialog(activity, R.style.dialog_goku);
        // Non-cancelable, so the back key and outside touches do not close it. The only way out is
        // the next button on the second page.
        dialog.setCancelable(false);
        dialog.show();
    }
}
