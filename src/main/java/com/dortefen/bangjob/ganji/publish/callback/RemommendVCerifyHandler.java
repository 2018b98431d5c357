/*
 * Turns a RecommendVerifyExcption into an alert. recommendVerify splits the exception message into
 * a code and a text, and recommendVerifyDialog shows the text with buttons chosen by the
 * exception's flag. The Activity given to the constructor both builds the alert and starts
 * JobAuthenticationActivity.
 */
package com.dortefen.bangjob.ganji.publish.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.ganji.publish.excptions.RecommendVerifyExcption;
import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.client.core.utils.StringUtils;

public class RemommendVCerifyHandler {
    private RecommendVerifyExcption mExcption;
    private Activity mContext;

    public RemommendVCerifyHandler(RecommendVerifyExcption excption, Activity context) {
        mExcption = excption;
        mContext = context;
    }

    public void recommendVerify() {
        // An absent exception or an empty message shows nothing.
        if (mExcption == null || StringUtils.isNullOrEmpty(mExcption.getMsg()))
            return;
        // With an "&", the first two '&'-separated parts become the code and the text, so "2&请先认证"
        // gives code "2" and text "请先认证". Without one, the code is "0" and the whole message is
        // the text.
        if (mExcption.getMsg().contains("&")) {
            String[] msgarr = mExcption.getMsg().split("&");
            recommendVerifyDialog(msgarr[0], msgarr[1], mExcption.getFlag());
        } else {
            recommendVerifyDialog("0", mExcption.getMsg(), mExcption.getFlag());
        }

    }


    private void recommendVerifyDialog(String msgCode, String msg, boolean flag) {
        // The parsed value is discarded, but a code that is not an integer throws
        // NumberFormatException here, before any dialog is built.
        Integer.parseInt(msgCode);
        IMAlert.Builder builder = new IMAlert.Builder(mContext);
        builder.setTitle(msg);
        builder.setEditable(false);
        // With the flag set, the user can go to JobAuthenticationActivity or cancel; without it,
        // only a confirm button is offered.
        if (flag) {
            builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View v, int which) {
                    mContext.startActivity(new Intent(mContext, JobAuthenticationActivity.class));
                }
            });
            builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View v, int which) {
                }
            });
        } else {
            builder.setNegativeButton("确定", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View v, int which) {
                }
            });
        }
        builder.create().show();
    }
}
