/*
 * Asks the platform for a set of permissions from an activity and reports the outcome through the
 * given callback. A grant calls onGranted(true); a denial first passes the denied permission names
 * to onDenied and then shows a dialog built from the same states. In that dialog the user can
 * either open the system permission settings or get a toast that repeats which permissions are
 * needed.
 */
package com.dortefen.bangjob.job.impl.permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.IPermissionSupport;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionSupport implements IPermissionSupport {

    @Override
    public void requestPermission(Context context, String[] permissions, IPermissionCallback permissionCallback) {
        // Nothing is requested and no callback fires when either argument is null.
        if (permissionCallback == null || permissions == null) {
            return;
        }
        // The context is cast to FragmentActivity, so passing any other Context throws
        // ClassCastException.
        ZCMPermissions.with((FragmentActivity) context)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        permissionCallback.onGranted(true);
                    }

                    @Override
                    public void noPermission(List<PermissionState> states) {
                        // With a null state list neither onDenied nor the dialog is reached, so
                        // the caller hears nothing.
                        if (states != null) {
                            List<String> deniedNames = new ArrayList<>();
                            for (PermissionState state : states) {
                                deniedNames.add(state.getName());
                            }
                            // onDenied is invoked before the dialog appears, so the caller gets
                            // the names without waiting for the user's choice.
                            permissionCallback.onDenied(deniedNames);
                            // A null view means the user chose to open the system settings
                            PermissionAllowDialog.show(context,
                                    contextPermission -> {
                                        if (contextPermission == null) {
                                            ZCMPermissions.gotoPermissionSettings(context);
                                        } else {
                                            IMCustomToast.makeText(context, ZCMPermissionTextUtils.getPermissionStr(states), IMCustomToast.TYPE_ALERT).show();
                                        }
                                    }, ZCMPermissionTextUtils.getPermissionStr(states));
                        }
                    }
                });
    }
}
