/*
 * Gives typed access to the sixteen required views of a ConstraintLayout-rooted layout. inflate
 * creates the tree from the layout resource and hands it to bind. bind looks up each child by id
 * in a fixed order and calls the private constructor only when every lookup succeeds. The first
 * absent id stops the search and becomes a NullPointerException that names that field, so no
 * instance ever holds a null field. getRoot returns the root the binding was built from.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.client.framework.R;

public final class ClientFrameworkFragmentGatewayLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocolAgree;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final IMButton headBarLeftButton;

  @NonNull
  public final Button loginByAccount;

  @NonNull
  public final Button loginByPhone;

  @NonNull
  public final Button loginGateway;

  @NonNull
  public final TextView loginGatewayRegister;

  @NonNull
  public final Button loginQq;

  @NonNull
  public final Button loginWb;

  @NonNull
  public final Button loginWx;

  @NonNull
  public final TextView loginZcmIcon;

  @NonNull
  public final TextView otherLoginText;

  /**
   * Only the reference is held: bind sets no adapter or layout manager, so callers must configure
   * the RecyclerView themselves.
   */
  @NonNull
  public final RecyclerView rvScrollBg;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView userPhoneText;

  /**
   * Private, so instances come only from bind, directly or through inflate, and bind passes only
   * lookups already checked against null.
   */
  private ClientFrameworkFragmentGatewayLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocolAgree, @NonNull Guideline guideLineVLeft,
      @NonNull Guideline guideLineVRight, @NonNull IMButton headBarLeftButton,
      @NonNull Button loginByAccount, @NonNull Button loginByPhone, @NonNull Button loginGateway,
      @NonNull TextView loginGatewayRegister, @NonNull Button loginQq, @NonNull Button loginWb,
      @NonNull Button loginWx, @NonNull TextView loginZcmIcon, @NonNull TextView otherLoginText,
      @NonNull RecyclerView rvScrollBg, @NonNull TextView tvProtocolTitle,
      @NonNull TextView userPhoneText) {
    this.rootView = rootView;
    this.cbProtocolAgree = cbProtocolAgree;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.headBarLeftButton = headBarLeftButton;
    this.loginByAccount = loginByAccount;
    this.loginByPhone = loginByPhone;
    this.loginGateway = loginGateway;
    this.loginGatewayRegister = loginGatewayRegister;
    this.loginQq = loginQq;
    this.loginWb = loginWb;
    this.loginWx = loginWx;
    this.loginZcmIcon = loginZcmIcon;
    this.otherLoginText = otherLoginText;
    this.rvScrollBg = rvScrollBg;
    this.tvProtocolTitle = tvProtocolTitle;
    this.userPhoneText = userPhoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkFragmentGatewayLoginLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching here, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkFragmentGatewayLoginLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching; the manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.client_framework_fragment_gateway_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true a missing child throws after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkFragmentGatewayLoginLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its field name set.
    String missingName;
    missingId: {
      // Lookups run in field order. For example, if cb_protocol_agree and guide_line_v_left exist
      // but guide_line_v_right does not, the break leaves missingName as "guideLineVRight" and
      // later ids are never searched.
      missingName = "cbProtocolAgree";
      CheckBox cbProtocolAgree = rootView.findViewById(R.id.cb_protocol_agree);
      if (cbProtocolAgree == null) {
        break missingId;
      }

      missingName = "guideLineVLeft";
      Guideline guideLineVLeft = rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingName = "guideLineVRight";
      Guideline guideLineVRight = rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingName = "headBarLeftButton";
      // The declared local type sets the cast applied to findViewById's result, so the view with
      // this id must be an IMButton or a subclass, or ClassCastException is thrown here.
      IMButton headBarLeftButton = rootView.findViewById(R.id.head_bar_left_button);
      if (headBarLeftButton == null) {
        break missingId;
      }

      missingName = "loginByAccount";
      Button loginByAccount = rootView.findViewById(R.id.login_by_account);
      if (loginByAccount == null) {
        break missingId;
      }

      missingName = "loginByPhone";
      Button loginByPhone = rootView.findViewById(R.id.login_by_phone);
      if (loginByPhone == null) {
        break missingId;
      }

      missingName = "loginGateway";
      Button loginGateway = rootView.findViewById(R.id.login_gateway);
      if (loginGateway == null) {
        break missingId;
      }

      missingName = "loginGatewayRegister";
      // Because this local is declared as TextView, any TextView subclass under this id, a Button
      // included, passes the cast.
      TextView loginGatewayRegister = rootView.findViewById(R.id.login_gateway_register);
      if (loginGatewayRegister == null) {
        break missingId;
      }

      missingName = "loginQq";
      Button loginQq = rootView.findViewById(R.id.login_qq);
      if (loginQq == null) {
        break missingId;
      }

      missingName = "loginWb";
      Button loginWb = rootView.findViewById(R.id.login_wb);
      if (loginWb == null) {
        break missingId;
      }

      missingName = "loginWx";
      Button loginWx = rootView.findViewById(R.id.login_wx);
      if (loginWx == null) {
        break missingId;
      }

      missingName = "loginZcmIcon";
      // Here loginZcmIcon is a TextView, while the same name is an ImageView in
      // ClientFrameworkFragmentLoginLayoutBinding; each binding's type must match its own layout.
      TextView loginZcmIcon = rootView.findViewById(R.id.login_zcm_icon);
      if (loginZcmIcon == null) {
        break missingId;
      }

      missingName = "otherLoginText";
      TextView otherLoginText = rootView.findViewById(R.id.other_login_text);
      if (otherLoginText == null) {
        break missingId;
      }

      missingName = "rvScrollBg";
      RecyclerView rvScrollBg = rootView.findViewById(R.id.rv_scroll_bg);
      if (rvScrollBg == null) {
        break missingId;
      }

      missingName = "tvProtocolTitle";
      TextView tvProtocolTitle = rootView.findViewById(R.id.tv_protocol_title);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      missingName = "userPhoneText";
      TextView userPhoneText = rootView.findViewById(R.id.user_phone_text);
      if (userPhoneText == null) {
        break missingId;
      }

      // This is reached only after all sixteen lookups succeed, and the root cast comes last, so a
      // root of the wrong type shows up as ClassCastException only once every child has been
      // found.
      return new ClientFrameworkFragmentGatewayLoginLayoutBinding((ConstraintLayout) rootView,
          cbProtocolAgree, guideLineVLeft, guideLineVRight, headBarLeftButton, loginByAccount,
          loginByPhone, loginGateway, loginGatewayRegister, loginQq, loginWb, loginWx, loginZcmIcon,
          otherLoginText, rvScrollBg, tvProtocolTitle, userPhoneText);
    }
    // The missingName strings are separate literals from the fields, so renaming a field without
    // changing its string leaves this message naming the old field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
