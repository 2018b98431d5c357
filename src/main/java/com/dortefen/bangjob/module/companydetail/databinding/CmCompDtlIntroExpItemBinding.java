/*
 * Binds the cm_comp_dtl_intro_exp_item layout, whose root is a CardView holding one IMTextView and
 * two TextViews. Instances come only from bind, called directly or through inflate, and only after
 * all three child IDs are found under the root. The first missing ID stops the lookups with a
 * NullPointerException naming the field.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * 公司详情 简介（更多简介）card
 */
public final class CmCompDtlIntroExpItemBinding implements ViewBinding {
  /**
   * getRoot returns this as a CardView. bind casts the given view to CardView, so a view of
   * another type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IMTextView layoutExpContent;

  @NonNull
  public final TextView layoutExpTitle;

  @NonNull
  public final TextView tvExpBtmBtn;

  private CmCompDtlIntroExpItemBinding(@NonNull CardView rootView,
      @NonNull IMTextView layoutExpContent, @NonNull TextView layoutExpTitle,
      @NonNull TextView tvExpBtmBtn) {
    this.rootView = rootView;
    this.layoutExpContent = layoutExpContent;
    this.layoutExpTitle = layoutExpTitle;
    this.tvExpBtmBtn = tvExpBtmBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlIntroExpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlIntroExpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true, addView below attaches the
    // card and needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_intro_exp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlIntroExpItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.layout_exp_content;
      IMTextView layoutExpContent = (IMTextView) rootView.findViewById(id);
      if (layoutExpContent == null) {
        missingId = "layoutExpContent";
        break missingId;
      }

      id = R.id.layout_exp_title;
      TextView layoutExpTitle = (TextView) rootView.findViewById(id);
      if (layoutExpTitle == null) {
        missingId = "layoutExpTitle";
        break missingId;
      }

      id = R.id.tv_exp_btm_btn;
      TextView tvExpBtmBtn = (TextView) rootView.findViewById(id);
      if (tvExpBtmBtn == null) {
        missingId = "tvExpBtmBtn";
        break missingId;
      }

      // layoutExpTitle and tvExpBtmBtn are both TextViews, so swapping them in this call would
      // still compile.
      return new CmCompDtlIntroExpItemBinding((CardView) rootView, layoutExpContent, layoutExpTitle,
          tvExpBtmBtn);
    }
    // Only a break reaches here. For example, if tv_exp_btm_btn is absent, the other two views are
    // found and the message ends in tvExpBtmBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
