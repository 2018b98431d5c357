/*
 * Wraps the item_job_poster_template_small layout: a FrameLayout root with a Fresco
 * SimpleDraweeView poster image and a TextView name. These use the same IDs and field names as the
 * big poster template binding, and only the layout resource differs. Both inflate overloads build
 * the tree and hand the root to bind, which finds both children or throws naming the missing one.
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

public final class ItemJobPosterTemplateSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView imgPoster;

  @NonNull
  public final TextView txtPosterName;

  private ItemJobPosterTemplateSmallBinding(@NonNull FrameLayout rootView,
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
  public static ItemJobPosterTemplateSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobPosterTemplateSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the attach step below needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.item_job_poster_template_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobPosterTemplateSmallBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // img_poster is searched first, so a layout missing both children reports imgPoster and
      // never looks for txt_poster_name.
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

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ItemJobPosterTemplateSmallBinding((FrameLayout) rootView, imgPoster,
          txtPosterName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
