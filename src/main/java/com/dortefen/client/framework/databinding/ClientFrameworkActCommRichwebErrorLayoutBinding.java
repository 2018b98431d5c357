/*
 * Binds the layout client_framework_act_comm_richweb_error_layout, whose root is an
 * IMLinearLayout, and exposes one IMLinearLayout child found by id. Both inflate methods end in
 * bind, and callers holding an already inflated view can call bind directly; bind checks that the
 * child exists before it builds the immutable holder.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.client.framework.R;

public final class ClientFrameworkActCommRichwebErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobWebErrorLayout;

  private ClientFrameworkActCommRichwebErrorLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobWebErrorLayout) {
    this.rootView = rootView;
    this.jobWebErrorLayout = jobWebErrorLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkActCommRichwebErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkActCommRichwebErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // without attaching; the attach is done separately below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.client_framework_act_comm_richweb_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkActCommRichwebErrorLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // findViewById also tests rootView itself, so this lookup succeeds when the root carries this
    // id; a failed lookup throws below instead of leaving the field null.
    IMLinearLayout jobWebErrorLayout = (IMLinearLayout) rootView.findViewById(R.id.job_web_error_layout);
    if (jobWebErrorLayout == null) {
      missingId = "jobWebErrorLayout";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ClientFrameworkActCommRichwebErrorLayoutBinding((IMLinearLayout) rootView,
        jobWebErrorLayout);
  }
}
