/*
 * Binds a recommend_actionsheet_layout tree, rooted in a platform LinearLayout, and exposes two of
 * its views, a text view and an IMListView, as final fields. inflate builds the tree and passes it
 * to bind, which looks the views up by id in order and throws on the first one absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class RecommendActionsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView sheetCancel;

  @NonNull
  public final IMListView sheetRecommendSelectList;

  /**
   * Only bind reaches this, with both views already confirmed non-null.
   */
  private RecommendActionsheetLayoutBinding(@NonNull LinearLayout rootView,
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
  public static RecommendActionsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendActionsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by addView below, after inflation and
    // before the lookups.
    View root = inflater.inflate(R.layout.recommend_actionsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendActionsheetLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // A failed lookup breaks to the throw with missingId set; success returns from inside the
    // block.
    missingId: {
      id = R.id.sheet_cancel;
      missingId = "sheetCancel";
      IMTextView sheetCancel = rootView.findViewById(id);
      if (sheetCancel == null) {
        break missingId;
      }

      id = R.id.sheet_recommend_select_list;
      missingId = "sheetRecommendSelectList";
      IMListView sheetRecommendSelectList = rootView.findViewById(id);
      if (sheetRecommendSelectList == null) {
        break missingId;
      }

      return new RecommendActionsheetLayoutBinding((LinearLayout) rootView, sheetCancel,
          sheetRecommendSelectList);
    }
    // Example: if sheet_recommend_select_list is missing, sheetCancel is found first and the
    // message ends in sheetRecommendSelectList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
