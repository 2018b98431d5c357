/*
 * Shows a two-button dialog and reports the user's choice through IDialogCallback, in one of two
 * ways. The Context-based overloads put the texts and flags into a Bundle and register the
 * callback in a static map under a token. They then start AlertBusinessActivity, which shows the
 * dialog and later takes the callback out with getDialogCallback. The Activity overload builds an
 * AnimatedDialog directly in the given activity and calls the callback from its own listeners. The
 * custom-view overload stores its view callback in a static field that the activity reads while it
 * builds the dialog, so that field is set before the activity starts.
 */
package com.dortefen.loginsdk.alert;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.views.base.AnimatedDialog;

import java.util.HashMap;

/**
 * 弹窗业务层。<br/>
 * <p/>
 * 在独立的Activity中展示弹窗，并通过回调把结果返回给调用方
 */
public class AlertBusiness {
    private final String TAG = "AlertBusiness";

    /**
     * Read once, from LoginSettings.appContext, in the constructor; if it is null then, every
     * Context-based showDialog call on this instance answers with onNegativeBtnClick.
     */
    private Context mContext;
    private boolean isDialogCustomView = false;
    /**
     * Dialog shown by the Activity overload; an instance keeps at most one, and the previous one
     * is dismissed before a new one is built.
     */
    private AnimatedDialog mCommonTipsDialog;
    private AnimatedDialog.Builder mBuilder;

    public AlertBusiness() {
        mContext = LoginSettings.appContext;
    }

    public void showDialog(String title, String content, String positive, String negative,
                           boolean isCustomDialog, boolean useCommon, IDialogCallback callback) {
        this.isDialogCustomView = isCustomDialog;
        // Without a context no activity can be started, so the caller is answered at once as if
        // the negative button had been pressed.
        if (mContext == null) {
            LOGGER.d(TAG, "showDialog:context is null");
            if (callback != null) {
                callback.onNegativeBtnClick();
            }
            return;
        }

        /** 开始准备调用方的数据 **/
        Bundle bundle = new Bundle();

        // The token is the current time in milliseconds as text, e.g. 123456789 becomes
        // "123456789"; the activity uses it to find this call's callback.
        String businessToken = String.valueOf(System.currentTimeMillis());
        bundle.putString(BundleKeys.BUSINESS_TOKEN, businessToken);
        // This path always sends TYPE_DIALOG, the only type for which the activity builds a
        // dialog.
        bundle.putInt(BundleKeys.BUSINESS_TYPE, BusinessType.TYPE_DIALOG); // 弹窗

        bundle.putString(BundleKeys.TITLE, title);
        bundle.putString(BundleKeys.CONTENT, content);
        bundle.putString(BundleKeys.POSITIVE_TITLE, positive);
        bundle.putString(BundleKeys.NEGATIVE_TITLE, negative);
        bundle.putBoolean(BundleKeys.BUSINESS_DIALOG_CUSTOM_VIEW, isCustomDialog);
        bundle.putBoolean(BundleKeys.USE_COMMON_DIALOG, useCommon);

        // Registered before the activity starts, because any button handler there can look the
        // token up. A null callback is stored as well, and the lookup then returns null, so
        // nothing is called.
        sDialogCallbackHashMap.put(businessToken, callback);
        /** 结束准备调用方的数据 **/

        AlertBusinessActivity.start(mContext, bundle);
    }

    /**
     * Plain message dialog; useCommon false makes the activity use an AnimatedDialog.
     */
    public void showDialog(String title, String content, String positive, String negative, IDialogCallback callback) {
        showDialog(title, content, positive, negative, false, false, callback);
    }

    /**
     * Content is "" because the custom view takes its place; useCommon true makes the activity use
     * a BottomDialog. Each call overwrites the shared static view callback.
     */
    public void showDialog(String title, String positive, String negative, IDialogCallback callback, DialogCustomViewCallback dialogCustomViewCallback) {
        sDialogCustomViewCallback = dialogCustomViewCallback;
        showDialog(title, "", positive, negative, true, true, callback);
    }

    /**
     * Runs in the caller's activity with no token or map: the listeners call dialogCallback
     * directly. If the activity is finishing, it returns without showing a dialog or calling
     * anything.
     */
    public void showDialog(Activity activity, String title, String content, String positive, final String negative, final IDialogCallback dialogCallback) {
        if (activity.isFinishing()) {
            return;
        }
        // This path sets no dismiss listener, so dismissing the earlier dialog here calls none of
        // its callbacks.
        if (mCommonTipsDialog != null) {
            mCommonTipsDialog.dismiss();
            mCommonTipsDialog = null;
        }

        if (mBuilder != null) {
            mBuilder = null;
        }

        // Null or empty texts become "".
        title = TextUtils.isEmpty(title) ? "" : title;
        content = TextUtils.isEmpty(content) ? "" : content;

        mBuilder = new AnimatedDialog.Builder(activity);
        mBuilder.setTitle(title);
        mBuilder.setMessage(content);
        mBuilder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mCommonTipsDialog != null) {
                    mCommonTipsDialog.dismiss();
                }

                if (dialogCallback != null) {
                    dialogCallback.onPositiveBtnClick();
                }
            }
        });

        mBuilder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mCommonTipsDialog != null) {
                    mCommonTipsDialog.dismiss();
                }

                if (dialogCallback != null) {
                    dialogCallback.onNegativeBtnClick();
                }
            }
        });

        mCommonTipsDialog = mBuilder.create();
        mCommonTipsDialog.setCancelable(true);
        mCommonTipsDialog.setBackListener(new OnBackListener() {
            @Override
            public boolean onBack() {
                if (mCommonTipsDialog != null) {
                    mCommonTipsDialog.dismiss();
                }

                if (dialogCallback != null) {
                    dialogCallback.onBackClick();
                }
                return true;
            }
        });

        mCommonTipsDialog.show();
    }

    /**
     * Bundle keys shared by AlertBusiness, which writes them, and AlertBusinessActivity, which
     * reads them.
     */
    interface BundleKeys {
        String BUSINESS_TOKEN = "business_token";
        String BUSINESS_TYPE = "business_type"; // int

        String BUSINESS_DIALOG_CUSTOM_VIEW = "business_dialog_custom_view";
        String USE_COMMON_DIALOG = "use_common_dialog";

        // 业务内容
        String TITLE = "title";
        String CONTENT = "content";
        String POSITIVE_TITLE = "positive_title";
        String NEGATIVE_TITLE = "negativeTitle";
    }

    interface BusinessType {
        int TYPE_DIALOG = 0; // 弹窗
        int TYPE_CUSTOM_DIALOG = 1; // 可定制弹窗
        int TYPE_OTHER = 2; // 其他业务
    }

    interface ResultCode {
        int OK = 0;
        int RESULT_NEGATIVE = 1;
        int RESULT_INVALID = -1;
    }

    /**
     * Static, so it is shared by all AlertBusiness instances and the activity. An entry stays
     * until getDialogCallback is called with its token.
     */
    static HashMap<String, IDialogCallback> sDialogCallbackHashMap = new HashMap<>();

    /**
     * 可定制弹窗的自定义View回调
     */
    static DialogCustomViewCallback sDialogCustomViewCallback;

    /**
     * 处理完业务后，取出弹窗回调，并清空数据
     *
     * @param businessToken 弹窗ID
     * @return 当前弹窗的回调
     */
    static IDialogCallback getDialogCallback(String businessToken) {
        // Removing right after reading means each callback is handed out at most once; a second
        // lookup with the same token returns null.
        if (sDialogCallbackHashMap != null) {
            IDialogCallback callback = sDialogCallbackHashMap.get(businessToken);
            sDialogCallbackHashMap.remove(businessToken);
            return callback;
        }
        return null;
    }
}
