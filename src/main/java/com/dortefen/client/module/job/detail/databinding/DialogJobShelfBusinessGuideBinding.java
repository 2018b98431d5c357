/*
 * Holds typed references to the ten id-bearing views of the dialog_job_shelf_business_guide
 * layout, rooted in a RelativeLayout. inflate builds the tree from the layout resource and passes
 * it to bind, and bind may also be called on an existing tree. bind resolves every view by id in
 * one pass and returns an instance only if all ten are present, so no field is null afterwards.
 * Each found view is cast to its declared type (SimpleDraweeView, IMTextView, IMImageView or a
 * plain layout), so the layout's elements must match these types.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;

public final class DialogJobShelfBusinessGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView shelfBusinessBottomIcon;

  @NonNull
  public final IMTextView shelfBusinessBottomMsg;

  @NonNull
  public final IMTextView shelfBusinessBottomTitle;

  /**
   * A RelativeLayout nested inside the root, separate from rootView, and found by id rather than
   * by the root cast.
   */
  @NonNull
  public final RelativeLayout shelfBusinessTopLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final IMImageView titleImg;

  @NonNull
  public final IMTextView upShelfBsBtn;

  @NonNull
  public final IMImageView upShelfCloseBtn;

  @NonNull
  public final IMTextView upShelfHeadcontentTv;

  @NonNull
  public final IMTextView upShelfHeadtitleTv;

  private DialogJobShelfBusinessGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView shelfBusinessBottomIcon, @NonNull IMTextView shelfBusinessBottomMsg,
      @NonNull IMTextView shelfBusinessBottomTitle, @NonNull RelativeLayout shelfBusinessTopLayout,
      @NonNull LinearLayout tipLayout, @NonNull IMImageView titleImg,
      @NonNull IMTextView upShelfBsBtn, @NonNull IMImageView upShelfCloseBtn,
      @NonNull IMTextView upShelfHeadcontentTv, @NonNull IMTextView upShelfHeadtitleTv) {
    // Stores the references exactly as bind resolved them; the only caller of this private
    // constructor has already checked each one for null.
    this.rootView = rootView;
    this.shelfBusinessBottomIcon = shelfBusinessBottomIcon;
    this.shelfBusinessBottomMsg = shelfBusinessBottomMsg;
    this.shelfBusinessBottomTitle = shelfBusinessBottomTitle;
    this.shelfBusinessTopLayout = shelfBusinessTopLayout;
    this.tipLayout = tipLayout;
    this.titleImg = titleImg;
    this.upShelfBsBtn = upShelfBsBtn;
    this.upShelfCloseBtn = upShelfCloseBtn;
    this.upShelfHeadcontentTv = upShelfHeadcontentTv;
    this.upShelfHeadtitleTv = upShelfHeadtitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobShelfBusinessGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and without attaching, so the caller is responsible for placing
    // getRoot() into a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobShelfBusinessGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because false is passed, so the returned root is always the
    // layout's own RelativeLayout; attaching is done below.
    View root = inflater.inflate(R.layout.dialog_job_shelf_business_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobShelfBusinessGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.shelf_business_bottom_icon;
      // findViewById searches the root and all its descendants, so a view with this id anywhere in
      // the tree passes the check. The cast throws ClassCastException if that view is not a
      // SimpleDraweeView.
      SimpleDraweeView shelfBusinessBottomIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (shelfBusinessBottomIcon == null) {
        break missingId;
      }

      id = R.id.shelf_business_bottom_msg;
      IMTextView shelfBusinessBottomMsg = (IMTextView) rootView.findViewById(id);
      if (shelfBusinessBottomMsg == null) {
        break missingId;
      }

      id = R.id.shelf_business_bottom_title;
      IMTextView shelfBusinessBottomTitle = (IMTextView) rootView.findViewById(id);
      if (shelfBusinessBottomTitle == null) {
        break missingId;
      }

      id = R.id.shelf_business_top_layout;
      RelativeLayout shelfBusinessTopLayout = (RelativeLayout) rootView.findViewById(id);
      if (shelfBusinessTopLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.title_img;
      IMImageView titleImg = (IMImageView) rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.up_shelf_bs_btn;
      IMTextView upShelfBsBtn = (IMTextView) rootView.findViewById(id);
      if (upShelfBsBtn == null) {
        break missingId;
      }

      id = R.id.up_shelf_close_btn;
      IMImageView upShelfCloseBtn = (IMImageView) rootView.findViewById(id);
      if (upShelfCloseBtn == null) {
        break missingId;
      }

      id = R.id.up_shelf_headcontent_tv;
      IMTextView upShelfHeadcontentTv = (IMTextView) rootView.findViewById(id);
      if (upShelfHeadcontentTv == null) {
        break missingId;
      }

      id = R.id.up_shelf_headtitle_tv;
      IMTextView upShelfHeadtitleTv = (IMTextView) rootView.findViewById(id);
      if (upShelfHeadtitleTv == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out of the block. The root cast still
      // requires a RelativeLayout.
      return new DialogJobShelfBusinessGuideBinding((RelativeLayout) rootView,
          shelfBusinessBottomIcon, shelfBusinessBottomMsg, shelfBusinessBottomTitle,
          shelfBusinessTopLayout, tipLayout, titleImg, upShelfBsBtn, upShelfCloseBtn,
          upShelfHeadcontentTv, upShelfHeadtitleTv);
    }
    // Runs only after a break, with id holding the first failed lookup. For example, if tip_layout
    // is absent, the four earlier lookups succeed and the message names id/tip_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
