/*
 * Wraps a view tree inflated from R.layout.ganji_management_resume_view, whose root is a
 * GanjiManagerResumeView. It holds two IMFrameLayout children, a frame found under
 * android.R.id.tabcontent and an IMTabWidget found under android.R.id.tabs. inflate delegates to
 * bind, which checks the five children in order and throws a NullPointerException naming the first
 * missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMTabWidget;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.resume.view.GanjiManagerResumeView;

public final class GanjiManagementResumeViewBinding implements ViewBinding {
  @NonNull
  private final GanjiManagerResumeView rootView;

  @NonNull
  public final GanjiManagerResumeView ganjiManagmentResumeView;

  @NonNull
  public final IMFrameLayout rcGanjiApply;

  @NonNull
  public final IMFrameLayout rcGanjiDownload;

  @NonNull
  public final IMFrameLayout tabcontent;

  @NonNull
  public final IMTabWidget tabs;

  private GanjiManagementResumeViewBinding(@NonNull GanjiManagerResumeView rootView,
      @NonNull GanjiManagerResumeView ganjiManagmentResumeView,
      @NonNull IMFrameLayout rcGanjiApply, @NonNull IMFrameLayout rcGanjiDownload,
      @NonNull IMFrameLayout tabcontent, @NonNull IMTabWidget tabs) {
    this.rootView = rootView;
    this.ganjiManagmentResumeView = ganjiManagmentResumeView;
    this.rcGanjiApply = rcGanjiApply;
    this.rcGanjiDownload = rcGanjiDownload;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public GanjiManagerResumeView getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiManagementResumeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are generated for a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiManagementResumeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it after the
    // unattached inflation.
    View root = inflater.inflate(R.layout.ganji_management_resume_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiManagementResumeViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingField;
    missingId: {
      missingField = "ganjiManagmentResumeView";
      // findViewById also checks the view it is called on. If the root carries
      // ganji_managment_resume_view, this field refers to the root itself.
      GanjiManagerResumeView ganjiManagmentResumeView = rootView.findViewById(R.id.ganji_managment_resume_view);
      if (ganjiManagmentResumeView == null) {
        break missingId;
      }

      missingField = "rcGanjiApply";
      IMFrameLayout rcGanjiApply = rootView.findViewById(R.id.rc_ganji_apply);
      if (rcGanjiApply == null) {
        break missingId;
      }

      missingField = "rcGanjiDownload";
      IMFrameLayout rcGanjiDownload = rootView.findViewById(R.id.rc_ganji_download);
      if (rcGanjiDownload == null) {
        break missingId;
      }

      missingField = "tabcontent";
      // This ID and the one below come from the platform's android.R, not the app's R. The layout
      // must declare them with the @android:id prefix, or the lookup returns null.
      IMFrameLayout tabcontent = rootView.findViewById(android.R.id.tabcontent);
      if (tabcontent == null) {
        break missingId;
      }

      missingField = "tabs";
      IMTabWidget tabs = rootView.findViewById(android.R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      // The root of the view passed to bind must be a GanjiManagerResumeView, or this cast throws
      // ClassCastException after the child lookups have passed.
      return new GanjiManagementResumeViewBinding((GanjiManagerResumeView) rootView,
          ganjiManagmentResumeView, rcGanjiApply, rcGanjiDownload, tabcontent, tabs);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
