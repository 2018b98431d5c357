/*
 * Binds the dialog_simple_hint_login layout, exposing its title and login views as typed final
 * fields beside a LinearLayout root. Either inflate overload hands the inflated view to bind,
 * which resolves both children before building the holder.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogSimpleHintLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView tvLogin;

  @NonNull
  public final IMTextView tvTitle;

  private DialogSimpleHintLoginBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView tvLogin, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleHintLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleHintLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the returned view is the layout root that bind
    // expects. Attaching happens separately and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_simple_hint_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleHintLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tv_login;
      IMTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. A root other than a LinearLayout throws
      // ClassCastException here.
      return new DialogSimpleHintLoginBinding((LinearLayout) rootView, tvLogin, tvTitle);
    }
    // If both views are missing, the message names tv_login, because the checks run in order and
    // stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
