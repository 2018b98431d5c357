/*
 * Wraps an inflated dialog_show_user_regist layout in an object exposing its IMLinearLayout root
 * and five required children as final fields: an IMButton, an IMTextView, two IMImageView and an
 * IMLinearLayout. Both inflate overloads end in bind, which checks each child by ID in order. bind
 * constructs the binding only when all five exist, and otherwise throws a NullPointerException
 * naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogShowUserRegistBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton btnOk;

  @NonNull
  public final IMTextView des;

  @NonNull
  public final IMImageView imgBgHeader;

  @NonNull
  public final IMImageView imgClose;

  /**
   * This child has the same IMLinearLayout type as the root but is a separate view, found by the
   * ID layout.
   */
  @NonNull
  public final IMLinearLayout layout;

  private DialogShowUserRegistBinding(@NonNull IMLinearLayout rootView, @NonNull IMButton btnOk,
      @NonNull IMTextView des, @NonNull IMImageView imgBgHeader, @NonNull IMImageView imgClose,
      @NonNull IMLinearLayout layout) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.des = des;
    this.imgBgHeader = imgBgHeader;
    this.imgClose = imgClose;
    this.layout = layout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowUserRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowUserRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind; a true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_show_user_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowUserRegistBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; missingName holds its field name.
    int id;
    String missingName;
    missingId: {
      // The order sets which name is reported. If btnOk and imgClose are both absent, the message
      // names btnOk.
      id = R.id.btn_ok;
      missingName = "btnOk";
      IMButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.des;
      missingName = "des";
      IMTextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.img_bg_header;
      missingName = "imgBgHeader";
      IMImageView imgBgHeader = rootView.findViewById(id);
      if (imgBgHeader == null) {
        break missingId;
      }

      id = R.id.img_close;
      missingName = "imgClose";
      IMImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout;
      missingName = "layout";
      IMLinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not an IMLinearLayout.
      return new DialogShowUserRegistBinding((IMLinearLayout) rootView, btnOk, des, imgBgHeader,
          imgClose, layout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
