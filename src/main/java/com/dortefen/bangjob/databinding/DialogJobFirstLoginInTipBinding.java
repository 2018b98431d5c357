/*
 * Binds the dialog_job_first_login_in_tip layout's IMRelativeLayout root and four children, close,
 * image, text and title, checking each one by ID before the private constructor runs.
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

public final class DialogJobFirstLoginInTipBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMImageView image;

  @NonNull
  public final IMTextView text;

  @NonNull
  public final IMTextView title;

  private DialogJobFirstLoginInTipBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView close, @NonNull IMImageView image, @NonNull IMTextView text,
      @NonNull IMTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobFirstLoginInTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a container or
    // window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobFirstLoginInTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params; attachToParent true adds root
    // afterwards and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_job_first_login_in_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobFirstLoginInTipBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the error message.
    int id;
    String missingId;
    // close, image, text and title are looked up in that order; R.id.close is also bound by
    // DialogJobCoinSaleBinding, but findViewById searches only this root's tree.
    missingId: {
      id = R.id.close;
      missingId = "close";
      IMImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      missingId = "image";
      IMImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      missingId = "text";
      IMTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      IMTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a top element that is not an IMRelativeLayout
      // throws ClassCastException here.
      return new DialogJobFirstLoginInTipBinding((IMRelativeLayout) rootView, close, image, text,
          title);
    }
    // For a missing title view, the message reads Missing required view with ID: title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
