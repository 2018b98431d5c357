/*
 * Typed view handles for the activity_display_platform_manager layout. inflate turns the layout
 * into a view tree and hands it to bind, which looks up four required children by id and builds
 * the binding only when all are found. bind casts the root to LinearLayout, so the layout's root
 * must be one. Callers then use getRoot and the public fields for the header, illustrate text,
 * list and inner layout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityDisplayPlatformManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout auditItemLauout;

  @NonNull
  public final RecyclerView displayPlatformList;

  @NonNull
  public final IMTextView displayPlatformManagerIllustrate;

  @NonNull
  public final IMHeadBar headerDisplayPlatformManager;

  private ActivityDisplayPlatformManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout auditItemLauout, @NonNull RecyclerView displayPlatformList,
      @NonNull IMTextView displayPlatformManagerIllustrate,
      @NonNull IMHeadBar headerDisplayPlatformManager) {
    this.rootView = rootView;
    this.auditItemLauout = auditItemLauout;
    this.displayPlatformList = displayPlatformList;
    this.displayPlatformManagerIllustrate = displayPlatformManagerIllustrate;
    this.headerDisplayPlatformManager = headerDisplayPlatformManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayPlatformManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout params aren't
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayPlatformManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so root stays the inflated layout
    // rather than the parent that inflate would return when attaching; bind needs that root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_display_platform_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayPlatformManagerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the id that wasn't found; only a run where all four are found reaches the return.
    missingId: {
      id = R.id.audit_item_lauout;
      LinearLayout auditItemLauout = rootView.findViewById(id);
      if (auditItemLauout == null) {
        break missingId;
      }

      id = R.id.display_platform_list;
      RecyclerView displayPlatformList = rootView.findViewById(id);
      if (displayPlatformList == null) {
        break missingId;
      }

      id = R.id.display_platform_manager_illustrate;
      IMTextView displayPlatformManagerIllustrate = rootView.findViewById(id);
      if (displayPlatformManagerIllustrate == null) {
        break missingId;
      }

      id = R.id.header_display_platform_manager;
      IMHeadBar headerDisplayPlatformManager = rootView.findViewById(id);
      if (headerDisplayPlatformManager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityDisplayPlatformManagerBinding((LinearLayout) rootView, auditItemLauout,
          displayPlatformList, displayPlatformManagerIllustrate, headerDisplayPlatformManager);
    }
    // getResourceName turns the numeric id into a name such as package:id/display_platform_list
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
