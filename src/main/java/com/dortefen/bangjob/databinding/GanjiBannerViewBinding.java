/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller. The
 * parent itself serves as the binding's root, and only the index container is looked up.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class GanjiBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IMLinearLayout indexView;

  private GanjiBannerViewBinding(@NonNull View rootView, @NonNull IMLinearLayout indexView) {
    this.rootView = rootView;
    this.indexView = indexView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the root; there is no detached form of inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind then runs
    // on parent.
    inflater.inflate(R.layout.ganji_banner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GanjiBannerViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "indexView";
      // The search covers the whole parent, so if parent already held a view with this id, that
      // view may be returned instead of the newly inflated one.
      IMLinearLayout indexView = (IMLinearLayout) rootView.findViewById(R.id.indexView);
      if (indexView == null) {
        break missingId;
      }

      return new GanjiBannerViewBinding(rootView, indexView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
