package com.dortefen.zpb.settle.in.userguide.selectjob.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard of a screen's focused field.
 */
public class SoftInputUtils {

    /**
     * Works only on the focused view; with no focus, nothing happens.
     */
    public void showSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            // The focused view's window token tells the keyboard which window it should leave.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
