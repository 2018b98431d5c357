/*
 * Binds the job_smart_invite_list_item_img layout: a plain RelativeLayout root holding one
 * SimpleDraweeView. inflate reads the layout and passes its root to bind. bind returns a holder
 * only if that image view is found by its ID and throws NullPointerException otherwise.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class JobSmartInviteListItemImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imgSmartInviteListItem;

  private JobSmartInviteListItemImgBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imgSmartInviteListItem) {
    this.rootView = rootView;
    this.imgSmartInviteListItem = imgSmartInviteListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSmartInviteListItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSmartInviteListItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_smart_invite_list_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSmartInviteListItemImgBinding bind(@NonNull View rootView) {
    String missingId;
    // With a single lookup, the labeled block has only one break, so missingId is always
    // "imgSmartInviteListItem" when the throw runs.
    missingId: {
      missingId = "imgSmartInviteListItem";
      SimpleDraweeView imgSmartInviteListItem = rootView.findViewById(R.id.img_smart_invite_list_item);
      if (imgSmartInviteListItem == null) {
        break missingId;
      }

      // The cast expects an android.widget.RelativeLayout root; any other view type passed to bind
      // throws ClassCastException.
      return new JobSmartInviteListItemImgBinding((RelativeLayout) rootView, imgSmartInviteListItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
