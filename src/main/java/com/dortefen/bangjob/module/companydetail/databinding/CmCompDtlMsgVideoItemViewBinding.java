/*
 * Binds the cm_comp_dtl_msg_video_item_view layout, whose root is an IMFrameLayout holding one
 * SimpleDraweeView. inflate creates the layout, optionally attaches it, and passes the root to
 * bind. bind looks up the image view and builds the binding through the private constructor, or
 * throws a NullPointerException if the image view is absent.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlMsgVideoItemViewBinding implements ViewBinding {
  /**
   * The root
   */
  private final @NonNull IMFrameLayout rootView;

  public final @NonNull SimpleDraweeView compDtlVideoItemView;

  private CmCompDtlMsgVideoItemViewBinding(@NonNull IMFrameLayout rootView,
      @NonNull SimpleDraweeView compDtlVideoItemView) {
    this.rootView = rootView;
    this.compDtlVideoItemView = compDtlVideoItemView;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    // Gives the IMFrameLayout root, which is the view a caller adds to its container or hands to
    // an adapter's view holder.
    return rootView;
  }

  @NonNull
  public static CmCompDtlMsgVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMsgVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given, so bind always receives the
    // item root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_comp_dtl_msg_video_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMsgVideoItemViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String id;
    missingId: {
      SimpleDraweeView compDtlVideoItemView = rootView.findViewById(R.id.comp_dtl_video_item_view);
      if (compDtlVideoItemView == null) {
        id = "compDtlVideoItemView";
        break missingId;
      }
      return new CmCompDtlMsgVideoItemViewBinding((IMFrameLayout) rootView, compDtlVideoItemView);
    }
    // Reached only when the image view is missing, and reports the field name
    // compDtlVideoItemView.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
