/*
 * Binds the dialog_job_shelf_use_pkg_item layout, a RelativeLayout root with one LinearLayout and
 * six TextViews found by id. Its fields match the buy item binding without the discount, price and
 * old price views, and add txt_use_time. inflate produces the tree, and bind resolves the seven
 * children in order. bind returns a complete instance or throws for the first missing id.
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

public final class DialogJobShelfUsePkgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView txtCardType;

  @NonNull
  public final TextView txtFreePrice;

  @NonNull
  public final TextView txtFreePriceUnit;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeUnit;

  @NonNull
  public final TextView txtUseTime;

  private DialogJobShelfUsePkgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull TextView txtCardType,
      @NonNull TextView txtFreePrice, @NonNull TextView txtFreePriceUnit, @NonNull TextView txtTime,
      @NonNull TextView txtTimeUnit, @NonNull TextView txtUseTime) {
    // Called only from bind, once all seven lookups have returned non-null views.
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.txtCardType = txtCardType;
    this.txtFreePrice = txtFreePrice;
    this.txtFreePriceUnit = txtFreePriceUnit;
    this.txtTime = txtTime;
    this.txtTimeUnit = txtTimeUnit;
    this.txtUseTime = txtUseTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobShelfUsePkgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and attaches nothing, so the caller must add getRoot() wherever
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobShelfUsePkgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the result is the layout root. Attaching
    // then happens explicitly and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_job_shelf_use_pkg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobShelfUsePkgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_item;
      // Ids such as layout_item and txt_card_type also appear in the buy item binding, but each
      // lookup searches only within this root, so the two bindings do not interfere.
      LinearLayout layoutItem = (LinearLayout) rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.txt_card_type;
      TextView txtCardType = (TextView) rootView.findViewById(id);
      if (txtCardType == null) {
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

      // Last check. When only txt_use_time is missing, the six earlier lookups succeed and id
      // still equals R.id.txt_use_time at the break.
      id = R.id.txt_use_time;
      TextView txtUseTime = (TextView) rootView.findViewById(id);
      if (txtUseTime == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; a different root type throws ClassCastException
      // here.
      return new DialogJobShelfUsePkgItemBinding((RelativeLayout) rootView, layoutItem, txtCardType,
          txtFreePrice, txtFreePriceUnit, txtTime, txtTimeUnit, txtUseTime);
    }
    // The NullPointerException thrown next is unchecked, so callers of inflate or bind receive it
    // unless they catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
