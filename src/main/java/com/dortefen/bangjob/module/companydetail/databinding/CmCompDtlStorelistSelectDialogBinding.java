/*
 * Binds the cm_comp_dtl_storelist_select_dialog layout. inflate builds the view tree and passes
 * its root to bind. bind resolves five required children by ID: an image view, a save text view, a
 * SmartRefreshLayout, a RecyclerView and a RelativeLayout. It stores them with the root in public
 * final fields. A missing child stops bind with a NullPointerException that names its resource, so
 * a holder is never built with a null field.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlStorelistSelectDialogBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the root to LinearLayout before storing it
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView storeDialogHaveBottomLine;

  @NonNull
  public final TextView storeDialogSave;

  @NonNull
  public final SmartRefreshLayout storeDialogStoreRefresh;

  @NonNull
  public final RecyclerView storeDialogStoreRv;

  @NonNull
  public final RelativeLayout topTitleAndSaveLayout;

  private CmCompDtlStorelistSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView storeDialogHaveBottomLine, @NonNull TextView storeDialogSave,
      @NonNull SmartRefreshLayout storeDialogStoreRefresh, @NonNull RecyclerView storeDialogStoreRv,
      @NonNull RelativeLayout topTitleAndSaveLayout) {
    this.rootView = rootView;
    this.storeDialogHaveBottomLine = storeDialogHaveBottomLine;
    this.storeDialogSave = storeDialogSave;
    this.storeDialogStoreRefresh = storeDialogStoreRefresh;
    this.storeDialogStoreRv = storeDialogStoreRv;
    this.topTitleAndSaveLayout = topTitleAndSaveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlStorelistSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the resulting root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlStorelistSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the inflated root, not parent, comes back. When
    // attachToParent is true the root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cm_comp_dtl_storelist_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlStorelistSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup fails, id holds the missing view's ID.
    // For example, a layout lacking store_dialog_store_rv passes the first three lookups, breaks
    // on the fourth, and reports that ID.
    missingId: {
      id = R.id.store_dialog_have_bottom_line;
      ImageView storeDialogHaveBottomLine = rootView.findViewById(id);
      if (storeDialogHaveBottomLine == null) {
        break missingId;
      }

      id = R.id.store_dialog_save;
      TextView storeDialogSave = rootView.findViewById(id);
      if (storeDialogSave == null) {
        break missingId;
      }

      id = R.id.store_dialog_store_refresh;
      SmartRefreshLayout storeDialogStoreRefresh = rootView.findViewById(id);
      if (storeDialogStoreRefresh == null) {
        break missingId;
      }

      id = R.id.store_dialog_store_rv;
      RecyclerView storeDialogStoreRv = rootView.findViewById(id);
      if (storeDialogStoreRv == null) {
        break missingId;
      }

      id = R.id.top_title_and_save_layout;
      RelativeLayout topTitleAndSaveLayout = rootView.findViewById(id);
      if (topTitleAndSaveLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new CmCompDtlStorelistSelectDialogBinding((LinearLayout) rootView,
          storeDialogHaveBottomLine, storeDialogSave, storeDialogStoreRefresh, storeDialogStoreRv,
          topTitleAndSaveLayout);
    }
    // Runs only after a break. getResourceName expands the integer ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
