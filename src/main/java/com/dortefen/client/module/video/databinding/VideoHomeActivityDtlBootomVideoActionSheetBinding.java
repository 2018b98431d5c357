/*
 * Holds the inflated action sheet layout with its tip text and its album and camera entries, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind finds each required child by resource id and creates the instance through the
 * private constructor. bind can also be called on a view inflated elsewhere. All fields are final
 * and set once, so a binding stays tied to one view tree.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoHomeActivityDtlBootomVideoActionSheetBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobPicturesActionsheetTip;

  @NonNull
  public final IMTextView picActionsheetAlbum;

  @NonNull
  public final IMTextView picActionsheetCamera;

  private VideoHomeActivityDtlBootomVideoActionSheetBinding(@NonNull IMLinearLayout rootView,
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
  public static VideoHomeActivityDtlBootomVideoActionSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeActivityDtlBootomVideoActionSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attachToParent is true, so parent only supplies layout
    // parameters and the inflated view, not the parent, is returned; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.video_home_activity_dtl_bootom_video_action_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeActivityDtlBootomVideoActionSheetBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "jobPicturesActionsheetTip";
      IMTextView jobPicturesActionsheetTip = rootView.findViewById(R.id.job_pictures_actionsheet_tip);
      if (jobPicturesActionsheetTip == null) {
        break missingId;
      }

      missingId = "picActionsheetAlbum";
      IMTextView picActionsheetAlbum = rootView.findViewById(R.id.pic_actionsheet_album);
      if (picActionsheetAlbum == null) {
        break missingId;
      }

      missingId = "picActionsheetCamera";
      IMTextView picActionsheetCamera = rootView.findViewById(R.id.pic_actionsheet_camera);
      if (picActionsheetCamera == null) {
        break missingId;
      }

      // The cast needs the layout root to be an IMLinearLayout, otherwise a ClassCastException is
      // thrown even though every lookup passed.
      return new VideoHomeActivityDtlBootomVideoActionSheetBinding((IMLinearLayout) rootView,
          jobPicturesActionsheetTip, picActionsheetAlbum, picActionsheetCamera);
    }
    // Reached only through a break: if the tip is found but the album entry is not, the message
    // ends in picActionsheetAlbum, which is the field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
