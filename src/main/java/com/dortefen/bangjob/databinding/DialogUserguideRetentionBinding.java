/*
 * Binds the dialog_userguide_retention layout: a RelativeLayout root with a content container, a
 * title and subtitle, three content lines, and continue and give-up views, eight children in all.
 * Callers reach them through final fields once inflate or bind returns. bind checks the eight ids
 * in a fixed order and aborts on the first gap, so a holder is never built with only some of them.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogUserguideRetentionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final IMTextView tvContent1;

  @NonNull
  public final IMTextView tvContent2;

  @NonNull
  public final IMTextView tvContent3;

  @NonNull
  public final IMTextView tvContinue;

  @NonNull
  public final IMTextView tvGiveUp;

  @NonNull
  public final IMTextView tvSubTitle;

  @NonNull
  public final IMTextView tvTitle;

  private DialogUserguideRetentionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull IMTextView tvContent1,
      @NonNull IMTextView tvContent2, @NonNull IMTextView tvContent3,
      @NonNull IMTextView tvContinue, @NonNull IMTextView tvGiveUp,
      @NonNull IMTextView tvSubTitle, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContinue = tvContinue;
    this.tvGiveUp = tvGiveUp;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserguideRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserguideRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the layout root. Attaching is a
    // separate addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_userguide_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserguideRetentionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups start from rootView and search its whole subtree, so finding ll_content says
      // nothing about whether the content lines below are its children.
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      IMTextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      IMTextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      IMTextView tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      IMTextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      IMTextView tvGiveUp = rootView.findViewById(id);
      if (tvGiveUp == null) {
        break missingId;
      }

      // This id's resource name is mixed-case, tv_subTitle, and must match the layout exactly.
      id = R.id.tv_subTitle;
      IMTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all eight checks pass. A different root type
      // fails here with ClassCastException, not with the missing-view error.
      return new DialogUserguideRetentionBinding((RelativeLayout) rootView, llContent, tvContent1,
          tvContent2, tvContent3, tvContinue, tvGiveUp, tvSubTitle, tvTitle);
    }
    // For example, with tv_continue and tv_give_up both missing, only tv_continue is reported,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
