/*
 * Exposes a dialog layout's two SimpleDraweeView images, one content container and five IMTextView
 * labels as final fields. inflate creates the tree from the layout resource and passes it to bind.
 * bind resolves all eight children by id in declaration order and builds the binding only when
 * none is missing; otherwise it throws with the name of the first absent id.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class RequestShelfDialogBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout, so binding a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivImage1;

  @NonNull
  public final SimpleDraweeView ivImage2;

  @NonNull
  public final LinearLayout llContent;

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
   * Private, so bind is the only way to build one, and all eight view fields are therefore
   * non-null.
   */
  private RequestShelfDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivImage1, @NonNull SimpleDraweeView ivImage2,
      @NonNull LinearLayout llContent, @NonNull IMTextView tvContinue,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestShelfDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false; the new tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestShelfDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are separate: the parent still supplies layout params, and addView
    // runs only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.request_shelf_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestShelfDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found. For example, if iv_image1 and iv_image2 exist but ll_content does not, the five text
    // views are never looked up and the message names ll_content.
    missingId: {
      id = R.id.iv_image1;
      SimpleDraweeView ivImage1 = rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      SimpleDraweeView ivImage2 = rootView.findViewById(id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      IMTextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      IMTextView tvGiveUp = rootView.findViewById(id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_subTitle1;
      IMTextView tvSubTitle1 = rootView.findViewById(id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subTitle2;
      IMTextView tvSubTitle2 = rootView.findViewById(id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RequestShelfDialogBinding((LinearLayout) rootView, ivImage1, ivImage2, llContent,
          tvContinue, tvGiveUp, tvSubTitle1, tvSubTitle2, tvTitle);
    }
    // Runs only on a break, turning the failing id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
