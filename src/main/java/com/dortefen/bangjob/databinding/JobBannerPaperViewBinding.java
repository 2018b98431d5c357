/*
 * Binds a layout whose root is itself a SimpleDraweeView and that has no child fields. The inflate
 * overloads inflate the layout detached and optionally add it to parent; bind then checks only
 * that the root is non-null before casting and wrapping it.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class JobBannerPaperViewBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private JobBannerPaperViewBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobBannerPaperViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobBannerPaperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the SimpleDraweeView itself rather than parent.
    View root = inflater.inflate(R.layout.job_banner_paper_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobBannerPaperViewBinding bind(@NonNull View rootView) {
    // With no child views to look up, a null root is the only case checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a SimpleDraweeView makes this cast throw ClassCastException.
    return new JobBannerPaperViewBinding((SimpleDraweeView) rootView);
  }
}
