/*
 * Wraps the views of the activity_job_resume_search_layout layout in one object, so callers reach
 * them through typed final fields instead of repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each of the eight required child views by
 * ID in a fixed order and constructs the object only when all of them are found. The constructor
 * is private and only bind calls it, so every instance holds non-null views that all belong to one
 * tree.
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

public final class ActivityJobResumeSearchLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to this type, so the layout's top
   * element must be an IMRelativeLayout.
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

  private ActivityJobResumeSearchLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView searchResumeEditRemove,
      @NonNull IMFrameLayout searchResumeFilterContiner,
      @NonNull IMRelativeLayout searchResumeHeadbar, @NonNull IMImageView searchResumeHeadbarBack,
      @NonNull IMTextView searchResumeHeadbarCity, @NonNull IMEditText searchResumeHeadbarEt,
      @NonNull IMButton searchResumeHeadbarSearch,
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
  public static ActivityJobResumeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached; the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobResumeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. inflate would return the parent instead of the new root if
    // attachToRoot were true, and bind needs the inflated root, so attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_job_resume_search_layout, parent, false);
    // parent is @Nullable, but it must be non-null whenever attachToParent is true, because
    // addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobResumeSearchLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // Each step records a name before its lookup, and a null result breaks out of this labelled
    // block past the return. For example, if search_resume_headbar is absent, the first two
    // lookups succeed and missingId becomes "searchResumeHeadbar". The break then fires, so the
    // later five views are never searched.
    missingId: {
      missingId = "searchResumeEditRemove";
      // findViewById searches rootView and its descendants. The result type is taken from the
      // assignment, so a view with this ID but a different class fails with ClassCastException
      // here rather than yielding null.
      IMImageView searchResumeEditRemove = rootView.findViewById(R.id.search_resume_edit_remove);
      if (searchResumeEditRemove == null) {
        break missingId;
      }

      missingId = "searchResumeFilterContiner";
      IMFrameLayout searchResumeFilterContiner = rootView.findViewById(R.id.search_resume_filter_continer);
      if (searchResumeFilterContiner == null) {
        break missingId;
      }

      missingId = "searchResumeHeadbar";
      IMRelativeLayout searchResumeHeadbar = rootView.findViewById(R.id.search_resume_headbar);
      if (searchResumeHeadbar == null) {
        break missingId;
      }

      missingId = "searchResumeHeadbarBack";
      IMImageView searchResumeHeadbarBack = rootView.findViewById(R.id.search_resume_headbar_back);
      if (searchResumeHeadbarBack == null) {
        break missingId;
      }

      missingId = "searchResumeHeadbarCity";
      IMTextView searchResumeHeadbarCity = rootView.findViewById(R.id.search_resume_headbar_city);
      if (searchResumeHeadbarCity == null) {
        break missingId;
      }

      missingId = "searchResumeHeadbarEt";
      IMEditText searchResumeHeadbarEt = rootView.findViewById(R.id.search_resume_headbar_et);
      if (searchResumeHeadbarEt == null) {
        break missingId;
      }

      missingId = "searchResumeHeadbarSearch";
      IMButton searchResumeHeadbarSearch = rootView.findViewById(R.id.search_resume_headbar_search);
      if (searchResumeHeadbarSearch == null) {
        break missingId;
      }

      missingId = "searchResumeLabelContiner";
      IMFrameLayout searchResumeLabelContiner = rootView.findViewById(R.id.search_resume_label_continer);
      if (searchResumeLabelContiner == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast here, not any lookup, is what
      // requires rootView itself to be an IMRelativeLayout.
      return new ActivityJobResumeSearchLayoutBinding((IMRelativeLayout) rootView,
          searchResumeEditRemove, searchResumeFilterContiner, searchResumeHeadbar,
          searchResumeHeadbarBack, searchResumeHeadbarCity, searchResumeHeadbarEt,
          searchResumeHeadbarSearch, searchResumeLabelContiner);
    }
    // Only a break reaches this line, so missingId always holds the name of the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
