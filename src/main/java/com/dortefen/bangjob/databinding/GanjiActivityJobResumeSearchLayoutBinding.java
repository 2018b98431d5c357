/*
 * Binds the resume-search activity layout to eight typed child views of mixed widget classes, held
 * as public final fields beside a private IMRelativeLayout root. inflate creates the tree from the
 * layout resource and always passes it to bind; bind can also take a tree built elsewhere. bind
 * looks each view up in a fixed order, stops at the first id it cannot find and throws a
 * NullPointerException naming that field, and builds the holder only when all eight are present.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiActivityJobResumeSearchLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind accepts only a tree whose top view is
   * an IMRelativeLayout.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView searchResumeEditRemove;

  @NonNull
  public final IMFrameLayout searchResumeFilterContiner;

  @NonNull
  public final IMRelativeLayout searchResumeHeadbar;

  @NonNull
  public final IMImageView searchResumeHeadbarBack;

  @NonNull
  public final IMTextView searchResumeHeadbarCity;

  @NonNull
  public final IMEditText searchResumeHeadbarEt;

  @NonNull
  public final IMButton searchResumeHeadbarSearch;

  @NonNull
  public final IMFrameLayout searchResumeLabelContiner;

  /**
   * Called only from bind after all eight lookups succeeded, which is what makes the NonNull marks
   * on the fields hold.
   */
  private GanjiActivityJobResumeSearchLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView searchResumeEditRemove,
      @NonNull IMFrameLayout searchResumeFilterContiner,
      @NonNull IMRelativeLayout searchResumeHeadbar,
      @NonNull IMImageView searchResumeHeadbarBack, @NonNull IMTextView searchResumeHeadbarCity,
      @NonNull IMEditText searchResumeHeadbarEt, @NonNull IMButton searchResumeHeadbarSearch,
      @NonNull IMFrameLayout searchResumeLabelContiner) {
    this.rootView = rootView;
    this.searchResumeEditRemove = searchResumeEditRemove;
    this.searchResumeFilterContiner = searchResumeFilterContiner;
    this.searchResumeHeadbar = searchResumeHeadbar;
    this.searchResumeHeadbarBack = searchResumeHeadbarBack;
    this.searchResumeHeadbarCity = searchResumeHeadbarCity;
    this.searchResumeHeadbarEt = searchResumeHeadbarEt;
    this.searchResumeHeadbarSearch = searchResumeHeadbarSearch;
    this.searchResumeLabelContiner = searchResumeLabelContiner;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiActivityJobResumeSearchLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiActivityJobResumeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when the caller asks to attach: with true the inflater would
    // return parent rather than the layout root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.ganji_activity_job_resume_search_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiActivityJobResumeSearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by that name.
    int id;
    String missingName;
    // Labelled block: a break jumps past the constructor call to the throw, carrying the name set
    // just before the failed lookup.
    missingId: {
      id = R.id.search_resume_edit_remove;
      missingName = "searchResumeEditRemove";
      // findViewById is generic, so if the view with this id is of a different class the
      // assignment throws ClassCastException rather than returning null.
      IMImageView searchResumeEditRemove = rootView.findViewById(id);
      if (searchResumeEditRemove == null) {
        break missingId;
      }

      id = R.id.search_resume_filter_continer;
      missingName = "searchResumeFilterContiner";
      IMFrameLayout searchResumeFilterContiner = rootView.findViewById(id);
      if (searchResumeFilterContiner == null) {
        break missingId;
      }

      id = R.id.search_resume_headbar;
      missingName = "searchResumeHeadbar";
      IMRelativeLayout searchResumeHeadbar = rootView.findViewById(id);
      if (searchResumeHeadbar == null) {
        break missingId;
      }

      id = R.id.search_resume_headbar_back;
      missingName = "searchResumeHeadbarBack";
      IMImageView searchResumeHeadbarBack = rootView.findViewById(id);
      if (searchResumeHeadbarBack == null) {
        break missingId;
      }

      id = R.id.search_resume_headbar_city;
      missingName = "searchResumeHeadbarCity";
      IMTextView searchResumeHeadbarCity = rootView.findViewById(id);
      if (searchResumeHeadbarCity == null) {
        break missingId;
      }

      id = R.id.search_resume_headbar_et;
      missingName = "searchResumeHeadbarEt";
      IMEditText searchResumeHeadbarEt = rootView.findViewById(id);
      if (searchResumeHeadbarEt == null) {
        break missingId;
      }

      id = R.id.search_resume_headbar_search;
      missingName = "searchResumeHeadbarSearch";
      IMButton searchResumeHeadbarSearch = rootView.findViewById(id);
      if (searchResumeHeadbarSearch == null) {
        break missingId;
      }

      id = R.id.search_resume_label_continer;
      missingName = "searchResumeLabelContiner";
      IMFrameLayout searchResumeLabelContiner = rootView.findViewById(id);
      if (searchResumeLabelContiner == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the two IMFrameLayout and the two
      // IMImageView arguments could be swapped without a compile error, leaving fields bound to
      // the wrong views.
      return new GanjiActivityJobResumeSearchLayoutBinding((IMRelativeLayout) rootView,
          searchResumeEditRemove, searchResumeFilterContiner, searchResumeHeadbar,
          searchResumeHeadbarBack, searchResumeHeadbarCity, searchResumeHeadbarEt,
          searchResumeHeadbarSearch, searchResumeLabelContiner);
    }
    // Example: if every view up to search_resume_headbar_city is found but
    // search_resume_headbar_et is missing, the message is "Missing required view with ID:
    // searchResumeHeadbarEt".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
