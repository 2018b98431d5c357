/*
 * Bottom sheet that lists phone numbers, one touchable row each, above a cancel button. builder()
 * must run first: it inflates the layout, finds the scroll view, row container, title and cancel
 * views, and sets the dialog content. setTitle and show both rely on those views. show() builds
 * the rows from the values just before the sheet appears, and tapping a row passes its text to the
 * listener, which by default dials it, then dismisses the sheet.
 */
package com.dortefen.bangjob.common.view.actionsheet;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.actionsheets.BaseActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.OnNormalASItemClickListener;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.client.core.utils.AndroidUtil;

import java.util.List;

public class MeTabCallPhoneDialog extends BaseActionSheet {

    private List<String> mValues;

    private IMScrollView scrollView;

    private LinearLayout linearLayout;

    private IMTextView titleView;

    private IMTextView cancelView;

    private boolean showTitle = false;

    private int layoutId = R.layout.me_tab_page_call_phone_dialog;

    /**
     * The default action dials the tapped text; setListener replaces it, and with a null listener
     * a row tap only dismisses.
     */
    private OnNormalASItemClickListener listener = new OnNormalASItemClickListener() {
        @Override
        public void onClick(String content) {
            if (content != null) {
                AndroidUtil.call(content, mContext);
            }
        }
    };

    @Override
    public void show() {
        // Rows are created when the sheet is shown, so setItems called before show takes effect;
        // setSheetItems adds rows without removing earlier ones.
        setSheetItems();
        super.show();
    }

    public MeTabCallPhoneDialog(Context context, List<String> values) {
        super(context);
        mValues = values;
    }

    private void setSheetItems() {
        // With no values, no rows are added and only the title and cancel views remain.
        if (mValues == null || mValues.size() <= 0) {
            return;
        }

        int length = mValues.size();

        // 添加条目过多的时候控制高度
        if (length >= 7) {
            // From 7 items on, the scroll view is capped at half the display height so the rest
            // can scroll; fewer items keep the layout's own height. The cast assumes the scroll
            // view sits inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                    .getLayoutParams();
            params.height = mDisplay.getHeight() / 2;

            scrollView.setLayoutParams(params);
        }

        // Counts from 1 so that j == length marks the last row, which gets the bottom background;
        // j is a final copy for the click lambda.
        for (int i = 1; i <= length; i++) {
            final int j = i;
            TextView textView = new TextView(mContext);
            textView.setText(mValues.get(j - 1));
            textView.setGravity(Gravity.CENTER);
            if (j == length) {
                // 底部按钮
                textView.setBackgroundResource(R.drawable.normal_as_bottom_item_background);
            } else {
                textView.setBackgroundResource(R.drawable.normal_as_item_background);
            }
            textView.setTextColor(mContext.getResources().getColorStateList(R.color.me_tab_page_call_phone_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ui_listview_item_textSize));
            // 高度
            int height = (int) (45 * mContext.getResources().getDisplayMetrics().density + 0.5f);

            // Row height is 45dp rounded to pixels: at density 3, 45 * 3 + 0.5 = 135.5, which
            // truncates to 135.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height);
            textView.setLayoutParams(params);
            textView.setOnClickListener(v -> {
                // 点击回调，传出点击内容
                if (listener != null) {
                    listener.onClick(mValues.get(j - 1));
                }

                // The sheet is dismissed after every row tap, whatever the listener does.
                mDialog.dismiss();
            });
            linearLayout.addView(textView);
        }
    }

    @Override
    public MeTabCallPhoneDialog builder() {
        // Inflated with a null parent, so the layout root's own layout params are dropped;
        // setMinimumWidth makes the sheet span the display width.
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        view.setMinimumWidth(mDisplay.getWidth());

        scrollView = (IMScrollView) view.findViewById(R.id.me_tab_call_phone_scrollview);

        //Scrollview获得Linearlayout
        linearLayout = (LinearLayout) view.findViewById(R.id.me_tab_call_phone_linearlayout);

        //标题
        titleView = (IMTextView) view.findViewById(R.id.me_tab_call_phone_title);

        //取消按钮
        cancelView = (IMTextView) view.findViewById(R.id.me_tab_call_phone_cancel);

        cancelView.setOnClickListener(v -> {
            LogProxy.d("MeTabCallPhoneDialog", "cancel click");
            mDialog.dismiss();
        });
        // 设置Dialog的布局
        mDialog.setContentView(view);

        return this;
    }

    public OnNormalASItemClickListener getListener() {
        return listener;
    }

    public MeTabCallPhoneDialog setItems(List<String> values) {
        mValues = values;
        return this;
    }

    public MeTabCallPhoneDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public MeTabCallPhoneDialog setListener(OnNormalASItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public MeTabCallPhoneDialog setTitle(String title) {
        this.showTitle = true;
        // Needs builder() to have run first, since titleView is assigned only there.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

}
