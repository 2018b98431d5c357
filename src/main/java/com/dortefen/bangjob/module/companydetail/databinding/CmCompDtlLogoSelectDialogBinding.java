/*
 * Holds direct references to the two text views of a dialog layout whose root is an IMFrameLayout,
 * so callers read them as fields instead of searching the view tree each time. Both inflate
 * overloads end in bind. bind looks each view up by ID and either builds the binding or throws,
 * naming the first view it could not find.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlLogoSelectDialogBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMTextView imAlertNegative;

  @NonNull
  public final IMTextView imAlertPositive;

  private CmCompDtlLogoSelectDialogBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMTextView imAlertNegative, @NonNull IMTextView imAlertPositive) {
    this.rootView = rootView;
    this.imAlertNegative = imAlertNegative;
    this.imAlertPositive = imAlertPositive;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlLogoSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlLogoSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below, so the
    // parent can still shape the layout params while attaching happens only on request.
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.cm_comp_dtl_logo_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlLogoSelectDialogBinding bind(@NonNull View rootView) {
    String missingView;
    // missingView is set just before each lookup, so a break carries the name of the absent view.
    // For example, with im_alert_negative present and im_alert_positive absent, the message ends
    // in imAlertPositive.
    missingId: {
      missingView = "imAlertNegative";
      IMTextView imAlertNegative = rootView.findViewById(R.id.im_alert_negative);
      if (imAlertNegative == null) {
        break missingId;
      }

      missingView = "imAlertPositive";
      IMTextView imAlertPositive = rootView.findViewById(R.id.im_alert_positive);
      if (imAlertPositive == null) {
        break missingId;
      }

      // The cast requires the root itself to be an IMFrameLayout; any other root type throws
      // ClassCastException here.
      return new CmCompDtlLogoSelectDialogBinding((IMFrameLayout) rootView, imAlertNegative,
          imAlertPositive);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
