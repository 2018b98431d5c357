/*
 * Binds the guide action sheet layout: a content container, local and shoot option rows, a tip
 * text, and an inner view with the id root_view. The layout's actual root is kept in rootView_,
 * and getRoot returns it, while the public rootView field holds the inner view. inflate builds the
 * tree and calls bind, which resolves the five children in order and throws on the first absent
 * one.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

/**
 * A view binding class for the layout R.layout.video_guide_actionsheet
 */
public final class VideoGuideActionsheetBinding implements ViewBinding {
  /**
   * Holds the root itself; the trailing underscore keeps it distinct from the public rootView
   * field, which names the child with id root_view.
   */
  @NonNull
  private final IMRelativeLayout rootView_;

  @NonNull
  public final IMLinearLayout contentView;

  @NonNull
  public final IMLinearLayout localView;

  /**
   * Filled from the root_view lookup; it is the same object as getRoot only if the layout's root
   * element itself carries that id.
   */
  @NonNull
  public final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout shootView;

  @NonNull
  public final IMTextView videoGuideActionsheetTip;

  private VideoGuideActionsheetBinding(@NonNull IMRelativeLayout rootView_,
      @NonNull IMLinearLayout contentView, @NonNull IMLinearLayout localView,
      @NonNull IMRelativeLayout rootView, @NonNull IMLinearLayout shootView,
      @NonNull IMTextView videoGuideActionsheetTip) {
    this.rootView_ = rootView_;
    this.contentView = contentView;
    this.localView = localView;
    this.rootView = rootView;
    this.shootView = shootView;
    this.videoGuideActionsheetTip = videoGuideActionsheetTip;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static VideoGuideActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGuideActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_guide_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGuideActionsheetBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name reported in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.content_view;
      IMLinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        missingId = "contentView";
        break missingId;
      }

      id = R.id.local_view;
      IMLinearLayout localView = rootView.findViewById(id);
      if (localView == null) {
        missingId = "localView";
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because the parameter already uses rootView. View.findViewById checks the
      // view itself first, so a root with id root_view would match here.
      IMRelativeLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        missingId = "rootView";
        // Reports the field name "rootView", not the local name rootView2.
        break missingId;
      }

      id = R.id.shoot_view;
      IMLinearLayout shootView = rootView.findViewById(id);
      if (shootView == null) {
        missingId = "shootView";
        break missingId;
      }

      id = R.id.video_guide_actionsheet_tip;
      IMTextView videoGuideActionsheetTip = rootView.findViewById(id);
      if (videoGuideActionsheetTip == null) {
        missingId = "videoGuideActionsheetTip";
        break missingId;
      }

      // The first argument is the bind parameter, cast to IMRelativeLayout, and becomes rootView_;
      // the looked-up rootView2 becomes the public rootView.
      return new VideoGuideActionsheetBinding((IMRelativeLayout) rootView, contentView, localView,
          rootView2, shootView, videoGuideActionsheetTip);
    }
    // missingId is set whenever this line runs, because only the breaks above reach it; a missing
    // shoot_view gives "Missing required view with ID: shootView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
