/*
 * Binds the cm_number_job_item_tag_right_title layout, a ConstraintLayout root with a
 * SimpleDraweeView and a TextView. inflate creates the root detached, optionally adds it to
 * parent, and finishes in bind. bind requires both ivHot and tvContent under the root.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.number.publish.R;

public final class CmNumberJobItemTagRightTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivHot;

  @NonNull
  public final TextView tvContent;

  private CmNumberJobItemTagRightTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivHot, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberJobItemTagRightTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberJobItemTagRightTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the view is attached at most once, by addView below; that call needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_number_job_item_tag_right_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberJobItemTagRightTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivHot;
      SimpleDraweeView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      // Reached only when ivHot was found; if both ids are absent, the message names ivHot because
      // the search stops at the first failure.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, so a root of another type fails with
      // ClassCastException after both lookups succeed.
      return new CmNumberJobItemTagRightTitleBinding((ConstraintLayout) rootView, ivHot, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
