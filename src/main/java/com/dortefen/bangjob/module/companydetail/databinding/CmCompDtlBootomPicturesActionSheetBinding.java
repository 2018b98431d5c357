/*
 * Binds the cm_comp_dtl_bootom_pictures_action_sheet layout, an IMLinearLayout holding a tip text
 * and two option texts, one named for the album and one for the camera. Callers either inflate it
 * or bind an existing view, and then use the three final fields. Both inflate overloads end in
 * bind, which checks all three views before building the instance.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlBootomPicturesActionSheetBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobPicturesActionsheetTip;

  @NonNull
  public final IMTextView picActionsheetAlbum;

  @NonNull
  public final IMTextView picActionsheetCamera;

  /**
   * Private, so that instances exist only after bind has found all three views.
   */
  private CmCompDtlBootomPicturesActionSheetBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobPicturesActionsheetTip, @NonNull IMTextView picActionsheetAlbum,
      @NonNull IMTextView picActionsheetCamera) {
    this.rootView = rootView;
    this.jobPicturesActionsheetTip = jobPicturesActionsheetTip;
    this.picActionsheetAlbum = picActionsheetAlbum;
    this.picActionsheetCamera = picActionsheetCamera;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlBootomPicturesActionSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlBootomPicturesActionSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and addView does the attaching so bind receives the
    // sheet root. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cm_comp_dtl_bootom_pictures_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlBootomPicturesActionSheetBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup for the error message.
    String missingId;
    missingId: {
      missingId = "jobPicturesActionsheetTip";
      IMTextView jobPicturesActionsheetTip = (IMTextView) rootView.findViewById(R.id.job_pictures_actionsheet_tip);
      if (jobPicturesActionsheetTip == null) {
        break missingId;
      }

      missingId = "picActionsheetAlbum";
      IMTextView picActionsheetAlbum = (IMTextView) rootView.findViewById(R.id.pic_actionsheet_album);
      if (picActionsheetAlbum == null) {
        break missingId;
      }

      missingId = "picActionsheetCamera";
      IMTextView picActionsheetCamera = (IMTextView) rootView.findViewById(R.id.pic_actionsheet_camera);
      if (picActionsheetCamera == null) {
        break missingId;
      }

      return new CmCompDtlBootomPicturesActionSheetBinding((IMLinearLayout) rootView,
          jobPicturesActionsheetTip, picActionsheetAlbum, picActionsheetCamera);
    }
    // Reached only through a break, so missingId holds the field name of the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
