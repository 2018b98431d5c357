/*
 * Shows a guide dialog in one of three layouts chosen by type, filling its text from a GuideVo and
 * reporting the user's choice through OnButtonClickListener. Each layout helper sets a view only
 * when its GuideVo string is non-empty, so otherwise the layout's own text stays. The close button
 * and the back key report cancel, and the bottom button reports positive. When btnMsg is empty the
 * bottom button layout is hidden. Outside touches do not dismiss the dialog.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.module.job.detail.R;

public class UpShelveGuideDialog extends RxDialog implements View.OnClickListener {


    private GuideVo guideVo;
    private OnButtonClickListener positiveClickListener;
    /**
     * Values for type, used to choose both the layout resource and the matching init helper in
     * onCreate.
     */
    public static final int LAYOUT_TYPE_NORMAL = 0;
    public static final int LAYOUT_TYPE_ICON = 1;
    public static final int LAYOUT_TYPE_FAIL = 2;

    private int type;


    /**
     * Private, so instances come only from show. guideVo must not be null, because onCreate reads
     * its fields directly. The listener may be null.
     */
    private UpShelveGuideDialog(Activity context, GuideVo guideVo, OnButtonClickListener listener, int type) {
        super(context, R.style.cm_jobdetail_dialog_goku);
        this.guideVo = guideVo;
        this.positiveClickListener = listener;
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type must be one of the three LAYOUT_TYPE constants; any other value passes layout id 0
        // and runs no init helper.
        setContentView(type == LAYOUT_TYPE_NORMAL ? R.layout.dialog_job_shelf_narmal_guide
                        : type == LAYOUT_TYPE_ICON ? R.layout.dialog_job_aihr_icon_guide
                        : type == LAYOUT_TYPE_FAIL ? R.layout.cm_jobdetail_dialog_up_shelves_fail_guid
                        : 0);

        if (type == LAYOUT_TYPE_NORMAL) {
            onInitLayoutNormal();
        } else if (type == LAYOUT_TYPE_ICON) {
            onInitLayoutIcon();
        } else if (type == LAYOUT_TYPE_FAIL) {
            onInitLayoutFail();
        }

        // No null check here, so every one of the three layouts must contain up_shelf_close_btn.
        View closeBtn = findViewById(R.id.up_shelf_close_btn);
        closeBtn.setOnClickListener(this);

        // An empty or null btnMsg hides the button layout if the layout has one. Otherwise the
        // layout must contain up_shelf_bs_btn, since it is used without a check.
        if (TextUtils.isEmpty(guideVo.btnMsg)){
            View bsBtnLayout = findViewById(R.id.up_shelf_bs_btn_layout);
            if (bsBtnLayout != null){
                bsBtnLayout.setVisibility(View.GONE);
            }
        }else {
            TextView bsBtn = (TextView) findViewById(R.id.up_shelf_bs_btn);
            bsBtn.setText(guideVo.btnMsg);
            bsBtn.setOnClickListener(this);
        }
    }

    /**
     * The fail layout fills only the message title and content.
     */
    private void onInitLayoutFail() {
        if (!TextUtils.isEmpty(guideVo.msgTitle)) {
            TextView msgTitleTv = (TextView) findViewById(R.id.up_shelf_msg_title_tv);
            msgTitleTv.setText(guideVo.msgTitle);
        }

        if (!TextUtils.isEmpty(guideVo.msgContent)) {
            TextView msgContentTv = (TextView) findViewById(R.id.up_shelf_msg_content_tv);
            msgContentTv.setText(guideVo.msgContent);
        }
    }

    private void onInitLayoutIcon() {
        if (!TextUtils.isEmpty(guideVo.headTitle)) {
            TextView headTitleTv = (TextView) findViewById(R.id.up_shelf_headtitle_tv);
            headTitleTv.setText(guideVo.headTitle);
        }

        if (!TextUtils.isEmpty(guideVo.headContent)) {
            TextView headContentTv = (TextView) findViewById(R.id.up_shelf_headcontent_tv);
            headContentTv.setText(guideVo.headContent);
        }


        if (!TextUtils.isEmpty(guideVo.msgTitle)) {
            TextView msgTitleTv = (TextView) findViewById(R.id.up_shelf_msg_title_tv);
            msgTitleTv.setText(guideVo.msgTitle);
        }

        if (!TextUtils.isEmpty(guideVo.msgContent)) {
            TextView msgContentTv = (TextView) findViewById(R.id.up_shelf_msg_content_tv);
            msgContentTv.setText(guideVo.msgContent);
        }

        // The icon name text is optional, but the icon image is always requested and loaded below,
        // even when iconPath is empty.
        if (!TextUtils.isEmpty(guideVo.iconName)) {
            TextView iconNameTv = (TextView) findViewById(R.id.up_shelf_msg_icon_name_tv);
            iconNameTv.setText(guideVo.iconName);
        }
        ImageView iconIv = (ImageView) findViewById(R.id.up_shelf_msg_icon_iv);
        update(iconIv, guideVo.iconPath);
    }

    private void onInitLayoutNormal() {
        if (!TextUtils.isEmpty(guideVo.headTitle)) {
            TextView headTitleTv = (TextView) findViewById(R.id.up_shelf_headtitle_tv);
            headTitleTv.setText(guideVo.headTitle);
        }

        if (!TextUtils.isEmpty(guideVo.headContent)) {
            TextView headContentTv = (TextView) findViewById(R.id.up_shelf_headcontent_tv);
            headContentTv.setText(guideVo.headContent);
        }

        if (!TextUtils.isEmpty(guideVo.msgContent)) {
            TextView msgContentTv = (TextView) findViewById(R.id.up_shelf_msg_content_tv);
            msgContentTv.setText(guideVo.msgContent);
        }

        if (!TextUtils.isEmpty(guideVo.msgTitle)) {
            TextView msgTitleTv = (TextView) findViewById(R.id.up_shelf_msg_title_tv);
            msgTitleTv.setText(guideVo.msgTitle);
        }
    }

    /**
     * Returns early when the layout has no icon view. Placeholder and failure use the same
     * drawable, so that icon shows while loading and when loading fails.
     */
    private void update(ImageView view, String newUrl) {
        if (view == null) {
            return;
        }
        FrescoUtils.displayImage(new FrescoUtils.Config(view)
                .setUri(newUrl)
                .setPlaceholderImage(R.drawable.icon_dialog_guide_ai_refresh)
                .setFailureImage(R.drawable.icon_dialog_guide_ai_refresh));
    }

    /**
     * Cancel dismisses before notifying. Positive notifies first, so onClickPositive runs while
     * the dialog is still showing.
     */
    @Override
    public void onClick(View v) {
        if (R.id.up_shelf_close_btn == v.getId()) {
            dismiss();
            if (positiveClickListener != null) {
                positiveClickListener.onClickCancel();
            }
        } else if (R.id.up_shelf_bs_btn == v.getId()) {
            if (positiveClickListener != null) {
                positiveClickListener.onClickPositive();
            }
            dismiss();
        }
    }

    /**
     * The listener hears cancel after the base back handling runs, matching the close button path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (positiveClickListener != null){
            positiveClickListener.onClickCancel();
        }
    }

    public static void show(Activity activity, GuideVo vo,
                            OnButtonClickListener clickListener, int type) {
        UpShelveGuideDialog visibilityDialog = new UpShelveGuideDialog(activity, vo,
                clickListener, type);
        visibilityDialog.setCanceledOnTouchOutside(false);
        visibilityDialog.show();
    }

    /**
     * Callback for the two user choices. Either method may be called, and the listener may be
     * null.
     */
    public interface OnButtonClickListener {
        void onClickPositive();

        void onClickCancel();
    }


    /**
     * Plain data holder read in onCreate. The normal layout uses the head and message texts, the
     * icon layout adds iconName and iconPath, the fail layout uses only the message texts, and all
     * three use btnMsg.
     */
    public static class GuideVo {
        public String headTitle;
        public String headContent;
        public String msgTitle;
        public String msgContent;
        public String iconPath;
        public String iconName;
        public String btnMsg;
    }
}
