/*
 * Inflates dialog_job_full_screen_guide and exposes its root frame plus the view found by the
 * container id. Both inflate overloads end in bind, which checks that view before building the
 * instance.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangjob.R;

public final class DialogJobFullScreenGuideBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMFrameLayout container;

  private DialogJobFullScreenGuideBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMFrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobFullScreenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobFullScreenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params; when
    // attachToParent is true the root is added by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_full_screen_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobFullScreenGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      id = R.id.container;
      idName = "container";
      IMFrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root must be an IMFrameLayout or this cast throws ClassCastException; the container
      // reference comes from the id lookup above.
      return new DialogJobFullScreenGuideBinding((IMFrameLayout) rootView, container);
    }
    // Only one lookup can fail here, so the message always ends in "container".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
