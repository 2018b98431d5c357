/*
 * Gives typed references to the top label, animated count, bottom label and percent text of the
 * post ranking layout. It can be inflated on its own, or bound by the ranking card around an
 * included subtree. Either way, bind looks up the four children in order and requires a
 * LinearLayout root.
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

public final class LayoutCompetitiveAnalysisRankingPostViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemPostBottom;

  /**
   * Typed IMCountNumberView rather than TextView, so the layout must declare that class for
   * R.id.tv_item_post_num or bind fails with ClassCastException.
   */
  @NonNull
  public final IMCountNumberView tvItemPostNum;

  @NonNull
  public final TextView tvItemPostTop;

  @NonNull
  public final TextView tvPostPercent;

  /**
   * Private, so each instance has passed all four of bind's null checks.
   */
  private LayoutCompetitiveAnalysisRankingPostViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemPostBottom, @NonNull IMCountNumberView tvItemPostNum,
      @NonNull TextView tvItemPostTop, @NonNull TextView tvPostPercent) {
    this.rootView = rootView;
    this.tvItemPostBottom = tvItemPostBottom;
    this.tvItemPostNum = tvItemPostNum;
    this.tvItemPostTop = tvItemPostTop;
    this.tvPostPercent = tvPostPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompetitiveAnalysisRankingPostViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompetitiveAnalysisRankingPostViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; parent, if given, only supplies
    // LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_competitive_analysis_ranking_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompetitiveAnalysisRankingPostViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view breaks out with its name.
    int id;
    String missingName;
    missingId: {
      // Lookups follow field order; for example, if tv_item_post_num and tv_post_percent are both
      // absent, only tvItemPostNum is reported.
      id = R.id.tv_item_post_bottom;
      missingName = "tvItemPostBottom";
      TextView tvItemPostBottom = rootView.findViewById(id);
      if (tvItemPostBottom == null) {
        break missingId;
      }

      id = R.id.tv_item_post_num;
      missingName = "tvItemPostNum";
      IMCountNumberView tvItemPostNum = rootView.findViewById(id);
      if (tvItemPostNum == null) {
        break missingId;
      }

      id = R.id.tv_item_post_top;
      missingName = "tvItemPostTop";
      TextView tvItemPostTop = rootView.findViewById(id);
      if (tvItemPostTop == null) {
        break missingId;
      }

      id = R.id.tv_post_percent;
      missingName = "tvPostPercent";
      TextView tvPostPercent = rootView.findViewById(id);
      if (tvPostPercent == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, including when the ranking
      // card passes an included root of another type.
      return new LayoutCompetitiveAnalysisRankingPostViewBinding((LinearLayout) rootView,
          tvItemPostBottom, tvItemPostNum, tvItemPostTop, tvPostPercent);
    }
    // The message ends with the field name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
