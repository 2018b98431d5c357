/*
 * Binds a layout rooted at an IMRelativeLayout to nine typed child references. inflate builds the
 * tree from the layout resource and delegates to bind. bind finds each child by id in field order
 * and constructs the binding only when every child is present; otherwise it throws a
 * NullPointerException naming the first missing field. getRoot returns the same root that was
 * bound.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMCirclePageIndicator;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.LoginHackyViewPager;
import com.dortefen.client.framework.R;

public final class ClientFrameworkFragmentLoginGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMCirclePageIndicator guideIndicator;

  @NonNull
  public final IMFrameLayout guideLayout;

  @NonNull
  public final IMTextView guideRegistered;

  /**
   * The view under guide_viewpager must be a LoginHackyViewPager; bind attaches no pages or
   * adapter and does not link guideIndicator to it.
   */
  @NonNull
  public final LoginHackyViewPager guideViewpager;

  @NonNull
  public final IMTextView login58;

  @NonNull
  public final IMButton loginGateway;

  @NonNull
  public final IMTextView loginQq;

  @NonNull
  public final IMTextView loginWb;

  @NonNull
  public final IMLinearLayout otherLogin;

  /**
   * Private: bind is its only caller, and bind passes only references it has checked against null.
   */
  private ClientFrameworkFragmentLoginGuideLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMCirclePageIndicator guideIndicator, @NonNull IMFrameLayout guideLayout,
      @NonNull IMTextView guideRegistered, @NonNull LoginHackyViewPager guideViewpager,
      @NonNull IMTextView login58, @NonNull IMButton loginGateway, @NonNull IMTextView loginQq,
      @NonNull IMTextView loginWb, @NonNull IMLinearLayout otherLogin) {
    this.rootView = rootView;
    this.guideIndicator = guideIndicator;
    this.guideLayout = guideLayout;
    this.guideRegistered = guideRegistered;
    this.guideViewpager = guideViewpager;
    this.login58 = login58;
    this.loginGateway = loginGateway;
    this.loginQq = loginQq;
    this.loginWb = loginWb;
    this.otherLogin = otherLogin;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkFragmentLoginGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is not in any hierarchy until
    // a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkFragmentLoginGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params only; if attachToParent is true, parent must
    // not be null because addView is called on it.
    View root = inflater.inflate(R.layout.client_framework_fragment_login_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkFragmentLoginGuideLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its field name set.
    String missingName;
    missingId: {
      missingName = "guideIndicator";
      // This is searched first; lookups run from guideIndicator through otherLogin, and the first
      // null result ends the search with that field's name.
      IMCirclePageIndicator guideIndicator = rootView.findViewById(R.id.guide_indicator);
      if (guideIndicator == null) {
        break missingId;
      }

      missingName = "guideLayout";
      IMFrameLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      missingName = "guideRegistered";
      IMTextView guideRegistered = rootView.findViewById(R.id.guide_registered);
      if (guideRegistered == null) {
        break missingId;
      }

      missingName = "guideViewpager";
      LoginHackyViewPager guideViewpager = rootView.findViewById(R.id.guide_viewpager);
      if (guideViewpager == null) {
        break missingId;
      }

      missingName = "login58";
      // login58 is an IMTextView here but a Button in ClientFrameworkFragmentLoginLayoutBinding,
      // so each binding's cast matches only its own layout.
      IMTextView login58 = rootView.findViewById(R.id.login_58);
      if (login58 == null) {
        break missingId;
      }

      missingName = "loginGateway";
      // In this binding login_gateway must resolve to an IMButton; anything else fails the cast
      // implied by the local's type.
      IMButton loginGateway = rootView.findViewById(R.id.login_gateway);
      if (loginGateway == null) {
        break missingId;
      }

      missingName = "loginQq";
      IMTextView loginQq = rootView.findViewById(R.id.login_qq);
      if (loginQq == null) {
        break missingId;
      }

      missingName = "loginWb";
      IMTextView loginWb = rootView.findViewById(R.id.login_wb);
      if (loginWb == null) {
        break missingId;
      }

      missingName = "otherLogin";
      IMLinearLayout otherLogin = rootView.findViewById(R.id.other_login);
      if (otherLogin == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a missing child is reported
      // before a wrong root type.
      return new ClientFrameworkFragmentLoginGuideLayoutBinding((IMRelativeLayout) rootView,
          guideIndicator, guideLayout, guideRegistered, guideViewpager, login58, loginGateway,
          loginQq, loginWb, otherLogin);
    }
    // For example, if every view except other_login exists, the message is "Missing required view
    // with ID: otherLogin".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
