package com.dortefen.loginsdk.alert;

import android.app.Activity;
import android.view.View;

/**
 * Supplies the body view for custom-view dialogs; a null result leaves the dialog without it.
 */
public interface DialogCustomViewCallback {
    /**
     * 业务返回一个view用来展示
     * @param activity 承载弹窗的Activity
     * @return 自定义view，为空时关闭页面
     */
    View createCustomView(Activity activity);
}
