/*
 * Binds a layout rooted in an IMLinearLayout holding an IMHeadBar, a nested IMLinearLayout and a
 * RichWebView. The inflate overloads inflate the layout detached, add it to parent when
 * attachToParent is true, and always return through bind. bind resolves the three children in
 * order and throws a NullPointerException naming the first absent one, so callers can use all
 * three fields without null checks.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class JobBangteamMsgActivityBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar jobHbTeammsg;

  @NonNull
  public final IMLinearLayout jobLlMsgflowError;

  /**
   * Typed as RichWebView, so the view at job_wb_bangteam_msg must be that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final RichWebView jobWbBangteamMsg;

  private JobBangteamMsgActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar jobHbTeammsg, @NonNull IMLinearLayout jobLlMsgflowError,
      @NonNull RichWebView jobWbBangteamMsg) {
    this.rootView = rootView;
    this.jobHbTeammsg = jobHbTeammsg;
    this.jobLlMsgflowError = jobLlMsgflowError;
    this.jobWbBangteamMsg = jobWbBangteamMsg;
  }

  @NonNull
  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobBangteamMsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobBangteamMsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated layout itself for bind to use.
    View root = inflater.inflate(R.layout.job_bangteam_msg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobBangteamMsgActivityBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Labeled block that records each field name before its lookup; a break jumps to the throw
    // below with the name of the view that was missing.
    missingId: {
      missingId = "jobHbTeammsg";
      IMHeadBar jobHbTeammsg = (IMHeadBar) rootView.findViewById(R.id.job_hb_teammsg);
      if (jobHbTeammsg == null) {
        break missingId;
      }

      missingId = "jobLlMsgflowError";
      IMLinearLayout jobLlMsgflowError =
          (IMLinearLayout) rootView.findViewById(R.id.job_ll_msgflow_error);
      if (jobLlMsgflowError == null) {
        break missingId;
      }

      missingId = "jobWbBangteamMsg";
      // A view found at this ID that is not a RichWebView throws ClassCastException here instead
      // of the missing-view NullPointerException.
      RichWebView jobWbBangteamMsg = (RichWebView) rootView.findViewById(R.id.job_wb_bangteam_msg);
      if (jobWbBangteamMsg == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be an
      // IMLinearLayout.
      return new JobBangteamMsgActivityBinding((IMLinearLayout) rootView, jobHbTeammsg,
          jobLlMsgflowError, jobWbBangteamMsg);
    }
    // Only a break reaches this line; for example, an absent job_ll_msgflow_error view yields a
    // message naming jobLlMsgflowError.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
