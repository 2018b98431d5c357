/*
 * Inflates the common_ai_inter_room_card_list_item_layout layout and binds eight required children
 * to final fields. The children include a change button, cover and head-portrait
 * SimpleDraweeViews, a play icon, two text views and two nested containers. The inflate overloads
 * create the tree and call bind, which resolves the ids in a fixed order. bind constructs the
 * holder only when every view is found; otherwise it throws a NullPointerException naming the
 * first absent field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonAiInterRoomCardListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton commonAiInterRoomCardChangeBtn;

  @NonNull
  public final SimpleDraweeView commonAiInterRoomCardImgCover;

  @NonNull
  public final IMImageView commonAiInterRoomCardImgPlay;

  /**
   * This container is a child found by id, separate from rootView, even though both are
   * IMLinearLayout.
   */
  @NonNull
  public final IMLinearLayout commonAiInterRoomCardLayout;

  @NonNull
  public final IMTextView commonAiInterRoomCardTxtInfo;

  @NonNull
  public final IMTextView commonAiInterRoomCardTxtName;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  private CommonAiInterRoomCardListItemLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton commonAiInterRoomCardChangeBtn,
      @NonNull SimpleDraweeView commonAiInterRoomCardImgCover,
      @NonNull IMImageView commonAiInterRoomCardImgPlay,
      @NonNull IMLinearLayout commonAiInterRoomCardLayout,
      @NonNull IMTextView commonAiInterRoomCardTxtInfo,
      @NonNull IMTextView commonAiInterRoomCardTxtName, @NonNull SimpleDraweeView headPortrait,
      @NonNull IMLinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.commonAiInterRoomCardChangeBtn = commonAiInterRoomCardChangeBtn;
    this.commonAiInterRoomCardImgCover = commonAiInterRoomCardImgCover;
    this.commonAiInterRoomCardImgPlay = commonAiInterRoomCardImgPlay;
    this.commonAiInterRoomCardLayout = commonAiInterRoomCardLayout;
    this.commonAiInterRoomCardTxtInfo = commonAiInterRoomCardTxtInfo;
    this.commonAiInterRoomCardTxtName = commonAiInterRoomCardTxtName;
    this.headPortrait = headPortrait;
    this.messageItemBackground = messageItemBackground;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAiInterRoomCardListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which is the only combination here that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAiInterRoomCardListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching to parent. When attachToParent is true, parent must
    // be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.common_ai_inter_room_card_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAiInterRoomCardListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups follow declaration order. If the cover image and messageItemBackground are both
      // missing, the change button resolves and the cover lookup fails, so the message is "Missing
      // required view with ID: commonAiInterRoomCardImgCover".
      id = R.id.common_ai_inter_room_card_change_btn;
      missingId = "commonAiInterRoomCardChangeBtn";
      IMButton commonAiInterRoomCardChangeBtn = rootView.findViewById(id);
      if (commonAiInterRoomCardChangeBtn == null) {
        break missingId;
      }

      id = R.id.common_ai_inter_room_card_img_cover;
      missingId = "commonAiInterRoomCardImgCover";
      // A view with this id whose class is not a SimpleDraweeView fails with ClassCastException at
      // this assignment, not with the missing-view exception.
      SimpleDraweeView commonAiInterRoomCardImgCover = rootView.findViewById(id);
      if (commonAiInterRoomCardImgCover == null) {
        break missingId;
      }

      id = R.id.common_ai_inter_room_card_img_play;
      missingId = "commonAiInterRoomCardImgPlay";
      IMImageView commonAiInterRoomCardImgPlay = rootView.findViewById(id);
      if (commonAiInterRoomCardImgPlay == null) {
        break missingId;
      }

      id = R.id.common_ai_inter_room_card_layout;
      missingId = "commonAiInterRoomCardLayout";
      IMLinearLayout commonAiInterRoomCardLayout = rootView.findViewById(id);
      if (commonAiInterRoomCardLayout == null) {
        break missingId;
      }

      id = R.id.common_ai_inter_room_card_txt_info;
      missingId = "commonAiInterRoomCardTxtInfo";
      IMTextView commonAiInterRoomCardTxtInfo = rootView.findViewById(id);
      if (commonAiInterRoomCardTxtInfo == null) {
        break missingId;
      }

      id = R.id.common_ai_inter_room_card_txt_name;
      missingId = "commonAiInterRoomCardTxtName";
      IMTextView commonAiInterRoomCardTxtName = rootView.findViewById(id);
      if (commonAiInterRoomCardTxtName == null) {
        break missingId;
      }

      id = R.id.head_portrait;
      missingId = "headPortrait";
      SimpleDraweeView headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        break missingId;
      }

      // This is the last check, so messageItemBackground is reported only when the seven earlier
      // views all exist.
      id = R.id.message_item_background;
      missingId = "messageItemBackground";
      IMLinearLayout messageItemBackground = rootView.findViewById(id);
      if (messageItemBackground == null) {
        break missingId;
      }

      // The root itself must be an IMLinearLayout; another root type throws ClassCastException
      // even though every child was found.
      return new CommonAiInterRoomCardListItemLayoutBinding((IMLinearLayout) rootView,
          commonAiInterRoomCardChangeBtn, commonAiInterRoomCardImgCover,
          commonAiInterRoomCardImgPlay, commonAiInterRoomCardLayout, commonAiInterRoomCardTxtInfo,
          commonAiInterRoomCardTxtName, headPortrait, messageItemBackground);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
