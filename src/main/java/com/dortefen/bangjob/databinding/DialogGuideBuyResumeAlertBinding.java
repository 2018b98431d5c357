/*
 * Binds the dialog_guide_buy_resume_alert layout, whose root is a relative layout, to typed
 * fields. These are a close icon, title and content texts, a buy text with its container, and a
 * top container. Callers inflate through either inflate overload or pass an existing tree to bind.
 * bind resolves the six children by id, gives up at the first absent one with a
 * NullPointerException naming it, and otherwise builds a binding with all fields final and
 * non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGuideBuyResumeAlertBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobGuideBuy;

  @NonNull
  public final IMLinearLayout jobGuideBuyContainer;

  @NonNull
  public final IMImageView jobGuideClose;

  @NonNull
  public final IMTextView jobGuideContent;

  @NonNull
  public final IMTextView jobGuideTitle;

  @NonNull
  public final IMLinearLayout jobGuideTopContainer;

  /**
   * Only reachable from bind, after each of the six lookups has returned a view.
   */
  private DialogGuideBuyResumeAlertBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobGuideBuy, @NonNull IMLinearLayout jobGuideBuyContainer,
      @NonNull IMImageView jobGuideClose, @NonNull IMTextView jobGuideContent,
      @NonNull IMTextView jobGuideTitle, @NonNull IMLinearLayout jobGuideTopContainer) {
    this.rootView = rootView;
    this.jobGuideBuy = jobGuideBuy;
    this.jobGuideBuyContainer = jobGuideBuyContainer;
    this.jobGuideClose = jobGuideClose;
    this.jobGuideContent = jobGuideContent;
    this.jobGuideTitle = jobGuideTitle;
    this.jobGuideTopContainer = jobGuideTopContainer;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBuyResumeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBuyResumeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate's return value as the new root; attaching is handled by hand
    // below. Passing the parent still lets the root's size attributes produce matching layout
    // params.
    View root = inflater.inflate(R.layout.dialog_guide_buy_resume_alert, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBuyResumeAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; a missing view breaks out to the throw below.
    String missingId;
    missingId: {
      missingId = "jobGuideBuy";
      // findViewById also matches rootView itself, so every id here must sit on the root or below
      // it.
      IMTextView jobGuideBuy = rootView.findViewById(R.id.job_guide_buy);
      if (jobGuideBuy == null) {
        break missingId;
      }

      missingId = "jobGuideBuyContainer";
      IMLinearLayout jobGuideBuyContainer = rootView.findViewById(R.id.job_guide_buy_container);
      if (jobGuideBuyContainer == null) {
        break missingId;
      }

      missingId = "jobGuideClose";
      IMImageView jobGuideClose = rootView.findViewById(R.id.job_guide_close);
      if (jobGuideClose == null) {
        break missingId;
      }

      missingId = "jobGuideContent";
      IMTextView jobGuideContent = rootView.findViewById(R.id.job_guide_content);
      if (jobGuideContent == null) {
        break missingId;
      }

      missingId = "jobGuideTitle";
      IMTextView jobGuideTitle = rootView.findViewById(R.id.job_guide_title);
      if (jobGuideTitle == null) {
        break missingId;
      }

      missingId = "jobGuideTopContainer";
      IMLinearLayout jobGuideTopContainer = rootView.findViewById(R.id.job_guide_top_container);
      if (jobGuideTopContainer == null) {
        break missingId;
      }

      // bind must get the layout's root. Any view that is not an IMRelativeLayout fails this cast
      // with ClassCastException.
      return new DialogGuideBuyResumeAlertBinding((IMRelativeLayout) rootView, jobGuideBuy,
          jobGuideBuyContainer, jobGuideClose, jobGuideContent, jobGuideTitle, jobGuideTopContainer);
    }
    // For example, if job_guide_content is absent, jobGuideBuy, jobGuideBuyContainer and
    // jobGuideClose are found first. The message then ends in jobGuideContent, and the title and
    // top-container lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
