/*
 * Gives typed access to the job_float_view_layout layout: a linear-layout root with a
 * SimpleDraweeView and an ImageView inside. Inflation and binding are split, so a caller can
 * inflate with or without a parent, or bind a view it already has. bind resolves both children in
 * a fixed order and either returns a complete binding or throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class JobFloatViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView floatActionIv;

  @NonNull
  public final ImageView floatCloseIv;

  private JobFloatViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView floatActionIv, @NonNull ImageView floatCloseIv) {
    this.rootView = rootView;
    this.floatActionIv = floatActionIv;
    this.floatCloseIv = floatCloseIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is attached nowhere;
    // the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_float_view_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobFloatViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.float_action_iv;
      SimpleDraweeView floatActionIv = rootView.findViewById(id);
      if (floatActionIv == null) {
        missingId = "floatActionIv";
        break missingId;
      }

      id = R.id.float_close_iv;
      ImageView floatCloseIv = rootView.findViewById(id);
      if (floatCloseIv == null) {
        missingId = "floatCloseIv";
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-view message.
      return new JobFloatViewLayoutBinding((LinearLayout) rootView, floatActionIv, floatCloseIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
