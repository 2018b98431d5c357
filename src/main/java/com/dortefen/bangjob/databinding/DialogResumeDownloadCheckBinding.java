/*
 * Ties the dialog_resume_download_check layout, rooted at an IMScrollView, to six typed children:
 * five IMTextViews and one IMEditText. inflate builds the views, and bind resolves each child by
 * ID. bind returns the holder only when all six are present and otherwise throws a
 * NullPointerException naming the first absent one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * 简历下载验证码弹窗 ViewBinding。
 */
public final class DialogResumeDownloadCheckBinding implements ViewBinding {
  /**
   * getRoot returns this as IMScrollView; every child field was found beneath it by findViewById.
   */
  @NonNull
  private final IMScrollView rootView;

  @NonNull
  public final IMTextView cancel;

  @NonNull
  public final IMTextView confirm;

  @NonNull
  public final IMTextView obtainValidateCode;

  @NonNull
  public final IMTextView phoneNum;

  @NonNull
  public final IMEditText volidateCode;

  @NonNull
  public final IMTextView volidateCodeError;

  private DialogResumeDownloadCheckBinding(@NonNull IMScrollView rootView,
      @NonNull IMTextView cancel, @NonNull IMTextView confirm,
      @NonNull IMTextView obtainValidateCode, @NonNull IMTextView phoneNum,
      @NonNull IMEditText volidateCode, @NonNull IMTextView volidateCodeError) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.obtainValidateCode = obtainValidateCode;
    this.phoneNum = phoneNum;
    this.volidateCode = volidateCode;
    this.volidateCodeError = volidateCodeError;
  }

  @Override
  @NonNull
  public IMScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResumeDownloadCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResumeDownloadCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the IMScrollView root that bind casts; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_resume_download_check, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResumeDownloadCheckBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "cancel";
      IMTextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "confirm";
      IMTextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      missingId = "obtainValidateCode";
      IMTextView obtainValidateCode = rootView.findViewById(R.id.obtain_validate_code);
      if (obtainValidateCode == null) {
        break missingId;
      }

      missingId = "phoneNum";
      IMTextView phoneNum = rootView.findViewById(R.id.phone_num);
      if (phoneNum == null) {
        break missingId;
      }

      missingId = "volidateCode";
      // The only IMEditText in this layout; a view of another type under volidate_code throws
      // ClassCastException at this assignment.
      IMEditText volidateCode = rootView.findViewById(R.id.volidate_code);
      if (volidateCode == null) {
        break missingId;
      }

      missingId = "volidateCodeError";
      IMTextView volidateCodeError = rootView.findViewById(R.id.volidate_code_error);
      if (volidateCodeError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not an IMScrollView.
      return new DialogResumeDownloadCheckBinding((IMScrollView) rootView, cancel, confirm,
          obtainValidateCode, phoneNum, volidateCode, volidateCodeError);
    }
    // For a layout lacking only volidate_code_error, every earlier lookup succeeds and the message
    // ends in "volidateCodeError".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
