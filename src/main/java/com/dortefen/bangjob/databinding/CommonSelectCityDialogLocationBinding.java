/*
 * Wraps the view tree of the city-selection layout so callers reach its four child views through
 * typed fields instead of repeated lookups. Both inflate methods end in bind, and callers holding
 * an existing root can call bind directly. bind looks up every child once and fails fast if any is
 * absent. The resulting object keeps those references for its whole life.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonSelectCityDialogLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutHotCity;

  @NonNull
  public final LinearLayout layoutLocateCity;

  @NonNull
  public final IMTextView locateCity;

  @NonNull
  public final RecyclerView recycleView;

  private CommonSelectCityDialogLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutHotCity, @NonNull LinearLayout layoutLocateCity,
      @NonNull IMTextView locateCity, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.layoutHotCity = layoutHotCity;
    this.layoutLocateCity = layoutLocateCity;
    this.locateCity = locateCity;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectCityDialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectCityDialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies its
    // layout parameters. Attaching happens in the next step, so a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.common_select_city_dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectCityDialogLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each break leaves the block with id holding the first lookup that came back null, so only
    // that view is named even if later views are also missing.
    missingId: {
      id = R.id.layout_hot_city;
      LinearLayout layoutHotCity = rootView.findViewById(id);
      if (layoutHotCity == null) {
        break missingId;
      }

      id = R.id.layout_locate_city;
      LinearLayout layoutLocateCity = rootView.findViewById(id);
      if (layoutLocateCity == null) {
        break missingId;
      }

      id = R.id.locate_city;
      IMTextView locateCity = rootView.findViewById(id);
      if (locateCity == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new CommonSelectCityDialogLocationBinding((LinearLayout) rootView, layoutHotCity,
          layoutLocateCity, locateCity, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
