/*
 * Binds the phone-authentication layout: head bar, company name, delete image, phone input, a
 * plain divider View, a prefix text and the send-code button, all under an IMLinearLayout root.
 * Both inflate methods inflate the layout unattached, optionally add it to a parent, then hand it
 * to bind. bind checks the seven children in declaration order and throws a NullPointerException
 * naming the first field not found. The constructor is reached only when every lookup succeeded,
 * so all public fields are non-null once a binding exists.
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

public final class ActivityIacPhoneAuthLayoutBinding implements ViewBinding {
  /**
   * Root of the layout. Its IMLinearLayout type is enforced by a cast in bind rather than by the
   * lookup.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar authHeadbar;

  @NonNull
  public final IMTextView companyName;

  @NonNull
  public final IMImageView deleteImage;

  @NonNull
  public final IMEditText phoneEdit;

  /**
   * Typed as plain View, so the layout may use any view class under phone_line without breaking
   * the cast in bind.
   */
  @NonNull
  public final View phoneLine;

  @NonNull
  public final IMTextView phonePrefix;

  @NonNull
  public final IMButton sendVerificationCode;

  /**
   * Private. bind is the only caller and supplies already checked views.
   */
  private ActivityIacPhoneAuthLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar authHeadbar, @NonNull IMTextView companyName,
      @NonNull IMImageView deleteImage, @NonNull IMEditText phoneEdit, @NonNull View phoneLine,
      @NonNull IMTextView phonePrefix, @NonNull IMButton sendVerificationCode) {
    this.rootView = rootView;
    this.authHeadbar = authHeadbar;
    this.companyName = companyName;
    this.deleteImage = deleteImage;
    this.phoneEdit = phoneEdit;
    this.phoneLine = phoneLine;
    this.phonePrefix = phonePrefix;
    this.sendVerificationCode = sendVerificationCode;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIacPhoneAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityIacPhoneAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the returned view is the layout root that bind expects. Passing
    // parent still lets the inflater derive layout params for it.
    View root = inflater.inflate(R.layout.activity_iac_phone_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view containing these IDs in its subtree. Each typed local casts the lookup
   * result, so a view of the wrong class throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public static ActivityIacPhoneAuthLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.company_name;
      missingId = "companyName";
      IMTextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.delete_image;
      missingId = "deleteImage";
      IMImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      missingId = "phoneEdit";
      IMEditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_line;
      missingId = "phoneLine";
      // The only lookup here without a custom view type, so any view found under this ID is
      // accepted.
      View phoneLine = rootView.findViewById(id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.phone_prefix;
      missingId = "phonePrefix";
      IMTextView phonePrefix = rootView.findViewById(id);
      if (phonePrefix == null) {
        break missingId;
      }

      id = R.id.send_verification_code;
      missingId = "sendVerificationCode";
      IMButton sendVerificationCode = rootView.findViewById(id);
      if (sendVerificationCode == null) {
        break missingId;
      }

      // Only reached once all seven lookups pass. The cast of rootView is the last check and
      // happens after them.
      return new ActivityIacPhoneAuthLayoutBinding((IMLinearLayout) rootView, authHeadbar,
          companyName, deleteImage, phoneEdit, phoneLine, phonePrefix, sendVerificationCode);
    }
    // Example: if phone_prefix is missing, the first five lookups succeed and the sixth breaks out
    // with missingId "phonePrefix", giving "Missing required view with ID: phonePrefix".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
