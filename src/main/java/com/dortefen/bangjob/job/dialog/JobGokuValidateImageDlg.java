/*
 * Shows an image verification dialog with a code image, an input field, an error line, a clear
 * icon, and cancel and publish buttons. The image, the clear icon and both buttons send their
 * clicks to the presenter. The presenter supplies the image through setValidateCodeImg, reads and
 * clears the input, and toggles the error line. initView must run first, because it fills every
 * view field these methods touch. The input field darkens while focused and fades when it loses
 * focus empty.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.mvp.BasePresenterDialog;
import com.dortefen.bangjob.mvp.job.p.JobGokuValidateImagePresenter;

public class JobGokuValidateImageDlg extends BasePresenterDialog<JobGokuValidateImagePresenter> {
  private IMEditText validateCodeEt;
  private IMImageView validateCodeImg;
  private IMTextView errorCodeView;
  private IMTextView cancel;
  private IMTextView publish;
  private IMImageView clear_text;

  public JobGokuValidateImageDlg(JobGokuValidateImagePresenter presenter, Context context) {
    super(presenter, context, R.style.dialog_goku);
  }

  @Override
  public void initView() {
    this.setContentView(R.layout.dialog_goku_validate_image);
    validateCodeEt = (IMEditText) findViewById(R.id.validateCodeEt);
    validateCodeImg = (IMImageView) findViewById(R.id.validateCodeImg);
    errorCodeView = (IMTextView) findViewById(R.id.errorCodeView);
    cancel = (IMTextView) findViewById(R.id.cancel);
    publish = (IMTextView) findViewById(R.id.publish);
    clear_text = (IMImageView) findViewById(R.id.clear_text);
    cancel.setOnClickListener(mPresenter);
    clear_text.setOnClickListener(mPresenter);
    publish.setOnClickListener(mPresenter);
    validateCodeImg.setOnClickListener(mPresenter);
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
  /**
   * A null bitmap shows the bundled icon_goku_imgcode_fail drawable in the image slot, replacing
   * whatever image was there before.
   */
  public void setValidateCodeImg(Bitmap bitmap){
    if(bitmap == null){
      validateCodeImg.setImageResource(R.drawable.icon_goku_imgcode_fail);
    }else {
      validateCodeImg.setImageBitmap(bitmap);
    }
  }

  public String getInputValidateCode(){
    return validateCodeEt.getText().toString();
  }

  public void clearInputValidateCode(){
    validateCodeEt.setText("");
  }

  /**
   * INVISIBLE rather than GONE keeps the error line's space reserved while it is hidden.
   */
  public void setValidateErrorViewVisiable(boolean isShow){
    if(isShow){
      errorCodeView.setVisibility(View.VISIBLE);
    }else{
      errorCodeView.setVisibility(View.INVISIBLE);
    }
  }

}
