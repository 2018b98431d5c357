/*
 * Shows a settings screen that lists seven device permissions. Each permission is a row with a
 * tappable description and a status label reading 已开启 (enabled, grey) or 已禁止 (disabled,
 * orange-red). initView binds the rows and routes their clicks to onClick. Tapping a whole row
 * opens the system permission settings, and tapping a description swaps it with its _All
 * counterpart. The status labels are filled only in onResume, so they are recomputed on first
 * display and again whenever the user comes back from system settings. Opening the page and
 * tapping a row are each reported through ZCMTrace.
 */
package com.dortefen.bangjob.common.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.utils.CheckFloatWindowPermissionUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * @discription: 权限管理页面
 */
public class PermissionSettingActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; onClick and onResume read it for the permission checks and
     * for the jump to system settings.
     */
    private Context mContext;

    /**
     * Header bar; initView turns on its back button and its default back handling.
     */
    private IMHeadBar headBar;

    /**
     * Each permission row uses the same set of views: a clickable layout, a short sub-title, an
     * _All sub-title that replaces it when tapped, and a switch text that onResume fills with the
     * status.
     */
    private RelativeLayout cameraLayout;
    //相机权限
    private IMTextView cameraSubTitle;
    private IMTextView cameraSubTitleAll;
    private IMTextView cameraSubTitleSwitchText;

    private RelativeLayout micLayout;
    //麦克风权限
    private IMTextView micSubTitle;
    private IMTextView micSubTitleAll;
    private IMTextView micSubTitleSwitchText;

    private RelativeLayout storageLayout;
    //存储权限
    private IMTextView storageSubTitle;
    private IMTextView storageSubTitleAll;
    private IMTextView storageSubTitleSwitchText;

    private RelativeLayout calendarLayout;
    //日历权限
    private IMTextView calendarSubTitle;
    private IMTextView calendarSubTitleAll;
    private IMTextView calendarSubTitleSwitchText;

    private RelativeLayout locationLayout;
    //位置权限
    private IMTextView locationSubTitle;
    private IMTextView locationSubTitleAll;
    private IMTextView locationSubTitleSwitchText;

    /**
     * The floating-window row also has its own title view; here only the layout gets a click
     * listener, so its sub-titles never swap.
     */
    private RelativeLayout permissionSuspensionLayout;
    //权限悬浮窗
    private IMTextView permissionSuspensionTitle;
    private IMTextView permissionSuspensionSubTitle;
    private IMTextView permissionSuspensionSubTitleAll;
    private IMTextView permissionSuspensionSwitchText;

    private RelativeLayout installOtherLayout;
    //安装其他应用权限
    private IMTextView installOtherSubTitle;
    private IMTextView installOtherSubTitleAll;
    private IMTextView installOtherSubTitleSwitchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initView and before any click or onResume can run, so every later use
        // sees this activity.
        mContext = this;
        setContentView(R.layout.activity_permission_setting);
        initView();
        // Records one page-creation event per onCreate, so a recreated activity is counted again.
        ZCMTrace.trace(pageInfo(), "zcm_privacy_authorization_setting_page_create");
    }

    /**
     * Looks up every row view and registers this activity as the click listener. onClick then
     * tells the sources apart by view id, so a view that should react must be registered here and
     * also have a case there.
     */
    private void initView() {
        headBar = findViewById(R.id.permissionSettingHB);
        headBar.showBackButton(true);
        headBar.enableDefaultBackEvent(this);

        cameraLayout = findViewById(R.id.permission_camera_layout);
        cameraLayout.setOnClickListener(this);
        cameraSubTitle = findViewById(R.id.permission_camera_sub_title);
        cameraSubTitle.setOnClickListener(this);
        cameraSubTitleAll = findViewById(R.id.permission_camera_sub_title_all);
        cameraSubTitleAll.setOnClickListener(this);
        // Status label only; it gets no listener, and onResume rewrites its text and colour.
        cameraSubTitleSwitchText = findViewById(R.id.permission_camera_switch_text);

        micLayout = findViewById(R.id.permission_mic_layout);
        micLayout.setOnClickListener(this);
        micSubTitle = findViewById(R.id.permission_mic_sub_title);
        micSubTitle.setOnClickListener(this);
        micSubTitleAll = findViewById(R.id.permission_mic_sub_title_all);
        micSubTitleAll.setOnClickListener(this);
        micSubTitleSwitchText = findViewById(R.id.permission_mic_switch_text);

        storageLayout = findViewById(R.id.permission_storage_layout);
        storageLayout.setOnClickListener(this);
        storageSubTitle = findViewById(R.id.permission_storage_sub_title);
        storageSubTitle.setOnClickListener(this);
        storageSubTitleAll = findViewById(R.id.permission_storage_sub_title_all);
        storageSubTitleAll.setOnClickListener(this);
        storageSubTitleSwitchText = findViewById(R.id.permission_storage_switch_text);

        calendarLayout = findViewById(R.id.permission_calendar_layout);
        calendarLayout.setOnClickListener(this);
        calendarSubTitle = findViewById(R.id.permission_calendar_sub_title);
        calendarSubTitle.setOnClickListener(this);
        calendarSubTitleAll = findViewById(R.id.permission_calendar_sub_title_all);
        calendarSubTitleAll.setOnClickListener(this);
        calendarSubTitleSwitchText = findViewById(R.id.permission_calendar_switch_text);

        locationLayout = findViewById(R.id.permission_location_layout);
        locationLayout.setOnClickListener(this);
        locationSubTitle = findViewById(R.id.permission_location_sub_title);
        locationSubTitle.setOnClickListener(this);
        locationSubTitleAll = findViewById(R.id.permission_location_sub_title_all);
        locationSubTitleAll.setOnClickListener(this);
        locationSubTitleSwitchText = findViewById(R.id.permission_location_switch_text);

        permissionSuspensionLayout = findViewById(R.id.permission_suspension_layout);
        permissionSuspensionLayout.setOnClickListener(this);
        permissionSuspensionTitle = findViewById(R.id.permission_suspension_title);
        permissionSuspensionSubTitle = findViewById(R.id.permission_suspension_sub_title);
        permissionSuspensionSubTitleAll = findViewById(R.id.permission_suspension_sub_title_all);
        permissionSuspensionSwitchText = findViewById(R.id.permission_suspension_switch_text);

        installOtherLayout = findViewById(R.id.permission_install_other_layout);
        installOtherLayout.setOnClickListener(this);
        installOtherSubTitle = findViewById(R.id.permission_install_other_sub_title);
        installOtherSubTitle.setOnClickListener(this);
        installOtherSubTitleAll = findViewById(R.id.permission_install_other_sub_title_all);
        installOtherSubTitleAll.setOnClickListener(this);
        installOtherSubTitleSwitchText = findViewById(R.id.permission_install_other_switch_text);

    }

    /**
     * WmdaAgent logs the click first, then the base class handles it, then the view id picks a
     * branch. All seven row layouts share one branch, and each of four description pairs toggles
     * its own visibility. Ids with no case get only the logging and base handling.
     */
    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.permission_camera_layout:
            case R.id.permission_mic_layout:
            case R.id.permission_storage_layout:
            case R.id.permission_calendar_layout:
            case R.id.permission_location_layout:
            case R.id.permission_suspension_layout:
            case R.id.permission_install_other_layout:
                // Opens the app's system settings instead of requesting a single permission, so
                // any change the user makes there is picked up when onResume runs on return.
                ZCMPermissions.toPermissionSettings(mContext);
                ZCMTrace.trace(pageInfo(), "zcm_privacy_authorization_setting_page_cell_clk");
                break;
            // Tapping the short text hides it and shows the _All view; the next case reverses
            // this, so repeated taps flip between the two.
            case R.id.permission_camera_sub_title:
                cameraSubTitle.setVisibility(View.GONE);
                cameraSubTitleAll.setVisibility(View.VISIBLE);
                break;
            case R.id.permission_camera_sub_title_all:
                cameraSubTitleAll.setVisibility(View.GONE);
                cameraSubTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.permission_mic_sub_title:
                micSubTitle.setVisibility(View.GONE);
                micSubTitleAll.setVisibility(View.VISIBLE);
                break;
            case R.id.permission_mic_sub_title_all:
                micSubTitleAll.setVisibility(View.GONE);
                micSubTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.permission_storage_sub_title:
                storageSubTitle.setVisibility(View.GONE);
                storageSubTitleAll.setVisibility(View.VISIBLE);
                break;
            case R.id.permission_storage_sub_title_all:
                storageSubTitleAll.setVisibility(View.GONE);
                storageSubTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.permission_install_other_sub_title:
                installOtherSubTitle.setVisibility(View.GONE);
                installOtherSubTitleAll.setVisibility(View.VISIBLE);
                break;
            case R.id.permission_install_other_sub_title_all:
                installOtherSubTitleAll.setVisibility(View.GONE);
                installOtherSubTitle.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Recomputes all seven status labels each time the page comes to the foreground, which covers
     * both first display and return from system settings. Each check maps a granted result to 已开启
     * in #555555 and anything else to 已禁止 in #ff704f.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /*
         *   ContextCompat.checkSelfPermission() 是否需要动态授权
         *   PackageManager.PERMISSION_GRANTED 表示需要权限已授权
         *   PackageManager.PERMISSION_DENIED  表示需要权限未被授权 并不能证明没有权限弹窗
         *   如果从未弹出过授权申请，进入页面也会提示未授权
         */

        //相机权限判断
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        // Any result other than PERMISSION_GRANTED counts as disabled. Example: the user revokes
        // the camera in system settings and comes back; onResume runs, the check returns DENIED,
        // and the label turns to 已禁止 in orange-red.
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            cameraSubTitleSwitchText.setText("已禁止");
            cameraSubTitleSwitchText.setTextColor(Color.parseColor("#ff704f"));
        } else {
            cameraSubTitleSwitchText.setText("已开启");
            cameraSubTitleSwitchText.setTextColor(Color.parseColor("#555555"));
        }
        //麦克风权限
        int micPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
        if (micPermission != PackageManager.PERMISSION_GRANTED) {
            micSubTitleSwitchText.setText("已禁止");
            micSubTitleSwitchText.setTextColor(Color.parseColor("#ff704f"));
        } else {
            micSubTitleSwitchText.setText("已开启");
            micSubTitleSwitchText.setTextColor(Color.parseColor("#555555"));
        }
        //存储
        int storagePermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only WRITE_EXTERNAL_STORAGE is checked, so the storage label follows that one
        // permission.
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            storageSubTitleSwitchText.setText("已禁止");
            storageSubTitleSwitchText.setTextColor(Color.parseColor("#ff704f"));
        } else {
            storageSubTitleSwitchText.setText("已开启");
            storageSubTitleSwitchText.setTextColor(Color.parseColor("#555555"));
        }
        //日历权限
        int calendarPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CALENDAR);
        if (calendarPermission != PackageManager.PERMISSION_GRANTED) {
            calendarSubTitleSwitchText.setText("已禁止");
            calendarSubTitleSwitchText.setTextColor(Color.parseColor("#ff704f"));
        } else {
            calendarSubTitleSwitchText.setText("已开启");
            calendarSubTitleSwitchText.setTextColor(Color.parseColor("#555555"));
        }
        //定位
        int locationPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Only ACCESS_FINE_LOCATION is checked; if the app holds just ACCESS_COARSE_LOCATION, this
        // check fails and the row shows 已禁止.
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            locationSubTitleSwitchText.setText("已禁止");
            locationSubTitleSwitchText.setTextColor(Color.parseColor("#ff704f"));
        } else {
            locationSubTitleSwitchText.setText("已开启");
            locationSubTitleSwitchText.setTextColor(Color.parseColor("#555555"));
        }
        //权限悬浮窗
        if (!CheckFloatWindowPermissionUtil.checkFloatWindowPermission(this)) {
            // The floating-window status comes from CheckFloatWindowPermissionUtil instead of
            // checkSelfPermission; a false result shows 已禁止.
            permissionSuspensionSwitchText.setText("已禁止");
            permissionSuspensionSwitchText.setTextColor(Color.parseColor("#ff704f"));
        } else {
            permissionSuspensionSwitchText.setText("已开启");
            permissionSuspensionSwitchText.setTextColor(Color.parseColor("#555555"));
        }
        //安装其他应用权限
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // From API 26 the right to install other apps is a per-app special access, read
            // through canRequestPackageInstalls. That method exists only from API 26, which is why
            // the SDK check guards it. Its branches list the enabled case first, the reverse of
            // the checks above.
            if( mContext.getPackageManager().canRequestPackageInstalls()){
                installOtherSubTitleSwitchText.setText("已开启");
                installOtherSubTitleSwitchText.setTextColor(Color.parseColor("#555555"));
            }else{
                installOtherSubTitleSwitchText.setText("已禁止");
                installOtherSubTitleSwitchText.setTextColor(Color.parseColor("#ff704f"));
            }
        } else {
            // Below API 26 the manifest permission is checked the same way as the others.
            int installOtherPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.REQUEST_INSTALL_PACKAGES);
            if (installOtherPermission != PackageManager.PERMISSION_GRANTED) {
                installOtherSubTitleSwitchText.setText("已禁止");
                installOtherSubTitleSwitchText.setTextColor(Color.parseColor("#ff704f"));
            } else {
                installOtherSubTitleSwitchText.setText("已开启");
                installOtherSubTitleSwitchText.setTextColor(Color.parseColor("#555555"));
            }
        }


    }
}
