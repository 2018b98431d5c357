/*
 * Binds the logo layout: a FrameLayout root holding a content FrameLayout, a Fresco
 * SimpleDraweeView for the image and a status TextView. inflate always inflates detached,
 * optionally attaches, then hands the root to bind. bind resolves the three IDs in a fixed order
 * and builds the binding only when all are found. The references are final and set once, so one
 * binding stays tied to the one inflated tree it was built from.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlLogoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout logoContentLayout;

  @NonNull
  public final SimpleDraweeView logoIcon;

  @NonNull
  public final TextView tvLogoStatue;

  private CmCompDtlLogoViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout logoContentLayout, @NonNull SimpleDraweeView logoIcon,
      @NonNull TextView tvLogoStatue) {
    this.rootView = rootView;
    this.logoContentLayout = logoContentLayout;
    this.logoIcon = logoIcon;
    this.tvLogoStatue = tvLogoStatue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so a true attachToParent needs a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cm_comp_dtl_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlLogoViewBinding bind(@NonNull View rootView) {
    String missingView;
    // Lookups run content layout, then icon, then status text. The first missing one ends the
    // block and later IDs are not searched, so only one name is reported even when several are
    // absent.
    missingId: {
      missingView = "logoContentLayout";
      FrameLayout logoContentLayout = rootView.findViewById(R.id.logo_content_layout);
      if (logoContentLayout == null) {
        break missingId;
      }

      missingView = "logoIcon";
      SimpleDraweeView logoIcon = rootView.findViewById(R.id.logo_icon);
      if (logoIcon == null) {
        break missingId;
      }

      missingView = "tvLogoStatue";
      TextView tvLogoStatue = rootView.findViewById(R.id.tv_logo_statue);
      if (tvLogoStatue == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast; findViewById also matches the root,
      // so each ID may sit on the root or any descendant.
      return new CmCompDtlLogoViewBinding((FrameLayout) rootView, logoContentLayout, logoIcon,
          tvLogoStatue);
    }
    // Reached only through a break, since a full match returns from inside the block. The message
    // names the view field, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
