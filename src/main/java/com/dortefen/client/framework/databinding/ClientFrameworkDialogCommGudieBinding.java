/*
 * Binds the CommGudie dialog layout, whose top view is an IMRelativeLayout, to seven child views:
 * two image views, four text views and a linear layout. inflate creates the tree from
 * R.layout.client_framework_dialog_comm_gudie and delegates to bind. bind resolves each view by ID
 * and fails fast on the first absent one. Because bind is the only caller of the private
 * constructor, every field of a returned instance is set.
 */
package com.dortefen.client.framework.databinding;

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
import com.dortefen.client.framework.R;

public final class ClientFrameworkDialogCommGudieBinding implements ViewBinding {
  /**
   * Root of the dialog tree. bind obtains it by casting its argument, so the argument must be an
   * IMRelativeLayout.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView jobAuthClose;

  @NonNull
  public final IMTextView jobAuthContent;

  @NonNull
  public final IMTextView jobAuthTitle;

  @NonNull
  public final IMTextView jobLeftTv;

  @NonNull
  public final IMTextView jobRightTv;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMImageView titleImg;

  /**
   * Stores the views as given. Null checks happen in bind before this runs.
   */
  private ClientFrameworkDialogCommGudieBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView jobAuthClose, @NonNull IMTextView jobAuthContent,
      @NonNull IMTextView jobAuthTitle, @NonNull IMTextView jobLeftTv,
      @NonNull IMTextView jobRightTv, @NonNull IMLinearLayout tipLayout,
      @NonNull IMImageView titleImg) {
    this.rootView = rootView;
    this.jobAuthClose = jobAuthClose;
    this.jobAuthContent = jobAuthContent;
    this.jobAuthTitle = jobAuthTitle;
    this.jobLeftTv = jobLeftTv;
    this.jobRightTv = jobRightTv;
    this.tipLayout = tipLayout;
    this.titleImg = titleImg;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkDialogCommGudieBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkDialogCommGudieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent for layout
    // params without adding the view. The explicit addView then attaches on request, and bind
    // always receives the inflated root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.client_framework_dialog_comm_gudie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkDialogCommGudieBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Seven lookups run one after another, each preceded by setting missingId to its field name.
    // The first null breaks to the throw below. Example: if job_left_tv is absent, the first three
    // views are found, missingId is "jobLeftTv", and the exception reads "Missing required view
    // with ID: jobLeftTv"; jobRightTv, tipLayout and titleImg are not searched.
    missingView: {
      missingId = "jobAuthClose";
      IMImageView jobAuthClose = rootView.findViewById(R.id.job_auth_close);
      if (jobAuthClose == null) {
        break missingView;
      }

      missingId = "jobAuthContent";
      IMTextView jobAuthContent = rootView.findViewById(R.id.job_auth_content);
      if (jobAuthContent == null) {
        break missingView;
      }

      missingId = "jobAuthTitle";
      IMTextView jobAuthTitle = rootView.findViewById(R.id.job_auth_title);
      if (jobAuthTitle == null) {
        break missingView;
      }

      missingId = "jobLeftTv";
      IMTextView jobLeftTv = rootView.findViewById(R.id.job_left_tv);
      if (jobLeftTv == null) {
        break missingView;
      }

      missingId = "jobRightTv";
      IMTextView jobRightTv = rootView.findViewById(R.id.job_right_tv);
      if (jobRightTv == null) {
        break missingView;
      }

      missingId = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(R.id.tip_layout);
      if (tipLayout == null) {
        break missingView;
      }

      missingId = "titleImg";
      IMImageView titleImg = rootView.findViewById(R.id.title_img);
      if (titleImg == null) {
        break missingView;
      }

      // Only reachable after all seven views were found.
      return new ClientFrameworkDialogCommGudieBinding((IMRelativeLayout) rootView, jobAuthClose,
          jobAuthContent, jobAuthTitle, jobLeftTv, jobRightTv, tipLayout, titleImg);
    }
    // missingId always holds the field name of the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
