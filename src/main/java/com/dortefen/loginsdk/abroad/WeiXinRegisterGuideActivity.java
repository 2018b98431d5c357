/*
 * Shows a registration guide screen, optionally replacing its logo with one passed in the intent,
 * logs each user action, and tries to open WeChat when the register button is tapped. Whether the
 * launch worked is judged from the activity lifecycle. wechatState is a bit set: a launch sets the
 * invoked bit, onPause sets the paused bit and onResume clears it. A check posted 200 ms after the
 * launch shows the failure toast when the invoked bit is set but the page never paused.
 */
package com.dortefen.loginsdk.abroad;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.actionlog.LoginActionLog;
import com.dortefen.loginsdk.activity.BaseFragmentActivity;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.thirdapi.wxauth.WXAuth;
import com.dortefen.loginsdk.utils.ToastUtils;

/**
 * 注册引导
 */
public class WeiXinRegisterGuideActivity extends BaseFragmentActivity {

    /**
     * Bit flags combining stateInvoked (1) and statePaused (2); a value of 3 means a launch
     * happened and the page is currently paused.
     */
    private int wechatState = 0;
    private final int stateNone = -1;
    private final int stateInvoked = 1;
    private final int statePaused = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_wechat_register_guide);
        int logo = -1;
        if(getIntent() != null) {
            // A missing extra gives -1, so the layout's own image stays.
            logo = getIntent().getIntExtra("com.dortefen:loginsdk:logo_res", -1);
        }
        if(logo != -1) {
            ((ImageView)findViewById(R.id.iv_logo)).setImageResource(logo);
        }
        // ~(-1) is 0, so this resets wechatState to 0 and clears both flags.
        wechatState &= ~stateNone;

        LoginActionLog.writeClientLog(this, "loginregisterg", "pageshow");

    }

    public void onClickBackButton(View view) {
        LoginActionLog.writeClientLog(this, "loginregisterg", "back");
        finish();
    }

    public void onClickWeChatRegister(View view) {
        LoginActionLog.writeClientLog(this, "loginregisterg", "wechatregister");
        // If this check fails, WeChat is not opened and only the failure toast shows.
        if(WXAuth.checkInsert()) {
            try {
                WXAuth.openWXApp();
            } catch (Throwable throwable) {
                LOGGER.log("open wechat failed", throwable);
                ToastUtils.showToast(R.string.loginsdk_abroad_wechat_invoke_failed);
                return;
            }
            wechatState |= stateInvoked;
            // 切回该页面，一般可能调用成功了，一般可能没安装微信却跳转失败了
            // 200ms预留微信处理的时间
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if((wechatState & stateInvoked) == stateInvoked && (wechatState & statePaused) != statePaused) {
                        ToastUtils.showToast(R.string.loginsdk_abroad_wechat_invoke_failed);
                    }
                }
            }, 200L);
        } else {
            ToastUtils.showToast(R.string.loginsdk_abroad_wechat_invoke_failed);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wechatState &= ~ statePaused;
    }

    @Override
    protected void onPause() {
        super.onPause();
        wechatState |= statePaused;
    }
}
