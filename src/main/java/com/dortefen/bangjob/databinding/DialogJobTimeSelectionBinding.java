/*
 * Binds the dialog_job_time_selection layout under a framework LinearLayout root. It holds cancel
 * and OK text views, three JobWheelView pickers named date, hour and minute, and a txtTime text
 * view. inflate builds the tree and then calls bind. bind resolves the six IDs in order and
 * returns a binding only when every view is present; otherwise it throws a NullPointerException
 * naming the first missing view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobWheelView;
import com.dortefen.bangjob.R;

public final class DialogJobTimeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final JobWheelView date;

  @NonNull
  public final JobWheelView hour;

  @NonNull
  public final JobWheelView minute;

  @NonNull
  public final TextView txtTime;

  private DialogJobTimeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull JobWheelView date,
      @NonNull JobWheelView hour, @NonNull JobWheelView minute, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.date = date;
    this.hour = hour;
    this.minute = minute;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's top view rather than the parent. The
    // parent, if given, only contributes layout params before addView attaches the view.
    View root = inflater.inflate(R.layout.dialog_job_time_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobTimeSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and stops at the first one that is missing.
    int id;
    String missingView;
    missingId: {
      id = R.id.btn_cancel;
      missingView = "btnCancel";
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      missingView = "btnOk";
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.date;
      missingView = "date";
      // If the view at this ID exists but is not a JobWheelView, the implicit cast on the generic
      // findViewById throws ClassCastException here instead of taking the missingId path.
      JobWheelView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.hour;
      missingView = "hour";
      JobWheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      missingView = "minute";
      JobWheelView minute = rootView.findViewById(id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.txt_time;
      missingView = "txtTime";
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The three wheel views are passed in the
      // order date, hour, minute, matching the constructor parameters.
      return new DialogJobTimeSelectionBinding((LinearLayout) rootView, btnCancel, btnOk, date,
          hour, minute, txtTime);
    }
    // Only reached by a break. For example, if hour is absent, the message ends in hour, and
    // minute and txt_time are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
