/*
 * Wraps the cm_jobdetauk_up_shelve_toast_layout layout, binding a single IMTextView,
 * upShelveJobName, under an IMFrameLayout root. inflate creates the view tree and bind looks up
 * the text view by ID. Callers set the text on upShelveJobName and display the root returned by
 * getRoot.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;

public final class CmJobdetaukUpShelveToastLayoutBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMTextView upShelveJobName;

  private CmJobdetaukUpShelveToastLayoutBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMTextView upShelveJobName) {
    this.rootView = rootView;
    this.upShelveJobName = upShelveJobName;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetaukUpShelveToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetaukUpShelveToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetauk_up_shelve_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetaukUpShelveToastLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the exception below.
    String missingId;
    missingId: {
      IMTextView upShelve_job_name = rootView.findViewById(R.id.up_shelve_job_name);
      if (upShelve_job_name == null) {
        // The reported name is the field name upShelveJobName, not the resource ID
        // up_shelve_job_name or the local variable's spelling, so trace this error through the
        // resource ID.
        missingId = "upShelveJobName";
        break missingId;
      }
      // The cast requires the layout root to be an IMFrameLayout; otherwise it throws
      // ClassCastException.
      return new CmJobdetaukUpShelveToastLayoutBinding((IMFrameLayout) rootView, upShelve_job_name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
