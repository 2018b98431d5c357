/*
 * Shows a paid upsell card for a job post: setArguments pulls a serialized JobPublishGjGuideVo out
 * of the bundle and keeps its template, then onCreateView binds the views, wires the clicks, fills
 * the views from that template and the first entry of its packageList, and logs a show event. A
 * template type of 1 or 2 picks which of two view groups is shown and which set of views is
 * filled. The bottom button starts a super card purchase through a service looked up at click
 * time, and the bottom link opens a web page. The top-right title reveals a benefit description,
 * and any other handled click hides it again. Closing the page and forwarding button events go
 * through the host only when it is a JobPublishGjSuccessActivity.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobBusinessSuperCardService;
import com.dortefen.client.framework.utils.CollectionUtils;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.view.activity.JobPublishGjSuccessActivity;
import com.dortefen.client.module.job.publish.vo.JobPublishGjGuideVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

public class JobPublishGjSuperGuideFailedFragment extends RxFragment {
    /**
     * Whole payload read from the arguments; its isShelf flag drives the shelving label.
     */
    private JobPublishGjGuideVo mPubGuideInfoVo;
    /**
     * First entry of packageList, set only when the list is non-empty and its first element is
     * non-null; while it stays null the bottom button click does nothing.
     */
    private JobPublishGjGuideVo.SuperCardData mSuperCardData;

    private ConstraintLayout conRoot;
    private TextView cmJobpublishTitle;
    private TextView cmJobpublishSubTitle;
    private TextView cmJobpublishThirdTitle;

    private ImageView ivTopLeft;
    private TextView tvRightTopTitle;

    private TextView cmJobpublishTvDiscount;
    private TextView cmJobpublishPrice;
    private TextView cmJobpublishOriginalPrice;
    private Group groupUiOne;
    private Group groupUiTwo;
    private SimpleDraweeView simdvContentLeft;
    private TextView tvExposureDaysTypeOne;
    private TextView tvExposureGanjiTypeOne;
    private TextView tvExposurePriceTypeOne;
    private RelativeLayout rlExposureTimeTypeOne;
    private LottieAnimationView lottieContentRight;
    private TextView tvChatSumTypeOne;
    private TextView tvChatCopywritingTypeOne;
    private TextView tvChatPriceTypeOne;
    private RelativeLayout rlChatSumTypeOne;
    private TextView tvContentTitleTypeOne;

    private LottieAnimationView lottieLeftTypeTwo;
    private TextView tvExposureDaysTypeTwo;
    private TextView tvExposureGanjiTypeTwo;
    private TextView tvExposurePriceTypeTwo;
    private RelativeLayout rlExposureTimeTypeTwo;
    private LottieAnimationView lottieRightTypeTwo;
    private TextView tvChatSumTypeTwo;
    private TextView tvChatCopywritingTypeTwo;
    private TextView tvChatPriceTypeTwo;
    private TextView tvContentTitleTypeTwo;
    private RelativeLayout rlChatSumTypeTwo;

    private TextView btnBottom;

    private TextView tvBottom;

    private TextView cmJobpublishShelving;
    private View cmJobpublishBgContent;
    private ImageView cmJobpublishImageview;

    private TextView tvGjBenefitDescription;

    /**
     * Copied from the template in setData and compared against TEMPLATE_ONE and TEMPLATE_TWO.
     */
    private int templateType;

    /**
     * Template part of mPubGuideInfoVo, set in setArguments; it is null when there is no bundle or
     * no payload, and then setData closes the host.
     */
    private JobPublishGjGuideVo.DeatilData mPubInfoVo;
    /**
     * linkOne from the template, kept for the tv_bottom click branch.
     */
    JobPublishGjGuideVo.BtnData mBottomLinkdata;

    /**
     * Possible values of templateType; any other value leaves both groups as the layout inflates
     * them and fills neither card.
     */
    public final static int TEMPLATE_ONE = 1;
    public final static int TEMPLATE_TWO = 2;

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
        View view = inflater.inflate(R.layout.cm_jobpublish_fragment_failed_super_guide, container,false);
        // Must run first because initEvent and setData dereference the views it looks up.
        initView(view);
        initEvent();
        // May call finish() when data is missing, but the inflated view is still returned.
        setData();

        // The show event is logged only when the template exists, so a missing payload logs
        // nothing.
        if (mPubInfoVo != null)
            ZCMTrace.trace(pageInfo(), "zcm_publish_block_show", mPubInfoVo.source);
        return view;
    }

    private void initView(View view) {
        conRoot = view.findViewById(R.id.con_root);
        cmJobpublishTitle = view.findViewById(R.id.cm_jobpublish_title);
        cmJobpublishSubTitle = view.findViewById(R.id.cm_jobpublish_sub_title);
        cmJobpublishThirdTitle = view.findViewById(R.id.cm_jobpublish_third_title);
        cmJobpublishTvDiscount = view.findViewById(R.id.cm_jobpublish_tv_discount);
        cmJobpublishPrice = view.findViewById(R.id.cm_jobpublish_price);
        cmJobpublishOriginalPrice = view.findViewById(R.id.cm_jobpublish_original_price);

        simdvContentLeft = view.findViewById(R.id.simdv_content_left);
        tvExposureDaysTypeOne = view.findViewById(R.id.tv_exposure_days_type_one);
        tvExposureGanjiTypeOne = view.findViewById(R.id.tv_exposure_ganji_type_one);
        tvExposurePriceTypeOne = view.findViewById(R.id.tv_exposure_price_type_one);
        lottieContentRight = view.findViewById(R.id.lottie_content_right);
        tvChatSumTypeOne = view.findViewById(R.id.tv_chat_sum_type_one);
        tvChatCopywritingTypeOne = view.findViewById(R.id.tv_chat_copywriting_type_one);
        tvChatPriceTypeOne = view.findViewById(R.id.tv_chat_price_type_one);
        tvContentTitleTypeOne = view.findViewById(R.id.tv_content_title_type_one);

        lottieLeftTypeTwo = view.findViewById(R.id.lottie_left_type_two);
        tvExposureDaysTypeTwo = view.findViewById(R.id.tv_exposure_days_type_two);
        tvExposureGanjiTypeTwo = view.findViewById(R.id.tv_exposure_ganji_type_two);
        tvExposurePriceTypeTwo = view.findViewById(R.id.tv_exposure_price_type_two);
        lottieRightTypeTwo = view.findViewById(R.id.lottie_right_type_two);
        tvChatSumTypeTwo = view.findViewById(R.id.tv_chat_sum_type_two);
        tvChatCopywritingTypeTwo = view.findViewById(R.id.tv_chat_copywriting_type_two);
        tvChatPriceTypeTwo = view.findViewById(R.id.tv_chat_price_type_two);
        tvContentTitleTypeTwo = view.findViewById(R.id.tv_content_title_type_two);

        btnBottom = view.findViewById(R.id.btn_bottom);

        tvBottom = view.findViewById(R.id.tv_bottom);

        cmJobpublishShelving = view.findViewById(R.id.cm_jobpublish_shelving);

        groupUiTwo = view.findViewById(R.id.group_ui_two);
        groupUiOne = view.findViewById(R.id.group_ui_one);

        tvGjBenefitDescription = view.findViewById(R.id.tv_gj_benefit_description);
        tvRightTopTitle = view.findViewById(R.id.tv_right_top_title);
        ivTopLeft = view.findViewById(R.id.iv_top_left);
        // Hidden here, and nothing in this class makes it visible again.
        ivTopLeft.setVisibility(View.GONE);
        //有横线
        cmJobpublishOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Clicks on the top-right title land in onClick, which reveals tvGjBenefitDescription.
        tvRightTopTitle.setOnClickListener(this);
        ivTopLeft.setOnClickListener(this);
    }


    private void setData() {
        // Without the payload or its template there is nothing to show, so the host is closed;
        // finish() does nothing when the host is not a JobPublishGjSuccessActivity.
        if (mPubGuideInfoVo == null || mPubInfoVo == null) {
            finish();
            return;
        }
        // setFlags replaces the paint's whole flag set, leaving only strike-through.
        cmJobpublishOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        cmJobpublishTitle.setText(mPubInfoVo.firstPoint);
        cmJobpublishSubTitle.setText(mPubInfoVo.secondPoint);
        cmJobpublishThirdTitle.setText(mPubInfoVo.headTitle);

        templateType = mPubInfoVo.templateType; //ui判断
        // Only the first package is shown; an empty list or a null first element leaves every card
        // and price field with its layout text and mSuperCardData null.
        if (CollectionUtils.isNotEmpty(mPubInfoVo.packageList) && mPubInfoVo.packageList.get(0) != null) {
            mSuperCardData = mPubInfoVo.packageList.get(0);

            // Template 1 makes groupUiOne visible and fills the views whose ids end in type_two;
            // template 2 does the reverse pairing.
            if (templateType == TEMPLATE_ONE) {
                groupUiOne.setVisibility(View.VISIBLE);
                groupUiTwo.setVisibility(View.GONE);
                tvContentTitleTypeTwo.setText(mPubInfoVo.headContent);

                // Any exception from loading either animation is caught and dropped, so the text
                // fields below are still filled.
                try {
                    lottieLeftTypeTwo.setAnimationFromUrl(mPubInfoVo.pictureUrlV1);
                    lottieLeftTypeTwo.playAnimation();

                    lottieRightTypeTwo.setAnimationFromUrl(mPubInfoVo.pictureUrlV2);
                    lottieRightTypeTwo.playAnimation();
                }catch (Exception e){

                }

                tvExposureDaysTypeTwo.setText(mSuperCardData.showTimeDes);
                tvExposureGanjiTypeTwo.setText(mSuperCardData.showTimeContent);
                // Both card prices here use the full price, e.g. price 99 shows ¥99; the template
                // 2 branch does the same.
                tvExposurePriceTypeTwo.setText(String.format("¥%s", mSuperCardData.price));
                tvChatSumTypeTwo.setText(mSuperCardData.connectDes);
                tvChatCopywritingTypeTwo.setText(mSuperCardData.connectContent);
                tvChatPriceTypeTwo.setText(String.format("¥%s", mSuperCardData.price));

            } else if (templateType == TEMPLATE_TWO) {
                groupUiOne.setVisibility(View.GONE);
                groupUiTwo.setVisibility(View.VISIBLE);
                tvContentTitleTypeOne.setText(mPubInfoVo.headContent);

                // Loads the left image from pictureUrlV1; the right side uses pictureUrlV2 as a
                // Lottie animation.
                simdvContentLeft.setImageURI(mPubInfoVo.pictureUrlV1);


                try {
                    lottieContentRight.setAnimationFromUrl(mPubInfoVo.pictureUrlV2);
                    lottieContentRight.playAnimation();
                }catch (Exception e){

                }

                tvExposureDaysTypeOne.setText(mSuperCardData.showTimeDes);
                tvExposureGanjiTypeOne.setText(mSuperCardData.showTimeContent);
                tvExposurePriceTypeOne.setText(String.format("¥%s", mSuperCardData.price));
                tvChatSumTypeOne.setText(mSuperCardData.connectDes);
                tvChatCopywritingTypeOne.setText(mSuperCardData.connectContent);
                tvChatPriceTypeOne.setText(String.format("¥%s", mSuperCardData.price));

            }
            // Set only when topContent is non-empty; replace turns each literal backslash-and-n
            // pair from the data into a real line break, so a\nb written that way shows as two
            // lines.
            if (!TextUtils.isEmpty(mPubInfoVo.topContent)) {
                tvGjBenefitDescription.setText(mPubInfoVo.topContent.replace("\\n","\n"));
            }
            // isShelf comes from the outer payload, not from the template.
            cmJobpublishShelving.setVisibility(mPubGuideInfoVo.isShelf ? View.VISIBLE : View.GONE);
            // E.g. discount 8, discountPrice 49 and price 99 give 限时8折, 仅需¥49 and 原价¥99.
            cmJobpublishTvDiscount.setText(String.format("限时%s折", mSuperCardData.discount));
            cmJobpublishPrice.setText(String.format("仅需¥%s", mSuperCardData.discountPrice));
            cmJobpublishOriginalPrice.setText(String.format("原价¥%s", mSuperCardData.price));
        }

        // Text is set only when a name exists; initEvent has already set the listener, so the
        // button stays clickable with its layout text.
        if (mPubInfoVo.button != null && !TextUtils.isEmpty(mPubInfoVo.button.buttonName)) {
            btnBottom.setOnClickListener(this);
            btnBottom.setText(mPubInfoVo.button.buttonName);
        }

        // Stored even when null; the tv_bottom click checks it again before opening a link, and
        // the link text keeps its layout value when there is no name.
        mBottomLinkdata = mPubInfoVo.linkOne;
        if (mBottomLinkdata != null && !TextUtils.isEmpty(mBottomLinkdata.buttonName)) {
            tvBottom.setText(mBottomLinkdata.buttonName);
        }
    }


    private void initEvent() {
        // The root gets a listener so that a tap anywhere on the page goes through onClick and
        // hides the benefit description.
        conRoot.setOnClickListener(this);
        btnBottom.setOnClickListener(this);
        tvBottom.setOnClickListener(this);
    }

    /**
     * Forwards to the host's buttonClick; does nothing when the fragment is detached or hosted by
     * another activity.
     */
    public void btnClick(String time, String price1, int step, int status) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof JobPublishGjSuccessActivity) {
            ((JobPublishGjSuccessActivity) activity).buttonClick(time, price1, step, status);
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
        // Hidden on every click first, so only the tv_right_top_title branch leaves it showing;
        // tapping the root or any other handled view dismisses it.
        tvGjBenefitDescription.setVisibility(View.GONE);
        if (vId == R.id.btn_bottom) {
            // Needs a package, which setData keeps only when packageList has a non-null first
            // entry.
            if (mSuperCardData == null || mPubInfoVo == null) return;
            ZCMTrace.trace(pageInfo(), "zcm_publish_block_pay_click", mPubInfoVo.source);
            // infoId becomes a String by concatenation; the Runnable passed last calls finish() on
            // the host.
            ServiceProvider.getService(JobBusinessSuperCardService.class).superCardBuy(mActivity, mSuperCardData.productType, mSuperCardData.id, mPubInfoVo.infoId + "", mPubInfoVo.source, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (vId == R.id.tv_bottom) {
            // A missing link object or an empty URL leaves the tap with no effect beyond hiding
            // the description.
            if (mBottomLinkdata == null || TextUtils.isEmpty(mBottomLinkdata.buttonLink)) {
                return;
            }
            // Opens the link in the shared web view activity, with an empty string as the first
            // text argument.
            CommonWebViewActivity.startActivity(mActivity, "", mBottomLinkdata.buttonLink);
        } else if (vId == R.id.tv_right_top_title) {
            tvGjBenefitDescription.setVisibility(View.VISIBLE);
        }
    }

}
