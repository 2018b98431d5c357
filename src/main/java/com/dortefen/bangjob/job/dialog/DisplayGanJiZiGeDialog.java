/*
 * Shows a themed dialog whose title, subtitle, two content lines and confirm button come from a
 * GanJiZiGeDialogVo, and colors a fixed bracketed marker phrase inside each content line. The
 * static show method builds and shows the dialog only for a non-null vo. onCreate then inflates
 * the layout, looks up the views and fills them, in that order. Tapping the confirm text or the
 * outer layout dismisses the dialog.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.GanJiZiGeDialogVo;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.wmda.autobury.WmdaAgent;

public class DisplayGanJiZiGeDialog extends RxDialog implements View.OnClickListener {
    public static String dialogIsShowKey="DisplayGanJiZiGeDialog";
    private Context mContext;
    private IMTextView titleText, subtitleText, contentText1, contentText2, confirmText;
    private RelativeLayout outsideClose;
    /**
     * May be null when the public constructor is used directly; initData then sets no text.
     */
    private GanJiZiGeDialogVo ganJiZiGeDialogVo;
    public DisplayGanJiZiGeDialog(Context context, int themeResId, GanJiZiGeDialogVo vo) {
        super(context, themeResId);
        ganJiZiGeDialogVo = vo;
        mContext = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_display_ganji_zige);
        // Views must be looked up before initData writes into them; swapping the two calls would
        // dereference null fields.
        initView();
        initData();
    }


    private void initView() {
        titleText = findViewById(R.id.display_ganji_title_text);
        subtitleText = findViewById(R.id.display_ganji_subtitle_text);
        contentText1 = findViewById(R.id.display_ganji_content_text1);
        contentText2 = findViewById(R.id.display_ganji_content_text2);
        confirmText = findViewById(R.id.display_ganji_confirm_text);
        confirmText.setOnClickListener(this);
        outsideClose = findViewById(R.id.display_ganji_zige_outside);
        outsideClose.setOnClickListener(this);
    }

    private void initData() {
        if (ganJiZiGeDialogVo != null) {
            titleText.setText(ganJiZiGeDialogVo.titleText);
            subtitleText.setText(ganJiZiGeDialogVo.subtitleText);
            // Content lines go through modifyTextColor, which turns a null into an empty text;
            // title, subtitle and confirm go to setText unchanged.
            contentText1.setText(modifyTextColor(ganJiZiGeDialogVo.contentText1));
            contentText2.setText(modifyTextColor(ganJiZiGeDialogVo.contentText2));
            confirmText.setText(ganJiZiGeDialogVo.confirmText);
        }
    }

    /**
     * 此方法用于修改字符串中一段字符的颜色——仅适用于特定旗帜字段，具体为"「赶集直招」"
     * 此旗帜字段的首尾为中文全角符号，也就是6个char，4个汉字
     */
    private SpannableStringBuilder modifyTextColor(String text) {
        if (text == null) {
            return new SpannableStringBuilder("");
        }

        // Only the first occurrence is found, so later copies of the marker stay uncolored; -1
        // means the marker is absent.
        int startIndex = text.indexOf("「赶集直招」");

        SpannableStringBuilder legitimateOrderSpanTitle = new SpannableStringBuilder(text);

        if (startIndex >= 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange_button_normal_background));   //设置指定位置文字的颜色
            // The end is start plus the marker's six chars. With the marker at index 3, chars 3 to
            // 8 are colored and the span ends before 9. The exclusive flags keep text inserted at
            // either edge outside the span.
            legitimateOrderSpanTitle.setSpan(span, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return legitimateOrderSpanTitle;
    }

    public static void show(Activity activity, GanJiZiGeDialogVo vo) {
            if (vo != null){
                DisplayGanJiZiGeDialog dialog= new DisplayGanJiZiGeDialog(activity, R.style.client_framework_dialog_goku, vo);
                dialog.show();
            }
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        // Both ids close the dialog. WmdaAgent receives the view first, even a null one.
        if (view != null) {
            switch (view.getId()) {
                case R.id.display_ganji_confirm_text:
                case R.id.display_ganji_zige_outside:
                    dismiss();
                    break;
                default:
                    break;
            }

        }
    }
}
