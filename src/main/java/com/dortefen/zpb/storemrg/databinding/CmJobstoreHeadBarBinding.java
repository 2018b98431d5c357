/*
 * Binds the title bar layout: a LinearLayout root holding a status bar view, left and right
 * buttons, title and subtitle TextViews, and a RelativeLayout title area. headContainer is not
 * looked up like the others; it is the root view itself, so headContainer and getRoot() return the
 * same LinearLayout. The other six views are required, and bind throws with the resource name of
 * the first one it cannot find.
 */
package com.dortefen.zpb.storemrg.databinding;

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

import com.dortefen.zpb.storemrg.R;

/**
 * 标题栏
 */

public final class CmJobstoreHeadBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so a change made through it, such as padding,
   * background or children, applies to the whole bar.
   */
  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Button storeHeadbarLeftButton;

  @NonNull
  public final Button storeHeadbarRightButton;

  @NonNull
  public final TextView storeHeadbarSubtitleTv;

  @NonNull
  public final TextView storeHeadbarTextView;

  @NonNull
  public final RelativeLayout storeHeadbarTitleLayout;

  /**
   * Receives the root twice, once as rootView and once as headContainer.
   */
  private CmJobstoreHeadBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headContainer, @NonNull View statusBar,
      @NonNull Button storeHeadbarLeftButton, @NonNull Button storeHeadbarRightButton,
      @NonNull TextView storeHeadbarSubtitleTv, @NonNull TextView storeHeadbarTextView,
      @NonNull RelativeLayout storeHeadbarTitleLayout) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.statusBar = statusBar;
    this.storeHeadbarLeftButton = storeHeadbarLeftButton;
    this.storeHeadbarRightButton = storeHeadbarRightButton;
    this.storeHeadbarSubtitleTv = storeHeadbarSubtitleTv;
    this.storeHeadbarTextView = storeHeadbarTextView;
    this.storeHeadbarTitleLayout = storeHeadbarTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreHeadBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching is left to the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_head_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreHeadBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-ID check. It needs no null check of its own because
      // it is the view passed in.
      LinearLayout headContainer = (LinearLayout) rootView;

      // From here on, every assignment to id comes before its lookup, so the error path can name
      // whichever view is missing.
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The two buttons are looked up one after the other, left first. A layout missing both
      // reports only the left button's ID.
      id = R.id.store_headbar_left_button;
      Button storeHeadbarLeftButton = rootView.findViewById(id);
      if (storeHeadbarLeftButton == null) {
        break missingId;
      }

      id = R.id.store_headbar_right_button;
      Button storeHeadbarRightButton = rootView.findViewById(id);
      if (storeHeadbarRightButton == null) {
        break missingId;
      }

      id = R.id.store_headbar_subtitle_tv;
      TextView storeHeadbarSubtitleTv = rootView.findViewById(id);
      if (storeHeadbarSubtitleTv == null) {
        break missingId;
      }

      id = R.id.store_headbar_text_view;
      TextView storeHeadbarTextView = rootView.findViewById(id);
      if (storeHeadbarTextView == null) {
        break missingId;
      }

      id = R.id.store_headbar_title_layout;
      // A view with this ID that is not a RelativeLayout fails with ClassCastException, not with
      // the missing-view exception.
      RelativeLayout storeHeadbarTitleLayout = rootView.findViewById(id);
      if (storeHeadbarTitleLayout == null) {
        break missingId;
      }

      // The second argument is the same view as the first, cast earlier as headContainer.
      return new CmJobstoreHeadBarBinding((LinearLayout) rootView, headContainer, statusBar,
          storeHeadbarLeftButton, storeHeadbarRightButton, storeHeadbarSubtitleTv,
          storeHeadbarTextView, storeHeadbarTitleLayout);
    }
    // Reached only through a break, so id holds the ID of a view that findViewById returned as
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
