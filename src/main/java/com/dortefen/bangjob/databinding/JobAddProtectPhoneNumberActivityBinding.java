/*
 * Gives typed access to the eight child views of a layout whose root is an IMLinearLayout. Both
 * inflate overloads inflate the layout without attaching it, add it to parent only when asked, and
 * then hand the root to bind. bind is the one place an instance is built. It looks up each child
 * by ID in a fixed order and throws a NullPointerException naming the first one it cannot find, so
 * every public field of a returned binding is non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobAddProtectPhoneNumberActivityBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton addOkBt;

  @NonNull
  public final IMEditText addPhoneNameEt;

  @NonNull
  public final IMHeadBar addPhoneNumActivityHeader;

  @NonNull
  public final IMEditText addPhoneNumEt;

  @NonNull
  public final IMImageView deleteNameIc;

  @NonNull
  public final IMImageView deleteNumIc;

  @NonNull
  public final IMTextView nameText;

  @NonNull
  public final IMTextView phoneText;

  private JobAddProtectPhoneNumberActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton addOkBt, @NonNull IMEditText addPhoneNameEt,
      @NonNull IMHeadBar addPhoneNumActivityHeader, @NonNull IMEditText addPhoneNumEt,
      @NonNull IMImageView deleteNameIc, @NonNull IMImageView deleteNumIc,
      @NonNull IMTextView nameText, @NonNull IMTextView phoneText) {
    this.rootView = rootView;
    this.addOkBt = addOkBt;
    this.addPhoneNameEt = addPhoneNameEt;
    this.addPhoneNumActivityHeader = addPhoneNumActivityHeader;
    this.addPhoneNumEt = addPhoneNumEt;
    this.deleteNameIc = deleteNameIc;
    this.deleteNumIc = deleteNumIc;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  @NonNull
  @Override
  public IMLinearLayout getRoot() {
    // Returns the view that was passed to bind; after either inflate overload this is the newly
    // inflated layout, not the parent.
    return rootView;
  }

  @NonNull
  public static JobAddProtectPhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root gets no layout parameters from a
    // container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAddProtectPhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the inflated layout itself;
    // with true it would return parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.job_add_protect_phone_number_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAddProtectPhoneNumberActivityBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Each step stores its field name in missingId before the lookup, so a break leaves behind the
    // name of the failed view. Since the order is fixed, if both add_ok_bt and phone_text are
    // absent, the message names addOkBt.
    missingId: {
      missingId = "addOkBt";
      IMButton addOkBt = (IMButton) rootView.findViewById(R.id.add_ok_bt);
      if (addOkBt == null) {
        break missingId;
      }

      missingId = "addPhoneNameEt";
      IMEditText addPhoneNameEt = (IMEditText) rootView.findViewById(R.id.add_phone_name_et);
      if (addPhoneNameEt == null) {
        break missingId;
      }

      missingId = "addPhoneNumActivityHeader";
      IMHeadBar addPhoneNumActivityHeader =
          (IMHeadBar) rootView.findViewById(R.id.add_phone_num_activity_header);
      if (addPhoneNumActivityHeader == null) {
        break missingId;
      }

      missingId = "addPhoneNumEt";
      IMEditText addPhoneNumEt = (IMEditText) rootView.findViewById(R.id.add_phone_num_et);
      if (addPhoneNumEt == null) {
        break missingId;
      }

      missingId = "deleteNameIc";
      IMImageView deleteNameIc = (IMImageView) rootView.findViewById(R.id.delete_name_ic);
      if (deleteNameIc == null) {
        break missingId;
      }

      missingId = "deleteNumIc";
      IMImageView deleteNumIc = (IMImageView) rootView.findViewById(R.id.delete_num_ic);
      if (deleteNumIc == null) {
        break missingId;
      }

      missingId = "nameText";
      IMTextView nameText = (IMTextView) rootView.findViewById(R.id.name_text);
      if (nameText == null) {
        break missingId;
      }

      missingId = "phoneText";
      IMTextView phoneText = (IMTextView) rootView.findViewById(R.id.phone_text);
      if (phoneText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root view itself must be an
      // IMLinearLayout or this cast throws ClassCastException.
      return new JobAddProtectPhoneNumberActivityBinding((IMLinearLayout) rootView, addOkBt,
          addPhoneNameEt, addPhoneNumActivityHeader, addPhoneNumEt, deleteNameIc, deleteNumIc,
          nameText, phoneText);
    }
    // Reached only through a break; for example, an absent delete_num_ic view yields "Missing
    // required view with ID: deleteNumIc".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
