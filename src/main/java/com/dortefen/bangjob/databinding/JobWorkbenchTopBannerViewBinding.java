/*
 * Wraps the top banner layout: an inflate overload builds R.layout.job_workbench_top_banner_view
 * and passes the root to bind. bind finds the single image view by ID and pairs it with the
 * IMLinearLayout root. bind throws if the image view is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class JobWorkbenchTopBannerViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView banner;

  private JobWorkbenchTopBannerViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull SimpleDraweeView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams until it is
   * added to a container.
   */
  @NonNull
  public static JobWorkbenchTopBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobWorkbenchTopBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; attachToParent needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.job_workbench_top_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobWorkbenchTopBannerViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view breaks out with its name.
    int id;
    String missingName;
    missingId: {
      id = R.id.banner;
      missingName = "banner";
      SimpleDraweeView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the tree is not an IMLinearLayout.
      return new JobWorkbenchTopBannerViewBinding((IMLinearLayout) rootView, banner);
    }
    // Reached only when banner is not found; the message reads "Missing required view with ID:
    // banner".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
