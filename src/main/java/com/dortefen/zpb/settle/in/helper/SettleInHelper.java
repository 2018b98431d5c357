/*
 * Static entry points that open the settle-in pickers: a map-based address editor, and dialogs for
 * industry, city, job and company scale. Each dialog method does nothing when the activity is
 * null, and otherwise hands off to the dialog class or a helper. Results come back only through
 * the listener or callback passed in. The address editor opens only after the map location
 * permission scene is granted; if the request is cancelled or denied, a toast is shown instead.
 */
package com.dortefen.zpb.settle.in.helper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.zpb.platform.api.toast.ZPToast;
import com.dortefen.zpb.settle.in.userguide.editaddress.inter.IAddressCallBack;
import com.dortefen.zpb.settle.in.userguide.editaddress.inter.permission.SettleInPermissionScene;
import com.dortefen.zpb.settle.in.userguide.editaddress.view.AreaSelectorEditActivity;
import com.dortefen.zpb.settle.in.userguide.industry.bean.IndustryItem;
import com.dortefen.zpb.settle.in.userguide.industry.inter.IIndustrySelect;
import com.dortefen.zpb.settle.in.userguide.industry.view.SelectIndustryDialog;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.JobAreaVo;
import com.dortefen.zpb.settle.in.userguide.selectcity.view.SelectCityDialog;
import com.dortefen.zpb.settle.in.userguide.selectjob.view.SelectJobDialog;
import com.dortefen.zpb.settle.in.userguide.staffscale.bean.JobStaffScaleItemVo;
import com.dortefen.zpb.settle.in.userguide.staffscale.helper.StaffScaleHelper;
import com.dortefen.zpb.settle.in.userguide.staffscale.view.JobStaffScaleDialog;
import com.dortefen.zpb.settle.in.util.ShowUtil;

import java.util.List;

public class SettleInHelper {

    /**
     * lat and lot are forwarded unchanged to AreaSelectorEditActivity.start along with the
     * callback. Nothing opens until the permission request reports back, so the callback never
     * fires when permission is refused.
     */
    public static void startAreaEditActivity(final Context context, final String lat, final String lot
            , final IAddressCallBack mAddressCallBack) {
        ZpPermission.requestPermission(context, SettleInPermissionScene.ZPB_SCENE_SETTLE_IN_BD_MAP
                , new IPermissionCallback() {
                    @Override
                    public void onGranted(boolean isAllPermissionAllow) {
                        AreaSelectorEditActivity.start(context, lat, lot, mAddressCallBack);
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and denial show the same toast, telling the user that location
                        // must be turned on to use the map.
                        ZPToast.showToast("开启定位才能使用地图哦~");
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ZPToast.showToast("开启定位才能使用地图哦~");
                    }
                });
    }

    public static void showIndustryPickerDialog(FragmentActivity activity, List<IndustryItem> data
            , IIndustrySelect selectCallBack) {
        if (activity == null) return;
        // This dialog is shown through ShowUtil rather than by its own show method, unlike the
        // city and job pickers below.
        ShowUtil.showDialog(new SelectIndustryDialog(activity, data, selectCallBack), activity);
    }

    public static void showCityPickerDialog(FragmentActivity activity, JobAreaVo jobAreaVo
            , SelectCityDialog.CitySelectionListener listener) {
        if (activity == null) return;
        SelectCityDialog selectCityDialog = new SelectCityDialog(activity, listener);
        // The current area is passed to show rather than to the constructor.
        selectCityDialog.show(jobAreaVo);
    }

    public static void showJobPickerDialog(FragmentActivity activity, SelectJobDialog.JobSelectionListener listener) {
        if (activity == null) return;
        SelectJobDialog jobDialog = new SelectJobDialog(activity, listener);
        jobDialog.show();
    }

    /**
     * Passes the current scale entry and the listener through to StaffScaleHelper unchanged.
     */
    public static void showCompanyScaleDialog(FragmentActivity activity, JobStaffScaleItemVo entity
            , JobStaffScaleDialog.OnSelectCompanyScaleListener listener) {
        if (activity == null) return;
        StaffScaleHelper.showStaffScaleDialog(activity, entity, listener);
    }
}
