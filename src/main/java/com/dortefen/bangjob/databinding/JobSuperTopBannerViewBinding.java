/*
 * Binds the job_super_top_banner_view layout, whose RelativeLayout root holds a Banner and an
 * IMImageView close control. inflate builds the views from the layout, and bind resolves both
 * children once. Unlike the other bindings in this package, getRoot returns a RelativeLayout
 * rather than a LinearLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.banner.Banner;
import com.dortefen.bangjob.R;

public final class JobSuperTopBannerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final IMImageView bannerClose;

  private JobSuperTopBannerViewBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull IMImageView bannerClose) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerClose = bannerClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSuperTopBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSuperTopBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return parent; inflating with attach false and adding the
    // view by hand keeps root as the layout's own RelativeLayout, so the cast in bind holds.
    View root = inflater.inflate(R.layout.job_super_top_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSuperTopBannerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The banner ID is checked first, so a layout missing both children reports banner, not
      // banner_close.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_close;
      IMImageView bannerClose = rootView.findViewById(id);
      if (bannerClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here; a LinearLayout root would throw
      // ClassCastException.
      return new JobSuperTopBannerViewBinding((RelativeLayout) rootView, banner, bannerClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
