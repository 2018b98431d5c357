/*
 * Wraps the cm_number_publish_busy_progress layout, a LinearLayout root holding one ProgressBar,
 * and exposes that bar as imProgressBar. inflate expands the layout detached, adds it to the
 * parent on request, then hands it to bind. bind looks up the single id and throws a
 * NullPointerException naming it if it is absent.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishBusyProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar imProgressBar;

  private CmNumberPublishBusyProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar imProgressBar) {
    this.rootView = rootView;
    this.imProgressBar = imProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishBusyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishBusyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_publish_busy_progress, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishBusyProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With one lookup there is a single way out of the block, so when it breaks id can only be
    // R.id.im_progress_bar.
    missingId: {
      id = R.id.im_progress_bar;
      ProgressBar imProgressBar = rootView.findViewById(id);
      if (imProgressBar == null) {
        break missingId;
      }

      return new CmNumberPublishBusyProgressBinding((LinearLayout) rootView, imProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
