/*
 * Maps the activity_job_task layout, rooted in an IMRelativeLayout, to twenty-five typed child
 * references plus the root. The inflate overloads build the tree and hand the root to bind. bind
 * checks each child ID in turn, in the same order as the fields, and the first lookup that returns
 * null ends the search and throws with that field's name. Only when every child is found does bind
 * call the private constructor, so an instance never holds a partial set of views. Callers may
 * also pass bind a root built elsewhere, as long as it carries all these IDs.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.banner.Banner;
import com.dortefen.bangbang.uicomponents.custom.text.RunNumTextView;
import com.dortefen.bangjob.R;

public final class ActivityJobTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * IMRelativeLayout type.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * Same IMButton type as jobTaskTopLeftBtn; the two are told apart only by the IDs used in bind.
   */
  @NonNull
  public final IMButton headBarLeftButton;

  @NonNull
  public final IMRelativeLayout headerBar;

  @NonNull
  public final IMImageView jobTaskAutoSign;

  @NonNull
  public final Banner jobTaskBanner;

  @NonNull
  public final IMTextView jobTaskDayTitle;

  @NonNull
  public final IMLinearLayout jobTaskHeadBar;

  @NonNull
  public final IMLinearLayout jobTaskLayoutMore;

  /**
   * jobTaskListDailyTask and jobTaskListStore are both RecyclerView, so a mix-up between them
   * would compile and only show at runtime.
   */
  @NonNull
  public final RecyclerView jobTaskListDailyTask;

  @NonNull
  public final RecyclerView jobTaskListStore;

  /**
   * The NestedScrollView is bound like any other child. bind does not check how the other views
   * are nested inside it.
   */
  @NonNull
  public final NestedScrollView jobTaskScrollView;

  @NonNull
  public final IMTextView jobTaskSignBtn;

  @NonNull
  public final IMLinearLayout jobTaskSigninview;

  @NonNull
  public final IMTextView jobTaskTopCenterTitle;

  @NonNull
  public final IMRelativeLayout jobTaskTopHeaderContainer;

  @NonNull
  public final IMButton jobTaskTopLeftBtn;

  @NonNull
  public final IMTextView jobTaskTxtSignInTitle;

  @NonNull
  public final IMTextView jobTaskTxtTopToExchange;

  /**
   * jobTaskTxtTopYbNum and jobTaskTxtTopYbNumToday are the two RunNumTextView fields, bound from
   * separate IDs.
   */
  @NonNull
  public final RunNumTextView jobTaskTxtTopYbNum;

  @NonNull
  public final RunNumTextView jobTaskTxtTopYbNumToday;

  @NonNull
  public final IMTextView jobTaskTxtYbStoreTopTitle;

  @NonNull
  public final IMRelativeLayout jobTaskYbContainer;

  @NonNull
  public final IMTextView jobTaskYbTitle;

  /**
   * layoutLoading and layoutStatusBar are the only IMFrameLayout and IMView fields, and they are
   * found near the end of the lookup order.
   */
  @NonNull
  public final IMFrameLayout layoutLoading;

  @NonNull
  public final IMView layoutStatusBar;

  @NonNull
  public final IMTextView txtCenterTitle;

  /**
   * Private so that instances come only from bind. The arguments are positional, and several share
   * a type: two IMButton, two RecyclerView, two RunNumTextView and eight IMTextView. Reordering
   * them here or at the call in bind would compile yet attach views to the wrong fields.
   */
  private ActivityJobTaskBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMButton headBarLeftButton, @NonNull IMRelativeLayout headerBar,
      @NonNull IMImageView jobTaskAutoSign, @NonNull Banner jobTaskBanner,
      @NonNull IMTextView jobTaskDayTitle, @NonNull IMLinearLayout jobTaskHeadBar,
      @NonNull IMLinearLayout jobTaskLayoutMore, @NonNull RecyclerView jobTaskListDailyTask,
      @NonNull RecyclerView jobTaskListStore, @NonNull NestedScrollView jobTaskScrollView,
      @NonNull IMTextView jobTaskSignBtn, @NonNull IMLinearLayout jobTaskSigninview,
      @NonNull IMTextView jobTaskTopCenterTitle,
      @NonNull IMRelativeLayout jobTaskTopHeaderContainer, @NonNull IMButton jobTaskTopLeftBtn,
      @NonNull IMTextView jobTaskTxtSignInTitle, @NonNull IMTextView jobTaskTxtTopToExchange,
      @NonNull RunNumTextView jobTaskTxtTopYbNum, @NonNull RunNumTextView jobTaskTxtTopYbNumToday,
      @NonNull IMTextView jobTaskTxtYbStoreTopTitle, @NonNull IMRelativeLayout jobTaskYbContainer,
      @NonNull IMTextView jobTaskYbTitle, @NonNull IMFrameLayout layoutLoading,
      @NonNull IMView layoutStatusBar, @NonNull IMTextView txtCenterTitle) {
    this.rootView = rootView;
    this.headBarLeftButton = headBarLeftButton;
    this.headerBar = headerBar;
    this.jobTaskAutoSign = jobTaskAutoSign;
    this.jobTaskBanner = jobTaskBanner;
    this.jobTaskDayTitle = jobTaskDayTitle;
    this.jobTaskHeadBar = jobTaskHeadBar;
    this.jobTaskLayoutMore = jobTaskLayoutMore;
    this.jobTaskListDailyTask = jobTaskListDailyTask;
    this.jobTaskListStore = jobTaskListStore;
    this.jobTaskScrollView = jobTaskScrollView;
    this.jobTaskSignBtn = jobTaskSignBtn;
    this.jobTaskSigninview = jobTaskSigninview;
    this.jobTaskTopCenterTitle = jobTaskTopCenterTitle;
    this.jobTaskTopHeaderContainer = jobTaskTopHeaderContainer;
    this.jobTaskTopLeftBtn = jobTaskTopLeftBtn;
    this.jobTaskTxtSignInTitle = jobTaskTxtSignInTitle;
    this.jobTaskTxtTopToExchange = jobTaskTxtTopToExchange;
    this.jobTaskTxtTopYbNum = jobTaskTxtTopYbNum;
    this.jobTaskTxtTopYbNumToday = jobTaskTxtTopYbNumToday;
    this.jobTaskTxtYbStoreTopTitle = jobTaskTxtYbStoreTopTitle;
    this.jobTaskYbContainer = jobTaskYbContainer;
    this.jobTaskYbTitle = jobTaskYbTitle;
    this.layoutLoading = layoutLoading;
    this.layoutStatusBar = layoutStatusBar;
    this.txtCenterTitle = txtCenterTitle;
  }

  /**
   * Satisfies ViewBinding with a narrowed return type, so callers get an IMRelativeLayout without
   * casting.
   */
  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and the inflater has no container from which
    // to build its layout parameters. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the view is added at most once, by the explicit addView
    // below when attachToParent is true. A null parent with true fails there.
    View root = inflater.inflate(R.layout.activity_job_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobTaskBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its field name.
    int id;
    // missingId is overwritten before every lookup, so when a break fires it still names the field
    // whose lookup just failed.
    String missingId;
    missingId: {
      // Lookups run in the same order as the field declarations. Adding a view therefore means
      // adding a block here, a field, a constructor parameter and an argument in the final call.
      id = R.id.head_bar_left_button;
      missingId = "headBarLeftButton";
      // findViewById infers IMButton from the assignment. A view found under this ID but of
      // another class raises ClassCastException here, not the missing-view exception.
      IMButton headBarLeftButton = rootView.findViewById(id);
      if (headBarLeftButton == null) {
        break missingId;
      }

      id = R.id.header_bar;
      missingId = "headerBar";
      IMRelativeLayout headerBar = rootView.findViewById(id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.job_task_auto_sign;
      missingId = "jobTaskAutoSign";
      IMImageView jobTaskAutoSign = rootView.findViewById(id);
      if (jobTaskAutoSign == null) {
        break missingId;
      }

      id = R.id.job_task_banner;
      missingId = "jobTaskBanner";
      Banner jobTaskBanner = rootView.findViewById(id);
      if (jobTaskBanner == null) {
        break missingId;
      }

      id = R.id.job_task_day_title;
      missingId = "jobTaskDayTitle";
      IMTextView jobTaskDayTitle = rootView.findViewById(id);
      if (jobTaskDayTitle == null) {
        break missingId;
      }

      id = R.id.job_task_head_bar;
      missingId = "jobTaskHeadBar";
      IMLinearLayout jobTaskHeadBar = rootView.findViewById(id);
      if (jobTaskHeadBar == null) {
        break missingId;
      }

      id = R.id.job_task_layout_more;
      missingId = "jobTaskLayoutMore";
      IMLinearLayout jobTaskLayoutMore = rootView.findViewById(id);
      if (jobTaskLayoutMore == null) {
        break missingId;
      }

      // Both RecyclerView lookups resolve distinct IDs. No adapter or layout manager is set here,
      // so callers configure the lists after binding.
      id = R.id.job_task_list_daily_task;
      missingId = "jobTaskListDailyTask";
      RecyclerView jobTaskListDailyTask = rootView.findViewById(id);
      if (jobTaskListDailyTask == null) {
        break missingId;
      }

      id = R.id.job_task_list_store;
      missingId = "jobTaskListStore";
      RecyclerView jobTaskListStore = rootView.findViewById(id);
      if (jobTaskListStore == null) {
        break missingId;
      }

      id = R.id.job_task_scroll_view;
      missingId = "jobTaskScrollView";
      NestedScrollView jobTaskScrollView = rootView.findViewById(id);
      if (jobTaskScrollView == null) {
        break missingId;
      }

      id = R.id.job_task_sign_btn;
      missingId = "jobTaskSignBtn";
      IMTextView jobTaskSignBtn = rootView.findViewById(id);
      if (jobTaskSignBtn == null) {
        break missingId;
      }

      id = R.id.job_task_signinview;
      missingId = "jobTaskSigninview";
      IMLinearLayout jobTaskSigninview = rootView.findViewById(id);
      if (jobTaskSigninview == null) {
        break missingId;
      }

      id = R.id.job_task_top_center_title;
      missingId = "jobTaskTopCenterTitle";
      IMTextView jobTaskTopCenterTitle = rootView.findViewById(id);
      if (jobTaskTopCenterTitle == null) {
        break missingId;
      }

      id = R.id.job_task_top_header_container;
      missingId = "jobTaskTopHeaderContainer";
      IMRelativeLayout jobTaskTopHeaderContainer = rootView.findViewById(id);
      if (jobTaskTopHeaderContainer == null) {
        break missingId;
      }

      // This is the second IMButton lookup. Its result goes to jobTaskTopLeftBtn, distinct from
      // the headBarLeftButton found at the start.
      id = R.id.job_task_top_left_btn;
      missingId = "jobTaskTopLeftBtn";
      IMButton jobTaskTopLeftBtn = rootView.findViewById(id);
      if (jobTaskTopLeftBtn == null) {
        break missingId;
      }

      id = R.id.job_task_txt_sign_in_title;
      missingId = "jobTaskTxtSignInTitle";
      IMTextView jobTaskTxtSignInTitle = rootView.findViewById(id);
      if (jobTaskTxtSignInTitle == null) {
        break missingId;
      }

      id = R.id.job_task_txt_top_to_exchange;
      missingId = "jobTaskTxtTopToExchange";
      IMTextView jobTaskTxtTopToExchange = rootView.findViewById(id);
      if (jobTaskTxtTopToExchange == null) {
        break missingId;
      }

      // The two RunNumTextView lookups follow. Each must find its own ID, so one present and the
      // other absent still aborts the whole bind.
      id = R.id.job_task_txt_top_yb_num;
      missingId = "jobTaskTxtTopYbNum";
      RunNumTextView jobTaskTxtTopYbNum = rootView.findViewById(id);
      if (jobTaskTxtTopYbNum == null) {
        break missingId;
      }

      id = R.id.job_task_txt_top_yb_num_today;
      missingId = "jobTaskTxtTopYbNumToday";
      RunNumTextView jobTaskTxtTopYbNumToday = rootView.findViewById(id);
      if (jobTaskTxtTopYbNumToday == null) {
        break missingId;
      }

      id = R.id.job_task_txt_yb_store_top_title;
      missingId = "jobTaskTxtYbStoreTopTitle";
      IMTextView jobTaskTxtYbStoreTopTitle = rootView.findViewById(id);
      if (jobTaskTxtYbStoreTopTitle == null) {
        break missingId;
      }

      id = R.id.job_task_yb_container;
      missingId = "jobTaskYbContainer";
      IMRelativeLayout jobTaskYbContainer = rootView.findViewById(id);
      if (jobTaskYbContainer == null) {
        break missingId;
      }

      id = R.id.job_task_yb_title;
      missingId = "jobTaskYbTitle";
      IMTextView jobTaskYbTitle = rootView.findViewById(id);
      if (jobTaskYbTitle == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      missingId = "layoutLoading";
      IMFrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_status_bar;
      missingId = "layoutStatusBar";
      IMView layoutStatusBar = rootView.findViewById(id);
      if (layoutStatusBar == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all twenty-five IDs were found
      // under rootView.
      id = R.id.txt_center_title;
      missingId = "txtCenterTitle";
      IMTextView txtCenterTitle = rootView.findViewById(id);
      if (txtCenterTitle == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be an IMRelativeLayout. A different root type
      // throws ClassCastException even though every child was found.
      return new ActivityJobTaskBinding((IMRelativeLayout) rootView, headBarLeftButton, headerBar,
          jobTaskAutoSign, jobTaskBanner, jobTaskDayTitle, jobTaskHeadBar, jobTaskLayoutMore,
          jobTaskListDailyTask, jobTaskListStore, jobTaskScrollView, jobTaskSignBtn,
          jobTaskSigninview, jobTaskTopCenterTitle, jobTaskTopHeaderContainer, jobTaskTopLeftBtn,
          jobTaskTxtSignInTitle, jobTaskTxtTopToExchange, jobTaskTxtTopYbNum,
          jobTaskTxtTopYbNumToday, jobTaskTxtYbStoreTopTitle, jobTaskYbContainer, jobTaskYbTitle,
          layoutLoading, layoutStatusBar, txtCenterTitle);
    }
    // Reached only through a break. For example, a tree missing job_task_banner and layout_loading
    // gives "Missing required view with ID: jobTaskBanner", since the banner is looked up fourth
    // and the loading frame is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
