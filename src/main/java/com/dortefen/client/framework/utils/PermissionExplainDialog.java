/*
 * Builds a dialog that lists permission explanations in a vertical RecyclerView with a single
 * button. Builder collects an Activity, a list of PermissionExplainBean and a click listener, and
 * create inflates the layout, attaches a PermissionExplainAdapter, wires the button and sets the
 * window width. setPermissionList and setPositiveButton should be called before create, because
 * the list goes straight to the adapter and the button calls the listener without a null check.
 * The overridden show does nothing when DialogUtils.checkDialogCanShow returns false for the
 * context or the dialog is already showing.
 */
package com.dortefen.client.framework.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.client.framework.R;

import java.util.List;

public class PermissionExplainDialog extends Dialog {

    public PermissionExplainDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // Returns without showing when DialogUtils.checkDialogCanShow returns false for this
        // dialog's context.
        if (!DialogUtils.checkDialogCanShow(getContext())) {
            return;
        }
        // 已在显示时不重复弹出
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public static class Builder {
        private Activity mContext;
        private List<PermissionExplainUtils.PermissionExplainBean> showPermissionList;
        private View layout;
        private DialogInterface.OnClickListener mPositiveClickListener;

        private int alertTheme = 0;

        public Builder(Activity context) {
            mContext = context;
        }

        public Builder setPermissionList(List<PermissionExplainUtils.PermissionExplainBean> permissionExplainBeanList) {
            showPermissionList = permissionExplainBeanList;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener clickListener) {
            mPositiveClickListener = clickListener;
            return this;
        }

        public PermissionExplainDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // alertTheme starts at 0 and has no setter, so the first create falls back to
            // custom_alert_style.
            if (alertTheme <= 0) {
                alertTheme = R.style.custom_alert_style;
            }
            final PermissionExplainDialog dialog = new PermissionExplainDialog(mContext, alertTheme);
            layout = inflater.inflate(R.layout.client_framework_permission_explain_dialog, null);

            RecyclerView mRecyclerView = layout.findViewById(R.id.rv_permission);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            PermissionExplainAdapter mPermissionExplainAdapter = new PermissionExplainAdapter(showPermissionList);
            mRecyclerView.setAdapter(mPermissionExplainAdapter);

            dialog.setContentView(layout);
            IMButton mIMAlertNegative= layout.findViewById(R.id.im_alert_negative);
            // The button with the im_alert_negative id calls the listener given to
            // setPositiveButton, with which set to 0, and then dismisses.
            mIMAlertNegative.setOnClickListener(v -> {
                mPositiveClickListener.onClick(dialog, 0);
                dialog.dismiss();
            });

            WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
            // The alert_dialog_width dimension in pixels is cast to int, which drops any fraction,
            // for example 280.6 becomes 280.
            windowParams.width = (int) mContext.getResources().getDimension(R.dimen.alert_dialog_width);

            dialog.getWindow().setAttributes(windowParams);
            return dialog;
        }
    }
}
