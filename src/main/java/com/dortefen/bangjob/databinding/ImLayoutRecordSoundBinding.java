/*
 * Binds the voice-recording overlay layout, a FrameLayout that holds the recording panel, the
 * cancel panel, image hints, and the countdown and time text. The inflate overloads build the
 * layout and pass it to bind. bind must find all seven children before it creates the binding, so
 * callers can switch between the panels and update the text through the fields without any null
 * checks.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ImLayoutRecordSoundBinding implements ViewBinding {
    /**
     * These fields use the platform widget classes, so any subclass of LinearLayout, ImageView or
     * TextView that carries the matching ID passes the casts in bind.
     */
    public final LinearLayout cancelRecord;
    public final ImageView failedRecordHint;
    public final ImageView iconMobile;
    public final TextView recordCountdown;
    public final ImageView recordImg;
    public final TextView recordTime;
    public final LinearLayout recording;
    private final FrameLayout rootView;

    private ImLayoutRecordSoundBinding(FrameLayout rootView, LinearLayout cancelRecord, ImageView failedRecordHint, ImageView iconMobile, TextView recordCountdown, ImageView recordImg, TextView recordTime, LinearLayout recording) {
        this.rootView = rootView;
        this.cancelRecord = cancelRecord;
        this.failedRecordHint = failedRecordHint;
        this.iconMobile = iconMobile;
        this.recordCountdown = recordCountdown;
        this.recordImg = recordImg;
        this.recordTime = recordTime;
        this.recording = recording;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ImLayoutRecordSoundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ImLayoutRecordSoundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always passes false for attaching; the parent, if any, only supplies layout
        // params, and addView needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.im_layout_record_sound, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ImLayoutRecordSoundBinding bind(View view) {
        String missingId;
        // The seven lookups run in a fixed order, and the first null one ends the search.
        LinearLayout cancelRecord = (LinearLayout) view.findViewById(R.id.cancel_record);
        if (cancelRecord != null) {
            ImageView failedRecordHint = (ImageView) view.findViewById(R.id.failed_record_hint);
            if (failedRecordHint != null) {
                ImageView iconMobile = (ImageView) view.findViewById(R.id.icon_mobile);
                if (iconMobile != null) {
                    TextView recordCountdown = (TextView) view.findViewById(R.id.record_countdown);
                    if (recordCountdown != null) {
                        ImageView recordImg = (ImageView) view.findViewById(R.id.recordImg);
                        if (recordImg != null) {
                            TextView recordTime = (TextView) view.findViewById(R.id.record_time);
                            if (recordTime != null) {
                                LinearLayout recording = (LinearLayout) view.findViewById(R.id.recording);
                                if (recording != null) {
                                    // The root is cast to FrameLayout, so passing any other view
                                    // as the root throws ClassCastException even when every child
                                    // ID exists in it.
                                    return new ImLayoutRecordSoundBinding((FrameLayout) view, cancelRecord, failedRecordHint, iconMobile, recordCountdown, recordImg, recordTime, recording);
                                }
                                missingId = "recording";
                            } else {
                                missingId = "recordTime";
                            }
                        } else {
                            missingId = "recordImg";
                        }
                    } else {
                        missingId = "recordCountdown";
                    }
                } else {
                    missingId = "iconMobile";
                }
            } else {
                missingId = "failedRecordHint";
            }
        } else {
            missingId = "cancelRecord";
        }
        // The message names the first missing field: with record_countdown absent it reads
        // "Missing required view with ID: recordCountdown", and recordImg, recordTime and
        // recording are not looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
