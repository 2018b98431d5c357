/*
 * Inflates the cm_comp_dtl_company_show_dialog layout and hands back its IMLinearLayout root plus
 * the RecyclerView with ID rv_album_preview as a typed field. Both inflate overloads end in bind,
 * which looks the view up once and fails fast if the layout lacks it.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCompanyShowDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final RecyclerView rvAlbumPreview;

  private CmCompDtlCompanyShowDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull RecyclerView rvAlbumPreview) {
    this.rootView = rootView;
    this.rvAlbumPreview = rvAlbumPreview;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCompanyShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCompanyShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root, and attaching
    // is done by hand below. A call with attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_company_show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCompanyShowDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The name is recorded before the lookup, so the break lands on the throw with this name in
      // the message.
      missingId = "rvAlbumPreview";
      RecyclerView rvAlbumPreview = rootView.findViewById(R.id.rv_album_preview);
      if (rvAlbumPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not an IMLinearLayout, even when
      // rv_album_preview was found.
      return new CmCompDtlCompanyShowDialogBinding((IMLinearLayout) rootView, rvAlbumPreview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
