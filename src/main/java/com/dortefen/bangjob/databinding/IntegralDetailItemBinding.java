/*
 * Gives typed access to the three text views of one detail item, named taskDes, taskTime and
 * taskWorth, under an IMRelativeLayout root. inflate builds the item and hands it to bind. bind
 * finds each text view by ID and throws NullPointerException naming the first one absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class IntegralDetailItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView taskDes;

  @NonNull
  public final IMTextView taskTime;

  @NonNull
  public final IMTextView taskWorth;

  /**
   * Only bind calls this, after all three lookups succeed, so no field is ever null.
   */
  private IntegralDetailItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView taskDes, @NonNull IMTextView taskTime, @NonNull IMTextView taskWorth) {
    this.rootView = rootView;
    this.taskDes = taskDes;
    this.taskTime = taskTime;
    this.taskWorth = taskWorth;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegralDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still sets the root's
    // layout params.
    View root = inflater.inflate(R.layout.integral_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralDetailItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The order of the checks decides which name is reported when several views are missing;
    // taskDes is checked first.
    missingId: {
      id = R.id.task_des;
      IMTextView taskDes = rootView.findViewById(id);
      if (taskDes == null) {
        missingName = "taskDes";
        break missingId;
      }

      id = R.id.task_time;
      IMTextView taskTime = rootView.findViewById(id);
      if (taskTime == null) {
        missingName = "taskTime";
        break missingId;
      }

      id = R.id.task_worth;
      IMTextView taskWorth = rootView.findViewById(id);
      if (taskWorth == null) {
        missingName = "taskWorth";
        break missingId;
      }

      // rootView must be an IMRelativeLayout, or this cast throws.
      return new IntegralDetailItemBinding((IMRelativeLayout) rootView, taskDes, taskTime,
          taskWorth);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
