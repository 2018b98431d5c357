/*
 * Inflates the dialog_job_free_invite_show layout and holds typed references to its root and two
 * child views. Both inflate overloads end in bind, which finds each child by id and builds the
 * instance only when every lookup succeeds.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobFreeInviteShowBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView freeInviteCount;

  @NonNull
  public final IMFrameLayout freeInviteLayout;

  private DialogJobFreeInviteShowBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView freeInviteCount, @NonNull IMFrameLayout freeInviteLayout) {
    this.rootView = rootView;
    this.freeInviteCount = freeInviteCount;
    this.freeInviteLayout = freeInviteLayout;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobFreeInviteShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobFreeInviteShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view, and attaching is then done by hand below. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_job_free_invite_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobFreeInviteShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      id = R.id.free_invite_count;
      idName = "freeInviteCount";
      IMTextView freeInviteCount = rootView.findViewById(id);
      if (freeInviteCount == null) {
        break missingId;
      }

      id = R.id.free_invite_layout;
      idName = "freeInviteLayout";
      IMFrameLayout freeInviteLayout = rootView.findViewById(id);
      if (freeInviteLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be an IMRelativeLayout; any other type
      // throws ClassCastException here instead of the missing-view error.
      return new DialogJobFreeInviteShowBinding((IMRelativeLayout) rootView, freeInviteCount,
          freeInviteLayout);
    }
    // Reached only through a break: if free_invite_count is found but free_invite_layout is not,
    // idName still holds "freeInviteLayout" and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
