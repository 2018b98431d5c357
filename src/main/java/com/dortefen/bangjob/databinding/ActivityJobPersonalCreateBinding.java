/*
 * Binds the views of the activity_job_personal_create layout to typed fields, so callers can reach
 * each one without their own lookups. Callers can inflate the layout through either inflate
 * method, both of which end in bind, or they can pass an already inflated root to bind directly.
 * bind looks up every child by resource id in a fixed order and throws at the first one that is
 * absent. If all are found, it passes them to the private constructor, so a returned instance has
 * every field set. The instance holds no other state, and getRoot returns the top-level view that
 * was passed to bind.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangjob.R;

/**
 * Implements ViewBinding so that generic code can get the top-level view through getRoot; every
 * view field is final and is assigned once in the constructor.
 */
public final class ActivityJobPersonalCreateBinding implements ViewBinding {
  /**
   * Holds the top-level view that bind received and cast to IMLinearLayout; getRoot returns this
   * field, not the public rootView field declared further down.
   */
  @NonNull
  private final IMLinearLayout rootView_;

  @NonNull
  public final IMImageView addressErrorIv;

  @NonNull
  public final IMLinearLayout addressErrorLayout;

  @NonNull
  public final IMTextView addressErrorTv;

  @NonNull
  public final IMButton btnFinish;

  @NonNull
  public final IMTextView btnIsJobHunter;

  @NonNull
  public final RegularEditText etUserName;

  @NonNull
  public final SimpleDraweeView headView;

  @NonNull
  public final IMHeadBar headerbar;

  @NonNull
  public final IMImageView ivCompanyAddressArrow;

  @NonNull
  public final IMImageView ivCompanyNameArrow;

  @NonNull
  public final IMRelativeLayout llCompanyAddress;

  @NonNull
  public final IMTextView llCompanyAddressText;

  @NonNull
  public final IMRelativeLayout llCompanyName;

  @NonNull
  public final IMTextView llCompanyNameText;

  @NonNull
  public final IMLinearLayout llEtUserName;

  @NonNull
  public final IMLinearLayout llUserIdentity;

  @NonNull
  public final IMImageView nameErrorIv;

  @NonNull
  public final IMLinearLayout nameErrorLayout;

  @NonNull
  public final IMTextView nameErrorTv;

  /**
   * Holds a child found under the top-level view by R.id.rootView; it is a different object from
   * rootView_, which holds the top-level view itself.
   */
  @NonNull
  public final IMLinearLayout rootView;

  @NonNull
  public final IMTextView tvCompanyAddress;

  @NonNull
  public final IMTextView tvCompanyName;

  @NonNull
  public final IMTextView tvUserIdentity;

  private ActivityJobPersonalCreateBinding(@NonNull IMLinearLayout rootView_,
      @NonNull IMImageView addressErrorIv, @NonNull IMLinearLayout addressErrorLayout,
      @NonNull IMTextView addressErrorTv, @NonNull IMButton btnFinish,
      @NonNull IMTextView btnIsJobHunter, @NonNull RegularEditText etUserName,
      @NonNull SimpleDraweeView headView, @NonNull IMHeadBar headerbar,
      @NonNull IMImageView ivCompanyAddressArrow, @NonNull IMImageView ivCompanyNameArrow,
      @NonNull IMRelativeLayout llCompanyAddress, @NonNull IMTextView llCompanyAddressText,
      @NonNull IMRelativeLayout llCompanyName, @NonNull IMTextView llCompanyNameText,
      @NonNull IMLinearLayout llEtUserName, @NonNull IMLinearLayout llUserIdentity,
      @NonNull IMImageView nameErrorIv, @NonNull IMLinearLayout nameErrorLayout,
      @NonNull IMTextView nameErrorTv, @NonNull IMLinearLayout rootView,
      @NonNull IMTextView tvCompanyAddress, @NonNull IMTextView tvCompanyName,
      @NonNull IMTextView tvUserIdentity) {
    this.rootView_ = rootView_;
    this.addressErrorIv = addressErrorIv;
    this.addressErrorLayout = addressErrorLayout;
    this.addressErrorTv = addressErrorTv;
    this.btnFinish = btnFinish;
    this.btnIsJobHunter = btnIsJobHunter;
    this.etUserName = etUserName;
    this.headView = headView;
    this.headerbar = headerbar;
    this.ivCompanyAddressArrow = ivCompanyAddressArrow;
    this.ivCompanyNameArrow = ivCompanyNameArrow;
    this.llCompanyAddress = llCompanyAddress;
    this.llCompanyAddressText = llCompanyAddressText;
    this.llCompanyName = llCompanyName;
    this.llCompanyNameText = llCompanyNameText;
    this.llEtUserName = llEtUserName;
    this.llUserIdentity = llUserIdentity;
    this.nameErrorIv = nameErrorIv;
    this.nameErrorLayout = nameErrorLayout;
    this.nameErrorTv = nameErrorTv;
    this.rootView = rootView;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvUserIdentity = tvUserIdentity;
  }

  /**
   * Returns the view that inflate created or that was given to bind, not the nested child held in
   * rootView.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that need a parent are not applied,
   * and the view is left detached for the caller to place.
   */
  @NonNull
  public static ActivityJobPersonalCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobPersonalCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_job_personal_create, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJobPersonalCreateBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is being looked up; reported if it is missing.
    String missingId;
    // This is a labeled block: each break skips the return and lands on the throw below, carrying
    // whichever name was last stored in missingId.
    missingId: {
      // The name is stored before each lookup so that the throw reports the first absent view; for
      // example, if both et_user_name and name_error_tv are missing, only etUserName is reported,
      // because it is checked first.
      missingId = "addressErrorIv";
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the id; the result is cast to the variable's type, so a view of another class under this
      // id fails with ClassCastException instead.
      IMImageView addressErrorIv = rootView.findViewById(R.id.address_error_iv);
      if (addressErrorIv == null) {
        break missingId;
      }

      missingId = "addressErrorLayout";
      IMLinearLayout addressErrorLayout = rootView.findViewById(R.id.address_error_layout);
      if (addressErrorLayout == null) {
        break missingId;
      }

      missingId = "addressErrorTv";
      IMTextView addressErrorTv = rootView.findViewById(R.id.address_error_tv);
      if (addressErrorTv == null) {
        break missingId;
      }

      missingId = "btnFinish";
      IMButton btnFinish = rootView.findViewById(R.id.btn_finish);
      if (btnFinish == null) {
        break missingId;
      }

      missingId = "btnIsJobHunter";
      IMTextView btnIsJobHunter = rootView.findViewById(R.id.btn_is_job_hunter);
      if (btnIsJobHunter == null) {
        break missingId;
      }

      missingId = "etUserName";
      RegularEditText etUserName = rootView.findViewById(R.id.et_user_name);
      if (etUserName == null) {
        break missingId;
      }

      missingId = "headView";
      SimpleDraweeView headView = rootView.findViewById(R.id.headView);
      if (headView == null) {
        break missingId;
      }

      missingId = "headerbar";
      IMHeadBar headerbar = rootView.findViewById(R.id.headerbar);
      if (headerbar == null) {
        break missingId;
      }

      missingId = "ivCompanyAddressArrow";
      IMImageView ivCompanyAddressArrow = rootView.findViewById(R.id.iv_company_address_arrow);
      if (ivCompanyAddressArrow == null) {
        break missingId;
      }

      missingId = "ivCompanyNameArrow";
      IMImageView ivCompanyNameArrow = rootView.findViewById(R.id.iv_company_name_arrow);
      if (ivCompanyNameArrow == null) {
        break missingId;
      }

      missingId = "llCompanyAddress";
      IMRelativeLayout llCompanyAddress = rootView.findViewById(R.id.ll_company_address);
      if (llCompanyAddress == null) {
        break missingId;
      }

      missingId = "llCompanyAddressText";
      IMTextView llCompanyAddressText = rootView.findViewById(R.id.ll_company_address_text);
      if (llCompanyAddressText == null) {
        break missingId;
      }

      missingId = "llCompanyName";
      IMRelativeLayout llCompanyName = rootView.findViewById(R.id.ll_company_name);
      if (llCompanyName == null) {
        break missingId;
      }

      missingId = "llCompanyNameText";
      IMTextView llCompanyNameText = rootView.findViewById(R.id.ll_company_name_text);
      if (llCompanyNameText == null) {
        break missingId;
      }

      missingId = "llEtUserName";
      IMLinearLayout llEtUserName = rootView.findViewById(R.id.ll_et_user_name);
      if (llEtUserName == null) {
        break missingId;
      }

      missingId = "llUserIdentity";
      IMLinearLayout llUserIdentity = rootView.findViewById(R.id.ll_user_identity);
      if (llUserIdentity == null) {
        break missingId;
      }

      missingId = "nameErrorIv";
      IMImageView nameErrorIv = rootView.findViewById(R.id.name_error_iv);
      if (nameErrorIv == null) {
        break missingId;
      }

      missingId = "nameErrorLayout";
      IMLinearLayout nameErrorLayout = rootView.findViewById(R.id.name_error_layout);
      if (nameErrorLayout == null) {
        break missingId;
      }

      missingId = "nameErrorTv";
      IMTextView nameErrorTv = rootView.findViewById(R.id.name_error_tv);
      if (nameErrorTv == null) {
        break missingId;
      }

      // This lookup fills the public rootView field; the local variable is named rootView_ because
      // the parameter already uses rootView, and it is passed in the constructor's rootView
      // position below.
      missingId = "rootView";
      IMLinearLayout rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "tvCompanyAddress";
      IMTextView tvCompanyAddress = rootView.findViewById(R.id.tv_company_address);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      missingId = "tvCompanyName";
      IMTextView tvCompanyName = rootView.findViewById(R.id.tv_company_name);
      if (tvCompanyName == null) {
        break missingId;
      }

      missingId = "tvUserIdentity";
      IMTextView tvUserIdentity = rootView.findViewById(R.id.tv_user_identity);
      if (tvUserIdentity == null) {
        break missingId;
      }

      // Casting the parameter throws ClassCastException if the bound top-level view is not an
      // IMLinearLayout; the cast value becomes rootView_ and is what getRoot returns.
      return new ActivityJobPersonalCreateBinding((IMLinearLayout) rootView, addressErrorIv,
          addressErrorLayout, addressErrorTv, btnFinish, btnIsJobHunter, etUserName, headView,
          headerbar, ivCompanyAddressArrow, ivCompanyNameArrow, llCompanyAddress, llCompanyAddressText,
          llCompanyName, llCompanyNameText, llEtUserName, llUserIdentity, nameErrorIv,
          nameErrorLayout, nameErrorTv, rootView_, tvCompanyAddress, tvCompanyName, tvUserIdentity);
    }
    // Reached only through a break; the message holds the field name rather than the resource id,
    // so a missing R.id.btn_finish gives "Missing required view with ID: btnFinish".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
