/*
 * Binds the four child views of R.layout.layout_gj_welfare_gift_item into public final fields: a
 * SimpleDraweeView and three IMTextViews under an IMLinearLayout root. inflate builds the view
 * tree and hands it to bind. bind looks up each child by ID in a fixed order and either returns a
 * fully populated binding or throws.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LayoutGjWelfareGiftItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgBgHeader;

  @NonNull
  public final IMTextView tvBaseMsgBtm;

  @NonNull
  public final IMTextView tvBaseMsgMid;

  @NonNull
  public final IMTextView tvUserName;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private LayoutGjWelfareGiftItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull SimpleDraweeView imgBgHeader, @NonNull IMTextView tvBaseMsgBtm,
      @NonNull IMTextView tvBaseMsgMid, @NonNull IMTextView tvUserName) {
    this.rootView = rootView;
    this.imgBgHeader = imgBgHeader;
    this.tvBaseMsgBtm = tvBaseMsgBtm;
    this.tvBaseMsgMid = tvBaseMsgMid;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGjWelfareGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGjWelfareGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, so addView below adds it
    // exactly once.
    View root = inflater.inflate(R.layout.layout_gj_welfare_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGjWelfareGiftItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its field name in missingId, so a break out of this labeled block
    // carries the name of the first view not found. For example, if tv_base_msg_mid is absent, the
    // message ends in tvBaseMsgMid whether or not tv_user_name exists.
    missingId: {
      missingId = "imgBgHeader";
      SimpleDraweeView imgBgHeader = rootView.findViewById(R.id.img_bg_header);
      if (imgBgHeader == null) {
        break missingId;
      }

      missingId = "tvBaseMsgBtm";
      IMTextView tvBaseMsgBtm = rootView.findViewById(R.id.tv_base_msg_btm);
      if (tvBaseMsgBtm == null) {
        break missingId;
      }

      missingId = "tvBaseMsgMid";
      IMTextView tvBaseMsgMid = rootView.findViewById(R.id.tv_base_msg_mid);
      if (tvBaseMsgMid == null) {
        break missingId;
      }

      missingId = "tvUserName";
      IMTextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an IMLinearLayout.
      return new LayoutGjWelfareGiftItemBinding((IMLinearLayout) rootView, imgBgHeader, tvBaseMsgBtm,
          tvBaseMsgMid, tvUserName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
