/*
 * Shown when the job-posting limit is reached, filled from a NobleUpLimitPackageVo. Each text view
 * is shown only when its field is non-empty. The cat-coin area appears only when getCatCoinDesc()
 * is non-null, and the same null check chooses between the "guide" and "cat" trace events. The
 * main button either opens the spread selection page or, for a cat-coin package, runs the
 * auth-guide check and then the order-and-pay flow. The static show validates its inputs and
 * either queues the dialog (type "near") or shows it at once.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.common.rx.task.job.GetCatCoinOrder;
import com.dortefen.bangjob.common.task.listener.Pay58SDKManagerTaskCallBack;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NobleCatCoinDescVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NobleUpLimitPackageVo;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;

/**
 * Description 达到了职位上限时提示
 */
public class JobUpLimitDialog extends RollRxDialog implements View.OnClickListener {

    /**
     * Passed through as the extra value on every trace event. It also decides queueing in show.
     */
    private String type = "";
    /**
     * "0" selects the overflow icon and "1" the up-limit icon. Any other value keeps the layout's
     * icon.
     */
    private String iconType; //图标类型
    private Activity activity;

    private IMImageView tipIcon;
    private IMImageView closeIcon;
    private IMTextView titleTv;//标题
    private TextView currentNobleTv;//当前掌上贵族
    private TextView videoNumberTv;//可发布视频简历数量
    private TextView nextNobleMoneyTv;//成为下一级贵族，共需消费
    private TextView nextNobleNumerTv;//距离下一级贵族
    private TextView btnTv;//立即打赏按钮
    private TextView bottomTv;//点击查看贵族等级权益


    private View guidecCoinView;// 引导文案区域
    private TextView coinTitleTv;// 标题
    private TextView coinContentTv;// 内容
    private TextView coinCurrentPriceTv;// 金额
    private TextView coinPriceTv;// 划线金额

    private NobleUpLimitPackageVo nobleUpLimitPackageVo;

    /**
     * @param iconType 控制icon显示 ： 0 显示 job_overflow_icon 、1 显示 job_up_limit_icon
     */
    public JobUpLimitDialog(Activity context, int theme, String iconType, NobleUpLimitPackageVo nobleUpLimitPackageVo, String type) {
        super(context, theme);
        activity = context;
        this.iconType = iconType;
        this.nobleUpLimitPackageVo = nobleUpLimitPackageVo;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_job_up_limit);
        initView();
        initListener();
        initViewData();
        // Exactly one show event is traced when the package is non-null: "guide" without cat-coin
        // info, "cat" with it.
        if (nobleUpLimitPackageVo != null && nobleUpLimitPackageVo.getCatCoinDesc() == null) {
            ZCMTrace.trace(pageInfo(), "bjob_nobi_uplimit_guide_show", type);
        } else if (nobleUpLimitPackageVo != null && nobleUpLimitPackageVo.getCatCoinDesc() != null){
            ZCMTrace.trace(pageInfo(), "bjob_nobi_uplimit_cat_show", type);
        }
    }

    private void initView() {
        tipIcon = findViewById(R.id.top_head_icon);
        closeIcon = findViewById(R.id.close);
        titleTv = findViewById(R.id.up_limit_title_tv);
        currentNobleTv = findViewById(R.id.up_limit_noble_tv);
        videoNumberTv = findViewById(R.id.up_limit_video_numer_tv);
        nextNobleMoneyTv = findViewById(R.id.up_limit_noble_money_tv);
        nextNobleNumerTv = findViewById(R.id.up_limit_noble_number_tv);

        guidecCoinView = findViewById(R.id.up_limit_coin_container);
        coinTitleTv = findViewById(R.id.up_limit_coin_title_tv);
        coinContentTv = findViewById(R.id.up_limit_coin_content_tv);
        coinCurrentPriceTv = findViewById(R.id.up_limit_coin_current_price_tv);
        coinPriceTv = findViewById(R.id.up_limit_coin_price_tv);

        btnTv = findViewById(R.id.up_limit_btn);
        bottomTv = findViewById(R.id.up_limit_bottom_tv);
    }

    private void initListener() {
        closeIcon.setOnClickListener(this);
        btnTv.setOnClickListener(this);
        bottomTv.setOnClickListener(this);
    }

    private void initViewData() {
        if ("0".equals(iconType)) {
            tipIcon.setImageResource(R.drawable.job_overflow_icon);
        } else if ("1".equals(iconType)) {
            tipIcon.setImageResource(R.drawable.job_up_limit_icon);
        }
        // With no package, everything after the icon keeps its layout defaults. The static show
        // never passes null, so this only matters for direct construction.
        if (nobleUpLimitPackageVo == null){
            return;
        }
        // The title and the button text are set as plain text. The noble, video and money lines go
        // through Html.fromHtml, so those fields may carry markup.
        if (!StringUtils.isEmpty(nobleUpLimitPackageVo.getTitle())) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(nobleUpLimitPackageVo.getTitle());
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(nobleUpLimitPackageVo.getCurrentNoble())) {
            currentNobleTv.setVisibility(View.VISIBLE);
            currentNobleTv.setText(Html.fromHtml(nobleUpLimitPackageVo.getCurrentNoble()));
        } else {
            currentNobleTv.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(nobleUpLimitPackageVo.getVideoNumer())) {
            videoNumberTv.setVisibility(View.VISIBLE);
            videoNumberTv.setText(Html.fromHtml(nobleUpLimitPackageVo.getVideoNumer()));
        } else {
            videoNumberTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(nobleUpLimitPackageVo.getNextNobleMoney())) {
            nextNobleMoneyTv.setVisibility(View.VISIBLE);
            nextNobleMoneyTv.setText(Html.fromHtml(nobleUpLimitPackageVo.getNextNobleMoney()));
        } else {
            nextNobleMoneyTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(nobleUpLimitPackageVo.getNextNobleNumer())) {
            nextNobleNumerTv.setVisibility(View.VISIBLE);
            nextNobleNumerTv.setText(Html.fromHtml(nobleUpLimitPackageVo.getNextNobleNumer()));
        } else {
            nextNobleNumerTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(nobleUpLimitPackageVo.getBtnDesc())) {
            btnTv.setVisibility(View.VISIBLE);
            btnTv.setText(nobleUpLimitPackageVo.getBtnDesc());
        } else {
            btnTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(nobleUpLimitPackageVo.getBottomDesc())) {
            bottomTv.setVisibility(View.VISIBLE);
            bottomTv.setText(nobleUpLimitPackageVo.getBottomDesc());
        } else {
            bottomTv.setVisibility(View.GONE);
        }
        
        if (nobleUpLimitPackageVo.getCatCoinDesc() == null) { // 无猫币引导信息时隐藏引导文案区域
            guidecCoinView.setVisibility(View.GONE);
            return;
        } else {
            guidecCoinView.setVisibility(View.VISIBLE);
        }
        // Only reached when cat-coin info exists, because the null case returned above after
        // hiding the area.
        NobleCatCoinDescVo catCoinDesc = nobleUpLimitPackageVo.getCatCoinDesc();
        if (!StringUtils.isEmpty(catCoinDesc.getCoinTitle())) { // 标题
            coinTitleTv.setVisibility(View.VISIBLE);
            coinTitleTv.setText(catCoinDesc.getCoinTitle());
        } else {
            coinTitleTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(catCoinDesc.getCoinContent())) { // 内容
            coinContentTv.setVisibility(View.VISIBLE);
            coinContentTv.setText(catCoinDesc.getCoinContent());
        } else {
            coinContentTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(catCoinDesc.getCoinCurrentPrice())) { // 金额
            coinCurrentPriceTv.setVisibility(View.VISIBLE);
            coinCurrentPriceTv.setText(catCoinDesc.getCoinCurrentPrice());
        }  else {
            coinCurrentPriceTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(catCoinDesc.getCoinPrice())) { // 划线金额
            coinPriceTv.setVisibility(View.VISIBLE);
            coinPriceTv.setText(catCoinDesc.getCoinPrice());
            // setFlags replaces all paint flags with the strike-through flag, so anti-aliasing has
            // to be set again on the next line.
            coinPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            coinPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            coinPriceTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.up_limit_btn:
                dismiss();
                // The dialog is dismissed before the click is traced and handled, so any later
                // error message shows after it has closed.
                if (nobleUpLimitPackageVo != null && nobleUpLimitPackageVo.getCatCoinDesc() == null) {
                    ZCMTrace.trace(pageInfo(), "bjob_nobi_uplimit_guide_click", type);
                } else if (nobleUpLimitPackageVo != null && nobleUpLimitPackageVo.getCatCoinDesc() != null){
                    ZCMTrace.trace(pageInfo(), "bjob_nobi_uplimit_cat_click", type);
                }
                upLimitClick(nobleUpLimitPackageVo);
                break;
            case R.id.up_limit_bottom_tv:
                dismiss();
                ZCMTrace.trace(pageInfo(), "bjob_nobi_uplimit_moreprivilege_click", type);
                DynamicUpdateRouter.startJobSelectSpreadActivity(activity);
                break;
        }
    }

    /**
     * 点击按钮行为
     */
    private void upLimitClick(NobleUpLimitPackageVo nobleUpLimitPackageVo) {
        if (nobleUpLimitPackageVo != null && nobleUpLimitPackageVo.getCatCoinDesc() != null) {
            Long packageId = 0L;
            try {
                // getPackageId() is parsed as a Long. Any exception, such as a non-numeric string,
                // leaves packageId at 0.
                packageId = Long.valueOf(nobleUpLimitPackageVo.getCatCoinDesc().getPackageId());
            } catch (Exception e) {
                // 不做处理
            }
            // A zero id, whether parsed or defaulted, ends the click silently, with no purchase
            // and no navigation.
            if (0 == packageId) {
                return;
            }
            //购买套餐
            isNobleGuideAuth(packageId,nobleUpLimitPackageVo.getCatCoinDesc().getGiftType());
        } else {
            // Without cat-coin info the button behaves like the bottom link and opens the spread
            // selection page.
            DynamicUpdateRouter.startJobSelectSpreadActivity(activity);
        }
    }

    /**
     * 贵族引导打赏弹窗-试听引导弹窗
     */
    private void isNobleGuideAuth(long packageId,String giftType) {
        if (activity == null) {
            return;
        }
        if (activity instanceof RxActivity) {
            // Purchasing only continues from an RxActivity. Any other activity ends the flow here
            // without feedback.
            JobAuthGuide.getIsAuthGuideDialog((RxActivity) activity, 20,
                    new JobAuthGuideShowListener() {
                @Override
                public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean isGuideShow) {
                    // 未显示引导时走购买流程
                    if (!isGuideShow) {
                        // The purchase starts only when the auth guide was not shown. If the guide
                        // is shown, or showError fires, nothing is bought.
                        buyCatCoin(packageId,giftType);
                    }
                }
                @Override
                public void showError() {
                }
            });
        }
    }

    /**
     * 立即打赏获取订单信息
     */
    private void buyCatCoin(long packageId, String giftType) {
        // Requests an Order for the package, passing 0 as the second argument along with the gift
        // type. The subscription is registered with the dialog through addSubscription.
        GetCatCoinOrder getCatCoinOrder = new GetCatCoinOrder(packageId, 0,giftType);
        addSubscription(getCatCoinOrder.exeForObservable()
                .subscribe(new SimpleSubscriber<Order>() {
                    @Override
                    public void onNext(Order order) {
                        super.onNext(order);
                        // A successful order is handed to the payment SDK. The callback only logs
                        // the result code and does not update this dialog.
                        Pay58SDKManager.getInstance().pay58(activity, order, new Pay58SDKManagerTaskCallBack() {
                            @Override
                            public void resuleCallBack(Pay58SDKResult result) {
                                Log.d("Recharge58SDKImpl", result.resultCode + "");
                            }
                        });
                        
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        // Server errors of type ErrorResult show their own message. Every other
                        // throwable shows the generic error text.
                        if (throwable instanceof ErrorResult) {
                            ErrorResult errorResult = (ErrorResult) throwable;
                            showMsg(errorResult.getMsg());
                        } else {
                            showErrorMsg();
                        }
                        dismiss();
                    }
                }));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBackPressed, which only dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    public static void show(Activity activity, String iconType, NobleUpLimitPackageVo nobleUpLimitPackageVo, String type) {
        // Nothing is shown for a null or empty icon type or a null package, so initViewData always
        // gets a package through this path.
        if (iconType == null || StringUtils.isEmpty(iconType)){
            return;
        }
        if (nobleUpLimitPackageVo == null) {
            return;
        }
        JobUpLimitDialog dialog = new JobUpLimitDialog(activity, R.style.dialog_goku, iconType, nobleUpLimitPackageVo, type);
        dialog.setCanceledOnTouchOutside(false);
        // "near" 类型进入弹窗队列，其余直接显示
        if ("near".equals(type)) {
            // Queued "near" dialogs wait for the roll manager. Every other type bypasses the queue
            // and shows immediately.
            RollManager.enqueueApply(activity, dialog.getRollHolder());
        } else {
            dialog.show();
        }
    }

}
