/*
 * Shows a permission notice for device and storage access as formatted text in a dialog that the
 * back key cannot close. The agree button is its only exit: a tap dismisses it, calls the
 * listener's onNext and then writes false under a saved preference key.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.utils.sp.SpManager;

public class UserPrivacyAgreeDialog extends RxDialog implements View.OnClickListener {
    private UserProtocolClickListener mListener;
    private IMTextView mTitle;
    private IMTextView mContent;
    private IMTextView mAgreeBtn;
    private IMTextView mDisAgreeBtn;

    /**
     * HTML markup; onCreate renders it with Html.fromHtml, so the tags become bold and paragraph
     * styling and are not shown as raw text.
     */
    private static final String content = "<b><p>设备权限</p></b><p>为提供信息推送及进行安全风控，请允许我们收集您的设备信息，包括读取通话状态和移动网络信息；</p>" +
            "<b><p>存储权限</p></b><p>用于聊天中发送照片、设置个人头像、公司logo/图片/视频拍摄及上传、营业执照认证，如果您拒绝该权限，将影响以上列举功能的使用，但除此之外的其他功能不受影响。</p>";

    public UserPrivacyAgreeDialog(Context context, int themeId, UserProtocolClickListener mListener) {
        super(context, themeId);
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_dialog_agree_privacy);

        mTitle = findViewById(R.id.tv_dialog_title);
        mContent = findViewById(R.id.tv_dialog_content);
        mAgreeBtn = findViewById(R.id.tv_dialog_agree_btn);
        // Only the agree button gets a click listener, so onClick never sees another view.
        mAgreeBtn.setOnClickListener(this);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(Html.fromHtml(content));
        mContent.setText(spannableString);
        // Lets any clickable spans in the rendered text react to taps; plain text is unaffected.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_agree_btn) {
            this.dismiss();
            if (mListener != null) {
                mListener.onNext();
            }
            // Written after the listener has run, so onNext sees the preference as it was before
            // agreement.
            SpManager.getSP().setBoolean("key_privacy_agree_dialog_is_show", false);
        }
    }

    /**
     * Callback fired once the user agrees, after the dialog is dismissed.
     */
    public interface UserProtocolClickListener {
        void onNext();
    }
}
