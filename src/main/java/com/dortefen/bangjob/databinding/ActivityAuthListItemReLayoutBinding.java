/*
 * Holds typed references to the root and eight child views of the
 * activity_auth_list_item_re_layout resource. Each inflate overload inflates the layout, may add
 * it to a parent, and then calls bind. bind looks up the children by ID in declaration order and
 * passes them to the private constructor. A missing view ends the walk at once with a
 * NullPointerException that names the field, so a returned instance never holds a null child.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Only bind creates instances, because the constructor is private; all references are final once
 * set.
 */
public final class ActivityAuthListItemReLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot after bind has cast it to IMLinearLayout.
   */
  private final IMLinearLayout rootView;

  public final IMImageView authAppealImage;

  public final IMImageView authGuideImage;

  public final IMImageView authStatusIcon;

  public final IMTextView authStatusName;

  public final IMTextView checkingButton;

  public final IMTextView statusButton;

  public final IMTextView statusDesTv;

  public final IMLinearLayout statusLayout;

  private ActivityAuthListItemReLayoutBinding(IMLinearLayout rootView, IMImageView authAppealImage,
      IMImageView authGuideImage, IMImageView authStatusIcon, IMTextView authStatusName,
      IMTextView checkingButton, IMTextView statusButton, IMTextView statusDesTv,
      IMLinearLayout statusLayout) {
    this.rootView = rootView;
    this.authAppealImage = authAppealImage;
    this.authGuideImage = authGuideImage;
    this.authStatusIcon = authStatusIcon;
    this.authStatusName = authStatusName;
    this.checkingButton = checkingButton;
    this.statusButton = statusButton;
    this.statusDesTv = statusDesTv;
    this.statusLayout = statusLayout;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no container
   * layout params.
   */
  public static ActivityAuthListItemReLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the value handed to bind is the layout root.
   * Attaching, when requested, is done afterwards with addView, which needs a non-null parent.
   */
  public static ActivityAuthListItemReLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_list_item_re_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks start at auth_appeal_image and end at status_layout. If auth_appeal_image is found but
   * auth_guide_image is not, the block breaks with missingName set to "authGuideImage", and the
   * thrown message ends in that name.
   */
  public static ActivityAuthListItemReLayoutBinding bind(View rootView) {
    // Each lookup records the field name that is reported if its view is missing.
    String missingName;
    missingId: {
      missingName = "authAppealImage";
      IMImageView authAppealImage = rootView.findViewById(R.id.auth_appeal_image);
      if (authAppealImage == null) {
        break missingId;
      }

      missingName = "authGuideImage";
      IMImageView authGuideImage = rootView.findViewById(R.id.auth_guide_image);
      if (authGuideImage == null) {
        break missingId;
      }

      missingName = "authStatusIcon";
      IMImageView authStatusIcon = rootView.findViewById(R.id.auth_status_icon);
      if (authStatusIcon == null) {
        break missingId;
      }

      missingName = "authStatusName";
      IMTextView authStatusName = rootView.findViewById(R.id.auth_status_name);
      if (authStatusName == null) {
        break missingId;
      }

      missingName = "checkingButton";
      IMTextView checkingButton = rootView.findViewById(R.id.checking_button);
      if (checkingButton == null) {
        break missingId;
      }

      missingName = "statusButton";
      IMTextView statusButton = rootView.findViewById(R.id.status_button);
      if (statusButton == null) {
        break missingId;
      }

      missingName = "statusDesTv";
      IMTextView statusDesTv = rootView.findViewById(R.id.status_des_tv);
      if (statusDesTv == null) {
        break missingId;
      }

      missingName = "statusLayout";
      IMLinearLayout statusLayout = rootView.findViewById(R.id.status_layout);
      if (statusLayout == null) {
        break missingId;
      }

      // A root that is not an IMLinearLayout makes this cast throw ClassCastException, even though
      // every child lookup has passed.
      return new ActivityAuthListItemReLayoutBinding((IMLinearLayout) rootView, authAppealImage,
          authGuideImage, authStatusIcon, authStatusName, checkingButton, statusButton, statusDesTv,
          statusLayout);
    }
    // Only a break reaches here, so missingName is the field of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
