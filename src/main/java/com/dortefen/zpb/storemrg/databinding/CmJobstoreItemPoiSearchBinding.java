/*
 * Binds a search result row that shows a title, an address and a selection icon inside a
 * LinearLayout root. bind finds the three children in the order address, selection icon, title. It
 * builds the holder only when all three exist and otherwise throws a NullPointerException naming
 * the first id that is absent. getRoot returns the row container for use as an item view.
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

public final class CmJobstoreItemPoiSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectorItemAddress;

  @NonNull
  public final ImageView selectorItemSel;

  @NonNull
  public final TextView selectorItemTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private CmJobstoreItemPoiSearchBinding(@NonNull LinearLayout rootView,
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
  public static CmJobstoreItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.cm_jobstore_item_poi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreItemPoiSearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A null result from any lookup jumps past the return to the error path, so later ids are not
    // searched.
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

      // The cast requires the row layout's top element to be a LinearLayout, or ClassCastException
      // is thrown.
      return new CmJobstoreItemPoiSearchBinding((LinearLayout) rootView, selectorItemAddress,
          selectorItemSel, selectorItemTitle);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
