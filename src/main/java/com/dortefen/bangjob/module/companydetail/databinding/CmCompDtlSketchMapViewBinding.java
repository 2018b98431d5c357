/*
 * View binding for cm_comp_dtl_sketch_map_view: a RelativeLayout root holding one
 * SimpleDraweeView, which bind finds by store_dialog_display_pic and exposes as a public final
 * field.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlSketchMapViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView storeDialogDisplayPic;

  private CmCompDtlSketchMapViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView storeDialogDisplayPic) {
    this.rootView = rootView;
    this.storeDialogDisplayPic = storeDialogDisplayPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlSketchMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlSketchMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the root still takes the parent's layout params, then add it by
    // hand; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.cm_comp_dtl_sketch_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlSketchMapViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // A null lookup breaks past the return, so control reaches the exception below only when the
    // image view is missing from the inflated tree.
    missingId: {
      id = R.id.store_dialog_display_pic;
      SimpleDraweeView storeDialogDisplayPic = rootView.findViewById(id);
      if (storeDialogDisplayPic == null) {
        break missingId;
      }

      return new CmCompDtlSketchMapViewBinding((RelativeLayout) rootView, storeDialogDisplayPic);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
