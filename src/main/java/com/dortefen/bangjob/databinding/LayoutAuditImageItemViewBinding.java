/*
 * Holds typed references to the views of the layout_audit_image_item_view layout: a RelativeLayout
 * root with an ImageView and a SimpleDraweeView. Both inflate overloads build the tree and pass it
 * to bind. bind resolves both children and returns the holder, or throws NullPointerException
 * naming the first missing id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class LayoutAuditImageItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgUpItemAduitDel;

  @NonNull
  public final SimpleDraweeView imgUpItemAudit;

  private LayoutAuditImageItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgUpItemAduitDel, @NonNull SimpleDraweeView imgUpItemAudit) {
    this.rootView = rootView;
    this.imgUpItemAduitDel = imgUpItemAduitDel;
    this.imgUpItemAudit = imgUpItemAudit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuditImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuditImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself. Attaching afterwards through
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_audit_image_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuditImageItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The ImageView is looked up before the SimpleDraweeView. If it is missing, the loop exits
    // with id set to R.id.img_up_item_aduit_del, and the other view is not searched.
    missingId: {
      id = R.id.img_up_item_aduit_del;
      ImageView imgUpItemAduitDel = rootView.findViewById(id);
      if (imgUpItemAduitDel == null) {
        break missingId;
      }

      id = R.id.img_up_item_audit;
      SimpleDraweeView imgUpItemAudit = rootView.findViewById(id);
      if (imgUpItemAudit == null) {
        break missingId;
      }

      // Both children are non-null here. The cast assumes a RelativeLayout root and throws
      // ClassCastException for any other type.
      return new LayoutAuditImageItemViewBinding((RelativeLayout) rootView, imgUpItemAduitDel,
          imgUpItemAudit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
