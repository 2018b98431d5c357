/*
 * Binds the views of the phone login layout to typed fields, so callers reach its input boxes,
 * buttons and suggestion list without searching the tree. Either inflate overload loads the layout
 * and hands its root to bind. bind looks up every required child by id in a fixed order and passes
 * them all to the private constructor. A binding is produced only when every lookup succeeds.
 * Otherwise bind throws before any instance exists, so every public field of a returned binding is
 * non-null.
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

public final class ClientFrameworkFragmentLoginPhoneLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept under its RelativeLayout type so getRoot can return it without
   * a cast.
   */
  @NonNull
  private final RelativeLayout rootView;


  @NonNull
  public final TextView btnMorePhone;

  @NonNull
  public final TextView btnPhoneDelete;

  @NonNull
  public final CheckBox cbProtocolAgree;

  @NonNull
  public final Button getSmsCode;

  @NonNull
  public final ImageView ivPhoneLoginBack;

  @NonNull
  public final LinearLayout llSuggestContainer;

  @NonNull
  public final TextView login58;

  @NonNull
  public final Button loginPhone;

  @NonNull
  public final TextView loginPhoneGanji;

  @NonNull
  public final TextView loginQq;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final TextView loginWb;

  @NonNull
  public final TextView loginWx;

  @NonNull
  public final TextView otherLoginText;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final RelativeLayout rlPhoneNumContainer;

  @NonNull
  public final RecyclerView rvSuggestContainer;

  @NonNull
  public final EditText smsCode;

  @NonNull
  public final TextView tvProtocolTitle;

  /**
   * Held as a plain View because bind assigns it without a narrower type, so any kind of view
   * carrying that id is accepted.
   */
  @NonNull
  public final View vCenter;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; it only stores the references and does no lookup itself.
   */
  private ClientFrameworkFragmentLoginPhoneLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnMorePhone, @NonNull TextView btnPhoneDelete,
      @NonNull CheckBox cbProtocolAgree, @NonNull Button getSmsCode,
      @NonNull ImageView ivPhoneLoginBack, @NonNull LinearLayout llSuggestContainer,
      @NonNull TextView login58, @NonNull Button loginPhone, @NonNull TextView loginPhoneGanji,
      @NonNull TextView loginQq, @NonNull TextView loginRegister, @NonNull TextView loginWb,
      @NonNull TextView loginWx, @NonNull TextView otherLoginText, @NonNull EditText phoneNum,
      @NonNull RelativeLayout rlPhoneNumContainer, @NonNull RecyclerView rvSuggestContainer,
      @NonNull EditText smsCode, @NonNull TextView tvProtocolTitle, @NonNull View vCenter) {
    this.rootView = rootView;
    this.btnMorePhone = btnMorePhone;
    this.btnPhoneDelete = btnPhoneDelete;
    this.cbProtocolAgree = cbProtocolAgree;
    this.getSmsCode = getSmsCode;
    this.ivPhoneLoginBack = ivPhoneLoginBack;
    this.llSuggestContainer = llSuggestContainer;
    this.login58 = login58;
    this.loginPhone = loginPhone;
    this.loginPhoneGanji = loginPhoneGanji;
    this.loginQq = loginQq;
    this.loginRegister = loginRegister;
    this.loginWb = loginWb;
    this.loginWx = loginWx;
    this.otherLoginText = otherLoginText;
    this.phoneNum = phoneNum;
    this.rlPhoneNumContainer = rlPhoneNumContainer;
    this.rvSuggestContainer = rvSuggestContainer;
    this.smsCode = smsCode;
    this.tvProtocolTitle = tvProtocolTitle;
    this.vCenter = vCenter;
  }

  /**
   * Returns the same root view that bind received, typed as RelativeLayout through a covariant
   * override of the ViewBinding method.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ClientFrameworkFragmentLoginPhoneLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with true and a null parent, the
   * addView call below throws NullPointerException.
   */
  @NonNull
  public static ClientFrameworkFragmentLoginPhoneLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the parent supply layout params while the
    // inflater still returns the layout's own root rather than the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.client_framework_fragment_login_phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout, since findViewById searches rootView and its descendants.
   * Each found view is checked against its declared type at assignment, so an id on a view of
   * another kind throws ClassCastException instead of being reported as missing. The final cast
   * does the same if rootView is not a RelativeLayout.
   */
  @NonNull
  public static ClientFrameworkFragmentLoginPhoneLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // Lookups run in field order and the block is left at the first null, so only the first
    // missing view is named and later ones are not searched. For example, with btn_more_phone
    // present and btn_phone_delete absent, the message ends in btnPhoneDelete.
    missingId: {
      missingId = "btnMorePhone";
      TextView btnMorePhone = rootView.findViewById(R.id.btn_more_phone);
      if (btnMorePhone == null) {
        break missingId;
      }

      missingId = "btnPhoneDelete";
      TextView btnPhoneDelete = rootView.findViewById(R.id.btn_phone_delete);
      if (btnPhoneDelete == null) {
        break missingId;
      }

      missingId = "cbProtocolAgree";
      CheckBox cbProtocolAgree = rootView.findViewById(R.id.cb_protocol_agree);
      if (cbProtocolAgree == null) {
        break missingId;
      }

      missingId = "getSmsCode";
      Button getSmsCode = rootView.findViewById(R.id.get_sms_code);
      if (getSmsCode == null) {
        break missingId;
      }

      missingId = "ivPhoneLoginBack";
      ImageView ivPhoneLoginBack = rootView.findViewById(R.id.iv_phone_login_back);
      if (ivPhoneLoginBack == null) {
        break missingId;
      }

      missingId = "llSuggestContainer";
      LinearLayout llSuggestContainer = rootView.findViewById(R.id.ll_suggest_container);
      if (llSuggestContainer == null) {
        break missingId;
      }

      missingId = "login58";
      TextView login58 = rootView.findViewById(R.id.login_58);
      if (login58 == null) {
        break missingId;
      }

      missingId = "loginPhone";
      Button loginPhone = rootView.findViewById(R.id.login_phone);
      if (loginPhone == null) {
        break missingId;
      }

      missingId = "loginPhoneGanji";
      TextView loginPhoneGanji = rootView.findViewById(R.id.login_phone_ganji);
      if (loginPhoneGanji == null) {
        break missingId;
      }

      missingId = "loginQq";
      TextView loginQq = rootView.findViewById(R.id.login_qq);
      if (loginQq == null) {
        break missingId;
      }

      missingId = "loginRegister";
      TextView loginRegister = rootView.findViewById(R.id.login_register);
      if (loginRegister == null) {
        break missingId;
      }

      missingId = "loginWb";
      TextView loginWb = rootView.findViewById(R.id.login_wb);
      if (loginWb == null) {
        break missingId;
      }

      missingId = "loginWx";
      TextView loginWx = rootView.findViewById(R.id.login_wx);
      if (loginWx == null) {
        break missingId;
      }

      missingId = "otherLoginText";
      TextView otherLoginText = rootView.findViewById(R.id.other_login_text);
      if (otherLoginText == null) {
        break missingId;
      }

      missingId = "phoneNum";
      EditText phoneNum = rootView.findViewById(R.id.phone_num);
      if (phoneNum == null) {
        break missingId;
      }

      missingId = "rlPhoneNumContainer";
      RelativeLayout rlPhoneNumContainer = rootView.findViewById(R.id.rl_phone_num_container);
      if (rlPhoneNumContainer == null) {
        break missingId;
      }

      missingId = "rvSuggestContainer";
      RecyclerView rvSuggestContainer = rootView.findViewById(R.id.rv_suggest_container);
      if (rvSuggestContainer == null) {
        break missingId;
      }

      missingId = "smsCode";
      EditText smsCode = rootView.findViewById(R.id.sms_code);
      if (smsCode == null) {
        break missingId;
      }

      missingId = "tvProtocolTitle";
      TextView tvProtocolTitle = rootView.findViewById(R.id.tv_protocol_title);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      missingId = "vCenter";
      View vCenter = rootView.findViewById(R.id.v_center);
      if (vCenter == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; the root is cast here because bind
      // accepts any View.
      return new ClientFrameworkFragmentLoginPhoneLayoutBinding((RelativeLayout) rootView,
          btnMorePhone, btnPhoneDelete, cbProtocolAgree, getSmsCode, ivPhoneLoginBack,
          llSuggestContainer, login58, loginPhone, loginPhoneGanji, loginQq, loginRegister, loginWb,
          loginWx, otherLoginText, phoneNum, rlPhoneNumContainer, rvSuggestContainer, smsCode,
          tvProtocolTitle, vCenter);
    }
    // Reached only through a break, so missingId holds the field name of the failed lookup, such
    // as getSmsCode, not the resource id name get_sms_code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
