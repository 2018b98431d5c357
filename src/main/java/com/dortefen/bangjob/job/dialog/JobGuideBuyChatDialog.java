/*
 * Shows a purchase prompt dialog built entirely from a JobInviteBeforeCheckVo: each section
 * (countdown tip, title, detail, card, buy button, agreement clause) is filled from its part of
 * the data or hidden when that part is incomplete. onCreate binds the views first and then fills
 * them, and a CountDownTimer rewrites the tip every second until it is cancelled in dismiss.
 * mCityId, mPackageId and mType hold the purchase parameters; the city picker callbacks overwrite
 * mCityId and the VO's useCityId together. A buy tap needs a city and a ticked agreement, then
 * calls goBuy, which runs the purchase task, hands the returned order to the payment manager and
 * closes the dialog once payment reports a result.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.common.task.listener.Pay58SDKManagerTaskCallBack;
import com.dortefen.bangjob.job.interfaces.ICityChooseListener;
import com.dortefen.bangjob.job.model.vo.JobGuideBuyChatPayVo;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.bangjob.job.task.JobGuideBuyChatTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.utils.TimeUtil;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobGuideBuyChatDialog extends RxDialog implements View.OnClickListener {

    /**
     * Stays null unless the countdown data has both a title and a time; dismiss cancels it.
     */
    private CountDownTimer countDownTimer;
    private Activity activity;
    private JobInviteBeforeCheckVo jobInviteBeforeCheckVo;

    private IMTextView tipsTv;
    private IMTextView titleTv;
    private IMTextView subTitleTv;

    private IMTextView contentTitleTv;
    private IMTextView contentSubTitleTv;
    private IMTextView contentPriceTv;

    private LinearLayout cityContainer;
    private IMTextView cityTv;

    private LinearLayout buyButton;
    private IMTextView buyTitleTv;
    private IMTextView buySubTitleTv;

    private CheckBox clauseCheckbox;
    private IMTextView clauseTitleTv;

    private IMImageView closeIcon;

    /**
     * Starts as the VO's useCityId and is replaced by each city picker selection; while empty, the
     * buy button opens the picker instead of buying.
     */
    private String mCityId;
    /**
     * Both mPackageId and mType keep their default 0 unless buyBtn has a title and a detail, and
     * are passed to goBuy either way.
     */
    private int mPackageId;
    private int mType;

    public JobGuideBuyChatDialog(Activity activity, int theme, JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
        super(activity, theme);
        this.activity = activity;
        this.jobInviteBeforeCheckVo = jobInviteBeforeCheckVo;

        // Logged when the dialog is built, before onCreate runs.
        ZCMTrace.trace(pageInfo(), "zcm_clk_fucheng_chufa");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_buy_chat_alert);

        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        tipsTv = (IMTextView) findViewById(R.id.job_guide_chat_tips_text);
        titleTv = (IMTextView) findViewById(R.id.job_guide_chat_title);
        subTitleTv = (IMTextView) findViewById(R.id.job_guide_chat_sub_title);

        contentTitleTv = (IMTextView) findViewById(R.id.job_guide_chat_content_title_tv);
        contentSubTitleTv = (IMTextView) findViewById(R.id.job_guide_chat_content_subtitle_tv);
        contentPriceTv = (IMTextView) findViewById(R.id.job_guide_chat_content_price_tv);

        cityContainer = (LinearLayout) findViewById(R.id.job_guide_chat_city_container);
        cityTv = (IMTextView) findViewById(R.id.job_guide_chat_city);

        buyButton = (LinearLayout) findViewById(R.id.job_guide_buy_button);
        buyTitleTv = (IMTextView) findViewById(R.id.job_guide_buy_title);
        buySubTitleTv = (IMTextView) findViewById(R.id.job_guide_buy_subtitle);

        clauseCheckbox = (CheckBox) findViewById(R.id.job_guide_buy_check_box);
        clauseTitleTv = (IMTextView) findViewById(R.id.job_guide_buy_clause_text);

        closeIcon = (IMImageView) findViewById(R.id.job_guide_close);

        // Only these three views get this listener, so onClick only ever sees the buy button, the
        // city row or the close icon.
        cityContainer.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here stops the ticks from rewriting the tip text after the dialog is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initData() {
        // With no data the layout keeps its XML defaults and no timer is started.
        if (jobInviteBeforeCheckVo == null) {
            return;
        }

        if (jobInviteBeforeCheckVo.countdown == null
                || StringUtils.isEmpty(jobInviteBeforeCheckVo.countdown.title)
                || StringUtils.isEmpty(jobInviteBeforeCheckVo.countdown.time)) {
            tipsTv.setVisibility(View.GONE);
        } else {
            tipsTv.setVisibility(View.VISIBLE);
            // countdown.time is parsed as an absolute deadline in epoch milliseconds, so l is the
            // time still left; a deadline 90,000 ms from now gives a 90 s timer.
            long l = Long.parseLong(jobInviteBeforeCheckVo.countdown.time) - System.currentTimeMillis();
            String videoTime = TimeUtil.getVideoTime(l);
            tipsTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.countdown.title + " " + videoTime));

            // Ticks every 1000 ms, and each tick gets the remaining milliseconds, which are
            // formatted the same way as the first text.
            countDownTimer = new CountDownTimer(l, 1000) {
                @Override
                public void onTick(long l) {
                    String videoTime = TimeUtil.getVideoTime(l);
                    tipsTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.countdown.title + " " + videoTime));
                }

                @Override
                public void onFinish() {
                    // At the end only the title is shown, without a time part.
                    tipsTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.countdown.title));
                    cancel();
                }
            };
            countDownTimer.start();
        }

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.title));
        }

        if (StringUtils.isEmpty(jobInviteBeforeCheckVo.detail)) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.detail));
        }

        // The three card views are shown or hidden together: one empty field hides all three.
        if (jobInviteBeforeCheckVo.cardInfo == null
                || StringUtils.isEmpty(jobInviteBeforeCheckVo.cardInfo.title)
                || StringUtils.isEmpty(jobInviteBeforeCheckVo.cardInfo.detail)
                || StringUtils.isEmpty(jobInviteBeforeCheckVo.cardInfo.price)) {
            contentTitleTv.setVisibility(View.GONE);
            contentSubTitleTv.setVisibility(View.GONE);
            contentPriceTv.setVisibility(View.GONE);
        } else {
            contentTitleTv.setVisibility(View.VISIBLE);
            contentSubTitleTv.setVisibility(View.VISIBLE);
            contentPriceTv.setVisibility(View.VISIBLE);
            contentTitleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.cardInfo.title));
            contentSubTitleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.cardInfo.detail));
            contentPriceTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.cardInfo.price));
        }

        // useCity is set only when present, but unlike the other fields the city row is always
        // shown.
        if (!StringUtils.isEmpty(jobInviteBeforeCheckVo.useCity)) {
            cityTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.useCity));
        }
        // Copied even when empty; the trace fires only when the server supplied a default city.
        mCityId = jobInviteBeforeCheckVo.useCityId;
        if(!TextUtils.isEmpty(mCityId)){
            ZCMTrace.trace(pageInfo(), "zcm_clk_fucheng_morenchengshi");
        }

        // packageId and type are read only in the complete case, so a partial button leaves them
        // at 0.
        if (jobInviteBeforeCheckVo.buyBtn == null
                || StringUtils.isEmpty(jobInviteBeforeCheckVo.buyBtn.title)
                || StringUtils.isEmpty(jobInviteBeforeCheckVo.buyBtn.detail)) {
            buyTitleTv.setVisibility(View.GONE);
            buySubTitleTv.setVisibility(View.GONE);
        } else {
            buyTitleTv.setVisibility(View.VISIBLE);
            buySubTitleTv.setVisibility(View.VISIBLE);
            buyTitleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.buyBtn.title));
            buySubTitleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.buyBtn.detail));
            mPackageId = jobInviteBeforeCheckVo.buyBtn.packageId;
            mType = jobInviteBeforeCheckVo.buyBtn.type;
        }

        if (jobInviteBeforeCheckVo.clauseInfo == null
                || StringUtils.isEmpty(jobInviteBeforeCheckVo.clauseInfo.title)
                || StringUtils.isEmpty(jobInviteBeforeCheckVo.clauseInfo.name)) {
            clauseCheckbox.setVisibility(View.GONE);
            clauseTitleTv.setVisibility(View.GONE);
        } else {
            clauseCheckbox.setVisibility(View.VISIBLE);
            clauseTitleTv.setVisibility(View.VISIBLE);

            // The whole clause title is shown, and only the part matching clauseInfo.name becomes
            // a link.
            SpannableStringBuilder mSpannable = new SpannableStringBuilder(jobInviteBeforeCheckVo.clauseInfo.title);
            Pattern pattern = Pattern.compile(jobInviteBeforeCheckVo.clauseInfo.name);
            Matcher m = pattern.matcher(mSpannable);
            if (m.find()) {
                setClickableSpan(mSpannable, m);
            }

            clauseTitleTv.setText(mSpannable);
            // Without LinkMovementMethod the TextView would not dispatch taps to the
            // ClickableSpan.
            clauseTitleTv.setMovementMethod(LinkMovementMethod.getInstance());
            // The initial tick comes from the server's selected flag.
            clauseCheckbox.setChecked(jobInviteBeforeCheckVo.clauseInfo.selected);
        }
    }

    /**
     * Wraps the matcher's current match range in a span that opens the agreement page when tapped.
     */
    private void setClickableSpan(SpannableStringBuilder mSpannable, Matcher m) {
        int start = m.start();
        int end = m.end();
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WmdaAgent.onViewClick(widget);
                startWebView();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super.updateDrawState is not called, so the default link colour and underline
                // are not applied; the text is drawn in this colour with any shadow removed.
                ds.setColor(Color.parseColor("#ff704f"));
                ds.clearShadowLayer();
            }
        };
        // EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range join the span, while text
        // inserted at its start does not.
        mSpannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int i = v.getId();
        // Buy flow order: with no city the picker opens and nothing is bought, so the user must
        // tap again after choosing; with a city the agreement tick is checked and only then goBuy
        // runs.
        if (i == R.id.job_guide_buy_button) {
            ZCMTrace.trace(pageInfo(), "zcm_clk_fucheng_chufagoumai");
            if(StringUtils.isEmpty(mCityId)){
                ZCMTrace.trace(pageInfo(), "zcm_clk_fucheng_wuchengshi");
                // The callback updates both the field and the VO, so reopening the picker presets
                // the chosen id and the buy path sees it.
                JobGuideBuyChatCityChooseDialog.show(activity, jobInviteBeforeCheckVo.useCity, jobInviteBeforeCheckVo.useCityId, jobInviteBeforeCheckVo.cityList, new ICityChooseListener() {
                    @Override
                    public void onSelected(String name, String code) {
                        cityTv.setText(name);
                        mCityId = code;
                        jobInviteBeforeCheckVo.useCityId = code;
                    }
                });
            }else{
                if(clauseCheckbox.isChecked()){
                    // The city id is kept as a string but the purchase task takes an int, so it is
                    // parsed here.
                    goBuy(mType, mPackageId, Integer.parseInt(mCityId));
                }else{
                    IMCustomToast.makeText(activity, "请勾选服务协议", IMCustomToast.TYPE_ALERT).show();
                    ZCMTrace.trace(pageInfo(), "zcm_clk_fucheng_mianze");
                }
            }
        } else if (i == R.id.job_guide_chat_city_container) {
            // Same picker and callback as the no-city branch of the buy button, but reachable at
            // any time to change the city.
            JobGuideBuyChatCityChooseDialog.show(activity, jobInviteBeforeCheckVo.useCity, jobInviteBeforeCheckVo.useCityId, jobInviteBeforeCheckVo.cityList, new ICityChooseListener() {
                @Override
                public void onSelected(String name, String code) {
                    cityTv.setText(name);
                    mCityId = code;
                    jobInviteBeforeCheckVo.useCityId = code;
                }
            });
        } else if (i == R.id.job_guide_close) {
            dismiss();
            ZCMTrace.trace(pageInfo(), "zcm_clk_fucheng_guanbi");
        } else {
            // Any other id just closes the dialog.
            dismiss();
        }
    }

    /**
     * Runs the purchase task, which is tied to this dialog's subscriptions. A task error shows the
     * generic error message. A reply with no order or no orderResult does nothing, and the dialog
     * stays open.
     */
    private void goBuy(int type, int packageId, int cityId) {
        addSubscription(new JobGuideBuyChatTask(type, packageId, cityId).exeForObservable()
                .subscribe(new SimpleSubscriber<JobGuideBuyChatPayVo>() {
                    @Override
                    public void onError(Throwable e) {
                        showErrorMsg();
                    }

                    @Override
                    public void onNext(JobGuideBuyChatPayVo jobGuideBuyChatPayVo) {
                        if(jobGuideBuyChatPayVo != null && jobGuideBuyChatPayVo.order != null && jobGuideBuyChatPayVo.orderResult != null){
                            ZCMTrace.trace(pageInfo(), "zcm_clk_fucheng_chufagoumai_zhifu");
                            Pay58SDKManager instance = Pay58SDKManager.getInstance();
                            instance.pay58(activity, jobGuideBuyChatPayVo.order, new Pay58SDKManagerTaskCallBack() {
                                @Override
                                public void resuleCallBack(Pay58SDKResult pay58SDKResult) {
                                    // A resultCode of 0 counts as paid and shows the success
                                    // dialog with orderResult; any other code shows a payment
                                    // failure toast.
                                    if (pay58SDKResult.resultCode == 0) {
                                        JobBuySuccessDialog.show(activity, jobGuideBuyChatPayVo.orderResult);
                                        ZCMTrace.trace(pageInfo(), "zcm_clk_fucheng_chufagoumai_chenggong");
                                    }else{
                                        IMCustomToast.makeText(activity, "支付失败", IMCustomToast.TYPE_ALERT).show();
                                    }
                                    // Runs after either outcome, so the dialog closes, and its
                                    // timer stops, once payment reports back.
                                    dismiss();
                                }
                            });
                        }
                    }
                }));
    }

    private void startWebView() {
        // Does nothing unless clauseInfo carries a non-empty url.
        if (jobInviteBeforeCheckVo != null && jobInviteBeforeCheckVo.clauseInfo != null && !StringUtils.isEmpty(jobInviteBeforeCheckVo.clauseInfo.url)) {
            CommonWebViewActivity.startActivity(activity, "产品协议", jobInviteBeforeCheckVo.clauseInfo.url);
        }
    }

    public static void show(Activity activity, JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
        // The dialog is created only for a non-null VO with a title, and it is not cancelable, so
        // the close icon is the normal way out.
        if (jobInviteBeforeCheckVo != null && !TextUtils.isEmpty(jobInviteBeforeCheckVo.title)) {
            JobGuideBuyChatDialog jobGuideBuyChatDialog = new JobGuideBuyChatDialog(activity, R.style.dialog_goku,
                    jobInviteBeforeCheckVo);
            jobGuideBuyChatDialog.setCancelable(false);
            jobGuideBuyChatDialog.show();
        }
    }
}
