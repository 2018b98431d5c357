/*
 * Inflates the cm_comp_dtl_company_trade_dialog layout and binds three RecyclerViews
 * (rv_select_trade, rv_trade_first, rv_trade_second) and four text views under an IMLinearLayout
 * root. inflate delegates to bind, which checks the seven IDs in field order and constructs the
 * holder only when all are found. A caller that receives an instance can therefore use every field
 * without null checks, and those fields keep the views found at bind time.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCompanyTradeDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelectTrade;

  @NonNull
  public final RecyclerView rvTradeFirst;

  @NonNull
  public final RecyclerView rvTradeSecond;

  @NonNull
  public final IMTextView tvCancel;

  @NonNull
  public final IMTextView tvSave;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final IMTextView tvTitle;

  private CmCompDtlCompanyTradeDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull RecyclerView rvSelectTrade, @NonNull RecyclerView rvTradeFirst,
      @NonNull RecyclerView rvTradeSecond, @NonNull IMTextView tvCancel, @NonNull IMTextView tvSave,
      @NonNull TextView tvSelectNum, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.rvSelectTrade = rvSelectTrade;
    this.rvTradeFirst = rvTradeFirst;
    this.rvTradeSecond = rvTradeSecond;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvSelectNum = tvSelectNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCompanyTradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout root's layout_ attributes get no LayoutParams from the
    // inflater. The caller supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCompanyTradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create matching LayoutParams, and attaching happens only
    // through the explicit addView below. attachToParent true with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.cm_comp_dtl_company_trade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCompanyTradeDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Worked case: rv_select_trade, rv_trade_first and rv_trade_second resolve, but tv_cancel
      // does not. missingId was last set to "tvCancel" before the break, so the exception reads
      // "Missing required view with ID: tvCancel". tv_save, tv_select_num and tv_title are then
      // never looked up.
      missingId = "rvSelectTrade";
      RecyclerView rvSelectTrade = rootView.findViewById(R.id.rv_select_trade);
      if (rvSelectTrade == null) {
        break missingId;
      }

      missingId = "rvTradeFirst";
      RecyclerView rvTradeFirst = rootView.findViewById(R.id.rv_trade_first);
      if (rvTradeFirst == null) {
        break missingId;
      }

      missingId = "rvTradeSecond";
      RecyclerView rvTradeSecond = rootView.findViewById(R.id.rv_trade_second);
      if (rvTradeSecond == null) {
        break missingId;
      }

      missingId = "tvCancel";
      IMTextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSave";
      IMTextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      missingId = "tvSelectNum";
      TextView tvSelectNum = rootView.findViewById(R.id.tv_select_num);
      if (tvSelectNum == null) {
        break missingId;
      }

      missingId = "tvTitle";
      IMTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null. The cast throws ClassCastException if
      // the root is not an IMLinearLayout.
      return new CmCompDtlCompanyTradeDialogBinding((IMLinearLayout) rootView, rvSelectTrade,
          rvTradeFirst, rvTradeSecond, tvCancel, tvSave, tvSelectNum, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
