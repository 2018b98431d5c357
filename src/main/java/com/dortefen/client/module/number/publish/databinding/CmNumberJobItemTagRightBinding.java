/*
 * Binds the cm_number_job_item_tag_right layout: a ConstraintLayout root holding a
 * SimpleDraweeView, an ImageView and a TextView. inflate creates the root detached, adds it to
 * parent on request, and passes it to bind. bind looks up ivHot, iv_icon_selected and tvContent in
 * that order and stores the root view itself as the root field. It throws, naming the first id it
 * cannot find.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.number.publish.R;

public final class CmNumberJobItemTagRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivHot;

  @NonNull
  public final ImageView ivIconSelected;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvContent;

  private CmNumberJobItemTagRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivHot, @NonNull ImageView ivIconSelected,
      @NonNull ConstraintLayout root, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.ivIconSelected = ivIconSelected;
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberJobItemTagRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberJobItemTagRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only supplies layout parameters, and
    // attachment happens once through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cm_number_job_item_tag_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberJobItemTagRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivHot;
      SimpleDraweeView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_icon_selected;
      ImageView ivIconSelected = rootView.findViewById(id);
      if (ivIconSelected == null) {
        break missingId;
      }

      // Casting here, between the lookups, means a root that is not a ConstraintLayout throws
      // ClassCastException once ivHot and iv_icon_selected are found, before tvContent is tried.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new CmNumberJobItemTagRightBinding((ConstraintLayout) rootView, ivHot, ivIconSelected,
          root, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
