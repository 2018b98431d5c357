/*
 * Singleton auth page that starts certification flows and queries certification status. Every
 * start path first requests the runtime permissions its CertifyItem needs through
 * checkStartCertifyPermission. Once they are granted, it configures CertifyApp with the app id,
 * the current uid and the auth string, then starts the flow. queryListStatus converts library
 * results into GanjiAuthItem and records in static fields whenever one has passed. isAuth reads
 * those fields and skips the query when they already show the current uid as passed.
 */
package com.dortefen.bangjob.ganji.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.authentication.AuthCallback;
import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.QueryListListener;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.docker.visible.GanjiAuthPage;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.IIsAuthListener;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.util.ArrayList;
import java.util.List;

public class GanjiAuthenticationHelper implements GanjiAuthPage {

    /**
     * App id passed to every CertifyApp.config call in this class.
     */
    private static final String GANJI_CERTIFY_APP_ID = "YOUR_CERTIFY_APP_ID";
    private static GanjiAuthenticationHelper instance;
    /**
     * Process-wide cache; once any item comes back PASSED it stays true and later isAuth calls
     * for the same uid skip the query.
     */
    private static boolean isAuthed;
    /**
     * The uid stored when isAuthed was set. isAuth compares it with the current uid, so a
     * different signed-in account triggers a fresh query.
     */
    private static String authedUid;

    private GanjiAuthenticationHelper() {

    }

    public static GanjiAuthenticationHelper getInstance() {
        if (instance == null) {
            instance = new GanjiAuthenticationHelper();
        }
        return instance;
    }

    /**
     * String-id variant. An empty or null url is replaced by the default endpoint. A result
     * callback is registered only when a listener is given and the activity is a BaseActivity.
     */
    public static void startCertify(final FragmentActivity activity, String sId, String url, Bundle bundle, final AuthCallback listener) {
        if (TextUtils.isEmpty(url)) {
            url = "https://auth.example/authcenter/update";
        }
        // url is reassigned above, so the anonymous Runnable needs this final copy to capture it.
        final String finalUrl = url;
        getInstance().checkStartCertifyPermission(activity, CertifyItem.value(sId), new Runnable() {
            @Override
            public void run() {
                // Configuration runs after permissions are granted, right before the flow starts,
                // so it uses the uid and auth string current at that moment.
                CertifyApp.getInstance().config(GANJI_CERTIFY_APP_ID, String.valueOf(User.getInstance().getUid()), User.getInstance().getAuthWithPPUIfWuba());
                if (listener != null) {
                    PreferenceManager.OnActivityResultListener resultListener = new PreferenceManager.OnActivityResultListener() {
                        @Override
                        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                            // Maps SUCCESS to "succeed", CANCEL to "cancel" and CERTIFING to
                            // "certifing", and anything else to "unknown". The raw code and the
                            // label both go to the listener.
                            if (requestCode == CertifyApp.REQUEST_CODE_CERTIFY) {
                                String result = "unknown";
                                if (resultCode == ErrorCode.SUCCESS.getCode()) {
                                    result = "succeed";
                                } else if (resultCode == ErrorCode.CANCEL.getCode()) {
                                    result = "cancel";
                                } else if (resultCode == ErrorCode.CERTIFING.getCode()) {
                                    result = "certifing";
                                }
                                listener.onResult(resultCode, result);
                                removeActCallback();
                                return true;
                            }
                            // A result with any other request code also unregisters this listener,
                            // and false is returned for it.
                            removeActCallback();
                            return false;
                        }

                        private void removeActCallback() {
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity)activity).removeActivityResultListner( this);
                            }

                        }
                    };
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity)activity).addActivityResultListner( resultListener);
                    }
                }
                CertifyApp.startCertify(activity, sId, finalUrl, bundle);

            }
        });

    }

    /**
     * Does nothing unless the activity is a FragmentActivity, because the permission helper needs
     * one.
     */
    public void startCertify(final Activity activity, final CertifyItem item, final Bundle bundle) {
        if (activity instanceof FragmentActivity) {
            checkStartCertifyPermission((FragmentActivity) activity, item, () -> {
                CertifyApp.getInstance().config(GANJI_CERTIFY_APP_ID, String.valueOf(User.getInstance().getUid()), User.getInstance().getAuthWithPPUIfWuba());
                CertifyApp.startCertify(activity, item, bundle);
            });
        }
    }

    public void startCertify(final Fragment fragment, final CertifyItem item, final Bundle bundle) {
        // Returns without prompting when the fragment is null or not attached to an activity.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        checkStartCertifyPermission(fragment.getActivity(), item, () -> {
            CertifyApp.getInstance().config(GANJI_CERTIFY_APP_ID, String.valueOf(User.getInstance().getUid()), User.getInstance().getAuthWithPPUIfWuba());
            CertifyApp.startCertify(fragment, item, bundle);
        });
    }

    /**
     * 简单的申请过程提示
     */
    public void checkStartCertifyPermission(final FragmentActivity activity, CertifyItem item, final Runnable runnable) {
        // A null item runs the action at once, with no permission prompts.
        if (item == null) {
            runnable.run();
            return;
        }
        // LICENSE and LegalAuth need the camera. ZHIMA needs the camera and the microphone. Every
        // other item needs nothing.
        final List<String> permission = new ArrayList<>();
        switch (item) {
            case LICENSE:
            case LegalAuth:
            {
                //获取拍照权限
                permission.add(Manifest.permission.CAMERA);
                break;
            }
            case ZHIMA:
            {
                //获取拍照/录音
                permission.add(Manifest.permission.CAMERA);
                permission.add(Manifest.permission.RECORD_AUDIO);
                break;
            }
        }
        // No permissions needed means the action runs directly.
        if (permission.size() == 0) {
            runnable.run();
        } else {
            // The camera is always requested first. The microphone is requested only after the
            // camera is granted, so the action runs only once every needed permission is granted.
            ZCMPermissions.with(activity)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            if (permission.contains(Manifest.permission.RECORD_AUDIO)) {
                                ZCMPermissions.with(activity)
                                        .permission(Manifest.permission.RECORD_AUDIO)
                                        .request(new OnPermission() {
                                            @Override
                                            public void hasPermission() {
                                                runnable.run();
                                            }

                                            @Override
                                            public void noPermission(List<PermissionState> permissionStates) {
                                                // On microphone denial, a null view sends the user
                                                // to the system settings. Otherwise a toast shows
                                                // the denied permissions.
                                                PermissionAllowDialog.show(activity, view -> {
                                                    if (view == null) {
                                                        ZCMPermissions.gotoPermissionSettings(activity);
                                                    } else {
                                                        IMCustomToast.showAlert(activity, ZCMPermissionTextUtils.getPermissionStr(permissionStates));
                                                    }
                                                }, ZCMPermissionTextUtils.getPermissionStr(permissionStates));
                                            }
                                        });
                            } else {
                                runnable.run();
                            }
                        }

                        @Override
                        public void noPermission(List<PermissionState> permissionStates) {
                            // On camera denial the same choice applies, but with fixed camera
                            // texts.
                            PermissionAllowDialog.show(activity, view -> {
                                if (view == null) {
                                    ZCMPermissions.gotoPermissionSettings(activity);
                                } else {
                                    IMCustomToast.showAlert(activity, "在设置中开启示例应用相机权限才能使用此功能哦~");
                                }
                            }, "示例应用需要相机权限，用于拍摄图片或视频");
                        }
                    });
        }
    }

    /**
     * 查询认证结果
     *
     * @param context  context
     * @param listener 回调
     */
    public void queryListStatus(Context context, final GanjiAuthListener listener) {
        // The uid is taken once, so the cache records the same uid the query was configured with.
        final String uid = String.valueOf(User.getInstance().getUid());
        CertifyApp.getInstance().config(GANJI_CERTIFY_APP_ID, uid, User.getInstance().getAuthWithPPUIfWuba());
        CertifyApp.getInstance().queryListStatus(context, new QueryListListener() {
            @Override
            public void onGetList(ArrayList<CertifyItem> itemsList) {
                // With a null listener, nothing is converted and the cache is not updated.
                if (listener != null) {
                    final ArrayList<GanjiAuthItem> statusList = new ArrayList<>();
                    // A null list from the library still produces an empty list for the listener.
                    if (itemsList != null) {
                        for (CertifyItem item : itemsList) {
                            GanjiAuthItem ganjiAuthItem = new GanjiAuthItem();
                            ganjiAuthItem.authType = GanjiAuthItem.convertType(item);
                            ganjiAuthItem.status = GanjiAuthItem.convertStatus(item);
                            statusList.add(ganjiAuthItem);

                            // Any PASSED item sets the cache. Nothing here resets it to false.
                            if (ganjiAuthItem.status == GanjiAuthItem.PASSED) {
                                isAuthed = true;
                                authedUid = uid;
                            }
                        }
                    }
                    listener.onGetList(statusList);
                }
            }

            @Override
            public void onError(int statusCode, String description) {
                if (listener != null) {
                    listener.onError(statusCode, description);
                }
            }
        });
    }

    @Override
    public void isAuth(Context context, final IIsAuthListener listener) {
        //回调判空
        if (listener == null) {
            return;
        }
        //已经认证过
        if (isAuthed && String.valueOf(User.getInstance().getUid()).equals(authedUid)) {
            listener.isAuth(true);
            return;
        }
        //查询认证结果
        queryListStatus(context, new GanjiAuthListener() {
            @Override
            public void onGetList(ArrayList<GanjiAuthItem> list) {
                // Reports true at the first PASSED item. An empty list, a list without a pass, or
                // an error all report false.
                if (list != null && list.size() > 0) {
                    for (GanjiAuthItem item : list) {
                        if (item != null && item.status == GanjiAuthItem.PASSED) {
                            listener.isAuth(true);
                            return;
                        }
                    }
                    listener.isAuth(false);
                } else {
                    listener.isAuth(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                listener.isAuth(false);
            }
        });
    }
}
