/*
 * Binds the eight child views of the new_user_retention_dialog layout, under an IMLinearLayout
 * root, to public final fields: two SimpleDraweeView images, a content container and five
 * IMTextView texts. inflate builds the tree and passes its top view to bind, which may also be
 * called alone on an inflated tree. bind looks the views up in a fixed order and throws
 * NullPointerException naming the first one not found, so no field of a returned binding is null.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class NewUserRetentionDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivImage1;

  @NonNull
  public final SimpleDraweeView ivImage2;

  @NonNull
  public final IMLinearLayout llContent;

  @NonNull
  public final IMTextView tvContinue;

  @NonNull
  public final IMTextView tvGiveUp;

  @NonNull
  public final IMTextView tvSubTitle1;

  @NonNull
  public final IMTextView tvSubTitle2;

  @NonNull
  public final IMTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all eight views found.
   */
  private NewUserRetentionDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull SimpleDraweeView ivImage1, @NonNull SimpleDraweeView ivImage2,
      @NonNull IMLinearLayout llContent, @NonNull IMTextView tvContinue,
      @NonNull IMTextView tvGiveUp, @NonNull IMTextView tvSubTitle1,
      @NonNull IMTextView tvSubTitle2, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.llContent = llContent;
    this.tvContinue = tvContinue;
    this.tvGiveUp = tvGiveUp;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRetentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRetentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the IMLinearLayout root that bind casts, with
    // parent used only for layout params; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.new_user_retention_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRetentionDialogBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missing;
    // Each null lookup breaks to the throw with missing naming that field; for example, with
    // tv_give_up absent, the four lookups before it pass and the message reads Missing required
    // view with ID: tvGiveUp.
    missingId: {
      missing = "ivImage1";
      SimpleDraweeView ivImage1 = rootView.findViewById(R.id.iv_image1);
      if (ivImage1 == null) {
        break missingId;
      }

      missing = "ivImage2";
      SimpleDraweeView ivImage2 = rootView.findViewById(R.id.iv_image2);
      if (ivImage2 == null) {
        break missingId;
      }

      missing = "llContent";
      IMLinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      missing = "tvContinue";
      IMTextView tvContinue = rootView.findViewById(R.id.tv_continue);
      if (tvContinue == null) {
        break missingId;
      }

      missing = "tvGiveUp";
      IMTextView tvGiveUp = rootView.findViewById(R.id.tv_give_up);
      if (tvGiveUp == null) {
        break missingId;
      }

      missing = "tvSubTitle1";
      IMTextView tvSubTitle1 = rootView.findViewById(R.id.tv_subTitle1);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      missing = "tvSubTitle2";
      IMTextView tvSubTitle2 = rootView.findViewById(R.id.tv_subTitle2);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      missing = "tvTitle";
      IMTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root of another class fails here with
      // ClassCastException rather than the missing-view error.
      return new NewUserRetentionDialogBinding((IMLinearLayout) rootView, ivImage1, ivImage2,
          llContent, tvContinue, tvGiveUp, tvSubTitle1, tvSubTitle2, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
