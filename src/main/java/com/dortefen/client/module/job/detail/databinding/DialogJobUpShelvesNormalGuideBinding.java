/*
 * Binds the guide dialog layout, rooted at a RelativeLayout, to ten typed child view fields. These
 * are close and option controls, a SimpleDraweeView content image, an icon, title, subtitle and
 * content text, option text and two LinearLayout containers. Both inflate overloads inflate
 * without attaching, optionally add the root to the parent, then hand it to bind. bind looks up
 * the ten ids in a fixed order and stops at the first missing one, throwing with its resource
 * name, so every field of a returned binding is non-null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;

public final class DialogJobUpShelvesNormalGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMImageView btnClose;

  @NonNull
  public final IMTextView btnOpt;

  @NonNull
  public final SimpleDraweeView contentImg;

  @NonNull
  public final IMImageView img;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final IMTextView tvContent;

  /**
   * A plain TextView, unlike the IMTextView fields. bind assigns the findViewById result straight
   * to this type, so a layout view of another class throws ClassCastException during bind.
   */
  @NonNull
  public final TextView tvOpt;

  @NonNull
  public final IMTextView tvSubTitle;

  @NonNull
  public final IMTextView tvTitle;

  @NonNull
  public final LinearLayout viewContent;

  private DialogJobUpShelvesNormalGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull IMImageView btnClose, @NonNull IMTextView btnOpt,
      @NonNull SimpleDraweeView contentImg, @NonNull IMImageView img,
      @NonNull LinearLayout tipLayout, @NonNull IMTextView tvContent, @NonNull TextView tvOpt,
      @NonNull IMTextView tvSubTitle, @NonNull IMTextView tvTitle,
      @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpt = btnOpt;
    this.contentImg = contentImg;
    this.img = img;
    this.tipLayout = tipLayout;
    this.tvContent = tvContent;
    this.tvOpt = tvOpt;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobUpShelvesNormalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobUpShelvesNormalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; with true the inflater would hand back
    // parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.dialog_job_up_shelves_normal_guide, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobUpShelvesNormalGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Labelled block: id is updated before each lookup, so breaking out leaves it naming the view
    // that was not found; later lookups are skipped.
    missingId: {
      id = R.id.btn_close;
      IMImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_opt;
      IMTextView btnOpt = rootView.findViewById(id);
      if (btnOpt == null) {
        break missingId;
      }

      id = R.id.content_img;
      SimpleDraweeView contentImg = rootView.findViewById(id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.img;
      IMImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IMTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_opt;
      TextView tvOpt = rootView.findViewById(id);
      if (tvOpt == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      IMTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding any other view type throws
      // ClassCastException.
      return new DialogJobUpShelvesNormalGuideBinding((RelativeLayout) rootView, btnClose, btnOpt,
          contentImg, img, tipLayout, tvContent, tvOpt, tvSubTitle, tvTitle, viewContent);
    }
    // Example: if content_img is missing, btn_close and btn_opt are found and the third lookup
    // fails. id then holds R.id.content_img, no later lookup runs, and the exception message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
