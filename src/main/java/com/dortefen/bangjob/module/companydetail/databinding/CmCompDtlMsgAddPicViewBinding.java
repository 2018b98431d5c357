/*
 * Wraps the cm_comp_dtl_msg_add_pic_view layout, whose root is an IMLinearLayout, and exposes its
 * single IMTextView as a field. inflate creates the layout and passes the root to bind, which
 * looks up the text view and builds the binding through the private constructor, or throws if the
 * text view is missing.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlMsgAddPicViewBinding implements ViewBinding {
  /**
   * The root
   */
  private final @NonNull IMLinearLayout rootView;

  public final @NonNull IMTextView jobCompanyInfoPicTv;

  private CmCompDtlMsgAddPicViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobCompanyInfoPicTv) {
    this.rootView = rootView;
    this.jobCompanyInfoPicTv = jobCompanyInfoPicTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlMsgAddPicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMsgAddPicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below when requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.cm_comp_dtl_msg_add_pic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMsgAddPicViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String id;
    missingId: {
      IMTextView jobCompanyInfoPicTv = rootView.findViewById(R.id.job_company_info_pic_tv);
      if (jobCompanyInfoPicTv == null) {
        id = "jobCompanyInfoPicTv";
        break missingId;
      }
      return new CmCompDtlMsgAddPicViewBinding((IMLinearLayout) rootView, jobCompanyInfoPicTv);
    }
    // Reached only when the lookup fails, and gives "Missing required view with ID:
    // jobCompanyInfoPicTv", which names the field and not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
