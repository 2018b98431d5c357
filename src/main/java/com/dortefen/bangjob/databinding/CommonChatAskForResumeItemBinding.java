/*
 * Inflates the common_chat_ask_for_resume_item layout, whose root is an IMFrameLayout, and binds
 * three required children. The inflate overloads build the tree and delegate to bind. bind checks
 * the center line, the ask-for button and the user icon in that order. It returns the holder only
 * when all three are found, and otherwise throws a NullPointerException naming the first one
 * missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatAskForResumeItemBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup, and only View
   * methods are reachable through the field.
   */
  @NonNull
  public final View commonCenterLine;

  @NonNull
  public final IMTextView commonUserAskForBtn;

  @NonNull
  public final SimpleDraweeView commonUserIcon;

  private CommonChatAskForResumeItemBinding(@NonNull IMFrameLayout rootView,
      @NonNull View commonCenterLine, @NonNull IMTextView commonUserAskForBtn,
      @NonNull SimpleDraweeView commonUserIcon) {
    this.rootView = rootView;
    this.commonCenterLine = commonCenterLine;
    this.commonUserAskForBtn = commonUserAskForBtn;
    this.commonUserIcon = commonUserIcon;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    // The return type is IMFrameLayout, matching the cast in bind, so callers get frame-layout
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static CommonChatAskForResumeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatAskForResumeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root that container's layout params without
    // attaching it. Attachment happens next only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_chat_ask_for_resume_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatAskForResumeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.common_center_line;
      missingId = "commonCenterLine";
      // As the first lookup, a missing center line is reported even if the button and icon are
      // also absent, for example "Missing required view with ID: commonCenterLine".
      View commonCenterLine = rootView.findViewById(id);
      if (commonCenterLine == null) {
        break missingId;
      }

      id = R.id.common_user_ask_for_btn;
      missingId = "commonUserAskForBtn";
      IMTextView commonUserAskForBtn = rootView.findViewById(id);
      if (commonUserAskForBtn == null) {
        break missingId;
      }

      id = R.id.common_user_icon;
      missingId = "commonUserIcon";
      SimpleDraweeView commonUserIcon = rootView.findViewById(id);
      if (commonUserIcon == null) {
        break missingId;
      }

      // Unlike the other holders, the root is cast to IMFrameLayout, so a layout whose root is a
      // linear layout throws ClassCastException here.
      return new CommonChatAskForResumeItemBinding((IMFrameLayout) rootView, commonCenterLine,
          commonUserAskForBtn, commonUserIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
