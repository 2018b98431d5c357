/*
 * Binds the views of the company-creation layout to typed final fields, so callers reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind looks up
 * all twenty-two child views by id, stores them through the private constructor, and throws as
 * soon as one is absent. After a successful bind every field is non-null and fixed for the life of
 * the binding. The layout's root must be an IMRelativeLayout, since bind casts it.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompCompanyCreateActBinding implements ViewBinding {
  /**
   * The root given to bind; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * The address error icon, layout and text are three separate required lookups, so a layout that
   * drops any one of them makes the whole bind fail.
   */
  @NonNull
  public final IMImageView addressErrorIv;

  @NonNull
  public final IMLinearLayout addressErrorLayout;

  @NonNull
  public final IMTextView addressErrorTv;

  @NonNull
  public final IMLinearLayout companyAddressView;

  @NonNull
  public final IMLinearLayout companyNameLayout;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMImageView imageView;

  @NonNull
  public final IMImageView ivCompanyAddressArrow;

  @NonNull
  public final IMImageView ivCompanyNameArrow;

  /**
   * lineView is held as a plain View, so any view type under line_view satisfies the lookup,
   * unlike the typed fields around it.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final IMRelativeLayout llCompanyAddress;

  @NonNull
  public final IMTextView llCompanyAddressText;

  @NonNull
  public final IMRelativeLayout llCompanyName;

  @NonNull
  public final IMTextView llCompanyNameText;

  @NonNull
  public final IMTextView lookJobs;

  @NonNull
  public final IMImageView nameErrorIv;

  @NonNull
  public final IMLinearLayout nameErrorLayout;

  @NonNull
  public final IMTextView nameErrorTv;

  /**
   * This is the only RecyclerView among the fields. Binding only locates it and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final IMTextView subtitle;

  @NonNull
  public final IMTextView tvCompanyAddress;

  @NonNull
  public final IMTextView tvCompanyName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the parameters follow field order.
   */
  private CmCompCompanyCreateActBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView addressErrorIv, @NonNull IMLinearLayout addressErrorLayout,
      @NonNull IMTextView addressErrorTv, @NonNull IMLinearLayout companyAddressView,
      @NonNull IMLinearLayout companyNameLayout, @NonNull IMHeadBar headbar,
      @NonNull IMImageView imageView, @NonNull IMImageView ivCompanyAddressArrow,
      @NonNull IMImageView ivCompanyNameArrow, @NonNull View lineView,
      @NonNull IMRelativeLayout llCompanyAddress, @NonNull IMTextView llCompanyAddressText,
      @NonNull IMRelativeLayout llCompanyName, @NonNull IMTextView llCompanyNameText,
      @NonNull IMTextView lookJobs, @NonNull IMImageView nameErrorIv,
      @NonNull IMLinearLayout nameErrorLayout, @NonNull IMTextView nameErrorTv,
      @NonNull RecyclerView recommendList, @NonNull IMTextView subtitle,
      @NonNull IMTextView tvCompanyAddress, @NonNull IMTextView tvCompanyName) {
    this.rootView = rootView;
    this.addressErrorIv = addressErrorIv;
    this.addressErrorLayout = addressErrorLayout;
    this.addressErrorTv = addressErrorTv;
    this.companyAddressView = companyAddressView;
    this.companyNameLayout = companyNameLayout;
    this.headbar = headbar;
    this.imageView = imageView;
    this.ivCompanyAddressArrow = ivCompanyAddressArrow;
    this.ivCompanyNameArrow = ivCompanyNameArrow;
    this.lineView = lineView;
    this.llCompanyAddress = llCompanyAddress;
    this.llCompanyAddressText = llCompanyAddressText;
    this.llCompanyName = llCompanyName;
    this.llCompanyNameText = llCompanyNameText;
    this.lookJobs = lookJobs;
    this.nameErrorIv = nameErrorIv;
    this.nameErrorLayout = nameErrorLayout;
    this.nameErrorTv = nameErrorTv;
    this.recommendList = recommendList;
    this.subtitle = subtitle;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    // Returns the same root that was passed to bind, typed as IMRelativeLayout rather than View.
    return rootView;
  }

  @NonNull
  public static CmCompCompanyCreateActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompCompanyCreateActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout parameters, and attaching is left false here.
    // That way the inflater returns the layout's own root rather than the parent, so bind searches
    // and casts the right view.
    View root = inflater.inflate(R.layout.cm_comp_company_create_act, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompCompanyCreateActBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    // missingName is set before each lookup, so a break leaves it naming the view that failed; id
    // is updated alongside it.
    String missingName;
    missingId: {
      // Lookups run in field order. findViewById searches the whole subtree under the root, so a
      // matching id nested at any depth satisfies it.
      id = R.id.address_error_iv;
      missingName = "addressErrorIv";
      IMImageView addressErrorIv = rootView.findViewById(id);
      if (addressErrorIv == null) {
        break missingId;
      }

      id = R.id.address_error_layout;
      missingName = "addressErrorLayout";
      IMLinearLayout addressErrorLayout = rootView.findViewById(id);
      if (addressErrorLayout == null) {
        break missingId;
      }

      id = R.id.address_error_tv;
      missingName = "addressErrorTv";
      IMTextView addressErrorTv = rootView.findViewById(id);
      if (addressErrorTv == null) {
        break missingId;
      }

      id = R.id.company_address_view;
      missingName = "companyAddressView";
      IMLinearLayout companyAddressView = rootView.findViewById(id);
      if (companyAddressView == null) {
        break missingId;
      }

      id = R.id.company_name_layout;
      missingName = "companyNameLayout";
      IMLinearLayout companyNameLayout = rootView.findViewById(id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.headbar;
      missingName = "headbar";
      IMHeadBar headbar = rootView.findViewById(id);
      if (headbar == null) {
        break missingId;
      }

      id = R.id.image_view;
      missingName = "imageView";
      IMImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_company_address_arrow;
      missingName = "ivCompanyAddressArrow";
      IMImageView ivCompanyAddressArrow = rootView.findViewById(id);
      if (ivCompanyAddressArrow == null) {
        break missingId;
      }

      id = R.id.iv_company_name_arrow;
      missingName = "ivCompanyNameArrow";
      IMImageView ivCompanyNameArrow = rootView.findViewById(id);
      if (ivCompanyNameArrow == null) {
        break missingId;
      }

      id = R.id.line_view;
      missingName = "lineView";
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_company_address;
      missingName = "llCompanyAddress";
      IMRelativeLayout llCompanyAddress = rootView.findViewById(id);
      if (llCompanyAddress == null) {
        break missingId;
      }

      id = R.id.ll_company_address_text;
      missingName = "llCompanyAddressText";
      IMTextView llCompanyAddressText = rootView.findViewById(id);
      if (llCompanyAddressText == null) {
        break missingId;
      }

      id = R.id.ll_company_name;
      missingName = "llCompanyName";
      IMRelativeLayout llCompanyName = rootView.findViewById(id);
      if (llCompanyName == null) {
        break missingId;
      }

      id = R.id.ll_company_name_text;
      missingName = "llCompanyNameText";
      IMTextView llCompanyNameText = rootView.findViewById(id);
      if (llCompanyNameText == null) {
        break missingId;
      }

      id = R.id.look_jobs;
      missingName = "lookJobs";
      IMTextView lookJobs = rootView.findViewById(id);
      if (lookJobs == null) {
        break missingId;
      }

      id = R.id.name_error_iv;
      missingName = "nameErrorIv";
      IMImageView nameErrorIv = rootView.findViewById(id);
      if (nameErrorIv == null) {
        break missingId;
      }

      id = R.id.name_error_layout;
      missingName = "nameErrorLayout";
      IMLinearLayout nameErrorLayout = rootView.findViewById(id);
      if (nameErrorLayout == null) {
        break missingId;
      }

      id = R.id.name_error_tv;
      missingName = "nameErrorTv";
      IMTextView nameErrorTv = rootView.findViewById(id);
      if (nameErrorTv == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      missingName = "recommendList";
      RecyclerView recommendList = rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      missingName = "subtitle";
      IMTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      missingName = "tvCompanyAddress";
      IMTextView tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      missingName = "tvCompanyName";
      IMTextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if the
      // layout's root is not an IMRelativeLayout.
      return new CmCompCompanyCreateActBinding((IMRelativeLayout) rootView, addressErrorIv,
          addressErrorLayout, addressErrorTv, companyAddressView, companyNameLayout, headbar,
          imageView, ivCompanyAddressArrow, ivCompanyNameArrow, lineView, llCompanyAddress,
          llCompanyAddressText, llCompanyName, llCompanyNameText, lookJobs, nameErrorIv,
          nameErrorLayout, nameErrorTv, recommendList, subtitle, tvCompanyAddress, tvCompanyName);
    }
    // Reached only through a break, and the message carries the field name. For example, if
    // address_error_layout is absent, missingName is addressErrorLayout and the remaining twenty
    // lookups are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
