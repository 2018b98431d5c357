/*
 * Holds typed references to the views of the job_ug_general_license_auth_item layout: a
 * RelativeLayout root and three TextView fields. Both inflate overloads build the tree and call
 * bind. bind resolves each child by id in a fixed order and throws when one is absent, so a
 * returned holder has every field set.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobUgGeneralLicenseAuthItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView jobUgGlaGoAuth;

  @NonNull
  public final TextView jobUgGlaSubtitle;

  @NonNull
  public final TextView jobUgGlaTitle;

  private JobUgGeneralLicenseAuthItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView jobUgGlaGoAuth, @NonNull TextView jobUgGlaSubtitle,
      @NonNull TextView jobUgGlaTitle) {
    this.rootView = rootView;
    this.jobUgGlaGoAuth = jobUgGlaGoAuth;
    this.jobUgGlaSubtitle = jobUgGlaSubtitle;
    this.jobUgGlaTitle = jobUgGlaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUgGeneralLicenseAuthItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUgGeneralLicenseAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the layout root, not the parent, reaches bind. The
    // manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.job_ug_general_license_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUgGeneralLicenseAuthItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order go-auth, subtitle, title. The first that returns null breaks out
    // with id still holding its constant, and the lookups after it are skipped.
    missingId: {
      id = R.id.job_ug_gla_go_auth;
      TextView jobUgGlaGoAuth = rootView.findViewById(id);
      if (jobUgGlaGoAuth == null) {
        break missingId;
      }

      id = R.id.job_ug_gla_subtitle;
      TextView jobUgGlaSubtitle = rootView.findViewById(id);
      if (jobUgGlaSubtitle == null) {
        break missingId;
      }

      id = R.id.job_ug_gla_title;
      TextView jobUgGlaTitle = rootView.findViewById(id);
      if (jobUgGlaTitle == null) {
        break missingId;
      }

      return new JobUgGeneralLicenseAuthItemBinding((RelativeLayout) rootView, jobUgGlaGoAuth,
          jobUgGlaSubtitle, jobUgGlaTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout id rather than a raw number. An id unknown to these resources would make this
    // call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
