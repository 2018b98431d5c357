/*
 * Shows a guide dialog with a title image, title, content, a right confirm button, a close icon
 * and an optional left button. Callers build a ViewDataVo through Builder, which picks the default
 * image and turns the margin style into a dp value, then call the static show. onCreate applies
 * that data to the layout. onClick routes close and confirm to OnButtonClickListener and the left
 * button to the View.OnClickListener held in ViewDataVo, and every button dismisses the dialog.
 */
package com.dortefen.client.framework.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.RxDialog;

public class GanjiCommDialog extends RxDialog implements View.OnClickListener {

    private IMTextView jobAuthTitleTv;
    private String jobAuthTitle;
    private IMTextView jobAuthContentTv;
    private String jobAuthContent;
    private IMTextView jobGoTv;
    private IMTextView jobLeftTv;
    private String jobAuthConfirmButton;
    private OnButtonClickListener positiveClickListener;

    private int titleImgContent;
    private int titleImgMargin;
    private String leftClickText;
    private View.OnClickListener  leftClickListener;
    /**
     * Kept as an Activity for the dp-to-pixel conversion in onCreate.
     */
    private Activity context;
    private IMImageView titleImg;

    private IMImageView closeTV;

    public GanjiCommDialog(Activity context, int theme, ViewDataVo viewDataVo, OnButtonClickListener onButtonClickListener) {
        super(context, theme);
        this.context = context;
        // viewDataVo is dereferenced right away, so it must not be null; the button listener may
        // be null.
        initData(viewDataVo, onButtonClickListener);
    }

    private void initData(ViewDataVo viewDataVo, OnButtonClickListener onButtonClickListener) {
        this.jobAuthTitle = viewDataVo.title;
        this.jobAuthContent = viewDataVo.content;
        this.jobAuthConfirmButton = viewDataVo.confirmbutton;
        this.titleImgContent = viewDataVo.titleImgContent;
        this.titleImgMargin = viewDataVo.titleImgMargin;
        this.leftClickListener = viewDataVo.onLeftClick;
        this.leftClickText = viewDataVo.leftbutton;

        this.positiveClickListener = onButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_dialog_comm_gudie);

        jobAuthTitleTv = (IMTextView) findViewById(R.id.job_auth_title);
        jobAuthContentTv = (IMTextView) findViewById(R.id.job_auth_content);
        jobGoTv = (IMTextView) findViewById(R.id.job_right_tv);
        jobLeftTv = (IMTextView) findViewById(R.id.job_left_tv);
        closeTV = (IMImageView) findViewById(R.id.job_auth_close);
        titleImg = (IMImageView) findViewById(R.id.title_img);

        jobGoTv.setOnClickListener(this);
        closeTV.setOnClickListener(this);

        // Always set, because ViewDataVo substitutes job_guide_icon when the builder left the
        // image at 0.
        titleImg.setImageResource(titleImgContent);
        // Texts replace the layout's own text only when non-empty; null or empty keeps whatever
        // the layout defines.
        if (!TextUtils.isEmpty(jobAuthTitle)) {
            jobAuthTitleTv.setText(jobAuthTitle);
        }

        if (!TextUtils.isEmpty(jobAuthContent)) {
            jobAuthContentTv.setText(jobAuthContent);
        }

        if (!TextUtils.isEmpty(jobAuthConfirmButton)) {
            jobGoTv.setText(jobAuthConfirmButton);
        }

        // A margin from ViewDataVo is always -50 or -37, so this runs whenever the image has
        // margin layout params. It sets a negative bottom margin converted from dp to pixels, and
        // requestLayout makes the changed params take effect.
        if (titleImgMargin != 0 && titleImg.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)titleImg.getLayoutParams()).setMargins(0,0,0, DensityUtil.dip2px(context,titleImgMargin));
            titleImg.requestLayout();
        }

        // The left button appears, with this dialog as its click listener, only when left text was
        // given. Text paired with a null listener still shows a button that only dismisses.
        if(TextUtils.isEmpty(leftClickText)){
            jobLeftTv.setVisibility(View.GONE);
        }else{
            jobLeftTv.setVisibility(View.VISIBLE);
            jobLeftTv.setText(leftClickText);
            jobLeftTv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Close dismisses before calling onClickCancel, while confirm calls onClickPositive before
        // dismissing.
        if (R.id.job_auth_close == view.getId()) {
            dismiss();
            if (positiveClickListener != null) {
                positiveClickListener.onClickCancel();
            }
        } else if (R.id.job_right_tv == view.getId()) {
            if (positiveClickListener != null) {
                positiveClickListener.onClickPositive();
            }
            dismiss();
        }else if(R.id.job_left_tv == view.getId()){
            if(leftClickListener != null){
                leftClickListener.onClick(view);
            }
            dismiss();
        }
    }


    public static void show(Activity context, ViewDataVo viewDataVo, OnButtonClickListener onButtonClickListener){

        GanjiCommDialog dialog = new GanjiCommDialog(context, R.style.client_framework_dialog_goku, viewDataVo, onButtonClickListener);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Receives the close icon as onClickCancel and the right button as onClickPositive; the left
     * button does not use it.
     */
    public interface OnButtonClickListener {
        void onClickCancel();

        void onClickPositive();
    }

    public static class Builder {

        public String title;
        public String content;
        public String confirmbutton;
        public String leftbutton;
        public int titleImgContent;

        public View.OnClickListener onLeftClick;
        /**
         * Left null, it resolves to the same -50 margin as AUTH_MARGIN.
         */
        public ImgMarginStyle titleImgMargin;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeftbutton(String leftButtonTxt,View.OnClickListener onLeftClick) {
            this.leftbutton = leftButtonTxt;
            this.onLeftClick = onLeftClick;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 0 means unset and makes ViewDataVo fall back to job_guide_icon.
         */
        public Builder setTitleImgContent(int titleImgContent) {
            this.titleImgContent = titleImgContent;
            return this;
        }

        public Builder setConfirmButton(String confirmButton) {
            this.confirmbutton = confirmButton;
            return this;
        }

        public Builder setTitleImgMargin(ImgMarginStyle titleImgMargin) {
            this.titleImgMargin = titleImgMargin;
            return this;
        }

        public ViewDataVo build() {
            return new ViewDataVo(this);
        }

        public enum ImgMarginStyle {
            /**
             * 审核的图片边距
             */
            AUTH_MARGIN,
            /**
             * 开通CPC的图片边距
             */
            CPC_PAY_MARGIN,
        }
    }

    /**
     * Resolved display data for GanjiCommDialog, created only from a Builder.
     */
    public static class ViewDataVo {
        public String title;
        public String content;
        public String confirmbutton;
        public String leftbutton;
        public int titleImgContent;
        public int titleImgMargin;
        public View.OnClickListener onLeftClick;

        public ViewDataVo(Builder builder) {
            this.title = builder.title;
            this.content = builder.content;
            if (builder.titleImgContent == 0) {
                this.titleImgContent = R.drawable.job_guide_icon;
            } else {
                this.titleImgContent = builder.titleImgContent;
            }

            // Margin styles map to dp values: AUTH_MARGIN gives -50, CPC_PAY_MARGIN gives -37, and
            // null gives -50.
            if (Builder.ImgMarginStyle.AUTH_MARGIN == builder.titleImgMargin) {
                this.titleImgMargin = -50;
            } else if (Builder.ImgMarginStyle.CPC_PAY_MARGIN == builder.titleImgMargin) {
                this.titleImgMargin = -37;
            } else {
                this.titleImgMargin = -50;
            }

            this.confirmbutton = builder.confirmbutton;
            this.leftbutton = builder.leftbutton;
            this.onLeftClick = builder.onLeftClick;
        }

    }


}
