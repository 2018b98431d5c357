/*
 * Wraps the cm_comp_dtl_common_error_layout layout, an IMLinearLayout root with two IMTextView
 * lines and an IMImageView. The inflate methods build the tree, and bind resolves the three
 * children in order, then casts the root to IMLinearLayout. A missing child raises
 * NullPointerException naming the field, and a root of another class raises ClassCastException.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCommonErrorLayoutBinding implements ViewBinding {
  /**
   * Typed as IMLinearLayout rather than View, so getRoot callers get that class's API without
   * casting.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Both text lines and the image are only located. Their content comes from the layout XML until
   * a caller sets it.
   */
  @NonNull
  public final IMTextView firstLine;

  @NonNull
  public final IMImageView noDataIv;

  @NonNull
  public final IMTextView secondLine;

  private CmCompDtlCommonErrorLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView firstLine, @NonNull IMImageView noDataIv,
      @NonNull IMTextView secondLine) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.noDataIv = noDataIv;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCommonErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching to a non-null parent is done by hand below when
    // requested.
    View root = inflater.inflate(R.layout.cm_comp_dtl_common_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCommonErrorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    String missingId;
    // Lookups run firstLine, noDataIv, secondLine, so the reported name is the earliest missing
    // one in that order.
    missingId: {
      missingId = "firstLine";
      IMTextView firstLine = rootView.findViewById(R.id.first_line);
      if (firstLine == null) {
        break missingId;
      }

      missingId = "noDataIv";
      IMImageView noDataIv = rootView.findViewById(R.id.no_data_iv);
      if (noDataIv == null) {
        break missingId;
      }

      missingId = "secondLine";
      IMTextView secondLine = rootView.findViewById(R.id.second_line);
      if (secondLine == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The cast fails if the layout's root is not an
      // IMLinearLayout.
      return new CmCompDtlCommonErrorLayoutBinding((IMLinearLayout) rootView, firstLine, noDataIv,
          secondLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
