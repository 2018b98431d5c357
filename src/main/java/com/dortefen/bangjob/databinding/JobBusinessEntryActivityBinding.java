/*
 * Binds the business-entry screen layout so callers reach its root and three child views through
 * typed fields instead of repeated ID lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind finds each required child by ID and throws with the first missing name
 * before any instance exists.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class JobBusinessEntryActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the layout's outermost view, which bind casts to IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout businessEntryErrorLayout;

  @NonNull
  public final IMHeadBar businessEntryHead;

  @NonNull
  public final RichWebView entryWeb;

  /**
   * Private, so bind is the only way to build an instance, and it sets each field only after that
   * field's lookup succeeded.
   */
  private JobBusinessEntryActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout businessEntryErrorLayout, @NonNull IMHeadBar businessEntryHead,
      @NonNull RichWebView entryWeb) {
    this.rootView = rootView;
    this.businessEntryErrorLayout = businessEntryErrorLayout;
    this.businessEntryHead = businessEntryHead;
    this.entryWeb = entryWeb;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobBusinessEntryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobBusinessEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build the root's layout
    // params from it without adding the view yet.
    View root = inflater.inflate(R.layout.job_business_entry_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobBusinessEntryActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so a break out of this labeled block carries the
    // name of the first view that was not found.
    missingId: {
      missingId = "businessEntryErrorLayout";
      IMLinearLayout businessEntryErrorLayout = rootView.findViewById(R.id.business_entry_error_layout);
      if (businessEntryErrorLayout == null) {
        break missingId;
      }

      missingId = "businessEntryHead";
      IMHeadBar businessEntryHead = rootView.findViewById(R.id.business_entry_head);
      if (businessEntryHead == null) {
        break missingId;
      }

      missingId = "entryWeb";
      RichWebView entryWeb = rootView.findViewById(R.id.entry_web);
      if (entryWeb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an IMLinearLayout.
      return new JobBusinessEntryActivityBinding((IMLinearLayout) rootView,
          businessEntryErrorLayout, businessEntryHead, entryWeb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
