/*
 * Shows a map location screen. It reads an optional address string from the launching intent,
 * places an address text overlay inside the map container, wires the head bar's back action to
 * finish the activity, and requests the location permission group. When permission is denied, it
 * shows an explanation dialog whose callback either opens the system permission settings or shows
 * a toast.
 */
package com.dortefen.bangjob.module.location.map.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.module.location.map.LocationMapManager;
import com.dortefen.bangjob.module.location.map.R;
import com.dortefen.bangjob.module.location.map.databinding.CmMapLocationActivityBinding;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.util.List;

public class LocationMapActivity extends ViewBindActivity<CmMapLocationActivityBinding>
        implements IMHeadBar.IOnBackClickListener {
    private FrameLayout mFrameContainer;
    private String mAddressStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same container view that the binding exposes as mapLocationContainer; looked up by id
        // here for the overlay.
        mFrameContainer = findViewById(R.id.map_location_container);
        // Read before initOverlay, because the overlay text is taken from this field; without the
        // extra it stays null and the TextView shows empty text.
        if (getIntent().hasExtra(LocationMapManager.KEY_ADDRESS_STR)) {
            mAddressStr = getIntent().getStringExtra(LocationMapManager.KEY_ADDRESS_STR);
        }
        initOverlay();
        initHeadBar();
        checkoutLocationPermission();
    }
    private void checkoutLocationPermission() {
        ZCMPermissions.with(this)
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission() {

                    }

                    @Override
                    public void noPermission(List<PermissionState> permissions) {
                        // The dialog callback branches on whether it received a view: a null view
                        // opens the permission settings page, and any other view shows a toast
                        // telling the user to enable location in settings.
                        PermissionAllowDialog.show(LocationMapActivity.this, view -> {

                            if (view == null){
                                ZCMPermissions.gotoPermissionSettings(LocationMapActivity.this);
                            }else{
                                IMCustomToast.showAlert(LocationMapActivity.this, "在设置中开启示例应用定位权限才能使用此功能哦~");
                            }
                        }, "开启定位权限，享受最精准的附近求职者推荐及定位服务~");
                    }
                });
    }
    private void initHeadBar() {
        // Default back handling is enabled and this activity is also set as the listener, so a
        // back tap finishes the screen.
        binding.mapLocationHeadBar.enableDefaultBackEvent(this);
        binding.mapLocationHeadBar.setOnBackClickListener(this);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }
    
    private void initOverlay() {
        LayoutInflater inflater = getLayoutInflater();
        // The address view is inflated with no parent and then added to the map container in this
        // method.
        View contentView = inflater.from(this).inflate(R.layout.cm_map_location_address_layout, null);
        TextView textView = contentView.findViewById(R.id.cm_map_adress_des);
        textView.setText(mAddressStr);
        // Adds the overlay on top of whatever the container already holds, since FrameLayout
        // stacks its children.
        mFrameContainer.addView(contentView);
        initLocationData();
    }

  
    private void initLocationData() {
    }
    
}
