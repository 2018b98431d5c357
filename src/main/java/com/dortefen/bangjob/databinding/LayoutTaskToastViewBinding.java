/*
 * Binds the layout_task_toast_view layout: a LinearLayout root with an ImageView icon and a
 * TextView for content. The inflate overloads inflate unattached, add the root to the parent on
 * request, and hand it to bind. bind looks up resume_toast_icon and then task_toast_content_tv. If
 * either is absent, it throws a NullPointerException naming the first one missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutTaskToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resumeToastIcon;

  @NonNull
  public final TextView taskToastContentTv;

  private LayoutTaskToastViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView resumeToastIcon, @NonNull TextView taskToastContentTv) {
    this.rootView = rootView;
    this.resumeToastIcon = resumeToastIcon;
    this.taskToastContentTv = taskToastContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout root that bind expects, rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_task_toast_view, parent, false);
    // A true flag calls addView on parent, so parent must be supplied in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskToastViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // For example, if resume_toast_icon is present but task_toast_content_tv is not, id is
    // R.id.task_toast_content_tv at the break, and that is the name reported.
    missingId: {
      id = R.id.resume_toast_icon;
      ImageView resumeToastIcon = rootView.findViewById(id);
      if (resumeToastIcon == null) {
        break missingId;
      }

      id = R.id.task_toast_content_tv;
      TextView taskToastContentTv = rootView.findViewById(id);
      if (taskToastContentTv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new LayoutTaskToastViewBinding((LinearLayout) rootView, resumeToastIcon,
          taskToastContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
