/*
 * Binds the ganji_fragment_session_list_item layout to an object holding its IMRelativeLayout
 * root, five text views and a SimpleDraweeView. Inflation ends in bind, which resolves the six
 * children by id in a fixed order. It either throws at the first absent one or passes them all to
 * the private constructor; the object then only stores and returns those references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiFragmentSessionListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete type.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobWorkbenchContent;

  @NonNull
  public final SimpleDraweeView jobWorkbenchIcon;

  @NonNull
  public final IMTextView jobWorkbenchName;

  @NonNull
  public final IMTextView jobWorkbenchTime;

  @NonNull
  public final IMTextView jobWorkbenchTwoRowUnreadIcon;

  @NonNull
  public final IMTextView jobWorkbenchUnread;

  /**
   * Reached only from bind, so all six public fields are non-null and, being final, never change.
   */
  private GanjiFragmentSessionListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobWorkbenchContent, @NonNull SimpleDraweeView jobWorkbenchIcon,
      @NonNull IMTextView jobWorkbenchName, @NonNull IMTextView jobWorkbenchTime,
      @NonNull IMTextView jobWorkbenchTwoRowUnreadIcon, @NonNull IMTextView jobWorkbenchUnread) {
    this.rootView = rootView;
    this.jobWorkbenchContent = jobWorkbenchContent;
    this.jobWorkbenchIcon = jobWorkbenchIcon;
    this.jobWorkbenchName = jobWorkbenchName;
    this.jobWorkbenchTime = jobWorkbenchTime;
    this.jobWorkbenchTwoRowUnreadIcon = jobWorkbenchTwoRowUnreadIcon;
    this.jobWorkbenchUnread = jobWorkbenchUnread;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiFragmentSessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root comes back detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiFragmentSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attachment happens below,
    // so bind receives the item's own root.
    View root = inflater.inflate(R.layout.ganji_fragment_session_list_item, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiFragmentSessionListItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    String missingId;
    // A failed lookup breaks to the throw, and missingId still holds the field name set just
    // before it.
    missingId: {
      missingId = "jobWorkbenchContent";
      IMTextView jobWorkbenchContent = rootView.findViewById(R.id.job_workbench_content);
      if (jobWorkbenchContent == null) {
        break missingId;
      }

      missingId = "jobWorkbenchIcon";
      SimpleDraweeView jobWorkbenchIcon = rootView.findViewById(R.id.job_workbench_icon);
      if (jobWorkbenchIcon == null) {
        break missingId;
      }

      missingId = "jobWorkbenchName";
      IMTextView jobWorkbenchName = rootView.findViewById(R.id.job_workbench_name);
      if (jobWorkbenchName == null) {
        break missingId;
      }

      missingId = "jobWorkbenchTime";
      IMTextView jobWorkbenchTime = rootView.findViewById(R.id.job_workbench_time);
      if (jobWorkbenchTime == null) {
        break missingId;
      }

      missingId = "jobWorkbenchTwoRowUnreadIcon";
      IMTextView jobWorkbenchTwoRowUnreadIcon = rootView.findViewById(R.id.job_workbench_two_row_unread_icon);
      if (jobWorkbenchTwoRowUnreadIcon == null) {
        break missingId;
      }

      missingId = "jobWorkbenchUnread";
      IMTextView jobWorkbenchUnread = rootView.findViewById(R.id.job_workbench_unread);
      if (jobWorkbenchUnread == null) {
        break missingId;
      }

      // The root must be an IMRelativeLayout, or this cast throws ClassCastException.
      return new GanjiFragmentSessionListItemBinding((IMRelativeLayout) rootView,
          jobWorkbenchContent, jobWorkbenchIcon, jobWorkbenchName, jobWorkbenchTime,
          jobWorkbenchTwoRowUnreadIcon, jobWorkbenchUnread);
    }
    // For example, a layout lacking job_workbench_time yields a message ending in
    // jobWorkbenchTime, after the first three lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
