/*
 * Wraps the job_simple_recommend layout; the binding exposes only its LinearLayout root and looks
 * up no child views.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobSimpleRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private JobSimpleRecommendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSimpleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSimpleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_simple_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSimpleRecommendBinding bind(@NonNull View rootView) {
    // With no child IDs to resolve, the only failure paths are a null root, rejected here with a
    // NullPointerException whose message is rootView, and a root that is not a LinearLayout, which
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JobSimpleRecommendBinding((LinearLayout) rootView);
  }
}
