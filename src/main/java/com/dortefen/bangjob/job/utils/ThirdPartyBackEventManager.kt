/*
 * Keeps at most one ThirdPartBackView for the whole app and moves it between activities. show
 * creates or refreshes the bar but does not attach it. onResume adds it to the decor view of the
 * activity returned by LifeCycleManager.getAttachActivity. onStop detaches it from an activity
 * that is stopping, and remove detaches it and drops it. The bar therefore appears only after show
 * is followed by onResume.
 */
package com.dortefen.bangjob.job.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewParent
import android.widget.FrameLayout
import com.dortefen.hrg.utils.ui.ScreenUtils
import com.dortefen.wand.spi.android.ServiceProvider

object ThirdPartyBackEventManager {
    private var backView: ThirdPartBackView? = null

    @JvmStatic
    fun remove() {
        backView?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
            backView = null
        }
    }

    @JvmStatic
    fun show(imageUrl: String?, appName: String?, backUrl: String, source: String) {
        // Nothing is shown without a back URL, or when there is neither an icon nor a name to
        // display.
        if (backUrl.isEmpty()) return
        if (imageUrl.isNullOrEmpty() && appName.isNullOrEmpty()) {
            return
        }
        if (backView == null) {
            backView = ThirdPartBackView(ServiceProvider.getApplication())
            val layoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The decor view is a FrameLayout, so these params place the bar at the bottom with a
            // 20dp margin.
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.bottomMargin = ScreenUtils.dp2px(20f)
            backView?.layoutParams = layoutParams
        } else {
            // A bar that already exists is detached here so that the next onResume can add it to
            // the current activity.
            val parent: ViewParent? = backView?.parent
            if (parent is ViewGroup) {
                parent.removeView(backView as View)
            }
        }
        backView?.setData(imageUrl, appName, backUrl, source)
    }

    fun onResume(activity: Activity?) {
        val decorView = getDecorView() ?: return
        val view = backView ?: return
        val viewParent: ViewParent? = view.parent
        if (viewParent != null && viewParent is ViewGroup) {
            // If the bar is already attached to this activity's view, nothing changes; a bar under
            // another activity is moved.
            if (viewParent.context == activity) {
                return
            } else {
                viewParent.removeView(view as View)
            }
        }
        backView?.let {
            it.visibility = View.VISIBLE
            decorView.addView(it as View)
        }
    }

    fun onStop(activity: Activity?) {
        val view = backView ?: return
        val viewParent: ViewParent? = view.parent
        if (viewParent != null && viewParent is ViewGroup) {
            // Only a bar hosted by the stopping activity is detached, and the instance is kept for
            // the next onResume.
            if (viewParent.context == activity) {
                viewParent.removeView(view as View)
            }
        }
    }

    private fun getDecorView(): FrameLayout? {
        val activity: Activity? = LifeCycleManager.getAttachActivity()
        if (activity != null && activity.window.decorView is FrameLayout) {
            return activity.window.decorView as FrameLayout
        }
        return null
    }
}
