/*
 * Shows a coin purchase dialog with two offers, a recommended package and a sales-ranking package,
 * filled from the SaleUIVO passed to the constructor. onCreate inflates the layout, then initView
 * looks up and configures the views, and initViewData copies the VO into them, so vo must be set
 * before the dialog is first shown. Clicks on the two buy buttons go to the two abstract purchase
 * callbacks. The close button and the back key both dismiss the dialog and then call onDismiss, so
 * all purchase and cancel handling is left to the subclass. A Handler message starts the ranking
 * ticker once the views are filled.
 */
package com.dortefen.bangjob.job.component;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.VerticalSwitcherTextView;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxDialog;

import java.util.ArrayList;

/**
 *招经纪人求职带币购买界面
 */

public abstract class CoinSaleUIDialog extends RxDialog implements View.OnClickListener{
    //top view
    private SimpleDraweeView headBackView;//头部背景
    private IMTextView coinTitleTV;//金币角标
    private IMTextView coinMsgTV;//金币描述
    private IMTextView gzMsgTV;//优秀描述
    private TextView coindescTV;//金币个数
    private TextView overDueView; //过期时间
    private TextView buttondescTV;//底部购买
    private TextView pricedescTV;//当前金币描述，面额
    private IMImageView closeTV;//关闭按钮
    private TextView tipTV;//title ICON后面的TIP
    private IMImageView headIcon;//头像
    private TextView currentPriceTV;//当前礼包价值
    private TextView salePriceDescTv;//销量排行，您价格
    private VerticalSwitcherTextView verticalSwitcherTextView;//垂直切换
    private TextView saleCoinDescTv;//销量排行，金币个数
    private TextView saleButtonDescTv;//销量排行，立即购买
    private TextView saleTipTv;//销量排行，优惠题
    private TextView saleOverDueView; //过期时间

    /**
     * Read only in initViewData, so a null vo fails with a NullPointerException when onCreate
     * runs.
     */
    protected SaleUIVO vo;
    protected boolean isDismiss = false;

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the dialog. The message queued in initViewData is handled after the current onCreate
     * pass returns, not inside it. Any what other than 1 is ignored.
     */
    Handler rankListEnterHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                verticalSwitcherTextView.startAutoScroll();
            }
        };
    };

    public CoinSaleUIDialog(Activity context,int theme, SaleUIVO vo) {
        super(context,theme);
        this.vo = vo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_coin_sale);
        initView();
        initViewData();
    }

    private void initView(){
        headBackView = (SimpleDraweeView) findViewById(R.id.top_headbackground);
        coinTitleTV = (IMTextView) findViewById(R.id.sale_coin_title_tv);
        coinMsgTV = (IMTextView) findViewById(R.id.sale_coin_msg_tv);
        gzMsgTV = (IMTextView) findViewById(R.id.sale_coin_gz_msg_tv);
        coindescTV = (TextView) findViewById(R.id.recommend_coin_count_tv);
        overDueView = (TextView) findViewById(R.id.recommend_coin_time_tv);
        buttondescTV = (TextView) findViewById(R.id.recommend_buy_coin_tv);
        pricedescTV = (TextView) findViewById(R.id.recommend_current_price_tv);
        headIcon= (IMImageView) findViewById(R.id.top_head_icon);

        closeTV = (IMImageView) findViewById(R.id.close);
        tipTV = (TextView) findViewById(R.id.recommend_text);

        // Looks up the same view id as pricedescTV, so both fields point at one TextView. The
        // currentPrice text written later in initViewData replaces the pricedesc text, and an
        // empty currentPrice clears it.
        currentPriceTV = (TextView)findViewById(R.id.recommend_current_price_tv);

        salePriceDescTv = (TextView) findViewById(R.id.sale_current_price_tv);

        verticalSwitcherTextView = (VerticalSwitcherTextView) findViewById(R.id.sale_ranking_list_enter_tv);
        // The colour comes from resources, and the first value is 4dp converted to pixels for the
        // current screen density.
        verticalSwitcherTextView.setText(DensityUtil.dip2px(getContext(),4), 0, getContext().getResources().getColor(R.color.color_ff704f), 1, Gravity.CENTER);
        verticalSwitcherTextView.setTextStillTime(3000);
        verticalSwitcherTextView.setAnimTime(300);

        saleCoinDescTv = (TextView) findViewById(R.id.sale_coin_count_tv);

        saleButtonDescTv = (TextView) findViewById(R.id.sale_buy_coin_tv);

        saleTipTv = (TextView) findViewById(R.id.sale_text);
        saleOverDueView = (TextView) findViewById(R.id.sale_coin_time_tv);
    }

    private void initViewData(){
        saleButtonDescTv.setOnClickListener(this);
        buttondescTV.setOnClickListener(this);
        closeTV.setOnClickListener(this);

        // An empty string decides visibility. The title, message and highlight rows become GONE so
        // the layout closes up, while the coin count, price and button rows below use INVISIBLE so
        // their space is kept.
        if (!TextUtils.isEmpty(vo.cointitle)) {
            coinTitleTV.setText(vo.cointitle);
        }else {
            coinTitleTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(vo.coinmsg)) {
            coinMsgTV.setText(vo.coinmsg);
        }else {
            coinMsgTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(vo.gzmsg)) {
            gzMsgTV.setText(vo.gzmsg);
        }else {
            gzMsgTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(vo.coindesc)) {
            coindescTV.setText(vo.coindesc);
        } else {
            coindescTV.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(vo.pricedesc)) {
            pricedescTV.setText(vo.pricedesc);
        } else {
            pricedescTV.setVisibility(View.INVISIBLE);
        }

        // Only the sign is checked: 0 or any negative value shows the recommended-package label,
        // and any positive value, for example 1, shows the limited-time label.
        if (vo.expire <= 0) {
            tipTV.setText("推荐套餐");
        } else {
            tipTV.setText("限时特惠");
        }

        if (!TextUtils.isEmpty(vo.buttondesc)) {
            buttondescTV.setText(vo.buttondesc);
        } else {
            buttondescTV.setVisibility(View.INVISIBLE);
        }

        // The flag is inverted: 0, the default, shows the avatar, and every other value hides it.
        if (vo.isShowHeadIcon == 0) {
            headIcon.setVisibility(View.VISIBLE);
        } else {
            headIcon.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(vo.headbackground)){
            headBackView.setVisibility(View.GONE);
        }else {
            headBackView.setVisibility(View.VISIBLE);
            // The string is parsed as a URI and handed to the drawee view to load.
            headBackView.setImageURI(Uri.parse(vo.headbackground));
        }

        if (TextUtils.isEmpty(vo.overdueTime)) {
            overDueView.setText("");
        } else {
            overDueView.setText(vo.overdueTime);
        }

        if(TextUtils.isEmpty(vo.currentPrice)){
            currentPriceTV.setText("");
        }else {
            currentPriceTV.setText(vo.currentPrice);
        }

        //sale
        salePriceDescTv.setText(vo.salePriceDesc);

        // The list is given to the switcher before the start message is queued, so scrolling
        // starts with the list already in place.
        verticalSwitcherTextView.setTextList(vo.saleShowList);
        Message message = rankListEnterHandler.obtainMessage();
        message.what = 1;
        rankListEnterHandler.sendMessage(message);

        saleCoinDescTv.setText(vo.saleCoinDesc);

        saleButtonDescTv.setText(vo.saleButtonDesc);

        saleTipTv.setText(vo.saleTip);

        saleOverDueView.setText(vo.saleOverdueTime);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Listeners are registered only on the close button and the two buy
        // buttons in initViewData.
        int id = v.getId();
        if (id == R.id.close) {
            // dismiss runs before onDismiss, so the callback runs while the dialog is already
            // closing.
            this.dismiss();
            onDismiss();
        } else if (id == R.id.recommend_buy_coin_tv) {
            onRecommendGobuy();
        } else if (id == R.id.sale_buy_coin_tv) {
            onSaleGobuy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to onBackPressed. Returning true keeps the
        // default back handling from running. Every other key falls through to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // This is the same path as the close button, so back and close behave alike for the
        // subclass.
        this.dismiss();
        onDismiss();
    }

    public abstract void onDismiss(); //取消

    public abstract void onRecommendGobuy();//立即购买

    public abstract void onSaleGobuy();//立即购买

    /**
     * Holds public fields filled by the caller. The recommended-offer strings may be null or
     * empty, and initViewData treats them as absent.
     */
    public static class SaleUIVO{
        public String giftType;
        public String cointitle;
        public String coinmsg;
        public String gzmsg;
        public String coindesc;
        public String pricedesc;
        public String buttondesc;
        public String headbackground; //explain:头部背景图
        public int isShowHeadIcon = 0;//是否显示头像 //0:显示,其他:不显示
        /**
         * The field is a long, and initViewData tests only whether it is above zero.
         */
        public long expire = 0;//是否是限时特惠 //"0":否,"1":是
        public long catCoinOrderId = 0l;
        public long saleCoinOrderId = 0l;
        public int packagetype;
        public String currentPrice; // 当前礼包金额
        public String overdueTime;//过期时间
        public String salePriceDesc;//您的价格（单位：元）
        /**
         * Starts as an empty list, so the switcher gets a non-null list unless the caller replaces
         * it.
         */
        public ArrayList<String> saleShowList = new ArrayList<>();//循环播放信息
        public String saleCoinDesc;//金币个数文字
        public String saleButtonDesc;//立即购买文字
        public String saleTip;//右下角提示信息
        public String saleOverdueTime;//过期时间
    }
}
