/*
 * Inflates a constraint-layout row and exposes two guidelines, two image views and three text
 * views as final fields. Its IDs match the editable-row binding one for one, but tvItemValue is
 * fetched as a TextView here, so the same ID can name a non-editable view in this layout. Both
 * inflate overloads finish in bind, which checks the seven IDs in order. bind builds the instance
 * only when all are found and throws on the first one absent.
 */
package com.dortefen.client.module.job.publish.databinding;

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

import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishItemInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final ImageView itemWarningIcon;

  @NonNull
  public final ImageView ivItemDesIcon;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Typed TextView, so any TextView subclass under tv_item_value is accepted, including an
   * editable one.
   */
  @NonNull
  public final TextView tvItemValue;

  @NonNull
  public final TextView tvItemWarningValue;

  private CmJobpublishItemInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull ImageView itemWarningIcon, @NonNull ImageView ivItemDesIcon,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemValue,
      @NonNull TextView tvItemWarningValue) {
    this.rootView = rootView;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.itemWarningIcon = itemWarningIcon;
    this.ivItemDesIcon = ivItemDesIcon;
    this.tvItemTitle = tvItemTitle;
    this.tvItemValue = tvItemValue;
    this.tvItemWarningValue = tvItemWarningValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishItemInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so layout parameters come from whatever parent the
    // caller later adds the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishItemInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only informs the generated layout parameters.
    View root = inflater.inflate(R.layout.cm_jobpublish_item_info_view, parent, false);
    // Calls addView directly, so attaching requires a non-null parent or a NullPointerException
    // follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishItemInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    String missingId;
    missingId: {
      // For example, if iv_item_des_icon is missing, the first three lookups pass, the fourth
      // breaks out with ivItemDesIcon, and the last three IDs are skipped.
      Guideline guideLineVLeft = rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        missingId = "guideLineVLeft";
        break missingId;
      }

      Guideline guideLineVRight = rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        missingId = "guideLineVRight";
        break missingId;
      }

      ImageView itemWarningIcon = rootView.findViewById(R.id.item_warning_icon);
      if (itemWarningIcon == null) {
        missingId = "itemWarningIcon";
        break missingId;
      }

      ImageView ivItemDesIcon = rootView.findViewById(R.id.iv_item_des_icon);
      if (ivItemDesIcon == null) {
        missingId = "ivItemDesIcon";
        break missingId;
      }

      TextView tvItemTitle = rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        missingId = "tvItemTitle";
        break missingId;
      }

      TextView tvItemValue = rootView.findViewById(R.id.tv_item_value);
      if (tvItemValue == null) {
        missingId = "tvItemValue";
        break missingId;
      }

      TextView tvItemWarningValue = rootView.findViewById(R.id.tv_item_warning_value);
      if (tvItemWarningValue == null) {
        missingId = "tvItemWarningValue";
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new CmJobpublishItemInfoViewBinding((ConstraintLayout) rootView, guideLineVLeft,
          guideLineVRight, itemWarningIcon, ivItemDesIcon, tvItemTitle, tvItemValue,
          tvItemWarningValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
