/*
 * Binds the views of the layout_audit_image_upload_view layout to typed fields, so callers can
 * reach its two SimpleDraweeView images, three text views and three image containers without
 * looking each one up. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each child by id in a fixed order and then builds the instance through the private
 * constructor. If any of the eight ids is missing, bind throws instead of returning a partly
 * filled binding, so every public field is non-null once an instance exists.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class LayoutAuditImageUploadViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as RelativeLayout because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivImageAdd;

  @NonNull
  public final SimpleDraweeView ivImageSample;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutImageContainer;

  @NonNull
  public final FrameLayout layoutImageSample;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutAuditImageUploadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivImageAdd, @NonNull SimpleDraweeView ivImageSample,
      @NonNull LinearLayout layoutImage, @NonNull LinearLayout layoutImageContainer,
      @NonNull FrameLayout layoutImageSample, @NonNull TextView tvDesc,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImageAdd = ivImageAdd;
    this.ivImageSample = ivImageSample;
    this.layoutImage = layoutImage;
    this.layoutImageContainer = layoutImageContainer;
    this.layoutImageSample = layoutImageSample;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuditImageUploadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container, and it is up to the
    // caller to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuditImageUploadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent, and bind needs that root; the parent is still passed so the inflater can build
    // matching layout params.
    View root = inflater.inflate(R.layout.layout_audit_image_upload_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuditImageUploadViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order. For example, if iv_image_add is found but iv_image_sample is
    // not, id already holds R.id.iv_image_sample when the break fires, so the message names that
    // view.
    missingId: {
      id = R.id.iv_image_add;
      SimpleDraweeView ivImageAdd = rootView.findViewById(id);
      if (ivImageAdd == null) {
        break missingId;
      }

      id = R.id.iv_image_sample;
      SimpleDraweeView ivImageSample = rootView.findViewById(id);
      if (ivImageSample == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_image_container;
      LinearLayout layoutImageContainer = rootView.findViewById(id);
      if (layoutImageContainer == null) {
        break missingId;
      }

      id = R.id.layout_image_sample;
      FrameLayout layoutImageSample = rootView.findViewById(id);
      if (layoutImageSample == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new LayoutAuditImageUploadViewBinding((RelativeLayout) rootView, ivImageAdd,
          ivImageSample, layoutImage, layoutImageContainer, layoutImageSample, tvDesc, tvSubTitle,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
