/*
 * Holds typed references to the seventeen id'd views of the cm_number_publish_alert_view layout
 * and to its FrameLayout root. inflate expands the layout and hands the root to bind, which looks
 * up each view by id and builds the instance through the private constructor. Callers then read
 * the public final fields or call getRoot. Every lookup must succeed: bind throws a
 * NullPointerException naming the first id it cannot find, so the layout and this class must keep
 * the same ids and view types.
 */
package com.dortefen.client.module.number.publish.databinding;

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

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishAlertViewBinding implements ViewBinding {
  /**
   * The view bind was given, cast to FrameLayout; getRoot returns this same object.
   */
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
   * Typed as plain View, as is imAlertSingleLine, so any view class under this id passes bind;
   * only its presence is checked.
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
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor stores them as given and checks nothing itself.
   */
  private CmNumberPublishAlertViewBinding(@NonNull FrameLayout rootView, @NonNull Button KZPublish,
      @NonNull LinearLayout background, @NonNull Button cancelX,
      @NonNull LinearLayout choiceLayout, @NonNull LinearLayout content,
      @NonNull CheckBox imAlertCheckbox, @NonNull LinearLayout imAlertCheckboxLl,
      @NonNull LinearLayout imAlertContentLayout, @NonNull ImageView imAlertIcon,
      @NonNull TextView imAlertMessage, @NonNull Button imAlertNegative,
      @NonNull Button imAlertPositive, @NonNull View imAlertSecondLine, @NonNull View imAlertSingleLine,
      @NonNull TextView imAlertTitle, @NonNull Button normalPublish,
      @NonNull LinearLayout positiveCancelLayout) {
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
  public static CmNumberPublishAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent, if any, still supplies
    // layout params, and the call returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.cm_number_publish_alert_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on rootView, which searches rootView itself and its descendants.
   * rootView must be a FrameLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static CmNumberPublishAlertViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is written before each lookup, so on a break it still holds the id that came back null.
    // For example, if KZPublish is found but background is not, id is R.id.background when the
    // block is left, and the exception names that id.
    missingId: {
      id = R.id.KZPublish;
      // findViewById is generic, so the result is cast to Button on assignment; a view of another
      // class under this id throws ClassCastException here instead of being reported as missing.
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

      return new CmNumberPublishAlertViewBinding((FrameLayout) rootView, KZPublish, background,
          cancelX, choiceLayout, content, imAlertCheckbox, imAlertCheckboxLl, imAlertContentLayout,
          imAlertIcon, imAlertMessage, imAlertNegative, imAlertPositive, imAlertSecondLine,
          imAlertSingleLine, imAlertTitle, normalPublish, positiveCancelLayout);
    }
    // getResourceName gives the package-qualified name of id, as package:id/entry, and throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
