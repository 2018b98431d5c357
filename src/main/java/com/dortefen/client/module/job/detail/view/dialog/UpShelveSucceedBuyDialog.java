/*
 * Builds a full-screen offer dialog from a JobShelfUpResult with a single layout: titles, an image
 * and optional animation, the first package's exposure and chat rows priced at the discount price,
 * and a purchase button. The constructor inflates the layout, binds the data and sends the show
 * trace before show() runs. The bottom button starts a purchase through
 * JobBusinessSuperCardService, whose completion calls the listener's onClickPositive, and the
 * top-right text closes the dialog. Each dismiss reports to the listener: positive if isShelf or
 * isGjShelf is set, otherwise cancel.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobBusinessSuperCardService;
import com.dortefen.client.framework.utils.CollectionUtils;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.task.JobShelfUpTask;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

public class UpShelveSucceedBuyDialog extends RxDialog implements View.OnClickListener {


    private Activity mActivity;

    private OnButtonClickListener mOnButtonClickListener;
    private JobShelfUpTask.JobShelfUpResult mJobShelfUpResult;
    /**
     * First entry of packageList, or null; the buy click is ignored while it is null.
     */
    private JobShelfUpTask.JobShelfUpResult.JobPackage mSuperCardData;


    private TextView cmJobpublishTitle;
    private TextView cmJobpublishSubTitle;
    private TextView cmJobpublishTvDiscount;
    private TextView cmJobpublishPrice;
    private TextView cmJobpublishOriginalPrice;
    private RelativeLayout rlExposureTime;
    private TextView tvExposureDays;
    private TextView tvExposureGanji;
    private TextView tvExposurePrice;
    private RelativeLayout rlChatSum;
    private TextView tvChatSum;
    private TextView tvChatCopywriting;
    private TextView tvChatPrice;
    private TextView tvContentTitle;
    private TextView btnBottom;
    private SimpleDraweeView simdvContentLeft;
    private LottieAnimationView lottieContentRight;
    private TextView tvRightTopTitle;
    private ImageView cmJobpublishImageview;


    /**
     * Construction already binds the views, so this only sets the outside-touch flag again and
     * shows the dialog.
     */
    public static void show(Activity activity, JobShelfUpTask.JobShelfUpResult jobShelfUpResult, int filterSource, OnButtonClickListener onButtonClickListener) {
        UpShelveSucceedBuyDialog dialog = new UpShelveSucceedBuyDialog(activity, jobShelfUpResult, filterSource, onButtonClickListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * createView runs inside the constructor, so with a null result the listener receives
     * onClickCancel during construction.
     */
    public UpShelveSucceedBuyDialog(Activity activity, JobShelfUpTask.JobShelfUpResult jobShelfUpResult, int filterSource, OnButtonClickListener onButtonClickListener) {
        super(activity, R.style.client_framework_NoAnimationDialog);
        setCanceledOnTouchOutside(false);
        mActivity = activity;
        mJobShelfUpResult = jobShelfUpResult;
        mOnButtonClickListener = onButtonClickListener;
        createView();
    }

    private void createView() {
        setContentView(R.layout.cm_jobpublish_fragment_succeed_super_guide);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        setData();

        // Sent only when a result exists, after binding, tagged with the result's source.
        if (mJobShelfUpResult != null){
            ZCMTrace.trace(pageInfo(),"zcm_upper_frame_shunt_show",mJobShelfUpResult.source);
        }
    }

    private void initView() {
        cmJobpublishImageview = findViewById(R.id.cm_jobpublish_imageview);
        cmJobpublishTitle = findViewById(R.id.cm_jobpublish_title);
        cmJobpublishSubTitle = findViewById(R.id.cm_jobpublish_sub_title);
        cmJobpublishTvDiscount = findViewById(R.id.cm_jobpublish_tv_discount);
        cmJobpublishPrice = findViewById(R.id.cm_jobpublish_price);
        cmJobpublishOriginalPrice = findViewById(R.id.cm_jobpublish_original_price);
        rlExposureTime = findViewById(R.id.rl_exposure_time);
        tvExposureDays = findViewById(R.id.tv_exposure_days);
        tvExposureGanji = findViewById(R.id.tv_exposure_ganji);
        tvExposurePrice = findViewById(R.id.tv_exposure_price);
        rlChatSum = findViewById(R.id.rl_chat_sum);
        tvChatSum = findViewById(R.id.tv_chat_sum);
        tvChatCopywriting = findViewById(R.id.tv_chat_copywriting);
        tvChatPrice = findViewById(R.id.tv_chat_price);
        tvContentTitle = findViewById(R.id.tv_content_title);
        btnBottom = findViewById(R.id.btn_bottom);
        simdvContentLeft = findViewById(R.id.simdv_content_left);
        lottieContentRight = findViewById(R.id.lottie_content_right);
        tvRightTopTitle = findViewById(R.id.tv_right_top_title);
    }

    private void setData() {
        // Returning here also skips the listener setup below, so with no result neither the button
        // nor the top-right text responds.
        if (mJobShelfUpResult == null) {
            dismiss();
            return;
        }

        cmJobpublishOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线

        cmJobpublishTitle.setText(mJobShelfUpResult.firstPoint);
        cmJobpublishSubTitle.setText(mJobShelfUpResult.secondPoint);
        tvContentTitle.setText(mJobShelfUpResult.headTitle);

        simdvContentLeft.setImageURI(mJobShelfUpResult.pictureUrlV1);
        // The animation is only requested for a non-empty URL, and a load exception is swallowed
        // so the rest of the binding still runs.
        if (!TextUtils.isEmpty(mJobShelfUpResult.pictureUrlV2)){
            try {
                lottieContentRight.setAnimationFromUrl(mJobShelfUpResult.pictureUrlV2);
                lottieContentRight.playAnimation();
            }catch (Exception e){
            }

        }


        // Only the first package is shown; an empty list or a null first item leaves the price
        // rows with their layout text and mSuperCardData null.
        if (CollectionUtils.isNotEmpty(mJobShelfUpResult.packageList)) {
            if (mJobShelfUpResult.packageList.get(0) != null) {
                mSuperCardData = mJobShelfUpResult.packageList.get(0);
                tvExposureDays.setText(mSuperCardData.showTimeDes);
                tvExposureGanji.setText(mSuperCardData.showTimeContent);
                // Both row prices use discountPrice, e.g. 49 gives ¥49; only the struck-through
                // original line shows price.
                tvExposurePrice.setText(String.format("¥%s", mSuperCardData.discountPrice));

                tvChatSum.setText(mSuperCardData.connectDes);
                tvChatCopywriting.setText(mSuperCardData.connectContent);
                tvChatPrice.setText(String.format("¥%s", mSuperCardData.discountPrice));

                cmJobpublishTvDiscount.setText(String.format("限时%s折", mSuperCardData.discount));
                cmJobpublishPrice.setText(String.format("仅需¥%s", mSuperCardData.discountPrice));
                cmJobpublishOriginalPrice.setText(String.format("原价¥%s", mSuperCardData.price));
            }
        }

        JobShelfUpTask.JobShelfUpResult.BtnInfo button = mJobShelfUpResult.button;
        if (button != null && !TextUtils.isEmpty(button.buttonName)) {
            // Without a non-empty name the button gets no listener, so the purchase path cannot be
            // reached.
            btnBottom.setOnClickListener(this);
            btnBottom.setText(button.buttonName);
        }

        // Set after the null check, so it is only attached for a bound result; this text is the
        // click path that closes the dialog.
        tvRightTopTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        int id = view.getId();
        if (id == R.id.btn_bottom) {

            // A button and a package are both needed; the button check matches the condition under
            // which setData attached this listener.
            if (mJobShelfUpResult.button == null || mSuperCardData == null) {
                return;
            }
            ZCMTrace.trace(pageInfo(),"zcm_upper_frame_shunt_pay_click",mJobShelfUpResult.source);
            // Passes productType, package id, infoId as a string and source to the purchase
            // service; on completion the callback calls onClickPositive directly, and a later
            // dismiss reports to the listener again based on the shelf flags.
            ServiceProvider.getService(JobBusinessSuperCardService.class).superCardBuy(mActivity,
                    mSuperCardData.productType,
                    mSuperCardData.id,
                    mJobShelfUpResult.infoId + "",
                    mJobShelfUpResult.source,
                    new Runnable() {
                        @Override
                        public void run() {
                            if (mOnButtonClickListener != null) {
                                mOnButtonClickListener.onClickPositive();
                            }
                        }
                    });

        } else if (id == R.id.tv_right_top_title) {
            dismiss();

        }
    }


    @Override
    public void dismiss() {
        // The listener is notified before the dialog closes, including when setData dismisses for
        // a null result.
        setResultBack();
        super.dismiss();

    }

    private void setResultBack() {
        if (mOnButtonClickListener != null) {
            // Either shelf flag gives onClickPositive, e.g. isShelf false with isGjShelf true; a
            // null result or both flags false gives onClickCancel.
            if (mJobShelfUpResult != null && (mJobShelfUpResult.isShelf || mJobShelfUpResult.isGjShelf)) {
                mOnButtonClickListener.onClickPositive();
            } else {
                mOnButtonClickListener.onClickCancel();
            }
        }
    }


}
