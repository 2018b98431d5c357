/*
 * View binding for cm_comp_dtl_store_item_view, a RelativeLayout holding a title IMTextView and a
 * content IMTextView. bind looks up both and keeps them in public final fields for the code that
 * fills the store item.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlStoreItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView compStoreContentTv;

  @NonNull
  public final IMTextView compStoreTitleTv;

  private CmCompDtlStoreItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView compStoreContentTv, @NonNull IMTextView compStoreTitleTv) {
    this.rootView = rootView;
    this.compStoreContentTv = compStoreContentTv;
    this.compStoreTitleTv = compStoreTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlStoreItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlStoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; addView does the attach, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_store_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlStoreItemViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // Content is looked up before title, so if both are missing only comp_store_content_tv is
    // reported; the block is left at the first failure.
    missingId: {
      id = R.id.comp_store_content_tv;
      IMTextView compStoreContentTv = rootView.findViewById(id);
      if (compStoreContentTv == null) {
        break missingId;
      }

      id = R.id.comp_store_title_tv;
      IMTextView compStoreTitleTv = rootView.findViewById(id);
      if (compStoreTitleTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type in the layout throws
      // ClassCastException here.
      return new CmCompDtlStoreItemViewBinding((RelativeLayout) rootView, compStoreContentTv,
          compStoreTitleTv);
    }
    // Reached only by a break from above; getResourceName turns id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
