/*
 * Binds the dialog_job_shelf_buy_pkg_item layout: a RelativeLayout root holding one LinearLayout
 * and eight TextViews reached by id. inflate creates the tree and delegates to bind. bind checks
 * each id in turn and either returns an instance with every field set or throws, naming the first
 * absent id. Instances keep no state beyond these final references.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class DialogJobShelfBuyPkgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Distinct from the root: a LinearLayout found by id inside the RelativeLayout.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView txtCardType;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtFreePrice;

  @NonNull
  public final TextView txtFreePriceUnit;

  @NonNull
  public final TextView txtOldPrice;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeUnit;

  private DialogJobShelfBuyPkgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull TextView txtCardType, @NonNull TextView txtDiscount,
      @NonNull TextView txtFreePrice, @NonNull TextView txtFreePriceUnit,
      @NonNull TextView txtOldPrice, @NonNull TextView txtPrice, @NonNull TextView txtTime,
      @NonNull TextView txtTimeUnit) {
    // bind is the only path to this private constructor, so each argument has already passed a
    // null check.
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.txtCardType = txtCardType;
    this.txtDiscount = txtDiscount;
    this.txtFreePrice = txtFreePrice;
    this.txtFreePriceUnit = txtFreePriceUnit;
    this.txtOldPrice = txtOldPrice;
    this.txtPrice = txtPrice;
    this.txtTime = txtTime;
    this.txtTimeUnit = txtTimeUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobShelfBuyPkgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobShelfBuyPkgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root itself. The
    // attachToParent flag is honoured by the addView call below instead, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_job_shelf_buy_pkg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobShelfBuyPkgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_item;
      // First of nine ordered lookups. All of them share the same id variable, so the failure path
      // knows which lookup broke.
      LinearLayout layoutItem = (LinearLayout) rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.txt_card_type;
      TextView txtCardType = (TextView) rootView.findViewById(id);
      if (txtCardType == null) {
        break missingId;
      }

      id = R.id.txt_discount;
      TextView txtDiscount = (TextView) rootView.findViewById(id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txt_free_price;
      TextView txtFreePrice = (TextView) rootView.findViewById(id);
      if (txtFreePrice == null) {
        break missingId;
      }

      id = R.id.txt_free_price_unit;
      TextView txtFreePriceUnit = (TextView) rootView.findViewById(id);
      if (txtFreePriceUnit == null) {
        break missingId;
      }

      id = R.id.txt_old_price;
      TextView txtOldPrice = (TextView) rootView.findViewById(id);
      if (txtOldPrice == null) {
        break missingId;
      }

      // txt_price is checked after txt_old_price, so when both are missing the exception reports
      // id/txt_old_price.
      id = R.id.txt_price;
      TextView txtPrice = (TextView) rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_time_unit;
      TextView txtTimeUnit = (TextView) rootView.findViewById(id);
      if (txtTimeUnit == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout succeeds only if the bound tree's root is one.
      // Otherwise ClassCastException is thrown, even though all nine children were found.
      return new DialogJobShelfBuyPkgItemBinding((RelativeLayout) rootView, layoutItem, txtCardType,
          txtDiscount, txtFreePrice, txtFreePriceUnit, txtOldPrice, txtPrice, txtTime, txtTimeUnit);
    }
    // getResourceName maps the int id back to its package:type/entry string, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
