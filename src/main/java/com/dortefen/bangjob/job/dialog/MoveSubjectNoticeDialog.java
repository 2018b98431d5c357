/*
 * Shows a notice built from a MoveSubInfo, made of a title, HTML content with clickable links and
 * a confirm button, and on confirm records that the current user has seen that version. The static
 * show method refuses while the shared isCurrentShow flag is set; the show and dismiss overrides
 * keep that flag in step. The dialog goes to RollManager with priority 0. Pressing confirm stores
 * the info's version in a per-user MMKV store, calls the optional listener, dismisses, clears
 * MoveSubjectHelper.needShowMoveSub and stores the user id in a shared store.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.helper.MoveSubjectHelper;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.vo.MoveSubInfo;
import com.dortefen.client.framework.utils.MMKVHelper;

public class MoveSubjectNoticeDialog extends RollRxDialog {
    /**
     * Static, so every instance shares it: show sets it and dismiss clears it, which stops the
     * static show method from building another dialog while one is showing.
     */
    public static boolean isCurrentShow = false;
    private MoveSubInfo mMoveSubInfo;
    private IMTextView mTitle;
    private IMTextView mContent;
    private IMTextView mAgreeBtn;
    private OnClickConfirmListener mOnClickConfirmListener;

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        mOnClickConfirmListener = listener;
    }

    public MoveSubjectNoticeDialog(Context context, MoveSubInfo content) {
        super(context, R.style.client_framework_dialog_goku);
        mMoveSubInfo = content;
        priority = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_dialog_move_subject);

        mTitle = findViewById(R.id.tv_dialog_title);
        mContent = findViewById(R.id.tv_dialog_content);
        mAgreeBtn = findViewById(R.id.tv_dialog_agree_btn);
        setContent();
        mAgreeBtn.setOnClickListener(view -> {

            ZCMTrace.trace(pageInfo(), "zcm_announcement_pop_clk");
            // The store name ends with the user's uid, so the version is kept per user; for
            // example, uid 42 uses the store move_subject_key42.
            MMKVHelper.getKV("move_subject_key" + User.getInstance().getUid())
                    .encode("move_subject_show_info_code", mMoveSubInfo.version);
            if (mOnClickConfirmListener != null) {
                mOnClickConfirmListener.onConfirmClick();
            }
            dismiss();
            MoveSubjectHelper.needShowMoveSub = false;
            MMKVHelper.getKV("move_subject_key")
                    .encode("move_subject_show_user_id", User.getInstance().getUid());
        });
    }


    private void setContent() {
        // When any text is missing, the dialog closes at once but still calls the listener, so the
        // caller goes on as if the user had confirmed.
        if (mMoveSubInfo == null || StringUtils.isEmpty(mMoveSubInfo.content)
                || StringUtils.isEmpty(mMoveSubInfo.title)
                || StringUtils.isEmpty(mMoveSubInfo.confirm)) {
            dismiss();
            if (mOnClickConfirmListener != null) {
                mOnClickConfirmListener.onConfirmClick();
            }
            return;
        }
        mTitle.setText(mMoveSubInfo.title);
        mContent.setText(Html.fromHtml(mMoveSubInfo.content));
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreeBtn.setText(mMoveSubInfo.confirm);
    }

    @Override
    public void show() {
        super.show();
        ZCMTrace.trace(pageInfo(), "zcm_announcement_pop_show");
        isCurrentShow = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isCurrentShow = false;
    }

    /**
     * Returns without doing anything while isCurrentShow is true. The listener is attached before
     * queuing, so it is already set when onCreate runs setContent.
     */
    public static void show(final Activity activity, final MoveSubInfo moveInfo, final OnClickConfirmListener listener) {
        if (isCurrentShow) {
            return;
        }
        MoveSubjectNoticeDialog dialog = new MoveSubjectNoticeDialog(activity, moveInfo);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnClickConfirmListener(listener);
        RollManager.enqueueApply(activity, dialog.getRollHolder());
    }

    public interface OnClickConfirmListener {
        void onConfirmClick();
    }
}
