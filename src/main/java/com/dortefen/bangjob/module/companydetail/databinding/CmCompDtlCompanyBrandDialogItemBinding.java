/*
 * View binding for one row of the company brand dialog list, the
 * cm_comp_dtl_company_brand_dialog_item layout. bind resolves seven child views in a fixed order
 * and stores them with the RelativeLayout root in public final fields, so callers reach them
 * without findViewById. Any missing child stops binding with a NullPointerException that names
 * that view's resource.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCompanyBrandDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandDelete;

  @NonNull
  public final TextView brandDesc;

  @NonNull
  public final TextView brandExpand;

  @NonNull
  public final IMTextView brandLabel;

  @NonNull
  public final IMTextView brandName;

  @NonNull
  public final TextView brandUrl;

  @NonNull
  public final SimpleDraweeView icon;

  private CmCompDtlCompanyBrandDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brandDelete, @NonNull TextView brandDesc, @NonNull TextView brandExpand,
      @NonNull IMTextView brandLabel, @NonNull IMTextView brandName, @NonNull TextView brandUrl,
      @NonNull SimpleDraweeView icon) {
    this.rootView = rootView;
    this.brandDelete = brandDelete;
    this.brandDesc = brandDesc;
    this.brandExpand = brandExpand;
    this.brandLabel = brandLabel;
    this.brandName = brandName;
    this.brandUrl = brandUrl;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCompanyBrandDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCompanyBrandDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, so parent must be non-null when attachToParent is
    // true, and the one-argument inflate leaves the root without parent layout params.
    View root = inflater.inflate(R.layout.cm_comp_dtl_company_brand_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCompanyBrandDialogItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // Lookups run in field order and stop at the first null. If brand_delete and brand_desc are
    // found but brand_expand is not, id still holds R.id.brand_expand when the break fires. The
    // message then names brand_expand, and the four later views are never looked up.
    missingId: {
      id = R.id.brand_delete;
      TextView brandDelete = rootView.findViewById(id);
      if (brandDelete == null) {
        break missingId;
      }

      id = R.id.brand_desc;
      TextView brandDesc = rootView.findViewById(id);
      if (brandDesc == null) {
        break missingId;
      }

      id = R.id.brand_expand;
      TextView brandExpand = rootView.findViewById(id);
      if (brandExpand == null) {
        break missingId;
      }

      id = R.id.brand_label;
      // findViewById is generic, so the result is cast to IMTextView; a view of another class
      // under this id throws ClassCastException.
      IMTextView brandLabel = rootView.findViewById(id);
      if (brandLabel == null) {
        break missingId;
      }

      id = R.id.brand_name;
      IMTextView brandName = rootView.findViewById(id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brand_url;
      TextView brandUrl = rootView.findViewById(id);
      if (brandUrl == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout for this cast to succeed.
      return new CmCompDtlCompanyBrandDialogItemBinding((RelativeLayout) rootView, brandDelete,
          brandDesc, brandExpand, brandLabel, brandName, brandUrl, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
