/*
 * Binds the simple job resume detail layout, a LinearLayout root with one required ImageView.
 * inflate produces the layout and calls bind, which finds that single id or throws a
 * NullPointerException naming it. On success the private constructor stores both references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ActivitySimpleJobResumeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView simpleJobResumeDetailBack;

  private ActivitySimpleJobResumeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView simpleJobResumeDetailBack) {
    this.rootView = rootView;
    this.simpleJobResumeDetailBack = simpleJobResumeDetailBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleJobResumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleJobResumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params here; attachment is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_simple_job_resume_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleJobResumeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // As the only lookup, this id is always the one named if the lookup fails.
      id = R.id.simple_job_resume_detail_back;
      ImageView simpleJobResumeDetailBack = rootView.findViewById(id);
      if (simpleJobResumeDetailBack == null) {
        break missingId;
      }

      // The root must be a LinearLayout, so binding a tree whose root is another type fails here
      // with ClassCastException even when the ImageView exists.
      return new ActivitySimpleJobResumeDetailBinding((LinearLayout) rootView,
          simpleJobResumeDetailBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
