/*
 * Wraps the item_job_poster_template_big layout: a FrameLayout root holding a Fresco
 * SimpleDraweeView for the poster image and a TextView for its name. Both inflate overloads build
 * the tree and pass the root to bind. Bind finds the two children by ID, or throws naming the
 * first missing one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class ItemJobPosterTemplateBigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Fresco view, so image loading for the poster goes through Fresco's drawee pipeline rather
   * than a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView imgPoster;

  @NonNull
  public final TextView txtPosterName;

  private ItemJobPosterTemplateBigBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView imgPoster, @NonNull TextView txtPosterName) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.txtPosterName = txtPosterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobPosterTemplateBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobPosterTemplateBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done separately below, so true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_job_poster_template_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobPosterTemplateBigBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The image is looked up before the name. If both are missing, the message names only
    // imgPoster, because the first break skips the second lookup.
    missingId: {
      id = R.id.img_poster;
      missingName = "imgPoster";
      SimpleDraweeView imgPoster = rootView.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.txt_poster_name;
      missingName = "txtPosterName";
      TextView txtPosterName = rootView.findViewById(id);
      if (txtPosterName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemJobPosterTemplateBigBinding((FrameLayout) rootView, imgPoster, txtPosterName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
