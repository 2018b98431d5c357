/*
 * Binds the seven children of the suggested position item layout. inflate builds the tree from
 * R.layout.cm_jobpublish_layout_suggest_pos_item, and bind looks up each id in declaration order.
 * bind constructs the binding only if every lookup returns a view, and otherwise throws naming the
 * first id not found. slideTopMargin, vBottomSlide and vTitleTopMargin are held as plain View, so
 * bind applies no type cast to them.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishLayoutSuggestPosItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final IMImageView ivItemIcon;

  /**
   * Plain View fields like this one accept any view type under their id, because bind does not
   * cast them.
   */
  @NonNull
  public final View slideTopMargin;

  @NonNull
  public final IMTextView tvItemTitle;

  @NonNull
  public final View vBottomSlide;

  @NonNull
  public final View vTitleTopMargin;

  /**
   * Only bind calls this, after all seven lookups succeeded, so every argument is non-null.
   */
  private CmJobpublishLayoutSuggestPosItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull IMImageView ivItemIcon, @NonNull View slideTopMargin,
      @NonNull IMTextView tvItemTitle, @NonNull View vBottomSlide,
      @NonNull View vTitleTopMargin) {
    this.rootView = rootView;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.ivItemIcon = ivItemIcon;
    this.slideTopMargin = slideTopMargin;
    this.tvItemTitle = tvItemTitle;
    this.vBottomSlide = vBottomSlide;
    this.vTitleTopMargin = vTitleTopMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static CmJobpublishLayoutSuggestPosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishLayoutSuggestPosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and the add is done on the
    // next lines. attachToParent true with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.cm_jobpublish_layout_suggest_pos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishLayoutSuggestPosItemBinding bind(@NonNull View rootView) {
    // Name of the field whose view was not found, used in the exception message.
    String missingName;
    // missingName is set before each lookup, so the first absent id decides the message. For
    // example, if v_bottom_slide is absent, five lookups pass and missingName is "vBottomSlide" at
    // the break. v_title_top_margin is then never searched.
    missingId: {
      missingName = "guideLineVLeft";
      Guideline guideLineVLeft = (Guideline) rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingName = "guideLineVRight";
      Guideline guideLineVRight = (Guideline) rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingName = "ivItemIcon";
      // The typed lookups, here and for the guidelines and title, throw ClassCastException if the
      // view under the id has another class.
      IMImageView ivItemIcon = (IMImageView) rootView.findViewById(R.id.iv_item_icon);
      if (ivItemIcon == null) {
        break missingId;
      }

      missingName = "slideTopMargin";
      View slideTopMargin = rootView.findViewById(R.id.slide_top_margin);
      if (slideTopMargin == null) {
        break missingId;
      }

      missingName = "tvItemTitle";
      IMTextView tvItemTitle = (IMTextView) rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      missingName = "vBottomSlide";
      View vBottomSlide = rootView.findViewById(R.id.v_bottom_slide);
      if (vBottomSlide == null) {
        break missingId;
      }

      missingName = "vTitleTopMargin";
      View vTitleTopMargin = rootView.findViewById(R.id.v_title_top_margin);
      if (vTitleTopMargin == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root cast to ConstraintLayout comes
      // last.
      return new CmJobpublishLayoutSuggestPosItemBinding((ConstraintLayout) rootView,
          guideLineVLeft, guideLineVRight, ivItemIcon, slideTopMargin, tvItemTitle, vBottomSlide,
          vTitleTopMargin);
    }
    // Reachable only through a break. The exception is unchecked, so callers need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
