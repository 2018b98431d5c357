/*
 * Binds the phone-code authentication layout: a head bar, a confirm button, six edit fields
 * numbered 1 to 6, a phone text and a send-code view under an IMLinearLayout root. The inflate
 * methods inflate unattached, optionally add the result to a parent, and always finish in bind.
 * bind looks up the ten children in the same order as the constructor parameters and throws a
 * NullPointerException naming the first field not found. A built binding therefore holds all ten
 * children plus the root.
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
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityIacPhoneCodeAuthLayoutBinding implements ViewBinding {
  /**
   * Layout root, cast in bind after all children are found.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar authHeadbar;

  /**
   * Field name is all lower case, matching the ID confirmbutton, and the same string is used in
   * the missing-view message.
   */
  @NonNull
  public final IMButton confirmbutton;

  /**
   * phoneEdit1 to phoneEdit6 are six separate IMEditText fields with no array, so code handling
   * them must refer to each by name.
   */
  @NonNull
  public final IMEditText phoneEdit1;

  @NonNull
  public final IMEditText phoneEdit2;

  @NonNull
  public final IMEditText phoneEdit3;

  @NonNull
  public final IMEditText phoneEdit4;

  @NonNull
  public final IMEditText phoneEdit5;

  @NonNull
  public final IMEditText phoneEdit6;

  @NonNull
  public final IMTextView phoneText;

  /**
   * Typed as IMTextView here, so the view under send_verification_code in this layout must be an
   * IMTextView or bind throws ClassCastException.
   */
  @NonNull
  public final IMTextView sendVerificationCode;

  /**
   * Parameter order matches the lookup order in bind. Reordering either side silently swaps
   * same-typed fields such as the six edit fields.
   */
  private ActivityIacPhoneCodeAuthLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar authHeadbar, @NonNull IMButton confirmbutton,
      @NonNull IMEditText phoneEdit1, @NonNull IMEditText phoneEdit2, @NonNull IMEditText phoneEdit3,
      @NonNull IMEditText phoneEdit4, @NonNull IMEditText phoneEdit5,
      @NonNull IMEditText phoneEdit6, @NonNull IMTextView phoneText,
      @NonNull IMTextView sendVerificationCode) {
    this.rootView = rootView;
    this.authHeadbar = authHeadbar;
    this.confirmbutton = confirmbutton;
    this.phoneEdit1 = phoneEdit1;
    this.phoneEdit2 = phoneEdit2;
    this.phoneEdit3 = phoneEdit3;
    this.phoneEdit4 = phoneEdit4;
    this.phoneEdit5 = phoneEdit5;
    this.phoneEdit6 = phoneEdit6;
    this.phoneText = phoneText;
    this.sendVerificationCode = sendVerificationCode;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIacPhoneCodeAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityIacPhoneCodeAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the layout root for bind. The parent, if any, is
    // still used for layout params.
    View root = inflater.inflate(R.layout.activity_iac_phone_code_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these IDs. Each typed local casts its lookup result.
   */
  @NonNull
  public static ActivityIacPhoneCodeAuthLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.auth_headbar;
      missingId = "authHeadbar";
      IMHeadBar authHeadbar = rootView.findViewById(id);
      if (authHeadbar == null) {
        break missingId;
      }

      id = R.id.confirmbutton;
      missingId = "confirmbutton";
      IMButton confirmbutton = rootView.findViewById(id);
      if (confirmbutton == null) {
        break missingId;
      }

      // The six edit lookups run in numeric order, so with several missing only the
      // lowest-numbered one is reported.
      id = R.id.phone_edit1;
      missingId = "phoneEdit1";
      IMEditText phoneEdit1 = rootView.findViewById(id);
      if (phoneEdit1 == null) {
        break missingId;
      }

      id = R.id.phone_edit2;
      missingId = "phoneEdit2";
      IMEditText phoneEdit2 = rootView.findViewById(id);
      if (phoneEdit2 == null) {
        break missingId;
      }

      id = R.id.phone_edit3;
      missingId = "phoneEdit3";
      IMEditText phoneEdit3 = rootView.findViewById(id);
      if (phoneEdit3 == null) {
        break missingId;
      }

      id = R.id.phone_edit4;
      missingId = "phoneEdit4";
      IMEditText phoneEdit4 = rootView.findViewById(id);
      if (phoneEdit4 == null) {
        break missingId;
      }

      id = R.id.phone_edit5;
      missingId = "phoneEdit5";
      IMEditText phoneEdit5 = rootView.findViewById(id);
      if (phoneEdit5 == null) {
        break missingId;
      }

      id = R.id.phone_edit6;
      missingId = "phoneEdit6";
      IMEditText phoneEdit6 = rootView.findViewById(id);
      if (phoneEdit6 == null) {
        break missingId;
      }

      id = R.id.phone_text;
      missingId = "phoneText";
      IMTextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.send_verification_code;
      missingId = "sendVerificationCode";
      IMTextView sendVerificationCode = rootView.findViewById(id);
      if (sendVerificationCode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast follows them.
      return new ActivityIacPhoneCodeAuthLayoutBinding((IMLinearLayout) rootView, authHeadbar,
          confirmbutton, phoneEdit1, phoneEdit2, phoneEdit3, phoneEdit4, phoneEdit5, phoneEdit6,
          phoneText, sendVerificationCode);
    }
    // Example: if phone_edit4 and phone_edit6 are both absent, the loop of checks stops at the
    // fourth edit, and the message ends with "phoneEdit4".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
