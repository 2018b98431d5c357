/*
 * Gives typed access to the publish-loading layout, whose children here are plain platform
 * ImageView and RelativeLayout views rather than IM component types. The inflate overloads build
 * the tree from R.layout.activity_ganji_publish_loading and pass it to bind. bind looks up a
 * cancel image, three publish button images and a background RelativeLayout, in that order, and
 * throws on the first one missing. The constructor only stores what bind found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ActivityGanjiPublishLoadingBinding implements ViewBinding {
  /**
   * Taken from bind's argument by a cast, not by ID. publishSelectBackground, also a
   * RelativeLayout, is resolved on its own by findViewById.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gjCancel;

  @NonNull
  public final ImageView gjFullTimePublishButton;

  @NonNull
  public final ImageView gjKuaiZhaoPublishButton;

  @NonNull
  public final ImageView gjPartTimePublishButton;

  @NonNull
  public final RelativeLayout publishSelectBackground;

  private ActivityGanjiPublishLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gjCancel, @NonNull ImageView gjFullTimePublishButton,
      @NonNull ImageView gjKuaiZhaoPublishButton, @NonNull ImageView gjPartTimePublishButton,
      @NonNull RelativeLayout publishSelectBackground) {
    this.rootView = rootView;
    this.gjCancel = gjCancel;
    this.gjFullTimePublishButton = gjFullTimePublishButton;
    this.gjKuaiZhaoPublishButton = gjKuaiZhaoPublishButton;
    this.gjPartTimePublishButton = gjPartTimePublishButton;
    this.publishSelectBackground = publishSelectBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with no parent, the root is inflated without container layout params and
   * returned unattached.
   */
  @NonNull
  public static ActivityGanjiPublishLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGanjiPublishLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ganji_publish_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGanjiPublishLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingView: {
      missingId = "gjCancel";
      ImageView gjCancel = (ImageView) rootView.findViewById(R.id.gj_cancel);
      if (gjCancel == null) {
        break missingView;
      }

      missingId = "gjFullTimePublishButton";
      // These resource names keep camel-case parts after the prefix (gj_fullTime_…), while the
      // field and the error message use pure camel case. A miss therefore reports
      // gjFullTimePublishButton, not the resource name.
      ImageView gjFullTimePublishButton = (ImageView) rootView.findViewById(R.id.gj_fullTime_publish_button);
      if (gjFullTimePublishButton == null) {
        break missingView;
      }

      missingId = "gjKuaiZhaoPublishButton";
      ImageView gjKuaiZhaoPublishButton = (ImageView) rootView.findViewById(R.id.gj_kuaiZhao_publish_button);
      if (gjKuaiZhaoPublishButton == null) {
        break missingView;
      }

      missingId = "gjPartTimePublishButton";
      ImageView gjPartTimePublishButton = (ImageView) rootView.findViewById(R.id.gj_partTime_publish_button);
      if (gjPartTimePublishButton == null) {
        break missingView;
      }

      missingId = "publishSelectBackground";
      RelativeLayout publishSelectBackground = (RelativeLayout) rootView.findViewById(R.id.publish_select_background);
      if (publishSelectBackground == null) {
        break missingView;
      }

      return new ActivityGanjiPublishLoadingBinding((RelativeLayout) rootView, gjCancel,
          gjFullTimePublishButton, gjKuaiZhaoPublishButton, gjPartTimePublishButton,
          publishSelectBackground);
    }
    // Thrown after a break. With gjCancel absent, the message is "Missing required view with ID:
    // gjCancel" and no other IDs are checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
