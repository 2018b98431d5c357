/*
 * Inflates the cm_comp_dtl_company_trade_item layout, whose root is an IMFrameLayout, and binds an
 * IMImageView (iv_trade_select) and an IMTextView (tv_trade_first). Both inflate overloads pass
 * through bind, which resolves the two IDs in order and throws NullPointerException naming the
 * first missing one.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCompanyTradeItemBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMImageView ivTradeSelect;

  @NonNull
  public final IMTextView tvTradeFirst;

  private CmCompDtlCompanyTradeItemBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMImageView ivTradeSelect, @NonNull IMTextView tvTradeFirst) {
    this.rootView = rootView;
    this.ivTradeSelect = ivTradeSelect;
    this.tvTradeFirst = tvTradeFirst;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCompanyTradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCompanyTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams to the inflater, and the addView below performs the
    // attach. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_company_trade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCompanyTradeItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The name is stored before each lookup, so a break reports the view that failed. If
      // iv_trade_select is missing, the message ends with ivTradeSelect and tv_trade_first is not
      // checked.
      missingId = "ivTradeSelect";
      IMImageView ivTradeSelect = rootView.findViewById(R.id.iv_trade_select);
      if (ivTradeSelect == null) {
        break missingId;
      }

      missingId = "tvTradeFirst";
      IMTextView tvTradeFirst = rootView.findViewById(R.id.tv_trade_first);
      if (tvTradeFirst == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an IMFrameLayout, even if both
      // children exist.
      return new CmCompDtlCompanyTradeItemBinding((IMFrameLayout) rootView, ivTradeSelect,
          tvTradeFirst);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
