/*
 * Binds the FrameLayout-rooted layout cm_jobpublish_select_indu_item_layout to an object holding
 * its container and two text views. Both inflate overloads lead into bind, which looks the views
 * up under the root in order and throws on the first one absent. Otherwise it returns a binding
 * whose fields never change.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishSelectInduItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private CmJobpublishSelectInduItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llItemContainer, @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llItemContainer = llItemContainer;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSelectInduItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSelectInduItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives and casts the FrameLayout root rather than the parent. A
    // given parent only supplies layout params and gets the view only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobpublish_select_indu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishSelectInduItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    // Example: if ll_item_container is found but tv_des is not, the break skips the tv_title
    // lookup and the thrown message ends in tvDes.
    missingId: {
      id = R.id.ll_item_container;
      missingId = "llItemContainer";
      LinearLayout llItemContainer = rootView.findViewById(id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.tv_des;
      missingId = "tvDes";
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all three views are found, so a wrong root type shows up as a
      // ClassCastException rather than as a missing-view error.
      return new CmJobpublishSelectInduItemLayoutBinding((FrameLayout) rootView, llItemContainer,
          tvDes, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
