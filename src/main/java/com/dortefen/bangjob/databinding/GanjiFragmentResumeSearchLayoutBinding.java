/*
 * Binds the ganji_fragment_resume_search_layout layout, whose root is an IMScrollView, to an
 * object holding that root and nine child views. Two of the children are CellViewGroup containers
 * and one is a nested IMScrollView. Both inflate overloads load the layout and pass the root to
 * bind. bind finds each child by id in a fixed order, throws at the first that is absent, and
 * otherwise passes all nine to the private constructor.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangjob.R;

public final class GanjiFragmentResumeSearchLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot is its only accessor and returns it as IMScrollView.
   */
  @NonNull
  private final IMScrollView rootView;

  @NonNull
  public final CellViewGroup jobHotLabel;

  @NonNull
  public final IMTextView jobHotLabelText;

  @NonNull
  public final IMFrameLayout jobLabelNormalSkip;

  @NonNull
  public final IMTextView jobRecentSearchDefault;

  @NonNull
  public final CellViewGroup jobRecentSearchLabel;

  @NonNull
  public final IMTextView jobRecentSearchText;

  /**
   * Same id and field name as in the download resume list binding. Each binding searches only its
   * own root, so the two lookups do not interfere.
   */
  @NonNull
  public final IMTextView jobResumeResourceCount;

  @NonNull
  public final IMScrollView jobResumeResourceSrcollview;

  @NonNull
  public final IMTextView skipBuyResume;

  /**
   * Private, so bind is the only way to build an instance, and every field is already checked
   * non-null.
   */
  private GanjiFragmentResumeSearchLayoutBinding(@NonNull IMScrollView rootView,
      @NonNull CellViewGroup jobHotLabel, @NonNull IMTextView jobHotLabelText,
      @NonNull IMFrameLayout jobLabelNormalSkip, @NonNull IMTextView jobRecentSearchDefault,
      @NonNull CellViewGroup jobRecentSearchLabel, @NonNull IMTextView jobRecentSearchText,
      @NonNull IMTextView jobResumeResourceCount,
      @NonNull IMScrollView jobResumeResourceSrcollview, @NonNull IMTextView skipBuyResume) {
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
  public static GanjiFragmentResumeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiFragmentResumeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching in the inflater would make it
    // return the parent, and bind would then cast the parent to IMScrollView.
    View root = inflater.inflate(R.layout.ganji_fragment_resume_search_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiFragmentResumeSearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    String missingId;
    // Every failed lookup breaks to the throw after this block, with missingId naming that lookup.
    missingId: {
      missingId = "jobHotLabel";
      CellViewGroup jobHotLabel = rootView.findViewById(R.id.job_hot_label);
      if (jobHotLabel == null) {
        break missingId;
      }

      missingId = "jobHotLabelText";
      IMTextView jobHotLabelText = rootView.findViewById(R.id.job_hot_label_text);
      if (jobHotLabelText == null) {
        break missingId;
      }

      missingId = "jobLabelNormalSkip";
      IMFrameLayout jobLabelNormalSkip = rootView.findViewById(R.id.job_label_normal_skip);
      if (jobLabelNormalSkip == null) {
        break missingId;
      }

      missingId = "jobRecentSearchDefault";
      IMTextView jobRecentSearchDefault = rootView.findViewById(R.id.job_recent_search_default);
      if (jobRecentSearchDefault == null) {
        break missingId;
      }

      missingId = "jobRecentSearchLabel";
      CellViewGroup jobRecentSearchLabel = rootView.findViewById(R.id.job_recent_search_label);
      if (jobRecentSearchLabel == null) {
        break missingId;
      }

      missingId = "jobRecentSearchText";
      IMTextView jobRecentSearchText = rootView.findViewById(R.id.job_recent_search_text);
      if (jobRecentSearchText == null) {
        break missingId;
      }

      missingId = "jobResumeResourceCount";
      IMTextView jobResumeResourceCount = rootView.findViewById(R.id.job_resume_resource_count);
      if (jobResumeResourceCount == null) {
        break missingId;
      }

      missingId = "jobResumeResourceSrcollview";
      // findViewById checks the root as well as its descendants, so the id would also be matched
      // on the root scroll view itself.
      IMScrollView jobResumeResourceSrcollview = rootView.findViewById(R.id.job_resume_resource_srcollview);
      if (jobResumeResourceSrcollview == null) {
        break missingId;
      }

      missingId = "skipBuyResume";
      IMTextView skipBuyResume = rootView.findViewById(R.id.skip_buy_resume);
      if (skipBuyResume == null) {
        break missingId;
      }

      // The root must be an IMScrollView, or this cast throws ClassCastException.
      return new GanjiFragmentResumeSearchLayoutBinding((IMScrollView) rootView, jobHotLabel,
          jobHotLabelText, jobLabelNormalSkip, jobRecentSearchDefault, jobRecentSearchLabel,
          jobRecentSearchText, jobResumeResourceCount, jobResumeResourceSrcollview, skipBuyResume);
    }
    // Only the first absent view is named. If, say, jobRecentSearchLabel and skipBuyResume are
    // both missing, the message ends in jobRecentSearchLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
