/*
 * Binds a head bar layout: a LinearLayout root containing left and right buttons, a title layout,
 * title and subtitle text views, and a status bar view. bind resolves six children by id in order
 * and also exposes the root as headContainer without a lookup. The wrapper is constructed only
 * when every lookup succeeds; the first failing one raises a NullPointerException with its
 * resource name.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishHeadBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button headBarLeftButton;

  @NonNull
  public final Button headBarRightButton;

  @NonNull
  public final TextView headBarSubtitleTv;

  @NonNull
  public final TextView headBarTextView;

  @NonNull
  public final RelativeLayout headBarTitleLayout;

  /**
   * Refers to the same LinearLayout as rootView, so changes to either show on both.
   */
  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final View statusBar;

  private CmNumberPublishHeadBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button headBarLeftButton, @NonNull Button headBarRightButton,
      @NonNull TextView headBarSubtitleTv, @NonNull TextView headBarTextView,
      @NonNull RelativeLayout headBarTitleLayout, @NonNull LinearLayout headContainer,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.headBarLeftButton = headBarLeftButton;
    this.headBarRightButton = headBarRightButton;
    this.headBarSubtitleTv = headBarSubtitleTv;
    this.headBarTextView = headBarTextView;
    this.headBarTitleLayout = headBarTitleLayout;
    this.headContainer = headContainer;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishHeadBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent. The root is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_number_publish_head_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishHeadBarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run left button, right button, subtitle, title text, title layout, then status bar.
    // The first null ends the block, so later ids are never searched.
    missingId: {
      id = R.id.head_bar_left_button;
      Button headBarLeftButton = rootView.findViewById(id);
      if (headBarLeftButton == null) {
        break missingId;
      }

      id = R.id.head_bar_right_button;
      Button headBarRightButton = rootView.findViewById(id);
      if (headBarRightButton == null) {
        break missingId;
      }

      id = R.id.head_bar_subtitle_tv;
      TextView headBarSubtitleTv = rootView.findViewById(id);
      if (headBarSubtitleTv == null) {
        break missingId;
      }

      id = R.id.head_bar_text_view;
      TextView headBarTextView = rootView.findViewById(id);
      if (headBarTextView == null) {
        break missingId;
      }

      id = R.id.head_bar_title_layout;
      RelativeLayout headBarTitleLayout = rootView.findViewById(id);
      if (headBarTitleLayout == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root, so it can never cause a failure. id
      // is left unchanged here until the status bar step reassigns it.
      LinearLayout headContainer = (LinearLayout) rootView;

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      return new CmNumberPublishHeadBarBinding((LinearLayout) rootView, headBarLeftButton,
          headBarRightButton, headBarSubtitleTv, headBarTextView, headBarTitleLayout, headContainer,
          statusBar);
    }
    // For example, a layout without status_bar reaches this line with id set to R.id.status_bar
    // after the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
