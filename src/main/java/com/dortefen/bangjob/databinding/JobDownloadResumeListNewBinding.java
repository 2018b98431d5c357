/*
 * Binds the job_download_resume_list_new layout, rooted in an IMRelativeLayout, to seven typed
 * children: a RecyclerView, a button, two NestedScrollViews, two text views and a FrameLayout.
 * inflate creates the tree detached, adds it to a parent only on request, then passes it to bind.
 * bind resolves each id in order and fails on the first one not found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobDownloadResumeListNewBinding implements ViewBinding {
  /**
   * getRoot returns this as an IMRelativeLayout, so callers get the root's own type without
   * casting.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFloatBtn;

  @NonNull
  public final IMButton downloadJobNoresumeSearchButton;

  /**
   * This and downloadResumeLayoutError are both NestedScrollView and are told apart only by id, so
   * swapping their ids in the layout would not make bind fail.
   */
  @NonNull
  public final NestedScrollView downloadNoresumeMsgGroup;

  @NonNull
  public final NestedScrollView downloadResumeLayoutError;

  /**
   * Only the view reference is bound. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView downloadResumeList;

  @NonNull
  public final IMTextView newTipsDown;

  @NonNull
  public final IMTextView newTipsUp;

  private JobDownloadResumeListNewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull FrameLayout bottomFloatBtn, @NonNull IMButton downloadJobNoresumeSearchButton,
      @NonNull NestedScrollView downloadNoresumeMsgGroup,
      @NonNull NestedScrollView downloadResumeLayoutError, @NonNull RecyclerView downloadResumeList,
      @NonNull IMTextView newTipsDown, @NonNull IMTextView newTipsUp) {
    this.rootView = rootView;
    this.bottomFloatBtn = bottomFloatBtn;
    this.downloadJobNoresumeSearchButton = downloadJobNoresumeSearchButton;
    this.downloadNoresumeMsgGroup = downloadNoresumeMsgGroup;
    this.downloadResumeLayoutError = downloadResumeLayoutError;
    this.downloadResumeList = downloadResumeList;
    this.newTipsDown = newTipsDown;
    this.newTipsUp = newTipsUp;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDownloadResumeListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDownloadResumeListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false stops the inflater from attaching, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.job_download_resume_list_new, parent, false);
    if (attachToRoot) {
      // Throws NullPointerException if parent is null while attachToRoot is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDownloadResumeListNewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // missingName is updated before every lookup, so the exception below names the failing view.
      id = R.id.bottom_float_btn;
      missingName = "bottomFloatBtn";
      FrameLayout bottomFloatBtn = rootView.findViewById(id);
      if (bottomFloatBtn == null) {
        break missingId;
      }

      id = R.id.download_job_noresume_search_button;
      missingName = "downloadJobNoresumeSearchButton";
      IMButton downloadJobNoresumeSearchButton = rootView.findViewById(id);
      if (downloadJobNoresumeSearchButton == null) {
        break missingId;
      }

      id = R.id.download_noresume_msg_group;
      missingName = "downloadNoresumeMsgGroup";
      NestedScrollView downloadNoresumeMsgGroup = rootView.findViewById(id);
      if (downloadNoresumeMsgGroup == null) {
        break missingId;
      }

      id = R.id.download_resume_layout_error;
      missingName = "downloadResumeLayoutError";
      NestedScrollView downloadResumeLayoutError = rootView.findViewById(id);
      if (downloadResumeLayoutError == null) {
        break missingId;
      }

      id = R.id.download_resume_list;
      missingName = "downloadResumeList";
      RecyclerView downloadResumeList = rootView.findViewById(id);
      if (downloadResumeList == null) {
        break missingId;
      }

      id = R.id.new_tips_down;
      missingName = "newTipsDown";
      IMTextView newTipsDown = rootView.findViewById(id);
      if (newTipsDown == null) {
        break missingId;
      }

      id = R.id.new_tips_up;
      missingName = "newTipsUp";
      IMTextView newTipsUp = rootView.findViewById(id);
      if (newTipsUp == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not an
      // IMRelativeLayout.
      return new JobDownloadResumeListNewBinding((IMRelativeLayout) rootView, bottomFloatBtn,
          downloadJobNoresumeSearchButton, downloadNoresumeMsgGroup, downloadResumeLayoutError,
          downloadResumeList, newTipsDown, newTipsUp);
    }
    // For instance, if only new_tips_up is absent, six lookups succeed and the seventh throws
    // "Missing required view with ID: newTipsUp".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
