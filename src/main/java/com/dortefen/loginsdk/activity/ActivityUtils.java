/*
 * Wraps Activity.overridePendingTransition with a null check, and adds a shortcut that plays the
 * SDK's dialog close exit animation.
 */
package com.dortefen.loginsdk.activity;

import android.app.Activity;

import com.dortefen.loginsdk.R;

public class ActivityUtils {

	/**
	 * 关闭Activity增加动画效果
	 * @param activity
	 */
	public static final void closeDialogAcitvityTrans(Activity activity) {
		// Passing 0 as the enter animation means no animation plays for the activity being
		// revealed.
		acitvityTransition(activity, 0, R.anim.loginsdk_dialog_activity_close_exit);
	}
	
	/**
	 * Activity的动画效果
	 * @param activity
	 * @param enterAnim
	 * @param exitAnim
	 */
	public static void acitvityTransition(Activity activity, int enterAnim, int exitAnim) {
		if(null != activity) {
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
	}
}
