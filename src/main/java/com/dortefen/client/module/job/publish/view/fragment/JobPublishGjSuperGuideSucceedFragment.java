/*
 * Shows a single-layout upsell card for a job post, filled from the template of a
 * JobPublishGjGuideVo read in setArguments. onCreateView binds the views, fills them from the
 * template and the first packageList entry, wires the bottom button, and then logs a show event.
 * The bottom button starts a super card purchase whose callback finishes the host activity. Both
 * finish and btnClick act only when the host is a JobPublishGjSuccessActivity.
 */
package com.dortefen.client.module.job.publish.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobBusinessSuperCardService;
import com.dortefen.client.framework.utils.CollectionUtils;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.view.activity.JobPublishGjSuccessActivity;
import com.dortefen.client.module.job.publish.vo.JobPublishGjGuideVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

public class JobPublishGjSuperGuideSucceedFragment extends RxFragment {
    private JobPublishGjGuideVo mPubGuideInfoVo;
    /**
     * First entry of packageList; it is null when the list is empty or its first element is null,
     * and the bottom button does nothing while it is null.
     */
    private JobPublishGjGuideVo.SuperCardData mSuperCardData;

    private TextView cmJobpublishTitle;
    private TextView cmJobpublishSubTitle;

    private TextView cmJobpublishTvDiscount;
    private TextView cmJobpublishPrice;
    private TextView cmJobpublishOriginalPrice;

    private SimpleDraweeView simdvContentLeft;
    private TextView tvExposureDays;
    private TextView tvExposureGanji;
    private TextView tvExposurePrice;
    private RelativeLayout rlExposureTime;
    private LottieAnimationView lottieContentRight;
    private TextView tvChatSum;
    private TextView tvChatCopywriting;
    private TextView tvChatPrice;
    private RelativeLayout rlChatSum;
    private TextView tvContentTitle;
    private TextView btnBottom;
    private View cmJobpublishBgContent;
    private ImageView cmJobpublishImageview;
    private TextView tvRightTopTitle;

    /**
     * Template part of the payload; when null, data binding is skipped and the host is closed.
     */
    private JobPublishGjGuideVo.DeatilData mPubInfoVo;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            // The cast throws ClassCastException if the value under this key is some other
            // Serializable type.
            mPubGuideInfoVo = (JobPublishGjGuideVo) bundle.getSerializable("JobPublishGjGuideVo");
        }
        if (mPubGuideInfoVo != null) {
            mPubInfoVo = mPubGuideInfoVo.template;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cm_jobpublish_fragment_succeed_super_guide, container,false);
        // Views must be bound before setData reads them; initEvent runs afterwards, so the button
        // listener is set even when setData returns early.
        initView(view);
        setData();
        initEvent();
        // The show event is logged only when the template exists.
        if(mPubInfoVo != null)
            ZCMTrace.trace(pageInfo(),"zcm_publish_shunt_show",mPubInfoVo.source);
        return view;
    }

    private void setData() {
        // Missing data closes the host, and finish() does nothing if the host is another activity;
        // the unfilled layout is still returned.
        if (mPubGuideInfoVo == null || mPubInfoVo == null) {
            finish();
            return;
        }
        // The top-right title is not used on this page, so it is hidden.
        tvRightTopTitle.setVisibility(View.GONE);
        // setFlags replaces all paint flags with strike-through alone.
        cmJobpublishOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        cmJobpublishTitle.setText(mPubInfoVo.firstPoint);
        cmJobpublishSubTitle.setText(mPubInfoVo.secondPoint);
        tvContentTitle.setText(mPubInfoVo.headTitle);

        simdvContentLeft.setImageURI(mPubInfoVo.pictureUrlV1);

        // A failed animation load is caught and dropped, so the package fields below are still
        // filled.
        try {
            lottieContentRight.setAnimationFromUrl(mPubInfoVo.pictureUrlV2);
        }catch (Exception e){

        }
        // Only the first package is used; here both card prices show discountPrice, e.g. 49 gives
        // ¥49, while the original price line shows price.
        if (CollectionUtils.isNotEmpty(mPubInfoVo.packageList) && mPubInfoVo.packageList.get(0) != null) {
            mSuperCardData = mPubInfoVo.packageList.get(0);
            tvExposureDays.setText(mSuperCardData.showTimeDes);
            tvExposureGanji.setText(mSuperCardData.showTimeContent);
            tvExposurePrice.setText(String.format("¥%s", mSuperCardData.discountPrice));
            tvChatSum.setText(mSuperCardData.connectDes);
            tvChatCopywriting.setText(mSuperCardData.connectContent);
            tvChatPrice.setText(String.format("¥%s", mSuperCardData.discountPrice));
            cmJobpublishTvDiscount.setText(String.format("限时%s折", mSuperCardData.discount));
            cmJobpublishPrice.setText(String.format("仅需¥%s", mSuperCardData.discountPrice));
            cmJobpublishOriginalPrice.setText(String.format("原价¥%s", mSuperCardData.price));
        }

        // The text changes only when a name exists; initEvent sets the listener either way.
        if (mPubInfoVo.button != null && !TextUtils.isEmpty(mPubInfoVo.button.buttonName)) {
            btnBottom.setOnClickListener(this);
            btnBottom.setText(mPubInfoVo.button.buttonName);
        }
    }


    private void initView(View view) {
        cmJobpublishImageview = view.findViewById(R.id.cm_jobpublish_imageview);
        cmJobpublishTitle = view.findViewById(R.id.cm_jobpublish_title);
        cmJobpublishSubTitle = view.findViewById(R.id.cm_jobpublish_sub_title);
        cmJobpublishBgContent = view.findViewById(R.id.cm_jobpublish_bg_content);
        cmJobpublishTvDiscount = view.findViewById(R.id.cm_jobpublish_tv_discount);
        cmJobpublishPrice = view.findViewById(R.id.cm_jobpublish_price);
        cmJobpublishOriginalPrice = view.findViewById(R.id.cm_jobpublish_original_price);
        rlExposureTime = view.findViewById(R.id.rl_exposure_time);
        tvExposureDays = view.findViewById(R.id.tv_exposure_days);
        tvExposureGanji = view.findViewById(R.id.tv_exposure_ganji);
        tvExposurePrice = view.findViewById(R.id.tv_exposure_price);
        rlChatSum = view.findViewById(R.id.rl_chat_sum);
        tvChatSum = view.findViewById(R.id.tv_chat_sum);
        tvChatCopywriting = view.findViewById(R.id.tv_chat_copywriting);
        tvChatPrice = view.findViewById(R.id.tv_chat_price);
        tvContentTitle = view.findViewById(R.id.tv_content_title);
        btnBottom = view.findViewById(R.id.btn_bottom);
        tvRightTopTitle = view.findViewById(R.id.tv_right_top_title);

        simdvContentLeft = view.findViewById(R.id.simdv_content_left);
        lottieContentRight = view.findViewById(R.id.lottie_content_right);
    }


    private void initEvent() {
        btnBottom.setOnClickListener(this);
    }

    /**
     * Forwards to the host's buttonClick; nothing happens when the fragment is detached or hosted
     * by another activity.
     */
    public void btnClick(String time, String price, int step, int status) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof JobPublishGjSuccessActivity) {
            ((JobPublishGjSuccessActivity) activity).buttonClick(time, price, step, status);
        }
    }

    /**
     * Closes the host only when it is a JobPublishGjSuccessActivity.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof JobPublishGjSuccessActivity) {
            ((JobPublishGjSuccessActivity) activity).finish();
        }
    }


    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        int vId = v.getId();

        if (vId == R.id.btn_bottom) {
            // Unlike the other guide page, this also requires a button object, so a template
            // without one makes the tap do nothing.
            if (mPubInfoVo == null || mPubInfoVo.button == null || mSuperCardData == null)
                return;
            ZCMTrace.trace(pageInfo(), "zcm_publish_shunt_pay_click", mPubInfoVo.source);
            // infoId becomes a String by concatenation; the Runnable given to superCardBuy calls
            // finish() on the host.
            ServiceProvider.getService(JobBusinessSuperCardService.class).superCardBuy(mActivity, mSuperCardData.productType, mSuperCardData.id, mPubInfoVo.infoId + "", mPubInfoVo.source, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

    }
}
