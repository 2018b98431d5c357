/*
 * Wraps the job_userguide_auth_fragment layout, exposing its job row container, RecyclerView,
 * error layout and several text views as typed fields. Both inflate methods inflate the layout
 * without attaching through the inflater and then call bind on the result. bind finds each
 * required child by id in a fixed order, takes the root itself as publishSuccessNoAuthLayout, and
 * either builds the instance through the private constructor or throws naming the first missing
 * id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobUserguideAuthFragmentBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutUserguideAuthJob;

  /**
   * Typed as an androidx RecyclerView despite the name, so the view behind R.id.list_view must be
   * that class or bind fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final IMLinearLayout llErrorLayout;

  /**
   * Holds the root view itself rather than a looked-up child, so it and getRoot() always refer to
   * the same object.
   */
  @NonNull
  public final IMRelativeLayout publishSuccessNoAuthLayout;

  @NonNull
  public final IMTextView tvUserguideAuthDesc;

  @NonNull
  public final IMTextView tvUserguideAuthJobdetail;

  @NonNull
  public final IMTextView tvUserguideAuthJobname;

  @NonNull
  public final IMTextView tvUserguideAuthState;

  @NonNull
  public final IMTextView tvUserguideAuthTitle;

  private JobUserguideAuthFragmentBinding(@NonNull IMRelativeLayout rootView,
      @NonNull RelativeLayout layoutUserguideAuthJob, @NonNull RecyclerView listView,
      @NonNull IMLinearLayout llErrorLayout, @NonNull IMRelativeLayout publishSuccessNoAuthLayout,
      @NonNull IMTextView tvUserguideAuthDesc, @NonNull IMTextView tvUserguideAuthJobdetail,
      @NonNull IMTextView tvUserguideAuthJobname, @NonNull IMTextView tvUserguideAuthState,
      @NonNull IMTextView tvUserguideAuthTitle) {
    this.rootView = rootView;
    this.layoutUserguideAuthJob = layoutUserguideAuthJob;
    this.listView = listView;
    this.llErrorLayout = llErrorLayout;
    this.publishSuccessNoAuthLayout = publishSuccessNoAuthLayout;
    this.tvUserguideAuthDesc = tvUserguideAuthDesc;
    this.tvUserguideAuthJobdetail = tvUserguideAuthJobdetail;
    this.tvUserguideAuthJobname = tvUserguideAuthJobname;
    this.tvUserguideAuthState = tvUserguideAuthState;
    this.tvUserguideAuthTitle = tvUserguideAuthTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUserguideAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUserguideAuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the manual addView below so that bind receives the inflated root;
    // passing true for attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.job_userguide_auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUserguideAuthFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id first, so when a null result breaks out of the block the message
      // below names exactly that view.
      id = R.id.layout_userguide_auth_job;
      RelativeLayout layoutUserguideAuthJob = rootView.findViewById(id);
      if (layoutUserguideAuthJob == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_error_layout;
      IMLinearLayout llErrorLayout = rootView.findViewById(id);
      if (llErrorLayout == null) {
        break missingId;
      }

      // Cast sits between lookups: a missing layout_userguide_auth_job, list_view or
      // ll_error_layout is reported before a wrong root class, while a missing text view is
      // reported only after the root cast has succeeded.
      IMRelativeLayout publishSuccessNoAuthLayout = (IMRelativeLayout) rootView;

      id = R.id.tv_userguide_auth_desc;
      IMTextView tvUserguideAuthDesc = rootView.findViewById(id);
      if (tvUserguideAuthDesc == null) {
        break missingId;
      }

      id = R.id.tv_userguide_auth_jobdetail;
      IMTextView tvUserguideAuthJobdetail = rootView.findViewById(id);
      if (tvUserguideAuthJobdetail == null) {
        break missingId;
      }

      id = R.id.tv_userguide_auth_jobname;
      IMTextView tvUserguideAuthJobname = rootView.findViewById(id);
      if (tvUserguideAuthJobname == null) {
        break missingId;
      }

      id = R.id.tv_userguide_auth_state;
      IMTextView tvUserguideAuthState = rootView.findViewById(id);
      if (tvUserguideAuthState == null) {
        break missingId;
      }

      id = R.id.tv_userguide_auth_title;
      IMTextView tvUserguideAuthTitle = rootView.findViewById(id);
      if (tvUserguideAuthTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; it is the same object already
      // held in publishSuccessNoAuthLayout.
      return new JobUserguideAuthFragmentBinding((IMRelativeLayout) rootView, layoutUserguideAuthJob,
          listView, llErrorLayout, publishSuccessNoAuthLayout, tvUserguideAuthDesc,
          tvUserguideAuthJobdetail, tvUserguideAuthJobname, tvUserguideAuthState,
          tvUserguideAuthTitle);
    }
    // getResourceName gives the package:id/entry form of the missing id, which goes into the
    // message of the NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
