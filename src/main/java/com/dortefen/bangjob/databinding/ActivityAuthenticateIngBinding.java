/*
 * Binds the activity_authenticate_ing layout, whose root is a ConstraintLayout, to ten typed child
 * references, among them a RecyclerView and two children held only as plain View. Both inflate
 * overloads inflate the layout and defer to bind. bind resolves every child by ID in declaration
 * order and either builds the instance through the private constructor or throws a
 * NullPointerException naming the first missing field. bind only stores the RecyclerView and sets
 * no adapter or layout manager on it.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * The private constructor leaves bind as the sole factory, and all fields are final.
 */
public final class ActivityAuthenticateIngBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IMTextView bottomBtn;

  public final IMImageView cmJobpublishImageview;

  /**
   * Typed as View, so the lookup accepts whatever view class carries cm_jobpublish_view in the
   * layout.
   */
  public final View cmJobpublishView;

  /**
   * Also typed as plain View, so no cast to a narrower class is applied to cm_jobpublish_view2.
   */
  public final View cmJobpublishView2;

  public final IMHeadBar jobAuthenticationSuccessHeadbar;

  /**
   * Stored as found; nothing here configures it before it is handed to callers.
   */
  public final RecyclerView rvJobSearchList;

  public final IMTextView textView4;

  public final IMTextView tvMainTitle;

  public final IMTextView tvSubtitle;

  public final IMTextView tvWait;

  private ActivityAuthenticateIngBinding(ConstraintLayout rootView, IMTextView bottomBtn,
      IMImageView cmJobpublishImageview, View cmJobpublishView, View cmJobpublishView2,
      IMHeadBar jobAuthenticationSuccessHeadbar, RecyclerView rvJobSearchList, IMTextView textView4,
      IMTextView tvMainTitle, IMTextView tvSubtitle, IMTextView tvWait) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.cmJobpublishImageview = cmJobpublishImageview;
    this.cmJobpublishView = cmJobpublishView;
    this.cmJobpublishView2 = cmJobpublishView2;
    this.jobAuthenticationSuccessHeadbar = jobAuthenticationSuccessHeadbar;
    this.rvJobSearchList = rvJobSearchList;
    this.textView4 = textView4;
    this.tvMainTitle = tvMainTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvWait = tvWait;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given container layout params.
   */
  public static ActivityAuthenticateIngBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater so that the layout root, not the parent, is bound.
   * Attaching happens separately through addView, which requires a non-null parent when
   * attachToParent is true.
   */
  public static ActivityAuthenticateIngBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authenticate_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run from bottom_btn to tv_wait and stop at the first null. For example, if the
   * first six succeed and textView4 is absent, missingName is "textView4" at the break, and the
   * message is "Missing required view with ID: textView4".
   */
  public static ActivityAuthenticateIngBinding bind(View rootView) {
    // Each lookup records the field name that is reported if its view is missing.
    String missingName;
    missingId: {
      missingName = "bottomBtn";
      IMTextView bottomBtn = rootView.findViewById(R.id.bottom_btn);
      if (bottomBtn == null) {
        break missingId;
      }

      missingName = "cmJobpublishImageview";
      IMImageView cmJobpublishImageview = rootView.findViewById(R.id.cm_jobpublish_imageview);
      if (cmJobpublishImageview == null) {
        break missingId;
      }

      missingName = "cmJobpublishView";
      View cmJobpublishView = rootView.findViewById(R.id.cm_jobpublish_view);
      if (cmJobpublishView == null) {
        break missingId;
      }

      missingName = "cmJobpublishView2";
      View cmJobpublishView2 = rootView.findViewById(R.id.cm_jobpublish_view2);
      if (cmJobpublishView2 == null) {
        break missingId;
      }

      missingName = "jobAuthenticationSuccessHeadbar";
      IMHeadBar jobAuthenticationSuccessHeadbar =
          rootView.findViewById(R.id.job_authentication_success_headbar);
      if (jobAuthenticationSuccessHeadbar == null) {
        break missingId;
      }

      missingName = "rvJobSearchList";
      RecyclerView rvJobSearchList = rootView.findViewById(R.id.rv_job_search_list);
      if (rvJobSearchList == null) {
        break missingId;
      }

      missingName = "textView4";
      IMTextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingName = "tvMainTitle";
      IMTextView tvMainTitle = rootView.findViewById(R.id.tv_main_title);
      if (tvMainTitle == null) {
        break missingId;
      }

      missingName = "tvSubtitle";
      IMTextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      missingName = "tvWait";
      IMTextView tvWait = rootView.findViewById(R.id.tv_wait);
      if (tvWait == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException here,
      // after all ten lookups have passed.
      return new ActivityAuthenticateIngBinding((ConstraintLayout) rootView, bottomBtn,
          cmJobpublishImageview, cmJobpublishView, cmJobpublishView2, jobAuthenticationSuccessHeadbar,
          rvJobSearchList, textView4, tvMainTitle, tvSubtitle, tvWait);
    }
    // Only a break leads here, so missingName always names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
