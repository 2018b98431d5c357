/*
 * Shows three styles of short, vertically centred custom toasts: an icon with text, text with a
 * leading icon, and plain text. Each style inflates its layout on first use and keeps the view in
 * a field. Every later call rebinds that same view and wraps it in a new Toast. Toasts are shown
 * through ShadowToast.show from the booster instrument library instead of Toast.show.
 */
package com.dortefen.android.wmrtckit.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.dortefen.android.wmrtckit.R;

public class ToastHelper {
    private Context mContext;
    private LayoutInflater mInflater;

    private View headSetToastView;
    private View buttonToastView;
    private View infoToastView;
    private TextView txt_head_set_info;
    private ImageView imgHeadSet;
    private TextView txt_toast;
    private TextView txt_info_toast;

    public ToastHelper(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void showHeadSetToast(int iconId, String text) {
        if (headSetToastView == null) {
            // Inflated with no parent, so the layout root's own layout params are not applied; the
            // child views are looked up once and cached with it.
            headSetToastView = mInflater.inflate(R.layout.wmrtc_head_set_toast, null);
            imgHeadSet = headSetToastView.findViewById(R.id.img_head_set);
            txt_head_set_info = headSetToastView.findViewById(R.id.txt_head_set_info);
        }
        imgHeadSet.setImageResource(iconId);
        txt_head_set_info.setText(text);
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(headSetToastView);
        ShadowToast.show(toast);
    }

    public void showButtonToast(String text, int iconId) {
        if (buttonToastView == null) {
            buttonToastView = mInflater.inflate(R.layout.wmrtc_button_toast, null);
            txt_toast = buttonToastView.findViewById(R.id.txt_toast);
        }
        // The icon goes in the start position, and 0 leaves the top, end and bottom empty. Both
        // the icon and the text are set again on every call.
        txt_toast.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
        txt_toast.setText(text);
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(buttonToastView);
        ShadowToast.show(toast);
    }

    public void showInfoToast(String text) {
        if (infoToastView == null) {
            infoToastView = mInflater.inflate(R.layout.wmrtc_info_toast, null);
            txt_info_toast = infoToastView.findViewById(R.id.txt_info_toast);
        }
        txt_info_toast.setText(text);
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(infoToastView);
        ShadowToast.show(toast);
    }
}
