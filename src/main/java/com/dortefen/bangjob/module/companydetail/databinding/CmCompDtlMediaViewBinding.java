/*
 * Looks up the views of the cm_comp_dtl_media_view layout once and keeps them in final fields, so
 * callers do not repeat findViewById calls. Control runs from inflate to bind to the private
 * constructor. inflate builds the layout and can add it to a parent, then passes the root to bind,
 * which resolves seventeen child views by ID. Five numbered groups share one suffix each, and each
 * group holds a FrameLayout, a SimpleDraweeView and an ImageView; the layout also has a content
 * layout and an IMImageView. If any view is absent, bind throws instead of returning a partly
 * filled binding.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * Only bind creates instances. Once built, every public field is non-null and refers to a view
 * found inside the root's tree.
 */
public final class CmCompDtlMediaViewBinding implements ViewBinding {
  /**
   * The root
   */
  private final @NonNull IMRelativeLayout rootView;

  public final @NonNull IMRelativeLayout contentLayout;

  public final @NonNull SimpleDraweeView icon;

  public final @NonNull SimpleDraweeView icon1;

  public final @NonNull SimpleDraweeView icon2;

  public final @NonNull SimpleDraweeView icon3;

  public final @NonNull SimpleDraweeView icon4;

  public final @NonNull FrameLayout iconLayout;

  public final @NonNull FrameLayout iconLayout1;

  public final @NonNull FrameLayout iconLayout2;

  public final @NonNull FrameLayout iconLayout3;

  public final @NonNull FrameLayout iconLayout4;

  public final @NonNull IMImageView more;

  public final @NonNull ImageView videoIcon;

  public final @NonNull ImageView videoIcon1;

  public final @NonNull ImageView videoIcon2;

  public final @NonNull ImageView videoIcon3;

  public final @NonNull ImageView videoIcon4;

  private CmCompDtlMediaViewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout contentLayout, @NonNull SimpleDraweeView icon,
      @NonNull SimpleDraweeView icon1, @NonNull SimpleDraweeView icon2,
      @NonNull SimpleDraweeView icon3, @NonNull SimpleDraweeView icon4,
      @NonNull FrameLayout iconLayout, @NonNull FrameLayout iconLayout1,
      @NonNull FrameLayout iconLayout2, @NonNull FrameLayout iconLayout3,
      @NonNull FrameLayout iconLayout4, @NonNull IMImageView more, @NonNull ImageView videoIcon,
      @NonNull ImageView videoIcon1, @NonNull ImageView videoIcon2, @NonNull ImageView videoIcon3,
      @NonNull ImageView videoIcon4) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.iconLayout = iconLayout;
    this.iconLayout1 = iconLayout1;
    this.iconLayout2 = iconLayout2;
    this.iconLayout3 = iconLayout3;
    this.iconLayout4 = iconLayout4;
    this.more = more;
    this.videoIcon = videoIcon;
    this.videoIcon1 = videoIcon1;
    this.videoIcon2 = videoIcon2;
    this.videoIcon3 = videoIcon3;
    this.videoIcon4 = videoIcon4;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to IMRelativeLayout. This is the
   * view a caller adds to a container or sets as content.
   */
  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent's type without adding it. Attaching happens separately below, so bind always
    // receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_media_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated, such as a recycled item view. The root itself
   * must be an IMRelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static CmCompDtlMediaViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String id;
    // A failed lookup records the field name and breaks out of the labeled block, which skips the
    // remaining lookups. Reaching the return means all seventeen views were found. For example, if
    // icon2 is absent, id becomes "icon2" and the lookups from icon3 onward never run.
    missingId: {
      IMRelativeLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        id = "contentLayout";
        break missingId;
      }
      SimpleDraweeView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = "icon";
        break missingId;
      }
      SimpleDraweeView icon1 = rootView.findViewById(R.id.icon1);
      if (icon1 == null) {
        id = "icon1";
        break missingId;
      }
      SimpleDraweeView icon2 = rootView.findViewById(R.id.icon2);
      if (icon2 == null) {
        id = "icon2";
        break missingId;
      }
      SimpleDraweeView icon3 = rootView.findViewById(R.id.icon3);
      if (icon3 == null) {
        id = "icon3";
        break missingId;
      }
      SimpleDraweeView icon4 = rootView.findViewById(R.id.icon4);
      if (icon4 == null) {
        id = "icon4";
        break missingId;
      }
      FrameLayout iconLayout = rootView.findViewById(R.id.icon_layout);
      if (iconLayout == null) {
        id = "iconLayout";
        break missingId;
      }
      FrameLayout iconLayout1 = rootView.findViewById(R.id.icon_layout1);
      if (iconLayout1 == null) {
        id = "iconLayout1";
        break missingId;
      }
      FrameLayout iconLayout2 = rootView.findViewById(R.id.icon_layout2);
      if (iconLayout2 == null) {
        id = "iconLayout2";
        break missingId;
      }
      FrameLayout iconLayout3 = rootView.findViewById(R.id.icon_layout3);
      if (iconLayout3 == null) {
        id = "iconLayout3";
        break missingId;
      }
      FrameLayout iconLayout4 = rootView.findViewById(R.id.icon_layout4);
      if (iconLayout4 == null) {
        id = "iconLayout4";
        break missingId;
      }
      IMImageView more = rootView.findViewById(R.id.more);
      if (more == null) {
        id = "more";
        break missingId;
      }
      ImageView videoIcon = rootView.findViewById(R.id.video_icon);
      if (videoIcon == null) {
        id = "videoIcon";
        break missingId;
      }
      ImageView videoIcon1 = rootView.findViewById(R.id.video_icon1);
      if (videoIcon1 == null) {
        id = "videoIcon1";
        break missingId;
      }
      ImageView videoIcon2 = rootView.findViewById(R.id.video_icon2);
      if (videoIcon2 == null) {
        id = "videoIcon2";
        break missingId;
      }
      ImageView videoIcon3 = rootView.findViewById(R.id.video_icon3);
      if (videoIcon3 == null) {
        id = "videoIcon3";
        break missingId;
      }
      ImageView videoIcon4 = rootView.findViewById(R.id.video_icon4);
      if (videoIcon4 == null) {
        id = "videoIcon4";
        break missingId;
      }
      // The argument order must match the constructor's parameter list exactly. Several parameters
      // share a type, so swapping two of them would still compile but would bind the wrong views.
      return new CmCompDtlMediaViewBinding((IMRelativeLayout) rootView, contentLayout, icon, icon1,
          icon2, icon3, icon4, iconLayout, iconLayout1, iconLayout2, iconLayout3, iconLayout4, more,
          videoIcon, videoIcon1, videoIcon2, videoIcon3, videoIcon4);
    }
    // Only a break reaches this line, so id is always assigned here. The message reports the field
    // name and not the resource name, for example "Missing required view with ID: iconLayout1" for
    // icon_layout1.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
