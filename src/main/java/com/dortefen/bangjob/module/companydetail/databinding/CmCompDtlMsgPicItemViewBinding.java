/*
 * Binds the cm_comp_dtl_msg_pic_item_view layout: an IMLinearLayout root holding one
 * SimpleDraweeView. Callers either inflate a fresh copy, which goes through bind, or call bind
 * directly on a root they already have. bind fails fast with a NullPointerException when the image
 * view is absent, so a returned binding always has both fields set.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlMsgPicItemViewBinding implements ViewBinding {
  /**
   * The root
   */
  private final @NonNull IMLinearLayout rootView;

  public final @NonNull SimpleDraweeView compDtlPicItemView;

  private CmCompDtlMsgPicItemViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull SimpleDraweeView compDtlPicItemView) {
    this.rootView = rootView;
    this.compDtlPicItemView = compDtlPicItemView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlMsgPicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMsgPicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given. This way bind receives the
    // item's own root, and the parent is added to only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.cm_comp_dtl_msg_pic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMsgPicItemViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String id;
    missingId: {
      SimpleDraweeView compDtlPicItemView = rootView.findViewById(R.id.comp_dtl_pic_item_view);
      if (compDtlPicItemView == null) {
        id = "compDtlPicItemView";
        break missingId;
      }
      return new CmCompDtlMsgPicItemViewBinding((IMLinearLayout) rootView, compDtlPicItemView);
    }
    // Only a failed lookup reaches this line. The message carries the field name
    // compDtlPicItemView.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
