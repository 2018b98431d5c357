/*
 * Binds the video_activity_photo_preview layout, rooted in an IMRelativeLayout, to seven views,
 * including an IMCheckBox, a HackyViewPager and a RecyclerView for selected items. inflate creates
 * the tree from the layout and passes it to bind. bind resolves each ID in turn and returns a
 * binding only when all seven are present; otherwise it throws NullPointerException naming the
 * first missing field.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.viewpagerindicator.HackyViewPager;
import com.dortefen.client.module.video.R;

public final class VideoActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout btnBack;

  @NonNull
  public final IMButton btnComplete;

  @NonNull
  public final IMCheckBox cbCover;

  @NonNull
  public final IMRelativeLayout layoutLoading;

  @NonNull
  public final IMLinearLayout layoutSelected;

  @NonNull
  public final RecyclerView recycleViewSelected;

  @NonNull
  public final HackyViewPager viewpagerImage;

  /**
   * Called only by bind with views that have already been found, so each field is non-null.
   */
  private VideoActivityPhotoPreviewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout btnBack, @NonNull IMButton btnComplete,
      @NonNull IMCheckBox cbCover, @NonNull IMRelativeLayout layoutLoading,
      @NonNull IMLinearLayout layoutSelected, @NonNull RecyclerView recycleViewSelected,
      @NonNull HackyViewPager viewpagerImage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnComplete = btnComplete;
    this.cbCover = cbCover;
    this.layoutLoading = layoutLoading;
    this.layoutSelected = layoutSelected;
    this.recycleViewSelected = recycleViewSelected;
    this.viewpagerImage = viewpagerImage;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent is used only for the root's layout params; the addView
    // step below performs any attaching.
    View root = inflater.inflate(R.layout.video_activity_photo_preview, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingView;
    // Exiting this labeled block early skips the return and lands on the throw, so a partial
    // binding is never built.
    missingId: {
      id = R.id.btn_back;
      missingView = "btnBack";
      IMRelativeLayout btnBack = (IMRelativeLayout) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      missingView = "btnComplete";
      IMButton btnComplete = (IMButton) rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.cb_cover;
      missingView = "cbCover";
      // Each cast assumes the layout declares the matching type. A cb_cover that is not an
      // IMCheckBox throws ClassCastException here rather than the NullPointerException below.
      IMCheckBox cbCover = (IMCheckBox) rootView.findViewById(id);
      if (cbCover == null) {
        break missingId;
      }

      // layout_loading and recycle_view_selected also appear in the photo picker layout, but each
      // bind searches only its own root.
      id = R.id.layout_loading;
      missingView = "layoutLoading";
      IMRelativeLayout layoutLoading = (IMRelativeLayout) rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_selected;
      missingView = "layoutSelected";
      IMLinearLayout layoutSelected = (IMLinearLayout) rootView.findViewById(id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.recycle_view_selected;
      missingView = "recycleViewSelected";
      RecyclerView recycleViewSelected = (RecyclerView) rootView.findViewById(id);
      if (recycleViewSelected == null) {
        break missingId;
      }

      id = R.id.viewpager_image;
      missingView = "viewpagerImage";
      HackyViewPager viewpagerImage = (HackyViewPager) rootView.findViewById(id);
      if (viewpagerImage == null) {
        break missingId;
      }

      // The root is cast to IMRelativeLayout; a different top element type throws
      // ClassCastException.
      return new VideoActivityPhotoPreviewBinding((IMRelativeLayout) rootView, btnBack, btnComplete,
          cbCover, layoutLoading, layoutSelected, recycleViewSelected, viewpagerImage);
    }
    // For example, with btnBack and btnComplete found but cb_cover absent, missingView is
    // "cbCover", and the later four lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
