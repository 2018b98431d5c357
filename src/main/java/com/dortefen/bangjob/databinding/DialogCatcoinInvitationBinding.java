/*
 * Inflates or wraps the dialog_catcoin_invitation layout and holds typed references to its root
 * RelativeLayout and its one required ImageView. Both inflate overloads funnel into bind. bind
 * looks the image up by id and throws before any binding object exists if it is absent, so a
 * returned binding always has every field set.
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

import com.dortefen.bangjob.R;

/**
 * 邀请猫币弹窗Binding
 */
public final class DialogCatcoinInvitationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCatCoinInvitation;

  private DialogCatcoinInvitationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCatCoinInvitation) {
    this.rootView = rootView;
    this.imgCatCoinInvitation = imgCatCoinInvitation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCatcoinInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatcoinInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params derived from it. Attachment is
    // always left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_catcoin_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCatcoinInvitationBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    missingId: {
      missingId = "imgCatCoinInvitation";
      ImageView imgCatCoinInvitation = rootView.findViewById(R.id.img_cat_coin_invitation);
      if (imgCatCoinInvitation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogCatcoinInvitationBinding((RelativeLayout) rootView, imgCatCoinInvitation);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
