/*
 * Wraps a layout whose root is itself a SimpleDraweeView and which has no child views to look up,
 * so binding comes down to a null check and a cast.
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

public final class GanjiBannerPaperViewBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private GanjiBannerPaperViewBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiBannerPaperViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiBannerPaperViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that root is the drawee view itself. Attaching happens through
    // addView below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.ganji_banner_paper_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiBannerPaperViewBinding bind(@NonNull View rootView) {
    // With no children to resolve, this explicit check is the only missing-view guard, and it
    // reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new GanjiBannerPaperViewBinding((SimpleDraweeView) rootView);
  }
}
