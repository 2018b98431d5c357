/*
 * Gives typed access to the views of the job_userguide_shelf_fragment layout through final fields
 * set once by the private constructor. Both inflate overloads delegate to bind, which checks the
 * three child views in order, throws on the first missing one, and otherwise builds the binding.
 * publishSuccessNoAuthLayout is the root layout itself.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobUserguideShelfFragmentBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutLoading;

  /**
   * Same object as the root view; set by a cast in bind, not found by id.
   */
  @NonNull
  public final IMRelativeLayout publishSuccessNoAuthLayout;

  @NonNull
  public final RecyclerView rvUserguideJoblist;

  @NonNull
  public final IMTextView tvUserguideAuthfailTitle;

  private JobUserguideShelfFragmentBinding(@NonNull IMRelativeLayout rootView,
      @NonNull FrameLayout layoutLoading, @NonNull IMRelativeLayout publishSuccessNoAuthLayout,
      @NonNull RecyclerView rvUserguideJoblist, @NonNull IMTextView tvUserguideAuthfailTitle) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.publishSuccessNoAuthLayout = publishSuccessNoAuthLayout;
    this.rvUserguideJoblist = rvUserguideJoblist;
    this.tvUserguideAuthfailTitle = tvUserguideAuthfailTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUserguideShelfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUserguideShelfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent; a non-null parent is needed only when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.job_userguide_shelf_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUserguideShelfFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A null lookup breaks out with id still naming that view, and the code after the block
    // reports it.
    missingId: {
      id = R.id.layout_loading;
      FrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      // No id update here; a root of another class throws ClassCastException rather than the
      // missing-view error.
      IMRelativeLayout publishSuccessNoAuthLayout = (IMRelativeLayout) rootView;

      id = R.id.rv_userguide_joblist;
      RecyclerView rvUserguideJoblist = rootView.findViewById(id);
      if (rvUserguideJoblist == null) {
        break missingId;
      }

      id = R.id.tv_userguide_authfail_title;
      IMTextView tvUserguideAuthfailTitle = rootView.findViewById(id);
      if (tvUserguideAuthfailTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root fills both rootView and
      // publishSuccessNoAuthLayout.
      return new JobUserguideShelfFragmentBinding((IMRelativeLayout) rootView, layoutLoading,
          publishSuccessNoAuthLayout, rvUserguideJoblist, tvUserguideAuthfailTitle);
    }
    // The failed id's full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
