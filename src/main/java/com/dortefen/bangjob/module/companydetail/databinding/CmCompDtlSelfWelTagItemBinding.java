/*
 * Wraps the views of the cm_comp_dtl_self_wel_tag_item layout, which has a LinearLayout root
 * holding an ImageView and a TextView. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each child by ID and throws a NullPointerException naming the first
 * one that is absent. A successful bind yields final, non-null references that callers read
 * directly.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlSelfWelTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layoutTagBtn;

  @NonNull
  public final TextView layoutTagContent;

  private CmCompDtlSelfWelTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layoutTagBtn, @NonNull TextView layoutTagContent) {
    this.rootView = rootView;
    this.layoutTagBtn = layoutTagBtn;
    this.layoutTagContent = layoutTagContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlSelfWelTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlSelfWelTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Because attachToRoot is
    // false, the call returns the layout's own root rather than parent, and that root is what bind
    // needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.cm_comp_dtl_self_wel_tag_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlSelfWelTagItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "layoutTagBtn";
      ImageView layoutTagBtn = rootView.findViewById(R.id.layout_tag_btn);
      if (layoutTagBtn == null) {
        break missingId;
      }

      missingId = "layoutTagContent";
      TextView layoutTagContent = rootView.findViewById(R.id.layout_tag_content);
      if (layoutTagContent == null) {
        break missingId;
      }

      return new CmCompDtlSelfWelTagItemBinding((LinearLayout) rootView, layoutTagBtn,
          layoutTagContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
