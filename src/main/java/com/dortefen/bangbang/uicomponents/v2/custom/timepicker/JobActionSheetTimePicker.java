package com.dortefen.bangbang.uicomponents.v2.custom.timepicker;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.v2.interfaces.ITrace;

/**
 * The date-and-time picker sheet as the older screens call it: the same sheet as
 * JobActionSheetTimePickerNew, over the default 30 days, telling its own kind of confirm listener.
 */
public class JobActionSheetTimePicker extends JobActionSheetTimePickerNew {

    public JobActionSheetTimePicker(Context context, String dftTime, ITrace trace) {
        super(context, dftTime, 0, trace);
    }

    public JobActionSheetTimePicker(Context context, String dftTime, boolean isTime, ITrace trace) {
        super(context, dftTime, isTime, 0, trace);
    }

    public void setOnConfirmListener(final OnConfirmListener onConfirmListener) {
        setOnConfirmListener(new JobActionSheetTimePickerNew.OnConfirmListener() {
            @Override
            public void onClick(JobActionSheetTimePickerNew actionSheet, String currentTime) {
                onConfirmListener.onClick(JobActionSheetTimePicker.this, currentTime);
            }
        });
    }

    public interface OnConfirmListener {
        void onClick(JobActionSheetTimePicker picker, String value);
    }
}
