/*
 * Binds R.layout.layout_job_poster_bottom, a LinearLayout root holding one ImageView,
 * img_poster_qr. inflate builds the tree and bind resolves that single child, returning a binding
 * only when it exists.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutJobPosterBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPosterQr;

  private LayoutJobPosterBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPosterQr) {
    this.rootView = rootView;
    this.imgPosterQr = imgPosterQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobPosterBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobPosterBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params, and attaching happens in addView below. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_job_poster_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobPosterBottomBinding bind(@NonNull View rootView) {
    String missingId;
    // With one required view the labeled block has a single exit: if img_poster_qr is absent, bind
    // throws "Missing required view with ID: imgPosterQr".
    missingId: {
      missingId = "imgPosterQr";
      ImageView imgPosterQr = rootView.findViewById(R.id.img_poster_qr);
      if (imgPosterQr == null) {
        break missingId;
      }

      return new LayoutJobPosterBottomBinding((LinearLayout) rootView, imgPosterQr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
