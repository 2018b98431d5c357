/*
 * Holds typed references to the four required children of the
 * cm_comp_dtl_store_bootom_pictures_sheet layout and to its LinearLayout root. inflate inflates
 * the layout and hands the root to bind. bind finds each child by id and builds the binding only
 * when all four are present; otherwise it throws NullPointerException with the missing view's
 * resource name.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlStoreBootomPicturesSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivStoreSheetPic is a Fresco SimpleDraweeView; the three TextView fields below it are plain
   * platform views.
   */
  @NonNull
  public final SimpleDraweeView ivStoreSheetPic;

  @NonNull
  public final TextView jobPicturesActionsheetTip;

  @NonNull
  public final TextView picActionsheetAlbum;

  @NonNull
  public final TextView picActionsheetCamera;

  private CmCompDtlStoreBootomPicturesSheetBinding(@NonNull LinearLayout rootView,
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
  public static CmCompDtlStoreBootomPicturesSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlStoreBootomPicturesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent still supplies layout params even though attaching waits for the next step, and that
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_comp_dtl_store_bootom_pictures_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlStoreBootomPicturesSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and id tracks the one just tried, so an early break reports the
    // first missing view.
    missingId: {
      id = R.id.iv_store_sheet_pic;
      SimpleDraweeView ivStoreSheetPic = rootView.findViewById(id);
      if (ivStoreSheetPic == null) {
        break missingId;
      }

      id = R.id.job_pictures_actionsheet_tip;
      TextView jobPicturesActionsheetTip = rootView.findViewById(id);
      if (jobPicturesActionsheetTip == null) {
        break missingId;
      }

      id = R.id.pic_actionsheet_album;
      TextView picActionsheetAlbum = rootView.findViewById(id);
      if (picActionsheetAlbum == null) {
        break missingId;
      }

      id = R.id.pic_actionsheet_camera;
      TextView picActionsheetCamera = rootView.findViewById(id);
      if (picActionsheetCamera == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException after
      // all four lookups succeed.
      return new CmCompDtlStoreBootomPicturesSheetBinding((LinearLayout) rootView, ivStoreSheetPic,
          jobPicturesActionsheetTip, picActionsheetAlbum, picActionsheetCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
