package com.dortefen.android.wmrtckit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.android.wmrtckit.utils.WMRTCUtils;

/**
 * The call's dialogs: a title, the content that a subclass adds in initContent, and a cancel and
 * a confirm button under a separator; either button closes the dialog.
 */
public abstract class WMRTDBaseDialog extends Dialog {
    protected TextView titleView;
    protected View seperator;
    protected TextView cancel;
    protected TextView confirm;

    /**
     * The views are built in the order title, content, separator, buttons. initContent runs last,
     * so a subclass finds every field set. The subclass's own field initialisers have not run yet.
     */
    public WMRTDBaseDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = WMRTCUtils.dipToPixel(activity, 16);

        titleView = new TextView(activity);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        seperator = new View(activity);
        seperator.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A line one pixel high across the full width.
        root.addView(seperator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(activity);
        cancel = button(activity, "取消", Color.parseColor("#666666"));
        confirm = button(activity, "确定", Color.parseColor("#FF704F"));
        // Both buttons have width 0 and weight 1, so they split the row evenly, each 48dp high.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, WMRTCUtils.dipToPixel(activity, 48), 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, WMRTCUtils.dipToPixel(activity, 48), 1));
        root.addView(buttons);

        setContentView(root);
        initContent(content);
    }

    private TextView button(Activity activity, String text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // Either button closes the dialog unless a subclass sets its own listener, which replaces
        // this one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return button;
    }

    /**
     * This is called from the base constructor, before the subclass's constructor body runs. Add
     * views to contentLayout only.
     */
    protected abstract void initContent(LinearLayout contentLayout);
}
