/*
 * Binds the ganji_publish_auth_success_activity layout: an IMLinearLayout root with an IMHeadBar
 * and two IMTextViews. The two inflate overloads create the view tree, attach it only when asked,
 * and hand the root to bind. bind looks up the three children in a fixed order and stops at the
 * first one not found, so a returned binding always has every field set.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.ganji.job.R;

public final class GanjiPublishAuthSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar ganjiPublicAuthSuccessHeadbar;

  @NonNull
  public final IMTextView ganjiPublishTitleTv;

  @NonNull
  public final IMTextView ganjiPublishToAuthTv;

  private GanjiPublishAuthSuccessActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar ganjiPublicAuthSuccessHeadbar, @NonNull IMTextView ganjiPublishTitleTv,
      @NonNull IMTextView ganjiPublishToAuthTv) {
    this.rootView = rootView;
    this.ganjiPublicAuthSuccessHeadbar = ganjiPublicAuthSuccessHeadbar;
    this.ganjiPublishTitleTv = ganjiPublishTitleTv;
    this.ganjiPublishToAuthTv = ganjiPublishToAuthTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiPublishAuthSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiPublishAuthSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; doing it below means bind receives the inflated root even when
    // a parent is given, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.ganji_publish_auth_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiPublishAuthSuccessActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // Every lookup sits inside this labeled block, and the first null result leaves it through
    // break, skipping the constructor.
    missing: {
      // missingId is updated before each findViewById so the final exception can report which view
      // was missing.
      missingId = "ganjiPublicAuthSuccessHeadbar";
      IMHeadBar ganjiPublicAuthSuccessHeadbar = rootView.findViewById(R.id.ganji_public_auth_success_headbar);
      if (ganjiPublicAuthSuccessHeadbar == null) {
        break missing;
      }

      missingId = "ganjiPublishTitleTv";
      IMTextView ganjiPublishTitleTv = rootView.findViewById(R.id.ganji_publish_title_tv);
      if (ganjiPublishTitleTv == null) {
        break missing;
      }

      missingId = "ganjiPublishToAuthTv";
      IMTextView ganjiPublishToAuthTv = rootView.findViewById(R.id.ganji_publish_to_auth_tv);
      if (ganjiPublishToAuthTv == null) {
        break missing;
      }

      // At this point all three children are non-null; the cast requires rootView to be an
      // IMLinearLayout.
      return new GanjiPublishAuthSuccessActivityBinding((IMLinearLayout) rootView,
          ganjiPublicAuthSuccessHeadbar, ganjiPublishTitleTv, ganjiPublishToAuthTv);
    }
    // Example: if ganji_publish_title_tv is missing, the message ends with "ganjiPublishTitleTv"
    // and ganji_publish_to_auth_tv is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
