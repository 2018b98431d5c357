/*
 * Holds the views of R.layout.cm_jobdetail_top_des_view: a LinearLayout root and five TextViews,
 * as final public fields. inflate builds the tree and hands it to bind. bind checks the five
 * children in field order, throws naming the first absent one, and otherwise returns an instance
 * whose fields never change.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailTopDesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleDes;

  @NonNull
  public final TextView tvTitlePrice;

  @NonNull
  public final TextView tvTopDesItemBrowse;

  @NonNull
  public final TextView tvTopDesItemDeliver;

  @NonNull
  public final TextView tvTopDesItemUpdate;

  /**
   * All five children are TextViews, so the compiler cannot catch two swapped arguments here or at
   * the call in bind; the order must match the field names.
   */
  private CmJobdetailTopDesViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleDes, @NonNull TextView tvTitlePrice,
      @NonNull TextView tvTopDesItemBrowse, @NonNull TextView tvTopDesItemDeliver,
      @NonNull TextView tvTopDesItemUpdate) {
    this.rootView = rootView;
    this.tvTitleDes = tvTitleDes;
    this.tvTitlePrice = tvTitlePrice;
    this.tvTopDesItemBrowse = tvTopDesItemBrowse;
    this.tvTopDesItemDeliver = tvTopDesItemDeliver;
    this.tvTopDesItemUpdate = tvTopDesItemUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailTopDesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; attaching happens here with addView after
   * inflation, not inside LayoutInflater.
   */
  @NonNull
  public static CmJobdetailTopDesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_top_des_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailTopDesViewBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    String missingId;
    // Each missingId assignment must stay right before its lookup so that a break reports the
    // right field. E.g. a layout without tv_top_des_item_deliver passes three lookups and throws
    // with tvTopDesItemDeliver, leaving tv_top_des_item_update unchecked.
    missingId: {
      missingId = "tvTitleDes";
      TextView tvTitleDes = (TextView) rootView.findViewById(R.id.tv_title_des);
      if (tvTitleDes == null) {
        break missingId;
      }

      missingId = "tvTitlePrice";
      TextView tvTitlePrice = (TextView) rootView.findViewById(R.id.tv_title_price);
      if (tvTitlePrice == null) {
        break missingId;
      }

      missingId = "tvTopDesItemBrowse";
      TextView tvTopDesItemBrowse = (TextView) rootView.findViewById(R.id.tv_top_des_item_browse);
      if (tvTopDesItemBrowse == null) {
        break missingId;
      }

      missingId = "tvTopDesItemDeliver";
      TextView tvTopDesItemDeliver = (TextView) rootView.findViewById(R.id.tv_top_des_item_deliver);
      if (tvTopDesItemDeliver == null) {
        break missingId;
      }

      missingId = "tvTopDesItemUpdate";
      TextView tvTopDesItemUpdate = (TextView) rootView.findViewById(R.id.tv_top_des_item_update);
      if (tvTopDesItemUpdate == null) {
        break missingId;
      }

      // The root cast comes after the five lookups; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new CmJobdetailTopDesViewBinding((LinearLayout) rootView, tvTitleDes, tvTitlePrice,
          tvTopDesItemBrowse, tvTopDesItemDeliver, tvTopDesItemUpdate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
