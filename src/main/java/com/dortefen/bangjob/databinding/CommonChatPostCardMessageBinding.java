/*
 * Gives typed access to the views of the common_chat_post_card_message layout: four text views for
 * company, info, salary and title, plus a linear background. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child by ID and stores all five, with the
 * root, in final fields. Callers fill the text views through those fields and place the card via
 * getRoot. bind throws if any child is absent or the root is not an IMLinearLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatPostCardMessageBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView commonChatPostCardCompanyTv;

  @NonNull
  public final IMTextView commonChatPostCardInfoTv;

  @NonNull
  public final IMTextView commonChatPostCardSalaryTv;

  @NonNull
  public final IMTextView commonChatPostCardTitleTv;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private CommonChatPostCardMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView commonChatPostCardCompanyTv,
      @NonNull IMTextView commonChatPostCardInfoTv, @NonNull IMTextView commonChatPostCardSalaryTv,
      @NonNull IMTextView commonChatPostCardTitleTv,
      @NonNull IMLinearLayout messageItemBackground) {
    this.rootView = rootView;
    this.commonChatPostCardCompanyTv = commonChatPostCardCompanyTv;
    this.commonChatPostCardInfoTv = commonChatPostCardInfoTv;
    this.commonChatPostCardSalaryTv = commonChatPostCardSalaryTv;
    this.commonChatPostCardTitleTv = commonChatPostCardTitleTv;
    this.messageItemBackground = messageItemBackground;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatPostCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the card is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatPostCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, when present, only determines the root's
    // layout params.
    View root = inflater.inflate(R.layout.common_chat_post_card_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatPostCardMessageBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    // Lookups go company, info, salary, title, then background. A layout lacking both the salary
    // and title views reports commonChatPostCardSalaryTv.
    missingId: {
      id = R.id.common_chat_post_card_company_tv;
      IMTextView commonChatPostCardCompanyTv = rootView.findViewById(id);
      if (commonChatPostCardCompanyTv == null) {
        missingId = "commonChatPostCardCompanyTv";
        break missingId;
      }

      id = R.id.common_chat_post_card_info_tv;
      IMTextView commonChatPostCardInfoTv = rootView.findViewById(id);
      if (commonChatPostCardInfoTv == null) {
        missingId = "commonChatPostCardInfoTv";
        break missingId;
      }

      id = R.id.common_chat_post_card_salary_tv;
      IMTextView commonChatPostCardSalaryTv = rootView.findViewById(id);
      if (commonChatPostCardSalaryTv == null) {
        missingId = "commonChatPostCardSalaryTv";
        break missingId;
      }

      id = R.id.common_chat_post_card_title_tv;
      IMTextView commonChatPostCardTitleTv = rootView.findViewById(id);
      if (commonChatPostCardTitleTv == null) {
        missingId = "commonChatPostCardTitleTv";
        break missingId;
      }

      id = R.id.message_item_background;
      IMLinearLayout messageItemBackground = rootView.findViewById(id);
      if (messageItemBackground == null) {
        missingId = "messageItemBackground";
        break missingId;
      }

      // A root of any type other than IMLinearLayout throws ClassCastException here.
      return new CommonChatPostCardMessageBinding((IMLinearLayout) rootView,
          commonChatPostCardCompanyTv, commonChatPostCardInfoTv, commonChatPostCardSalaryTv,
          commonChatPostCardTitleTv, messageItemBackground);
    }
    // missingId names the first lookup that returned null, since only a break reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
