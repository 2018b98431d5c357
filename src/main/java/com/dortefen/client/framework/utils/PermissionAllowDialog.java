/*
 * Shows a dialog that explains why a permission is needed before the app asks for it. The text
 * passed in is shown in the dialog and is also matched against the public constants, which sorts
 * it into a class name and, for some classes, a settings tip. The positive button calls
 * clickListener with a null view, while the negative button passes the button itself, so one
 * listener can tell the two apart. The static show and enqueueApply entry points first read a
 * shared-preference flag for the text's class and skip the dialog when it is set. Filter and
 * OnSubscribe wrap the dialog in an Rx Observable that completes once either button is tapped.
 */
package com.dortefen.client.framework.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Permission allow dialog. 权限申请提前说明弹框
 */
public class PermissionAllowDialog extends RollRxDialog {

    /**
     * Receives only the positive button's click, always with a null view; the negative button's
     * non-null view goes to cancelListener instead.
     */
    private View.OnClickListener clickListener;
    /**
     * Told of the negative button, when a caller gives one (show with two listeners).
     */
    private View.OnClickListener cancelListener;
    /**
     * Shown as the dialog's message, and used as the lookup key for the class and tip methods
     * below, which match it with equals against the constants.
     */
    private String msg = null;

    public static final String CAMERA_PERMISSION = "58同城需要相机权限，用于拍摄图片或视频";
    public static final String CAMERA_PERMISSION_TIPS = "在设置中开启58同城相机权限才能使用此功能哦~";

    public static final String PHONE_PERMISSION = "开启电话权限，为账号安全登录保驾护航~";

    public static final String LOCATION_PERMISSION = "开启定位权限，享受最精准的附近求职者推荐及定位服务~";

    public static final String LOCATION_PERMISSION_TIPS = "在设置中开启58同城定位权限才能使用此功能哦~";

    public static final String RECORD_AUDIO_PERMISSION = "58同城需要获取您的录音权限才能正常使用此功能哦~";

    public static final String RECORD_AUDIO_PERMISSION_TIPS = "在设置中开启58同城录音权限才能使用此功能哦~";

    public static final String STORAGE_PERMISSION = "开启存储权限，不仅可以上传公司美照，还能节省流量哦~";

    public static final String STORAGE_PERMISSION_1 = "开启存储权限，才能正常使用相关功能哦~";

    public static final String STORAGE_PERMISSION_TIPS = "在设置中开启58同城存储权限才能使用此功能哦~";

    public static final String ALERT_WINDOWS_PERMISSION = "开启悬浮窗权限，方便及时获取任务奖励信息~";

    private TextView textView;

    private static final String TAG = "PermissionAllowDialog";

    public PermissionAllowDialog(Context context, int themeResId, View.OnClickListener clickListener, String msg) {
        super(context, themeResId);
        this.clickListener = clickListener;
        this.msg = msg;
    }

    public PermissionAllowDialog(Context context, int themeResId, View.OnClickListener clickListener, List<String> permissions) {
        super(context, themeResId);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_dialog_permissions_allow);
        textView = (TextView) findViewById(R.id.im_alert_message_launch);
        // The negative handler passes the tapped button, which is non-null, and calls the listener
        // before dismiss; with no cancelListener it just dismisses.
        findViewById(R.id.im_alert_negative).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        });
        findViewById(R.id.im_alert_positive).setOnClickListener(v -> {
            // Null is the positive-button signal that every listener in this class checks for, for
            // example to open the settings screen.
            clickListener.onClick(null);
            dismiss();
        });
        textView.setText(msg);
    }

    /**
     * 权限申请提示语转换
     *
     * @param msg 权限提示语，与 {@link PermissionAllowDialog#permissionTipsClassify(String)} 保持一致
     * @return 权限缺失 toast 提示
     */
    private static String permissionToastMsg(String msg) {
        // Only the location text, the two storage texts, camera and record audio have a tip.
        // Phone, alert window, null, empty or any other text return an empty string, which callers
        // read as no toast.
        if (!TextUtils.isEmpty(msg)) {
            if (LOCATION_PERMISSION.equals(msg)) {
                return LOCATION_PERMISSION_TIPS;
            }
            if (STORAGE_PERMISSION.equals(msg) || STORAGE_PERMISSION_1.equals(msg)) {
                return STORAGE_PERMISSION_TIPS;
            }
            if (CAMERA_PERMISSION.equals(msg)) {
                return CAMERA_PERMISSION_TIPS;
            }
            if (RECORD_AUDIO_PERMISSION.equals(msg)) {
                return RECORD_AUDIO_PERMISSION_TIPS;
            }
        }
        return "";
    }

    /**
     * 权限申请提示语分类
     *
     * @param msg 权限提示语
     * @return 权限分类标记
     */
    private static String permissionTipsClassify(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Exact string match, so for example STORAGE_PERMISSION_1 gives "storage". Null, empty
            // or unknown text gives an empty string, which checkPermissionStateSave counts as
            // unclassifiable.
            if (LOCATION_PERMISSION.equals(msg)) {
                return "location";
            }
            if (STORAGE_PERMISSION.equals(msg) || STORAGE_PERMISSION_1.equals(msg)) {
                return "storage";
            }
            if (CAMERA_PERMISSION.equals(msg)) {
                return "camera";
            }
            if (RECORD_AUDIO_PERMISSION.equals(msg)) {
                return "record_audio";
            }
            if (PHONE_PERMISSION.equals(msg)) {
                return "phone";
            }
            if (ALERT_WINDOWS_PERMISSION.equals(msg)) {
                return "alert_windows";
            }
        }
        return "";
    }

    /**
     * 检查权限状态标记
     *
     * @param msg 权限提示语，与 {@link PermissionAllowDialog#permissionTipsClassify(String)} 保持一致
     * @return 权限状态记录
     */
    private static boolean checkPermissionStateSave(String msg) {
        boolean result = false;
        String classify = permissionTipsClassify(msg);
        // True means do not show. This is the case when the text has no class, which is logged and
        // traced as an error, or when the stored flag for its class is set. For example,
        // CAMERA_PERMISSION reads key "_permissionSave_camera" with default false, so the dialog
        // shows unless that flag is stored.
        if (TextUtils.isEmpty(classify)) {
            Logger.e(TAG, "classify=null|msg=" + msg);
            result = true;

            ZCMTrace.traceDev("dev_zcm_permission_tip_error", msg);
        } else {
            String name = "_permissionSave_" + classify;
            result = SpManager.getSP().getBoolean(name, false);
        }
        return result;
    }

    /**
     * 显示权限提示弹框
     *
     * @param context       上下文
     * @param clickListener 弹框按钮点击事件
     * @param msg           提示语
     */
    public static void show(Context context, View.OnClickListener clickListener, String msg) {
        PermissionAllowDialog dialog = new PermissionAllowDialog(context, R.style.client_framework_dialog_goku, clickListener, msg);
        // Touching outside does not close the dialog, so it normally ends through one of its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * As show(Context, OnClickListener, String), with cancelListener told of the negative button.
     */
    public static void show(Context context, View.OnClickListener clickListener, View.OnClickListener cancelListener, String msg) {
        PermissionAllowDialog dialog = new PermissionAllowDialog(context, R.style.client_framework_dialog_goku, clickListener, msg);
        // The negative handler reads this field when the button is tapped, not when the dialog is
        // created.
        dialog.cancelListener = cancelListener;
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示权限提示弹框
     *
     * @param context 上下文
     * @param msg     提示语
     */
    public static void show(Context context, String msg) {
        // Returns without showing when the flag is set or the text has no class. The listener acts
        // only on the null positive view, by opening the system settings.
        if (checkPermissionStateSave(msg)) {
            Logger.e(TAG, "show2Error|msg=" + msg);
            return;
        }
        show(context, v -> {
            if (v == null) {
                // 前往系统设置界面
                ZCMPermissions.gotoPermissionSettings(context);
            }
        }, msg);
    }

    /**
     * 队列排队显示
     *
     * @param context       上下文
     * @param clickListener 监听
     * @param msg           提示语
     */
    public static void enqueueApply(Context context, View.OnClickListener clickListener, String msg) {
        if (checkPermissionStateSave(msg)) {
            Logger.e(TAG, "enqueueApplyError|msg=" + msg);
            // 已有权限状态记录或提示语无法分类时，不显示弹框直接回调
            clickListener.onClick(new View(context.getApplicationContext()));
            return;
        }
        PermissionAllowDialog dialog = new PermissionAllowDialog(context, R.style.client_framework_dialog_goku, clickListener, msg);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is not shown here; its roll holder is handed to RollManager's queue, which
        // decides when it appears.
        RollManager.enqueueApply(context, dialog.getRollHolder());
    }

    /**
     * The button listener under the name some screens use: onCommit gets the clicked button, null
     * for the positive one (the same as View.OnClickListener.onClick).
     */
    public interface IPrivacyOption extends View.OnClickListener {
        void onCommit(View view);

        @Override
        default void onClick(View view) {
            onCommit(view);
        }
    }

    /**
     * The button listener under another name: OnDialogClick gets the clicked button, null for the
     * positive one.
     */
    public interface OnDialogClickListener extends View.OnClickListener {
        void OnDialogClick(View view);

        @Override
        default void onClick(View view) {
            OnDialogClick(view);
        }
    }

    /**
     * The button listener under the name the chat's input bar uses: goToSettings gets the clicked
     * button, null for the positive one.
     */
    public interface PermissionAllowDialogCallBack extends View.OnClickListener {
        void goToSettings(View view);

        @Override
        default void onClick(View view) {
            goToSettings(view);
        }
    }

    /**
     * Filter 权限相关弹框显示
     */
    public static class Filter implements Func1<String, Observable<Object>> {
        private Context context;
        private String fromReport;
        public Filter(Context context) {
            this.context = context;
        }

        public Filter(Context context, String fromReport) {
            this.context = context;
            this.fromReport = fromReport;
        }

        @Override
        public Observable<Object> call(String s) {
            // Empty text needs no dialog, so this emits a single null item and completes at once.
            // Otherwise each subscription builds a new OnSubscribe, which shows a new dialog.
            if (TextUtils.isEmpty(s)) {
                return Observable.just(null);
            }
            return Observable.create(new OnSubscribe(context, s, fromReport));
        }
    }

    public static class OnSubscribe implements Observable.OnSubscribe<Object> {
        private String msg;
        private Context context;
        private String fromReport;

        public OnSubscribe(Context context, String msg, String fromReport) {
            this.msg = msg;
            this.context = context;
            this.fromReport = fromReport;
        }

        @Override
        public void call(Subscriber<? super Object> subscriber) {
            // Unknown text gives an empty class, so the trace names then end with the bare prefix.
            String classify = permissionTipsClassify(msg);
            ZCMTrace.traceDev("dev_zcm_permission_dialog_show_" + classify, fromReport);
            // One listener serves both buttons. A null view means positive, so it traces and goes
            // to settings. A non-null view means negative, so it traces the cancel and toasts a
            // tip if the text has one; PHONE_PERMISSION, for example, has no tip.
            View.OnClickListener listener = view -> {
                if (view == null) {
                    ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_" + classify, fromReport);
                    // 前往权限设置界面
                    ZCMPermissions.gotoPermissionSettings(context);
                } else {
                    ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_" + classify, fromReport);
                    if (!TextUtils.isEmpty(permissionToastMsg(msg))) {
                        IMCustomToast.showAlert(context, permissionToastMsg(msg));
                    }
                }

                // Completes without emitting any item, after either button, unless the subscriber
                // has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            };
            show(context, listener, listener, msg);
        }
    }
}
