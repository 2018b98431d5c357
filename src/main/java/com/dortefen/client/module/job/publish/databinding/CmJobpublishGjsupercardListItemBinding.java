/*
 * Wraps one inflated list-item layout so callers reach its background container and nine text
 * views through final fields instead of repeated lookups. A caller gets an instance from inflate,
 * which builds the view tree from the layout resource and passes it on, or from bind, which takes
 * a tree that already exists. bind looks up every child by id and calls the private constructor
 * only when all of them are found. Otherwise it throws, so a constructed binding never holds a
 * missing view.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishGjsupercardListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutGjsupercardItemBg;

  @NonNull
  public final IMTextView tvGjsupercardItemDiscount;

  @NonNull
  public final IMTextView tvGjsupercardItemDprice;

  @NonNull
  public final IMTextView tvGjsupercardItemDpriceUnit;

  @NonNull
  public final IMTextView tvGjsupercardItemName;

  @NonNull
  public final IMTextView tvGjsupercardItemNum;

  @NonNull
  public final IMTextView tvGjsupercardItemNumunit;

  @NonNull
  public final IMTextView tvGjsupercardItemOprice;

  @NonNull
  public final IMTextView tvGjsupercardItemTime;

  @NonNull
  public final IMTextView tvGjsupercardItemTimeunit;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once to a
   * view that was found.
   */
  private CmJobpublishGjsupercardListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutGjsupercardItemBg,
      @NonNull IMTextView tvGjsupercardItemDiscount, @NonNull IMTextView tvGjsupercardItemDprice,
      @NonNull IMTextView tvGjsupercardItemDpriceUnit, @NonNull IMTextView tvGjsupercardItemName,
      @NonNull IMTextView tvGjsupercardItemNum, @NonNull IMTextView tvGjsupercardItemNumunit,
      @NonNull IMTextView tvGjsupercardItemOprice, @NonNull IMTextView tvGjsupercardItemTime,
      @NonNull IMTextView tvGjsupercardItemTimeunit) {
    this.rootView = rootView;
    this.layoutGjsupercardItemBg = layoutGjsupercardItemBg;
    this.tvGjsupercardItemDiscount = tvGjsupercardItemDiscount;
    this.tvGjsupercardItemDprice = tvGjsupercardItemDprice;
    this.tvGjsupercardItemDpriceUnit = tvGjsupercardItemDpriceUnit;
    this.tvGjsupercardItemName = tvGjsupercardItemName;
    this.tvGjsupercardItemNum = tvGjsupercardItemNum;
    this.tvGjsupercardItemNumunit = tvGjsupercardItemNumunit;
    this.tvGjsupercardItemOprice = tvGjsupercardItemOprice;
    this.tvGjsupercardItemTime = tvGjsupercardItemTime;
    this.tvGjsupercardItemTimeunit = tvGjsupercardItemTimeunit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishGjsupercardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishGjsupercardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params made for it, but attaching is left false
    // here and done by addView below. When attachToParent is true the parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.cm_jobpublish_gjsupercard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached, so both paths go through the same
    // id checks.
    return bind(root);
  }

  @NonNull
  public static CmJobpublishGjsupercardListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still naming
    // that view. Lookups run in a fixed order and stop at the first missing view. For example, if
    // the first three are found and tv_gjsupercard_item_dprice_unit is absent, the later six are
    // never searched and the error names that id.
    missingId: {
      id = R.id.layout_gjsupercard_item_bg;
      LinearLayout layoutGjsupercardItemBg = rootView.findViewById(id);
      if (layoutGjsupercardItemBg == null) {
        break missingId;
      }

      id = R.id.tv_gjsupercard_item_discount;
      IMTextView tvGjsupercardItemDiscount = rootView.findViewById(id);
      if (tvGjsupercardItemDiscount == null) {
        break missingId;
      }

      id = R.id.tv_gjsupercard_item_dprice;
      IMTextView tvGjsupercardItemDprice = rootView.findViewById(id);
      if (tvGjsupercardItemDprice == null) {
        break missingId;
      }

      id = R.id.tv_gjsupercard_item_dprice_unit;
      IMTextView tvGjsupercardItemDpriceUnit = rootView.findViewById(id);
      if (tvGjsupercardItemDpriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_gjsupercard_item_name;
      IMTextView tvGjsupercardItemName = rootView.findViewById(id);
      if (tvGjsupercardItemName == null) {
        break missingId;
      }

      id = R.id.tv_gjsupercard_item_num;
      IMTextView tvGjsupercardItemNum = rootView.findViewById(id);
      if (tvGjsupercardItemNum == null) {
        break missingId;
      }

      id = R.id.tv_gjsupercard_item_numunit;
      IMTextView tvGjsupercardItemNumunit = rootView.findViewById(id);
      if (tvGjsupercardItemNumunit == null) {
        break missingId;
      }

      id = R.id.tv_gjsupercard_item_oprice;
      IMTextView tvGjsupercardItemOprice = rootView.findViewById(id);
      if (tvGjsupercardItemOprice == null) {
        break missingId;
      }

      id = R.id.tv_gjsupercard_item_time;
      IMTextView tvGjsupercardItemTime = rootView.findViewById(id);
      if (tvGjsupercardItemTime == null) {
        break missingId;
      }

      id = R.id.tv_gjsupercard_item_timeunit;
      IMTextView tvGjsupercardItemTimeunit = rootView.findViewById(id);
      if (tvGjsupercardItemTimeunit == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new CmJobpublishGjsupercardListItemBinding((RelativeLayout) rootView,
          layoutGjsupercardItemBg, tvGjsupercardItemDiscount, tvGjsupercardItemDprice,
          tvGjsupercardItemDpriceUnit, tvGjsupercardItemName, tvGjsupercardItemNum,
          tvGjsupercardItemNumunit, tvGjsupercardItemOprice, tvGjsupercardItemTime,
          tvGjsupercardItemTimeunit);
    }
    // Runs only after a break, and turns the numeric id into its full resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
