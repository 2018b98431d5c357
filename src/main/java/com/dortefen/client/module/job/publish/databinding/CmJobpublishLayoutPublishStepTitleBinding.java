/*
 * Binds the step title layout, which has two guidelines, a LinearLayout and a TextView under a
 * ConstraintLayout root. inflate builds the tree from
 * R.layout.cm_jobpublish_layout_publish_step_title and passes it to bind. bind finds all four ids
 * in order and constructs the binding only if each is present.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishLayoutPublishStepTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  /**
   * A LinearLayout container. bind only checks that it exists and does not look at its children.
   */
  @NonNull
  public final LinearLayout llStepIndex;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * Called solely from bind once all four lookups have succeeded.
   */
  private CmJobpublishLayoutPublishStepTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull LinearLayout llStepIndex, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.llStepIndex = llStepIndex;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached.
   */
  @NonNull
  public static CmJobpublishLayoutPublishStepTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishLayoutPublishStepTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params, and the add is done
    // explicitly below. It needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_jobpublish_layout_publish_step_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishLayoutPublishStepTitleBinding bind(@NonNull View rootView) {
    // Name of the field whose view was not found, used in the exception message.
    String missingName;
    // Each name is set before its lookup. For example, if ll_step_index is absent, the two
    // guidelines are found, missingName is "llStepIndex" at the break, and tv_right_title is not
    // searched.
    missingId: {
      missingName = "guideLineVLeft";
      Guideline guideLineVLeft = (Guideline) rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingName = "guideLineVRight";
      Guideline guideLineVRight = (Guideline) rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingName = "llStepIndex";
      LinearLayout llStepIndex = (LinearLayout) rootView.findViewById(R.id.ll_step_index);
      if (llStepIndex == null) {
        break missingId;
      }

      missingName = "tvRightTitle";
      TextView tvRightTitle = (TextView) rootView.findViewById(R.id.tv_right_title);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all four children exist.
      return new CmJobpublishLayoutPublishStepTitleBinding((ConstraintLayout) rootView,
          guideLineVLeft, guideLineVRight, llStepIndex, tvRightTitle);
    }
    // Only a break reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
