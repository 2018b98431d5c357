/*
 * Binds the cm_jobpublish_position_select_act layout: a head bar, a list, an edit text, a tag
 * container and its title, under an IMLinearLayout root. Both inflate paths end in bind, which
 * resolves the five children by ID in declaration order. bind either returns a binding holding all
 * of them or throws NullPointerException naming the first field it could not find. The title is
 * the only view typed as a plain android TextView; the others come from the shared UI component
 * package.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakUpdateViewGroup;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishPositionSelectActBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar jobPublishPositionHeadBar;

  @NonNull
  public final IMListView jobPublishPositionList;

  @NonNull
  public final IMEditText jobPublishPositionTxt;

  @NonNull
  public final IMAutoBreakUpdateViewGroup jobPublishTagContainer;

  @NonNull
  public final TextView tagContainerTitle;

  /**
   * Private, so every binding is built by bind with all five views already known to be non-null.
   */
  private CmJobpublishPositionSelectActBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar jobPublishPositionHeadBar, @NonNull IMListView jobPublishPositionList,
      @NonNull IMEditText jobPublishPositionTxt,
      @NonNull IMAutoBreakUpdateViewGroup jobPublishTagContainer,
      @NonNull TextView tagContainerTitle) {
    this.rootView = rootView;
    this.jobPublishPositionHeadBar = jobPublishPositionHeadBar;
    this.jobPublishPositionList = jobPublishPositionList;
    this.jobPublishPositionTxt = jobPublishPositionTxt;
    this.jobPublishTagContainer = jobPublishTagContainer;
    this.tagContainerTitle = tagContainerTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishPositionSelectActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishPositionSelectActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, while
    // parent still supplies layout parameters. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.cm_jobpublish_position_select_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishPositionSelectActBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    int id;
    String missingId;
    // Five lookups share this block; the first null breaks to the throw and the later lookups are
    // skipped.
    missingId: {
      // The resource name ends in "headBar" with a capital B. The message uses the field name
      // instead, so a missing view is reported as "jobPublishPositionHeadBar".
      id = R.id.job_publish_position_headBar;
      missingId = "jobPublishPositionHeadBar";
      IMHeadBar jobPublishPositionHeadBar = rootView.findViewById(id);
      if (jobPublishPositionHeadBar == null) {
        break missingId;
      }

      id = R.id.job_publish_position_list;
      missingId = "jobPublishPositionList";
      IMListView jobPublishPositionList = rootView.findViewById(id);
      if (jobPublishPositionList == null) {
        break missingId;
      }

      id = R.id.job_publish_position_txt;
      missingId = "jobPublishPositionTxt";
      IMEditText jobPublishPositionTxt = rootView.findViewById(id);
      if (jobPublishPositionTxt == null) {
        break missingId;
      }

      id = R.id.job_publish_tag_container;
      missingId = "jobPublishTagContainer";
      IMAutoBreakUpdateViewGroup jobPublishTagContainer = rootView.findViewById(id);
      if (jobPublishTagContainer == null) {
        break missingId;
      }

      id = R.id.tag_container_title;
      missingId = "tagContainerTitle";
      // findViewById is generic, so a view of another class under this ID fails with
      // ClassCastException on assignment instead of giving null.
      TextView tagContainerTitle = rootView.findViewById(id);
      if (tagContainerTitle == null) {
        break missingId;
      }

      // The layout root must be an IMLinearLayout; any other type throws ClassCastException at
      // this cast.
      return new CmJobpublishPositionSelectActBinding((IMLinearLayout) rootView,
          jobPublishPositionHeadBar, jobPublishPositionList, jobPublishPositionTxt,
          jobPublishTagContainer, tagContainerTitle);
    }
    // missingId was set just before the lookup that broke out, so it always names the view that
    // was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
