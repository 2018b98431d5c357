/*
 * Receives lifecycle calls forwarded from its host activity. It tracks whether the host is paused
 * and, after the host starts an activity for a result, plays the SDK's open transition; the other
 * hooks do nothing.
 */
package com.dortefen.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.loginsdk.R;

public class BaseActivityWrapper {
    private Activity activity;

    /** 是否处于pause状态 */
    private boolean paused;

    public BaseActivityWrapper(Activity activity) {
        this.activity = activity;
    }
    
    public void onCreate(Bundle savedInstanceState){
        
    }

    public void onResume() {
        if (paused) {
            paused = false;
        }
    }

    public void onPause() {
        paused = true;
    }
    
    public void onSaveInstanceState(Bundle outState) {}

    public void onStop() {}

    public void finish() {}

    /**
     * Starts nothing itself: the host must call super.startActivityForResult first, because
     * overridePendingTransition applies to the transition just started.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        // 进入Activity动画
        activity.overridePendingTransition(R.anim.loginsdk_activity_open_enter,
                R.anim.loginsdk_activity_open_exit);
    }

}
