/*
 * Inflates the cm_comp_dtl_company_show_header layout and binds six IMTextView children under an
 * IMLinearLayout root. Both inflate overloads end in bind, which resolves each child by ID in a
 * fixed order and builds the holder only when every lookup succeeds. Because the constructor is
 * private and all fields are final, any instance a caller gets holds the views found at bind time,
 * none of them null.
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

public final class CmCompDtlCompanyShowHeaderBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView tvCancel;

  @NonNull
  public final IMTextView tvDesignUpload;

  @NonNull
  public final IMTextView tvMultiplexAlbum;

  @NonNull
  public final IMTextView tvSave;

  @NonNull
  public final IMTextView tvSubtitle;

  @NonNull
  public final IMTextView tvTitle;

  private CmCompDtlCompanyShowHeaderBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView tvCancel, @NonNull IMTextView tvDesignUpload,
      @NonNull IMTextView tvMultiplexAlbum, @NonNull IMTextView tvSave,
      @NonNull IMTextView tvSubtitle, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDesignUpload = tvDesignUpload;
    this.tvMultiplexAlbum = tvMultiplexAlbum;
    this.tvSave = tvSave;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCompanyShowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores layout_ attributes on the layout's root, so the caller
    // must supply LayoutParams when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCompanyShowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and the real attach happens in the addView call
    // below. attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.cm_comp_dtl_company_show_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCompanyShowHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each step records its name before the lookup, and break jumps past the return to the
      // throw, so the message names the first missing view. For example, if tv_cancel is found but
      // tv_design_upload is not, the message ends with tvDesignUpload, and tv_multiplex_album
      // through tv_title are never looked up.
      missingId = "tvCancel";
      IMTextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvDesignUpload";
      IMTextView tvDesignUpload = rootView.findViewById(R.id.tv_design_upload);
      if (tvDesignUpload == null) {
        break missingId;
      }

      missingId = "tvMultiplexAlbum";
      IMTextView tvMultiplexAlbum = rootView.findViewById(R.id.tv_multiplex_album);
      if (tvMultiplexAlbum == null) {
        break missingId;
      }

      missingId = "tvSave";
      IMTextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      missingId = "tvSubtitle";
      IMTextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      IMTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast still throws
      // ClassCastException if the root is not an IMLinearLayout.
      return new CmCompDtlCompanyShowHeaderBinding((IMLinearLayout) rootView, tvCancel,
          tvDesignUpload, tvMultiplexAlbum, tvSave, tvSubtitle, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
