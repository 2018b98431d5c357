/*
 * Hosts a dialog requested by AlertBusiness in its own activity. In onCreate or onNewIntent it
 * reads the token, the type and two flags from the "params" Bundle. For TYPE_DIALOG it then builds
 * a BottomDialog or an AnimatedDialog, filled with message text or with a view from
 * AlertBusiness.sDialogCustomViewCallback. Button, back and dismiss handlers take the caller's
 * callback out of AlertBusiness's static map by token, call the matching method and finish the
 * activity. mResultHandled records that a button or back handler has already reported, so the
 * dismiss listener, fired by their own dismiss(), does not report again.
 */
package com.dortefen.loginsdk.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.loginsdk.activity.BaseFragmentActivity;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.views.base.AnimatedDialog;
import com.dortefen.loginsdk.views.base.BottomDialog;

/**
 * 承载弹窗的Activity。<br/>
 * <p/>
 * 弹窗处理结束后，把结果回调给调用方并关闭页面
 */
public class AlertBusinessActivity extends BaseFragmentActivity {
    private final String TAG = "AlertBusinessActivity";

    /**
     * Key into AlertBusiness.sDialogCallbackHashMap. It is replaced on each parseIntent, and the
     * handlers read the current value when they run.
     */
    private String mBusinessToken;
    private int mBusinessType;
    private boolean isDialogCustomView;
    private boolean mUseCommonDialog;

    /**
     * 一般弹窗
     */
    private AnimatedDialog mWubaDialog;

    /**
     * 一般弹窗建造器
     */
    private AnimatedDialog.Builder mBuilder;

    /**
     * 底部弹窗
     */
    private BottomDialog mCustomDialog;

    /**
     * 底部弹窗建造器
     */
    private BottomDialog.BottomDialogBuilder mCustomBuilder;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added because the context may be the application context rather
     * than an activity. If starting fails, the exception is dropped and no callback method is
     * called.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AlertBusinessActivity.class);
        intent.putExtra("params", bundle);
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 解析数据
        parseIntent(getIntent());
    }

    /**
     * When a new intent reaches the running instance, the previous token's callback is removed
     * from the map without being called, and the new request replaces the dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 新的请求到来，丢弃上一个弹窗的回调
        AlertBusiness.getDialogCallback(mBusinessToken);

        // 解析数据
        parseIntent(intent);
    }

    /**
     * For TYPE_DIALOG the AnimatedDialog is dismissed, and its dismiss listener reports
     * onBackClick if no button or back handler ran first. Unknown types are only logged, and every
     * path ends in finish().
     */
    @Override
    public void onBackPressed() {
        if (mBusinessType == AlertBusiness.BusinessType.TYPE_DIALOG) { // 弹窗
            if(mWubaDialog != null){
                mWubaDialog.dismiss();
                mWubaDialog = null;
            }
            finish();
        } else if (mBusinessType != AlertBusiness.BusinessType.TYPE_CUSTOM_DIALOG
                && mBusinessType != AlertBusiness.BusinessType.TYPE_OTHER) {
            LOGGER.d(TAG, "initBundleData:没有匹配到 mBusinessType");
        }

        finish();
    }

    private void parseIntent(Intent intent) {
        // 解析开始
        if (intent == null) {
            LOGGER.d(TAG, "initBundleData:getIntent is null");
            finish();
            return;
        }

        // Bundle written by start() under the same "params" key.
        Bundle bundle = intent.getBundleExtra("params");

        mBusinessToken = bundle.getString(AlertBusiness.BundleKeys.BUSINESS_TOKEN);
        // -1 marks a missing type and is rejected just below, together with an empty token.
        mBusinessType = bundle.getInt(AlertBusiness.BundleKeys.BUSINESS_TYPE, -1);
        isDialogCustomView = bundle.getBoolean(AlertBusiness.BundleKeys.BUSINESS_DIALOG_CUSTOM_VIEW, false);
        mUseCommonDialog = bundle.getBoolean(AlertBusiness.BundleKeys.USE_COMMON_DIALOG, false);

        // 容错处理：
        if (TextUtils.isEmpty(mBusinessToken) || mBusinessType == -1) {
            LOGGER.d(TAG, "initBundleData:mBusinessToken or mBusinessType is null ");
            finish();
            return;
        }

        // Only TYPE_DIALOG shows a dialog here; any type other than TYPE_DIALOG and
        // TYPE_CUSTOM_DIALOG is logged and finishes the activity.
        if (mBusinessType == AlertBusiness.BusinessType.TYPE_DIALOG) { // 处理一般弹窗类型
            showDialogFromBundle(bundle);
        } else if (mBusinessType != AlertBusiness.BusinessType.TYPE_CUSTOM_DIALOG) {
            LOGGER.d(TAG, "initBundleData:没有匹配到 mBusinessType");
            finish();
        }
    }

    private void showDialogFromBundle(Bundle bundle) {
        String title = bundle.getString(AlertBusiness.BundleKeys.TITLE);
        String content = bundle.getString(AlertBusiness.BundleKeys.CONTENT);
        String positive = bundle.getString(AlertBusiness.BundleKeys.POSITIVE_TITLE);
        String negative = bundle.getString(AlertBusiness.BundleKeys.NEGATIVE_TITLE);

        // The custom-view overload of AlertBusiness sets this flag, which selects the
        // BottomDialog; otherwise the AnimatedDialog is used.
        if (mUseCommonDialog) {
            showCommonDialog(title, content, positive, negative);
        } else {
            showWubaDialog(title, content, positive, negative);
        }
    }

    private void showCommonDialog(String title, String content, String positive, String negative){
            // 不要判断是否有数据，数据没有也要展示
            if (isFinishing()) { // activity被finish了，避免进行界面操作
                return;
            }

            // 防止重复进行
            if (mCustomDialog != null) {
                // Clearing the listener also keeps the old dialog's dismissal from calling
                // finish() on the activity that is about to show the new one.
                mCustomDialog.setOnDismissListener(null);
                mCustomDialog.dismiss();
                mCustomDialog = null;
            }

            if (mCustomBuilder != null) {
                mCustomBuilder = null;
            }

            title = TextUtils.isEmpty(title) ? "" : title;
            content = TextUtils.isEmpty(content) ? "" : content;

            // 初始化builder
            mCustomBuilder = new BottomDialog.BottomDialogBuilder(this);
            mCustomBuilder.setTitle(title);

            // The view comes from the static callback that AlertBusiness's custom-view overload
            // sets; if that callback or the view it returns is null, finish() is requested.
            if (isDialogCustomView) {
                if (AlertBusiness.sDialogCustomViewCallback == null) {
                    // 回调为空，无法填充自定义内容，关闭页面
                    finish();
                } else {
                    // 回调不为空，取自定义内容
                    View view = AlertBusiness.sDialogCustomViewCallback.createCustomView(this);

                    if (view == null) {
                        // view为空，无法填充自定义内容，关闭页面
                        finish();
                    } else {
                        // view不为空，填充到弹窗
                        mCustomBuilder.setContentView(view);
                    }
                }
            } else {
                mCustomBuilder.setMessage(content);
            }


            mCustomBuilder.setPositiveButton(positive,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Set before dismiss(), because dismiss() fires the dismiss listener,
                            // which must then skip its own onBackClick report.
                            mResultHandled = true;

                            if (mCustomDialog != null) {
                                mCustomDialog.dismiss();
                            }

                            // 拿到回调
                            IDialogCallback callback = AlertBusiness.getDialogCallback(mBusinessToken);
                            if (callback != null) {
                                callback.onPositiveBtnClick();
                            }

                            // Each handler removes the callback, reports once and then closes the
                            // activity.
                            finish();
                        }

                    });
            mCustomBuilder.setNegativeButton(negative,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mResultHandled = true;
                            if (mCustomDialog != null) {
                                mCustomDialog.dismiss();
                            }

                            // 拿到回调
                            IDialogCallback callback = AlertBusiness.getDialogCallback(mBusinessToken);
                            if (callback != null) {
                                callback.onNegativeBtnClick();
                            }
                            finish();
                        }

                    });
            // The back key on the dialog reports onBackClick and closes the activity like the
            // buttons do.
            mCustomBuilder.setBackListener2(new OnBackListener() {

                @Override
                public boolean onBack() {
                    mResultHandled = true;

                    if (mCustomDialog != null) {
                        mCustomDialog.dismiss();
                    }

                    // 拿到回调
                    IDialogCallback callback = AlertBusiness.getDialogCallback(mBusinessToken);
                    if (callback != null) {
                        callback.onBackClick();
                    }

                    finish();

                    return true;
                }
            });

            mCustomDialog = mCustomBuilder.create();
            // A cancel that goes through neither the buttons nor the back listener ends in the
            // dismiss listener below.
            mCustomDialog.setCancelable(true);
            mCustomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Covers outside-touch cancel and dismissals from onBackPressed, so the
                    // caller still gets onBackClick. A dialog replaced on onNewIntent loses this
                    // listener first, as its callback was dropped there.
                    if (!mResultHandled) { // 未经按钮或返回键处理就被取消，按取消处理

                        LOGGER.d(TAG, "没有任何处理，直接走取消逻辑");

                        IDialogCallback callback = AlertBusiness.getDialogCallback(mBusinessToken);
                        if (callback != null) {
                            callback.onBackClick();
                        }

                        // 关闭页面
                        finish();
                    }
                }
            });

            mCustomDialog.show();
    }

    /**
     * Same flow as showCommonDialog, but with AnimatedDialog and setBackListener in place of
     * BottomDialog and setBackListener2.
     */
    private void showWubaDialog(String title, String content, String positive, String negative) {
        if (isFinishing()) { // activity被finish了，避免进行界面操作
            return;
        }

        // 防止重复进行
        if (mWubaDialog != null) {
            // As in showCommonDialog, the old listener is removed so that dismissing the old
            // dialog neither reports nor finishes the activity.
            mWubaDialog.setOnDismissListener(null);
            mWubaDialog.dismiss();
            mWubaDialog = null;
        }

        if (mBuilder != null) {
            mBuilder = null;
        }

        title = TextUtils.isEmpty(title) ? "" : title;
        content = TextUtils.isEmpty(content) ? "" : content;


        // 初始化builder
        mBuilder = new AnimatedDialog.Builder(this);
        mBuilder.setTitle(title);

        if (isDialogCustomView) {
            if (AlertBusiness.sDialogCustomViewCallback == null) {
                // 回调为空，无法填充自定义内容，关闭页面
                finish();
            } else {
                // 回调不为空，取自定义内容
                View view = AlertBusiness.sDialogCustomViewCallback.createCustomView(this);

                if (view == null) {
                    // view为空，无法填充自定义内容，关闭页面
                    finish();
                } else {
                    // view不为空，填充到弹窗
                    mBuilder.setContentView(view);
                }
            }
        } else {
            mBuilder.setMessage(content);
        }


        mBuilder.setPositiveButton(positive,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Marked handled before dismiss() so that the dismiss listener stays
                        // silent for this click.
                        mResultHandled = true;

                        if (mWubaDialog != null) {
                            mWubaDialog.dismiss();
                        }

                        // 拿到回调
                        IDialogCallback callback = AlertBusiness.getDialogCallback(mBusinessToken);
                        if (callback != null) {
                            callback.onPositiveBtnClick();
                        }

                        finish();
                    }

                });
        mBuilder.setNegativeButton(negative,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mResultHandled = true;
                        if (mWubaDialog != null) {
                            mWubaDialog.dismiss();
                        }

                        // 拿到回调
                        IDialogCallback callback = AlertBusiness.getDialogCallback(mBusinessToken);
                        if (callback != null) {
                            callback.onNegativeBtnClick();
                        }
                        finish();
                    }

                });

        mWubaDialog = mBuilder.create();
        mWubaDialog.setCancelable(true);
        mWubaDialog.setBackListener(new OnBackListener() {

            @Override
            public boolean onBack() {
                mResultHandled = true;

                if (mWubaDialog != null) {
                    mWubaDialog.dismiss();
                }

                // 拿到回调
                IDialogCallback callback = AlertBusiness.getDialogCallback(mBusinessToken);
                if (callback != null) {
                    callback.onBackClick();
                }

                finish();

                return true;
            }
        });

        // Reports onBackClick once when the dialog was closed without a button or the back
        // listener, e.g. from onBackPressed.
        mWubaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mResultHandled) { // 未经按钮或返回键处理就被取消，按取消处理

                    LOGGER.d(TAG, "没有任何处理，直接走取消逻辑");

                    IDialogCallback callback = AlertBusiness.getDialogCallback(mBusinessToken);
                    if (callback != null) {
                        callback.onBackClick();
                    }

                    // 关闭页面
                    finish();
                }
            }
        });

        mWubaDialog.show();
    }

    /**
     * Starts false and is shared by both dialog kinds; every button and back handler sets it
     * before dismissing.
     */
    boolean mResultHandled = false;
}
