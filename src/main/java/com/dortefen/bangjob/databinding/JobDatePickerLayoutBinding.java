/*
 * Binds the date picker layout, giving typed access to its three JobWheelView wheels, its cancel,
 * confirm and long-term text views, and the containers and divider around them. inflate creates
 * the view tree, and bind finds nine children by ID in field order. bind builds the binding only
 * when each child is found, otherwise it throws a NullPointerException naming the first absent
 * field. The fields are final, so code that keeps this binding always works with the same wheel
 * and button instances.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobWheelView;
import com.dortefen.bangjob.R;

/**
 * 日期选择器
 */
public final class JobDatePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMRelativeLayout bottomLayout;

  @NonNull
  public final IMTextView cancel;

  @NonNull
  public final IMTextView confirm;

  @NonNull
  public final IMView dividedLine;

  /**
   * The three wheels share the type JobWheelView and differ only by ID and field name. What each
   * wheel shows is set by the calling code, not here.
   */
  @NonNull
  public final JobWheelView firstDataWheel;

  /**
   * The field keeps the layout ID as written, while snake-case IDs such as bottom_layout become
   * camel-case fields.
   */
  @NonNull
  public final IMLinearLayout linearLayout1;

  @NonNull
  public final IMTextView longTerm;

  @NonNull
  public final JobWheelView secondDataWheel;

  @NonNull
  public final JobWheelView thirdDataWheel;

  /**
   * Ten parameters are passed by position. Three share JobWheelView, three share IMTextView and
   * two share IMLinearLayout, so misordering within a type would still compile.
   */
  private JobDatePickerLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMRelativeLayout bottomLayout, @NonNull IMTextView cancel,
      @NonNull IMTextView confirm, @NonNull IMView dividedLine,
      @NonNull JobWheelView firstDataWheel, @NonNull IMLinearLayout linearLayout1,
      @NonNull IMTextView longTerm, @NonNull JobWheelView secondDataWheel,
      @NonNull JobWheelView thirdDataWheel) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancel = cancel;
    this.confirm = confirm;
    this.dividedLine = dividedLine;
    this.firstDataWheel = firstDataWheel;
    this.linearLayout1 = linearLayout1;
    this.longTerm = longTerm;
    this.secondDataWheel = secondDataWheel;
    this.thirdDataWheel = thirdDataWheel;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params. Only the addView
    // below attaches the view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.job_date_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDatePickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.bottom_layout;
      missingId = "bottomLayout";
      IMRelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      missingId = "cancel";
      IMTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      missingId = "confirm";
      IMTextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divided_line;
      missingId = "dividedLine";
      IMView dividedLine = rootView.findViewById(id);
      if (dividedLine == null) {
        break missingId;
      }

      // The wheel IDs are already camel case in the layout, so the ID and the reported name are
      // the same here.
      id = R.id.firstDataWheel;
      missingId = "firstDataWheel";
      JobWheelView firstDataWheel = rootView.findViewById(id);
      if (firstDataWheel == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      missingId = "linearLayout1";
      IMLinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.long_term;
      missingId = "longTerm";
      IMTextView longTerm = rootView.findViewById(id);
      if (longTerm == null) {
        break missingId;
      }

      id = R.id.secondDataWheel;
      missingId = "secondDataWheel";
      JobWheelView secondDataWheel = rootView.findViewById(id);
      if (secondDataWheel == null) {
        break missingId;
      }

      id = R.id.thirdDataWheel;
      missingId = "thirdDataWheel";
      JobWheelView thirdDataWheel = rootView.findViewById(id);
      if (thirdDataWheel == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout, or this cast throws ClassCastException.
      return new JobDatePickerLayoutBinding((IMLinearLayout) rootView, bottomLayout, cancel,
          confirm, dividedLine, firstDataWheel, linearLayout1, longTerm, secondDataWheel,
          thirdDataWheel);
    }
    // For example, if only thirdDataWheel is missing, the eight earlier lookups succeed and the
    // message ends with "thirdDataWheel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
