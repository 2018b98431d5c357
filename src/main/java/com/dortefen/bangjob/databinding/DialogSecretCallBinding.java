/*
 * Wraps an inflated dialog_secret_call layout in an object whose final fields hold its eight
 * required child views and its IMRelativeLayout root. Both inflate overloads end in bind, and a
 * caller may also pass an already inflated view straight to bind. bind looks up each child by
 * resource ID in a fixed order and calls the private constructor only after every lookup succeeds,
 * so a built binding never holds a null field. Otherwise bind throws a NullPointerException that
 * names the first missing field.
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

public final class DialogSecretCallBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind fills it by casting the view it receives, so the layout's
   * outermost element must be an IMRelativeLayout.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView addPhonenumButtoTv;

  @NonNull
  public final IMView addPhonenumTipBelowLine;

  @NonNull
  public final IMLinearLayout addPhonenumTipLayout;

  @NonNull
  public final IMTextView addPhonenumTipTv;

  @NonNull
  public final IMTextView dialogCancleBt;

  @NonNull
  public final IMTextView dialogRightBt;

  @NonNull
  public final IMTextView phoneTv;

  @NonNull
  public final IMTextView validtimeTv;

  /**
   * Only bind calls this, and it passes views it has already checked for null, so the constructor
   * stores them without further checks.
   */
  private DialogSecretCallBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView addPhonenumButtoTv, @NonNull IMView addPhonenumTipBelowLine,
      @NonNull IMLinearLayout addPhonenumTipLayout, @NonNull IMTextView addPhonenumTipTv,
      @NonNull IMTextView dialogCancleBt, @NonNull IMTextView dialogRightBt,
      @NonNull IMTextView phoneTv, @NonNull IMTextView validtimeTv) {
    this.rootView = rootView;
    this.addPhonenumButtoTv = addPhonenumButtoTv;
    this.addPhonenumTipBelowLine = addPhonenumTipBelowLine;
    this.addPhonenumTipLayout = addPhonenumTipLayout;
    this.addPhonenumTipTv = addPhonenumTipTv;
    this.dialogCancleBt = dialogCancleBt;
    this.dialogRightBt = dialogRightBt;
    this.phoneTv = phoneTv;
    this.validtimeTv = validtimeTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params and inflate
    // returns the layout root rather than the parent, which bind needs; addView then attaches it.
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_secret_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretCallBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; missingName holds its field name.
    int id;
    String missingName;
    missingId: {
      // Each step sets the ID and field name before its lookup, so after a break missingName names
      // the view just tried. The order therefore decides which name is reported: if phoneTv and
      // validtimeTv are both absent, the message names phoneTv.
      id = R.id.add_phonenum_butto_tv;
      missingName = "addPhonenumButtoTv";
      IMTextView addPhonenumButtoTv = rootView.findViewById(id);
      if (addPhonenumButtoTv == null) {
        break missingId;
      }

      id = R.id.add_phonenum_tip_below_line;
      missingName = "addPhonenumTipBelowLine";
      IMView addPhonenumTipBelowLine = rootView.findViewById(id);
      if (addPhonenumTipBelowLine == null) {
        break missingId;
      }

      id = R.id.add_phonenum_tip_layout;
      missingName = "addPhonenumTipLayout";
      IMLinearLayout addPhonenumTipLayout = rootView.findViewById(id);
      if (addPhonenumTipLayout == null) {
        break missingId;
      }

      id = R.id.add_phonenum_tip_tv;
      missingName = "addPhonenumTipTv";
      IMTextView addPhonenumTipTv = rootView.findViewById(id);
      if (addPhonenumTipTv == null) {
        break missingId;
      }

      id = R.id.dialog_cancle_bt;
      missingName = "dialogCancleBt";
      IMTextView dialogCancleBt = rootView.findViewById(id);
      if (dialogCancleBt == null) {
        break missingId;
      }

      id = R.id.dialog_right_bt;
      missingName = "dialogRightBt";
      IMTextView dialogRightBt = rootView.findViewById(id);
      if (dialogRightBt == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      missingName = "phoneTv";
      IMTextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.validtime_tv;
      missingName = "validtimeTv";
      IMTextView validtimeTv = rootView.findViewById(id);
      if (validtimeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an IMRelativeLayout, even when all
      // eight children were found.
      return new DialogSecretCallBinding((IMRelativeLayout) rootView, addPhonenumButtoTv,
          addPhonenumTipBelowLine, addPhonenumTipLayout, addPhonenumTipTv, dialogCancleBt,
          dialogRightBt, phoneTv, validtimeTv);
    }
    // For a missing dialogCancleBt the message reads "Missing required view with ID:
    // dialogCancleBt", which is a field name rather than a numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
