/*
 * Shows a persistent snackbar over an activity's decor view that explains a permission request
 * using a bean's title and content, and hides it on request.
 */
package com.dortefen.client.framework.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.easysnackbar.EasySnackBar;
import com.dortefen.client.framework.R;

public class PermissionExplainBar {

    private Activity mActivity;
    private TextView tvTitle, tvContent;
    EasySnackBar snackBar;

    public PermissionExplainBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call inflates a fresh layout and replaces the held snackBar, so dismissBar only reaches
     * the most recent bar.
     */
    public void showExplainBar(PermissionExplainUtils.PermissionExplainBean bean) {
        View contentView = mActivity.getWindow().getDecorView();
        View explainView = EasySnackBar.convertToContentView(contentView, R.layout.client_framework_permission_explain_bar);
        tvContent = (TextView) explainView.findViewById(R.id.tv_content);
        tvTitle = (TextView) explainView.findViewById(R.id.tv_title);
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getContent());
        // -2: shown until dismissed
        snackBar = EasySnackBar.make(contentView, explainView, -2, true);
        snackBar.show();
    }

    /**
     * Requires a prior showExplainBar call, since snackBar is only assigned there.
     */
    public void dismissBar() {
        snackBar.dismiss();
    }
}
