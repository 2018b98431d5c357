/*
 * Gives typed access to the single image view of the cm_comp_dtl_big_pic_item layout, whose root
 * is an IMFrameLayout; the inflate overloads build that layout and pass its root to bind, which
 * finds the SimpleDraweeView or fails.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlBigPicItemBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final SimpleDraweeView layoutCompDtlBigPic;

  private CmCompDtlBigPicItemBinding(@NonNull IMFrameLayout rootView,
      @NonNull SimpleDraweeView layoutCompDtlBigPic) {
    this.rootView = rootView;
    this.layoutCompDtlBigPic = layoutCompDtlBigPic;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlBigPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlBigPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and addView does the attaching so bind gets the item
    // root. Passing true with a null parent throws.
    View root = inflater.inflate(R.layout.cm_comp_dtl_big_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlBigPicItemBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a missing view throws at once with its field
    // name. A root that is not an IMFrameLayout fails with ClassCastException at the constructor
    // call.
    SimpleDraweeView layoutCompDtlBigPic = (SimpleDraweeView) rootView.findViewById(R.id.layout_comp_dtl_big_pic);
    if (layoutCompDtlBigPic == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("layoutCompDtlBigPic"));
    }

    return new CmCompDtlBigPicItemBinding((IMFrameLayout) rootView, layoutCompDtlBigPic);
  }
}
