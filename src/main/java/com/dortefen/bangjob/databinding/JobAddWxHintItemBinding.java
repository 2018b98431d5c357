/*
 * Wraps a layout rooted in an IMLinearLayout that holds one required text view, exposed as
 * jobAddWxHintTv. The inflate overloads inflate the layout detached, optionally add it to parent,
 * and delegate to bind, which finds the text view by ID or throws.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobAddWxHintItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobAddWxHintTv;

  private JobAddWxHintItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobAddWxHintTv) {
    this.rootView = rootView;
    this.jobAddWxHintTv = jobAddWxHintTv;
  }

  @NonNull
  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAddWxHintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAddWxHintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.job_add_wx_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAddWxHintItemBinding bind(@NonNull View rootView) {
    IMTextView jobAddWxHintTv = (IMTextView) rootView.findViewById(R.id.job_add_wx_hint_tv);
    // With only one required view there is no labeled block; a missing view throws at once with
    // its field name in the message.
    if (jobAddWxHintTv == null) {
      throw new NullPointerException("Missing required view with ID: "
        .concat("jobAddWxHintTv"));
    }

    // The cast requires the root passed to bind to be an IMLinearLayout itself.
    return new JobAddWxHintItemBinding((IMLinearLayout) rootView, jobAddWxHintTv);
  }
}
