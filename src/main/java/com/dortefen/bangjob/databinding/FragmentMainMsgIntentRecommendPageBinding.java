/*
 * Gives typed, non-null access to six views of one inflated layout whose root is a FrameLayout,
 * including a RichWebView and an IMExFilterComponent. inflate builds the tree from the layout
 * resource, may attach it, then hands the root to bind; bind finds each child by id and only then
 * calls the private constructor, so no instance exists with part of its views missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class FragmentMainMsgIntentRecommendPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMTextView jobTalentFragmentNoDataTxt;

  @NonNull
  public final PullToRefreshListView listview;

  @NonNull
  public final RichWebView resumeDownloadWebview;

  @NonNull
  public final IMLinearLayout resumeRecommendErrorLayout;

  @NonNull
  public final IMLinearLayout resumeRecommendNoDataLayout;

  @NonNull
  public final IMExFilterComponent resumefilter;

  private FragmentMainMsgIntentRecommendPageBinding(@NonNull FrameLayout rootView,
      @NonNull IMTextView jobTalentFragmentNoDataTxt, @NonNull PullToRefreshListView listview,
      @NonNull RichWebView resumeDownloadWebview,
      @NonNull IMLinearLayout resumeRecommendErrorLayout,
      @NonNull IMLinearLayout resumeRecommendNoDataLayout,
      @NonNull IMExFilterComponent resumefilter) {
    this.rootView = rootView;
    this.jobTalentFragmentNoDataTxt = jobTalentFragmentNoDataTxt;
    this.listview = listview;
    this.resumeDownloadWebview = resumeDownloadWebview;
    this.resumeRecommendErrorLayout = resumeRecommendErrorLayout;
    this.resumeRecommendNoDataLayout = resumeRecommendNoDataLayout;
    this.resumefilter = resumefilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received; every public field was found by id from this
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgIntentRecommendPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the caller decides
    // where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgIntentRecommendPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the new root, not the parent; the parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_main_msg_intent_recommend_page, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a lookup then fails the parent already holds the
      // new view when the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgIntentRecommendPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "jobTalentFragmentNoDataTxt";
      // Lookup order fixes which name is reported: a layout missing both this view and
      // resumefilter fails here as jobTalentFragmentNoDataTxt.
      IMTextView jobTalentFragmentNoDataTxt = rootView.findViewById(R.id.job_talent_fragment_no_data_txt);
      if (jobTalentFragmentNoDataTxt == null) {
        break missingId;
      }

      missingId = "listview";
      PullToRefreshListView listview = rootView.findViewById(R.id.listview);
      if (listview == null) {
        break missingId;
      }

      missingId = "resumeDownloadWebview";
      RichWebView resumeDownloadWebview = rootView.findViewById(R.id.resume_download_webview);
      if (resumeDownloadWebview == null) {
        break missingId;
      }

      missingId = "resumeRecommendErrorLayout";
      IMLinearLayout resumeRecommendErrorLayout = rootView.findViewById(R.id.resume_recommend_error_layout);
      if (resumeRecommendErrorLayout == null) {
        break missingId;
      }

      missingId = "resumeRecommendNoDataLayout";
      IMLinearLayout resumeRecommendNoDataLayout = rootView.findViewById(R.id.resume_recommend_no_data_layout);
      if (resumeRecommendNoDataLayout == null) {
        break missingId;
      }

      missingId = "resumefilter";
      IMExFilterComponent resumefilter = rootView.findViewById(R.id.resumefilter);
      if (resumefilter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; another root type throws
      // ClassCastException after all six lookups succeed.
      return new FragmentMainMsgIntentRecommendPageBinding((FrameLayout) rootView,
          jobTalentFragmentNoDataTxt, listview, resumeDownloadWebview, resumeRecommendErrorLayout,
          resumeRecommendNoDataLayout, resumefilter);
    }
    // Example: with only R.id.resumefilter absent, five checks pass, missingId was last set to
    // "resumefilter", and the message reads "Missing required view with ID: resumefilter".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
