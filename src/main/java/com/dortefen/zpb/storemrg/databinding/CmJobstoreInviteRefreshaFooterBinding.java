/*
 * Holds typed references to the views of a list footer layout: four divider views split across two
 * line groups, a loading animation image, a progress text and the root container. inflate passes
 * the inflated tree to bind, which looks up each child by id in a fixed order and throws
 * NullPointerException naming the first one it cannot find. footerNoData is not a looked-up child
 * but the same object as the root, so callers can reach that container through either getRoot or
 * the field.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreInviteRefreshaFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divideLineLeftDown;

  @NonNull
  public final View divideLineLeftUp;

  @NonNull
  public final View divideLineRightDown;

  @NonNull
  public final View divideLineRightUp;

  @NonNull
  public final ImageView footerLoadingAnimation;

  @NonNull
  public final RelativeLayout footerNoData;

  @NonNull
  public final LinearLayout llyLineLeft;

  @NonNull
  public final LinearLayout llyLineRight;

  @NonNull
  public final TextView progressbarText;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private CmJobstoreInviteRefreshaFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull View divideLineLeftDown, @NonNull View divideLineLeftUp,
      @NonNull View divideLineRightDown, @NonNull View divideLineRightUp,
      @NonNull ImageView footerLoadingAnimation, @NonNull RelativeLayout footerNoData,
      @NonNull LinearLayout llyLineLeft, @NonNull LinearLayout llyLineRight,
      @NonNull TextView progressbarText) {
    this.rootView = rootView;
    this.divideLineLeftDown = divideLineLeftDown;
    this.divideLineLeftUp = divideLineLeftUp;
    this.divideLineRightDown = divideLineRightDown;
    this.divideLineRightUp = divideLineRightUp;
    this.footerLoadingAnimation = footerLoadingAnimation;
    this.footerNoData = footerNoData;
    this.llyLineLeft = llyLineLeft;
    this.llyLineRight = llyLineRight;
    this.progressbarText = progressbarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreInviteRefreshaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreInviteRefreshaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params, and attachment happens on the next line;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_invite_refresha_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreInviteRefreshaFooterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below, and the id it was using is
    // still in id.
    missingId: {
      id = R.id.divide_line_left_down;
      View divideLineLeftDown = rootView.findViewById(id);
      if (divideLineLeftDown == null) {
        break missingId;
      }

      id = R.id.divide_line_left_up;
      View divideLineLeftUp = rootView.findViewById(id);
      if (divideLineLeftUp == null) {
        break missingId;
      }

      id = R.id.divide_line_right_down;
      View divideLineRightDown = rootView.findViewById(id);
      if (divideLineRightDown == null) {
        break missingId;
      }

      id = R.id.divide_line_right_up;
      View divideLineRightUp = rootView.findViewById(id);
      if (divideLineRightUp == null) {
        break missingId;
      }

      // For example, if both line groups exist but the animation image is absent, the break here
      // reports footer_loading_animation, and the line groups and progress text are never
      // searched.
      id = R.id.footer_loading_animation;
      ImageView footerLoadingAnimation = rootView.findViewById(id);
      if (footerLoadingAnimation == null) {
        break missingId;
      }

      // This step does no lookup: the root itself is used as footerNoData, so it cannot fail, and
      // id keeps the previous lookup's value, which is not read on the success path.
      RelativeLayout footerNoData = (RelativeLayout) rootView;

      id = R.id.lly_line_left;
      LinearLayout llyLineLeft = rootView.findViewById(id);
      if (llyLineLeft == null) {
        break missingId;
      }

      id = R.id.lly_line_right;
      LinearLayout llyLineRight = rootView.findViewById(id);
      if (llyLineRight == null) {
        break missingId;
      }

      id = R.id.progressbar_text;
      TextView progressbarText = rootView.findViewById(id);
      if (progressbarText == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as footerNoData, and the cast
      // fails if the layout's top element is not a RelativeLayout.
      return new CmJobstoreInviteRefreshaFooterBinding((RelativeLayout) rootView,
          divideLineLeftDown, divideLineLeftUp, divideLineRightDown, divideLineRightUp,
          footerLoadingAnimation, footerNoData, llyLineLeft, llyLineRight, progressbarText);
    }
    // Resolves the failed id to its resource name so the exception message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
