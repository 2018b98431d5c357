/*
 * Holds typed references to the views of the job_ug_bussiness_license_auth_item layout: a
 * LinearLayout root and three TextView fields. Both inflate overloads create the tree and defer to
 * bind, which finds the children by id and builds the holder. A missing child makes bind throw
 * NullPointerException naming that id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobUgBussinessLicenseAuthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobUgBlaGoToAuth;

  @NonNull
  public final TextView jobUgBlaSubtitle;

  @NonNull
  public final TextView jobUgBlaTitle;

  private JobUgBussinessLicenseAuthItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jobUgBlaGoToAuth, @NonNull TextView jobUgBlaSubtitle,
      @NonNull TextView jobUgBlaTitle) {
    this.rootView = rootView;
    this.jobUgBlaGoToAuth = jobUgBlaGoToAuth;
    this.jobUgBlaSubtitle = jobUgBlaSubtitle;
    this.jobUgBlaTitle = jobUgBlaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUgBussinessLicenseAuthItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUgBussinessLicenseAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching yields the layout root that bind requires. A non-null parent
    // still supplies layout parameters. When attachToParent is true, the parent is dereferenced
    // below, so it must not be null in that case.
    View root = inflater.inflate(R.layout.job_ug_bussiness_license_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUgBussinessLicenseAuthItemBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order go-to-auth, subtitle, title. id is set before each lookup,
    // so the code after the block reports the first view not found.
    missingId: {
      id = R.id.job_ug_bla_go_to_auth;
      TextView jobUgBlaGoToAuth = rootView.findViewById(id);
      if (jobUgBlaGoToAuth == null) {
        break missingId;
      }

      id = R.id.job_ug_bla_subtitle;
      TextView jobUgBlaSubtitle = rootView.findViewById(id);
      if (jobUgBlaSubtitle == null) {
        break missingId;
      }

      id = R.id.job_ug_bla_title;
      TextView jobUgBlaTitle = rootView.findViewById(id);
      if (jobUgBlaTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new JobUgBussinessLicenseAuthItemBinding((LinearLayout) rootView, jobUgBlaGoToAuth,
          jobUgBlaSubtitle, jobUgBlaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
