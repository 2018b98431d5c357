/*
 * Holds typed references to the views of cm_jobpublish_select_job_tag_act under a ConstraintLayout
 * root, among them an IMAutoBreakUpdateViewGroup tag container, a FrameLayout loading area and a
 * JobPublishStepTitle header. inflate creates the layout detached, attaches it by hand when asked,
 * and passes the root to bind. bind resolves each of the eight required views in a fixed order and
 * builds the binding only when none is null. All view fields are final and set once, so each
 * binding refers to exactly one inflated tree.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakUpdateViewGroup;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.view.widgets.JobPublishStepTitle;

public final class CmJobpublishSelectJobTagActBinding implements ViewBinding {
  /**
   * getRoot exposes this as a ConstraintLayout. The cast in bind makes any other root class fail
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMAutoBreakUpdateViewGroup cmJobpublishTagContainer;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final JobPublishStepTitle stTitle;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvTitleDes;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private CmJobpublishSelectJobTagActBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMAutoBreakUpdateViewGroup cmJobpublishTagContainer,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull FrameLayout layoutLoading, @NonNull JobPublishStepTitle stTitle,
      @NonNull TextView tvAddTag, @NonNull TextView tvTitleDes, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.cmJobpublishTagContainer = cmJobpublishTagContainer;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.layoutLoading = layoutLoading;
    this.stTitle = stTitle;
    this.tvAddTag = tvAddTag;
    this.tvTitleDes = tvTitleDes;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSelectJobTagActBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSelectJobTagActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root. If it were true, inflate
    // would return parent and the cast in bind would target the wrong view.
    View root = inflater.inflate(R.layout.cm_jobpublish_select_job_tag_act, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishSelectJobTagActBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    // Lookups run in declaration order, starting with the tag container. If that view alone is
    // missing, the message names cmJobpublishTagContainer and none of the other seven lookups run.
    missingId: {
      id = R.id.cm_jobpublish_tag_container;
      missingId = "cmJobpublishTagContainer";
      IMAutoBreakUpdateViewGroup cmJobpublishTagContainer = rootView.findViewById(id);
      if (cmJobpublishTagContainer == null) {
        break missingId;
      }

      id = R.id.guide_line_v_left;
      missingId = "guideLineVLeft";
      Guideline guideLineVLeft = rootView.findViewById(id);
      if (guideLineVLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_v_right;
      missingId = "guideLineVRight";
      Guideline guideLineVRight = rootView.findViewById(id);
      if (guideLineVRight == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      missingId = "layoutLoading";
      FrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.st_title;
      missingId = "stTitle";
      JobPublishStepTitle stTitle = rootView.findViewById(id);
      if (stTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      missingId = "tvAddTag";
      TextView tvAddTag = rootView.findViewById(id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_title_des;
      missingId = "tvTitleDes";
      TextView tvTitleDes = rootView.findViewById(id);
      if (tvTitleDes == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      missingId = "tvTitleName";
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // All eight views have been found by the time control gets here, and only now is the root
      // cast to ConstraintLayout.
      return new CmJobpublishSelectJobTagActBinding((ConstraintLayout) rootView,
          cmJobpublishTagContainer, guideLineVLeft, guideLineVRight, layoutLoading, stTitle,
          tvAddTag, tvTitleDes, tvTitleName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
