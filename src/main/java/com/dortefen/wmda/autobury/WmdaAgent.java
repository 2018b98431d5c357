/*
 * Static hooks that take framework callbacks, namely fragment lifecycle and visibility for
 * platform and androidx fragments, view clicks, dialog button clicks and adapter item clicks, and
 * forward them to PageManager or AutoEventManager. Each fragment hook logs its name at debug level
 * and passes the fragment through unchanged. Hidden-changed hooks invert their flag because
 * PageManager takes visibility rather than hiddenness. Click hooks first work out which view
 * should be reported, then enter AutoEventManager.trackViewClick, which applies its own filtering.
 */
package com.dortefen.wmda.autobury;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.dortefen.wmda.util.LogUtil2;

public class WmdaAgent {

    private static final String TAG = "WmdaAgent";

    public static void onFragmentCreated(Fragment fragment) {
        LogUtil2.debug(TAG, "onFragmentCreated");
        PageManager.getInstance().onFragmentCreated(fragment);
    }

    public static void onFragmentResumed(Fragment fragment) {
        LogUtil2.debug(TAG, "onFragmentResumed");
        PageManager.getInstance().onFragmentResumed(fragment);
    }

    public static void onFragmentPaused(Fragment fragment) {
        LogUtil2.debug(TAG, "onFragmentPaused");
        PageManager.getInstance().onFragmentPaused(fragment);
    }

    public static void onFragmentDestroy(Fragment fragment) {
        LogUtil2.debug(TAG, "onFragmentDestroy");
        PageManager.getInstance().onFragmentDestroy(fragment);
    }

    public static void onFragmentHiddenChanged(Fragment fragment, boolean hidden) {
        LogUtil2.debug(TAG, "onFragmentHiddenChanged");
        // hidden=true becomes visible=false, so onHiddenChanged and setUserVisibleHint feed the
        // same PageManager method with matching meaning.
        PageManager.getInstance().onFragmentUserVisible(fragment, !hidden);
    }

    public static void setFragmentUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        LogUtil2.debug(TAG, "setFragmentUserVisibleHint");
        PageManager.getInstance().onFragmentUserVisible(fragment, isVisibleToUser);
    }

    public static void onSupportFragmentCreated(androidx.fragment.app.Fragment supportFragment) {
        LogUtil2.debug(TAG, "onSupportFragmentCreated");
        PageManager.getInstance().onSupportFragmentCreated(supportFragment);
    }

    public static void onSupportFragmentResumed(androidx.fragment.app.Fragment supportFragment) {
        LogUtil2.debug(TAG, "onSupportFragmentResumed");
        PageManager.getInstance().onSupportFragmentResumed(supportFragment);
    }

    public static void onSupportFragmentPaused(androidx.fragment.app.Fragment supportFragment) {
        LogUtil2.debug(TAG, "onSupportFragmentPaused");
        PageManager.getInstance().onSupportFragmentPaused(supportFragment);
    }

    public static void onSupportFragmentDestroy(androidx.fragment.app.Fragment supportFragment) {
        LogUtil2.debug(TAG, "onSupportFragmentDestroy");
        PageManager.getInstance().onSupportFragmentDestroyed(supportFragment);
    }

    public static void onSupportFragmentHiddenChanged(androidx.fragment.app.Fragment supportFragment, boolean hidden) {
        LogUtil2.debug(TAG, "onSupportFragmentHiddenChanged");
        // Inverted for the same reason as the platform hidden-changed hook.
        PageManager.getInstance().onSupportFragmentUserVisible(supportFragment, !hidden);
    }

    public static void setSupportFragmentUserVisibleHint(androidx.fragment.app.Fragment supportFragment, boolean isVisibleToUser) {
        LogUtil2.debug(TAG, "setSupportFragmentUserVisibleHint");
        PageManager.getInstance().onSupportFragmentUserVisible(supportFragment, isVisibleToUser);
    }

    /**
     * view 点击事件
     *
     * @param view 被点击的view
     */
    public static void onViewClick(View view) {
        // Null views are ignored inside trackViewClick, so no check is needed here.
        AutoEventManager.getInstance().trackViewClick(view);
    }


    public static void onDialogClick(DialogInterface dialog, int which) {
        // Only AlertDialog exposes buttons by which; other DialogInterface types are ignored. For
        // a list-item click, getButton returns null, and trackViewClick then does nothing.
        if (dialog instanceof AlertDialog) {
            try {
                AlertDialog alertDialog = (AlertDialog) dialog;
                Button btn = alertDialog.getButton(which);
                AutoEventManager.getInstance().trackViewClick(btn);
            } catch (Exception e) {
                LogUtil2.error(TAG, "onDialogClick error: ", e);
            }
        }
    }

    public static void onItemClick(AdapterView viewGroup, View view, int position, long id) {
        LogUtil2.debug(TAG, "onItemClick start, position= " + position + " ,id=" + id);
        // For a Spinner the Spinner itself is reported, so the recorded path points at the Spinner
        // rather than a row in its dropdown; other AdapterViews report the clicked item view.
        if (viewGroup instanceof Spinner) {
            AutoEventManager.getInstance().trackViewClick(viewGroup);
        } else {
            AutoEventManager.getInstance().trackViewClick(view);
        }
    }


}
