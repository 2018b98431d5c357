/*
 * Inflates dialog_job_guide_card and binds an image view, a text view and a linear layout to
 * public final fields under an IMRelativeLayout root. Both inflate overloads go through bind, so a
 * view tree missing any of the ids fails the same way whether it was inflated here or elsewhere.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobGuideCardBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMTextView goPublish;

  @NonNull
  public final IMLinearLayout tipLayout;

  private DialogJobGuideCardBinding(@NonNull IMRelativeLayout rootView, @NonNull IMImageView close,
      @NonNull IMTextView goPublish, @NonNull IMLinearLayout tipLayout) {
    this.rootView = rootView;
    this.close = close;
    this.goPublish = goPublish;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobGuideCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobGuideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_job_guide_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobGuideCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    // Lookups run close, goPublish, tipLayout in that order; if close and tipLayout are both
    // absent, only "close" is reported because the first break ends the search.
    missingId: {
      id = R.id.close;
      idName = "close";
      IMImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.go_publish;
      idName = "goPublish";
      IMTextView goPublish = rootView.findViewById(id);
      if (goPublish == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      idName = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an IMRelativeLayout, otherwise
      // ClassCastException rather than the missing-view error.
      return new DialogJobGuideCardBinding((IMRelativeLayout) rootView, close, goPublish,
          tipLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
