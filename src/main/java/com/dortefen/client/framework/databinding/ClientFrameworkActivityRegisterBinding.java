/*
 * Binds the layout client_framework_activity_register, rooted in a ConstraintLayout, to nineteen
 * children: three EditTexts, three Buttons, a CheckBox, seven TextViews, two Guidelines and three
 * plain Views. Both inflate methods funnel into bind, which looks up every child by id in a fixed
 * order inside a labeled block and throws one NullPointerException naming the first child missing.
 * Because bind either returns a complete instance or throws, every public final field stays
 * non-null for the life of the object.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

public final class ClientFrameworkActivityRegisterBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPwClear;

  @NonNull
  public final Button btnRegister58;

  @NonNull
  public final CheckBox cbProtocolAgree;

  /**
   * The EditText fields are references only; nothing here reads or stores their text, so input
   * state lives in the views themselves.
   */
  @NonNull
  public final EditText etUserPassword;

  @NonNull
  public final EditText etUserPhone;

  @NonNull
  public final EditText etUserVerifyCode;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn, yet both guidelines are still
   * required, and bind throws without them just as for any other child.
   */
  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPhoneDelete;

  @NonNull
  public final Button tvPhoneNumTips;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvPwEncript;

  @NonNull
  public final Button tvSendVoiceCode;

  @NonNull
  public final TextView tvTopClose;

  @NonNull
  public final TextView tvVoiceVerifyCodeTips;

  /**
   * The three plain View fields need no widget subtype; any view with the matching id satisfies
   * their lookups.
   */
  @NonNull
  public final View vUserCodeLine;

  @NonNull
  public final View vUserPhoneLine;

  @NonNull
  public final View vUserPwLine;

  /**
   * Private, so instances come only from bind, which has already found all nineteen views.
   */
  private ClientFrameworkActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPwClear, @NonNull Button btnRegister58,
      @NonNull CheckBox cbProtocolAgree, @NonNull EditText etUserPassword,
      @NonNull EditText etUserPhone, @NonNull EditText etUserVerifyCode,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull TextView tvPageTitle, @NonNull TextView tvPhoneDelete,
      @NonNull Button tvPhoneNumTips, @NonNull TextView tvProtocolTitle,
      @NonNull TextView tvPwEncript, @NonNull Button tvSendVoiceCode, @NonNull TextView tvTopClose,
      @NonNull TextView tvVoiceVerifyCodeTips, @NonNull View vUserCodeLine,
      @NonNull View vUserPhoneLine, @NonNull View vUserPwLine) {
    this.rootView = rootView;
    this.btnPwClear = btnPwClear;
    this.btnRegister58 = btnRegister58;
    this.cbProtocolAgree = cbProtocolAgree;
    this.etUserPassword = etUserPassword;
    this.etUserPhone = etUserPhone;
    this.etUserVerifyCode = etUserVerifyCode;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.tvPageTitle = tvPageTitle;
    this.tvPhoneDelete = tvPhoneDelete;
    this.tvPhoneNumTips = tvPhoneNumTips;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvPwEncript = tvPwEncript;
    this.tvSendVoiceCode = tvSendVoiceCode;
    this.tvTopClose = tvTopClose;
    this.tvVoiceVerifyCodeTips = tvVoiceVerifyCodeTips;
    this.vUserCodeLine = vUserCodeLine;
    this.vUserPhoneLine = vUserPhoneLine;
    this.vUserPwLine = vUserPwLine;
  }

  /**
   * Returns the same root instance on every call; the field is final and never replaced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only takes layout params from parent;
    // attaching on the next line requires a non-null parent.
    View root = inflater.inflate(R.layout.client_framework_activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    // Lookups run in field order with missingId updated before each, so the first null wins; for
    // example, if the first five views exist but etUserVerifyCode does not, the break leaves
    // missingId as etUserVerifyCode, the message reads Missing required view with ID:
    // etUserVerifyCode, and the remaining thirteen lookups are skipped.
    missingId: {
      missingId = "btnPwClear";
      // The generic return type of findViewById is inferred from the declared local type, so a
      // view of another class under this id fails here with ClassCastException instead of reaching
      // the constructor.
      TextView btnPwClear = rootView.findViewById(R.id.btn_pw_clear);
      if (btnPwClear == null) {
        break missingId;
      }

      missingId = "btnRegister58";
      Button btnRegister58 = rootView.findViewById(R.id.btn_register_58);
      if (btnRegister58 == null) {
        break missingId;
      }

      missingId = "cbProtocolAgree";
      CheckBox cbProtocolAgree = rootView.findViewById(R.id.cb_protocol_agree);
      if (cbProtocolAgree == null) {
        break missingId;
      }

      missingId = "etUserPassword";
      EditText etUserPassword = rootView.findViewById(R.id.et_user_password);
      if (etUserPassword == null) {
        break missingId;
      }

      missingId = "etUserPhone";
      EditText etUserPhone = rootView.findViewById(R.id.et_user_phone);
      if (etUserPhone == null) {
        break missingId;
      }

      missingId = "etUserVerifyCode";
      EditText etUserVerifyCode = rootView.findViewById(R.id.et_user_verify_code);
      if (etUserVerifyCode == null) {
        break missingId;
      }

      missingId = "guideLineVLeft";
      Guideline guideLineVLeft = rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingId = "guideLineVRight";
      Guideline guideLineVRight = rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingId = "tvPageTitle";
      TextView tvPageTitle = rootView.findViewById(R.id.tv_page_title);
      if (tvPageTitle == null) {
        break missingId;
      }

      missingId = "tvPhoneDelete";
      TextView tvPhoneDelete = rootView.findViewById(R.id.tv_phone_delete);
      if (tvPhoneDelete == null) {
        break missingId;
      }

      missingId = "tvPhoneNumTips";
      Button tvPhoneNumTips = rootView.findViewById(R.id.tv_phone_num_tips);
      if (tvPhoneNumTips == null) {
        break missingId;
      }

      missingId = "tvProtocolTitle";
      TextView tvProtocolTitle = rootView.findViewById(R.id.tv_protocol_title);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      missingId = "tvPwEncript";
      TextView tvPwEncript = rootView.findViewById(R.id.tv_pw_encript);
      if (tvPwEncript == null) {
        break missingId;
      }

      missingId = "tvSendVoiceCode";
      Button tvSendVoiceCode = rootView.findViewById(R.id.tv_send_voice_code);
      if (tvSendVoiceCode == null) {
        break missingId;
      }

      missingId = "tvTopClose";
      TextView tvTopClose = rootView.findViewById(R.id.tv_top_close);
      if (tvTopClose == null) {
        break missingId;
      }

      missingId = "tvVoiceVerifyCodeTips";
      TextView tvVoiceVerifyCodeTips = rootView.findViewById(R.id.tv_voice_verify_code_tips);
      if (tvVoiceVerifyCodeTips == null) {
        break missingId;
      }

      missingId = "vUserCodeLine";
      View vUserCodeLine = rootView.findViewById(R.id.v_user_code_line);
      if (vUserCodeLine == null) {
        break missingId;
      }

      missingId = "vUserPhoneLine";
      View vUserPhoneLine = rootView.findViewById(R.id.v_user_phone_line);
      if (vUserPhoneLine == null) {
        break missingId;
      }

      missingId = "vUserPwLine";
      View vUserPwLine = rootView.findViewById(R.id.v_user_pw_line);
      if (vUserPwLine == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups pass; the root cast throws ClassCastException
      // unless rootView is a ConstraintLayout.
      return new ClientFrameworkActivityRegisterBinding((ConstraintLayout) rootView, btnPwClear,
          btnRegister58, cbProtocolAgree, etUserPassword, etUserPhone, etUserVerifyCode,
          guideLineVLeft, guideLineVRight, tvPageTitle, tvPhoneDelete, tvPhoneNumTips,
          tvProtocolTitle, tvPwEncript, tvSendVoiceCode, tvTopClose, tvVoiceVerifyCodeTips,
          vUserCodeLine, vUserPhoneLine, vUserPwLine);
    }
    // Reached only through a break, so missingId always holds the name set just before the lookup
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
