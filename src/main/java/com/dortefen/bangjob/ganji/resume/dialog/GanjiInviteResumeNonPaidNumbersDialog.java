/*
 * Offers a recommended package when a resume download needs more than the user has. onCreate reads
 * the download response, shows the required amount with a unit that depends on vip status, and
 * toggles the first-buy block. It then fills the price widgets from recPackage and routes the
 * three buttons to DismissListener. Because the listener is also attached as the dialog's dismiss
 * listener, the submit and other-package clicks trigger onDismiss in addition to openPay or
 * openOther.
 */
package com.dortefen.bangjob.ganji.resume.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.GJResumeDownloadRespVo;
import com.dortefen.bangjob.job.model.vo.GJResumeDownloadVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class GanjiInviteResumeNonPaidNumbersDialog extends RxDialog implements View.OnClickListener {

    private IMTextView OtherRecommendPackage;
    private IMTextView paidNumbers;
    private IMTextView primePay;
    private IMTextView realPay;
    private IMTextView packageName;
    private IMTextView discount;
    private IMTextView saved;
    IMLinearLayout notPaidNumber;
    private IMTextView summitBtn;

    private DismissListener mListener;

    private GJResumeDownloadVo mRespVo;

    public GanjiInviteResumeNonPaidNumbersDialog(Context context, int theme, GJResumeDownloadVo respVo, DismissListener listener) {
        super(context, theme);
        mRespVo = respVo;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_resume_non_paid_numbers_58_2gj);
        OtherRecommendPackage = (IMTextView) findViewById(R.id.tv_dialog_invite_resume_non_paid_number_buy_other_);
        paidNumbers = (IMTextView) findViewById(R.id.dialog_invite_resume_non_paid_numbers_content);


        primePay = (IMTextView) findViewById(R.id.tv_dialog_invite_resume_non_paid_number_purchase);
        // This must run after primePay is looked up, because it changes that view's paint.
        initPrimePayText();
        realPay = (IMTextView) findViewById(R.id.tv_dialog_invite_resume_non_paid_number_realPay);


        packageName = (IMTextView) findViewById(R.id.tv_dialog_invite_resume_packageName);
        discount = (IMTextView) findViewById(R.id.tv_dialog_invite_resume_non_paid_number_discount);
        saved = (IMTextView) findViewById(R.id.tv_dialog_invite_resume_non_paid_number_discount_value);
        notPaidNumber = (IMLinearLayout) findViewById(R.id.ll_dialog_invite_resume_non_paid_number_really_cost_content);

        summitBtn = (IMTextView) findViewById(R.id.btn_submit);
        // The branches differ only in the unit text and the trace name. The first-buy block
        // depends only on isIsFirstBuy, because setIsVipAndIsFirst gives the same result for
        // either isVip value.
        if (!mRespVo.getResult().isIsvip()){

            if (mRespVo.getResult().isIsFirstBuy()) {//未开通 但是是首次购买
                //显示资质简历点模块
                setIsVipAndIsFirst(false,true);
            }else {
                setIsVipAndIsFirst(false,false);
            }
            // For example, a total of 3 gives "本次下载需3个赶集招聘币". The vip branch uses the resume-point
            // unit instead.
            setContent(("本次下载需".concat(String.valueOf(mRespVo.getResult().getTotalCoin()))).concat("个赶集招聘币"));

            ZCMTrace.trace(pageInfo(), "bjob_gj_resume_resource_novip_show");

        }else {

            if (mRespVo.getResult().isIsFirstBuy()) {//已开通赶集 并且是首次购买
                //显示资质简历点模块
                setIsVipAndIsFirst(true,true);
            }else {
                setIsVipAndIsFirst(false,false);
            }
            setContent((("本次下载需".concat(String.valueOf((mRespVo.getResult().getTotalCoin())))).concat("份赶集简历点")));

            ZCMTrace.trace(pageInfo(), "bjob_gj_resume_resource_vip_show");

        }

        // This runs after all the views are found; getResult() is assumed to be non-null here.
        setWidgetContent(mRespVo.getResult());


        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        OtherRecommendPackage.setOnClickListener(this);
    }

    /**
     * Each setFlags call replaces the earlier one, and the final setPaintFlags decides the result:
     * strike-through with anti-aliasing, and no underline.
     */
    private void initPrimePayText() {
        primePay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        primePay.getPaint().setAntiAlias(true);//抗锯齿
        primePay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        primePay.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void setWidgetContent(GJResumeDownloadRespVo content) {

        // Without a recPackage, every price widget keeps its layout default.
        if (content.getRecPackage()!= null) {

            primePay.setText(String.format("原价￥%s", content.getRecPackage().getPrimePay()));

            // The real price is set only when its integer value is above 0, for example "￥15".
            // Otherwise the layout text stays.
            if (content.getRecPackage().getRealPayInt() > 0) {
                realPay.setText(String.format("￥%s",content.getRecPackage().getRealPay()));
            }

            packageName.setText(String.valueOf(content.getRecPackage().getPackageName()));

            if (TextUtils.isEmpty(content.getRecPackage().getDiscount())) {
                // INVISIBLE keeps the view's space in the layout, where GONE would let
                // neighbouring views shift.
                discount.setVisibility(View.INVISIBLE);
            }else {
                discount.setText(content.getRecPackage().getDiscount());
            }
            String save = content.getRecPackage().getSaved();
            if (!TextUtils.isEmpty(save)) {
                // For example, a saved value of "20" shows as "-￥20". An empty value leaves the
                // view unchanged.
                String savedContent = "-￥".concat(save);
                saved.setText(savedContent);
            }

            String real = content.getRecPackage().getBuyprice();

            if (!TextUtils.isEmpty(real)) {
                // For example, a buy price of "99" labels the button "总计¥99，立即购买".
                String totalPrice = "总计\u00a5".concat(real.concat("，立即购买"));
                summitBtn.setText(totalPrice);
            }
        }

    }

    public void setIsVipAndIsFirst(boolean isVip,boolean isFirstBuy) {
        // Both outer branches set the same visibility: VISIBLE for a first buy, otherwise GONE.
        if (!isVip) {
            if (isFirstBuy) {
                notPaidNumber.setVisibility(View.VISIBLE);
            }else {
                notPaidNumber.setVisibility(View.GONE);
            }
        }else {
            if (isFirstBuy) {
                notPaidNumber.setVisibility(View.VISIBLE);
            }else {
                notPaidNumber.setVisibility(View.GONE);
            }
        }
    }

    public void setContent(CharSequence msg) {
        paidNumbers.setText(msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_submit) {
            // Each action button dismisses the dialog first, then traces by vip status and calls
            // the matching listener method.
            dismiss();
            if (!mRespVo.getResult().isIsvip()) {
                ZCMTrace.trace(pageInfo(), "bjob_gj_resume_resource_novip_buy_click");
            }else {
                ZCMTrace.trace(pageInfo(), "bjob_gj_resume_resource_vip_buy_click");
            }
            if (mListener != null) {
                mListener.openPay();
            }
        } else if (id == R.id.tv_dialog_invite_resume_non_paid_number_buy_other_) {
            dismiss();
            if (!mRespVo.getResult().isIsvip()) {
                ZCMTrace.trace(pageInfo(), "bjob_gj_resume_resource_novip_list_click");
            }else {
                ZCMTrace.trace(pageInfo(), "bjob_gj_resume_resource_vip_list_click");
            }
            if (mListener != null) {
                mListener.openOther();
            }
        }
    }


    public static void show(Context context, GJResumeDownloadVo respVo, DismissListener listener) {
        // A null response is logged and no dialog is created, because onCreate reads it without a
        // null check.
        if (respVo == null) {
            Logger.te("GanjiInviteResumeNonPaidNumbersDialog", "数据不正确传递");
            return;
        }
        GanjiInviteResumeNonPaidNumbersDialog dialog = new GanjiInviteResumeNonPaidNumbersDialog(context, R.style.dialog_goku, respVo, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The host receives onDismiss on every dismissal, openPay for submit, and openOther for the
     * other-package link.
     */
    public interface DismissListener {
        void onDismiss();

        void openPay();

        void openOther();
    }
}
