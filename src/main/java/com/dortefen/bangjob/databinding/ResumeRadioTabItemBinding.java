/*
 * Binds the resume_radio_tab_item layout, whose root is an IMLinearLayout, to typed fields for its
 * hint view and its name text. inflate builds the tree and hands it to bind, which looks up both
 * ids and throws NullPointerException naming the first one absent. The private constructor means
 * an instance always holds two non-null views.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class ResumeRadioTabItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * An IMView, not a text view, so it carries no text; only its view properties, such as
   * visibility, are reachable through it.
   */
  @NonNull
  public final IMView resumeRadioItemHint;

  @NonNull
  public final IMTextView resumeRadioItemName;

  private ResumeRadioTabItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMView resumeRadioItemHint, @NonNull IMTextView resumeRadioItemName) {
    this.rootView = rootView;
    this.resumeRadioItemHint = resumeRadioItemHint;
    this.resumeRadioItemName = resumeRadioItemName;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumeRadioTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumeRadioTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the parent's layout params while leaving
    // attachment to the check below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.resume_radio_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumeRadioTabItemBinding bind(@NonNull View rootView) {
    // Remembers the field being looked up so a missing view can be reported by name.
    String missingId;
    // The hint is checked before the name, so if both are absent the exception names
    // resumeRadioItemHint only.
    missingId: {
      missingId = "resumeRadioItemHint";
      IMView resumeRadioItemHint = rootView.findViewById(R.id.resume_radio_item_hint);
      if (resumeRadioItemHint == null) {
        break missingId;
      }

      missingId = "resumeRadioItemName";
      IMTextView resumeRadioItemName = rootView.findViewById(R.id.resume_radio_item_name);
      if (resumeRadioItemName == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout. Any other class throws ClassCastException here, after
      // both lookups have passed.
      return new ResumeRadioTabItemBinding((IMLinearLayout) rootView, resumeRadioItemHint,
          resumeRadioItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
