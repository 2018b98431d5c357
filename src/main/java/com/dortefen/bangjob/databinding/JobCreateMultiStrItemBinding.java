/*
 * Binds the text item layout, exposing an IMView and an IMTextView title under an IMLinearLayout
 * root. inflate inflates the item and passes the root to bind. bind finds both children by ID in
 * field order and builds the binding only when both exist. If either is missing, it throws a
 * NullPointerException that names the first absent field, so a returned binding never holds a null
 * view.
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
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

/**
 * 文字item
 */
public final class JobCreateMultiStrItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMView jobCreateMultiStrDefaultView;

  @NonNull
  public final IMTextView jobCreateMultiStrTitleTv;

  private JobCreateMultiStrItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMView jobCreateMultiStrDefaultView, @NonNull IMTextView jobCreateMultiStrTitleTv) {
    this.rootView = rootView;
    this.jobCreateMultiStrDefaultView = jobCreateMultiStrDefaultView;
    this.jobCreateMultiStrTitleTv = jobCreateMultiStrTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCreateMultiStrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCreateMultiStrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params. attachToParent true
    // with a null parent throws at the addView below.
    View root = inflater.inflate(R.layout.job_create_multi_str_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCreateMultiStrItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_create_multi_str_default_view;
      missingId = "jobCreateMultiStrDefaultView";
      IMView jobCreateMultiStrDefaultView = rootView.findViewById(id);
      if (jobCreateMultiStrDefaultView == null) {
        break missingId;
      }

      // Looked up second, so its name is reported only when the default view was found.
      id = R.id.job_create_multi_str_title_tv;
      missingId = "jobCreateMultiStrTitleTv";
      IMTextView jobCreateMultiStrTitleTv = rootView.findViewById(id);
      if (jobCreateMultiStrTitleTv == null) {
        break missingId;
      }

      // A root that is not an IMLinearLayout throws ClassCastException at this cast.
      return new JobCreateMultiStrItemBinding((IMLinearLayout) rootView,
          jobCreateMultiStrDefaultView, jobCreateMultiStrTitleTv);
    }
    // For example, a layout missing both children reports "jobCreateMultiStrDefaultView", because
    // that lookup runs first and leaves the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
