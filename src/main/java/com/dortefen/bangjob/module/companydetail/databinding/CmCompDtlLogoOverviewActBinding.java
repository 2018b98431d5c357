/*
 * Binds the cm_comp_dtl_logo_overview_act layout: a LinearLayout root with five TextViews and one
 * SimpleDraweeView kept in final fields. Callers get an instance either from inflate, which
 * inflates the resource and passes the root on, or from bind on an existing view. bind checks the
 * six child IDs in order and constructs the object only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing field.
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

/**
 * logo说明页面
 */
public final class CmCompDtlLogoOverviewActBinding implements ViewBinding {
  /**
   * Held privately and exposed by getRoot as a LinearLayout. The bound child fields are all
   * descendants found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTitleCancel;

  @NonNull
  public final TextView btnTitleSave;

  @NonNull
  public final SimpleDraweeView sdvLogoIcon;

  @NonNull
  public final TextView tvDesContent;

  @NonNull
  public final TextView tvDesTitle;

  @NonNull
  public final TextView tvUploadBtn;

  private CmCompDtlLogoOverviewActBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTitleCancel, @NonNull TextView btnTitleSave,
      @NonNull SimpleDraweeView sdvLogoIcon, @NonNull TextView tvDesContent,
      @NonNull TextView tvDesTitle, @NonNull TextView tvUploadBtn) {
    this.rootView = rootView;
    this.btnTitleCancel = btnTitleCancel;
    this.btnTitleSave = btnTitleSave;
    this.sdvLogoIcon = sdvLogoIcon;
    this.tvDesContent = tvDesContent;
    this.tvDesTitle = tvDesTitle;
    this.tvUploadBtn = tvUploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlLogoOverviewActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout_ attributes are not applied, and the caller
    // must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlLogoOverviewActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it build the root's layout params. Attach is false so the root
    // itself, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.cm_comp_dtl_logo_overview_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlLogoOverviewActBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_title_cancel;
      TextView btnTitleCancel = (TextView) rootView.findViewById(id);
      if (btnTitleCancel == null) {
        missingId = "btnTitleCancel";
        break missingId;
      }

      id = R.id.btn_title_save;
      TextView btnTitleSave = (TextView) rootView.findViewById(id);
      if (btnTitleSave == null) {
        missingId = "btnTitleSave";
        break missingId;
      }

      id = R.id.sdv_logo_icon;
      // The view is cast directly to SimpleDraweeView. A view with this ID of another class throws
      // ClassCastException rather than the missing-ID error.
      SimpleDraweeView sdvLogoIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (sdvLogoIcon == null) {
        missingId = "sdvLogoIcon";
        break missingId;
      }

      id = R.id.tv_des_content;
      TextView tvDesContent = (TextView) rootView.findViewById(id);
      if (tvDesContent == null) {
        missingId = "tvDesContent";
        break missingId;
      }

      id = R.id.tv_des_title;
      TextView tvDesTitle = (TextView) rootView.findViewById(id);
      if (tvDesTitle == null) {
        missingId = "tvDesTitle";
        break missingId;
      }

      id = R.id.tv_upload_btn;
      TextView tvUploadBtn = (TextView) rootView.findViewById(id);
      if (tvUploadBtn == null) {
        missingId = "tvUploadBtn";
        break missingId;
      }

      return new CmCompDtlLogoOverviewActBinding((LinearLayout) rootView, btnTitleCancel,
          btnTitleSave, sdvLogoIcon, tvDesContent, tvDesTitle, tvUploadBtn);
    }
    // Reached only by a break. For example, if tv_des_title is absent, four lookups succeed and
    // the message ends in tvDesTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
