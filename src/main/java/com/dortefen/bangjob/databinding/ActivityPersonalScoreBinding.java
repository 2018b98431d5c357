/*
 * Holds typed references to the views of the activity_personal_score layout, so callers reach each
 * child without looking it up again. Either inflate overload inflates the layout and passes its
 * root to bind. bind finds all thirteen children by id in a fixed order and builds the instance
 * only when every one is present. An absent child ends binding with a NullPointerException, so a
 * returned instance never holds a null view, and its final fields never change afterwards.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTabHost;
import com.dortefen.bangbang.uicomponents.IMTabWidget;
import com.dortefen.bangbang.uicomponents.custom.text.RunNumTextView;
import com.dortefen.bangjob.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; each public field is
 * the child whose id matches its name, for example integralListTab for R.id.integral_list_tab.
 */
public final class ActivityPersonalScoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given root to IMRelativeLayout, so a
   * layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout integralListTab;

  @NonNull
  public final IMLinearLayout integralStoreArea;

  @NonNull
  public final IMLinearLayout makeIntegralArea;

  @NonNull
  public final IMHeadBar personalScoreHeadBar;

  @NonNull
  public final IMImageView personalScoreImgMiddleDivide;

  @NonNull
  public final IMImageView personalScoreImgTopYb1;

  @NonNull
  public final IMImageView personalScoreImgTopYb2;

  @NonNull
  public final IMImageView personalScoreImgTopYb3;

  @NonNull
  public final IMRelativeLayout personalScoreLayoutTopArea;

  @NonNull
  public final IMTabHost personalScoreTab;

  @NonNull
  public final RunNumTextView personalScoreTxtTopYbNum;

  /**
   * Looked up by the framework id android.R.id.tabcontent, not an id of this app, so the layout
   * must keep that exact id or bind stops at this field.
   */
  @NonNull
  public final IMFrameLayout tabcontent;

  /**
   * Like tabcontent, found by a framework id, android.R.id.tabs.
   */
  @NonNull
  public final IMTabWidget tabs;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPersonalScoreBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout integralListTab, @NonNull IMLinearLayout integralStoreArea,
      @NonNull IMLinearLayout makeIntegralArea, @NonNull IMHeadBar personalScoreHeadBar,
      @NonNull IMImageView personalScoreImgMiddleDivide, @NonNull IMImageView personalScoreImgTopYb1,
      @NonNull IMImageView personalScoreImgTopYb2, @NonNull IMImageView personalScoreImgTopYb3,
      @NonNull IMRelativeLayout personalScoreLayoutTopArea, @NonNull IMTabHost personalScoreTab,
      @NonNull RunNumTextView personalScoreTxtTopYbNum, @NonNull IMFrameLayout tabcontent,
      @NonNull IMTabWidget tabs) {
    this.rootView = rootView;
    this.integralListTab = integralListTab;
    this.integralStoreArea = integralStoreArea;
    this.makeIntegralArea = makeIntegralArea;
    this.personalScoreHeadBar = personalScoreHeadBar;
    this.personalScoreImgMiddleDivide = personalScoreImgMiddleDivide;
    this.personalScoreImgTopYb1 = personalScoreImgTopYb1;
    this.personalScoreImgTopYb2 = personalScoreImgTopYb2;
    this.personalScoreImgTopYb3 = personalScoreImgTopYb3;
    this.personalScoreLayoutTopArea = personalScoreLayoutTopArea;
    this.personalScoreTab = personalScoreTab;
    this.personalScoreTxtTopYbNum = personalScoreTxtTopYbNum;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  /**
   * Returns the view given to bind; after either inflate overload that is the layout's own root,
   * never the parent.
   */
  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from a container and stays unattached;
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityPersonalScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView; with false,
   * parent may be null.
   */
  @NonNull
  public static ActivityPersonalScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while attaching nothing, so the manual addView below does the only attach and the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_personal_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalScoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; missingId then holds that view's field name.
    String missingId;
    // Labeled block: any failed lookup breaks straight to the throw after it, and only a run with
    // all lookups found reaches the return inside it.
    missing: {
      missingId = "integralListTab";
      // If a view with this id exists but is not an IMLinearLayout, the cast throws
      // ClassCastException; a null result passes the cast and is caught by the check.
      IMLinearLayout integralListTab = (IMLinearLayout) rootView.findViewById(R.id.integral_list_tab);
      if (integralListTab == null) {
        break missing;
      }

      missingId = "integralStoreArea";
      IMLinearLayout integralStoreArea = (IMLinearLayout) rootView.findViewById(R.id.integral_store_area);
      if (integralStoreArea == null) {
        break missing;
      }

      missingId = "makeIntegralArea";
      IMLinearLayout makeIntegralArea = (IMLinearLayout) rootView.findViewById(R.id.make_integral_area);
      if (makeIntegralArea == null) {
        break missing;
      }

      missingId = "personalScoreHeadBar";
      IMHeadBar personalScoreHeadBar = (IMHeadBar) rootView.findViewById(R.id.personal_score_head_bar);
      if (personalScoreHeadBar == null) {
        break missing;
      }

      missingId = "personalScoreImgMiddleDivide";
      IMImageView personalScoreImgMiddleDivide = (IMImageView) rootView.findViewById(R.id.personal_score_img_middle_divide);
      if (personalScoreImgMiddleDivide == null) {
        break missing;
      }

      missingId = "personalScoreImgTopYb1";
      IMImageView personalScoreImgTopYb1 = (IMImageView) rootView.findViewById(R.id.personal_score_img_top_yb_1);
      if (personalScoreImgTopYb1 == null) {
        break missing;
      }

      missingId = "personalScoreImgTopYb2";
      IMImageView personalScoreImgTopYb2 = (IMImageView) rootView.findViewById(R.id.personal_score_img_top_yb_2);
      if (personalScoreImgTopYb2 == null) {
        break missing;
      }

      missingId = "personalScoreImgTopYb3";
      IMImageView personalScoreImgTopYb3 = (IMImageView) rootView.findViewById(R.id.personal_score_img_top_yb_3);
      if (personalScoreImgTopYb3 == null) {
        break missing;
      }

      missingId = "personalScoreLayoutTopArea";
      IMRelativeLayout personalScoreLayoutTopArea = (IMRelativeLayout) rootView.findViewById(R.id.personal_score_layout_top_area);
      if (personalScoreLayoutTopArea == null) {
        break missing;
      }

      missingId = "personalScoreTab";
      IMTabHost personalScoreTab = (IMTabHost) rootView.findViewById(R.id.personal_score_tab);
      if (personalScoreTab == null) {
        break missing;
      }

      missingId = "personalScoreTxtTopYbNum";
      RunNumTextView personalScoreTxtTopYbNum = (RunNumTextView) rootView.findViewById(R.id.personal_score_txt_top_yb_num);
      if (personalScoreTxtTopYbNum == null) {
        break missing;
      }

      missingId = "tabcontent";
      IMFrameLayout tabcontent = (IMFrameLayout) rootView.findViewById(android.R.id.tabcontent);
      if (tabcontent == null) {
        break missing;
      }

      missingId = "tabs";
      IMTabWidget tabs = (IMTabWidget) rootView.findViewById(android.R.id.tabs);
      if (tabs == null) {
        break missing;
      }

      // Argument order must match the constructor's parameters, since several share a type and a
      // swap would still compile.
      return new ActivityPersonalScoreBinding((IMRelativeLayout) rootView, integralListTab,
          integralStoreArea, makeIntegralArea, personalScoreHeadBar, personalScoreImgMiddleDivide,
          personalScoreImgTopYb1, personalScoreImgTopYb2, personalScoreImgTopYb3,
          personalScoreLayoutTopArea, personalScoreTab, personalScoreTxtTopYbNum, tabcontent, tabs);
    }
    // Example: with integral_store_area absent, the first lookup passes, the second breaks, and
    // the message ends with integralStoreArea, a field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
