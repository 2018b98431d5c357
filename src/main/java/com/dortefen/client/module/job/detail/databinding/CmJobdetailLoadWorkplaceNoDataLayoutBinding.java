/*
 * Holds the views of R.layout.cm_jobdetail_load_workplace_no_data_layout: an IMLinearLayout root
 * and one IMTextView. With a single required child, bind checks that one lookup directly and
 * throws at once when it is absent, without the labeled block used for several children.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailLoadWorkplaceNoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView txtNoneData;

  private CmJobdetailLoadWorkplaceNoDataLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView txtNoneData) {
    this.rootView = rootView;
    this.txtNoneData = txtNoneData;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailLoadWorkplaceNoDataLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static CmJobdetailLoadWorkplaceNoDataLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_load_workplace_no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailLoadWorkplaceNoDataLayoutBinding bind(@NonNull View rootView) {
    // A view found under this ID but of another class fails at this cast, before the null check is
    // reached.
    IMTextView txtNoneData = (IMTextView) rootView.findViewById(R.id.txt_none_data);
    if (txtNoneData == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("txtNoneData"));
    }

    // rootView must be an IMLinearLayout, or this cast throws ClassCastException.
    return new CmJobdetailLoadWorkplaceNoDataLayoutBinding((IMLinearLayout) rootView, txtNoneData);
  }
}
