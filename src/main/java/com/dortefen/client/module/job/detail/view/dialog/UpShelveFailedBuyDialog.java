/*
 * Builds a full-screen offer dialog from a JobShelfUpResult that does not close on an outside
 * touch, showing shelf status, the first package's discount and prices, animations, and an
 * optional bottom button and link. The constructor inflates the layout, finds the views, binds the
 * data and sends the show trace, all before show() is called. Clicks route through one onClick:
 * the bottom button starts a purchase through JobBusinessSuperCardService, the bottom text opens a
 * web page, the top-right text reveals a benefit description and the top-left icon closes the
 * dialog. Every dismiss, including the early one for null data, reports to OnButtonClickListener:
 * positive if isShelf or isGjShelf is set, otherwise cancel.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobBusinessSuperCardService;
import com.dortefen.client.framework.utils.CollectionUtils;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.task.JobShelfUpTask;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

public class UpShelveFailedBuyDialog extends RxDialog implements View.OnClickListener {

    /**
     * Values compared against JobShelfUpResult.templateType in setData to choose which view group
     * is visible; any other value leaves both groups as the layout declares them, while the
     * discount and price lines are still filled in.
     */
    public static final int TEMPLATE_ONE = 1;
    public static final int TEMPLATE_TWO = 2;

    private Activity mActivity;

    private OnButtonClickListener mOnButtonClickListener;
    private JobShelfUpTask.JobShelfUpResult mJobShelfUpResult;
    /**
     * First entry of packageList, or null when the list is empty or its first item is null; the
     * buy click returns early while it is null.
     */
    private JobShelfUpTask.JobShelfUpResult.JobPackage mSuperCardData;
    /**
     * Secondary link shown as the bottom text: its buttonName is the label, and its buttonLink is
     * opened when that text is clicked.
     */
    JobShelfUpTask.JobShelfUpResult.BtnLink mBottomLinkdata;

    private ConstraintLayout conRoot;
    private TextView cmJobpublishTitle;
    private TextView cmJobpublishSubTitle;
    private TextView cmJobpublishThirdTitle;
    private TextView cmJobpublishTvDiscount;
    private TextView cmJobpublishPrice;
    private TextView cmJobpublishOriginalPrice;
    private SimpleDraweeView simdvContentLeft;
    private TextView tvExposureDaysTypeOne;
    private TextView tvExposureGanjiTypeOne;
    private TextView tvExposurePriceTypeOne;
    private LottieAnimationView lottieContentRight;
    private TextView tvChatSumTypeOne;
    private TextView tvChatCopywritingTypeOne;
    private TextView tvChatPriceTypeOne;
    private TextView tvContentTitleTypeOne;
    private LottieAnimationView lottieLeftTypeTwo;
    private TextView tvExposureDaysTypeTwo;
    private TextView tvExposureGanjiTypeTwo;
    private TextView tvExposurePriceTypeTwo;
    private LottieAnimationView lottieRightTypeTwo;
    private TextView tvChatSumTypeTwo;
    private TextView tvChatCopywritingTypeTwo;
    private TextView tvChatPriceTypeTwo;
    private TextView tvContentTitleTypeTwo;
    private TextView btnBottom;
    private TextView tvBottom;
    private TextView cmJobpublishShelving; //当前已上架
    private TextView tvRightTopTitle;
    private Group groupUiTwo;
    private Group groupUiOne;
    private ImageView ivTopLeft;
    private TextView tvGjBenefitDescription;

    private int templateType;


    /**
     * Construction already binds everything, so this only repeats the outside-touch setting and
     * shows the dialog.
     */
    public static void show(Activity activity, JobShelfUpTask.JobShelfUpResult jobShelfUpResult, int  filterSource, OnButtonClickListener onButtonClickListener) {
        UpShelveFailedBuyDialog dialog = new UpShelveFailedBuyDialog(activity, jobShelfUpResult, filterSource, onButtonClickListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Uses the no-animation dialog style. Because createView runs here, a null result makes
     * setData call dismiss from inside the constructor, which reports cancel to the listener
     * during construction.
     */
    public UpShelveFailedBuyDialog(Activity activity, JobShelfUpTask.JobShelfUpResult jobShelfUpResult, int  filterSource, OnButtonClickListener onButtonClickListener) {
        super(activity, R.style.client_framework_NoAnimationDialog);
        setCanceledOnTouchOutside(false);
        mActivity = activity;
        mOnButtonClickListener = onButtonClickListener;
        mJobShelfUpResult = jobShelfUpResult;
        createView();
    }

    private void createView() {
        setContentView(R.layout.cm_jobpublish_fragment_failed_super_guide);
        // A transparent window background plus match-parent size makes the dialog window fill the
        // screen, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        setData();
        // The show trace is sent after binding and only when there is a result, tagged with its
        // source.
        if (mJobShelfUpResult != null){
            ZCMTrace.trace(pageInfo(),"zcm_upper_frame_block_show",mJobShelfUpResult.source);
        }
    }

    private void initView() {

        conRoot = findViewById(R.id.con_root);

        cmJobpublishTitle = findViewById(R.id.cm_jobpublish_title);
        cmJobpublishSubTitle = findViewById(R.id.cm_jobpublish_sub_title);
        cmJobpublishThirdTitle = findViewById(R.id.cm_jobpublish_third_title);
        cmJobpublishTvDiscount = findViewById(R.id.cm_jobpublish_tv_discount);
        cmJobpublishPrice = findViewById(R.id.cm_jobpublish_price);
        cmJobpublishOriginalPrice = findViewById(R.id.cm_jobpublish_original_price);

        simdvContentLeft = findViewById(R.id.simdv_content_left);
        tvExposureDaysTypeOne = findViewById(R.id.tv_exposure_days_type_one);
        tvExposureGanjiTypeOne = findViewById(R.id.tv_exposure_ganji_type_one);
        tvExposurePriceTypeOne = findViewById(R.id.tv_exposure_price_type_one);
        lottieContentRight = findViewById(R.id.lottie_content_right);
        tvChatSumTypeOne = findViewById(R.id.tv_chat_sum_type_one);
        tvChatCopywritingTypeOne = findViewById(R.id.tv_chat_copywriting_type_one);
        tvChatPriceTypeOne = findViewById(R.id.tv_chat_price_type_one);
        tvContentTitleTypeOne = findViewById(R.id.tv_content_title_type_one);

        lottieLeftTypeTwo = findViewById(R.id.lottie_left_type_two);
        tvExposureDaysTypeTwo = findViewById(R.id.tv_exposure_days_type_two);
        tvExposureGanjiTypeTwo = findViewById(R.id.tv_exposure_ganji_type_two);
        tvExposurePriceTypeTwo = findViewById(R.id.tv_exposure_price_type_two);
        lottieRightTypeTwo = findViewById(R.id.lottie_right_type_two);
        tvChatSumTypeTwo = findViewById(R.id.tv_chat_sum_type_two);
        tvChatCopywritingTypeTwo = findViewById(R.id.tv_chat_copywriting_type_two);
        tvChatPriceTypeTwo = findViewById(R.id.tv_chat_price_type_two);
        tvContentTitleTypeTwo = findViewById(R.id.tv_content_title_type_two);
        btnBottom = findViewById(R.id.btn_bottom);
        tvBottom = findViewById(R.id.tv_bottom);
        cmJobpublishShelving = findViewById(R.id.cm_jobpublish_shelving);  //当前已上架
        groupUiTwo = findViewById(R.id.group_ui_two);
        groupUiOne = findViewById(R.id.group_ui_one);
        tvGjBenefitDescription = findViewById(R.id.tv_gj_benefit_description);
        tvRightTopTitle = findViewById(R.id.tv_right_top_title);
        ivTopLeft = findViewById(R.id.iv_top_left);
        // The close icon is made visible whatever the layout's default is, since it is the only
        // click target that calls dismiss.
        ivTopLeft.setVisibility(View.VISIBLE);

        cmJobpublishOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        tvRightTopTitle.setOnClickListener(this);
        ivTopLeft.setOnClickListener(this);
        // tvBottom always gets the listener, even when no link label is set; the click branch
        // itself checks for a link.
        tvBottom.setOnClickListener(this);
        conRoot.setOnClickListener(this); //防止穿透
    }

    private void setData() {

        // Without a result nothing can be bound; dismiss also tells the listener cancel because
        // the shelf flags cannot be read.
        if (mJobShelfUpResult == null) {
            dismiss();
            return;
        }

        cmJobpublishTitle.setText(mJobShelfUpResult.firstPoint);
        cmJobpublishSubTitle.setText(mJobShelfUpResult.secondPoint);
        cmJobpublishThirdTitle.setText(mJobShelfUpResult.headTitle);

        templateType = mJobShelfUpResult.templateType;
        // Only the first package is used; an empty list or a null first element skips every
        // template and price field and leaves mSuperCardData null.
        if (CollectionUtils.isNotEmpty(mJobShelfUpResult.packageList)) {
            if (mJobShelfUpResult.packageList.get(0) != null) {
                mSuperCardData = mJobShelfUpResult.packageList.get(0);
                // Each template shows its own group and hides the other, then fills a title,
                // animations or an image, and the exposure and chat rows from the package.
                if (templateType == TEMPLATE_ONE){
                    groupUiOne.setVisibility(View.VISIBLE);
                    groupUiTwo.setVisibility(View.GONE);
                    tvContentTitleTypeTwo.setText(mJobShelfUpResult.headContent);
                    // Animation loading is wrapped so that an exception from a bad URL does not
                    // stop the binding; if the first load throws, the second animation is not
                    // attempted.
                    try {
                        lottieLeftTypeTwo.setAnimationFromUrl(mJobShelfUpResult.pictureUrlV1);
                        lottieLeftTypeTwo.playAnimation();
                        lottieRightTypeTwo.setAnimationFromUrl(mJobShelfUpResult.pictureUrlV2);
                        lottieRightTypeTwo.playAnimation();
                    }catch (Exception e){
                    }
                    tvExposureDaysTypeTwo.setText(mSuperCardData.showTimeDes);
                    tvExposureGanjiTypeTwo.setText(mSuperCardData.showTimeContent);
                    // Prices are inserted as text, e.g. a price of 99 gives ¥99.
                    tvExposurePriceTypeTwo.setText(String.format("¥%s", mSuperCardData.price));
                    tvChatSumTypeTwo.setText(mSuperCardData.connectDes);
                    tvChatCopywritingTypeTwo.setText(mSuperCardData.connectContent);
                    tvChatPriceTypeTwo.setText(String.format("¥%s", mSuperCardData.price));
                }else if (templateType == TEMPLATE_TWO){
                    groupUiOne.setVisibility(View.GONE);
                    groupUiTwo.setVisibility(View.VISIBLE);
                    tvContentTitleTypeOne.setText(mJobShelfUpResult.headContent);
                    simdvContentLeft.setImageURI(mJobShelfUpResult.pictureUrlV1);
                    try {
                        lottieContentRight.setAnimationFromUrl(mJobShelfUpResult.pictureUrlV2);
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

                // The shelved label depends only on isShelf, not isGjShelf, while setResultBack
                // accepts either flag.
                cmJobpublishShelving.setVisibility(mJobShelfUpResult.isShelf ? View.VISIBLE : View.GONE);
                // Example: discount 8, discountPrice 49 and price 99 produce 限时8折, 仅需¥49 and
                // 原价¥99, the last drawn with the strike-through set in initView.
                cmJobpublishTvDiscount.setText(String.format("限时%s折", mSuperCardData.discount));
                cmJobpublishPrice.setText(String.format("仅需¥%s", mSuperCardData.discountPrice));
                cmJobpublishOriginalPrice.setText(String.format("原价¥%s", mSuperCardData.price));

            }
        }

        if (!TextUtils.isEmpty(mJobShelfUpResult.topContent)) {
            // The two-character sequence backslash then n is turned into a real line break, so
            // text sent as a, backslash, n, b shows a and b on separate lines; when topContent is
            // empty the layout's own text stays.
            String s = mJobShelfUpResult.topContent.replace("\\n", "\n");
            tvGjBenefitDescription.setText(s);
        }

        JobShelfUpTask.JobShelfUpResult.BtnInfo button = mJobShelfUpResult.button;
        // The button only becomes clickable once a name is present, so without one btn_bottom
        // never reaches onClick.
        if (button != null && !TextUtils.isEmpty(button.buttonName)) {
            btnBottom.setOnClickListener(this);
            btnBottom.setText(button.buttonName);
        }

        mBottomLinkdata = mJobShelfUpResult.linkOne;
        // Only the label is set here; a missing name leaves the layout's default text while clicks
        // still reach onClick.
        if (mBottomLinkdata != null && !TextUtils.isEmpty(mBottomLinkdata.buttonName)) {
            tvBottom.setText(mBottomLinkdata.buttonName);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click is passed to WmdaAgent before any branch runs.
        WmdaAgent.onViewClick(view);
        int id = view.getId();
        // Hiding the benefit description first makes every click close it, including one on
        // conRoot that matches no branch; only the top-right title branch shows it again.
        tvGjBenefitDescription.setVisibility(View.GONE);
        if (id == R.id.btn_bottom) {

            // A purchase needs both the result and a package; without them the click only hides
            // the description.
            if (mSuperCardData == null || mJobShelfUpResult == null) {
                return;
            }
            ZCMTrace.trace(pageInfo(),"zcm_upper_frame_block_pay_click",mJobShelfUpResult.source);
            // The package's productType and id, the job's infoId turned into a string (123 becomes
            // "123") and the source go to the purchase service; this branch does not dismiss the
            // dialog.
            ServiceProvider.getService(JobBusinessSuperCardService.class).superCardBuy(mActivity,
                    mSuperCardData.productType,
                    mSuperCardData.id,
                    mJobShelfUpResult.infoId + "",
                    mJobShelfUpResult.source,
                    new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

        } else if (id == R.id.tv_bottom) {
            if (mBottomLinkdata != null && !TextUtils.isEmpty(mBottomLinkdata.buttonLink)) {

                // The web page opens with an empty title, and only when a link is present.
                CommonWebViewActivity.startActivity(mActivity, "", mBottomLinkdata.buttonLink);
            }

        } else if (id == R.id.tv_right_top_title) {
            // Re-shows the description that the start of onClick just hid.
            tvGjBenefitDescription.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_top_left) {
            // The close icon is the click path to dismiss and so to the listener result.
            dismiss();

        }
    }


    @Override
    public void dismiss() {
        // The listener is told before the dialog closes, on every dismiss call, including the one
        // from setData for a null result.
        setResultBack();
        super.dismiss();

    }

    private void setResultBack() {
        if (mOnButtonClickListener != null) {
            // Positive when either flag marks the job as shelved, e.g. isShelf false and isGjShelf
            // true still gives onClickPositive; a null result gives onClickCancel.
            if (mJobShelfUpResult != null && (mJobShelfUpResult.isShelf || mJobShelfUpResult.isGjShelf)) {
                mOnButtonClickListener.onClickPositive();
            } else {
                mOnButtonClickListener.onClickCancel();
            }
        }
    }

}
