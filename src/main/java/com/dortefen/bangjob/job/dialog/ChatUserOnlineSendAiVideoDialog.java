/*
 * Shows a centered dialog that offers to send an invite from the chat screen. The layout and both
 * buttons are set up in onCreate, and each button click is recorded by WmdaAgent. The close button
 * traces its click and dismisses. The invite button delegates the send to ChatActivity and closes,
 * but only when the dialog's context is that activity.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.view.ChatActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.wmda.autobury.WmdaAgent;

public class ChatUserOnlineSendAiVideoDialog extends RxDialog {

    private IMTextView sendInviteBtn;
    private IMImageView closeBtn;

    public ChatUserOnlineSendAiVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_user_online_send_ai_video_layout);
        initView();
        initListener();
        // onCreate runs on the first show, so the show trace is recorded once per dialog instance.
        ZCMTrace.trace(pageInfo(),"zcm_im_ai_voice_lose_show");
    }

    private void initView() {
        sendInviteBtn = findViewById(R.id.chat_user_online_send_invite_btn);
        closeBtn = findViewById(R.id.user_online_dialog_close);
    }

    private void initListener() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                ZCMTrace.trace(pageInfo(),"zcm_im_ai_voice_lose_close_clk");
                dismiss();
            }
        });
        sendInviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // When the context is not a ChatActivity, the tap records only the WmdaAgent
                // click: no trace, no invite and no dismiss.
                if(context instanceof ChatActivity) {
                    ZCMTrace.trace(pageInfo(),"zcm_im_ai_voice_lose_invite_clk");
                    ((ChatActivity)context).outSideSendAiVideoInvite();
                    dismiss();
                }
            }
        });
    }

    public static void show(Activity activity) {
        // A null activity returns silently. Each call builds a new instance, so repeated calls put
        // up separate dialogs.
        if(activity == null) {
            return;
        }
        ChatUserOnlineSendAiVideoDialog dialog = new ChatUserOnlineSendAiVideoDialog(activity, R.style.client_framework_dialog_goku);
        dialog.show();
    }
}
