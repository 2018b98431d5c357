/*
 * Wraps the dialog_job_refresh_gudie layout, rooted at an IMRelativeLayout. It binds a button
 * text, a close image, a content text, two title texts and a tip container. inflate turns the
 * layout into views and calls bind. bind resolves the six children by ID in field order and either
 * returns a fully populated binding or throws naming the first one it cannot find.
 */
package com.dortefen.client.module.job.detail.databinding;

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
import com.dortefen.client.module.job.detail.R;

public final class DialogJobRefreshGudieBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobRefreshBtn;

  @NonNull
  public final IMImageView jobRefreshClose;

  /**
   * The field name keeps the layout ID's spelling, job_refresh_ctonent_tv, which is what bind
   * looks up.
   */
  @NonNull
  public final IMTextView jobRefreshCtonentTv;

  @NonNull
  public final IMTextView jobRefreshTitleOne;

  @NonNull
  public final IMTextView jobRefreshTitleTwo;

  @NonNull
  public final IMLinearLayout tipLayout;

  private DialogJobRefreshGudieBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobRefreshBtn, @NonNull IMImageView jobRefreshClose,
      @NonNull IMTextView jobRefreshCtonentTv, @NonNull IMTextView jobRefreshTitleOne,
      @NonNull IMTextView jobRefreshTitleTwo, @NonNull IMLinearLayout tipLayout) {
    this.rootView = rootView;
    this.jobRefreshBtn = jobRefreshBtn;
    this.jobRefreshClose = jobRefreshClose;
    this.jobRefreshCtonentTv = jobRefreshCtonentTv;
    this.jobRefreshTitleOne = jobRefreshTitleOne;
    this.jobRefreshTitleTwo = jobRefreshTitleTwo;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobRefreshGudieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives an unparented root and must add it to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobRefreshGudieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent's type without adding it.
    View root = inflater.inflate(R.layout.dialog_job_refresh_gudie, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobRefreshGudieBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the exception below.
    String missingId;
    missingId: {
      IMTextView jobRefreshBtn = rootView.findViewById(R.id.job_refresh_btn);
      if (jobRefreshBtn == null) {
        missingId = "jobRefreshBtn";
        break missingId;
      }
      IMImageView jobRefreshClose = rootView.findViewById(R.id.job_refresh_close);
      if (jobRefreshClose == null) {
        missingId = "jobRefreshClose";
        break missingId;
      }
      IMTextView jobRefreshCtonentTv = rootView.findViewById(R.id.job_refresh_ctonent_tv);
      if (jobRefreshCtonentTv == null) {
        missingId = "jobRefreshCtonentTv";
        break missingId;
      }
      IMTextView jobRefreshTitleOne = rootView.findViewById(R.id.job_refresh_title_one);
      if (jobRefreshTitleOne == null) {
        missingId = "jobRefreshTitleOne";
        break missingId;
      }
      IMTextView jobRefreshTitleTwo = rootView.findViewById(R.id.job_refresh_title_two);
      if (jobRefreshTitleTwo == null) {
        missingId = "jobRefreshTitleTwo";
        break missingId;
      }
      IMLinearLayout tipLayout = rootView.findViewById(R.id.tip_layout);
      if (tipLayout == null) {
        missingId = "tipLayout";
        break missingId;
      }
      // Because of this cast, bind accepts only an IMRelativeLayout or a subclass as root. bind on
      // any other view throws ClassCastException once the lookups pass.
      return new DialogJobRefreshGudieBinding((IMRelativeLayout) rootView, jobRefreshBtn,
          jobRefreshClose, jobRefreshCtonentTv, jobRefreshTitleOne, jobRefreshTitleTwo, tipLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
