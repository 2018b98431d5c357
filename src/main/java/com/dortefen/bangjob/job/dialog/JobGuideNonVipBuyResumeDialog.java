/*
 * Shows a bottom sheet offering a package purchase built from a JobInviteBeforeCheckVo. Its texts
 * are title, description, package title, validity, struck-through original price, current price
 * and button text, each hidden when empty. The constructor sets the content, then runs
 * setRadiusBg, initView, initData and initListener in that order, so views exist before data and
 * listeners touch them. Tapping buy sends the package fields to GetInviteOrderTask. A returned
 * Order goes to the payment SDK and the sheet dismisses when the payment callback fires, while an
 * error shows a message and dismisses at once.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.invite.task.GetInviteOrderTask;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKManagerCallBack;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxBottomSheetDialog;

public class JobGuideNonVipBuyResumeDialog extends RxBottomSheetDialog implements View.OnClickListener {
    private Activity mContext;
    private JobInviteBeforeCheckVo mJobInviteBeforeCheckVo;

    private IMImageView closeImg;
    private IMTextView titleTv;
    private IMTextView descriptionTv;
    private IMTextView recommendTitle;
    private IMTextView recommendPeriod;
    private IMTextView recommendPrice;
    private IMTextView recommendRealPrice;
    private IMTextView buyButton;


    public JobGuideNonVipBuyResumeDialog(Activity context, JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
        super(context);
        mContext = context;
        mJobInviteBeforeCheckVo = jobInviteBeforeCheckVo;
        // Content is set in the constructor, so the lookups in setRadiusBg and initView can find
        // views right away.
        setContentView(R.layout.dialog_guide_non_vip_buy_resume_alert);
        setRadiusBg();
        initView();
        initData();
        initListener();
    }

    public void setRadiusBg() {
        // design_bottom_sheet is the sheet container from the Material BottomSheetDialog layout.
        // Clearing its background lets the layout's own background show, and making it
        // non-hideable stops the sheet being dragged away.
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        // If the container is not found, the default background and hide behaviour stay in place.
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setHideable(false);
        }
    }

    public void initView() {
        closeImg = findViewById(R.id.job_guide_non_vip_close_img);
        titleTv = findViewById(R.id.job_dialog_non_vip_title);
        descriptionTv = findViewById(R.id.job_dialog_non_vip_description);
        recommendTitle = findViewById(R.id.job_dialog_non_vip_recommend_title);
        recommendPeriod = findViewById(R.id.job_dialog_non_vip_recommend_period);
        recommendPrice = findViewById(R.id.job_dialog_non_vip_recommend_price);
        recommendRealPrice = findViewById(R.id.job_dialog_non_vip_recommend_real_price);
        buyButton = findViewById(R.id.job_dialog_non_vip_buy);
    }

    public void initData() {
        // Null data dismisses before any view is filled. show() already refuses null, so this only
        // matters for direct construction.
        if(mJobInviteBeforeCheckVo == null){
            dismiss();
            return;
        }

        if(TextUtils.isEmpty(mJobInviteBeforeCheckVo.title)){
            titleTv.setVisibility(View.GONE);
        }else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(mJobInviteBeforeCheckVo.title);
        }

        if(TextUtils.isEmpty(mJobInviteBeforeCheckVo.content)){
            descriptionTv.setVisibility(View.GONE);
        }else {
            descriptionTv.setVisibility(View.VISIBLE);
            descriptionTv.setText(mJobInviteBeforeCheckVo.content);
        }

        if(TextUtils.isEmpty(mJobInviteBeforeCheckVo.packagetitle)){
            recommendTitle.setVisibility(View.GONE);
        }else {
            recommendTitle.setVisibility(View.VISIBLE);
            recommendTitle.setText(mJobInviteBeforeCheckVo.packagetitle);
        }

        if(TextUtils.isEmpty(mJobInviteBeforeCheckVo.packagevalitidy)){
            recommendPeriod.setVisibility(View.GONE);
        }else {
            recommendPeriod.setVisibility(View.VISIBLE);
            recommendPeriod.setText(mJobInviteBeforeCheckVo.packagevalitidy);
        }

        if(TextUtils.isEmpty(mJobInviteBeforeCheckVo.packageoriginalprice)){
            recommendPrice.setVisibility(View.GONE);
        }else {
            recommendPrice.setVisibility(View.VISIBLE);
            recommendPrice.setText(mJobInviteBeforeCheckVo.packageoriginalprice);
            //中划线
            recommendPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }

        if(TextUtils.isEmpty(mJobInviteBeforeCheckVo.packageprice)){
            recommendRealPrice.setVisibility(View.GONE);
        }else {
            recommendRealPrice.setVisibility(View.VISIBLE);
            recommendRealPrice.setText(mJobInviteBeforeCheckVo.packageprice);
        }

        if(TextUtils.isEmpty(mJobInviteBeforeCheckVo.bottombtn)){
            buyButton.setVisibility(View.GONE);
        }else {
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setText(mJobInviteBeforeCheckVo.bottombtn);
        }
    }

    public void initListener() {
        closeImg.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.job_guide_non_vip_close_img:
                dismiss();
                break;

            case R.id.job_dialog_non_vip_buy:
                // The sheet stays open while the order request runs. It closes only when the
                // payment callback or an error arrives.
                goBuy();
                break;

            default:
                dismiss();
                break;
        }
    }

    private void goBuy(){
        // The request is registered through addSubscription so it is tied to the dialog.
        // Concatenating with "" turns packegetype into text, for example 2 becomes "2", while the
        // other fields are passed as stored.
        addSubscription(new GetInviteOrderTask(
                mJobInviteBeforeCheckVo.packageid, mJobInviteBeforeCheckVo.packagenum,
                mJobInviteBeforeCheckVo.packagefreenum, mJobInviteBeforeCheckVo.packegetype + "",
                mJobInviteBeforeCheckVo.couponcode, mJobInviteBeforeCheckVo.couponmoney,
                mJobInviteBeforeCheckVo.consumetype, mJobInviteBeforeCheckVo.intername,
                mJobInviteBeforeCheckVo.cardIds, mJobInviteBeforeCheckVo.discount,
                mJobInviteBeforeCheckVo.seriesId).exeForObservable()
                .subscribe(new SimpleSubscriber<Order>() {
                    @Override
                    public void onNext(Order order) {
                        super.onNext(order);
                        // Payment runs against the hosting Activity. The callback dismisses the
                        // sheet without inspecting the result.
                        Pay58SDKManager.getInstance().pay58(mContext, order, new Pay58SDKManagerCallBack() {
                            @Override
                            public void resuleCallBack(Pay58SDKResult result) {
                                dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An ErrorResult carries a message from the request layer, which is shown
                        // as is. Any other failure falls back to showErrorMsg.
                        if (e instanceof ErrorResult) {
                            ErrorResult errorResult = (ErrorResult) e;
                            showMsg(errorResult.getMsg());
                        } else {
                            showErrorMsg();
                        }
                        dismiss();
                    }
                }));
    }

    public static void show(Activity activity,JobInviteBeforeCheckVo jobInviteBeforeCheckVo){
        // Null activity or data shows nothing. setCancelable(false), together with the
        // non-hideable sheet, leaves the close icon and the buy flow as the only ways to close it.
        if(jobInviteBeforeCheckVo != null && activity != null){
            JobGuideNonVipBuyResumeDialog jobGuideBuyResumeDialog = new JobGuideNonVipBuyResumeDialog(activity,jobInviteBeforeCheckVo);
            jobGuideBuyResumeDialog.setCancelable(false);
            jobGuideBuyResumeDialog.show();
        }
    }
}
