/*
 * Abstract dialog that renders a coin purchase offer from a CoinUIVO: each text fills its view or
 * hides it, the header image loads from a URL, and a positive expire starts a countdown with the
 * "限时特惠" tip. Subclasses supply onGobuy for the buy button and onDismiss, which runs right after
 * dismiss when the close icon or back key closes the dialog. The vo passed to the constructor is
 * read once in onCreate; reportMap and isDismiss are protected state that only subclasses use.
 */
package com.dortefen.bangjob.job.component;

import android.app.Activity;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CountUniteView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.rx.retrofit.RequestParams;

public abstract class CoinDeficiencyUIDialog extends RxDialog implements View.OnClickListener {

    //标题
    private IMTextView coinTitleTV;
    //文案1
    private IMTextView coinMsgTV;
    //文案2
    private IMTextView gzMsgTV;
    //价格描述
    private IMTextView pricedescTV;
    //赠送数量描述
    private IMTextView presentdescTV;
    //金币描述
    private IMTextView coindescTV;
    //操作按钮
    private IMTextView buttondescTV;
    //关闭
    private IMImageView closeTV;
    //头像
    private IMImageView headIcon;
    //头像背景
    private SimpleDraweeView headBackView;
    private CountUniteView mCountDownView;
    private IMTextView tipTV,currentPriceTV;
    private IMTextView overDueView;


    /**
     * Must be non-null before onCreate, since initViewData reads its fields without a check.
     */
    protected CoinUIVO vo;
    /**
     * Set only through setReportMap and left for subclasses to read.
     */
    protected RequestParams reportMap = null;
    protected boolean isDismiss = false;

    public CoinDeficiencyUIDialog(Activity context, int theme, CoinUIVO vo) {
        super(context, theme);
        this.vo = vo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_coin_deficiency);
        initView();
        initViewData();
    }

    private void initView() {
        coinTitleTV = (IMTextView) findViewById(R.id.cointitle);
        coinMsgTV = (IMTextView) findViewById(R.id.coinmsg);
        gzMsgTV = (IMTextView) findViewById(R.id.gzmsg);
        pricedescTV = (IMTextView) findViewById(R.id.pricedesc_tv);
        presentdescTV = (IMTextView) findViewById(R.id.presentdesc_tv);
        coindescTV = (IMTextView) findViewById(R.id.coindesc_tv);
        buttondescTV = (IMTextView) findViewById(R.id.gobuy);
        closeTV = (IMImageView) findViewById(R.id.close);
        headIcon = (IMImageView) findViewById(R.id.top_head_icon);
        headBackView = (SimpleDraweeView) findViewById(R.id.top_headbackground);
        mCountDownView = (CountUniteView) findViewById(R.id.count_down_view);
        tipTV = (IMTextView) findViewById(R.id.tip_text);
        currentPriceTV = (IMTextView) findViewById(R.id.current_price_tv);
        overDueView = (IMTextView) findViewById(R.id.overdue_tv);
    }


    /**
     * The top texts use GONE when empty so the layout collapses, while price, gift, coin and
     * button texts use INVISIBLE so they keep their space.
     */
    private void initViewData() {
        buttondescTV.setOnClickListener(this);
        closeTV.setOnClickListener(this);
        if (!TextUtils.isEmpty(vo.cointitle)) {
            coinTitleTV.setText(vo.cointitle);
        } else {
            coinTitleTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(vo.coinmsg)) {
            coinMsgTV.setText(vo.coinmsg);
        } else {
            coinMsgTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(vo.gzmsg)) {
            gzMsgTV.setText(vo.gzmsg);
        } else {
            gzMsgTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(vo.presentdesc)) {
            presentdescTV.setText(vo.presentdesc);
        } else {
            presentdescTV.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(vo.coindesc)) {
            coindescTV.setText(vo.coindesc);
        } else {
            coindescTV.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(vo.pricedesc)) {
            // setFlags replaces the paint's flags rather than adding to them, leaving
            // strike-through as the only flag set.
            pricedescTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            pricedescTV.setText(vo.pricedesc);
        } else {
            pricedescTV.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(vo.buttondesc)) {
            buttondescTV.setText(vo.buttondesc);
        } else {
            // With no button text the button is invisible, so onGobuy cannot be reached by tapping
            // it.
            buttondescTV.setVisibility(View.INVISIBLE);
        }

        // Value 0 shows the default head icon and any other value hides it.
        if (vo.isShowHeadIcon == 0) {
            headIcon.setVisibility(View.VISIBLE);
        } else {
            headIcon.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(vo.headbackground)) {
            headBackView.setVisibility(View.GONE);
        } else {
            headBackView.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(vo.headbackground);
            headBackView.setImageURI(uri);
        }


        // expire is passed to startCountDown as milliseconds; zero or a negative value hides the
        // countdown and switches the tip to "推荐套餐".
        if (vo.expire <= 0){
            mCountDownView.setVisibility(View.GONE);
            tipTV.setText("推荐套餐");
        }else {
            long millisecond = vo.expire;
            tipTV.setText("限时特惠");
            mCountDownView.setTimeFormat("hh:mm:ss");
            mCountDownView.setFlash(false);
            mCountDownView.startCountDown(millisecond);
        }

        // Unlike the texts above, these two are cleared but stay visible when empty.
        if(TextUtils.isEmpty(vo.overdueTime)){
            overDueView.setText("");
        }else {
            overDueView.setText(vo.overdueTime);
        }

        if(TextUtils.isEmpty(vo.currentPrice)){
            currentPriceTV.setText("");
        }else {
            currentPriceTV.setText(vo.currentPrice);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the buy button and the close icon register this listener.
        switch (v.getId()) {
            case R.id.gobuy:
                onGobuy();
                break;
            case R.id.close:
                // dismiss runs before onDismiss, so the subclass is told after the dialog has
                // started closing.
                dismiss();
                onDismiss();
                break;

        }
    }

    public abstract void onGobuy();

    public abstract void onDismiss();


    public void setReportMap(RequestParams reportmap) {
        reportMap = reportmap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and reported as consumed, so the default key handling never closes
        // the dialog without onDismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does not call super; closes the dialog and notifies the subclass exactly like the close
     * icon.
     */
    @Override
    public void onBackPressed() {
        dismiss();
        onDismiss();
    }

    /**
     * Plain holder the caller fills before creating the dialog; packagetype, giftType and
     * catCoinOrderId are not used in rendering.
     */
    public static class CoinUIVO {
        //标题
        public String cointitle;
        //文案1
        public String coinmsg;
        //文案2
        public String gzmsg;
        //底部的价格描述
        public String pricedesc;
        //是否展示默认图片  0 展示 1 不展示
        public int isShowHeadIcon = 0;
        //赠送描述
        public String presentdesc;
        //金币数量
        public String coindesc;
        //操作按钮
        public String buttondesc;
        //头像背景图
        public String headbackground;
        //购买套餐的ID
        public int packagetype;
        //赠送类型
        public String giftType;
        //限时优惠的失效时间
        public long expire = 0;
        //当前优惠的金额
        public String currentPrice;
        //优惠逾期剩余时间拼接文案
        public String overdueTime;
        //订单ID
        public long catCoinOrderId = 0;

    }

}
