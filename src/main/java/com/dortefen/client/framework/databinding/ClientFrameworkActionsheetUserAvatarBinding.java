/*
 * Binds the layout client_framework_actionsheet_user_avatar, rooted in a LinearLayout, to three
 * TextView children and one LinearLayout child. Both inflate methods funnel into bind, which looks
 * up each child by id in a fixed order and throws a NullPointerException naming the first absent
 * one. A constructed instance therefore never has a null field, and the private constructor sets
 * each final field once.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

public final class ClientFrameworkActionsheetUserAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutActionSheetNavTopBtn;

  @NonNull
  public final TextView layoutActionSheetPosBottomBtn;

  @NonNull
  public final TextView layoutActionSheetPosTopBtn;

  @NonNull
  public final LinearLayout layoutActionSheetRoot;

  private ClientFrameworkActionsheetUserAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutActionSheetNavTopBtn,
      @NonNull TextView layoutActionSheetPosBottomBtn,
      @NonNull TextView layoutActionSheetPosTopBtn, @NonNull LinearLayout layoutActionSheetRoot) {
    this.rootView = rootView;
    this.layoutActionSheetNavTopBtn = layoutActionSheetNavTopBtn;
    this.layoutActionSheetPosBottomBtn = layoutActionSheetPosBottomBtn;
    this.layoutActionSheetPosTopBtn = layoutActionSheetPosTopBtn;
    this.layoutActionSheetRoot = layoutActionSheetRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkActionsheetUserAvatarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkActionsheetUserAvatarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows the parent's layout params;
    // attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.client_framework_actionsheet_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkActionsheetUserAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    // missingId is set before each lookup, so a break reports that view's name; for example, if
    // layoutActionSheetNavTopBtn is found but layoutActionSheetPosBottomBtn is not, the message
    // ends in layoutActionSheetPosBottomBtn and the later lookups never run.
    missingId: {
      missingId = "layoutActionSheetNavTopBtn";
      TextView layoutActionSheetNavTopBtn = rootView.findViewById(R.id.layout_action_sheet_nav_top_btn);
      if (layoutActionSheetNavTopBtn == null) {
        break missingId;
      }

      missingId = "layoutActionSheetPosBottomBtn";
      TextView layoutActionSheetPosBottomBtn = rootView.findViewById(R.id.layout_action_sheet_pos_bottom_btn);
      if (layoutActionSheetPosBottomBtn == null) {
        break missingId;
      }

      missingId = "layoutActionSheetPosTopBtn";
      TextView layoutActionSheetPosTopBtn = rootView.findViewById(R.id.layout_action_sheet_pos_top_btn);
      if (layoutActionSheetPosTopBtn == null) {
        break missingId;
      }

      missingId = "layoutActionSheetRoot";
      // findViewById also matches rootView itself, so this lookup succeeds if the root carries
      // this id.
      LinearLayout layoutActionSheetRoot = rootView.findViewById(R.id.layout_action_sheet_root);
      if (layoutActionSheetRoot == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws ClassCastException if bind is given a view of
      // another type.
      return new ClientFrameworkActionsheetUserAvatarBinding((LinearLayout) rootView,
          layoutActionSheetNavTopBtn, layoutActionSheetPosBottomBtn, layoutActionSheetPosTopBtn,
          layoutActionSheetRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
