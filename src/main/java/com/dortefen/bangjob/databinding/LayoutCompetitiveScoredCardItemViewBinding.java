/*
 * Inflates or wraps layout_competitive_scored_card_item_view and exposes two text views, tvItemBtn
 * and tvItemTitle, over a LinearLayout root. Each instance comes from bind, which searches the
 * root for tv_item_btn and then tv_item_title and stops at the first one missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutCompetitiveScoredCardItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemBtn;

  @NonNull
  public final TextView tvItemTitle;

  private LayoutCompetitiveScoredCardItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemBtn, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.tvItemBtn = tvItemBtn;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompetitiveScoredCardItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes give no LayoutParams, so a caller adding the
    // view to a container supplies them itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompetitiveScoredCardItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_competitive_scored_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompetitiveScoredCardItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_item_btn;
      TextView tvItemBtn = rootView.findViewById(id);
      if (tvItemBtn == null) {
        missingId = "tvItemBtn";
        break missingId;
      }

      id = R.id.tv_item_title;
      // tv_item_title also appears in the list item layout; the search is limited to this
      // rootView, so only this card's view is found.
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        missingId = "tvItemTitle";
        break missingId;
      }

      return new LayoutCompetitiveScoredCardItemViewBinding((LinearLayout) rootView, tvItemBtn,
          tvItemTitle);
    }
    // If neither view exists only tvItemBtn is reported, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
