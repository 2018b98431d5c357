/*
 * Binds the cm_comp_dtl_logo_layout layout, whose root is an IMRelativeLayout holding a
 * FrameLayout, a SimpleDraweeView, two TextViews and an ImageView. inflate builds the tree and
 * hands its root to bind. bind finds each of the five child IDs under that root in turn and builds
 * the object only when all exist. A missing ID ends bind with a NullPointerException naming the
 * field.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * logo
 */
public final class CmCompDtlLogoLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this as an IMRelativeLayout. bind casts the passed view to that type, so a
   * root of another class throws ClassCastException.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final FrameLayout logoContentLayout;

  @NonNull
  public final SimpleDraweeView logoIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLogoStatue;

  @NonNull
  public final ImageView unreadIcon;

  private CmCompDtlLogoLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull FrameLayout logoContentLayout, @NonNull SimpleDraweeView logoIcon,
      @NonNull TextView title, @NonNull TextView tvLogoStatue, @NonNull ImageView unreadIcon) {
    this.rootView = rootView;
    this.logoContentLayout = logoContentLayout;
    this.logoIcon = logoIcon;
    this.title = title;
    this.tvLogoStatue = tvLogoStatue;
    this.unreadIcon = unreadIcon;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs. Attaching
    // to a non-null parent happens below.
    View root = inflater.inflate(R.layout.cm_comp_dtl_logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlLogoLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.logo_content_layout;
      FrameLayout logoContentLayout = (FrameLayout) rootView.findViewById(id);
      if (logoContentLayout == null) {
        missingId = "logoContentLayout";
        break missingId;
      }

      id = R.id.logo_icon;
      SimpleDraweeView logoIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (logoIcon == null) {
        missingId = "logoIcon";
        break missingId;
      }

      // findViewById returns the first view in the tree carrying R.id.title, including a nested
      // one, so the ID must be unique under this root for the right TextView to be bound.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.tv_logo_statue;
      TextView tvLogoStatue = (TextView) rootView.findViewById(id);
      if (tvLogoStatue == null) {
        missingId = "tvLogoStatue";
        break missingId;
      }

      id = R.id.unread_icon;
      ImageView unreadIcon = (ImageView) rootView.findViewById(id);
      if (unreadIcon == null) {
        missingId = "unreadIcon";
        break missingId;
      }

      return new CmCompDtlLogoLayoutBinding((IMRelativeLayout) rootView, logoContentLayout,
          logoIcon, title, tvLogoStatue, unreadIcon);
    }
    // Only a break reaches here. For example, a missing tv_logo_statue means three lookups
    // succeeded and the message ends in tvLogoStatue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
