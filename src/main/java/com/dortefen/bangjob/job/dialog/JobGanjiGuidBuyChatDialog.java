/*
 * Shows a bottom-anchored dialog that lists purchasable price SKUs taken from a
 * JobInviteBeforeCheckVo, lets the user pick one and starts the purchase through
 * JobBusinessSuperCardService. The constructor builds the views and binds data at once, so the VO
 * must be non-null before construction; the static show checks that. The SKU list is shared by the
 * VO, this dialog and GanjiChatBuyAdapter: the selection lives both in currentSelect and in each
 * item's isSelect flag, and onItemClick keeps the two in step. Buying needs the protocol checkbox;
 * when it is unchecked, JobGanjiBuyProBottomDialog is shown and its agreeClick callback ticks the
 * box and runs gotoBuy again.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.GanjiChatBuyAdapter;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.bangjob.job.model.vo.PriceSkuListDTO;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobBusinessSuperCardService;
import com.dortefen.client.framework.utils.CollectionUtils;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 权益卡引导购买弹窗
 */
public class JobGanjiGuidBuyChatDialog extends RxDialog implements View.OnClickListener, OnItemClickListener<PriceSkuListDTO>, JobGanjiBuyProBottomDialog.OnAgreeClick {

    /**
     * Holds the Activity passed to the constructor; used for the adapter, the layout manager, the
     * agreement web page and the agreement dialog.
     */
    private Context activity;
    private ImageView imgBtnClose;
    private TextView tvNoPositionTips;
    private TextView tvMore;
    private RecyclerView recyclerView;
    private View viewBottomLine;
    private CheckBox cbProtocol;//阅读并同意
    private TextView tvProtocol;//服务协议
    private TextView tvBottomTitle;
    private TextView tvBuyNow;
    private List<PriceSkuListDTO> mSkuListDTOS = new ArrayList<>();
    private GanjiChatBuyAdapter mGanjiChatBuyAdapter;
    private Long infoId;
    /**
     * Index into mSkuListDTOS of the selected SKU; set to 0 when the list is non-empty and changed
     * only by onItemClick after that index has been read from the list.
     */
    private int currentSelect;
    private JobInviteBeforeCheckVo mJobInviteBeforeCheckVo;


    public JobGanjiGuidBuyChatDialog(@NonNull Activity context, int themeResId, JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
        super(context, themeResId);
        this.activity = context;
        this.mJobInviteBeforeCheckVo = jobInviteBeforeCheckVo;
        // Views are found and data bound here in the constructor, before onCreate, so everything
        // is ready by the time show is called.
        createView();
        Window window = getWindow();
        if (window != null) {
            // Anchors the window to the bottom edge with zero x/y offsets.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = 0;
            window.setAttributes(wl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width fills the screen while height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void createView() {
        setContentView(R.layout.dialog_ganji_guide_bug_chat);
        initView();
        initData();
    }

    private void initView() {
        imgBtnClose = findViewById(R.id.img_btn_close);
        tvNoPositionTips = findViewById(R.id.tv_no_position_tips);
        recyclerView = findViewById(R.id.recycler_view);
        tvMore = findViewById(R.id.tv_more);
        cbProtocol = findViewById(R.id.cb_protocol);
        tvProtocol = findViewById(R.id.tv_protocol);
        viewBottomLine = findViewById(R.id.view_bottom_line);
        tvBottomTitle = findViewById(R.id.tv_bottom_title);
        tvBuyNow = findViewById(R.id.tv_buy_now);

        imgBtnClose.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        // The listener only records a trace of the new checked state; gotoBuy reads the checkbox
        // directly.
        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ZCMTrace.trace(pageInfo(), "buy_super_chat_guide_protocol_checkMark_clicked", String.valueOf(isChecked));
            }
        });
    }

    private void initData() {
        // The no-position tip is shown only when hasShowInfo is false.
        tvNoPositionTips.setVisibility(mJobInviteBeforeCheckVo.hasShowInfo ? View.GONE : View.VISIBLE);
        // LinkMovementMethod is what lets taps reach the ClickableSpan; without it the agreement
        // text would not respond.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // With an empty agreement URL, tvProtocol keeps its layout text and gets no link.
        if (!TextUtils.isEmpty(mJobInviteBeforeCheckVo.serviceAgreement)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我已阅读并同意《权益卡服务协议》");
            Pattern pattern = Pattern.compile("《权益卡服务协议》");
            Matcher matcher = pattern.matcher(spannableStringBuilder);
            // The pattern is a literal part of the builder's own text, so find succeeds and the
            // span covers exactly the bracketed agreement title.
            if (matcher.find()) {
                setPrivacyClickableSpan(spannableStringBuilder, matcher);
            }
            tvProtocol.setText(spannableStringBuilder);
        }
        // With no SKUs the method stops here: no adapter is attached, mSkuListDTOS stays the empty
        // list, and gotoBuy returns at its empty check.
        if (mJobInviteBeforeCheckVo.priceSkuList == null || mJobInviteBeforeCheckVo.priceSkuList.isEmpty()) {
            return;
        }
        currentSelect = 0;
        // Keeps the VO's own list, not a copy, so flag changes made here and in onItemClick are
        // what the adapter draws.
        mSkuListDTOS = mJobInviteBeforeCheckVo.priceSkuList;
        // The first SKU is marked special and selected to match currentSelect = 0.
        mJobInviteBeforeCheckVo.priceSkuList.get(0).isSpecial = true;
        mJobInviteBeforeCheckVo.priceSkuList.get(0).isSelect = true;

        mGanjiChatBuyAdapter = new GanjiChatBuyAdapter(pageInfo(), activity, mSkuListDTOS, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mGanjiChatBuyAdapter);
    }

    private void setPrivacyClickableSpan(@NonNull SpannableStringBuilder spannableStringBuilder, Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WmdaAgent.onViewClick(widget);
                ZCMTrace.trace(pageInfo(), "buy_super_chat_guide_protocol_botton_clicked");
                CommonWebViewActivity.startActivity(activity, mJobInviteBeforeCheckVo.serviceAgreement);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FFFF704F"));
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        };
        // SPAN_EXCLUSIVE_INCLUSIVE would let text appended at the span's end join the link; the
        // builder is not edited after this.
        spannableStringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    public void show() {
        super.show();
        // The trace runs after super.show and carries the VO's source value.
        ZCMTrace.trace(this.pageInfo(), "buy_super_chat_guide_view_show", mJobInviteBeforeCheckVo.source);

    }

    public static void show(Activity context, JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
        // A null VO shows nothing; the constructor dereferences it in initData.
        if (jobInviteBeforeCheckVo == null) {
            return;
        }

        JobGanjiGuidBuyChatDialog dialog = new JobGanjiGuidBuyChatDialog(context, R.style.client_framework_NoAnimationDialog, jobInviteBeforeCheckVo);
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_more) {
            //查看说明
            ZCMTrace.trace(pageInfo(), "buy_super_chat_guide_more_botton_clicked");
            // Opens the URL held in the VO's chatty field in a web view.
            CommonWebViewActivity.startActivity(context, mJobInviteBeforeCheckVo.chatty);
        } else if (viewId == R.id.img_btn_close) {
            //关闭
            ZCMTrace.trace(pageInfo(), "buy_super_chat_guide_view_close_click");
            dismiss();
        } else if (viewId == R.id.tv_buy_now) {
            //立即购买
            ZCMTrace.trace(pageInfo(), "buy_super_chat_guide_buy_botton_clicked", mJobInviteBeforeCheckVo.source);
            gotoBuy();
        }
    }

    private void gotoBuy() {
        // Without agreement the purchase is not started; the agreement dialog calls agreeClick,
        // which resumes here.
        if (!cbProtocol.isChecked()) {
            JobGanjiBuyProBottomDialog.show(activity, this);
            return;
        }
        // 没有可购买的商品
        if (CollectionUtils.isEmpty(mSkuListDTOS)) {
            return;
        }
        // Example: SKUs [A, B, C] with currentSelect 2 buys C.
        PriceSkuListDTO priceSkuListDTO = mSkuListDTOS.get(currentSelect);

        // Passes the selected SKU's productType and comboId plus the VO's source; the lambda
        // dismisses this dialog when the service invokes it.
        ServiceProvider.getService(JobBusinessSuperCardService.class).superBuyInterests((Activity) context, priceSkuListDTO.productType,priceSkuListDTO.comboId,"0",mJobInviteBeforeCheckVo.source,() -> {
               dismiss();
        }, "");
    }

    //选择购买卡片
    @Override
    public void onItemClick(View view, int position, PriceSkuListDTO priceSkuListDTO) {
        // Tapping the already selected SKU does nothing, not even the trace.
        if(position!=currentSelect){
            ZCMTrace.trace(pageInfo(), "buy_super_chat_guide_product_select", String.valueOf(priceSkuListDTO.isSpecial));
            if(CollectionUtils.isEmpty(mJobInviteBeforeCheckVo.priceSkuList)){
                return;
            }
            if(mJobInviteBeforeCheckVo.priceSkuList.get(currentSelect)==null||mJobInviteBeforeCheckVo.priceSkuList.get(position)==null){
                return;
            }
            // Example: currentSelect 0, tap position 2 → item 0 loses isSelect, item 2 gains it,
            // currentSelect becomes 2, and a full refresh redraws both rows.
            mJobInviteBeforeCheckVo.priceSkuList.get(currentSelect).isSelect=false;
            mJobInviteBeforeCheckVo.priceSkuList.get(position).isSelect=true;
            currentSelect=position;
            mGanjiChatBuyAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void agreeClick() {
        // Setting the box fires its change listener, so the check trace is recorded, and the
        // following gotoBuy passes the checkbox gate.
        cbProtocol.setChecked(true);
        gotoBuy();
    }
}
