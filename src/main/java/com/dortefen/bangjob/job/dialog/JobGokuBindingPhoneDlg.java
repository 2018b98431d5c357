/*
 * Builds a phone-binding dialog with a phone number field, a code field, a button that requests a
 * code, an error line, and cancel and publish buttons. The request, cancel and publish views all
 * send their clicks to the presenter given in the constructor. The presenter drives the dialog
 * through the accessors here: it reads the entered number and code, changes the request button's
 * label and enabled state, and shows error text. initView must run before any accessor, because it
 * fills every view field they use. Both text fields darken while focused and fade to a lighter
 * gray when they lose focus empty.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.utils.JobGokuHelper;
import com.dortefen.bangjob.mvp.BasePresenterDialog;
import com.dortefen.bangjob.mvp.job.p.JobGokuBindingPhonePresenter;

public class JobGokuBindingPhoneDlg extends BasePresenterDialog<JobGokuBindingPhonePresenter> implements JobGokuHelper.GokuDialog {
  private IMEditText phoneNumEt;
  private IMTextView obtainValidateCodeTv;
  private IMEditText validateCodeEt;
  private IMTextView validateErrorView;
  private IMTextView cancelView;
  private IMTextView publishView;

  /**
   * Uses the shared dialog_goku style. The presenter becomes mPresenter, which initView wires up
   * as the click listener.
   */
  public JobGokuBindingPhoneDlg(JobGokuBindingPhonePresenter presenter, Context context) {
    super(presenter, context, R.style.dialog_goku);
  }

  @Override
  public void initView() {
    this.setContentView(R.layout.dialog_goku_binding_phone);
    phoneNumEt = (IMEditText) findViewById(R.id.phone_num);
    obtainValidateCodeTv = (IMTextView) findViewById(R.id.obtain_validate_code);
    validateCodeEt = (IMEditText) findViewById(R.id.volidate_code);
    validateErrorView = (IMTextView) findViewById(R.id.volidate_code_error);
    cancelView = (IMTextView) findViewById(R.id.cancel);
    publishView = (IMTextView) findViewById(R.id.publish);
    obtainValidateCodeTv.setOnClickListener(mPresenter);
    cancelView.setOnClickListener(mPresenter);
    publishView.setOnClickListener(mPresenter);
    // A field that loses focus while it still holds text keeps the dark color, so only an empty
    // field fades.
    phoneNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
          phoneNumEt.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        }else{
          if(phoneNumEt.getText().length() <= 0){
            phoneNumEt.setTextColor(Color.rgb(0xbb, 0xbb, 0xbb));
          }
        }
      }
    });
    validateCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
          validateCodeEt.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        }else {
          if (validateCodeEt.getText().length() <= 0){
            validateCodeEt.setTextColor(Color.rgb(0xbb, 0xbb, 0xbb));
          }
        }
      }
    });

  }

  public void setPhoneNumEt(String phoneNum){
    phoneNumEt.setText(phoneNum);
  }

  public String getPhoneNumEt(){
    return phoneNumEt.getText().toString();
  }

  public void setObtainValidateCodeTvValue(String text){
    obtainValidateCodeTv.setText(text);
  }

  /**
   * Restores the fixed request label after setObtainValidateCodeTvValue has replaced it.
   */
  public void setObtainValidateCodeTvDefaultValue(){
    setObtainValidateCodeTvValue("获取验证码");
  }

  public void enableObtainValidateCodeTv(boolean enable){
    obtainValidateCodeTv.setEnabled(enable);
  }

  public String getValidateCodeEt(){
    return validateCodeEt.getText().toString();
  }

  /**
   * Hiding uses INVISIBLE rather than GONE, so the error line keeps its space and the layout does
   * not shift when the line appears.
   */
  public void setValidateErrorViewVisiable(boolean isShow){
    if(isShow){
      validateErrorView.setVisibility(View.VISIBLE);
    }else{
      validateErrorView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Makes the error line visible before setting its text, so this one call both shows the line and
   * fills it.
   */
  @Override
  public void showValidateCodeError(String text) {
    setValidateErrorViewVisiable(true);
    validateErrorView.setText(text);
  }

  @Override
  public Activity getActivity() {
    return getAttachedActivity();
  }
}
