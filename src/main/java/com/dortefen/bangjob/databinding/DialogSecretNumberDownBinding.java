/*
 * Binds the dialog_secret_number_down layout, whose root is a RelativeLayout that also fills the
 * secretNumberOutSideLayout field. inflate builds the tree and passes it to bind. bind looks up
 * the close text, the tip message and a divider view by ID and throws a NullPointerException
 * naming the first absent one. Because one field is the root itself, it needs no lookup and can
 * never cause the missing-view error.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogSecretNumberDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView secretNumberClose;

  @NonNull
  public final RelativeLayout secretNumberOutSideLayout;

  @NonNull
  public final IMTextView secretNumberTipMsg;

  /**
   * Declared as a plain View, so any view type with this ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View settingListDividingLine;

  private DialogSecretNumberDownBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView secretNumberClose, @NonNull RelativeLayout secretNumberOutSideLayout,
      @NonNull IMTextView secretNumberTipMsg, @NonNull View settingListDividingLine) {
    this.rootView = rootView;
    this.secretNumberClose = secretNumberClose;
    this.secretNumberOutSideLayout = secretNumberOutSideLayout;
    this.secretNumberTipMsg = secretNumberTipMsg;
    this.settingListDividingLine = settingListDividingLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretNumberDownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root stands alone without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretNumberDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attaching is done on the next line
    // when requested, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_secret_number_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretNumberDownBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the constructor and jumps to the error path, with id holding the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.secret_number_close;
      IMTextView secretNumberClose = rootView.findViewById(id);
      if (secretNumberClose == null) {
        break missingId;
      }

      // No lookup here: secretNumberOutSideLayout is the root view itself, cast to RelativeLayout.
      // id keeps R.id.secret_number_close until the next assignment, and this field and getRoot()
      // end up returning the same object.
      RelativeLayout secretNumberOutSideLayout = (RelativeLayout) rootView;

      id = R.id.secret_number_tip_msg;
      IMTextView secretNumberTipMsg = rootView.findViewById(id);
      if (secretNumberTipMsg == null) {
        break missingId;
      }

      id = R.id.setting_list_dividing_line;
      View settingListDividingLine = rootView.findViewById(id);
      if (settingListDividingLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; a non-RelativeLayout root would already
      // have thrown ClassCastException at the earlier cast.
      return new DialogSecretNumberDownBinding((RelativeLayout) rootView, secretNumberClose,
          secretNumberOutSideLayout, secretNumberTipMsg, settingListDividingLine);
    }
    // Converts the failed numeric ID into a "package:id/name" string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
