/*
 * Exposes the seventeen child views of the cm_jobstore_alert_view layout under a FrameLayout root.
 * These are Buttons, LinearLayouts, TextViews, a CheckBox, an ImageView and two plain Views.
 * Creation goes through inflate and then bind. bind checks each id in turn inside one labeled
 * block and, if all are present, passes them to the private constructor in field order. The first
 * id that is not found ends the block and becomes a NullPointerException message, so an instance
 * is never built with some fields unset.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreAlertViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button KZPublish;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button cancelX;

  @NonNull
  public final LinearLayout choiceLayout;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CheckBox imAlertCheckbox;

  @NonNull
  public final LinearLayout imAlertCheckboxLl;

  @NonNull
  public final LinearLayout imAlertContentLayout;

  @NonNull
  public final ImageView imAlertIcon;

  @NonNull
  public final TextView imAlertMessage;

  @NonNull
  public final Button imAlertNegative;

  @NonNull
  public final Button imAlertPositive;

  /**
   * Typed as plain View, so any widget class at this id satisfies bind; callers must cast it
   * themselves to use anything beyond View methods.
   */
  @NonNull
  public final View imAlertSecondLine;

  @NonNull
  public final View imAlertSingleLine;

  @NonNull
  public final TextView imAlertTitle;

  @NonNull
  public final Button normalPublish;

  @NonNull
  public final LinearLayout positiveCancelLayout;

  /**
   * Arguments arrive in the same order bind looks them up. Swapping two of the same type, for
   * example two of the Buttons or LinearLayouts, would still compile but wire the wrong views to
   * the fields.
   */
  private CmJobstoreAlertViewBinding(@NonNull FrameLayout rootView, @NonNull Button KZPublish,
      @NonNull LinearLayout background, @NonNull Button cancelX,
      @NonNull LinearLayout choiceLayout, @NonNull LinearLayout content,
      @NonNull CheckBox imAlertCheckbox, @NonNull LinearLayout imAlertCheckboxLl,
      @NonNull LinearLayout imAlertContentLayout, @NonNull ImageView imAlertIcon,
      @NonNull TextView imAlertMessage, @NonNull Button imAlertNegative,
      @NonNull Button imAlertPositive, @NonNull View imAlertSecondLine,
      @NonNull View imAlertSingleLine, @NonNull TextView imAlertTitle,
      @NonNull Button normalPublish, @NonNull LinearLayout positiveCancelLayout) {
    this.rootView = rootView;
    this.KZPublish = KZPublish;
    this.background = background;
    this.cancelX = cancelX;
    this.choiceLayout = choiceLayout;
    this.content = content;
    this.imAlertCheckbox = imAlertCheckbox;
    this.imAlertCheckboxLl = imAlertCheckboxLl;
    this.imAlertContentLayout = imAlertContentLayout;
    this.imAlertIcon = imAlertIcon;
    this.imAlertMessage = imAlertMessage;
    this.imAlertNegative = imAlertNegative;
    this.imAlertPositive = imAlertPositive;
    this.imAlertSecondLine = imAlertSecondLine;
    this.imAlertSingleLine = imAlertSingleLine;
    this.imAlertTitle = imAlertTitle;
    this.normalPublish = normalPublish;
    this.positiveCancelLayout = positiveCancelLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the FrameLayout root gets no container layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attachment happens in the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_jobstore_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreAlertViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // code after the block.
    missingId: {
      // Lookups run in this fixed order, so the reported id is the earliest missing one in this
      // sequence, not necessarily the first in the layout file.
      id = R.id.KZPublish;
      Button KZPublish = rootView.findViewById(id);
      if (KZPublish == null) {
        break missingId;
      }

      id = R.id.background;
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cancel_x;
      Button cancelX = rootView.findViewById(id);
      if (cancelX == null) {
        break missingId;
      }

      id = R.id.choice_layout;
      LinearLayout choiceLayout = rootView.findViewById(id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.im_alert_checkbox;
      // The local variable's type sets the cast applied to findViewById's result; a view of a
      // different class at this id throws ClassCastException instead of breaking out.
      CheckBox imAlertCheckbox = rootView.findViewById(id);
      if (imAlertCheckbox == null) {
        break missingId;
      }

      id = R.id.im_alert_checkbox_ll;
      LinearLayout imAlertCheckboxLl = rootView.findViewById(id);
      if (imAlertCheckboxLl == null) {
        break missingId;
      }

      id = R.id.im_alert_content_layout;
      LinearLayout imAlertContentLayout = rootView.findViewById(id);
      if (imAlertContentLayout == null) {
        break missingId;
      }

      id = R.id.im_alert_icon;
      ImageView imAlertIcon = rootView.findViewById(id);
      if (imAlertIcon == null) {
        break missingId;
      }

      id = R.id.im_alert_message;
      TextView imAlertMessage = rootView.findViewById(id);
      if (imAlertMessage == null) {
        break missingId;
      }

      id = R.id.im_alert_negative;
      Button imAlertNegative = rootView.findViewById(id);
      if (imAlertNegative == null) {
        break missingId;
      }

      id = R.id.im_alert_positive;
      Button imAlertPositive = rootView.findViewById(id);
      if (imAlertPositive == null) {
        break missingId;
      }

      id = R.id.im_alert_second_line;
      // Assigning to a plain View needs no narrowing, so only the absence of this id, not its
      // widget type, can stop bind here.
      View imAlertSecondLine = rootView.findViewById(id);
      if (imAlertSecondLine == null) {
        break missingId;
      }

      id = R.id.im_alert_single_line;
      View imAlertSingleLine = rootView.findViewById(id);
      if (imAlertSingleLine == null) {
        break missingId;
      }

      id = R.id.im_alert_title;
      TextView imAlertTitle = rootView.findViewById(id);
      if (imAlertTitle == null) {
        break missingId;
      }

      id = R.id.normalPublish;
      Button normalPublish = rootView.findViewById(id);
      if (normalPublish == null) {
        break missingId;
      }

      id = R.id.positive_cancel_layout;
      LinearLayout positiveCancelLayout = rootView.findViewById(id);
      if (positiveCancelLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The FrameLayout cast then requires
      // that exact root type, or a ClassCastException is thrown.
      return new CmJobstoreAlertViewBinding((FrameLayout) rootView, KZPublish, background, cancelX,
          choiceLayout, content, imAlertCheckbox, imAlertCheckboxLl, imAlertContentLayout,
          imAlertIcon, imAlertMessage, imAlertNegative, imAlertPositive, imAlertSecondLine,
          imAlertSingleLine, imAlertTitle, normalPublish, positiveCancelLayout);
    }
    // id still holds the failed id. For example, if im_alert_positive is missing, the last five
    // lookups are skipped and the message ends with im_alert_positive's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
