/*
 * Binds the resume web page layout, exposing a RichWebView and a top IMView under an
 * IMLinearLayout root. Both inflate methods end in bind, which looks up the two children by ID and
 * throws a NullPointerException naming the first field not found. Otherwise it casts the root and
 * returns a binding whose fields are all non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class ActivityImLookResumeWebBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the bound view to IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * The web view comes from a separate framework package. The lookup's typed assignment requires
   * the view under job_face_bottom_webview to be a RichWebView.
   */
  @NonNull
  public final RichWebView jobFaceBottomWebview;

  @NonNull
  public final IMView jobFaceTopView;

  private ActivityImLookResumeWebBinding(@NonNull IMLinearLayout rootView,
      @NonNull RichWebView jobFaceBottomWebview, @NonNull IMView jobFaceTopView) {
    this.rootView = rootView;
    this.jobFaceBottomWebview = jobFaceBottomWebview;
    this.jobFaceTopView = jobFaceTopView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImLookResumeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a null parent fails at addView.
   */
  @NonNull
  public static ActivityImLookResumeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_im_look_resume_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches this view and its descendants. The web view is checked before the top view, so it is
   * reported first if both are absent.
   */
  @NonNull
  public static ActivityImLookResumeWebBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_face_bottom_webview;
      missingId = "jobFaceBottomWebview";
      RichWebView jobFaceBottomWebview = rootView.findViewById(id);
      if (jobFaceBottomWebview == null) {
        break missingId;
      }

      id = R.id.job_face_top_view;
      missingId = "jobFaceTopView";
      IMView jobFaceTopView = rootView.findViewById(id);
      if (jobFaceTopView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, and the root cast is performed here.
      return new ActivityImLookResumeWebBinding((IMLinearLayout) rootView, jobFaceBottomWebview,
          jobFaceTopView);
    }
    // Example: with job_face_top_view absent, the second lookup breaks out and the message ends
    // with "jobFaceTopView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
