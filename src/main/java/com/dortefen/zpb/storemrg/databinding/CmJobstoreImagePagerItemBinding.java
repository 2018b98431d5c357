/*
 * Binds the image pager item layout: a FrameLayout root holding a loading ProgressBar and a
 * JobStorePhotoView, both required and looked up by ID in bind.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStorePhotoView;

/**
 * 图片展示item
 */

public final class CmJobstoreImagePagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar commonImImagePagerItemLoading;

  /**
   * Declared as JobStorePhotoView, so the view with this ID in the layout must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JobStorePhotoView commonImImagePagerItemPhotoview;

  private CmJobstoreImagePagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar commonImImagePagerItemLoading,
      @NonNull JobStorePhotoView commonImImagePagerItemPhotoview) {
    this.rootView = rootView;
    this.commonImImagePagerItemLoading = commonImImagePagerItemLoading;
    this.commonImImagePagerItemPhotoview = commonImImagePagerItemPhotoview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreImagePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the pager's container as parent but without attaching gives the item fitting
    // layout params and leaves adding it to the caller, unless attachToParent asks for it here.
    View root = inflater.inflate(R.layout.cm_jobstore_image_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreImagePagerItemBinding bind(@NonNull View rootView) {
    int id;
    // The loading bar is looked up before the photo view, so an item lacking both reports the
    // loading bar's ID.
    missingId: {
      id = R.id.common_im_image_pager_item_loading;
      ProgressBar commonImImagePagerItemLoading = rootView.findViewById(id);
      if (commonImImagePagerItemLoading == null) {
        break missingId;
      }

      id = R.id.common_im_image_pager_item_photoview;
      JobStorePhotoView commonImImagePagerItemPhotoview = rootView.findViewById(id);
      if (commonImImagePagerItemPhotoview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CmJobstoreImagePagerItemBinding((FrameLayout) rootView,
          commonImImagePagerItemLoading, commonImImagePagerItemPhotoview);
    }
    // Names the missing view by resource name before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
