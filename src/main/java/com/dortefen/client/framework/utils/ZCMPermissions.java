/*
 * Requests Android runtime permissions while remembering, in shared preferences, each permission
 * the user has refused, so later requests skip asking for it again. Both entry points first find
 * the ungranted permissions and narrow them to the ones already flagged. requestImplementation
 * returns an Observable, while request reports through an OnPermission callback and shows an
 * explanation dialog before asking. After a real request, markSharedPreferences flags each state
 * that came back ungranted, and filterSharedPreferences reads those flags on the next call. Two
 * static helpers open the system settings screens for permissions and notifications.
 */
package com.dortefen.client.framework.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionChecker;
import com.dortefen.client.core.xmpermission.PermissionFragment;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.core.xmpermission.PermissionUtils;
import com.dortefen.client.core.xmpermission.XMPermissions;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class ZCMPermissions extends XMPermissions {
    /**
     * Prefix for the per-permission preference key; the boolean stored under it becomes true once
     * that permission has come back not granted.
     */
    private static final String SP_PREFIX = "sp_prefix_permission_";

    private ZCMPermissions(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Each call builds a new instance bound to the given activity; the permission list and request
     * constant live in the inherited fields.
     */
    public static ZCMPermissions with(FragmentActivity activity) {
        return new ZCMPermissions(activity);
    }

    @Override
    protected Observable<List<PermissionState>> requestImplementation() {
        // failPermissions holds the requested permissions not currently granted, and
        // checkedFailPermissions keeps only those already flagged as refused. For example,
        // requesting A and B with B refused before gives fail [B] and checked [B].
        ArrayList<String> failPermissions = PermissionUtils.getFailPermissions(mActivity, mPermissions);
        List<String> checkedFailPermissions = filterSharedPreferences(failPermissions);
        List<PermissionState> grantedPermissions = PermissionUtils.getGrantedPermissions(mPermissions);
        // 判断所申请的权限中是否存在未通过的权限
        if (failPermissions == null || failPermissions.size() == 0) {
            // 如果没有，则直接返回当前所请求的权限已经通过的结果
            return Observable.just(grantedPermissions);
        }

        // Every requested permission is ungranted and already flagged, so nothing is asked and the
        // states built for them with false are returned at once; only sizes are compared, which
        // works because the checked list is drawn from mPermissions.
        if (checkedFailPermissions != null && checkedFailPermissions.size() == mPermissions.size()) {
            return Observable.just(PermissionUtils.getGrantedPermissions(checkedFailPermissions, false));
        }

        if (checkedFailPermissions != null && checkedFailPermissions.size() > 0) {
            // Otherwise the flagged permissions are removed from mPermissions so the system dialog
            // covers only the ones never refused; with A and B where B is flagged, only A is
            // requested.
            for (Iterator<String> iterator = mPermissions.iterator(); iterator.hasNext(); ) {
                String pre = iterator.next();
                if (checkedFailPermissions.contains(pre)) {
                    iterator.remove();
                }
            }
        }

        // The fragment receives a copy of the list taken after filtering, so later changes to
        // mPermissions do not reach it.
        PermissionFragment permissionFragment = PermissionFragment.newInstant(new ArrayList<>(mPermissions), mConstant);

        PermissionUtils.checkPermissions(mActivity, mPermissions);

        permissionFragment.prepareRequest(mActivity, null);
        return permissionFragment.getmSubjects().flatMap(new Func1<List<PermissionState>, Observable<List<PermissionState>>>() {
            @Override
            public Observable<List<PermissionState>> call(List<PermissionState> permissionStates) {
                // Adds the skipped, flagged permissions back into the result so the subscriber
                // also sees them, then flags anything newly refused.
                if (checkedFailPermissions != null && checkedFailPermissions.size() > 0) {
                    permissionStates.addAll(PermissionUtils.getGrantedPermissions(checkedFailPermissions, false));
                }
                markSharedPreferences(permissionStates);
                return Observable.just(permissionStates);
            }
        });
    }

    @Override
    public void request(final OnPermission permission) {
        // Unlike requestImplementation, any flagged permission short-circuits the call: the
        // flagged ones go to noPermission and the remaining ungranted ones are not requested in
        // this call.
        checkNull(permission);
        ArrayList<String> failPermissions = PermissionUtils.getFailPermissions(mActivity, mPermissions);
        List<String> checkedFailPermissions = filterSharedPreferences(failPermissions);

        // 判断所申请的权限中是否存在未通过的权限
        if (failPermissions != null && failPermissions.size() != 0) {
            if (checkedFailPermissions != null && checkedFailPermissions.size() > 0) {
                permission.noPermission(PermissionUtils.getGrantedPermissions(checkedFailPermissions, false));
            } else {
                // Walks backwards so removing by index does not shift the positions still to
                // visit; what remains are the ungranted permissions, which the explanation dialog
                // lists.
                for (int i = mPermissions.size() - 1; i >= 0; i--) {
                    String permissionItem = mPermissions.get(i);
                    if (PermissionChecker.hasSelfPermissions(mActivity, permissionItem)) {
                        mPermissions.remove(i);
                    }
                }
                List<PermissionExplainUtils.PermissionExplainBean> showPermission = PermissionExplainUtils.getShowPermission(mPermissions);
                PermissionExplainDialog permissionExplainDialog = new PermissionExplainDialog.Builder(mActivity)
                        .setPermissionList(showPermission)
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The actual request starts only from the dialog's positive
                                // button.
                                PermissionUtils.checkPermissions(mActivity, mPermissions);
                                PermissionFragment.newInstant(new ArrayList<>(mPermissions), mConstant)
                                        .prepareRequest(mActivity, new OnPermission() {
                                            @Override
                                            public void hasPermission() {
                                                permission.hasPermission();
                                            }

                                            @Override
                                            public void noPermission(List<PermissionState> denied) {
                                                if (checkedFailPermissions != null && checkedFailPermissions.size() > 0) {
                                                    denied.addAll(PermissionUtils.getGrantedPermissions(checkedFailPermissions, false));
                                                }
                                                // Denied states are flagged before the caller is
                                                // told, so the next request for them goes straight
                                                // to noPermission without a dialog.
                                                markSharedPreferences(denied);
                                                permission.noPermission(denied);
                                            }
                                        });
                            }
                        })
                        .create();
                permissionExplainDialog.show();
            }
        } else {
            // 证明这些权限都已经申请过了，并且已经同意授权了
            permission.hasPermission();
        }
    }

    /**
     * Returns the input itself when it is null or empty, so callers must handle null; otherwise
     * returns a new list of the non-empty names whose flag reads true, in input order.
     */
    private List<String> filterSharedPreferences(List<String> failPermissions) {
        if (failPermissions == null || failPermissions.size() == 0) {
            return failPermissions;
        }

        List<String> checkedFailPermissions = new ArrayList<>();
        for (String permission : failPermissions) {
            if (!TextUtils.isEmpty(permission) && SpManager.getSP().getBoolean(getSharedPreferencesKey(permission), false)) {
                checkedFailPermissions.add(permission);
            }
        }
        return checkedFailPermissions;
    }

    /**
     * Writes true only for states not granted; granted states leave an existing flag untouched, so
     * once set, a flag is not cleared by this class.
     */
    final void markSharedPreferences(List<PermissionState> permissionStates) {
        if (permissionStates == null || permissionStates.size() <= 0) {
            return;
        }

        for (PermissionState state : permissionStates) {
            if (!state.isGranted()) {
                SpManager.getSP().setBoolean(getSharedPreferencesKey(state.getName()), true);
            }
        }
    }


    /**
     * For example, a permission name P yields the key sp_prefix_permission_P.
     */
    private String getSharedPreferencesKey(String permission) {
        return SP_PREFIX + permission;
    }

    //适配华为
    public static void toPermissionSettings(Context context) {
        // Devices whose manufacturer string contains the checked vendor name open this package's
        // app details settings screen directly. Other devices, and any failure to start that
        // screen, fall back to gotoPermissionSettings.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei")) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e) {
                gotoPermissionSettings(context);
            }
        } else {
            gotoPermissionSettings(context);
        }
    }

    public static void toNotificationSettings(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getPackageName();
        int uid = appInfo.uid;
        try {
            // Android 8.0 and later use the framework notification settings action; the
            // app_package and app_uid extras are added as well, next to the framework extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);

                //for Android 5-7
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);

                context.startActivity(intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivity(intent);
            } else {
                ZCMPermissions.toPermissionSettings(context);
            }
        } catch (Exception e) {
            ZCMPermissions.toPermissionSettings(context);
        }
    }
}
