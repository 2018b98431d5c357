/*
 * Binds the cm_number_item_poi_search layout, a LinearLayout root with two TextViews and an
 * ImageView. inflate creates the root without attaching it, adds it to parent on request, and then
 * calls bind. bind looks up all three children by id and fails with the name of the first absent
 * one.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberItemPoiSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectorItemAddress;

  @NonNull
  public final ImageView selectorItemSel;

  @NonNull
  public final TextView selectorItemTitle;

  private CmNumberItemPoiSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectorItemAddress, @NonNull ImageView selectorItemSel,
      @NonNull TextView selectorItemTitle) {
    this.rootView = rootView;
    this.selectorItemAddress = selectorItemAddress;
    this.selectorItemSel = selectorItemSel;
    this.selectorItemTitle = selectorItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_item_poi_search, parent, false);
    // Requires a non-null parent when true; the inflater call above never attaches, so this
    // addView is the only attachment and happens once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberItemPoiSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order is address, sel, title; if sel and title are both missing, the exception
    // names selector_item_sel, the earlier of the two.
    missingId: {
      id = R.id.selector_item_address;
      TextView selectorItemAddress = rootView.findViewById(id);
      if (selectorItemAddress == null) {
        break missingId;
      }

      id = R.id.selector_item_sel;
      ImageView selectorItemSel = rootView.findViewById(id);
      if (selectorItemSel == null) {
        break missingId;
      }

      id = R.id.selector_item_title;
      TextView selectorItemTitle = rootView.findViewById(id);
      if (selectorItemTitle == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that has all three ids but is not a
      // LinearLayout fails with ClassCastException rather than the missing-view message.
      return new CmNumberItemPoiSearchBinding((LinearLayout) rootView, selectorItemAddress,
          selectorItemSel, selectorItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
