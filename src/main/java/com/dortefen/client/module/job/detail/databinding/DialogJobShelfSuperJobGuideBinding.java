/*
 * Binds the dialog_job_shelf_super_job_guide layout, a RelativeLayout root with twelve id-bearing
 * views: two IMImageViews, five IMTextViews, two TextViews and three LinearLayouts. Control flows
 * from inflate to bind to the private constructor. bind returns only when all twelve views are
 * found; otherwise it raises NullPointerException naming the first missing id.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;

public final class DialogJobShelfSuperJobGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMImageView btnClose;

  /**
   * Declared as a plain TextView, so the layout element with id btn_more must be a TextView or a
   * subclass for the cast in bind to pass.
   */
  @NonNull
  public final TextView btnMore;

  @NonNull
  public final IMTextView btnPkg;

  @NonNull
  public final TextView btnTop;

  @NonNull
  public final IMImageView img;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final IMTextView pkgLabel;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final IMTextView tvSubTitle;

  @NonNull
  public final IMTextView tvTitle;

  @NonNull
  public final IMTextView txtCardTitle;

  @NonNull
  public final LinearLayout viewContent;

  private DialogJobShelfSuperJobGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull IMImageView btnClose, @NonNull TextView btnMore, @NonNull IMTextView btnPkg,
      @NonNull TextView btnTop, @NonNull IMImageView img, @NonNull LinearLayout layoutContent,
      @NonNull IMTextView pkgLabel, @NonNull LinearLayout tipLayout, @NonNull IMTextView tvSubTitle,
      @NonNull IMTextView tvTitle, @NonNull IMTextView txtCardTitle,
      @NonNull LinearLayout viewContent) {
    // Only bind reaches this constructor, after checking all twelve lookups, so these final fields
    // are never null.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.btnPkg = btnPkg;
    this.btnTop = btnTop;
    this.img = img;
    this.layoutContent = layoutContent;
    this.pkgLabel = pkgLabel;
    this.tipLayout = tipLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.txtCardTitle = txtCardTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobShelfSuperJobGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, so a caller placing
    // getRoot() into a container may need to set layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobShelfSuperJobGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, passing false, even when attaching is requested. The later addView keeps
    // the returned root as this layout's RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_job_shelf_super_job_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobShelfSuperJobGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Each find-and-check step sets id first, so if btn_close is absent, id is R.id.btn_close at
      // the break and no later lookup runs.
      IMImageView btnClose = (IMImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = (TextView) rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_pkg;
      IMTextView btnPkg = (IMTextView) rootView.findViewById(id);
      if (btnPkg == null) {
        break missingId;
      }

      id = R.id.btn_top;
      TextView btnTop = (TextView) rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.img;
      IMImageView img = (IMImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // layout_content and view_content are separate ids looked up independently; if either is
      // missing, binding stops.
      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.pkg_label;
      IMTextView pkgLabel = (IMTextView) rootView.findViewById(id);
      if (pkgLabel == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      IMTextView tvSubTitle = (IMTextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = (IMTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_card_title;
      IMTextView txtCardTitle = (IMTextView) rootView.findViewById(id);
      if (txtCardTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = (LinearLayout) rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // All twelve views were found. The cast here still throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new DialogJobShelfSuperJobGuideBinding((RelativeLayout) rootView, btnClose, btnMore,
          btnPkg, btnTop, img, layoutContent, pkgLabel, tipLayout, tvSubTitle, tvTitle, txtCardTitle,
          viewContent);
    }
    // id holds the failed lookup. For example, it is R.id.tv_title when the nine preceding views
    // exist but tv_title does not, giving a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
