/*
 * Binds the store sub-item layout's child views to typed fields. inflate turns the layout into a
 * view tree and passes the root to bind, which looks up each required child by id and builds the
 * binding. If any child is absent, bind throws a NullPointerException that names the first missing
 * id. getRoot returns the RelativeLayout that bind received.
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
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlStoreSubItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView storeDeleteOperation;

  @NonNull
  public final LinearLayout storeIsSelectExpandClick;

  @NonNull
  public final TextView storeIsSelectPic;

  @NonNull
  public final RelativeLayout storeIsSelectPicRl;

  @NonNull
  public final TextView storeNameTextView;

  /**
   * Private, so instances only come from bind, which has already checked that every view is
   * present.
   */
  private CmCompDtlStoreSubItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView storeDeleteOperation, @NonNull LinearLayout storeIsSelectExpandClick,
      @NonNull TextView storeIsSelectPic, @NonNull RelativeLayout storeIsSelectPicRl,
      @NonNull TextView storeNameTextView) {
    this.rootView = rootView;
    this.storeDeleteOperation = storeDeleteOperation;
    this.storeIsSelectExpandClick = storeIsSelectExpandClick;
    this.storeIsSelectPic = storeIsSelectPic;
    this.storeIsSelectPicRl = storeIsSelectPicRl;
    this.storeNameTextView = storeNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlStoreSubItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlStoreSubItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so passing attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_store_sub_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlStoreSubItemViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it was looking
    // for. The return inside is reached only when all five views are found. For example, if
    // store_is_select_pic is missing, the first two lookups succeed and id holds that view's id.
    missingId: {
      id = R.id.store_delete_operation;
      ImageView storeDeleteOperation = (ImageView) rootView.findViewById(id);
      if (storeDeleteOperation == null) {
        break missingId;
      }

      id = R.id.store_is_select_expand_click;
      LinearLayout storeIsSelectExpandClick = (LinearLayout) rootView.findViewById(id);
      if (storeIsSelectExpandClick == null) {
        break missingId;
      }

      id = R.id.store_is_select_pic;
      TextView storeIsSelectPic = (TextView) rootView.findViewById(id);
      if (storeIsSelectPic == null) {
        break missingId;
      }

      id = R.id.store_is_select_pic_rl;
      RelativeLayout storeIsSelectPicRl = (RelativeLayout) rootView.findViewById(id);
      if (storeIsSelectPicRl == null) {
        break missingId;
      }

      id = R.id.store_name_textView;
      TextView storeNameTextView = (TextView) rootView.findViewById(id);
      if (storeNameTextView == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CmCompDtlStoreSubItemViewBinding((RelativeLayout) rootView, storeDeleteOperation,
          storeIsSelectExpandClick, storeIsSelectPic, storeIsSelectPicRl, storeNameTextView);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
