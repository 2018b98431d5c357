/*
 * Shows a transparent guide over the My tab user icon that closes after 3 seconds or on a tap,
 * tracing the tap. The static show() reads a user-scoped switch, interval and last-shown time, and
 * shows the guide only when the switch is 1 and the interval has passed.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobMyPageUserIconGuideDialog extends RollRxDialog implements View.OnClickListener {
    public JobMyPageUserIconGuideDialog(Context context) {
        super(context, R.style.Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_tab_user_icon_guide);
        findViewById(R.id.content_layout).setOnClickListener(this);
        // Posts the automatic dismiss 3000 ms after creation, on the same view that handles the
        // tap.
        findViewById(R.id.content_layout).postDelayed(this::dismiss, 3000);
    }

    /**
     * 展示我的-用户头像引导
     *
     * @param activity 上下文
     */
    public static void show(Activity activity) {
        // 判断引导开关
        if (SpManager.getUserSp().getInt("MY_TAB_USER_ICON_GUIDE_SHOW_SWITCH", 1) == 1) {
            // 判断是否需要展示
            int showInterval = SpManager.getUserSp().getInt("MY_TAB_USER_ICON_GUIDE_SHOW_INTERVAL", 15);
            // Holds a millisecond timestamp despite the key name. The default 0 makes the first
            // check pass.
            long lastShowDay = SpManager.getUserSp().getLong("MY_TAB_USER_ICON_GUIDE_SHOW_DAY", 0L);
            long currentDay = System.currentTimeMillis();
            // With the default interval of 15 days the threshold is 15 × 86,400,000 =
            // 1,296,000,000 ms, so the guide reappears only after more than 15 days.
            if ((currentDay - lastShowDay) > (showInterval * 24 * 60 * 60 * 1000L)) { // 当前时间减去上次展示时间是否大于展示间隔
                new JobMyPageUserIconGuideDialog(activity).show();
                ZCMTrace.trace(PageInfo.get(activity), "my_tab_user_icon_guide_mast_show");
                // The time is stored after showing, so calls within the interval return without
                // showing.
                SpManager.getUserSp().setLong("MY_TAB_USER_ICON_GUIDE_SHOW_DAY", currentDay);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_layout) {
            ZCMTrace.trace(pageInfo(), "my_tab_user_icon_guide_mast_click");
            dismiss();
        }
    }
}
