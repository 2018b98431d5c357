/*
 * Holds typed references to eleven views of the fragment_job_authentication_tip layout, whose root
 * is an IMRelativeLayout. Each inflate method inflates the layout and hands the tree to bind. bind
 * looks the views up one by one and either builds a complete binding or throws naming the first
 * absent view. A caller that holds a binding can therefore use every field without null checks,
 * and getRoot gives the view to place on screen.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

/**
 * 职位提示界面
 */
public final class FragmentJobAuthenticationTipBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView authTip;

  @NonNull
  public final IMButton authTipButton;

  @NonNull
  public final IMImageView authenticationImage01;

  @NonNull
  public final IMImageView authenticationImage02;

  @NonNull
  public final IMImageView authenticationImage03;

  @NonNull
  public final IMRelativeLayout authenticationTipLayout;

  @NonNull
  public final IMTextView authenticationTitle01;

  @NonNull
  public final IMTextView authenticationTitle02;

  @NonNull
  public final IMTextView authenticationTitle03;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMView verticalLine;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded.
   */
  private FragmentJobAuthenticationTipBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView authTip, @NonNull IMButton authTipButton,
      @NonNull IMImageView authenticationImage01, @NonNull IMImageView authenticationImage02,
      @NonNull IMImageView authenticationImage03,
      @NonNull IMRelativeLayout authenticationTipLayout,
      @NonNull IMTextView authenticationTitle01, @NonNull IMTextView authenticationTitle02,
      @NonNull IMTextView authenticationTitle03, @NonNull IMLinearLayout tipLayout,
      @NonNull IMView verticalLine) {
    this.rootView = rootView;
    this.authTip = authTip;
    this.authTipButton = authTipButton;
    this.authenticationImage01 = authenticationImage01;
    this.authenticationImage02 = authenticationImage02;
    this.authenticationImage03 = authenticationImage03;
    this.authenticationTipLayout = authenticationTipLayout;
    this.authenticationTitle01 = authenticationTitle01;
    this.authenticationTitle02 = authenticationTitle02;
    this.authenticationTitle03 = authenticationTitle03;
    this.tipLayout = tipLayout;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobAuthenticationTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobAuthenticationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attaching is done by hand below, so
    // the returned root is the layout's own root rather than the parent. When attachToParent is
    // true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_job_authentication_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobAuthenticationTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    // Before each lookup id and missingId are both overwritten, so on a break missingId names
    // exactly the view just searched. Lookups follow id-name order (auth_tip, then
    // auth_tip_button, then the authentication_ ids, then tip_layout and vertical_line); if
    // authentication_image_02 and vertical_line are both absent, only "authenticationImage02" is
    // reported.
    missingId: {
      id = R.id.auth_tip;
      missingId = "authTip";
      IMImageView authTip = rootView.findViewById(id);
      if (authTip == null) {
        break missingId;
      }

      id = R.id.auth_tip_button;
      missingId = "authTipButton";
      IMButton authTipButton = rootView.findViewById(id);
      if (authTipButton == null) {
        break missingId;
      }

      id = R.id.authentication_image_01;
      missingId = "authenticationImage01";
      IMImageView authenticationImage01 = rootView.findViewById(id);
      if (authenticationImage01 == null) {
        break missingId;
      }

      id = R.id.authentication_image_02;
      missingId = "authenticationImage02";
      IMImageView authenticationImage02 = rootView.findViewById(id);
      if (authenticationImage02 == null) {
        break missingId;
      }

      id = R.id.authentication_image_03;
      missingId = "authenticationImage03";
      IMImageView authenticationImage03 = rootView.findViewById(id);
      if (authenticationImage03 == null) {
        break missingId;
      }

      id = R.id.authentication_tip_layout;
      missingId = "authenticationTipLayout";
      // findViewById also matches the root itself, so this lookup succeeds if the root carries the
      // authentication_tip_layout id.
      IMRelativeLayout authenticationTipLayout = rootView.findViewById(id);
      if (authenticationTipLayout == null) {
        break missingId;
      }

      id = R.id.authentication_title_01;
      missingId = "authenticationTitle01";
      IMTextView authenticationTitle01 = rootView.findViewById(id);
      if (authenticationTitle01 == null) {
        break missingId;
      }

      id = R.id.authentication_title_02;
      missingId = "authenticationTitle02";
      IMTextView authenticationTitle02 = rootView.findViewById(id);
      if (authenticationTitle02 == null) {
        break missingId;
      }

      id = R.id.authentication_title_03;
      missingId = "authenticationTitle03";
      IMTextView authenticationTitle03 = rootView.findViewById(id);
      if (authenticationTitle03 == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      missingId = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      missingId = "verticalLine";
      IMView verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; a root that is not an
      // IMRelativeLayout fails here with ClassCastException.
      return new FragmentJobAuthenticationTipBinding((IMRelativeLayout) rootView, authTip,
          authTipButton, authenticationImage01, authenticationImage02, authenticationImage03,
          authenticationTipLayout, authenticationTitle01, authenticationTitle02,
          authenticationTitle03, tipLayout, verticalLine);
    }
    // Reached only through a break, since the complete path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
