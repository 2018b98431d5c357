/*
 * Binds the dialog_job_sign_in_tip layout: two image views, close and image, and one text view,
 * under an IMRelativeLayout root. inflate builds the tree and then calls bind, which looks up the
 * three IDs in turn. It returns a fully populated binding, or throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobSignInTipBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMImageView image;

  @NonNull
  public final IMTextView text;

  private DialogJobSignInTipBinding(@NonNull IMRelativeLayout rootView, @NonNull IMImageView close,
      @NonNull IMImageView image, @NonNull IMTextView text) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobSignInTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result unattached with no parent layout params, so any layout_ sizes on the root
    // are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobSignInTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root itself. attaching is then done
    // by addView, and only on request.
    View root = inflater.inflate(R.layout.dialog_job_sign_in_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobSignInTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and stops at the first one that is missing.
    int id;
    String missingView;
    missingId: {
      id = R.id.close;
      missingView = "close";
      IMImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      missingView = "image";
      IMImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      missingView = "text";
      IMTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an IMRelativeLayout, even when all three
      // children were found.
      return new DialogJobSignInTipBinding((IMRelativeLayout) rootView, close, image, text);
    }
    // For example, if the image view is missing, close has already been found, and the message
    // ends in image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
