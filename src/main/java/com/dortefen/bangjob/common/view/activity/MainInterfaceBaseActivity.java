/*
 * Main screens build on this base activity for four things. On creation it handles an
 * operations-image click that App has flagged. It also asks for notification permission when
 * notifications are off and the request switch is on: on an Oppo-supported device it uses the push
 * layer's system request the first time, and otherwise it shows an alert that offers system
 * settings or stops further prompts. The back key sends the user to the home screen instead of
 * closing the activity, and every restart runs the hotfix install.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.business.model.OperationsImpl;
import com.dortefen.bangjob.hotfix.core.HotfixMgr;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.wbpush.Push;

public class MainInterfaceBaseActivity extends RxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is cleared before the click is handled, so a later onCreate does not handle the
        // same click a second time.
        if (App.isClickOperationsImage) {
            App.isClickOperationsImage = false;
            OperationsImpl.handleClick(this,"launch");
        }
        showNotifyPermission();
    }

    private void showNotifyPermission(){
        if (!NotifyManager.checkNotifyEnabled(this)){
            if (JobSwitchUtil.isReqNotifyPermissionEnable()) {
                // The oppo_push_first_setting preference defaults to true and is set to false
                // right after the request, so the system request is tried only once; every later
                // check on that device falls through to the alert.
                if (Push.getInstance().isSupportOppo() && SpManager.getSP().getBoolean("oppo_push_first_setting", true)){
                    Push.getInstance().requestOppoNotificationPermission();
                    SpManager.getSP().setBoolean("oppo_push_first_setting", false);
                }else{
                    IMAlert.initializeAlert(this, "提示", "请前往“设置-通知”界面开启新消息通知权限，以便获取更多优秀求职者信息", "立即开启", "不再提示", null, new IMAlertClickListener(true, null) {
                        @Override
                        public void onClick(View v, int position) {
                            // Position -1 sends the user to system settings; any other position
                            // calls JobSwitchUtil.setReqNotifyPermissionDisable, which changes the
                            // switch that gates this prompt.
                            if (position == -1) {
                                //通知权限
                                gotoSysSetting();
                            } else {
                                JobSwitchUtil.setReqNotifyPermissionDisable();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 跳转到系统设置页，失败时提示用户手动开启
     */
    private void gotoSysSetting() {
        // startSystemNotificationSetting returns false when the settings page could not be opened;
        // the user then gets the same hint as text.
        if (!NotifyManager.startSystemNotificationSetting(this)) {
            showMsg("请前往“设置-通知”界面开启新消息通知权限，以便获取更多优秀求职者信息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen as a new task and returns true, so super never handles the
        // key and this activity stays in the back stack rather than finishing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:{
                Intent intent= new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent,false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // HotfixMgr.instance().install() runs each time the activity comes back from being
        // stopped, not only on first launch.
        HotfixMgr.instance().install();
    }
}
