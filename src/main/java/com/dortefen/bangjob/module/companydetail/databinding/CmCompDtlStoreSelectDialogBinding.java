/*
 * View binding for cm_comp_dtl_store_select_dialog, a LinearLayout root with six required
 * children. They are a SmartRefreshLayout, the store RecyclerView, a save TextView, a tips
 * TextView, a bottom-line ImageView and a title bar RelativeLayout. inflate creates the tree and
 * bind resolves every child in one pass, so a binding exists only when all six are present.
 * Otherwise bind throws a NullPointerException naming the first missing id.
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

public final class CmCompDtlStoreSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once in the constructor, so a binding always refers to the
   * one tree it was built from.
   */
  @NonNull
  public final ImageView storeDialogHaveBottomLine;

  @NonNull
  public final TextView storeDialogSave;

  @NonNull
  public final SmartRefreshLayout storeDialogStoreRefresh;

  @NonNull
  public final RecyclerView storeDialogStoreRv;

  @NonNull
  public final TextView storeDialogTips;

  @NonNull
  public final RelativeLayout topTitleAndSaveLayout;

  private CmCompDtlStoreSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView storeDialogHaveBottomLine, @NonNull TextView storeDialogSave,
      @NonNull SmartRefreshLayout storeDialogStoreRefresh, @NonNull RecyclerView storeDialogStoreRv,
      @NonNull TextView storeDialogTips, @NonNull RelativeLayout topTitleAndSaveLayout) {
    this.rootView = rootView;
    this.storeDialogHaveBottomLine = storeDialogHaveBottomLine;
    this.storeDialogSave = storeDialogSave;
    this.storeDialogStoreRefresh = storeDialogStoreRefresh;
    this.storeDialogStoreRv = storeDialogStoreRv;
    this.storeDialogTips = storeDialogTips;
    this.topTitleAndSaveLayout = topTitleAndSaveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlStoreSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlStoreSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is left to addView so layout params come from parent; attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.cm_comp_dtl_store_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlStoreSelectDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // Checks follow field order. Say the bottom line, save button and refresh layout are present
    // but store_dialog_store_rv is missing. Then id is R.id.store_dialog_store_rv at the break,
    // the message names it, and the tips and title layout are never checked.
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
      // findViewById searches the whole subtree from the root, so bind finds the refresh layout
      // and the RecyclerView wherever they sit in the tree.
      SmartRefreshLayout storeDialogStoreRefresh = rootView.findViewById(id);
      if (storeDialogStoreRefresh == null) {
        break missingId;
      }

      id = R.id.store_dialog_store_rv;
      RecyclerView storeDialogStoreRv = rootView.findViewById(id);
      if (storeDialogStoreRv == null) {
        break missingId;
      }

      id = R.id.store_dialog_tips;
      TextView storeDialogTips = rootView.findViewById(id);
      if (storeDialogTips == null) {
        break missingId;
      }

      id = R.id.top_title_and_save_layout;
      RelativeLayout topTitleAndSaveLayout = rootView.findViewById(id);
      if (topTitleAndSaveLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's root element to be that class.
      return new CmCompDtlStoreSelectDialogBinding((LinearLayout) rootView,
          storeDialogHaveBottomLine, storeDialogSave, storeDialogStoreRefresh, storeDialogStoreRv,
          storeDialogTips, topTitleAndSaveLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
