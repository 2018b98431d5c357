/*
 * Binds the cm_comp_dtl_album_pic_item layout to typed fields: two LinearLayouts, a Fresco
 * SimpleDraweeView and a plain View. The inflate overloads inflate the layout and delegate to
 * bind. bind performs four ID lookups in order and constructs the binding only when every one
 * succeeds, throwing on the first failure. As a result, each public field is non-null for the
 * binding's lifetime, and getRoot returns the root that bind received.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlAlbumPicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlbumPicRoot;

  @NonNull
  public final LinearLayout llUpGuide;

  @NonNull
  public final SimpleDraweeView sdvPicContent;

  @NonNull
  public final View vPicRightMargin;

  private CmCompDtlAlbumPicItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAlbumPicRoot, @NonNull LinearLayout llUpGuide,
      @NonNull SimpleDraweeView sdvPicContent, @NonNull View vPicRightMargin) {
    this.rootView = rootView;
    this.llAlbumPicRoot = llAlbumPicRoot;
    this.llUpGuide = llUpGuide;
    this.sdvPicContent = sdvPicContent;
    this.vPicRightMargin = vPicRightMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlAlbumPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlAlbumPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. It is attached afterwards and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.cm_comp_dtl_album_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlAlbumPicItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every break leaves this labeled block for the throw, carrying the ID and name of the view
    // that was not found.
    missingId: {
      id = R.id.ll_album_pic_root;
      missingId = "llAlbumPicRoot";
      // findViewById also matches rootView itself, so llAlbumPicRoot may be the same object that
      // getRoot returns.
      LinearLayout llAlbumPicRoot = rootView.findViewById(id);
      if (llAlbumPicRoot == null) {
        break missingId;
      }

      id = R.id.ll_up_guide;
      missingId = "llUpGuide";
      LinearLayout llUpGuide = rootView.findViewById(id);
      if (llUpGuide == null) {
        break missingId;
      }

      id = R.id.sdv_pic_content;
      missingId = "sdvPicContent";
      SimpleDraweeView sdvPicContent = rootView.findViewById(id);
      if (sdvPicContent == null) {
        break missingId;
      }

      id = R.id.v_pic_right_margin;
      missingId = "vPicRightMargin";
      // Any View subclass with this ID is accepted, because the lookup is typed only as View.
      View vPicRightMargin = rootView.findViewById(id);
      if (vPicRightMargin == null) {
        break missingId;
      }

      // This cast succeeds only when the layout's root element is a LinearLayout.
      return new CmCompDtlAlbumPicItemBinding((LinearLayout) rootView, llAlbumPicRoot, llUpGuide,
          sdvPicContent, vPicRightMargin);
    }
    // The message names only the first view missing in lookup order. For example, with llUpGuide
    // and sdvPicContent both absent, it reports llUpGuide.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
