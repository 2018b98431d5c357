/*
 * Binds the view_guess resource, whose root is a RelativeLayout, to five typed fields. Callers
 * reach it through one of the two inflate methods, which both end in bind, or by calling bind on a
 * root inflated elsewhere. bind searches the root for each id in a fixed order and builds the
 * binding only if all five are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ViewGuessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMImageView guessClose;

  @NonNull
  public final IMTextView guessContent;

  @NonNull
  public final IMImageView guessEdit;

  @NonNull
  public final IMTextView label;

  /**
   * Found by id under the root, so it is a separate RelativeLayout from the root that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlFirst;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private ViewGuessBinding(@NonNull RelativeLayout rootView, @NonNull IMImageView guessClose,
      @NonNull IMTextView guessContent, @NonNull IMImageView guessEdit, @NonNull IMTextView label,
      @NonNull RelativeLayout rlFirst) {
    this.rootView = rootView;
    this.guessClose = guessClose;
    this.guessContent = guessContent;
    this.guessEdit = guessEdit;
    this.label = label;
    this.rlFirst = rlFirst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's XML layout parameters are not applied until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the new root instead of parent; parent, when given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_guess, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups stop at the first missing id, so later missing ids are not reported.
    missingId: {
      id = R.id.guess_close;
      IMImageView guessClose = rootView.findViewById(id);
      if (guessClose == null) {
        break missingId;
      }

      id = R.id.guess_content;
      IMTextView guessContent = rootView.findViewById(id);
      if (guessContent == null) {
        break missingId;
      }

      id = R.id.guess_edit;
      IMImageView guessEdit = rootView.findViewById(id);
      if (guessEdit == null) {
        break missingId;
      }

      // A view with this id whose class is not IMTextView raises ClassCastException here rather
      // than the missing-view error.
      id = R.id.label;
      IMTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rl_first;
      RelativeLayout rlFirst = rootView.findViewById(id);
      if (rlFirst == null) {
        break missingId;
      }

      return new ViewGuessBinding((RelativeLayout) rootView, guessClose, guessContent, guessEdit,
          label, rlFirst);
    }
    // id still holds the failed lookup's value, and getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
