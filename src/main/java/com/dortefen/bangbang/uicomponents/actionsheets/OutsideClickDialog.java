package com.dortefen.bangbang.uicomponents.actionsheets;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dialog that tells onTouchOutside when a touch lands outside its window.
 */
public class OutsideClickDialog extends Dialog {

    public OutsideClickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The DOWN check catches touches that reach the dialog but lie past its decor view;
        // ACTION_OUTSIDE covers the rest.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE || (event.getAction() == MotionEvent.ACTION_DOWN
                && isOutside(event))) {
            onTouchOutside();
        }
        // Still passed on, so setCanceledOnTouchOutside keeps working.
        return super.onTouchEvent(event);
    }

    private boolean isOutside(MotionEvent event) {
        if (getWindow() == null) {
            return false;
        }
        View decor = getWindow().getDecorView();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Coordinates are relative to the window, so anything negative or past the decor view's
        // size lies outside.
        return x < 0 || y < 0 || x > decor.getWidth() || y > decor.getHeight();
    }

    /**
     * Called for a touch outside the dialog's window.
     */
    protected void onTouchOutside() {
    }
}
