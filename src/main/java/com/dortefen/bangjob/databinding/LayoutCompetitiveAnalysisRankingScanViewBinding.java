/*
 * Gives typed references to the top label, animated count and bottom label of the scan ranking
 * layout. It is used standalone through inflate, or by the ranking card on an included subtree.
 * bind finds the three children in order, requires a LinearLayout root, and throws on the first
 * missing view.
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

import com.dortefen.bangbang.uicomponents.IMCountNumberView;
import com.dortefen.bangjob.R;

public final class LayoutCompetitiveAnalysisRankingScanViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemBottom;

  /**
   * Declared as IMCountNumberView, so a plain TextView under R.id.tv_item_num would make bind
   * throw ClassCastException.
   */
  @NonNull
  public final IMCountNumberView tvItemNum;

  @NonNull
  public final TextView tvItemTop;

  /**
   * Private, so only bind creates instances, after each lookup has succeeded.
   */
  private LayoutCompetitiveAnalysisRankingScanViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemBottom, @NonNull IMCountNumberView tvItemNum,
      @NonNull TextView tvItemTop) {
    this.rootView = rootView;
    this.tvItemBottom = tvItemBottom;
    this.tvItemNum = tvItemNum;
    this.tvItemTop = tvItemTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompetitiveAnalysisRankingScanViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompetitiveAnalysisRankingScanViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_competitive_analysis_ranking_scan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompetitiveAnalysisRankingScanViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view breaks out with its name.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_item_bottom;
      missingName = "tvItemBottom";
      TextView tvItemBottom = rootView.findViewById(id);
      if (tvItemBottom == null) {
        break missingId;
      }

      id = R.id.tv_item_num;
      missingName = "tvItemNum";
      IMCountNumberView tvItemNum = rootView.findViewById(id);
      if (tvItemNum == null) {
        break missingId;
      }

      id = R.id.tv_item_top;
      missingName = "tvItemTop";
      TextView tvItemTop = rootView.findViewById(id);
      if (tvItemTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new LayoutCompetitiveAnalysisRankingScanViewBinding((LinearLayout) rootView,
          tvItemBottom, tvItemNum, tvItemTop);
    }
    // The message ends with the field name of the first missing view, e.g. "Missing required view
    // with ID: tvItemTop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
