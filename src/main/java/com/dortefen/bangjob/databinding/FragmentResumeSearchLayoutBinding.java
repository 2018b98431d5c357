/*
 * Binds the resume-search fragment layout to typed view references: inflate turns the layout
 * resource into a view tree and hands it to bind, which looks up nine required child views by id
 * and stores them with the root in one immutable object. Both inflate paths end in bind, and bind
 * can also be called on a tree the caller already has, so every instance has passed the same
 * checks. A missing child aborts with a NullPointerException naming the field, and a root that is
 * not an IMScrollView fails the cast in bind.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangjob.R;

public final class FragmentResumeSearchLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, which is what a
   * caller attaches or returns as the screen's view.
   */
  @NonNull
  private final IMScrollView rootView;

  @NonNull
  public final CellViewGroup jobHotLabel;

  @NonNull
  public final IMTextView jobHotLabelText;

  @NonNull
  public final IMTextView jobLabelNormalSkip;

  @NonNull
  public final IMTextView jobRecentSearchDefault;

  @NonNull
  public final CellViewGroup jobRecentSearchLabel;

  @NonNull
  public final IMTextView jobRecentSearchText;

  @NonNull
  public final IMTextView jobResumeResourceCount;

  @NonNull
  public final IMScrollView jobResumeResourceSrcollview;

  @NonNull
  public final IMTextView skipBuyResume;

  /**
   * Private so that instances come only from bind, which has already found every argument, so none
   * of the public fields can be null.
   */
  private FragmentResumeSearchLayoutBinding(@NonNull IMScrollView rootView,
      @NonNull CellViewGroup jobHotLabel, @NonNull IMTextView jobHotLabelText,
      @NonNull IMTextView jobLabelNormalSkip, @NonNull IMTextView jobRecentSearchDefault,
      @NonNull CellViewGroup jobRecentSearchLabel, @NonNull IMTextView jobRecentSearchText,
      @NonNull IMTextView jobResumeResourceCount,
      @NonNull IMScrollView jobResumeResourceSrcollview,
      @NonNull IMTextView skipBuyResume) {
    this.rootView = rootView;
    this.jobHotLabel = jobHotLabel;
    this.jobHotLabelText = jobHotLabelText;
    this.jobLabelNormalSkip = jobLabelNormalSkip;
    this.jobRecentSearchDefault = jobRecentSearchDefault;
    this.jobRecentSearchLabel = jobRecentSearchLabel;
    this.jobRecentSearchText = jobRecentSearchText;
    this.jobResumeResourceCount = jobResumeResourceCount;
    this.jobResumeResourceSrcollview = jobResumeResourceSrcollview;
    this.skipBuyResume = skipBuyResume;
  }

  @Override
  @NonNull
  public IMScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; with a null parent the inflater does not turn the
    // root's XML layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit parent without
    // adding the view; attaching happens below so that bind always receives the layout's own root,
    // not the parent that inflate returns when attach is true.
    View root = inflater.inflate(R.layout.fragment_resume_search_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeSearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by that name.
    int id;
    String missingName;
    // Labelled block: each failed lookup breaks out to the throw below with missingName already
    // set to the absent view; reaching the end of the block means all nine views were found.
    missingId: {
      id = R.id.job_hot_label;
      missingName = "jobHotLabel";
      CellViewGroup jobHotLabel = rootView.findViewById(id);
      if (jobHotLabel == null) {
        break missingId;
      }

      id = R.id.job_hot_label_text;
      missingName = "jobHotLabelText";
      IMTextView jobHotLabelText = rootView.findViewById(id);
      if (jobHotLabelText == null) {
        break missingId;
      }

      id = R.id.job_label_normal_skip;
      missingName = "jobLabelNormalSkip";
      IMTextView jobLabelNormalSkip = rootView.findViewById(id);
      if (jobLabelNormalSkip == null) {
        break missingId;
      }

      id = R.id.job_recent_search_default;
      missingName = "jobRecentSearchDefault";
      IMTextView jobRecentSearchDefault = rootView.findViewById(id);
      if (jobRecentSearchDefault == null) {
        break missingId;
      }

      id = R.id.job_recent_search_label;
      missingName = "jobRecentSearchLabel";
      CellViewGroup jobRecentSearchLabel = rootView.findViewById(id);
      if (jobRecentSearchLabel == null) {
        break missingId;
      }

      id = R.id.job_recent_search_text;
      missingName = "jobRecentSearchText";
      IMTextView jobRecentSearchText = rootView.findViewById(id);
      if (jobRecentSearchText == null) {
        break missingId;
      }

      id = R.id.job_resume_resource_count;
      missingName = "jobResumeResourceCount";
      IMTextView jobResumeResourceCount = rootView.findViewById(id);
      if (jobResumeResourceCount == null) {
        break missingId;
      }

      id = R.id.job_resume_resource_srcollview;
      missingName = "jobResumeResourceSrcollview";
      IMScrollView jobResumeResourceSrcollview = rootView.findViewById(id);
      if (jobResumeResourceSrcollview == null) {
        break missingId;
      }

      id = R.id.skip_buy_resume;
      missingName = "skipBuyResume";
      IMTextView skipBuyResume = rootView.findViewById(id);
      if (skipBuyResume == null) {
        break missingId;
      }

      // The cast means binding a tree whose top view is another class throws ClassCastException,
      // before any object is built.
      return new FragmentResumeSearchLayoutBinding((IMScrollView) rootView, jobHotLabel,
          jobHotLabelText, jobLabelNormalSkip, jobRecentSearchDefault, jobRecentSearchLabel,
          jobRecentSearchText, jobResumeResourceCount, jobResumeResourceSrcollview, skipBuyResume);
    }
    // Example: if job_hot_label is found but job_hot_label_text is not, the message is "Missing
    // required view with ID: jobHotLabelText" and the seven later lookups are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
