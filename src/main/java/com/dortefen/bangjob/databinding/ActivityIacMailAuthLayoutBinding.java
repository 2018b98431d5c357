/*
 * Binds the mail-authentication layout to typed references for its head bar, company name text,
 * delete image, mail input and send-code button. Both inflate methods end in bind, and callers
 * holding an already inflated view can call bind directly. bind looks up each child by resource ID
 * in a fixed order and stops at the first one not found. A constructed binding therefore has every
 * field set. The instance only stores these references and keeps no other state.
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

public final class ActivityIacMailAuthLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts it to IMLinearLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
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
  public final IMEditText mailEdit;

  @NonNull
  public final IMButton sendVerificationCode;

  /**
   * Private so that instances come only from bind, which has already checked each child for null.
   */
  private ActivityIacMailAuthLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar authHeadbar, @NonNull IMTextView companyName,
      @NonNull IMImageView deleteImage, @NonNull IMEditText mailEdit,
      @NonNull IMButton sendVerificationCode) {
    this.rootView = rootView;
    this.authHeadbar = authHeadbar;
    this.companyName = companyName;
    this.deleteImage = deleteImage;
    this.mailEdit = mailEdit;
    this.sendVerificationCode = sendVerificationCode;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller must place getRoot() into a container itself if
   * it is to be shown.
   */
  @NonNull
  public static ActivityIacMailAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityIacMailAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the returned view the layout's own root, while a given parent
    // still lets the inflater build fitting layout params. With attach true, inflate would return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_iac_mail_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these IDs, since findViewById also checks the view itself
   * and its descendants. The assignment to a typed local casts the result, so a view of another
   * class under one of these IDs throws ClassCastException.
   */
  @NonNull
  public static ActivityIacMailAuthLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.mail_edit;
      missingId = "mailEdit";
      IMEditText mailEdit = rootView.findViewById(id);
      if (mailEdit == null) {
        break missingId;
      }

      id = R.id.send_verification_code;
      missingId = "sendVerificationCode";
      IMButton sendVerificationCode = rootView.findViewById(id);
      if (sendVerificationCode == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast happens only here, after the
      // child checks.
      return new ActivityIacMailAuthLayoutBinding((IMLinearLayout) rootView, authHeadbar,
          companyName, deleteImage, mailEdit, sendVerificationCode);
    }
    // Example: if mail_edit is absent, the first three lookups pass and missingId holds
    // "mailEdit". The message then reads "Missing required view with ID: mailEdit", giving the
    // field name rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
