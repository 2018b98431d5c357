/*
 * Wraps the item_fragment_management_header_score layout: an IMLinearLayout root holding a
 * LinearLayout and four IMTextViews for an item's name, trend, unit and value. Both inflate
 * overloads build the tree and pass its root to bind. Bind looks up the five children by ID in a
 * fixed order and throws on the first one it cannot find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemFragmentManagementHeaderScoreBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final LinearLayout layoutValue;

  @NonNull
  public final IMTextView tvItemName;

  @NonNull
  public final IMTextView tvItemTrend;

  @NonNull
  public final IMTextView tvItemUnit;

  @NonNull
  public final IMTextView tvItemValue;

  /**
   * The constructor is private, so bind is the only way to get an instance, and all five children
   * are found before any holder exists.
   */
  private ItemFragmentManagementHeaderScoreBinding(@NonNull IMLinearLayout rootView,
      @NonNull LinearLayout layoutValue, @NonNull IMTextView tvItemName,
      @NonNull IMTextView tvItemTrend, @NonNull IMTextView tvItemUnit,
      @NonNull IMTextView tvItemValue) {
    this.rootView = rootView;
    this.layoutValue = layoutValue;
    this.tvItemName = tvItemName;
    this.tvItemTrend = tvItemTrend;
    this.tvItemUnit = tvItemUnit;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentManagementHeaderScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentManagementHeaderScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent without
    // attaching it. The optional attach happens below, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fragment_management_header_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentManagementHeaderScoreBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run in field order and stop at the first miss. For example, if tv_item_trend is
    // absent, layoutValue and tvItemName are found, then the break leaves missingName as
    // tvItemTrend and the message ends with that name.
    missingId: {
      id = R.id.layout_value;
      missingName = "layoutValue";
      // findViewById searches the whole tree under the root, so this view may sit at any depth in
      // the layout.
      LinearLayout layoutValue = rootView.findViewById(id);
      if (layoutValue == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      missingName = "tvItemName";
      IMTextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_trend;
      missingName = "tvItemTrend";
      IMTextView tvItemTrend = rootView.findViewById(id);
      if (tvItemTrend == null) {
        break missingId;
      }

      id = R.id.tv_item_unit;
      missingName = "tvItemUnit";
      IMTextView tvItemUnit = rootView.findViewById(id);
      if (tvItemUnit == null) {
        break missingId;
      }

      id = R.id.tv_item_value;
      missingName = "tvItemValue";
      IMTextView tvItemValue = rootView.findViewById(id);
      if (tvItemValue == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ItemFragmentManagementHeaderScoreBinding((IMLinearLayout) rootView, layoutValue,
          tvItemName, tvItemTrend, tvItemUnit, tvItemValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
