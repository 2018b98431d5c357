/*
 * Binds the activity_job_setting_share layout to a header bar and a web view, held in final fields
 * next to the root. Both inflate overloads end in bind, which looks the two views up in
 * declaration order. bind then either builds the object or throws, naming the first missing view.
 * bind can also be handed a root created some other way.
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

public final class ActivityJobSettingShareBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar jobSettingShareHeadbar;

  @NonNull
  public final RichWebView jobSettingShareLoadSharepage;

  private ActivityJobSettingShareBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar jobSettingShareHeadbar,
      @NonNull RichWebView jobSettingShareLoadSharepage) {
    this.rootView = rootView;
    this.jobSettingShareHeadbar = jobSettingShareHeadbar;
    this.jobSettingShareLoadSharepage = jobSettingShareLoadSharepage;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobSettingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSettingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflation never attaches. The one-argument overload
    // passes a null parent, which leaves the root unattached with no container to derive layout
    // parameters from.
    View root = inflater.inflate(R.layout.activity_job_setting_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSettingShareBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_setting_share_headbar;
      missingId = "jobSettingShareHeadbar";
      IMHeadBar jobSettingShareHeadbar = rootView.findViewById(id);
      if (jobSettingShareHeadbar == null) {
        break missingId;
      }

      id = R.id.job_setting_share_load_sharepage;
      missingId = "jobSettingShareLoadSharepage";
      RichWebView jobSettingShareLoadSharepage = rootView.findViewById(id);
      if (jobSettingShareLoadSharepage == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed. The root must itself be an
      // IMLinearLayout, or this cast throws ClassCastException instead of the missing-view
      // exception.
      return new ActivityJobSettingShareBinding((IMLinearLayout) rootView, jobSettingShareHeadbar,
          jobSettingShareLoadSharepage);
    }
    // For example, a root lacking job_setting_share_load_sharepage yields "Missing required view
    // with ID: jobSettingShareLoadSharepage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
