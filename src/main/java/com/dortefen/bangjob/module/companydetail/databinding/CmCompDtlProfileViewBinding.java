/*
 * Binds the cm_comp_dtl_profile_view layout, whose root is an IMLinearLayout. The layout holds an
 * IMTextView, an IMExpandableTextView and the text, image and container views with expand IDs.
 * inflate builds the tree and bind looks up the six views by ID in order, throwing on the first
 * one not found.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMExpandableTextView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlProfileViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView compProfileEmptyRoot;

  @NonNull
  public final IMExpandableTextView compProfileExpandDesView;

  @NonNull
  public final ImageView expandBtnImg;

  @NonNull
  public final TextView expandBtnText;

  @NonNull
  public final LinearLayout expandCollapse;

  @NonNull
  public final TextView expandableText;

  private CmCompDtlProfileViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView compProfileEmptyRoot,
      @NonNull IMExpandableTextView compProfileExpandDesView, @NonNull ImageView expandBtnImg,
      @NonNull TextView expandBtnText, @NonNull LinearLayout expandCollapse,
      @NonNull TextView expandableText) {
    this.rootView = rootView;
    this.compProfileEmptyRoot = compProfileEmptyRoot;
    this.compProfileExpandDesView = compProfileExpandDesView;
    this.expandBtnImg = expandBtnImg;
    this.expandBtnText = expandBtnText;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies LayoutParams; attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_comp_dtl_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlProfileViewBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    missingId: {
      missingId = "compProfileEmptyRoot";
      IMTextView compProfileEmptyRoot = rootView.findViewById(R.id.comp_profile_empty_root);
      if (compProfileEmptyRoot == null) {
        break missingId;
      }

      missingId = "compProfileExpandDesView";
      // Looked up from the binding root like the others. The expand views that follow are searched
      // for anywhere below the root, so they are found whether or not they sit inside this view.
      IMExpandableTextView compProfileExpandDesView = rootView.findViewById(R.id.comp_profile_expand_des_view);
      if (compProfileExpandDesView == null) {
        break missingId;
      }

      missingId = "expandBtnImg";
      ImageView expandBtnImg = rootView.findViewById(R.id.expand_btn_img);
      if (expandBtnImg == null) {
        break missingId;
      }

      missingId = "expandBtnText";
      TextView expandBtnText = rootView.findViewById(R.id.expand_btn_text);
      if (expandBtnText == null) {
        break missingId;
      }

      missingId = "expandCollapse";
      // A LinearLayout, not a button, so the field type differs from what its neighbours might
      // suggest.
      LinearLayout expandCollapse = rootView.findViewById(R.id.expand_collapse);
      if (expandCollapse == null) {
        break missingId;
      }

      missingId = "expandableText";
      TextView expandableText = rootView.findViewById(R.id.expandable_text);
      if (expandableText == null) {
        break missingId;
      }

      // The cast requires the root to be an IMLinearLayout. A root of another LinearLayout type
      // passes every lookup and then throws ClassCastException here.
      return new CmCompDtlProfileViewBinding((IMLinearLayout) rootView, compProfileEmptyRoot,
          compProfileExpandDesView, expandBtnImg, expandBtnText, expandCollapse, expandableText);
    }
    // For instance, if expand_btn_text is absent, the first three lookups succeed and the message
    // names "expandBtnText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
