/*
 * Wraps a layout rooted at a RelativeLayout as twenty-three typed view references. inflate creates
 * the tree from the layout resource and calls bind, which resolves each child id in field order.
 * bind calls the private constructor only when all ids resolve; otherwise it throws a
 * NullPointerException naming the first missing field. The fields are final and set once, so a
 * binding always refers to the tree it was bound against, and getRoot returns that tree's root.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

public final class ClientFrameworkFragmentLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountName;

  @NonNull
  public final TextView btnAccountDelete;

  @NonNull
  public final TextView btnMoreAccount;

  @NonNull
  public final TextView btnPwClear;

  @NonNull
  public final TextView btnPwVisiable;

  @NonNull
  public final CheckBox cbProtocolAgree;

  @NonNull
  public final ImageView ivAccountLoginBack;

  /**
   * llSuggestContainer and rvSuggestContainer are looked up independently, and bind does not check
   * whether one contains the other.
   */
  @NonNull
  public final LinearLayout llSuggestContainer;

  /**
   * login58 is the only Button among these login fields; the others with login names are TextView
   * or ImageView, so layout changes must keep each id's type in step.
   */
  @NonNull
  public final Button login58;

  @NonNull
  public final TextView loginGanji;

  @NonNull
  public final TextView loginGateway;

  @NonNull
  public final TextView loginQq;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final TextView loginWb;

  @NonNull
  public final TextView loginWx;

  /**
   * Here loginZcmIcon is an ImageView, unlike the TextView of the same name in
   * ClientFrameworkFragmentGatewayLoginLayoutBinding.
   */
  @NonNull
  public final ImageView loginZcmIcon;

  @NonNull
  public final TextView otherLoginText;

  @NonNull
  public final EditText password;

  /**
   * rlAccountNameContainer and rlPassportContainer are RelativeLayout references looked up by id
   * like the other children, with no link to the fields they may contain.
   */
  @NonNull
  public final RelativeLayout rlAccountNameContainer;

  @NonNull
  public final RelativeLayout rlPassportContainer;

  @NonNull
  public final RecyclerView rvSuggestContainer;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView updatePassword;

  /**
   * Private: bind is its only caller, and it passes only references that are all checked non-null.
   */
  private ClientFrameworkFragmentLoginLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accountName, @NonNull TextView btnAccountDelete,
      @NonNull TextView btnMoreAccount, @NonNull TextView btnPwClear,
      @NonNull TextView btnPwVisiable, @NonNull CheckBox cbProtocolAgree,
      @NonNull ImageView ivAccountLoginBack, @NonNull LinearLayout llSuggestContainer,
      @NonNull Button login58, @NonNull TextView loginGanji, @NonNull TextView loginGateway,
      @NonNull TextView loginQq, @NonNull TextView loginRegister, @NonNull TextView loginWb,
      @NonNull TextView loginWx, @NonNull ImageView loginZcmIcon, @NonNull TextView otherLoginText,
      @NonNull EditText password, @NonNull RelativeLayout rlAccountNameContainer,
      @NonNull RelativeLayout rlPassportContainer, @NonNull RecyclerView rvSuggestContainer,
      @NonNull TextView tvProtocolTitle, @NonNull TextView updatePassword) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.btnAccountDelete = btnAccountDelete;
    this.btnMoreAccount = btnMoreAccount;
    this.btnPwClear = btnPwClear;
    this.btnPwVisiable = btnPwVisiable;
    this.cbProtocolAgree = cbProtocolAgree;
    this.ivAccountLoginBack = ivAccountLoginBack;
    this.llSuggestContainer = llSuggestContainer;
    this.login58 = login58;
    this.loginGanji = loginGanji;
    this.loginGateway = loginGateway;
    this.loginQq = loginQq;
    this.loginRegister = loginRegister;
    this.loginWb = loginWb;
    this.loginWx = loginWx;
    this.loginZcmIcon = loginZcmIcon;
    this.otherLoginText = otherLoginText;
    this.password = password;
    this.rlAccountNameContainer = rlAccountNameContainer;
    this.rlPassportContainer = rlPassportContainer;
    this.rvSuggestContainer = rvSuggestContainer;
    this.tvProtocolTitle = tvProtocolTitle;
    this.updatePassword = updatePassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkFragmentLoginLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkFragmentLoginLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only provides layout params; attachToParent true with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.client_framework_fragment_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true a missing child throws with the root
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkFragmentLoginLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its field name set.
    String missingName;
    missingId: {
      missingName = "accountName";
      // This is the first of twenty-three lookups, which run in field order; the first null result
      // breaks out with missingName still set to that field.
      EditText accountName = rootView.findViewById(R.id.account_name);
      if (accountName == null) {
        break missingId;
      }

      missingName = "btnAccountDelete";
      TextView btnAccountDelete = rootView.findViewById(R.id.btn_account_delete);
      if (btnAccountDelete == null) {
        break missingId;
      }

      missingName = "btnMoreAccount";
      TextView btnMoreAccount = rootView.findViewById(R.id.btn_more_account);
      if (btnMoreAccount == null) {
        break missingId;
      }

      missingName = "btnPwClear";
      TextView btnPwClear = rootView.findViewById(R.id.btn_pw_clear);
      if (btnPwClear == null) {
        break missingId;
      }

      missingName = "btnPwVisiable";
      // The missingName literal, the field and the id are spelled separately, so renaming one
      // leaves the others and the error message unchanged.
      TextView btnPwVisiable = rootView.findViewById(R.id.btn_pw_visiable);
      if (btnPwVisiable == null) {
        break missingId;
      }

      missingName = "cbProtocolAgree";
      CheckBox cbProtocolAgree = rootView.findViewById(R.id.cb_protocol_agree);
      if (cbProtocolAgree == null) {
        break missingId;
      }

      missingName = "ivAccountLoginBack";
      ImageView ivAccountLoginBack = rootView.findViewById(R.id.iv_account_login_back);
      if (ivAccountLoginBack == null) {
        break missingId;
      }

      missingName = "llSuggestContainer";
      LinearLayout llSuggestContainer = rootView.findViewById(R.id.ll_suggest_container);
      if (llSuggestContainer == null) {
        break missingId;
      }

      missingName = "login58";
      // The local's Button type casts the result, so a view of any other type under login_58
      // throws ClassCastException here.
      Button login58 = rootView.findViewById(R.id.login_58);
      if (login58 == null) {
        break missingId;
      }

      missingName = "loginGanji";
      TextView loginGanji = rootView.findViewById(R.id.login_ganji);
      if (loginGanji == null) {
        break missingId;
      }

      missingName = "loginGateway";
      TextView loginGateway = rootView.findViewById(R.id.login_gateway);
      if (loginGateway == null) {
        break missingId;
      }

      missingName = "loginQq";
      TextView loginQq = rootView.findViewById(R.id.login_qq);
      if (loginQq == null) {
        break missingId;
      }

      missingName = "loginRegister";
      TextView loginRegister = rootView.findViewById(R.id.login_register);
      if (loginRegister == null) {
        break missingId;
      }

      missingName = "loginWb";
      TextView loginWb = rootView.findViewById(R.id.login_wb);
      if (loginWb == null) {
        break missingId;
      }

      missingName = "loginWx";
      TextView loginWx = rootView.findViewById(R.id.login_wx);
      if (loginWx == null) {
        break missingId;
      }

      missingName = "loginZcmIcon";
      // This cast requires login_zcm_icon to be an ImageView or a subclass in this layout.
      ImageView loginZcmIcon = rootView.findViewById(R.id.login_zcm_icon);
      if (loginZcmIcon == null) {
        break missingId;
      }

      missingName = "otherLoginText";
      TextView otherLoginText = rootView.findViewById(R.id.other_login_text);
      if (otherLoginText == null) {
        break missingId;
      }

      missingName = "password";
      // The view with id password must be an EditText or a subclass to pass the cast from this
      // local's type.
      EditText password = rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }

      missingName = "rlAccountNameContainer";
      RelativeLayout rlAccountNameContainer = rootView.findViewById(R.id.rl_account_name_container);
      if (rlAccountNameContainer == null) {
        break missingId;
      }

      missingName = "rlPassportContainer";
      RelativeLayout rlPassportContainer = rootView.findViewById(R.id.rl_passport_container);
      if (rlPassportContainer == null) {
        break missingId;
      }

      missingName = "rvSuggestContainer";
      // Only the reference is kept; bind sets no adapter or layout manager on it.
      RecyclerView rvSuggestContainer = rootView.findViewById(R.id.rv_suggest_container);
      if (rvSuggestContainer == null) {
        break missingId;
      }

      missingName = "tvProtocolTitle";
      TextView tvProtocolTitle = rootView.findViewById(R.id.tv_protocol_title);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      missingName = "updatePassword";
      TextView updatePassword = rootView.findViewById(R.id.update_password);
      if (updatePassword == null) {
        break missingId;
      }

      // This is reached only after all twenty-three children are found; the RelativeLayout cast of
      // the root comes last, so a missing child is always reported before a wrong root type.
      return new ClientFrameworkFragmentLoginLayoutBinding((RelativeLayout) rootView, accountName,
          btnAccountDelete, btnMoreAccount, btnPwClear, btnPwVisiable, cbProtocolAgree,
          ivAccountLoginBack, llSuggestContainer, login58, loginGanji, loginGateway, loginQq,
          loginRegister, loginWb, loginWx, loginZcmIcon, otherLoginText, password,
          rlAccountNameContainer, rlPassportContainer, rvSuggestContainer, tvProtocolTitle,
          updatePassword);
    }
    // For example, if every view except update_password exists, the message is "Missing required
    // view with ID: updatePassword".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
