/*
 * Binds a list item layout made of a divider view and a title TextView under a LinearLayout root,
 * for callers that inflate new rows or wrap rows they already have.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreDoubleListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class can carry this ID in the layout without making bind's
   * cast fail.
   */
  @NonNull
  public final View listDivider;

  @NonNull
  public final TextView selectorItemTitle;

  private CmJobstoreDoubleListitemBinding(@NonNull LinearLayout rootView,
      @NonNull View listDivider, @NonNull TextView selectorItemTitle) {
    this.rootView = rootView;
    this.listDivider = listDivider;
    this.selectorItemTitle = selectorItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreDoubleListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Given the list's parent and attachToParent false, this yields a root with layout params built
   * from that parent but leaves adding it to the list to the caller.
   */
  @NonNull
  public static CmJobstoreDoubleListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobstore_double_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreDoubleListitemBinding bind(@NonNull View rootView) {
    int id;
    // The divider is checked before the title. A row missing both reports only the divider ID.
    missingId: {
      id = R.id.list_divider;
      View listDivider = rootView.findViewById(id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.selector_item_title;
      TextView selectorItemTitle = rootView.findViewById(id);
      if (selectorItemTitle == null) {
        break missingId;
      }

      // Requires the row's root to be a LinearLayout; any other type makes this cast throw.
      return new CmJobstoreDoubleListitemBinding((LinearLayout) rootView, listDivider,
          selectorItemTitle);
    }
    // Looks up the readable name of whichever ID was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
