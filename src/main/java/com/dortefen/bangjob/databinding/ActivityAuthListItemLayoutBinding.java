/*
 * Holds typed references to the root and eight child views of the activity_auth_list_item_layout
 * resource. Both inflate overloads end in bind, which looks up each child by ID in a fixed order
 * and hands the results, with the root, to the private constructor. The first lookup that returns
 * null stops the walk and throws a NullPointerException naming that field, so any instance that is
 * returned holds eight non-null child views.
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
 * The constructor is private, so bind is the only way to build an instance, and every field is
 * final and fixed at that point.
 */
public final class ActivityAuthListItemLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root view to IMLinearLayout before storing it here.
   */
  private final IMLinearLayout rootView;

  public final IMImageView authOkImage;

  public final IMImageView authStatusIcon;

  public final IMTextView authStatusName;

  public final IMTextView checkingButton;

  public final IMLinearLayout layoutConner;

  public final IMTextView statusButton;

  public final IMTextView statusDesTv;

  public final IMLinearLayout statusLayout;

  private ActivityAuthListItemLayoutBinding(IMLinearLayout rootView, IMImageView authOkImage,
      IMImageView authStatusIcon, IMTextView authStatusName, IMTextView checkingButton,
      IMLinearLayout layoutConner, IMTextView statusButton, IMTextView statusDesTv,
      IMLinearLayout statusLayout) {
    this.rootView = rootView;
    this.authOkImage = authOkImage;
    this.authStatusIcon = authStatusIcon;
    this.authStatusName = authStatusName;
    this.checkingButton = checkingButton;
    this.layoutConner = layoutConner;
    this.statusButton = statusButton;
    this.statusDesTv = statusDesTv;
    this.statusLayout = statusLayout;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  public static ActivityAuthListItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater always gets false, so it returns the layout root itself rather than the parent,
   * while a non-null parent still supplies the root's layout params. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  public static ActivityAuthListItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from auth_ok_image to status_layout. For example, if the first four views are
   * found but layout_conner is absent, missingName is "layoutConner" when the break runs, and the
   * message reads "Missing required view with ID: layoutConner".
   */
  public static ActivityAuthListItemLayoutBinding bind(View rootView) {
    // Each lookup records the field name that is reported if its view is missing.
    String missingName;
    missingId: {
      missingName = "authOkImage";
      IMImageView authOkImage = rootView.findViewById(R.id.auth_ok_image);
      if (authOkImage == null) {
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

      missingName = "layoutConner";
      IMLinearLayout layoutConner = rootView.findViewById(R.id.layout_conner);
      if (layoutConner == null) {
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

      // The cast requires the root to be an IMLinearLayout; any other root type throws
      // ClassCastException here, and only after all eight lookups have succeeded.
      return new ActivityAuthListItemLayoutBinding((IMLinearLayout) rootView, authOkImage,
          authStatusIcon, authStatusName, checkingButton, layoutConner, statusButton, statusDesTv,
          statusLayout);
    }
    // This line is reached only through a break, so missingName always holds the field whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
