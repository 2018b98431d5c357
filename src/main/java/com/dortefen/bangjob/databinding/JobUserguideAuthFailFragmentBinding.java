/*
 * Wraps the job_userguide_auth_fail_fragment layout in an object holding its title, description,
 * reauth and other text views. The inflate methods produce the root view and hand it to bind,
 * which casts the root, looks up the four text views by id and throws naming the first one absent.
 * Only bind reaches the private constructor, so every field of a returned instance is set.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobUserguideAuthFailFragmentBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final IMRelativeLayout publishSuccessNoAuthLayout;

  @NonNull
  public final IMTextView tvUserguideAuthfailDesc;

  @NonNull
  public final IMTextView tvUserguideAuthfailOther;

  @NonNull
  public final IMTextView tvUserguideAuthfailReauth;

  @NonNull
  public final IMTextView tvUserguideAuthfailTitle;

  private JobUserguideAuthFailFragmentBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout publishSuccessNoAuthLayout,
      @NonNull IMTextView tvUserguideAuthfailDesc, @NonNull IMTextView tvUserguideAuthfailOther,
      @NonNull IMTextView tvUserguideAuthfailReauth, @NonNull IMTextView tvUserguideAuthfailTitle) {
    this.rootView = rootView;
    this.publishSuccessNoAuthLayout = publishSuccessNoAuthLayout;
    this.tvUserguideAuthfailDesc = tvUserguideAuthfailDesc;
    this.tvUserguideAuthfailOther = tvUserguideAuthfailOther;
    this.tvUserguideAuthfailReauth = tvUserguideAuthfailReauth;
    this.tvUserguideAuthfailTitle = tvUserguideAuthfailTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; see the three-argument form for how a parent is
   * handled.
   */
  @NonNull
  public static JobUserguideAuthFailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUserguideAuthFailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the fragment root, not the parent;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.job_userguide_auth_fail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUserguideAuthFailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root cast comes first, before any lookup, so a root of the wrong class fails with a
      // ClassCastException even when all text views are present.
      IMRelativeLayout publishSuccessNoAuthLayout = (IMRelativeLayout) rootView;

      id = R.id.tv_userguide_authfail_desc;
      IMTextView tvUserguideAuthfailDesc = rootView.findViewById(id);
      if (tvUserguideAuthfailDesc == null) {
        break missingId;
      }

      id = R.id.tv_userguide_authfail_other;
      IMTextView tvUserguideAuthfailOther = rootView.findViewById(id);
      if (tvUserguideAuthfailOther == null) {
        break missingId;
      }

      id = R.id.tv_userguide_authfail_reauth;
      IMTextView tvUserguideAuthfailReauth = rootView.findViewById(id);
      if (tvUserguideAuthfailReauth == null) {
        break missingId;
      }

      id = R.id.tv_userguide_authfail_title;
      IMTextView tvUserguideAuthfailTitle = rootView.findViewById(id);
      if (tvUserguideAuthfailTitle == null) {
        break missingId;
      }

      return new JobUserguideAuthFailFragmentBinding((IMRelativeLayout) rootView,
          publishSuccessNoAuthLayout, tvUserguideAuthfailDesc, tvUserguideAuthfailOther,
          tvUserguideAuthfailReauth, tvUserguideAuthfailTitle);
    }
    // id holds the last id tried, which is the missing one; its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
