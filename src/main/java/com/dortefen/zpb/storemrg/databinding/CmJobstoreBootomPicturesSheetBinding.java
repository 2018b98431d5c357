/*
 * Gives typed access to the cm_jobstore_bootom_pictures_sheet layout: a LinearLayout root with an
 * image view loaded through Fresco's SimpleDraweeView and three text views. inflate creates the
 * tree from the layout, optionally attaches it, and delegates to bind. bind resolves all four
 * views by id and returns a binding only when every one is present.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreBootomPicturesSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivStoreSheetPic;

  @NonNull
  public final TextView jobPicturesActionsheetTip;

  @NonNull
  public final TextView picActionsheetAlbum;

  @NonNull
  public final TextView picActionsheetCamera;

  private CmJobstoreBootomPicturesSheetBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivStoreSheetPic, @NonNull TextView jobPicturesActionsheetTip,
      @NonNull TextView picActionsheetAlbum, @NonNull TextView picActionsheetCamera) {
    this.rootView = rootView;
    this.ivStoreSheetPic = ivStoreSheetPic;
    this.jobPicturesActionsheetTip = jobPicturesActionsheetTip;
    this.picActionsheetAlbum = picActionsheetAlbum;
    this.picActionsheetCamera = picActionsheetCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreBootomPicturesSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreBootomPicturesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the sheet root itself, which bind needs;
    // attaching is left to the explicit addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_bootom_pictures_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreBootomPicturesSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching, so the error below names the exact view that was
      // missing. Lookups stop at the first absence, so later views are not checked.
      id = R.id.iv_store_sheet_pic;
      SimpleDraweeView ivStoreSheetPic = (SimpleDraweeView) rootView.findViewById(id);
      if (ivStoreSheetPic == null) {
        break missingId;
      }

      id = R.id.job_pictures_actionsheet_tip;
      TextView jobPicturesActionsheetTip = (TextView) rootView.findViewById(id);
      if (jobPicturesActionsheetTip == null) {
        break missingId;
      }

      id = R.id.pic_actionsheet_album;
      TextView picActionsheetAlbum = (TextView) rootView.findViewById(id);
      if (picActionsheetAlbum == null) {
        break missingId;
      }

      id = R.id.pic_actionsheet_camera;
      TextView picActionsheetCamera = (TextView) rootView.findViewById(id);
      if (picActionsheetCamera == null) {
        break missingId;
      }

      // All four references are the views just found in rootView's own tree, and the root must be
      // a LinearLayout or this cast throws.
      return new CmJobstoreBootomPicturesSheetBinding((LinearLayout) rootView, ivStoreSheetPic,
          jobPicturesActionsheetTip, picActionsheetAlbum, picActionsheetCamera);
    }
    // An absent view is reported as NullPointerException carrying the readable resource name, not
    // the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
