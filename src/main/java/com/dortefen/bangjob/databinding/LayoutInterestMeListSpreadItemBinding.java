/*
 * Binds R.layout.layout_interest_me_list_spread_item, a ConstraintLayout root, to six child views:
 * two TextViews, two Guidelines, an IMImageView and an ImageView. inflate creates the tree and
 * passes it to bind, which resolves the children by ID in declaration order. The binding is built
 * through the private constructor only when all six exist; otherwise bind throws, naming the first
 * absent field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;

public final class LayoutInterestMeListSpreadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  /**
   * Guidelines are views too, so they are bound and checked like the visible children; a layout
   * without guide_line_v_left makes bind throw.
   */
  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final IMImageView setTopBtn;

  @NonNull
  public final ImageView setTopIcon;

  @NonNull
  public final TextView textTop;

  /**
   * Private, because bind is the only path that creates instances, which keeps every public field
   * non-null.
   */
  private LayoutInterestMeListSpreadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descText, @NonNull Guideline guideLineVLeft,
      @NonNull Guideline guideLineVRight, @NonNull IMImageView setTopBtn,
      @NonNull ImageView setTopIcon, @NonNull TextView textTop) {
    this.rootView = rootView;
    this.descText = descText;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.setTopBtn = setTopBtn;
    this.setTopIcon = setTopIcon;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterestMeListSpreadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterestMeListSpreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and addView below attaches it once when asked. A
    // null parent with attachToParent true therefore throws there.
    View root = inflater.inflate(R.layout.layout_interest_me_list_spread_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterestMeListSpreadItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The order of the checks only affects the message. With both set_top_btn and text_top absent,
    // the block is left at setTopBtn and bind throws "Missing required view with ID: setTopBtn".
    missingId: {
      missingId = "descText";
      TextView descText = rootView.findViewById(R.id.desc_text);
      if (descText == null) {
        break missingId;
      }

      missingId = "guideLineVLeft";
      Guideline guideLineVLeft = rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingId = "guideLineVRight";
      Guideline guideLineVRight = rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingId = "setTopBtn";
      IMImageView setTopBtn = rootView.findViewById(R.id.set_top_btn);
      if (setTopBtn == null) {
        break missingId;
      }

      missingId = "setTopIcon";
      ImageView setTopIcon = rootView.findViewById(R.id.set_top_icon);
      if (setTopIcon == null) {
        break missingId;
      }

      missingId = "textTop";
      TextView textTop = rootView.findViewById(R.id.text_top);
      if (textTop == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all lookups pass.
      return new LayoutInterestMeListSpreadItemBinding((ConstraintLayout) rootView, descText,
          guideLineVLeft, guideLineVRight, setTopBtn, setTopIcon, textTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
