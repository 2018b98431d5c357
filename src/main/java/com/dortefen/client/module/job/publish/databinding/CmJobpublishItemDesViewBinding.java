/*
 * Inflates a constraint-layout row and exposes two guidelines, one image view, four text views,
 * one edit text and one plain view from it as final fields. Both inflate overloads end in bind,
 * which fetches all nine children by ID in a fixed order. bind calls the private constructor only
 * when every child is present. A missing ID stops the lookups and raises NullPointerException
 * naming the field, so the layout resource and this class must keep the same IDs. The fields are
 * assigned once and never reassigned.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishItemDesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final ImageView itemWarningIcon;

  @NonNull
  public final TextView tvDesCurrentTextSize;

  @NonNull
  public final TextView tvDesMaxTextSize;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * This is the only editable child. bind assigns it as EditText, so the element with ID
   * tv_item_value must be an EditText or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final EditText tvItemValue;

  @NonNull
  public final TextView tvItemWarningValue;

  /**
   * Typed as a plain View, so any view class carrying the warning_item_top_margin ID satisfies
   * bind.
   */
  @NonNull
  public final View warningItemTopMargin;

  private CmJobpublishItemDesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull ImageView itemWarningIcon, @NonNull TextView tvDesCurrentTextSize,
      @NonNull TextView tvDesMaxTextSize, @NonNull TextView tvItemTitle,
      @NonNull EditText tvItemValue, @NonNull TextView tvItemWarningValue,
      @NonNull View warningItemTopMargin) {
    this.rootView = rootView;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.itemWarningIcon = itemWarningIcon;
    this.tvDesCurrentTextSize = tvDesCurrentTextSize;
    this.tvDesMaxTextSize = tvDesMaxTextSize;
    this.tvItemTitle = tvItemTitle;
    this.tvItemValue = tvItemValue;
    this.tvItemWarningValue = tvItemWarningValue;
    this.warningItemTopMargin = warningItemTopMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishItemDesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout attributes take effect only once the
    // caller adds it with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishItemDesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A non-null parent only shapes the generated layout
    // parameters.
    View root = inflater.inflate(R.layout.cm_jobpublish_item_des_view, parent, false);
    // Attaching with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishItemDesViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    String missingId;
    missingId: {
      // Lookups follow field order. For example, a layout lacking tv_des_max_text_size passes the
      // first four checks and then exits with tvDesMaxTextSize, leaving the remaining four IDs
      // unchecked.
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

      TextView tvDesCurrentTextSize = rootView.findViewById(R.id.tv_des_current_text_size);
      if (tvDesCurrentTextSize == null) {
        missingId = "tvDesCurrentTextSize";
        break missingId;
      }

      TextView tvDesMaxTextSize = rootView.findViewById(R.id.tv_des_max_text_size);
      if (tvDesMaxTextSize == null) {
        missingId = "tvDesMaxTextSize";
        break missingId;
      }

      TextView tvItemTitle = rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        missingId = "tvItemTitle";
        break missingId;
      }

      // findViewById is generic, so the assignment casts to EditText, and a different widget under
      // this ID throws ClassCastException rather than being reported as missing.
      EditText tvItemValue = rootView.findViewById(R.id.tv_item_value);
      if (tvItemValue == null) {
        missingId = "tvItemValue";
        break missingId;
      }

      TextView tvItemWarningValue = rootView.findViewById(R.id.tv_item_warning_value);
      if (tvItemWarningValue == null) {
        missingId = "tvItemWarningValue";
        break missingId;
      }

      View warningItemTopMargin = rootView.findViewById(R.id.warning_item_top_margin);
      if (warningItemTopMargin == null) {
        missingId = "warningItemTopMargin";
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout. The cast throws ClassCastException
      // otherwise, even after all nine lookups succeed.
      return new CmJobpublishItemDesViewBinding((ConstraintLayout) rootView, guideLineVLeft,
          guideLineVRight, itemWarningIcon, tvDesCurrentTextSize, tvDesMaxTextSize, tvItemTitle,
          tvItemValue, tvItemWarningValue, warningItemTopMargin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
