/*
 * Wraps a view tree inflated from R.layout.ganji_job_company_name_sel: an IMLinearLayout root
 * holding a head bar, a list view and an RxSearchBar. inflate inflates the layout and delegates to
 * bind. bind looks the three children up in the order head bar, list view, search bar, and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.rx.view.RxSearchBar;

public final class GanjiJobCompanyNameSelBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final IMListView listView;

  @NonNull
  public final RxSearchBar searchBar;

  private GanjiJobCompanyNameSelBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar headBar, @NonNull IMListView listView, @NonNull RxSearchBar searchBar) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.listView = listView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiJobCompanyNameSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiJobCompanyNameSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ganji_job_company_name_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiJobCompanyNameSelBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingField;
    missingId: {
      missingField = "headBar";
      // findViewById casts its result to the type of the local variable, so a view with this ID
      // but of another class throws ClassCastException rather than reaching the null check.
      IMHeadBar headBar = rootView.findViewById(R.id.headBar);
      if (headBar == null) {
        break missingId;
      }

      missingField = "listView";
      IMListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      missingField = "searchBar";
      RxSearchBar searchBar = rootView.findViewById(R.id.searchBar);
      if (searchBar == null) {
        break missingId;
      }

      // Every child lookup has already passed at this point. The root passed to bind must still be
      // an IMLinearLayout, or this cast throws ClassCastException.
      return new GanjiJobCompanyNameSelBinding((IMLinearLayout) rootView, headBar, listView,
          searchBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
