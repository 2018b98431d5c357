package com.dortefen.bangbang.uicomponents.v2.custom.timepicker;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.v2.interfaces.ITrace;

/**
 * The date-and-time picker sheet as the older screens call it: it shows a
 * JobActionSheetTimePickerNew over the default 30 days and tells its own kind of confirm listener.
 */
public class JobActionSheetTimePicker {

    private final JobActionSheetTimePickerNew mPicker;

    public JobActionSheetTimePicker(Context context, String dftTime, ITrace trace) {
        mPicker = new JobActionSheetTimePickerNew(context, dftTime, 0, trace);
    }

    public JobActionSheetTimePicker(Context context, String dftTime, boolean isTime, ITrace trace) {
        mPicker = new JobActionSheetTimePickerNew(context, dftTime, isTime, 0, trace);
    }

    public void setOnConfirmListener(final OnConfirmListener onConfirmListener) {
        // Wraps the listener so callers get this picker back, not the inner one, with the time
        // string unchanged.
        mPicker.setOnConfirmListener(new JobActionSheetTimePickerNew.OnConfirmListener() {
            @Override
            public void onClick(JobActionSheetTimePickerNew actionSheet, String currentTime) {
                onConfirmListener.onClick(JobActionSheetTimePicker.this, currentTime);
            }
        });
    }

    public void show() {
        mPicker.show();
    }

    /**
     * Told on confirm with the time string the inner picker reports.
     */
    public interface OnConfirmListener {
        void onClick(JobActionSheetTimePicker picker, String value);
    }
}
