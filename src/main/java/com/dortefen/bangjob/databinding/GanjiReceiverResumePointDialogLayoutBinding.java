/*
 * Binds the ganji_receiver_resume_point_dialog_layout layout: an IMRelativeLayout root with a
 * close image, an inner IMLinearLayout, text views numTv and validPeriodTv, and an obtainBtn
 * button. The inflate overloads build the view tree and hand it to bind. bind finds the five
 * children in field order and builds the holder only when every one is found. The holder keeps
 * nothing but these final references, so callers set text and listeners on them directly.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiReceiverResumePointDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMLinearLayout layout;

  @NonNull
  public final IMTextView numTv;

  @NonNull
  public final IMButton obtainBtn;

  @NonNull
  public final IMTextView validPeriodTv;

  private GanjiReceiverResumePointDialogLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView close, @NonNull IMLinearLayout layout, @NonNull IMTextView numTv,
      @NonNull IMButton obtainBtn, @NonNull IMTextView validPeriodTv) {
    this.rootView = rootView;
    this.close = close;
    this.layout = layout;
    this.numTv = numTv;
    this.obtainBtn = obtainBtn;
    this.validPeriodTv = validPeriodTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiReceiverResumePointDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiReceiverResumePointDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached by the inflater. When
    // attachToParent is true, the root is added as the parent's last child.
    View root = inflater.inflate(R.layout.ganji_receiver_resume_point_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiReceiverResumePointDialogLayoutBinding bind(@NonNull View rootView) {
    String missingName;
    // Trace: with close and layout found but num_tv absent, missingName holds "numTv" at the
    // break. obtain_btn and valid_period_tv are then never looked up, and the message ends in
    // "numTv".
    missingId: {
      missingName = "close";
      IMImageView close = (IMImageView) rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingName = "layout";
      IMLinearLayout layout = (IMLinearLayout) rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingName = "numTv";
      IMTextView numTv = (IMTextView) rootView.findViewById(R.id.num_tv);
      if (numTv == null) {
        break missingId;
      }

      missingName = "obtainBtn";
      IMButton obtainBtn = (IMButton) rootView.findViewById(R.id.obtain_btn);
      if (obtainBtn == null) {
        break missingId;
      }

      missingName = "validPeriodTv";
      IMTextView validPeriodTv = (IMTextView) rootView.findViewById(R.id.valid_period_tv);
      if (validPeriodTv == null) {
        break missingId;
      }

      // Each result was cast to its field's type as it was fetched, so a view of another class
      // under one of these IDs has already thrown before this point.
      return new GanjiReceiverResumePointDialogLayoutBinding((IMRelativeLayout) rootView, close,
          layout, numTv, obtainBtn, validPeriodTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
