/*
 * Builds the phone validation dialog from the dialog_goku_validate_phone layout, with a number
 * field, a code field, a request-code button, an error line, and cancel and publish buttons.
 * Clicks on the request, cancel and publish views go to the presenter. The presenter reads input
 * and updates the request button and error line through the accessors here. The dialog implements
 * JobGokuHelper.GokuDialog through showValidateCodeError and getActivity. initView has to run
 * before any accessor, because the accessors depend on the view fields it looks up.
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
import com.dortefen.bangjob.mvp.job.p.JobGokuValidatePhonePresenter;

public class JobGokuValidatePhoneDlg extends BasePresenterDialog<JobGokuValidatePhonePresenter> implements JobGokuHelper.GokuDialog{
  private IMEditText phoneNumEt;
  private IMTextView obtainValidateCodeTv;
  private IMEditText validateCodeEt;
  private IMTextView validateErrorView;
  private IMTextView cancelView;
  private IMTextView publishView;

  /**
   * Applies the shared dialog_goku style and hands the presenter to the base class as mPresenter.
   */
  public JobGokuValidatePhoneDlg(JobGokuValidatePhonePresenter presenter, Context context) {
    super(presenter, context, R.style.dialog_goku);
  }

  @Override
  public void initView() {
    this.setContentView(R.layout.dialog_goku_validate_phone);
    phoneNumEt = (IMEditText) findViewById(R.id.phone_num);
    obtainValidateCodeTv = (IMTextView) findViewById(R.id.obtain_validate_code);
    validateCodeEt = (IMEditText) findViewById(R.id.volidate_code);
    validateErrorView = (IMTextView) findViewById(R.id.volidate_code_error);
    cancelView = (IMTextView) findViewById(R.id.cancel);
    publishView = (IMTextView) findViewById(R.id.publish);
    obtainValidateCodeTv.setOnClickListener(mPresenter);
    cancelView.setOnClickListener(mPresenter);
    publishView.setOnClickListener(mPresenter);
    // Focus gives dark text. Losing focus fades the text only when the field is empty, so typed
    // input stays dark.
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
   * Puts back the fixed request label after a custom one was set through
   * setObtainValidateCodeTvValue.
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
   * Uses INVISIBLE for hiding, so the space under the code field stays reserved and nothing jumps
   * when an error appears.
   */
  public void setValidateErrorViewVisiable(boolean isShow){
    if(isShow){
      validateErrorView.setVisibility(View.VISIBLE);
    }else{
      validateErrorView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Shows the error line first and then sets its text, so a caller never has to toggle visibility
   * separately.
   */
  @Override
  public void showValidateCodeError(String text) {
    setValidateErrorViewVisiable(true);
    validateErrorView.setText(text);
  }

  /**
   * Supplies the hosting activity that the base dialog reports through getAttachedActivity.
   */
  @Override
  public Activity getActivity() {
    return getAttachedActivity();
  }
}
