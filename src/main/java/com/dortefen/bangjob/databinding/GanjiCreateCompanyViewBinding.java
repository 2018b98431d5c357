/*
 * Holds typed references to the views of the ganji_create_company_view layout so that callers can
 * reach each one without repeated lookups. Both inflate methods inflate that layout and hand its
 * root to bind. bind looks up each required child by resource ID in a fixed order and throws at
 * the first one it cannot find. If every child is found, bind passes the root and all the children
 * to the private constructor. After binding, the object only stores and returns these references
 * and does nothing further to the views.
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
 * The class is final and its constructor is private, so instances come only from bind or the
 * inflate methods, and those guarantee that every field below is non-null.
 */
public final class GanjiCreateCompanyViewBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to IMLinearLayout, and it is what getRoot returns. It
   * differs from the public rootView field, which holds the child found by the rootView ID. The
   * two are the same object only if the layout root itself carries that ID, because findViewById
   * checks the view it is called on before its descendants.
   */
  @NonNull
  private final IMLinearLayout rootView_;

  /**
   * The address, intro and name groups each supply an image view, a linear layout and a text view.
   * bind finds each one by its own ID and checks only that it exists, not where it sits in the
   * tree relative to the others.
   */
  @NonNull
  public final IMImageView addressErrorIv;

  @NonNull
  public final IMLinearLayout addressErrorLayout;

  @NonNull
  public final IMTextView addressErrorTv;

  @NonNull
  public final IMButton btnFinish;

  /**
   * Despite the btn prefix this field is typed as IMTextView, unlike btnFinish above, so only
   * IMTextView's API is reachable through it without a further cast.
   */
  @NonNull
  public final IMTextView btnIsJobHunter;

  @NonNull
  public final IMImageView companyGsjjArrow;

  @NonNull
  public final IMTextView companyGsjjItem;

  @NonNull
  public final IMRelativeLayout companyGsjjLayout;

  @NonNull
  public final IMTextView companyGsjjTitle;

  @NonNull
  public final RegularEditText etUserName;

  /**
   * Typed as SimpleDraweeView, so the cast in bind throws ClassCastException if the layout
   * declares a different view class under the headView ID.
   */
  @NonNull
  public final SimpleDraweeView headView;

  @NonNull
  public final IMHeadBar headerbar;

  @NonNull
  public final IMImageView introErrorIv;

  @NonNull
  public final IMLinearLayout introErrorLayout;

  @NonNull
  public final IMTextView introErrorTv;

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
  public final IMLinearLayout llUserHy;

  @NonNull
  public final IMLinearLayout llUserIdentity;

  @NonNull
  public final IMLinearLayout llUserSize;

  @NonNull
  public final IMImageView nameErrorIv;

  @NonNull
  public final IMLinearLayout nameErrorLayout;

  @NonNull
  public final IMTextView nameErrorTv;

  /**
   * This is the child whose ID is rootView, filled from the local rootView_ in bind. It is not the
   * object getRoot returns (see the private rootView_ field above).
   */
  @NonNull
  public final IMLinearLayout rootView;

  @NonNull
  public final IMTextView tvCompanyAddress;

  @NonNull
  public final IMTextView tvCompanyName;

  @NonNull
  public final IMTextView tvUserHy;

  @NonNull
  public final IMTextView tvUserIdentity;

  @NonNull
  public final IMTextView tvUserSize;

  /**
   * Stores every reference as given and checks none of them; it relies on bind having already
   * rejected nulls, which is why it is private. The parameter order must match the call in bind
   * position by position. Many parameters share a type, so a swapped pair would still compile and
   * silently wire the wrong view.
   */
  private GanjiCreateCompanyViewBinding(@NonNull IMLinearLayout rootView_,
      @NonNull IMImageView addressErrorIv, @NonNull IMLinearLayout addressErrorLayout,
      @NonNull IMTextView addressErrorTv, @NonNull IMButton btnFinish,
      @NonNull IMTextView btnIsJobHunter, @NonNull IMImageView companyGsjjArrow,
      @NonNull IMTextView companyGsjjItem, @NonNull IMRelativeLayout companyGsjjLayout,
      @NonNull IMTextView companyGsjjTitle, @NonNull RegularEditText etUserName,
      @NonNull SimpleDraweeView headView, @NonNull IMHeadBar headerbar,
      @NonNull IMImageView introErrorIv, @NonNull IMLinearLayout introErrorLayout,
      @NonNull IMTextView introErrorTv, @NonNull IMImageView ivCompanyAddressArrow,
      @NonNull IMImageView ivCompanyNameArrow, @NonNull IMRelativeLayout llCompanyAddress,
      @NonNull IMTextView llCompanyAddressText, @NonNull IMRelativeLayout llCompanyName,
      @NonNull IMTextView llCompanyNameText, @NonNull IMLinearLayout llEtUserName,
      @NonNull IMLinearLayout llUserHy, @NonNull IMLinearLayout llUserIdentity,
      @NonNull IMLinearLayout llUserSize, @NonNull IMImageView nameErrorIv,
      @NonNull IMLinearLayout nameErrorLayout, @NonNull IMTextView nameErrorTv,
      @NonNull IMLinearLayout rootView, @NonNull IMTextView tvCompanyAddress,
      @NonNull IMTextView tvCompanyName, @NonNull IMTextView tvUserHy,
      @NonNull IMTextView tvUserIdentity, @NonNull IMTextView tvUserSize) {
    this.rootView_ = rootView_;
    this.addressErrorIv = addressErrorIv;
    this.addressErrorLayout = addressErrorLayout;
    this.addressErrorTv = addressErrorTv;
    this.btnFinish = btnFinish;
    this.btnIsJobHunter = btnIsJobHunter;
    this.companyGsjjArrow = companyGsjjArrow;
    this.companyGsjjItem = companyGsjjItem;
    this.companyGsjjLayout = companyGsjjLayout;
    this.companyGsjjTitle = companyGsjjTitle;
    this.etUserName = etUserName;
    this.headView = headView;
    this.headerbar = headerbar;
    this.introErrorIv = introErrorIv;
    this.introErrorLayout = introErrorLayout;
    this.introErrorTv = introErrorTv;
    this.ivCompanyAddressArrow = ivCompanyAddressArrow;
    this.ivCompanyNameArrow = ivCompanyNameArrow;
    this.llCompanyAddress = llCompanyAddress;
    this.llCompanyAddressText = llCompanyAddressText;
    this.llCompanyName = llCompanyName;
    this.llCompanyNameText = llCompanyNameText;
    this.llEtUserName = llEtUserName;
    this.llUserHy = llUserHy;
    this.llUserIdentity = llUserIdentity;
    this.llUserSize = llUserSize;
    this.nameErrorIv = nameErrorIv;
    this.nameErrorLayout = nameErrorLayout;
    this.nameErrorTv = nameErrorTv;
    this.rootView = rootView;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvUserHy = tvUserHy;
    this.tvUserIdentity = tvUserIdentity;
    this.tvUserSize = tvUserSize;
  }

  /**
   * Returns the view that bind received, not the child stored in the public rootView field.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes a null parent, so the layout's root has no container to build LayoutParams from and is
   * not attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static GanjiCreateCompanyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiCreateCompanyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. This makes the inflater return the
    // layout root rather than the parent, while a non-null parent still supplies LayoutParams for
    // that root. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.ganji_create_company_view, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException. Attaching happens before bind, so the inflated views are
    // already in the parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs every lookup inside the labelled block missingId. A null result records the field name
   * and breaks out, so only the first missing view in this order is reported and later views are
   * never searched for. Reaching the end of the block means every lookup succeeded.
   */
  @NonNull
  public static GanjiCreateCompanyViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.address_error_iv;
      // findViewById searches rootView and its descendants. If a view with this ID exists but has
      // another class, the cast throws ClassCastException instead of taking the missing-view path.
      IMImageView addressErrorIv = (IMImageView) rootView.findViewById(id);
      if (addressErrorIv == null) {
        missingId = "addressErrorIv";
        break missingId;
      }

      id = R.id.address_error_layout;
      IMLinearLayout addressErrorLayout = (IMLinearLayout) rootView.findViewById(id);
      if (addressErrorLayout == null) {
        missingId = "addressErrorLayout";
        break missingId;
      }

      id = R.id.address_error_tv;
      IMTextView addressErrorTv = (IMTextView) rootView.findViewById(id);
      if (addressErrorTv == null) {
        missingId = "addressErrorTv";
        break missingId;
      }

      // Worked case: the three address views exist but btn_finish does not. This lookup returns
      // null, missingId becomes btnFinish, and the caller gets a NullPointerException reading
      // "Missing required view with ID: btnFinish". The message names the field, not the
      // btn_finish resource entry.
      id = R.id.btn_finish;
      IMButton btnFinish = (IMButton) rootView.findViewById(id);
      if (btnFinish == null) {
        missingId = "btnFinish";
        break missingId;
      }

      id = R.id.btn_is_job_hunter;
      IMTextView btnIsJobHunter = (IMTextView) rootView.findViewById(id);
      if (btnIsJobHunter == null) {
        missingId = "btnIsJobHunter";
        break missingId;
      }

      id = R.id.company_gsjj_arrow;
      IMImageView companyGsjjArrow = (IMImageView) rootView.findViewById(id);
      if (companyGsjjArrow == null) {
        missingId = "companyGsjjArrow";
        break missingId;
      }

      id = R.id.company_gsjj_item;
      IMTextView companyGsjjItem = (IMTextView) rootView.findViewById(id);
      if (companyGsjjItem == null) {
        missingId = "companyGsjjItem";
        break missingId;
      }

      id = R.id.company_gsjj_layout;
      IMRelativeLayout companyGsjjLayout = (IMRelativeLayout) rootView.findViewById(id);
      if (companyGsjjLayout == null) {
        missingId = "companyGsjjLayout";
        break missingId;
      }

      id = R.id.company_gsjj_title;
      IMTextView companyGsjjTitle = (IMTextView) rootView.findViewById(id);
      if (companyGsjjTitle == null) {
        missingId = "companyGsjjTitle";
        break missingId;
      }

      id = R.id.et_user_name;
      RegularEditText etUserName = (RegularEditText) rootView.findViewById(id);
      if (etUserName == null) {
        missingId = "etUserName";
        break missingId;
      }

      id = R.id.headView;
      SimpleDraweeView headView = (SimpleDraweeView) rootView.findViewById(id);
      if (headView == null) {
        missingId = "headView";
        break missingId;
      }

      id = R.id.headerbar;
      IMHeadBar headerbar = (IMHeadBar) rootView.findViewById(id);
      if (headerbar == null) {
        missingId = "headerbar";
        break missingId;
      }

      id = R.id.intro_error_iv;
      IMImageView introErrorIv = (IMImageView) rootView.findViewById(id);
      if (introErrorIv == null) {
        missingId = "introErrorIv";
        break missingId;
      }

      id = R.id.intro_error_layout;
      IMLinearLayout introErrorLayout = (IMLinearLayout) rootView.findViewById(id);
      if (introErrorLayout == null) {
        missingId = "introErrorLayout";
        break missingId;
      }

      id = R.id.intro_error_tv;
      IMTextView introErrorTv = (IMTextView) rootView.findViewById(id);
      if (introErrorTv == null) {
        missingId = "introErrorTv";
        break missingId;
      }

      id = R.id.iv_company_address_arrow;
      IMImageView ivCompanyAddressArrow = (IMImageView) rootView.findViewById(id);
      if (ivCompanyAddressArrow == null) {
        missingId = "ivCompanyAddressArrow";
        break missingId;
      }

      id = R.id.iv_company_name_arrow;
      IMImageView ivCompanyNameArrow = (IMImageView) rootView.findViewById(id);
      if (ivCompanyNameArrow == null) {
        missingId = "ivCompanyNameArrow";
        break missingId;
      }

      id = R.id.ll_company_address;
      IMRelativeLayout llCompanyAddress = (IMRelativeLayout) rootView.findViewById(id);
      if (llCompanyAddress == null) {
        missingId = "llCompanyAddress";
        break missingId;
      }

      id = R.id.ll_company_address_text;
      IMTextView llCompanyAddressText = (IMTextView) rootView.findViewById(id);
      if (llCompanyAddressText == null) {
        missingId = "llCompanyAddressText";
        break missingId;
      }

      id = R.id.ll_company_name;
      IMRelativeLayout llCompanyName = (IMRelativeLayout) rootView.findViewById(id);
      if (llCompanyName == null) {
        missingId = "llCompanyName";
        break missingId;
      }

      id = R.id.ll_company_name_text;
      IMTextView llCompanyNameText = (IMTextView) rootView.findViewById(id);
      if (llCompanyNameText == null) {
        missingId = "llCompanyNameText";
        break missingId;
      }

      id = R.id.ll_et_user_name;
      IMLinearLayout llEtUserName = (IMLinearLayout) rootView.findViewById(id);
      if (llEtUserName == null) {
        missingId = "llEtUserName";
        break missingId;
      }

      id = R.id.ll_user_hy;
      IMLinearLayout llUserHy = (IMLinearLayout) rootView.findViewById(id);
      if (llUserHy == null) {
        missingId = "llUserHy";
        break missingId;
      }

      id = R.id.ll_user_identity;
      IMLinearLayout llUserIdentity = (IMLinearLayout) rootView.findViewById(id);
      if (llUserIdentity == null) {
        missingId = "llUserIdentity";
        break missingId;
      }

      id = R.id.ll_user_size;
      IMLinearLayout llUserSize = (IMLinearLayout) rootView.findViewById(id);
      if (llUserSize == null) {
        missingId = "llUserSize";
        break missingId;
      }

      id = R.id.name_error_iv;
      IMImageView nameErrorIv = (IMImageView) rootView.findViewById(id);
      if (nameErrorIv == null) {
        missingId = "nameErrorIv";
        break missingId;
      }

      id = R.id.name_error_layout;
      IMLinearLayout nameErrorLayout = (IMLinearLayout) rootView.findViewById(id);
      if (nameErrorLayout == null) {
        missingId = "nameErrorLayout";
        break missingId;
      }

      id = R.id.name_error_tv;
      IMTextView nameErrorTv = (IMTextView) rootView.findViewById(id);
      if (nameErrorTv == null) {
        missingId = "nameErrorTv";
        break missingId;
      }

      // The local is named rootView_ because the parameter rootView already holds the root. The
      // view found here goes into the public rootView field, and a failure here reports the name
      // rootView.
      id = R.id.rootView;
      IMLinearLayout rootView_ = (IMLinearLayout) rootView.findViewById(id);
      if (rootView_ == null) {
        missingId = "rootView";
        break missingId;
      }

      id = R.id.tv_company_address;
      IMTextView tvCompanyAddress = (IMTextView) rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        missingId = "tvCompanyAddress";
        break missingId;
      }

      id = R.id.tv_company_name;
      IMTextView tvCompanyName = (IMTextView) rootView.findViewById(id);
      if (tvCompanyName == null) {
        missingId = "tvCompanyName";
        break missingId;
      }

      id = R.id.tv_user_hy;
      IMTextView tvUserHy = (IMTextView) rootView.findViewById(id);
      if (tvUserHy == null) {
        missingId = "tvUserHy";
        break missingId;
      }

      id = R.id.tv_user_identity;
      IMTextView tvUserIdentity = (IMTextView) rootView.findViewById(id);
      if (tvUserIdentity == null) {
        missingId = "tvUserIdentity";
        break missingId;
      }

      id = R.id.tv_user_size;
      IMTextView tvUserSize = (IMTextView) rootView.findViewById(id);
      if (tvUserSize == null) {
        missingId = "tvUserSize";
        break missingId;
      }

      // The root is cast to IMLinearLayout only here, after all lookups, so a root of another
      // class fails with ClassCastException only once every child has been found. The cast root
      // fills the constructor's rootView_ slot, and the local rootView_ fills its rootView slot.
      return new GanjiCreateCompanyViewBinding((IMLinearLayout) rootView, addressErrorIv,
          addressErrorLayout, addressErrorTv, btnFinish, btnIsJobHunter, companyGsjjArrow,
          companyGsjjItem, companyGsjjLayout, companyGsjjTitle, etUserName, headView, headerbar,
          introErrorIv, introErrorLayout, introErrorTv, ivCompanyAddressArrow, ivCompanyNameArrow,
          llCompanyAddress, llCompanyAddressText, llCompanyName, llCompanyNameText, llEtUserName,
          llUserHy, llUserIdentity, llUserSize, nameErrorIv, nameErrorLayout, nameErrorTv,
          rootView_, tvCompanyAddress, tvCompanyName, tvUserHy, tvUserIdentity, tvUserSize);
    }
    // This line is reached only through a break, so missingId is always assigned here.
    // NullPointerException is the type chosen to signal a missing view; nothing has been
    // dereferenced at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
