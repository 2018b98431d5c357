/*
 * Replaces a view inside a LinearLayout with a right-aligned "register" TextView at the same child
 * index. Tapping that TextView opens WeiXinRegisterGuideActivity and passes the logo resource
 * along. attach does the swap and stores an extra listener, and onClick calls that listener after
 * starting the activity.
 */
package com.dortefen.loginsdk.login;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.abroad.WeiXinRegisterGuideActivity;

/**
 * 将“注册”加入到对应的父布局中.类似 {@link VoiceCountingLayoutInflater}
 */
public class RegisterGuideInjector implements View.OnClickListener {

    private View.OnClickListener clickListener;

    private int logoRes = -1;
    /**
     * @param logoRes resource id of client's logo
     */
    public RegisterGuideInjector(int logoRes) {
        this.logoRes = logoRes;
    }

    /**
     * Does nothing if contentView is not a ViewGroup or contains no view with the given id. The
     * replaced view's parent must be a LinearLayout, otherwise addRegisterView throws after the
     * old view has already been removed.
     */
    public void attach(View contentView, int reqNoSmsCodeTextId, View.OnClickListener listener) {
        if (contentView == null || !(contentView instanceof ViewGroup)) {
            return;
        }
        View targetV = contentView.findViewById(reqNoSmsCodeTextId);
        if (targetV == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) targetV.getParent();
        int index = parent.indexOfChild(targetV);
        parent.removeView(targetV);
        TextView textView = addRegisterView(parent, index);
        textView.setOnClickListener(this);
        this.clickListener = listener;
    }

    private TextView addRegisterView(ViewGroup parent, int index) {
        TextView target = new TextView(parent.getContext());
        if (!(parent instanceof LinearLayout)) {
            // 使用的是LinearLayout.LayoutParams，所以只支持LinearLayout
            throw new IllegalStateException("Only support LinearLayout");
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // WRAP_CONTENT
        layoutParams.gravity = Gravity.RIGHT;
        // Margins are given in dp, converted to pixels for the screen density and then truncated.
        // At density 2.0, the 37dp right margin becomes 74px.
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23, parent.getResources().getDisplayMetrics());
        layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37, parent.getResources().getDisplayMetrics());
        target.setText(R.string.loginsdk_abroad_register);
        target.setTextColor(0xff333333);
        target.setTextSize(14);
        parent.addView(target, index, layoutParams);
        return target;
    }

    @Override
    public void onClick(View view) {
        // The view stays disabled while the activity starts and the extra listener runs, and is
        // enabled again afterwards.
        view.setEnabled(false);
        Intent intent = new Intent(view.getContext(), WeiXinRegisterGuideActivity.class);
        intent.putExtra("com.dortefen:loginsdk:logo_res", logoRes);
        view.getContext().startActivity(intent);
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        view.setEnabled(true);
    }
}
