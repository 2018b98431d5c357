/*
 * Binds the ganji_recommed_sheet_window_laout layout: a plain LinearLayout root holding an
 * IMTextView, sheetCancel, and an IMListView, sheetRecommendSelectList. The inflate overloads
 * create the layout and pass its root to bind. bind resolves both children by ID in that order and
 * either returns a binding with both set or throws with the first missing name.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.ganji.job.R;

public final class GanjiRecommedSheetWindowLaoutBinding implements ViewBinding {
  /**
   * Typed as the platform LinearLayout, unlike the IM layout types used as roots of the other
   * layouts here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView sheetCancel;

  @NonNull
  public final IMListView sheetRecommendSelectList;

  private GanjiRecommedSheetWindowLaoutBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView sheetCancel, @NonNull IMListView sheetRecommendSelectList) {
    this.rootView = rootView;
    this.sheetCancel = sheetCancel;
    this.sheetRecommendSelectList = sheetRecommendSelectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiRecommedSheetWindowLaoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiRecommedSheetWindowLaoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so bind always receives the root; if the
    // flag is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ganji_recommed_sheet_window_laout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiRecommedSheetWindowLaoutBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      // Looked up first; if it is missing, sheetRecommendSelectList is never searched for.
      missingId = "sheetCancel";
      IMTextView sheetCancel = rootView.findViewById(R.id.sheet_cancel);
      if (sheetCancel == null) {
        break missing;
      }

      missingId = "sheetRecommendSelectList";
      IMListView sheetRecommendSelectList = rootView.findViewById(R.id.sheet_recommend_select_list);
      if (sheetRecommendSelectList == null) {
        break missing;
      }

      // The cast throws ClassCastException when the view passed to bind is not a LinearLayout.
      return new GanjiRecommedSheetWindowLaoutBinding((LinearLayout) rootView, sheetCancel,
          sheetRecommendSelectList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
