/*
 * Binds a layout with a RelativeLayout root and one required TextView, exposed as
 * imgUpItemTagView.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

/**
 * 编辑图片取尾
 */

public final class CmJobstoreImgUpItemEndV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same ID is bound as a RelativeLayout in CmJobstoreImgUpItemPicFirstV3Binding. Each bind
   * searches only its own root, so the two types never meet in one lookup.
   */
  @NonNull
  public final TextView imgUpItemTagView;

  private CmJobstoreImgUpItemEndV3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView imgUpItemTagView) {
    this.rootView = rootView;
    this.imgUpItemTagView = imgUpItemTagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreImgUpItemEndV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreImgUpItemEndV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_img_up_item_end_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreImgUpItemEndV3Binding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup. Either the TextView is found and a binding is returned, or the
    // block breaks with id set to its ID.
    missingId: {
      id = R.id.img_up_item_tag_view;
      TextView imgUpItemTagView = rootView.findViewById(id);
      if (imgUpItemTagView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new CmJobstoreImgUpItemEndV3Binding((RelativeLayout) rootView, imgUpItemTagView);
    }
    // The exception names the TextView's resource ID, the only view that can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
