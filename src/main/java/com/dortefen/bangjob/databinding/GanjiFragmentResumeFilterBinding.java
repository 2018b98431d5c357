/*
 * Binds the ganji_fragment_resume_filter layout to an object holding its IMLinearLayout root and
 * six child views: a filter component, two linear layouts, two text views and a pull-to-refresh
 * list. Either inflate overload loads the layout and passes its root to bind. bind resolves the
 * children by id in a fixed order and throws on the first that is absent; only when all six are
 * found does the private constructor store them.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class GanjiFragmentResumeFilterBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its concrete IMLinearLayout type.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout fragmentResumeListZeroTip;

  @NonNull
  public final IMExFilterComponent fragmentResumefilter;

  @NonNull
  public final IMLinearLayout fragmentResumefilterAuthContainer;

  @NonNull
  public final IMTextView fragmentResumefilterSubtitle;

  @NonNull
  public final IMTextView fragmentResumefilterTitle;

  @NonNull
  public final PullToRefreshListView fragmentResumeprof;

  /**
   * Only bind calls this constructor, after every argument has passed its null check, so each
   * public field is non-null for the object's lifetime.
   */
  private GanjiFragmentResumeFilterBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout fragmentResumeListZeroTip,
      @NonNull IMExFilterComponent fragmentResumefilter,
      @NonNull IMLinearLayout fragmentResumefilterAuthContainer,
      @NonNull IMTextView fragmentResumefilterSubtitle, @NonNull IMTextView fragmentResumefilterTitle,
      @NonNull PullToRefreshListView fragmentResumeprof) {
    this.rootView = rootView;
    this.fragmentResumeListZeroTip = fragmentResumeListZeroTip;
    this.fragmentResumefilter = fragmentResumefilter;
    this.fragmentResumefilterAuthContainer = fragmentResumefilterAuthContainer;
    this.fragmentResumefilterSubtitle = fragmentResumefilterSubtitle;
    this.fragmentResumefilterTitle = fragmentResumefilterTitle;
    this.fragmentResumeprof = fragmentResumeprof;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiFragmentResumeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiFragmentResumeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When asked to attach, it returns the parent
    // instead of the layout root, which bind could not use.
    View root = inflater.inflate(R.layout.ganji_fragment_resume_filter, parent, false);
    if (attachToParent) {
      // attachToParent set to true therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiFragmentResumeFilterBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    String missingId;
    // A break out of this block jumps straight to the throw, and missingId then holds the name of
    // the lookup that failed.
    missingId: {
      missingId = "fragmentResumeListZeroTip";
      IMLinearLayout fragmentResumeListZeroTip = rootView.findViewById(R.id.fragment_resume_list_zero_tip);
      if (fragmentResumeListZeroTip == null) {
        break missingId;
      }

      missingId = "fragmentResumefilter";
      IMExFilterComponent fragmentResumefilter = rootView.findViewById(R.id.fragment_resumefilter);
      if (fragmentResumefilter == null) {
        break missingId;
      }

      missingId = "fragmentResumefilterAuthContainer";
      IMLinearLayout fragmentResumefilterAuthContainer = rootView.findViewById(R.id.fragment_resumefilter_auth_container);
      if (fragmentResumefilterAuthContainer == null) {
        break missingId;
      }

      missingId = "fragmentResumefilterSubtitle";
      IMTextView fragmentResumefilterSubtitle = rootView.findViewById(R.id.fragment_resumefilter_subtitle);
      if (fragmentResumefilterSubtitle == null) {
        break missingId;
      }

      missingId = "fragmentResumefilterTitle";
      IMTextView fragmentResumefilterTitle = rootView.findViewById(R.id.fragment_resumefilter_title);
      if (fragmentResumefilterTitle == null) {
        break missingId;
      }

      missingId = "fragmentResumeprof";
      PullToRefreshListView fragmentResumeprof = rootView.findViewById(R.id.fragment_resumeprof);
      if (fragmentResumeprof == null) {
        break missingId;
      }

      // Assumes the root view is an IMLinearLayout; a different root type throws
      // ClassCastException.
      return new GanjiFragmentResumeFilterBinding((IMLinearLayout) rootView,
          fragmentResumeListZeroTip, fragmentResumefilter, fragmentResumefilterAuthContainer,
          fragmentResumefilterSubtitle, fragmentResumefilterTitle, fragmentResumeprof);
    }
    // For example, if the filter component lookup returns null, the message ends in
    // fragmentResumefilter, and the four lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
