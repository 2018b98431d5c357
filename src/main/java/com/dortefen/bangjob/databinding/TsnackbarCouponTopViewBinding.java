/*
 * Holds typed references to the views of the coupon top snackbar layout, whose root is a
 * FrameLayout. Either inflate builds the layout and passes its root to bind. bind finds six
 * required child views by ID and calls the private constructor only when all are found, so every
 * public field is non-null once an instance exists. A missing view ends bind with a
 * NullPointerException naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class TsnackbarCouponTopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView tvTopViewBtn;

  private TsnackbarCouponTopViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ImageView icon, @NonNull FrameLayout llContainer,
      @NonNull TextView text1, @NonNull TextView topTitle, @NonNull TextView tvTopViewBtn) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.icon = icon;
    this.llContainer = llContainer;
    this.text1 = text1;
    this.topTitle = topTitle;
    this.tvTopViewBtn = tvTopViewBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsnackbarCouponTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsnackbarCouponTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // always left to the addView below, so passing true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.tsnackbar_coupon_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsnackbarCouponTopViewBinding bind(@NonNull View rootView) {
    // Each failed lookup records the binding field name of the missing view and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        missingId = "buttonClose";
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        missingId = "icon";
        break missingId;
      }

      id = R.id.ll_container;
      FrameLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        missingId = "llContainer";
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        missingId = "text1";
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        missingId = "topTitle";
        break missingId;
      }

      id = R.id.tv_top_view_btn;
      TextView tvTopViewBtn = rootView.findViewById(id);
      if (tvTopViewBtn == null) {
        missingId = "tvTopViewBtn";
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; binding any other view type throws
      // ClassCastException here, after all six lookups have already succeeded.
      return new TsnackbarCouponTopViewBinding((FrameLayout) rootView, buttonClose, icon,
          llContainer, text1, topTitle, tvTopViewBtn);
    }
    // Reached only via break. For example, if button_close is found but icon is not, the message
    // ends with "icon" and the later lookups are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
