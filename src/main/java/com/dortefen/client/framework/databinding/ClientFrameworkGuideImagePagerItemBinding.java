/*
 * Binds the single image view of a guide pager item layout. inflate loads the layout with a
 * FrameLayout root, and bind finds the image by id, so a returned binding always holds both views.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.framework.R;

public final class ClientFrameworkGuideImagePagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMImageView guideImageView;

  private ClientFrameworkGuideImagePagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull IMImageView guideImageView) {
    this.rootView = rootView;
    this.guideImageView = guideImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkGuideImagePagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkGuideImagePagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the view is added by hand when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.client_framework_guide_image_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkGuideImagePagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // If guide_image_view is absent below rootView, the block exits and the error names
    // guideImageView; a view with that id that is not an IMImageView throws ClassCastException
    // instead.
    missingId: {
      missingId = "guideImageView";
      IMImageView guideImageView = rootView.findViewById(R.id.guide_image_view);
      if (guideImageView == null) {
        break missingId;
      }

      return new ClientFrameworkGuideImagePagerItemBinding((FrameLayout) rootView, guideImageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
