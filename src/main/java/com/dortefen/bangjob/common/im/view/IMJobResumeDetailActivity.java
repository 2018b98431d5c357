/*
 * Shows the job-seeker resume screen. In this code it only wires the head bar's back action and
 * fills a placeholder saying the seeker has no resume yet and inviting a chat.
 */
package com.dortefen.bangjob.common.im.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxActivity;

/**
 * 求职者简历详情页
 */
public class IMJobResumeDetailActivity extends RxActivity {
    private ViewGroup noJobReumseView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_jobresume);
        initView();
    }

    @Override
    public void onBackPressed() {
        // Back just finishes this activity.
        finish();
    }

    private void initView() {
        IMHeadBar headBar = (IMHeadBar) findViewById(R.id.headerbar);
        headBar.enableDefaultBackEvent(this);
        initNoInterestView();
    }

    /**
     * 求职者暂无简历时的占位显示
     */
    private void initNoInterestView() {
        noJobReumseView = (ViewGroup) findViewById(R.id.no_im_jobresume_view);
        // Inflating with the container as root attaches the placeholder to it, so the lookups
        // below find its children through the container.
        LayoutInflater.from(this).inflate(R.layout.job_no_resume_view, noJobReumseView);
        IMButton searchBtn = (IMButton) noJobReumseView.findViewById(R.id.apply_job_noresume_search_button);
        IMTextView upTextView = (IMTextView) noJobReumseView.findViewById(R.id.apply_job_noresume_up);
        IMTextView downTextView = (IMTextView) noJobReumseView.findViewById(R.id.apply_job_noresume_down);
        IMImageView imageView = (IMImageView) noJobReumseView.findViewById(R.id.image_view);
        upTextView.setText("该求职者暂无简历，");
        downTextView.setText("聊一聊了解更多信息～");
        // The search button is hidden and the icon is replaced, leaving only the two lines of text
        // and the image.
        searchBtn.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.client_framework_no_phone_number_icon);
    }

}
