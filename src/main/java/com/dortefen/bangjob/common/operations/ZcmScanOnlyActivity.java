/*
 * Handles the result of a barcode scan and starts the scanner with camera permission checked
 * first. A scanned string that the login helper recognises starts QR login, and any other string
 * is opened in a web view. The launch overloads fill in the default title, default tip and
 * flash-on in turn, then end in the five-argument version. That version requests the camera
 * permission before starting when it has a FragmentActivity.
 */
package com.dortefen.bangjob.common.operations;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.capture.BarcodeViewConfig;
import com.dortefen.capture.activity.BaseScanOnlyActivity;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.qr.IQRCallback;
import com.dortefen.loginsdk.qr.QRAuthBean;

import java.util.HashMap;
import java.util.List;

public class ZcmScanOnlyActivity extends BaseScanOnlyActivity {
    @Override
    public void onSubmitSerialNum(String serialNum) {
        // Only codes accepted by LoginHelper.isSupportProtocol go to QR login; anything else is
        // passed to CommonWebViewActivity as the page to open.
        if (LoginHelper.isSupportProtocol(serialNum)) {
            CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
            HashMap<String, String> extendParams = new HashMap<>();
            // The OAID is set as an extended request parameter before handleProtocol runs, so it
            // is already in place when the login request is built.
            String oaid = MiitManager.getInstance().getOAID();
            extendParams.put("oaid", oaid);
            LoginClient.setReqExtendParams(extendParams);
            LoginHelper.handleProtocol(serialNum, new IQRCallback() {
                @Override
                public void onQRProcessUpdate(int type, QRAuthBean qrAuthBean) {
                }

                // Only the finish is traced, with its type and message; progress updates are
                // ignored.
                @Override
                public void onQRProcessFinished(int type, String msg) {
                    ZCMTrace.traceDev("dev_zcm_scan_code_login_finished", String.valueOf(type), msg);
                }
            });
        } else {
            CommonWebViewActivity.startActivity(this, serialNum);
        }
        // The activity finishes in both branches right after handing off, without waiting for the
        // QR callback to report.
        finish();
    }

    /**
     * Each shorter overload adds one default and delegates, so all of them end in the
     * five-argument launch with flash shown set to true.
     */
    public static void launch(Context context) {
        String title = context.getResources().getString(R.string.capture_title_default);
        launch(context, title, null);
    }

    public static void launch(Context context, BarcodeViewConfig viewConfig) {
        String title = context.getResources().getString(R.string.capture_title_default);
        launch(context, title, viewConfig);
    }


    public static void launch(Context context, String title, BarcodeViewConfig viewConfig) {
        String tips = context.getResources().getString(R.string.capture_tip_default);
        launch(context, title, tips, viewConfig);
    }


    public static void launch(Context context, String title, String tips, BarcodeViewConfig viewConfig) {
        launch(context, title, tips, true, viewConfig);
    }

    public static void launch(Context context, String title, String tips, boolean isShowFlash, BarcodeViewConfig viewConfig) {
        // A null context or one that is not a FragmentActivity skips the permission request and
        // goes straight to the base-class launch, because ZCMPermissions.with is given a
        // FragmentActivity.
        if (context == null || !(context instanceof FragmentActivity)) {
            launch(context, ZcmScanOnlyActivity.class, title, tips, isShowFlash, viewConfig);
            return;
        }
        ZCMPermissions.with((FragmentActivity) context).permission(Manifest.permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission() {
                launch(context, ZcmScanOnlyActivity.class, title, tips, isShowFlash, viewConfig);
            }

            @Override
            public void noPermission(List<PermissionState> permissions) {
                // On denial, a dialog shows the denied-permission text; its callback opens the
                // permission settings when the view is null and otherwise shows the same text as a
                // toast.
                PermissionAllowDialog.show(context, view -> {
                    if (view == null) {
                        ZCMPermissions.gotoPermissionSettings(context);
                    } else {
                        IMCustomToast.showAlert(context, ZCMPermissionTextUtils.getPermissionStr(permissions));
                    }
                }, ZCMPermissionTextUtils.getPermissionStr(permissions));
            }
        });
    }
}
