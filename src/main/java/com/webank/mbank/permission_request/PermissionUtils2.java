/*
 * Drives Android runtime permission requests for an Activity, a support Fragment or a framework
 * Fragment, keeping the last request's code, callback and permissions in instance fields so the
 * result handlers can match and reuse them. request validates and stores that state, then either
 * reports the grant at once or, on API 23+, asks the system for normal permissions (possibly after
 * a rationale dialog) or sends the user to a settings screen for a single special permission
 * (overlay, write settings, install unknown apps). The host must forward
 * onRequestPermissionsResult and onActivityResult to this same instance; they recheck states and
 * either call onGranted, offer the app details screen for permissions set to no-tip, or fall back
 * to showDeniedTip. PermissionTips holds the texts used by the built-in dialogs and toast.
 */
package com.webank.mbank.permission_request;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.didiglobal.booster.instrument.ShadowToast;

import java.util.Arrays;

/**
 * Each call to request overwrites the shared fields, so one instance tracks only one request in
 * flight; a second request before the first result arrives replaces the code, callback and
 * permissions the handlers compare against.
 */
public class PermissionUtils2 {

    private static final String TAG = "PermissionUtils";

    /**
     * Handed to the callback's rationale hooks; onProceed continues the flow (request again or
     * open settings), onCancel2 routes to the denied handling.
     */
    public interface RationaleListener {
        void onProceed();

        void onCancel2();
    }

    /**
     * Every decision point consults this callback first, and the built-in dialogs or toast are
     * used only when a hook returns false or the tip text allows it.
     */
    public interface PermissionCallback {
        /**
         * 如果给你授权的权限被用户拒绝了的话,会调用该方法
         *
         * @param permissions  所有申请的权限
         * @param grantResults 权限授权结果
         * @param listener     listener.onProceed()代表用户确定重新去授权，listener.onCancel2()代表用户拒绝去授权
         * @return true代表你自己处理了Rationale问题,否则由PermissionUtils自己处理
         */
        boolean onRationaleRequired(String[] permissions, int[] grantResults,
                                    RationaleListener listener);

        /**
         * 如果给你授权的权限被设置为不再询问且被系统拒绝的话,会调用该方法
         *
         * @param permissions  所有申请的权限
         * @param grantResults 权限授权结果
         * @param listener     listener.onProceed()代表用户确定去设置打开该权限，listener.onCancel2()代表用户拒绝去授权
         * @return true代表你自己处理了Rationale问题,否则由PermissionUtils自己处理
         */
        boolean onNoTipRationaleRequired(String[] permissions, int[] grantResults,
                                         RationaleListener listener);

        /**
         * 判断所有申请的权限是否都已通过
         *
         * @param permissions  所有申请的权限
         * @param grantResults 权限授权结果
         * @return true代表所有权限申请通过
         */
        boolean isResultGranted(String permissions[], int[] grantResults);

        /**
         * permissions授权通过之后的回调
         *
         * @param permissions 授权通过的权限
         */
        void onGranted(String[] permissions);

    }

    /**
     * Last grant states computed by checkAndRequest or onActivityResult; the no-tip dialog's
     * cancel paths read this field rather than the array delivered to onRequestPermissionsResult.
     */
    private int[] grantResults;
    /**
     * Set by request and used later by the result handlers and showDeniedTip, so those must not
     * run before request has been called.
     */
    private PermissionCallback callback;
    private String[] permissions;
    /**
     * Compared against incoming result codes and reused for requestPermissions and the settings
     * intents, so results come back under the same code.
     */
    private int requestCode;
    /**
     * Default texts; getTips exposes this live instance, so changing it affects dialogs shown
     * later.
     */
    private PermissionTips tips = new PermissionTips();

    /**
     * Rejects bad input before any field is touched. Example: {CAMERA, SYSTEM_ALERT_WINDOW} throws
     * because special permissions must be requested alone, while {SYSTEM_ALERT_WINDOW} by itself
     * passes.
     */
    private void validateArguments(final Object ctx,
                                   final PermissionCallback callback, String[] permissions) {
        if (ctx == null) {
            throw new IllegalArgumentException("ctx cannot be null");
        }
        if (!(ctx instanceof Activity || ctx instanceof Fragment || ctx instanceof android.app.Fragment)) {
            throw new IllegalArgumentException("ctx must be Fragment or Activity");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("you must apply one permission at least");
        }
        if (permissions.length > 1) {
            //如果有申请特殊权限,则必须独立申请,不能和其它普通权限一起申请
            for (String permission : permissions) {
                if (isSpecialPermission(permission)) {
                    throw new IllegalArgumentException(
                            "特殊权限只能单独申请(如悬浮窗,修改系统设置等)");
                }
            }
        }
    }

    /**
     * Below API 23 checkPermissionStates reports everything granted, so onGranted fires
     * immediately; on 23+ any denied entry starts the request or settings flow.
     */
    private void checkAndRequest(final Object ctx,
                                 final PermissionCallback callback) {
        grantResults = checkPermissionStates(ctx, this.permissions);
        if (areAllGranted(permissions, grantResults)) {
            callback.onGranted(permissions);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                requestOrShowTip(ctx, this.permissions, grantResults);
            }
        }
    }

    /**
     * A lone special permission cannot go through requestPermissions and is sent to its settings
     * screen; everything else goes through the rationale check first.
     */
    @TargetApi(23)
    private void requestOrShowTip(Object ctx, String[] permissions,
                                  int[] grantResults) {
        if (isSingleSpecialPermission(permissions)) {
            handleSpecialPermission(ctx, permissions[0]);
        } else {
            //检查是否需要显示rationale
            showRationale(ctx, permissions, grantResults);
        }
    }

    /**
     * 所有结果均为{@link PackageManager#PERMISSION_GRANTED}时返回true
     *
     * @param permissions
     * @param grantResults
     */
    private boolean areAllGranted(String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 处理从设置页面返回的结果
     *
     * @param ctx         Activity,Fragment
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Object ctx, int requestCode, int resultCode,
                                 Intent data) {
        // Results with another request code are ignored, so a host can forward every activity
        // result here.
        if (this.requestCode == requestCode) {
            Context context = getContext(ctx);
            // Normal permissions come back here after openAppSettings; their states are re-read
            // because the user may have changed them on the settings screen.
            if (!isSingleSpecialPermission(permissions)) {
                grantResults = checkPermissionStates(ctx, permissions);
                if (areAllGranted(permissions, grantResults)) {
                    callback.onGranted(permissions);
                } else {
                    showDeniedTip(ctx, permissions, grantResults);
                }
            } else {
                //处理单个特殊权限
                if (Build.VERSION.SDK_INT >= 23) {
                    if (permissions.length == 0) {
                        Log.e(TAG, "permissions.length is illegal");
                        return;
                    }
                    String permission = permissions[0];
                    if (isWriteSettingsPermission(permission)) {
                        grantResults = checkPermissionStates(ctx, permissions);
                        // The dedicated settings check decides the outcome, while grantResults is
                        // still refreshed so showDeniedTip receives current states.
                        if (canWriteSettings(context)) {
                            callback.onGranted(permissions);
                        } else {
                            showDeniedTip(ctx, permissions, grantResults);
                        }
                    } else if (isSystemAlertWindowPermission(permission)) {
                        grantResults = checkPermissionStates(ctx, permissions);
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (canDrawOverlays(context)) {
                                callback.onGranted(permissions);
                            } else {
                                showDeniedTip(ctx, permissions, grantResults);
                            }
                        }
                    } else if (isInstallPermission(permission)) {
                        grantResults = checkPermissionStates(ctx, permissions);
                        // canInstallPackages reports true below API 26, so there this branch goes
                        // straight to onGranted.
                        if (canInstallPackages(context)) {
                            callback.onGranted(permissions);
                        } else {
                            showDeniedTip(ctx, permissions, grantResults);
                        }
                    } else {
                        Log.w(TAG, "unknown permission request:" + permission);
                    }
                }
            }
        }
    }

    /**
     * 是否所有的权限都已授权
     *
     * @param grantResults
     * @return 只有所有均为{@link PackageManager#PERMISSION_GRANTED}时才返回true
     * @see #checkPermissionStates(Object, String[])
     */
    public boolean isAllGranted(int... grantResults) {
        // Null or empty input counts as not granted; otherwise the first non-granted entry stops
        // the scan, e.g. {0, -1} gives false.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    /**
     * 返回权限的授权状态
     *
     * @param context
     * @param permission
     */
    private int checkPermissionState(Context context, String permission) {
        // Checks against this process's own pid and uid, giving PERMISSION_GRANTED or
        // PERMISSION_DENIED.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * 系统版本>=23时会返回实际权限状态(含特殊权限状态),否则全部返回已授权
     *
     * @param ctx          Activity,Fragment,Fragment v4
     * @param permissions
     * @see PackageManager#PERMISSION_GRANTED 已授权
     * @see PackageManager#PERMISSION_DENIED 未授权
     * @see #checkPermissionState(Context, String)
     * @see #canDrawOverlays(Context)
     * @see #canInstallPackages(Context)
     * @see #canWriteSettings(Context)
     */
    @TargetApi(Build.VERSION_CODES.M)
    public int[] checkPermissionStates(Object ctx, String[] permissions) {
        // The result array has the same length and order as permissions, so index i always
        // describes permissions[i].
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("请至少申请一个权限");
        }
        int count = permissions.length;
        int[] permissionGrantState = new int[count];
        //系统版本低于23时,权限在安装时已授予
        if (Build.VERSION.SDK_INT < 23) {
            for (int i = 0; i < count; i++) {
                permissionGrantState[i] = PackageManager.PERMISSION_GRANTED;
            }
        } else {
            // Special permissions are mapped through their Settings or PackageManager queries
            // instead of checkPermission. Example: {CAMERA, WRITE_SETTINGS} with camera denied and
            // canWrite true gives {PERMISSION_DENIED, PERMISSION_GRANTED}.
            Context context = getContext(ctx);
            int i = 0;
            for (String permission : permissions) {
                if (isWriteSettingsPermission(permission)) {
                    permissionGrantState[i] = canWriteSettings(context) ? PackageManager.PERMISSION_GRANTED
                            : PackageManager.PERMISSION_DENIED;
                } else if (isSystemAlertWindowPermission(permission)) {
                    permissionGrantState[i] = canDrawOverlays(context) ? PackageManager.PERMISSION_GRANTED
                            : PackageManager.PERMISSION_DENIED;
                } else if (isInstallPermission(permission)) {
                    permissionGrantState[i] = canInstallPackages(context) ? PackageManager.PERMISSION_GRANTED
                            : PackageManager.PERMISSION_DENIED;
                } else {
                    permissionGrantState[i] = checkPermissionState(context,
                            permission);
                }
                i++;
            }
        }
        return permissionGrantState;
    }

    /**
     * 查找出哪些权限是设置了不再提示的
     *
     * @param ctx          Activity,Fragment,Fragment v4
     * @param permissions
     * @param grantResults
     */
    private boolean[] findNoTipPermissions(Object ctx,
                                           String[] permissions, int[] grantResults) {
        // Null on empty input, which combineResults treats as 0 (no no-tip permissions).
        if (permissions == null || permissions.length == 0) {
            return null;
        }
        boolean[] noTip = new boolean[permissions.length];
        int i = 0;
        String permission;
        for (; i < permissions.length; i++) {
            permission = permissions[i];
            // A permission counts as no-tip when the system says no rationale is needed yet it is
            // still denied. Example: after the user chose not to be asked again, shouldShow is
            // false and the result is DENIED, so true; a granted entry also has shouldShow false
            // but its result is GRANTED, so false. grantResults must be at least as long as
            // permissions.
            if (!shouldShowRequestPermissionRationale(ctx, permission) && (grantResults == null || grantResults[i] == PackageManager.PERMISSION_DENIED)) {
                Log.d(TAG, "this permission is set no tip again:" + permission);
                noTip[i] = true;
            } else {
                noTip[i] = false;
            }
        }
        return noTip;
    }

    /**
     * 将可再次授权和被设置为不再提示这两种拒绝权限的情况进行合并返回
     *
     * @param findNoTipPermissions
     * @return 没有设置为不再提示则返回0, 全部设置为不再提示返回-1, 两种情况都有则返回-2
     */
    private int combineResults(boolean[] findNoTipPermissions) {
        // Granted entries count as "not no-tip", so they set hasCancel too. Examples: {true,
        // false} gives -2, {true, true} gives -1, {false, false} gives 0.
        if (findNoTipPermissions == null
                || findNoTipPermissions.length == 0) {
            return 0;
        }
        boolean hasCancel = false;
        boolean hasNoTip = false;
        for (int i = 0; i < findNoTipPermissions.length; i++) {
            boolean b = findNoTipPermissions[i];
            if (b) {
                hasNoTip = true;
            } else {
                hasCancel = true;
            }
        }
        int result = 0;
        if (hasCancel && hasNoTip) {
            result = -2;
        }
        if (!hasCancel && hasNoTip) {
            result = -1;
        }
        return result;
    }

    /**
     * 回调的重写方法中必须调用该方法,该方法进行了权限是否授权的检测
     *
     * @param ctx          Activity,Fragment,Fragment v4
     * @param requestCode  android.app.Fragment等对应Activity.onRequestPermissionsResult
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Object ctx,
                                           final int requestCode, final String[] permissions,
                                           int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult:" + TextUtils.join(",", permissions) + ",result=" + TextUtils.join(",", Arrays.asList(grantResults)));
        // Only results for the stored request code are handled; others pass through untouched.
        if (requestCode == this.requestCode) {
            if (permissions == null || permissions.length == 0) {
                Log.d(TAG, "permission list is empty");
                return;
            }
            // grantResults here are the system's delivered results, not a fresh check.
            if (isAllGranted(grantResults)) {
                //所有权限通过
                Log.d(TAG, "all permission granted:" + TextUtils.join(",", permissions));
                callback.onGranted(permissions);
            } else {
                boolean[] findNoTipPermissions = findNoTipPermissions(ctx, permissions, grantResults);
                //出现全部允许授权结果之外的其它情况
                int combineResults = combineResults(findNoTipPermissions);
                Log.d(TAG, "user tell no tip again");
                // Any no-tip permission (result -1 or -2) means the system dialog will not appear
                // again, so the user is offered the app details screen instead of a new request.
                if (combineResults < 0) {
                    boolean procceeded = callback.onNoTipRationaleRequired(
                            permissions, grantResults, new RationaleListener() {
                                @Override
                                public void onProceed() {
                                    // The settings screen is started with the same request code,
                                    // so its return lands in onActivityResult, which rechecks the
                                    // states.
                                    openAppSettings(ctx, requestCode);
                                }

                                @Override
                                public void onCancel2() {
                                    showDeniedTip(ctx, permissions, grantResults);
                                }
                            });
                    // Built-in fallback when the callback did not handle the no-tip case; its
                    // title is the settingsTip text.
                    if (!procceeded) {
                        new AlertDialog.Builder(getContext(ctx))
                                .setTitle(getTips().settingsTip)
                                .setPositiveButton("去授权",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                openAppSettings(ctx, requestCode);
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                Log.i(TAG,
                                                        "cancel: 用户不同意去授权");
                                                // Reads the instance field, which holds the states
                                                // from the last check, not the array delivered to
                                                // this method.
                                                showDeniedTip(ctx, permissions, PermissionUtils2.this.grantResults);
                                            }
                                        })
                                .setOnCancelListener(
                                        new DialogInterface.OnCancelListener() {

                                            @Override
                                            public void onCancel(
                                                    DialogInterface dialog) {
                                                Log.i(TAG,
                                                        "cancel: 用户不同意去授权");
                                                showDeniedTip(ctx, permissions, PermissionUtils2.this.grantResults);
                                            }
                                        }).create().show();
                    }
                } else {
                    // Denied but still askable: no automatic re-request happens, only the denied
                    // handling.
                    showDeniedTip(ctx, permissions, grantResults);
                }

            }
        }
    }

    /**
     * The callback's isResultGranted has the final say, so a callback can accept a partial grant
     * and still receive onGranted. Otherwise a toast is shown only when toastMessage was set; by
     * default it is null and nothing is shown.
     */
    private void showDeniedTip(final Object ctx,
                               final String[] permissions, final int[] grantResults) {
        boolean resultGranted = callback.isResultGranted(permissions, grantResults);
        if (resultGranted) {
            callback.onGranted(permissions);
        } else {
            //展示拒绝权限信息，若需要自己实现toast或dialog，toastMessage为空即可
            String toastMessage = getTips().toastMessage;
            if (!TextUtils.isEmpty(toastMessage)) {
                ShadowToast.show(Toast.makeText(getContext(ctx), toastMessage, Toast.LENGTH_SHORT));
            }
        }
    }

    /**
     * @param ctx          Activity,Fragment
     * @param permissions
     * @param grantResults
     */
    private void showRationale(final Object ctx,
                               final String[] permissions, final int[] grantResults) {
        // The system reports no rationale for a permission never asked before, so a first request
        // goes straight to requestPermissions2; after an earlier plain denial the rationale path
        // runs.
        if (shouldShowRationaleForAny(ctx, permissions)) {
            Log.d(TAG, "need show permission tip");
            // If the callback returns true it owns the UI and must call onProceed or onCancel2
            // itself; onProceed re-requests the same permissions with the stored code.
            boolean procceeded = callback.onRationaleRequired(
                    permissions, grantResults, new RationaleListener() {
                        @Override
                        public void onProceed() {
                            Log.i(TAG,
                                    "proceed:用户同意去授权");
                            requestPermissions2(ctx, requestCode,
                                    permissions);
                        }

                        @Override
                        public void onCancel2() {
                            Log.i(TAG,
                                    "cancel: 用户不同意去授1权");
                            showDeniedTip(ctx, permissions, grantResults);
                        }
                    });
            // Built-in fallback dialog using the tips title; confirming re-requests, while
            // cancelling or dismissing goes to the denied handling.
            if (!procceeded) {
                new AlertDialog.Builder(getContext(ctx))
                        .setTitle(getTips().title)
                        .setPositiveButton("去授权",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        requestPermissions2(ctx, requestCode,
                                                permissions);
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        Log.i(TAG,
                                                "cancel: 用户不同意去授权");
                                        showDeniedTip(ctx, permissions, grantResults);
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {

                                    @Override
                                    public void onCancel(
                                            DialogInterface dialog) {
                                        Log.i(TAG,
                                                "cancel: 用户不同意去授权");
                                        showDeniedTip(ctx, permissions, grantResults);
                                    }
                                }).create().show();

            }
        } else {
            Log.d(TAG, "don't need show permission tip");
            requestPermissions2(ctx, requestCode, permissions);
        }
    }

    /**
     * 处理特殊权限
     *
     * @param ctx        Activity,Fragment
     * @param permission
     * @return 已有该权限返回true,否则跳转到设置页面并返回false
     */
    @TargetApi(23)
    public boolean handleSpecialPermission(Object ctx, String permission) {
        // Returns true when the permission is already held; otherwise opens its settings screen
        // using the stored requestCode, whose result returns through onActivityResult. Any
        // non-special permission throws.
        Context context = getContext(ctx);
        if (isWriteSettingsPermission(permission)) {
            if (!canWriteSettings(context)) {
                Intent i = new Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS);
                i.setData(Uri.parse("package:"
                        + context.getPackageName()));
                startActivityForResultCompat(ctx, i, this.requestCode);
                return false;
            }
        } else if (isSystemAlertWindowPermission(permission)) {
            if (!canDrawOverlays(context)) {
                // The overlay intent carries no package data, unlike the write-settings and
                // install intents.
                startActivityForResultCompat(ctx, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION),
                        this.requestCode);
                return false;
            }
        } else if (isInstallPermission(permission)) {
            // Below API 26 the install branch does nothing and the method returns true.
            if (Build.VERSION.SDK_INT >= 26) {
                if (!canInstallPackages(context)) {
                    //android 8.0以后未知应用来源安装的权限跳转
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent i = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResultCompat(ctx, i, this.requestCode);
                    return false;
                }
            }
        } else {
            throw new IllegalArgumentException("unsupported special permission.");
        }
        return true;
    }

    /**
     * Routes to the right startActivityForResult so the result reaches the object that must
     * forward it to onActivityResult.
     */
    private void startActivityForResultCompat(Object ctx, Intent intent,
                                              int requestCode) {
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        } else if (ctx instanceof Fragment) {
            ((Fragment) ctx).startActivityForResult(
                    intent, requestCode);
        } else if (ctx instanceof android.app.Fragment) {
            ((android.app.Fragment) ctx).startActivityForResult(intent,
                    requestCode);
        } else {
            throw new IllegalArgumentException(
                    "ctx must be Activity or Fragment.");
        }
    }

    /**
     * 打开当前应用设置界面
     *
     * @param ctx         Activity,Fragment
     * @param requestCode
     */
    public void openAppSettings(Object ctx, int requestCode) {
        // Opens this app's details screen; onActivityResult acts on the return only if requestCode
        // equals the stored one.
        Uri uri = Uri.fromParts("package", getContext(ctx).getPackageName(),
                null);
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        } else if (ctx instanceof android.app.Fragment) {
            ((android.app.Fragment) ctx).startActivityForResult(intent,
                    requestCode);
        } else if (ctx instanceof Fragment) {
            ((Fragment) ctx).startActivityForResult(
                    intent, requestCode);
        } else {
            throw new IllegalArgumentException(
                    "ctx must be Activity or Fragment.");
        }
    }

    /**
     * @param ctx         Activity,Fragment
     * @param requestCode 外部指定请求码,用于在需要跳转到应用设置时使用
     * @param callback
     * @param permissions 传入指定待申请的权限,多个权限时不能包含
     *                    {@link android.Manifest.permission#SYSTEM_ALERT_WINDOW},
     *                    {@link android.Manifest.permission#WRITE_SETTINGS},
     *                    {@link android.Manifest.permission#REQUEST_INSTALL_PACKAGES}
     */
    public void request(Object ctx, int requestCode, PermissionCallback callback, String... permissions) {
        // Fields are stored only after validation passes, so a rejected call leaves the previous
        // request's state intact.
        Log.d(TAG, "请求权限:" + TextUtils.join(",", permissions));
        validateArguments(ctx, callback, permissions);
        this.requestCode = requestCode;
        this.callback = callback;
        this.permissions = permissions;
        checkAndRequest(ctx, callback);
    }

    /**
     * 检查是否设置允许安装外部应用
     *
     * @see android.Manifest.permission#REQUEST_INSTALL_PACKAGES
     */
    @TargetApi(26)
    private boolean canInstallPackages(Context context) {
        // Defaults to true so older systems, which lack this query, report the permission as held.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 26) {
            result = context.getPackageManager().canRequestPackageInstalls();
        }
        return result;
    }

    /**
     * 检查是否设置 修改系统设置
     */
    @TargetApi(23)
    private boolean canWriteSettings(Context context) {
        return Settings.System.canWrite(context);
    }

    /**
     * 检查是否有显示悬浮窗权限
     */
    @TargetApi(23)
    private boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * 检查是否需要显示rationale
     *
     * @param context
     * @param permission
     */
    private boolean shouldShowRequestPermissionRationale(Object context,
                                                         String permission) {
        // Each host type has its own shouldShowRequestPermissionRationale; any other object
        // throws.
        if (context instanceof Activity) {
            return ((Activity) context)
                    .shouldShowRequestPermissionRationale(permission);
        } else if (context instanceof Fragment) {
            return ((Fragment) context)
                    .shouldShowRequestPermissionRationale(permission);
        } else if (context instanceof android.app.Fragment) {
            return ((android.app.Fragment) context)
                    .shouldShowRequestPermissionRationale(permission);
        }
        throw new IllegalArgumentException("ctx must be Activity or Fragment.");
    }

    /**
     * 检查是否有任一权限需要显示rationale
     *
     * @param ctx         Activity,Fragment
     * @param permissions
     */
    private boolean shouldShowRationaleForAny(Object ctx, String[] permissions) {
        // Stops at the first permission needing a rationale; null or empty input gives false.
        if (permissions != null && permissions.length != 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (shouldShowRequestPermissionRationale(ctx, permissions[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For fragments this is the host Activity, which is null when the fragment is not attached.
     */
    private Context getContext(Object ctx) {
        Context context;
        if (ctx instanceof Activity) {
            context = (Context) ctx;
        } else if (ctx instanceof Fragment) {
            context = ((Fragment) ctx).getActivity();
        } else if (ctx instanceof android.app.Fragment) {
            context = ((android.app.Fragment) ctx).getActivity();
        } else {
            throw new IllegalArgumentException(
                    "ctx must be Activity or Fragment.");
        }
        return context;
    }

    /**
     * 是否为特殊权限
     *
     * @param permission
     */
    private boolean isSpecialPermission(String permission) {
        // These three are the ones granted through settings screens rather than the runtime
        // request dialog.
        return isSystemAlertWindowPermission(permission)
                || isWriteSettingsPermission(permission)
                || isInstallPermission(permission);
    }

    /**
     * The system delivers the outcome to the given object's onRequestPermissionsResult, which must
     * forward it to this class's handler.
     */
    private void requestPermissions2(Object ctx, int requestCode,
                                     String... permissions) {
        if (ctx instanceof Activity) {
            ((Activity) ctx).requestPermissions(permissions, requestCode);
        } else if (ctx instanceof Fragment) {
            ((Fragment) ctx).requestPermissions(permissions, requestCode);
        } else if (ctx instanceof android.app.Fragment) {
            ((android.app.Fragment) ctx).requestPermissions(permissions,
                    requestCode);
        } else {
            throw new IllegalArgumentException(
                    "ctx must be Activity or Fragment.");
        }
    }

    /**
     * 仅请求一个权限，而且是特殊权限
     *
     * @param permissions
     */
    private boolean isSingleSpecialPermission(String[] permissions) {
        // Example: {SYSTEM_ALERT_WINDOW} gives true, {CAMERA} gives false; permissions must be
        // non-null.
        return permissions.length == 1 && isSpecialPermission(permissions[0]);
    }

    /**
     * 是否为android.permission.SYSTEM_ALERT_WINDOW
     *
     * @param permission
     */
    private boolean isSystemAlertWindowPermission(String permission) {
        return android.Manifest.permission.SYSTEM_ALERT_WINDOW
                .equals(permission);
    }

    /**
     * 是否为android.permission.WRITE_SETTINGS
     *
     * @param permission
     */
    private boolean isWriteSettingsPermission(String permission) {
        return android.Manifest.permission.WRITE_SETTINGS.equals(permission);
    }

    /**
     * 是否为android.permission.REQUEST_INSTALL_PACKAGES
     *
     * @param permission
     */
    @TargetApi(26)
    private boolean isInstallPermission(String permission) {
        return android.Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission);
    }


    /**
     * Returns the live instance rather than a copy, so callers can adjust texts before a request.
     */
    public PermissionTips getTips() {
        return tips;
    }


    /**
     * Setters return this for chaining and ignore null or blank values, keeping the previous text.
     */
    public static class PermissionTips {
        /**
         * 涉及到权限讲解和拒绝之后重试操作提醒的用户对话框标题
         */
        private String title = "您需要申请权限以继续";
        /**
         * 该属性用于设置是如果已拒绝权限,无法再次申请时给用户的提示
         */
        private String toastMessage;

        /**
         * 需要弹出对话框让用户跳转设置手动打开权限时给用户的提示
         */
        private String settingsTip = "需要打开设置页面去申请授权";

        public PermissionTips setTitle2(String title) {
            // A value of only spaces, e.g. "  ", trims to empty and is ignored.
            if (title == null || title.trim().equals("")) {
                return this;
            }

            this.title = title;
            return this;
        }

        public PermissionTips setToastMessage(String toastMessage) {
            // Since blank input is ignored, toastMessage cannot be set back to empty once set, so
            // the toast stays enabled for this instance.
            if (toastMessage == null || toastMessage.trim().equals("")) {
                return this;
            }

            this.toastMessage = toastMessage;
            return this;
        }

        public PermissionTips setSettingsTip(String settingsTip) {
            if (settingsTip == null || settingsTip.trim().equals("")) {
                return this;
            }

            this.settingsTip = settingsTip;
            return this;
        }


    }

}
