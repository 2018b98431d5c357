/*
 * Gives typed access to the player screen's list, back button, guide image, menu pieces and the
 * three menu option rows, so callers skip repeated lookups. An instance is made either by inflate,
 * which builds the view tree and hands it to bind, or by bind on a tree that already exists. bind
 * resolves each child once and throws if any is absent. The fields are final, so a holder can keep
 * the binding as long as the view tree lives.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.module.video.R;

/**
 * A view binding class for the layout R.layout.video_ai_video_player_layout
 */
public final class VideoAiVideoPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final IMImageView videoAiPlayerBack;

  @NonNull
  public final IMImageView videoFirstGuideImg;

  @NonNull
  public final IMImageView videoPlayerMenu;

  @NonNull
  public final IMView videoPlayerMenuBg;

  @NonNull
  public final IMLinearLayout videoPlayerMenuLayout;

  @NonNull
  public final IMLinearLayout videoPlayerNoSuitable;

  @NonNull
  public final IMLinearLayout videoPlayerReport;

  @NonNull
  public final IMLinearLayout videoPlayerSuitable;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private VideoAiVideoPlayerLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull IMImageView videoAiPlayerBack,
      @NonNull IMImageView videoFirstGuideImg, @NonNull IMImageView videoPlayerMenu,
      @NonNull IMView videoPlayerMenuBg, @NonNull IMLinearLayout videoPlayerMenuLayout,
      @NonNull IMLinearLayout videoPlayerNoSuitable, @NonNull IMLinearLayout videoPlayerReport,
      @NonNull IMLinearLayout videoPlayerSuitable) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.videoAiPlayerBack = videoAiPlayerBack;
    this.videoFirstGuideImg = videoFirstGuideImg;
    this.videoPlayerMenu = videoPlayerMenu;
    this.videoPlayerMenuBg = videoPlayerMenuBg;
    this.videoPlayerMenuLayout = videoPlayerMenuLayout;
    this.videoPlayerNoSuitable = videoPlayerNoSuitable;
    this.videoPlayerReport = videoPlayerReport;
    this.videoPlayerSuitable = videoPlayerSuitable;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAiVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so size
    // attributes on the layout's root element are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAiVideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below still lets parent supply layout params;
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.video_ai_video_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static VideoAiVideoPlayerLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name reported in the exception.
    int id;
    String missingId;
    // The labeled block sends each failed lookup straight to the one throw below. Lookups run in
    // field order and stop at the first miss: if video_player_menu is absent, the message ends in
    // "videoPlayerMenu" and the five later ids are never checked.
    missingId: {
      id = R.id.recycle_view;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id.
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        missingId = "recycleView";
        break missingId;
      }

      id = R.id.video_ai_player_back;
      IMImageView videoAiPlayerBack = rootView.findViewById(id);
      if (videoAiPlayerBack == null) {
        missingId = "videoAiPlayerBack";
        break missingId;
      }

      id = R.id.video_first_guide_img;
      IMImageView videoFirstGuideImg = rootView.findViewById(id);
      if (videoFirstGuideImg == null) {
        missingId = "videoFirstGuideImg";
        break missingId;
      }

      id = R.id.video_player_menu;
      IMImageView videoPlayerMenu = rootView.findViewById(id);
      if (videoPlayerMenu == null) {
        missingId = "videoPlayerMenu";
        break missingId;
      }

      id = R.id.video_player_menu_bg;
      IMView videoPlayerMenuBg = rootView.findViewById(id);
      if (videoPlayerMenuBg == null) {
        missingId = "videoPlayerMenuBg";
        break missingId;
      }

      id = R.id.video_player_menu_layout;
      IMLinearLayout videoPlayerMenuLayout = rootView.findViewById(id);
      if (videoPlayerMenuLayout == null) {
        missingId = "videoPlayerMenuLayout";
        break missingId;
      }

      id = R.id.video_player_no_suitable;
      IMLinearLayout videoPlayerNoSuitable = rootView.findViewById(id);
      if (videoPlayerNoSuitable == null) {
        missingId = "videoPlayerNoSuitable";
        break missingId;
      }

      id = R.id.video_player_report;
      IMLinearLayout videoPlayerReport = rootView.findViewById(id);
      if (videoPlayerReport == null) {
        missingId = "videoPlayerReport";
        break missingId;
      }

      id = R.id.video_player_suitable;
      IMLinearLayout videoPlayerSuitable = rootView.findViewById(id);
      if (videoPlayerSuitable == null) {
        missingId = "videoPlayerSuitable";
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an IMRelativeLayout, even when all
      // nine children were found.
      return new VideoAiVideoPlayerLayoutBinding((IMRelativeLayout) rootView, recycleView,
          videoAiPlayerBack, videoFirstGuideImg, videoPlayerMenu, videoPlayerMenuBg,
          videoPlayerMenuLayout, videoPlayerNoSuitable, videoPlayerReport, videoPlayerSuitable);
    }
    // Reached only through a break, so missingId is always set here; the message names the Java
    // field, not the XML id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
