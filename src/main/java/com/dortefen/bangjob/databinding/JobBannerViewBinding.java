/*
 * Binds a layout that is inflated straight into a parent supplied by the caller, and exposes one
 * required IMLinearLayout as indexView. The parent, not a root of the layout's own, becomes the
 * binding's root, so inflate needs a non-null parent and has no overload without one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class JobBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IMLinearLayout indexView;

  private JobBannerViewBinding(@NonNull View rootView, @NonNull IMLinearLayout indexView) {
    this.rootView = rootView;
    this.indexView = indexView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever was passed to bind; when built through inflate, this is the parent and not
    // a view taken from the layout.
    return rootView;
  }

  @NonNull
  public static JobBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the two-argument LayoutInflater call below attaches the layout to
    // parent, so a missing parent would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the layout's contents to parent, and its return value is
    // ignored; binding then works on parent.
    inflater.inflate(R.layout.job_banner_view, parent);
    // bind gets parent, so indexView is searched across the whole subtree of parent, including any
    // views that were already there.
    return bind(parent);
  }

  @NonNull
  public static JobBannerViewBinding bind(@NonNull View rootView) {
    IMLinearLayout indexView = (IMLinearLayout) rootView.findViewById(R.id.indexView);
    if (indexView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("indexView"));
    }

    // No cast is applied to the root here, so any View type can serve as the root.
    return new JobBannerViewBinding(rootView, indexView);
  }
}
