/*
 * Binds the dialog_job_uncomplete layout: an IMButton, a framework ImageView, an IMLinearLayout
 * panel and an IMTextView, under an IMRelativeLayout root. inflate produces the view tree and
 * passes it to bind. bind finds the four children by ID, then either builds the binding or throws
 * a NullPointerException naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobUncompleteBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMButton btnModify;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final IMLinearLayout panel;

  @NonNull
  public final IMTextView text;

  private DialogJobUncompleteBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMButton btnModify, @NonNull ImageView imgClose, @NonNull IMLinearLayout panel,
      @NonNull IMTextView text) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.imgClose = imgClose;
    this.panel = panel;
    this.text = text;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobUncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobUncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. Without that, root
    // would be the parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.dialog_job_uncomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobUncompleteBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and stops at the first one that is missing.
    int id;
    String missingView;
    missingId: {
      id = R.id.btn_modify;
      missingView = "btnModify";
      IMButton btnModify = rootView.findViewById(id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.img_close;
      missingView = "imgClose";
      // A view at img_close that is not an ImageView makes this assignment throw
      // ClassCastException, not the missing-view NullPointerException.
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.panel;
      missingView = "panel";
      IMLinearLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.text;
      missingView = "text";
      IMTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The four children are stored as found. The root cast throws ClassCastException if rootView
      // is not an IMRelativeLayout.
      return new DialogJobUncompleteBinding((IMRelativeLayout) rootView, btnModify, imgClose, panel,
          text);
    }
    // The message names the first gap in lookup order. For example, with panel missing it ends in
    // panel, because btn_modify and img_close were found first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
