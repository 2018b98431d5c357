/*
 * Inflates the common_actionsheet_select_city layout and binds its locate-city button and
 * letter-sort list to final fields. The inflate overloads build the view tree and hand it to bind.
 * bind looks up each required child in a fixed order and builds the holder only when both are
 * present; otherwise it throws a NullPointerException naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortView;
import com.dortefen.bangjob.R;

public final class CommonActionsheetSelectCityBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton commonSelectCityActivityLocateCity;

  @NonNull
  public final IMLetterSortView commonSelectCityActivityLv;

  private CommonActionsheetSelectCityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton commonSelectCityActivityLocateCity,
      @NonNull IMLetterSortView commonSelectCityActivityLv) {
    this.rootView = rootView;
    this.commonSelectCityActivityLocateCity = commonSelectCityActivityLocateCity;
    this.commonSelectCityActivityLv = commonSelectCityActivityLv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActionsheetSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves as inflate(inflater, null, false): with no parent, the root gets no layout params
    // from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActionsheetSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached; attaching happens in the next step
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_actionsheet_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActionsheetSelectCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // The lookup order decides which name is reported. If both views are absent, the loop never
      // reaches the second, and the message is "Missing required view with ID:
      // commonSelectCityActivityLocateCity".
      id = R.id.common_select_city_activity_locate_city;
      missingId = "commonSelectCityActivityLocateCity";
      IMButton commonSelectCityActivityLocateCity = rootView.findViewById(id);
      if (commonSelectCityActivityLocateCity == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_lv;
      missingId = "commonSelectCityActivityLv";
      IMLetterSortView commonSelectCityActivityLv = rootView.findViewById(id);
      if (commonSelectCityActivityLv == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned non-null. The cast still needs the root
      // view to be an IMLinearLayout, or it throws ClassCastException.
      return new CommonActionsheetSelectCityBinding((IMLinearLayout) rootView,
          commonSelectCityActivityLocateCity, commonSelectCityActivityLv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
