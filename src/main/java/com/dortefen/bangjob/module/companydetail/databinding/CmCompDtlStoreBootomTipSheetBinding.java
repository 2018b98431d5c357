/*
 * Holds typed references to the cm_comp_dtl_store_bootom_tip_sheet layout: a LinearLayout root, an
 * ImageView and three TextViews. Callers get it through inflate, which inflates the root, attaches
 * it if asked and then calls bind, or through bind on an existing view. bind succeeds only when
 * all four ids resolve.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlStoreBootomTipSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStoreSheetClose;

  @NonNull
  public final TextView tvStoreSheetSel;

  @NonNull
  public final TextView tvStoreSheetTip;

  @NonNull
  public final TextView tvStoreSheetTitle;

  private CmCompDtlStoreBootomTipSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStoreSheetClose, @NonNull TextView tvStoreSheetSel,
      @NonNull TextView tvStoreSheetTip, @NonNull TextView tvStoreSheetTitle) {
    // The constructor only stores references, and it is reached only from bind, so none of them is
    // null.
    this.rootView = rootView;
    this.ivStoreSheetClose = ivStoreSheetClose;
    this.tvStoreSheetSel = tvStoreSheetSel;
    this.tvStoreSheetTip = tvStoreSheetTip;
    this.tvStoreSheetTitle = tvStoreSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlStoreBootomTipSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlStoreBootomTipSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_comp_dtl_store_bootom_tip_sheet, parent, false);
    // Attaching happens after inflation with false, so parent supplies layout params either way; a
    // null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlStoreBootomTipSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a lookup returns null the break leaves id naming
    // that view for the exception.
    missingId: {
      id = R.id.iv_store_sheet_close;
      ImageView ivStoreSheetClose = rootView.findViewById(id);
      if (ivStoreSheetClose == null) {
        break missingId;
      }

      id = R.id.tv_store_sheet_sel;
      TextView tvStoreSheetSel = rootView.findViewById(id);
      if (tvStoreSheetSel == null) {
        break missingId;
      }

      id = R.id.tv_store_sheet_tip;
      TextView tvStoreSheetTip = rootView.findViewById(id);
      if (tvStoreSheetTip == null) {
        break missingId;
      }

      id = R.id.tv_store_sheet_title;
      TextView tvStoreSheetTitle = rootView.findViewById(id);
      if (tvStoreSheetTitle == null) {
        break missingId;
      }

      // All four views were found at this point; the cast requires the root to be a LinearLayout.
      return new CmCompDtlStoreBootomTipSheetBinding((LinearLayout) rootView, ivStoreSheetClose,
          tvStoreSheetSel, tvStoreSheetTip, tvStoreSheetTitle);
    }
    // The message carries the resource name from getResourceName, not the numeric id, and no
    // partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
