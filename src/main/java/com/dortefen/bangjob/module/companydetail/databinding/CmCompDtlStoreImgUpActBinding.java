/*
 * Binds the cm_comp_dtl_store_img_up_act layout to a holder of its root LinearLayout, a
 * RecyclerView and an IMHeadBar. inflate creates the views and defers to bind. bind finds each
 * required child by ID and fails with a NullPointerException that names the first one absent, so a
 * holder is never built with a null field.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlStoreImgUpActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cmmpImgRv;

  @NonNull
  public final IMHeadBar compHeader;

  private CmCompDtlStoreImgUpActBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cmmpImgRv, @NonNull IMHeadBar compHeader) {
    this.rootView = rootView;
    this.cmmpImgRv = cmmpImgRv;
    this.compHeader = compHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlStoreImgUpActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlStoreImgUpActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that inflate returns this layout's root instead of parent. When
    // attaching is asked for, it is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_store_img_up_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlStoreImgUpActBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If cmmp_img_rv is found but compHeader is not, the break
    // leaves id set to compHeader's ID and the message names it.
    missingId: {
      id = R.id.cmmp_img_rv;
      RecyclerView cmmpImgRv = rootView.findViewById(id);
      if (cmmpImgRv == null) {
        break missingId;
      }

      id = R.id.compHeader;
      IMHeadBar compHeader = rootView.findViewById(id);
      if (compHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new CmCompDtlStoreImgUpActBinding((LinearLayout) rootView, cmmpImgRv, compHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
