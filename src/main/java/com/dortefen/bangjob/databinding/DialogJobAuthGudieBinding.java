/*
 * Binds the dialog_job_auth_gudie layout to six typed child views plus its IMRelativeLayout root.
 * Callers either inflate the layout, which ends in bind, or call bind on a root view they already
 * hold. bind resolves each child by id in a fixed order and builds the binding only when all of
 * them resolve. The fields are final and set once, so a binding always reflects the tree it was
 * bound to.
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

public final class DialogJobAuthGudieBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView jobAuthClose;

  @NonNull
  public final IMTextView jobAuthContent;

  @NonNull
  public final IMTextView jobAuthTitle;

  @NonNull
  public final IMTextView jobAuthTv;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMImageView titleImg;

  private DialogJobAuthGudieBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView jobAuthClose, @NonNull IMTextView jobAuthContent,
      @NonNull IMTextView jobAuthTitle, @NonNull IMTextView jobAuthTv,
      @NonNull IMLinearLayout tipLayout, @NonNull IMImageView titleImg) {
    this.rootView = rootView;
    this.jobAuthClose = jobAuthClose;
    this.jobAuthContent = jobAuthContent;
    this.jobAuthTitle = jobAuthTitle;
    this.jobAuthTv = jobAuthTv;
    this.tipLayout = tipLayout;
    this.titleImg = titleImg;
  }

  /**
   * Returns the root as IMRelativeLayout rather than plain View, so callers can use its type
   * without a cast.
   */
  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive the root's layout parameters from,
   * and nothing is attached.
   */
  @NonNull
  public static DialogJobAuthGudieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobAuthGudieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself rather than
    // the parent; the optional attach happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_auth_gudie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobAuthGudieBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is being looked up, reported if it is missing.
    String missingId;
    // missingId is reassigned before every lookup, so when a lookup returns null the break leaves
    // it naming that view, for example jobAuthTitle if the first two were found.
    missingId: {
      missingId = "jobAuthClose";
      IMImageView jobAuthClose = (IMImageView) rootView.findViewById(R.id.job_auth_close);
      if (jobAuthClose == null) {
        break missingId;
      }

      missingId = "jobAuthContent";
      IMTextView jobAuthContent = (IMTextView) rootView.findViewById(R.id.job_auth_content);
      if (jobAuthContent == null) {
        break missingId;
      }

      missingId = "jobAuthTitle";
      IMTextView jobAuthTitle = (IMTextView) rootView.findViewById(R.id.job_auth_title);
      if (jobAuthTitle == null) {
        break missingId;
      }

      missingId = "jobAuthTv";
      IMTextView jobAuthTv = (IMTextView) rootView.findViewById(R.id.job_auth_tv);
      if (jobAuthTv == null) {
        break missingId;
      }

      missingId = "tipLayout";
      IMLinearLayout tipLayout = (IMLinearLayout) rootView.findViewById(R.id.tip_layout);
      if (tipLayout == null) {
        break missingId;
      }

      missingId = "titleImg";
      IMImageView titleImg = (IMImageView) rootView.findViewById(R.id.title_img);
      if (titleImg == null) {
        break missingId;
      }

      return new DialogJobAuthGudieBinding((IMRelativeLayout) rootView, jobAuthClose, jobAuthContent,
          jobAuthTitle, jobAuthTv, tipLayout, titleImg);
    }
    // Only reached by a break; the message uses the field name, such as titleImg, not the resource
    // id title_img.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
