/*
 * Binds the item_question_bank_list layout: an IMLinearLayout root with one IMImageView and one
 * IMTextView child. The inflate overloads inflate the layout and call bind, which resolves both
 * ids in order and creates the instance only when both exist. If either id is absent, bind throws
 * a NullPointerException that names that field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemQuestionBankListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView itemQuestionBankListImgRadio;

  @NonNull
  public final IMTextView itemQuestionBankListTvContent;

  private ItemQuestionBankListBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView itemQuestionBankListImgRadio,
      @NonNull IMTextView itemQuestionBankListTvContent) {
    this.rootView = rootView;
    this.itemQuestionBankListImgRadio = itemQuestionBankListImgRadio;
    this.itemQuestionBankListTvContent = itemQuestionBankListTvContent;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_question_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBankListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so the exception names the missing view.
    String missingId;
    // With two lookups there are three outcomes: the first id missing, the second missing, or both
    // found and returned. If both are missing, only itemQuestionBankListImgRadio is reported,
    // because it is checked first.
    missingId: {
      missingId = "itemQuestionBankListImgRadio";
      IMImageView itemQuestionBankListImgRadio = (IMImageView) rootView.findViewById(R.id.item_question_bank_list_img_radio);
      if (itemQuestionBankListImgRadio == null) {
        break missingId;
      }

      missingId = "itemQuestionBankListTvContent";
      IMTextView itemQuestionBankListTvContent = (IMTextView) rootView.findViewById(R.id.item_question_bank_list_tv_content);
      if (itemQuestionBankListTvContent == null) {
        break missingId;
      }

      // Casting the root after the lookups means a root of another class throws
      // ClassCastException, not the missing-id message.
      return new ItemQuestionBankListBinding((IMLinearLayout) rootView,
          itemQuestionBankListImgRadio, itemQuestionBankListTvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
