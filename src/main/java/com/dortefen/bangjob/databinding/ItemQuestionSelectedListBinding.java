/*
 * Binds the item_question_selected_list layout: an IMLinearLayout root, one IMImageView and two
 * IMTextView children. The inflate overloads create the tree and call bind. bind checks the three
 * ids in a fixed order and calls the private constructor only when all are present, so every field
 * of a returned instance is non-null. A missing id makes bind throw a NullPointerException that
 * names the first missing field.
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

public final class ItemQuestionSelectedListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView itemQuestionSelectedListImgDrag;

  @NonNull
  public final IMTextView itemQuestionSelectedListTvContent;

  @NonNull
  public final IMTextView itemQuestionSelectedListTvNum;

  private ItemQuestionSelectedListBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView itemQuestionSelectedListImgDrag,
      @NonNull IMTextView itemQuestionSelectedListTvContent,
      @NonNull IMTextView itemQuestionSelectedListTvNum) {
    this.rootView = rootView;
    this.itemQuestionSelectedListImgDrag = itemQuestionSelectedListImgDrag;
    this.itemQuestionSelectedListTvContent = itemQuestionSelectedListTvContent;
    this.itemQuestionSelectedListTvNum = itemQuestionSelectedListTvNum;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionSelectedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionSelectedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it. The
    // addView below then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_question_selected_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionSelectedListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so the exception names the missing view.
    String missingId;
    // Lookups run drag image, then content text, then number text, and the first null breaks out.
    // For example, a layout without R.id.item_question_selected_list_tv_num passes the first two
    // checks and then reports "itemQuestionSelectedListTvNum".
    missingId: {
      missingId = "itemQuestionSelectedListImgDrag";
      IMImageView itemQuestionSelectedListImgDrag = (IMImageView) rootView.findViewById(R.id.item_question_selected_list_img_drag);
      if (itemQuestionSelectedListImgDrag == null) {
        break missingId;
      }

      missingId = "itemQuestionSelectedListTvContent";
      IMTextView itemQuestionSelectedListTvContent = (IMTextView) rootView.findViewById(R.id.item_question_selected_list_tv_content);
      if (itemQuestionSelectedListTvContent == null) {
        break missingId;
      }

      missingId = "itemQuestionSelectedListTvNum";
      IMTextView itemQuestionSelectedListTvNum = (IMTextView) rootView.findViewById(R.id.item_question_selected_list_tv_num);
      if (itemQuestionSelectedListTvNum == null) {
        break missingId;
      }

      // Casts the root only after all three children are found, so a root of another class fails
      // with ClassCastException at this point.
      return new ItemQuestionSelectedListBinding((IMLinearLayout) rootView,
          itemQuestionSelectedListImgDrag, itemQuestionSelectedListTvContent,
          itemQuestionSelectedListTvNum);
    }
    // The message uses the field name stored in missingId, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
