/*
 * Wraps the views of the cm_jobpublish_select_edit_tag_act layout in one object with a typed field
 * for each required view, so callers reach them without repeated lookups. Both inflate overloads
 * go through the three-argument one, which inflates the layout detached, adds it to the parent
 * only on request, and passes the root to bind. bind finds each required view under the root in a
 * fixed order. It either builds the instance or throws, naming the first view it could not find.
 * Instances hold nothing beyond these references, which the private constructor sets once.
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
import com.dortefen.client.module.job.publish.view.widgets.JobItemDesView;
import com.dortefen.client.module.job.publish.view.widgets.JobItemInfoView;

public final class CmJobpublishSelectEditTagActBinding implements ViewBinding {
  /**
   * The root is private and typed as ConstraintLayout. bind casts the view it is given to this
   * type, so a layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final JobItemDesView itemInfoDes;

  @NonNull
  public final JobItemInfoView itemInfoPositionName;

  @NonNull
  public final JobItemInfoView itemInfoPositionType;

  @NonNull
  public final LinearLayout llTitleControlBar;

  @NonNull
  public final TextView tvTitleLeftBtn;

  @NonNull
  public final TextView tvTitleRightBtn;

  @NonNull
  public final View vTypeBtmLine;

  @NonNull
  public final View vTypeBtmLineMargin;

  /**
   * Private, so bind is the only way to get an instance, and every view it passes in has already
   * passed a null check.
   */
  private CmJobpublishSelectEditTagActBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull JobItemDesView itemInfoDes, @NonNull JobItemInfoView itemInfoPositionName,
      @NonNull JobItemInfoView itemInfoPositionType, @NonNull LinearLayout llTitleControlBar,
      @NonNull TextView tvTitleLeftBtn, @NonNull TextView tvTitleRightBtn,
      @NonNull View vTypeBtmLine, @NonNull View vTypeBtmLineMargin) {
    this.rootView = rootView;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.itemInfoDes = itemInfoDes;
    this.itemInfoPositionName = itemInfoPositionName;
    this.itemInfoPositionType = itemInfoPositionType;
    this.llTitleControlBar = llTitleControlBar;
    this.tvTitleLeftBtn = tvTitleLeftBtn;
    this.tvTitleRightBtn = tvTitleRightBtn;
    this.vTypeBtmLine = vTypeBtmLine;
    this.vTypeBtmLineMargin = vTypeBtmLineMargin;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to produce layout
   * params from, and nothing is attached.
   */
  @NonNull
  public static CmJobpublishSelectEditTagActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSelectEditTagActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent. Attaching is
    // done by hand below, so bind still receives the layout's own root, and a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.cm_jobpublish_select_edit_tag_act, parent, false);
    // parent must be non-null whenever attachToParent is true, because it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishSelectEditTagActBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    // A found view lets control fall through to the next lookup, and a null jumps past the return
    // to the throw. For example, if both guidelines and itemInfoDes are found but
    // item_info_position_name is absent, the message ends in itemInfoPositionName and the six
    // later lookups never run.
    missingId: {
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

      id = R.id.item_info_des;
      missingId = "itemInfoDes";
      JobItemDesView itemInfoDes = rootView.findViewById(id);
      if (itemInfoDes == null) {
        break missingId;
      }

      id = R.id.item_info_position_name;
      missingId = "itemInfoPositionName";
      JobItemInfoView itemInfoPositionName = rootView.findViewById(id);
      if (itemInfoPositionName == null) {
        break missingId;
      }

      id = R.id.item_info_position_type;
      missingId = "itemInfoPositionType";
      JobItemInfoView itemInfoPositionType = rootView.findViewById(id);
      if (itemInfoPositionType == null) {
        break missingId;
      }

      id = R.id.ll_title_control_bar;
      missingId = "llTitleControlBar";
      LinearLayout llTitleControlBar = rootView.findViewById(id);
      if (llTitleControlBar == null) {
        break missingId;
      }

      id = R.id.tv_title_left_btn;
      missingId = "tvTitleLeftBtn";
      TextView tvTitleLeftBtn = rootView.findViewById(id);
      if (tvTitleLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_title_right_btn;
      missingId = "tvTitleRightBtn";
      TextView tvTitleRightBtn = rootView.findViewById(id);
      if (tvTitleRightBtn == null) {
        break missingId;
      }

      id = R.id.v_type_btm_line;
      missingId = "vTypeBtmLine";
      View vTypeBtmLine = rootView.findViewById(id);
      if (vTypeBtmLine == null) {
        break missingId;
      }

      id = R.id.v_type_btm_line_margin;
      missingId = "vTypeBtmLineMargin";
      View vTypeBtmLineMargin = rootView.findViewById(id);
      if (vTypeBtmLineMargin == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast to ConstraintLayout happens
      // here, after the lookups.
      return new CmJobpublishSelectEditTagActBinding((ConstraintLayout) rootView, guideLineVLeft,
          guideLineVRight, itemInfoDes, itemInfoPositionName, itemInfoPositionType,
          llTitleControlBar, tvTitleLeftBtn, tvTitleRightBtn, vTypeBtmLine, vTypeBtmLineMargin);
    }
    // Reachable only through a break, so missingId is always the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
