/*
 * Binds the cm_jobdetail_certification_view layout, a LinearLayout root with one RecyclerView and
 * two TextViews, into final fields set by a private constructor. The inflate overloads inflate the
 * layout without attaching, optionally add it to a parent, and then call bind. bind can also wrap
 * an already inflated tree. Lookups run in field order, and the first missing ID stops the rest
 * and throws NullPointerException with that field's name.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailCertificationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.cm_jobdetail_certification. The binding only holds the RecyclerView, so its
   * adapter and layout manager must be set by the caller before it shows anything.
   */
  @NonNull
  public final RecyclerView cmJobdetailCertification;

  @NonNull
  public final TextView cmJobdetailCertificationCompanyName;

  @NonNull
  public final TextView cmJobdetailCertificationWarning;

  private CmJobdetailCertificationViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cmJobdetailCertification,
      @NonNull TextView cmJobdetailCertificationCompanyName,
      @NonNull TextView cmJobdetailCertificationWarning) {
    this.rootView = rootView;
    this.cmJobdetailCertification = cmJobdetailCertification;
    this.cmJobdetailCertificationCompanyName = cmJobdetailCertificationCompanyName;
    this.cmJobdetailCertificationWarning = cmJobdetailCertificationWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailCertificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailCertificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned for bind; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.cm_jobdetail_certification_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailCertificationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "cmJobdetailCertification";
      RecyclerView cmJobdetailCertification = (RecyclerView) rootView.findViewById(R.id.cm_jobdetail_certification);
      if (cmJobdetailCertification == null) {
        break missingId;
      }

      missingId = "cmJobdetailCertificationCompanyName";
      TextView cmJobdetailCertificationCompanyName = (TextView) rootView.findViewById(R.id.cm_jobdetail_certification_company_name);
      if (cmJobdetailCertificationCompanyName == null) {
        break missingId;
      }

      missingId = "cmJobdetailCertificationWarning";
      TextView cmJobdetailCertificationWarning = (TextView) rootView.findViewById(R.id.cm_jobdetail_certification_warning);
      if (cmJobdetailCertificationWarning == null) {
        break missingId;
      }

      return new CmJobdetailCertificationViewBinding((LinearLayout) rootView,
          cmJobdetailCertification, cmJobdetailCertificationCompanyName,
          cmJobdetailCertificationWarning);
    }
    // Example: if the RecyclerView is found but cm_jobdetail_certification_company_name is not,
    // the message ends in "cmJobdetailCertificationCompanyName" and the warning view is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
