/*
 * Wraps the cm_comp_dtl_company_select_trade_item layout, whose root is a single IMTextView.
 * Inflation funnels into bind, which looks up tvTradeSelect by ID, throws NullPointerException
 * naming it if absent, and casts the root to IMTextView.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCompanySelectTradeItemBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  /**
   * Located only; no text, selection state or click handling is set here.
   */
  @NonNull
  public final IMTextView tvTradeSelect;

  private CmCompDtlCompanySelectTradeItemBinding(@NonNull IMTextView rootView,
      @NonNull IMTextView tvTradeSelect) {
    this.rootView = rootView;
    this.tvTradeSelect = tvTradeSelect;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCompanySelectTradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCompanySelectTradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent is required only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cm_comp_dtl_company_select_trade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCompanySelectTradeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    String missingId;
    missingId: {
      missingId = "tvTradeSelect";
      // A text view root has no children, so this lookup succeeds only if the root itself has
      // R.id.tv_trade_select, making the result that same root.
      IMTextView tvTradeSelect = rootView.findViewById(R.id.tv_trade_select);
      if (tvTradeSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an IMTextView, even after
      // the lookup succeeded.
      return new CmCompDtlCompanySelectTradeItemBinding((IMTextView) rootView, tvTradeSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
