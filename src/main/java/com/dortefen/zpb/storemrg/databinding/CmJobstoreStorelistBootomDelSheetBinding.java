/*
 * Gives typed references to the one ImageView and four TextViews of the layout
 * cm_jobstore_storelist_bootom_del_sheet. Either inflate method builds the tree and hands its root
 * to bind. bind checks each of the five ids in order and builds the binding only when all are
 * present. The first absent id is reported in a NullPointerException.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreStorelistBootomDelSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStoreSheetClose;

  @NonNull
  public final TextView tvStoreSheetCancel;

  @NonNull
  public final TextView tvStoreSheetDel;

  @NonNull
  public final TextView tvStoreSheetTip;

  @NonNull
  public final TextView tvStoreSheetTitle;

  /**
   * Private, so bind is the only way to obtain an instance. It stores the views without checks
   * because bind has already ruled out null for each.
   */
  private CmJobstoreStorelistBootomDelSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStoreSheetClose, @NonNull TextView tvStoreSheetCancel,
      @NonNull TextView tvStoreSheetDel, @NonNull TextView tvStoreSheetTip,
      @NonNull TextView tvStoreSheetTitle) {
    this.rootView = rootView;
    this.ivStoreSheetClose = ivStoreSheetClose;
    this.tvStoreSheetCancel = tvStoreSheetCancel;
    this.tvStoreSheetDel = tvStoreSheetDel;
    this.tvStoreSheetTip = tvStoreSheetTip;
    this.tvStoreSheetTitle = tvStoreSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreStorelistBootomDelSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreStorelistBootomDelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned view is its own root.
    // Attaching, when asked, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_storelist_bootom_del_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreStorelistBootomDelSheetBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block and reports its id.
    int id;
    missingId: {
      // Checked in field order, so the error names the earliest absent id. For example, if
      // iv_store_sheet_close is present but tv_store_sheet_cancel and tv_store_sheet_title are
      // both missing, the message names tv_store_sheet_cancel.
      id = R.id.iv_store_sheet_close;
      ImageView ivStoreSheetClose = rootView.findViewById(id);
      if (ivStoreSheetClose == null) {
        break missingId;
      }

      id = R.id.tv_store_sheet_cancel;
      TextView tvStoreSheetCancel = rootView.findViewById(id);
      if (tvStoreSheetCancel == null) {
        break missingId;
      }

      id = R.id.tv_store_sheet_del;
      TextView tvStoreSheetDel = rootView.findViewById(id);
      if (tvStoreSheetDel == null) {
        break missingId;
      }

      id = R.id.tv_store_sheet_tip;
      TextView tvStoreSheetTip = rootView.findViewById(id);
      if (tvStoreSheetTip == null) {
        break missingId;
      }

      id = R.id.tv_store_sheet_title;
      TextView tvStoreSheetTitle = rootView.findViewById(id);
      if (tvStoreSheetTitle == null) {
        break missingId;
      }

      // Reached only with all five views found. The root must be a LinearLayout, or the cast
      // throws a ClassCastException.
      return new CmJobstoreStorelistBootomDelSheetBinding((LinearLayout) rootView,
          ivStoreSheetClose, tvStoreSheetCancel, tvStoreSheetDel, tvStoreSheetTip,
          tvStoreSheetTitle);
    }
    // Converts the failing id to its package:id/entry name for the message. No binding is returned
    // on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
