package com.dortefen.bangjob.common.im.conf.media;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Follows the finger while the record button is held: lifting it outside the button cancels the
 * recording instead of sending it.
 */
public final class SoundRecordUtil {

    /**
     * Weak, so this static field does not keep a closed page's recorder alive.
     */
    private static WeakReference<SoundRecord> sRecord;

    private SoundRecordUtil() {
    }

    public static void dispatchTouchEvent(MotionEvent ev, SoundRecord record, View recordButton) {
        if (ev == null || record == null || recordButton == null || !record.isRecording()) {
            return;
        }
        // Remembers the last recorder that saw a touch, so destory can cancel it.
        sRecord = new WeakReference<>(record);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Rect rect = new Rect();
            recordButton.getGlobalVisibleRect(rect);
            // The visible rect and the raw coordinates are both screen coordinates. A CANCEL
            // always drops the recording. A lift inside the button does nothing here, and the
            // recording keeps running for the sending stop.
            if (action == MotionEvent.ACTION_CANCEL || !rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                record.cancelRecord();
            }
        }
    }

    /**
     * The page closes: a recording still running is dropped.
     */
    public static void destory() {
        SoundRecord record = sRecord == null ? null : sRecord.get();
        if (record != null && record.isRecording()) {
            record.cancelRecord();
        }
        sRecord = null;
    }
}
