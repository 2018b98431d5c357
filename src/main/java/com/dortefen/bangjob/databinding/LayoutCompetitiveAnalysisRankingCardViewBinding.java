/*
 * Binds a ranking card that nests two other layouts. bind finds each nested root by ID and
 * immediately binds it with that layout's own binding class. The resulting child bindings are
 * stored in place of raw views, so callers reach the inner views through them. The divider view is
 * looked up last, and the whole tree must sit under a CardView root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutCompetitiveAnalysisRankingCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A binding for the nested post layout, not a view. Its getRoot returns the view found by
   * R.id.v_copetitive_post_root.
   */
  @NonNull
  public final LayoutCompetitiveAnalysisRankingPostViewBinding vCopetitivePostRoot;

  @NonNull
  public final LayoutCompetitiveAnalysisRankingScanViewBinding vCopetitiveScanRoot;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vMiddleSplash;

  private LayoutCompetitiveAnalysisRankingCardViewBinding(@NonNull CardView rootView,
      @NonNull LayoutCompetitiveAnalysisRankingPostViewBinding vCopetitivePostRoot,
      @NonNull LayoutCompetitiveAnalysisRankingScanViewBinding vCopetitiveScanRoot,
      @NonNull View vMiddleSplash) {
    this.rootView = rootView;
    this.vCopetitivePostRoot = vCopetitivePostRoot;
    this.vCopetitiveScanRoot = vCopetitiveScanRoot;
    this.vMiddleSplash = vMiddleSplash;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompetitiveAnalysisRankingCardViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompetitiveAnalysisRankingCardViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_competitive_analysis_ranking_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failure can come from this method or from either nested bind; each throws a
   * NullPointerException that names its own missing field.
   */
  @NonNull
  public static LayoutCompetitiveAnalysisRankingCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view breaks out with its name.
    int id;
    String missingName;
    missingId: {
      id = R.id.v_copetitive_post_root;
      missingName = "vCopetitivePostRoot";
      View vCopetitivePostRoot = rootView.findViewById(id);
      if (vCopetitivePostRoot == null) {
        break missingId;
      }
      // Binding the nested layout right after finding it means a view missing inside it throws
      // from the inner bind, before the scan root is looked up. That root must also be a
      // LinearLayout for the inner cast.
      LayoutCompetitiveAnalysisRankingPostViewBinding binding_vCopetitivePostRoot = LayoutCompetitiveAnalysisRankingPostViewBinding.bind(vCopetitivePostRoot);

      id = R.id.v_copetitive_scan_root;
      missingName = "vCopetitiveScanRoot";
      View vCopetitiveScanRoot = rootView.findViewById(id);
      if (vCopetitiveScanRoot == null) {
        break missingId;
      }
      // The inner bind searches only within this subtree, so its child IDs may repeat IDs used in
      // the post layout without ambiguity.
      LayoutCompetitiveAnalysisRankingScanViewBinding binding_vCopetitiveScanRoot = LayoutCompetitiveAnalysisRankingScanViewBinding.bind(vCopetitiveScanRoot);

      id = R.id.v_middle_splash;
      missingName = "vMiddleSplash";
      View vMiddleSplash = rootView.findViewById(id);
      if (vMiddleSplash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the outer root is not a CardView.
      return new LayoutCompetitiveAnalysisRankingCardViewBinding((CardView) rootView,
          binding_vCopetitivePostRoot, binding_vCopetitiveScanRoot, vMiddleSplash);
    }
    // Reports only the outer fields v_copetitive_post_root, v_copetitive_scan_root or
    // v_middle_splash; missing inner views are reported by the nested bind instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
