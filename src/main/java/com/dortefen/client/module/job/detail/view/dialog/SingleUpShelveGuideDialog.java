/*
 * Shows the result of shelving a single job as a modal dialog and, in the package layouts, lets
 * the user pick a super card package and buy or use it. The static show builds the dialog from a
 * GuideVo, which shelfUpResultToGuideVo fills from a JobShelfUpTask result. onCreate then picks
 * one of three layouts by guideVo.showType. Each button closes the dialog, logs an event through
 * traceBusiness and reports to the OnButtonClickListener, mostly through setResultBack, which
 * turns the shelf flags into a positive or a cancel callback. Package rows share selectedIndex
 * through their holders, and the bottom button acts on whichever row is selected when it is
 * pressed.
 */
package com.dortefen.client.module.job.detail.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.jobpublish.listener.SimpleDialogCallback;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobBusinessSuperCardService;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.task.JobShelfUpTask;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 职位详情页单个职位上/下票失败提示弹窗
 */
public class SingleUpShelveGuideDialog extends RxDialog {

    /**
     * Log type codes: the value passed to show is kept in logType and, in this class, only sent to
     * ZCMTrace as a string.
     */
    public static final int TYPE_SUPER_CARD = 1;
    public static final int TYPE_UP_DOWN_SHELF = 2;

    /**
     * Values of guideVo.showType: onCreate maps 1 to the top/refresh layout, 2 and 3 to the
     * package layout, and any other value, 0 included, to the default layout.
     */
    public static final int LAYOUT_TYPE_DEFAULT = 0;//默认布局
    public static final int LAYOUT_TYPE_TOP_REFRESH = 1;//置顶刷新卡片
    public static final int LAYOUT_TYPE_BUY_PACKAGE = 2;//超级卡购买
    public static final int LAYOUT_TYPE_USE_PACKAGE = 3;//超级卡使用

    private OnButtonClickListener positiveClickListener;
    private GuideVo guideVo;
    /**
     * Index into guideVo.packageList of the highlighted package row. Starting at 0 makes the first
     * row selected before any tap, and buyPkg and usePkg read it when the bottom button is
     * pressed.
     */
    private int logType = TYPE_SUPER_CARD;
    /**
     * Holds one holder per package row, so notifyDataChanged can repaint every row when the
     * selection moves.
     */
    private List<PkgBaseItemHolder> itemHolders = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Assigned only when headTitle is non-empty, so it stays null otherwise and setStatusImage
     * checks it before recoloring.
     */
    private TextView titleView;

    /**
     * Private, so callers go through show, which also turns off dismissal on an outside touch.
     */
    private SingleUpShelveGuideDialog(Activity activity, GuideVo guideVo, int logType, OnButtonClickListener listener) {
        super(activity, R.style.cm_jobdetail_dialog_goku);
        this.guideVo = guideVo;
        this.logType = logType;
        this.positiveClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be chosen before any findViewById, since each init method calls
        // setContentView first.
        if (guideVo.showType == LAYOUT_TYPE_TOP_REFRESH) {
            initTopAndRefresh();
        } else if (guideVo.showType == LAYOUT_TYPE_BUY_PACKAGE || guideVo.showType == LAYOUT_TYPE_USE_PACKAGE) {
            initPackage();
        } else {
            initDefault();
        }

        // Logged once per creation, after the layout is built.
        traceBusiness("zcm_job_new_shelf_dialog_show");

    }


    /**
     * Shared by all three layouts, so each layout must contain tv_title and tv_sub_title. An empty
     * headTitle leaves the layout's own title text, and an empty headContent hides the subtitle
     * row.
     */
    private void setTitle() {
        if (!TextUtils.isEmpty(guideVo.headTitle)) {
            titleView = findViewById(R.id.tv_title);
            titleView.setText(guideVo.headTitle);
        }
        TextView subTitleView = findViewById(R.id.tv_sub_title);
        if (!TextUtils.isEmpty(guideVo.headContent)) {
            subTitleView.setText(guideVo.headContent);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback layout with a status icon and one button. The button keeps its layout text when
     * btnMsg is empty.
     */
    private void initDefault() {
        setContentView(R.layout.dialog_job_up_shelves_fail_guide);

        setTitle();

        ImageView img = findViewById(R.id.img);
        if (guideVo.isGjShelf) {
            img.setImageResource(R.drawable.ic_up_shelf_success);
        } else {
            img.setImageResource(R.drawable.ic_up_shelf_failed);
        }


        TextView okView = findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(guideVo.btnMsg)) {
            okView.setText(guideVo.btnMsg);

        }
        // Dismisses, traces, then reports, so the listener hears about the click only after the
        // dialog has closed.
        okView.setOnClickListener(v -> {
            dismiss();
            traceBusiness("zcm_job_detail_new_shelf_dialog_ok_click");
            setResultBack();

        });
    }

    /**
     * Must run after setTitle, which is what assigns titleView; called earlier, the title color
     * would never change. The layout may lack view_content, hence the null check.
     */
    private void setStatusImage() {
        ImageView img = findViewById(R.id.img);
        View contentView = findViewById(R.id.view_content);
        // isGjShelf picks the success icon with one background and title color pair; otherwise the
        // failure icon comes with the other pair.
        if (guideVo.isGjShelf) {
            img.setImageResource(R.drawable.ic_up_shelf_success);
            if (contentView != null) {
                contentView.setBackgroundColor(Color.parseColor("#1F6CD383"));
            }
            if (titleView != null) {
                titleView.setTextColor(Color.parseColor("#FF1A9335"));
            }
        } else {
            img.setImageResource(R.drawable.ic_up_shelf_failed);
            if (contentView != null) {
                contentView.setBackgroundColor(Color.parseColor("#1FF2980B"));
            }
            if (titleView != null) {
                titleView.setTextColor(Color.parseColor("#F2980B"));
            }
        }
    }

    private void initTopAndRefresh() {
        setContentView(R.layout.dialog_job_up_shelves_normal_guide);
        setTitle();
        //状态图标
        setStatusImage();

        SimpleDraweeView contentImg = findViewById(R.id.content_img);
        TextView msgTitleView = findViewById(R.id.tv_opt);
        TextView msgContentView = findViewById(R.id.tv_content);
        TextView optButton = findViewById(R.id.btn_opt);
        View closeButton = findViewById(R.id.btn_close);

        // The message texts are set as given, with no empty check, unlike the header. guideImg is
        // loaded only when non-empty, so the layout's own image stays otherwise.
        msgTitleView.setText(guideVo.msgTitle);
        msgContentView.setText(guideVo.msgContent);
        if (!StringUtils.isEmpty(guideVo.guideImg)) {
            contentImg.setImageURI(Uri.parse(guideVo.guideImg));
        }

        optButton.setText(guideVo.btnMsg);
        optButton.setOnClickListener(v -> {

            dismiss();
            traceBusiness("zcm_job_new_shelf_dialog_bottom_business_btn_click");
            // Routes to targetUrl as a scheme before reporting the result, so navigation starts
            // even if the listener then closes the caller.
            RouterManager.getInstance().handRouter(getContext(), guideVo.targetUrl, RouterType.SCHEME);
            setResultBack();
        });

        // Unlike the other buttons, close in this layout always reports cancel, whatever the shelf
        // flags are.
        closeButton.setOnClickListener(v -> {
            dismiss();
            traceBusiness("zcm_job_new_shelf_dialog_close_click");
            if (positiveClickListener != null) {
                positiveClickListener.onClickCancel();
            }
        });

    }

    /**
     * Reports positive when isShelf or isGjShelf is true and cancel otherwise; for example,
     * isShelf false with isGjShelf true gives onClickPositive. Nothing is reported when there is
     * no listener.
     */
    private void setResultBack() {
        if (positiveClickListener != null) {
            if (guideVo.isShelf || guideVo.isGjShelf) {
                positiveClickListener.onClickPositive();
            } else {
                positiveClickListener.onClickCancel();
            }
        }
    }


    /**
     * The business type is "1" for the buy layout, "2" for the use layout and empty otherwise; for
     * example, showType 3 traces "2". The two shelf booleans are sent as "1" or "0".
     */
    private void traceBusiness(String pageEvent) {
        String businessType = "";

        if (guideVo.showType == LAYOUT_TYPE_BUY_PACKAGE || guideVo.showType == LAYOUT_TYPE_USE_PACKAGE) {
            businessType = guideVo.showType == LAYOUT_TYPE_BUY_PACKAGE ? "1" : "2";
        }
        ZCMTrace.trace(pageInfo(), pageEvent, String.valueOf(guideVo.type), guideVo.isShelf ? "1" : "0", guideVo.isGjShelf ? "1" : "0", String.valueOf(logType), businessType);
    }


    /**
     * Package layout: the card title is parsed as HTML, two link buttons come from linkOne and
     * linkTwo, then a list of package rows and a bottom action button whose behavior depends on
     * whether the layout is buy or use.
     */
    private void initPackage() {
        setContentView(R.layout.dialog_job_shelf_super_job_guide);
        setTitle();
        setStatusImage();

        TextView txt_card_title = findViewById(R.id.txt_card_title);
        txt_card_title.setText(Html.fromHtml(guideVo.cardTitle));

        View btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(v -> {
            dismiss();
            traceBusiness("zcm_job_new_shelf_dialog_close_click");
            setResultBack();
        });

        TextView btn_top = findViewById(R.id.btn_top);
        btn_top.setText(guideVo.linkOne.buttonName);
        btn_top.setOnClickListener(v -> {
            dismiss();
            traceBusiness("zcm_job_new_shelf_dialog_left_click");
            RouterManager.getInstance().handRouter(getContext(), guideVo.linkOne.buttonLink, RouterType.SCHEME);
            setResultBack();
        });

        TextView btn_more = findViewById(R.id.btn_more);
        btn_more.setText(guideVo.linkTwo.buttonName);
        btn_more.setOnClickListener(v -> {
            dismiss();
            traceBusiness("zcm_job_new_shelf_dialog_right_click");
            RouterManager.getInstance().handRouter(getContext(), guideVo.linkTwo.buttonLink, RouterType.SCHEME);
            setResultBack();
        });

        //标签
        TextView labelTxt = findViewById(R.id.pkg_label);

        //卡片列表
        LinearLayout layout_content = findViewById(R.id.layout_content);

        TextView btn_pkg = findViewById(R.id.btn_pkg);
        btn_pkg.setText(guideVo.btnMsg);
        // Buy mode keeps the label's drawable and shows a toast when the label is tapped. Use mode
        // removes the drawable, replaces the label text and builds use rows instead of buy rows.
        if (guideVo.showType == LAYOUT_TYPE_BUY_PACKAGE) {
            labelTxt.setOnClickListener(v -> IMCustomToast.show(getContext(), "\u6298\u6263\u4e3a\u4f30\u7b97\u503c\uff0c\u5982\u6709\u7591\u95ee\u53ef\u54a8\u8be2\u5ba2\u670d"));

            addBuyPkgItem(layout_content);
            btn_pkg.setOnClickListener(v -> buyPkg());
        } else {
            labelTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            labelTxt.setText("\u4f7f\u7528\u671f\u9650");
            addUsePkgItem(layout_content);
            btn_pkg.setOnClickListener(v -> usePkg());
        }

    }

    /**
     * Traces first, so the click is logged even when there is nothing to buy. With no packages, or
     * a selectedIndex past the end of the list, it only reports through setResultBack. Otherwise
     * it passes the selected package's productType and id, with infoId and source, to the super
     * card service, whose completion callback dismisses this dialog and reports positive.
     */
    private void buyPkg() {
        traceBusiness("zcm_job_new_shelf_dialog_bottom_business_btn_click");
        if (guideVo == null || guideVo.packageList == null || guideVo.packageList.size() == 0 || selectedIndex >= guideVo.packageList.size()) {
            setResultBack();
            return;
        }
        JobShelfUpTask.JobShelfUpResult.JobPackage jobPackage = guideVo.packageList.get(selectedIndex);
        ServiceProvider.getService(JobBusinessSuperCardService.class)
                .superCardBuy((Activity) context, jobPackage.productType, jobPackage.id, guideVo.infoId, guideVo.source, () -> {
                    dismiss();
                    if (positiveClickListener != null) {
                        positiveClickListener.onClickPositive();
                    }
                });
    }


    /**
     * Uses the same guard as buyPkg. The service gets infoId, the selected package id and
     * RouterType.PUBLISH_BUSINESS. Only its onShow callback acts, closing this dialog and
     * reporting positive; the two click callbacks do nothing here.
     */
    private void usePkg() {
        traceBusiness("zcm_job_new_shelf_dialog_bottom_business_btn_click");

        if (guideVo == null || guideVo.packageList == null || guideVo.packageList.size() == 0 || selectedIndex >= guideVo.packageList.size()) {
            setResultBack();
            return;
        }

        JobShelfUpTask.JobShelfUpResult.JobPackage jobPackage = guideVo.packageList.get(selectedIndex);
        ServiceProvider.getService(JobBusinessSuperCardService.class)
                .superCardUse((Activity) context, guideVo.infoId, jobPackage.id, RouterType.PUBLISH_BUSINESS, new SimpleDialogCallback() {
                    @Override
                    public void onPositiveClk() {

                    }

                    @Override
                    public void onShow() {
                        SingleUpShelveGuideDialog.this.dismiss();
                        if (positiveClickListener != null) {
                            positiveClickListener.onClickPositive();
                        }
                    }

                    @Override
                    public void onNegativeClk() {

                    }
                });
    }


    /**
     * For each package it inflates a row without attaching it, wraps the row in a holder kept in
     * itemHolders, binds it with its index, then appends the row and an 8dp spacer. A spacer
     * follows every row, the last one included, so 3 packages add 6 children. A null or empty list
     * adds nothing.
     */
    private void addBuyPkgItem(LinearLayout layout) {
        if (guideVo == null || guideVo.packageList == null || guideVo.packageList.size() == 0) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();

        for (int i = 0; i < guideVo.packageList.size(); i++) {
            RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.dialog_job_shelf_buy_pkg_item, layout, false);

            PkgBaseItemHolder holder = new BuyItemHolder(item);
            itemHolders.add(holder);
            holder.onBind(guideVo.packageList.get(i), i);
            layout.addView(item);
            addSeperator(layout);
        }
    }

    /**
     * Works like addBuyPkgItem but with the use row layout and UseItemHolder.
     */
    private void addUsePkgItem(LinearLayout layout) {
        if (guideVo == null || guideVo.packageList == null || guideVo.packageList.size() == 0) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < guideVo.packageList.size(); i++) {
            RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.dialog_job_shelf_use_pkg_item, layout, false);

            PkgBaseItemHolder holder = new UseItemHolder(item);
            itemHolders.add(holder);
            holder.onBind(guideVo.packageList.get(i), i);
            layout.addView(item);
            addSeperator(layout);
        }
    }

    private void addSeperator(LinearLayout layout) {
        Space space = new Space(getContext());
        space.setMinimumHeight(DensityUtil.dip2px(getContext(), 8));
        layout.addView(space);
    }

    /**
     * Each holder compares its own tag with selectedIndex, so a full pass leaves exactly one row
     * highlighted while selectedIndex is in range.
     */
    private void notifyDataChanged() {
        for (PkgBaseItemHolder holder : itemHolders) {
            holder.update();
        }
    }

    /**
     * A back press counts like the OK button: the dialog closes and setResultBack reports by the
     * shelf flags.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResultBack();
    }


    public static void show(Activity activity, GuideVo guideVo, int logType, OnButtonClickListener listener) {
        SingleUpShelveGuideDialog dialog = new SingleUpShelveGuideDialog(activity, guideVo, logType, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Row holder for one package. Its position is kept in the item view's tag, which update
     * compares with the outer selectedIndex.
     */
    private class PkgBaseItemHolder extends BaseViewHolder<JobShelfUpTask.JobShelfUpResult.JobPackage> {
        View layout_item;
        TextView txt_card_type;
        TextView txt_time;
        TextView txt_time_unit;
        TextView txt_free_price;
        TextView txt_free_price_unit;

        public PkgBaseItemHolder(View itemView) {
            super(itemView);

            layout_item = itemView.findViewById(R.id.layout_item);

            txt_card_type = itemView.findViewById(R.id.txt_card_type);

            txt_time = itemView.findViewById(R.id.txt_time);

            txt_time_unit = itemView.findViewById(R.id.txt_time_unit);
            txt_free_price = itemView.findViewById(R.id.txt_free_price);

            txt_free_price_unit = itemView.findViewById(R.id.txt_free_price_unit);


        }

        /**
         * The tag must be set before update, which unboxes it. A click sets selectedIndex to this
         * row and repaints all rows; for example, tapping row 2 turns rows 0 and 1 black and row 2
         * orange.
         */
        @Override
        public void onBind(JobShelfUpTask.JobShelfUpResult.JobPackage data, int pos) {
            itemView.setTag(pos);
            update();
            itemView.setOnClickListener(v -> {
                selectedIndex = pos;
                notifyDataChanged();
            });


            // The text fields are filled after update and play no part in the highlight.
            txt_card_type.setText(data.name);
            txt_time.setText(data.showTime);

            txt_time_unit.setText(data.showTimeDw);
            txt_free_price.setText(data.connect);

            txt_free_price_unit.setText(data.connectDw);

        }

        /**
         * The selected row gets the orange background and every other row the black one.
         */
        public void update() {

            if (((Integer) itemView.getTag()).intValue() == selectedIndex) {
                layout_item.setBackgroundResource(R.drawable.orange_4dp_radius_background);
            } else {
                layout_item.setBackgroundResource(R.drawable.black_4dp_radius_background);
            }

        }
    }

    private class BuyItemHolder extends PkgBaseItemHolder {
        TextView txt_discount;
        TextView txt_old_price;
        TextView txt_price;

        public BuyItemHolder(View itemView) {
            super(itemView);

            txt_discount = itemView.findViewById(R.id.txt_discount);
            txt_old_price = itemView.findViewById(R.id.txt_old_price);
            txt_price = itemView.findViewById(R.id.txt_price);

            // Adds strike-through while keeping the paint's existing flags.
            txt_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | txt_old_price.getPaintFlags());
        }

        @Override
        public void onBind(JobShelfUpTask.JobShelfUpResult.JobPackage data, int pos) {
            super.onBind(data, pos);


            // The old price is the price and its unit joined with no space; for example, "30" and
            // "u" give "30u".
            txt_old_price.setText(String.format("%s%s", data.price, data.priceDw));
            txt_price.setText(data.discountPrice);

            // discount stays 0 when the string is empty or not a number, which hides the badge.
            // For example, "8.5" parses to 8.5 and the badge shows the original string, while "0"
            // or "abc" hide it.
            double discount = 0;
            try {
                if (!StringUtils.isEmpty(data.discount)) {
                    discount = Double.parseDouble(data.discount);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (discount > 0) {
                txt_discount.setText(String.format("\u9650\u65f6%s\u6298", data.discount));
                txt_discount.setVisibility(View.VISIBLE);
            } else {
                txt_discount.setVisibility(View.GONE);
            }

        }
    }

    private class UseItemHolder extends PkgBaseItemHolder {

        TextView txt_use_time;

        public UseItemHolder(View itemView) {
            super(itemView);

            txt_use_time = itemView.findViewById(R.id.txt_use_time);
        }

        @Override
        public void onBind(JobShelfUpTask.JobShelfUpResult.JobPackage data, int pos) {
            super.onBind(data, pos);
            // Use rows add only the validity text from data.time.
            txt_use_time.setText(data.time);
        }
    }

    /**
     * Flat view model read by the dialog; most fields are copied straight from a JobShelfUpTask
     * result.
     */
    public static class GuideVo {
        public int type;
        public String headTitle;
        public String headContent;
        public boolean isShelf;
        public boolean isGjShelf;
        public String cardTitle;
        public String btnMsg;
        public int guidType;
        public String guideImg;
        public String msgTitle;
        public String msgContent;
        public String targetUrl;
        public int showType;
        public String infoId;
        public String source;
        public JobShelfUpTask.JobShelfUpResult.BtnLink linkOne;
        public JobShelfUpTask.JobShelfUpResult.BtnLink linkTwo;
        public List<JobShelfUpTask.JobShelfUpResult.JobPackage> packageList;


        /**
         * Returns null for a null result. The field names do not match one to one: headTitle comes
         * from firstPoint, headContent from secondPoint and cardTitle from result.headTitle. The
         * button text and target come from result.button and stay null when it is absent.
         * packageList shares the result's list reference.
         */
        public static GuideVo shelfUpResultToGuideVo(JobShelfUpTask.JobShelfUpResult result) {

            if (result == null) {
                return null;
            }

            GuideVo guideVo = new GuideVo();
            guideVo.headTitle = result.firstPoint;
            guideVo.headContent = result.secondPoint;
            guideVo.guideImg = result.guideImg;
            guideVo.cardTitle = result.headTitle;
            guideVo.guidType = result.guidType;
            guideVo.type = result.type;
            guideVo.isShelf = result.isShelf;
            guideVo.showType = result.showType;
            guideVo.infoId = result.infoId;
            guideVo.msgTitle = result.msgTitle;
            guideVo.msgContent = result.msgContent;
            guideVo.source = result.source;
            guideVo.linkOne = result.linkOne;
            guideVo.linkTwo = result.linkTwo;
            guideVo.packageList = result.packageList;

            JobShelfUpTask.JobShelfUpResult.BtnInfo info = result.button;
            if (info != null) {
                guideVo.btnMsg = info.buttonName;
                guideVo.targetUrl = info.targetUrl;
            }
            return guideVo;
        }
    }


}
