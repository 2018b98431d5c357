/*
 * Binds the activity_authenticate_succeed layout, whose root is a ConstraintLayout, to nine typed
 * child references, including a RecyclerView and two children held as plain View. Each inflate
 * overload inflates the layout and calls bind. bind resolves the children by ID in a fixed order
 * and constructs the instance, or throws a NullPointerException naming the first field whose view
 * is absent. The RecyclerView is stored as found, with no adapter or layout manager set here.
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
 * Only bind can construct this, since the constructor is private; every reference is final.
 */
public final class ActivityAuthenticateSucceedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IMTextView bottomBtn;

  public final IMImageView cmJobpublishImageview;

  /**
   * Held as plain View, so any view class with the cm_jobpublish_view ID is accepted.
   */
  public final View cmJobpublishView;

  /**
   * Plain View as well, so cm_jobpublish_view2 is not narrowed to a subclass.
   */
  public final View cmJobpublishView2;

  public final IMHeadBar jobAuthenticationSuccessHeadbar;

  public final RecyclerView rvJobSearchList;

  public final IMTextView textView4;

  public final IMTextView tvMainTitle;

  public final IMTextView tvSubtitle;

  private ActivityAuthenticateSucceedBinding(ConstraintLayout rootView, IMTextView bottomBtn,
      IMImageView cmJobpublishImageview, View cmJobpublishView, View cmJobpublishView2,
      IMHeadBar jobAuthenticationSuccessHeadbar, RecyclerView rvJobSearchList, IMTextView textView4,
      IMTextView tvMainTitle, IMTextView tvSubtitle) {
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
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent, so the root stays detached.
   */
  public static ActivityAuthenticateSucceedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the layout root is what gets bound. When attachToParent
   * is true, addView is called on parent, which must therefore be non-null.
   */
  public static ActivityAuthenticateSucceedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authenticate_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups go from bottom_btn to tv_subtitle. For example, if rv_job_search_list is missing,
   * the five earlier views are found, missingName becomes "rvJobSearchList", and the thrown
   * message ends with that name.
   */
  public static ActivityAuthenticateSucceedBinding bind(View rootView) {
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

      // The root must be a ConstraintLayout for this cast; otherwise ClassCastException is thrown
      // after every lookup has succeeded.
      return new ActivityAuthenticateSucceedBinding((ConstraintLayout) rootView, bottomBtn,
          cmJobpublishImageview, cmJobpublishView, cmJobpublishView2, jobAuthenticationSuccessHeadbar,
          rvJobSearchList, textView4, tvMainTitle, tvSubtitle);
    }
    // Reached only via a break, so missingName holds the field of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
