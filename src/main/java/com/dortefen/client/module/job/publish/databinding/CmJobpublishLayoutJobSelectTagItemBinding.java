/*
 * Binds the three children of the job select tag item layout. bind looks up iv_item_delete_btn,
 * layout_tag_btn and layout_tag_content in that order and returns a binding only when all three
 * are found. Otherwise it throws an exception naming the first one absent.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishLayoutJobSelectTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView. The binding attaches no click handling, so the caller wires any delete
   * behaviour.
   */
  @NonNull
  public final ImageView ivItemDeleteBtn;

  @NonNull
  public final FrameLayout layoutTagBtn;

  @NonNull
  public final TextView layoutTagContent;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private CmJobpublishLayoutJobSelectTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemDeleteBtn, @NonNull FrameLayout layoutTagBtn,
      @NonNull TextView layoutTagContent) {
    this.rootView = rootView;
    this.ivItemDeleteBtn = ivItemDeleteBtn;
    this.layoutTagBtn = layoutTagBtn;
    this.layoutTagContent = layoutTagContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no parent layout params.
   */
  @NonNull
  public static CmJobpublishLayoutJobSelectTagItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishLayoutJobSelectTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, when non-null, only supplies layout params.
    // Attaching with a null parent throws in addView.
    View root = inflater.inflate(R.layout.cm_jobpublish_layout_job_select_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishLayoutJobSelectTagItemBinding bind(@NonNull View rootView) {
    // Name of the field whose view was not found, used in the exception message.
    String missingName;
    // If layout_tag_btn is absent, missingName is "layoutTagBtn" at the break, and
    // layout_tag_content is never searched.
    missingId: {
      missingName = "ivItemDeleteBtn";
      ImageView ivItemDeleteBtn = (ImageView) rootView.findViewById(R.id.iv_item_delete_btn);
      if (ivItemDeleteBtn == null) {
        break missingId;
      }

      missingName = "layoutTagBtn";
      FrameLayout layoutTagBtn = (FrameLayout) rootView.findViewById(R.id.layout_tag_btn);
      if (layoutTagBtn == null) {
        break missingId;
      }

      missingName = "layoutTagContent";
      TextView layoutTagContent = (TextView) rootView.findViewById(R.id.layout_tag_content);
      if (layoutTagContent == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, only after every child was found.
      return new CmJobpublishLayoutJobSelectTagItemBinding((ConstraintLayout) rootView,
          ivItemDeleteBtn, layoutTagBtn, layoutTagContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
