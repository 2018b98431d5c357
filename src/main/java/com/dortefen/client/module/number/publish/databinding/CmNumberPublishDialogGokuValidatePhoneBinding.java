/*
 * Binds a phone-validation dialog layout rooted in a ScrollView. It holds two EditTexts, for a
 * phone number and a code, and four TextViews, for cancel, obtaining a code, publishing and
 * showing a code error. inflate builds the tree and bind resolves the six children by id, one
 * after another, producing the wrapper only when every one is found. A missing child aborts the
 * remaining lookups and raises a NullPointerException carrying that child's resource name, so only
 * the first gap in the layout is reported per call.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishDialogGokuValidatePhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView zcmPublishCancel;

  @NonNull
  public final TextView zcmPublishObtainValidateCode;

  /**
   * findViewById's generic result is cast to EditText at the assignment in bind. A layout that
   * puts a different widget class under this id therefore fails with ClassCastException rather
   * than with the missing-id error.
   */
  @NonNull
  public final EditText zcmPublishPhoneNum;

  @NonNull
  public final TextView zcmPublishPublish;

  @NonNull
  public final EditText zcmPublishVolidateCode;

  @NonNull
  public final TextView zcmPublishVolidateCodeError;

  private CmNumberPublishDialogGokuValidatePhoneBinding(@NonNull ScrollView rootView,
      @NonNull TextView zcmPublishCancel, @NonNull TextView zcmPublishObtainValidateCode,
      @NonNull EditText zcmPublishPhoneNum, @NonNull TextView zcmPublishPublish,
      @NonNull EditText zcmPublishVolidateCode, @NonNull TextView zcmPublishVolidateCodeError) {
    this.rootView = rootView;
    this.zcmPublishCancel = zcmPublishCancel;
    this.zcmPublishObtainValidateCode = zcmPublishObtainValidateCode;
    this.zcmPublishPhoneNum = zcmPublishPhoneNum;
    this.zcmPublishPublish = zcmPublishPublish;
    this.zcmPublishVolidateCode = zcmPublishVolidateCode;
    this.zcmPublishVolidateCodeError = zcmPublishVolidateCodeError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishDialogGokuValidatePhoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishDialogGokuValidatePhoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only shapes layout params. The root is added
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_number_publish_dialog_goku_validate_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishDialogGokuValidatePhoneBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order the fields are declared. For example, if zcm_publish_phone_num is
    // absent, the search stops after the two text views before it and the message names
    // zcm_publish_phone_num.
    missingId: {
      id = R.id.zcm_publish_cancel;
      TextView zcmPublishCancel = rootView.findViewById(id);
      if (zcmPublishCancel == null) {
        break missingId;
      }

      id = R.id.zcm_publish_obtain_validate_code;
      TextView zcmPublishObtainValidateCode = rootView.findViewById(id);
      if (zcmPublishObtainValidateCode == null) {
        break missingId;
      }

      id = R.id.zcm_publish_phone_num;
      EditText zcmPublishPhoneNum = rootView.findViewById(id);
      if (zcmPublishPhoneNum == null) {
        break missingId;
      }

      id = R.id.zcm_publish_publish;
      TextView zcmPublishPublish = rootView.findViewById(id);
      if (zcmPublishPublish == null) {
        break missingId;
      }

      id = R.id.zcm_publish_volidate_code;
      EditText zcmPublishVolidateCode = rootView.findViewById(id);
      if (zcmPublishVolidateCode == null) {
        break missingId;
      }

      id = R.id.zcm_publish_volidate_code_error;
      TextView zcmPublishVolidateCodeError = rootView.findViewById(id);
      if (zcmPublishVolidateCodeError == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root view is of another type.
      return new CmNumberPublishDialogGokuValidatePhoneBinding((ScrollView) rootView,
          zcmPublishCancel, zcmPublishObtainValidateCode, zcmPublishPhoneNum, zcmPublishPublish,
          zcmPublishVolidateCode, zcmPublishVolidateCodeError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
