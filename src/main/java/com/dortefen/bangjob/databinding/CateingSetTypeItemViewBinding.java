/*
 * Holds typed references to the three required children of the cateing_set_type_item_view layout,
 * whose root is a LinearLayout. Both inflate overloads inflate that layout and pass the result to
 * bind. bind finds each child by id and throws when one is absent, so a returned binding never has
 * a null field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CateingSetTypeItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemContent;

  @NonNull
  public final IMImageView ivSel;

  @NonNull
  public final IMTextView tvTitle;

  /**
   * Private, so a binding can only come from bind, which has already checked every view.
   */
  private CateingSetTypeItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemContent, @NonNull IMImageView ivSel, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.ivSel = ivSel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateingSetTypeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateingSetTypeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only to resolve layout params. The view is added to it
    // afterwards only if attachToParent is true, and a null parent with attachToParent true fails
    // in addView.
    View root = inflater.inflate(R.layout.cateing_set_type_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateingSetTypeItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order item_content, iv_sel, tv_title. If iv_sel is absent, id still holds
    // R.id.iv_sel at the break and tv_title is never searched.
    missingId: {
      id = R.id.item_content;
      RelativeLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      IMImageView ivSel = rootView.findViewById(id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type throws ClassCastException here.
      return new CateingSetTypeItemViewBinding((LinearLayout) rootView, itemContent, ivSel,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
