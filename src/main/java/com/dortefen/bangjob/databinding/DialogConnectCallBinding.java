/*
 * Wraps the dialog_connect_call layout rooted at an IMRelativeLayout and exposes eight required
 * child views of types IMView, IMLinearLayout and IMTextView. Callers get an instance from either
 * inflate overload or from bind on an existing view. Every path ends in bind, which checks the
 * children in declaration order and throws on the first absent one, so no binding is ever built
 * with a null field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class DialogConnectCallBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete IMRelativeLayout type, so callers need
   * no cast.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMView addPhonenumTipBelowLine;

  @NonNull
  public final IMLinearLayout addPhonenumTipLayout;

  @NonNull
  public final IMTextView addPhonenumTipTv;

  @NonNull
  public final IMTextView connectAddPhonenumButtoTv;

  @NonNull
  public final IMTextView connectDialogCancleBt;

  @NonNull
  public final IMTextView connectDialogRightBt;

  @NonNull
  public final IMTextView connectPhoneTv;

  @NonNull
  public final IMTextView connectValidtimeTv;

  private DialogConnectCallBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMView addPhonenumTipBelowLine, @NonNull IMLinearLayout addPhonenumTipLayout,
      @NonNull IMTextView addPhonenumTipTv, @NonNull IMTextView connectAddPhonenumButtoTv,
      @NonNull IMTextView connectDialogCancleBt, @NonNull IMTextView connectDialogRightBt,
      @NonNull IMTextView connectPhoneTv, @NonNull IMTextView connectValidtimeTv) {
    this.rootView = rootView;
    this.addPhonenumTipBelowLine = addPhonenumTipBelowLine;
    this.addPhonenumTipLayout = addPhonenumTipLayout;
    this.addPhonenumTipTv = addPhonenumTipTv;
    this.connectAddPhonenumButtoTv = connectAddPhonenumButtoTv;
    this.connectDialogCancleBt = connectDialogCancleBt;
    this.connectDialogRightBt = connectDialogRightBt;
    this.connectPhoneTv = connectPhoneTv;
    this.connectValidtimeTv = connectValidtimeTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by addView
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_connect_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectCallBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is reassigned before every lookup, so when a lookup returns null and the block is
    // left, the thrown message names that field. If connect_phone_tv is the first absent view, the
    // six earlier lookups succeed and connect_validtime_tv is never checked. The message then ends
    // in connectPhoneTv.
    missingId: {
      missingId = "addPhonenumTipBelowLine";
      IMView addPhonenumTipBelowLine = rootView.findViewById(R.id.add_phonenum_tip_below_line);
      if (addPhonenumTipBelowLine == null) {
        break missingId;
      }

      missingId = "addPhonenumTipLayout";
      IMLinearLayout addPhonenumTipLayout = rootView.findViewById(R.id.add_phonenum_tip_layout);
      if (addPhonenumTipLayout == null) {
        break missingId;
      }

      missingId = "addPhonenumTipTv";
      IMTextView addPhonenumTipTv = rootView.findViewById(R.id.add_phonenum_tip_tv);
      if (addPhonenumTipTv == null) {
        break missingId;
      }

      missingId = "connectAddPhonenumButtoTv";
      IMTextView connectAddPhonenumButtoTv = rootView.findViewById(R.id.connect_add_phonenum_butto_tv);
      if (connectAddPhonenumButtoTv == null) {
        break missingId;
      }

      missingId = "connectDialogCancleBt";
      IMTextView connectDialogCancleBt = rootView.findViewById(R.id.connect_dialog_cancle_bt);
      if (connectDialogCancleBt == null) {
        break missingId;
      }

      missingId = "connectDialogRightBt";
      IMTextView connectDialogRightBt = rootView.findViewById(R.id.connect_dialog_right_bt);
      if (connectDialogRightBt == null) {
        break missingId;
      }

      missingId = "connectPhoneTv";
      IMTextView connectPhoneTv = rootView.findViewById(R.id.connect_phone_tv);
      if (connectPhoneTv == null) {
        break missingId;
      }

      missingId = "connectValidtimeTv";
      IMTextView connectValidtimeTv = rootView.findViewById(R.id.connect_validtime_tv);
      if (connectValidtimeTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views; the cast requires the passed
      // view to be an IMRelativeLayout.
      return new DialogConnectCallBinding((IMRelativeLayout) rootView, addPhonenumTipBelowLine,
          addPhonenumTipLayout, addPhonenumTipTv, connectAddPhonenumButtoTv, connectDialogCancleBt,
          connectDialogRightBt, connectPhoneTv, connectValidtimeTv);
    }
    // The message carries the Java field name, not the resource id, e.g. connectDialogCancleBt
    // rather than connect_dialog_cancle_bt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
