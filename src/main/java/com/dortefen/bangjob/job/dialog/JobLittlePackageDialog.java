/*
 * Shows an upsell dialog for a small noble package and drives its purchase. The constructor stores
 * the header icon type, the package data and a trace type, and onCreate then finds views, wires
 * clicks, fills text and applies a bundled font, in that order, because the later steps read the
 * fields the first one sets. Tapping the buy button dismisses the dialog and runs an auth-guide
 * check. When that check reports no auth step, the code requests an order from the server and
 * hands it to the payment SDK. On result code 0 it fetches noble info to choose between a
 * first-buy success dialog and the noble detail page. The static show() is the entry point: it
 * drops the call when the icon type or data is missing, and for type "near" it queues the dialog
 * through RollManager instead of showing it at once.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.noble.task.GetNobleInfoTask;
import com.dortefen.bangjob.common.noble.vo.NobleInfo;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.common.task.listener.Pay58SDKManagerTaskCallBack;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.noble.NobleFirstBuySuccessDialog;
import com.dortefen.bangjob.job.noble.task.GetBuySmallPackageTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NobleLittleItemVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NobleLittlePackageVo;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobLittlePackageDialog extends RollRxDialog implements View.OnClickListener{

    /**
     * Kept as an Activity rather than a Context because the buy flow tests it against RxActivity
     * and BaseActivity, and the router and payment calls take it.
     */
    private Activity activity;
    private IMImageView tipIcon;
    private IMImageView closeIcon;
    private IMTextView titleTv;
    private IMTextView descTv;
    /**
     * 头部图标类型: "0" 或 "1"
     */
    private String iconType;
    private ImageView descTipIcon;
    private TextView descPriceTv;
    private TextView descOriginPriceTv;
    /**
     * Source of every text and price shown; show() never builds the dialog with null here, yet
     * initViewData still checks for null.
     */
    private NobleLittlePackageVo nobleLittlePackageVo;
    private TextView nobleResumePriceTv;
    private TextView nobleResumePriceTitleTv;
    private TextView nobleResumePriceDescTv;
    private TextView nobleCoinPriceTv;
    private TextView nobleCoinPriceTitleTv;
    private TextView nobleCoinPriceDescTv;
    private TextView nobleRefreshPriceTv;
    private TextView nobleRefreshPriceTitleTv;
    private TextView nobleRefreshPriceDescTv;
    private TextView btnTv;
    private TextView bottomTv;
    /**
     * Passed as the extra value of every trace event in this dialog, and in show() it picks queued
     * or immediate display.
     */
    private String type = "";

    public JobLittlePackageDialog(Activity context, int theme, String iconType,  NobleLittlePackageVo nobleLittlePackageVo,String type) {
        super(context, theme);
        this.activity = context;
        this.iconType = iconType;
        this.nobleLittlePackageVo = nobleLittlePackageVo;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_job_little_package);

        // The show event is traced on creation, so it counts even when every optional view later
        // ends up hidden.
        ZCMTrace.trace(this.pageInfo(), "bjob_nobi_littlecombo_guide_show", type);

        // initView must run first: the three following steps dereference the view fields it
        // assigns.
        initView();
        initListener();
        initViewData();
        initViewFont();
    }

    private void initView() {
        tipIcon = (IMImageView) findViewById(R.id.top_head_icon);
        closeIcon = (IMImageView) findViewById(R.id.close);
        titleTv = (IMTextView) findViewById(R.id.little_package_title_tv);
        descTv = (IMTextView) findViewById(R.id.little_package_desc_tv);
        descTipIcon = (ImageView) findViewById(R.id.little_package_tip_icon);
        descPriceTv = (TextView) findViewById(R.id.little_package_desc_title_tv);
        descOriginPriceTv = (TextView) findViewById(R.id.little_package_current_price_tv);
        nobleResumePriceTv = (TextView) findViewById(R.id.resume_price_tv);
        nobleResumePriceTitleTv = (TextView) findViewById(R.id.resume_price_title_tv);
        nobleResumePriceDescTv = (TextView) findViewById(R.id.resume_price_desc_tv);
        nobleCoinPriceTv = (TextView) findViewById(R.id.coin_price_tv);
        nobleCoinPriceTitleTv = (TextView) findViewById(R.id.coin_price_title_tv);
        nobleCoinPriceDescTv = (TextView) findViewById(R.id.coin_price_desc_tv);
        nobleRefreshPriceTv = (TextView) findViewById(R.id.refresh_price_tv);
        nobleRefreshPriceTitleTv = (TextView) findViewById(R.id.refresh_price_title_tv);
        nobleRefreshPriceDescTv = (TextView) findViewById(R.id.refresh_price_desc_tv);
        btnTv = (TextView) findViewById(R.id.little_package_btn);
        bottomTv = (TextView) findViewById(R.id.little_package_bottom_tv);
    }


    private void initListener() {
        closeIcon.setOnClickListener(this);
        descTipIcon.setOnClickListener(this);
        btnTv.setOnClickListener(this);
        bottomTv.setOnClickListener(this);
    }

    private void initViewData() {

        // The icon is chosen before the null check on the data, so the header gets its image even
        // without package data; a type other than "0" or "1" keeps the layout's image.
        if("0".equals(iconType)) {
            tipIcon.setImageResource(R.drawable.job_overflow_icon);
        }else if("1".equals(iconType)){
            tipIcon.setImageResource(R.drawable.job_up_limit_icon);
        }

        // Returning here leaves every text view as the layout defines it.
        if(nobleLittlePackageVo == null) return;

        // Each optional field sets visibility both ways, hiding its view when the string is empty
        // and showing it otherwise.
        if (StringUtils.isEmpty(nobleLittlePackageVo.getTitle())) {
            titleTv.setVisibility(View.GONE);
        }else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(nobleLittlePackageVo.getTitle());
        }
        if (StringUtils.isEmpty(nobleLittlePackageVo.getDesc())) {
            descTv.setVisibility(View.GONE);
        }else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(nobleLittlePackageVo.getDesc());
        }
        if (StringUtils.isEmpty(nobleLittlePackageVo.getPriceText())) {
            descPriceTv.setVisibility(View.GONE);
        }else {
            descPriceTv.setVisibility(View.VISIBLE);
            descPriceTv.setText(nobleLittlePackageVo.getPriceText());
        }
        if (StringUtils.isEmpty(nobleLittlePackageVo.getOriginPrice())) {
            descOriginPriceTv.setVisibility(View.GONE);
        }else {
            descOriginPriceTv.setVisibility(View.VISIBLE);
            descOriginPriceTv.setText(nobleLittlePackageVo.getOriginPrice());
            // setFlags replaces all paint flags with strike-through alone, which clears
            // anti-aliasing, so it is switched back on in the next step.
            descOriginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            descOriginPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        }
        // With no button text the buy button is gone, so the purchase path cannot be reached from
        // this dialog.
        if (StringUtils.isEmpty(nobleLittlePackageVo.getBtnDesc())) {
            btnTv.setVisibility(View.GONE);
        }else {
            btnTv.setVisibility(View.VISIBLE);
            btnTv.setText(nobleLittlePackageVo.getBtnDesc());
        }
        if (StringUtils.isEmpty(nobleLittlePackageVo.getBottomDesc())) {
            bottomTv.setVisibility(View.GONE);
        }else {
            bottomTv.setVisibility(View.VISIBLE);
            bottomTv.setText(nobleLittlePackageVo.getBottomDesc());
        }

        // A null or empty list leaves the three price rows with their layout text.
        if(nobleLittlePackageVo.getList() == null || nobleLittlePackageVo.getList().isEmpty()) return;

        setNobleListView(nobleLittlePackageVo.getList());

    }

    /**
     * Maps items by position: index 0 fills the resume row, 1 the coin row and 2 the refresh row,
     * and items past index 2 are ignored. Empty fields keep the existing text instead of blanking
     * it. For example, a two-item list fills the resume and coin rows, and the refresh row keeps
     * its layout text.
     */
    private void setNobleListView(List<NobleLittleItemVo> data) {

        for(int i=0; i<data.size(); i++) {
            NobleLittleItemVo vo = data.get(i);

            if(i == 0) {
                if (!StringUtils.isEmpty(vo.getMoney())) {
                    nobleResumePriceTv.setText(vo.getMoney());
                }
                if (!StringUtils.isEmpty(vo.getValue())) {
                    nobleResumePriceTitleTv.setText(vo.getValue());
                }
                if (!StringUtils.isEmpty(vo.getDesc())) {
                    nobleResumePriceDescTv.setText(vo.getDesc());
                }
            } else if(1 == i) {      //免费币
                if (!StringUtils.isEmpty(vo.getMoney())) {
                    nobleCoinPriceTv.setText(vo.getMoney());
                }
                if (!StringUtils.isEmpty(vo.getValue())) {
                    nobleCoinPriceTitleTv.setText(vo.getValue());
                }
                if (!StringUtils.isEmpty(vo.getDesc())) {
                    nobleCoinPriceDescTv.setText(vo.getDesc());
                }
            } else if(2 == i) {     //天刷新
                if (!StringUtils.isEmpty(vo.getMoney())) {
                    nobleRefreshPriceTv.setText(vo.getMoney());
                }
                if (!StringUtils.isEmpty(vo.getValue())) {
                    nobleRefreshPriceTitleTv.setText(vo.getValue());
                }
                if (!StringUtils.isEmpty(vo.getDesc())) {
                    nobleRefreshPriceDescTv.setText(vo.getDesc());
                }
            }
        }
    }

    /**
     * Loads DIN-Bold from the app assets on each creation and applies it only to the price and
     * title views of the three rows; the description views keep their font, and a null activity
     * skips this step.
     */
    private void initViewFont() {
        if(activity == null) return;
        Typeface mTypeface = Typeface.createFromAsset(activity.getAssets(), "font/DIN-Bold.otf");

        nobleResumePriceTv.setTypeface(mTypeface);
        nobleResumePriceTitleTv.setTypeface(mTypeface);
        nobleCoinPriceTv.setTypeface(mTypeface);
        nobleCoinPriceTitleTv.setTypeface(mTypeface);
        nobleRefreshPriceTv.setTypeface(mTypeface);
        nobleRefreshPriceTitleTv.setTypeface(mTypeface);
    }

    /**
     * The back key is consumed here and routed to onBackPressed, which only dismisses; other keys
     * go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * Every branch dismisses first; the later navigation and purchase calls use the activity,
     * which outlives the dialog.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.little_package_tip_icon:
                dismiss();
                // The tip icon opens the first-buy page and sends no trace event.
                DynamicUpdateRouter.startJobFirstBuyActivity(activity);
                break;
            case R.id.little_package_btn:   //购买
                dismiss();

                ZCMTrace.trace(this.pageInfo(), "bjob_nobi_littlecombo_guide_click", type);

                // An empty promotion id means the buy tap only closes the dialog and records the
                // click.
                if(!StringUtils.isEmpty(nobleLittlePackageVo.getPromotionId()))
                    isNobleGuideAuth(nobleLittlePackageVo.getPromotionId());

                break;
            case R.id.little_package_bottom_tv: //查看更多权益
                dismiss();

                ZCMTrace.trace(this.pageInfo(), "bjob_nobi_littlecombo_moreprivilege_click", type);
                DynamicUpdateRouter.startJobSelectSpreadActivity(activity);
                break;
        }

    }

    /**
     * Continues only when the host is an RxActivity and asks JobAuthGuide with the fixed argument
     * 20. Its showError is empty, so a failed check ends the flow silently. An order is requested
     * only when the listener reports isAboutAuth as false.
     */
    private void isNobleGuideAuth(String promotionId) {

        if (activity == null) return;

        if (activity instanceof RxActivity) {
            JobAuthGuide.getIsAuthGuideDialog((RxActivity) activity, 20, new JobAuthGuideShowListener() {
                @Override
                public void showError() {

                }

                @Override
                public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean isAboutAuth) {
                    if (!isAboutAuth) {
                        getOrderMobileTask(promotionId);
                    }
                }
            });
        }
    }

    /**
     * Marks a BaseActivity host busy, runs GetBuySmallPackageTask on the IO scheduler and delivers
     * the result on the main thread. The subscription is registered on the dialog through
     * addSubscription.
     */
    private void getOrderMobileTask(String promotionId) {

        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).setOnBusy(true);

        addSubscription(new GetBuySmallPackageTask(promotionId).exeForObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Order>() {
                    @Override
                    public void onNext(Order order) {
                        // A null activity was never marked busy, because instanceof is false for
                        // null, so returning here leaves no busy state behind.
                        if(activity == null) return;

                        if(activity instanceof BaseActivity)
                            ((BaseActivity) activity).setOnBusy(false);

                        // Locks the recharge amount before the SDK screen opens, so the order's
                        // amount is the one paid.
                        Pay58SDKManager.getInstance().setRechargeEditable(false);
                        Pay58SDKManager.getInstance().pay58Recharge(activity, order, new Pay58SDKManagerTaskCallBack() {
                            @Override
                            public void resuleCallBack(Pay58SDKResult payResult) {
                                Log.d("Recharge58SDKImpl", payResult.resultCode + "");
                                // Only result code 0 counts as success; any other code is only
                                // logged.
                                if (payResult.resultCode == 0) {
                                    handleBuySuccess();    //查询贵族信息，决定展示首购成功弹窗或跳转贵族详情页
                                }
                            }
                        });

                        super.onNext(order);
                    }

                    // Clears the busy state first. An ErrorResult shows the server's message, and
                    // any other error shows the generic one.
                    @Override
                    public void onError(Throwable e) {
                        if(activity instanceof BaseActivity)
                            ((BaseActivity)activity).setOnBusy(false);

                        if (e instanceof ErrorResult) {
                            ErrorResult errorResult = (ErrorResult) e;
                            showMsg(errorResult.getMsg());
                        } else {
                            showErrorMsg();
                        }
                        dismiss();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Queries noble info after payment. isJump "1" shows the first-buy success dialog, and any
     * other value, including a null info object, opens the noble detail page. The subscription is
     * added to the host RxActivity rather than to this dialog, which was dismissed at the click.
     */
    private void handleBuySuccess() {
        Subscription subscription = new GetNobleInfoTask().exeForObservable().subscribe(new SimpleSubscriber<NobleInfo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(NobleInfo nobleInfo) {
                super.onNext(nobleInfo);
                if (null != nobleInfo && "1".equals(nobleInfo.getIsJump())) {
                    NobleFirstBuySuccessDialog.show(activity);
                } else {
                    DynamicUpdateRouter.startNobleDetailActivity(activity);
                }
            }
        });
        if (activity instanceof RxActivity) {
            ((RxActivity) activity).addSubscription(subscription);
        }
    }

    /**
     * Entry point; a null or empty icon type, or null data, shows nothing.
     */
    public static void show(Activity activity, String iconType, NobleLittlePackageVo vo, String type) {

        if(iconType == null || StringUtils.isEmpty(iconType) || vo == null) return;

        JobLittlePackageDialog jobLittlePackageDialog = new JobLittlePackageDialog(activity, R.style.dialog_goku, iconType, vo, type);
        // Touching outside does not cancel; only the close icon, back, or one of the actions ends
        // the dialog.
        jobLittlePackageDialog.setCanceledOnTouchOutside(false);
        // For "near" the dialog's roll holder goes to RollManager.enqueueApply, which decides when
        // it appears; any other type shows it immediately.
        if("near".equals(type))
            RollManager.enqueueApply(activity, jobLittlePackageDialog.getRollHolder());
        else
            jobLittlePackageDialog.show();

    }


}
