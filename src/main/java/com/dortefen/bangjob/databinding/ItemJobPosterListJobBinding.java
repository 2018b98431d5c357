/*
 * Wraps the item_job_poster_list_job layout: a RelativeLayout root with twelve bound children,
 * namely two divider views, three image views, three linear layouts and four text views. Both
 * inflate overloads build the tree and pass the root to bind. Bind finds each child by ID in
 * declaration order. It builds the holder only when all twelve are present, and otherwise throws
 * naming the first one missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ItemJobPosterListJobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as plain View, so any view class under this ID satisfies the lookup. The
   * same holds for verticalLine.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView imgSelectState;

  @NonNull
  public final ImageView jobJobManangerGanjiStateIcon;

  @NonNull
  public final ImageView jobJobManangerItemStateIcon;

  @NonNull
  public final LinearLayout jobJobManangerItemStateLayout;

  @NonNull
  public final TextView jobJobManangerItemStateTxt;

  @NonNull
  public final LinearLayout layoutJobDeliver;

  @NonNull
  public final LinearLayout layoutJobInfo;

  @NonNull
  public final TextView txtDeliverNum;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View verticalLine;

  /**
   * The constructor is private and only stores references, so callers must go through bind, which
   * guarantees that none of the twelve fields is null.
   */
  private ItemJobPosterListJobBinding(@NonNull RelativeLayout rootView,
      @NonNull View horizontalLine, @NonNull ImageView imgSelectState,
      @NonNull ImageView jobJobManangerGanjiStateIcon,
      @NonNull ImageView jobJobManangerItemStateIcon,
      @NonNull LinearLayout jobJobManangerItemStateLayout,
      @NonNull TextView jobJobManangerItemStateTxt, @NonNull LinearLayout layoutJobDeliver,
      @NonNull LinearLayout layoutJobInfo, @NonNull TextView txtDeliverNum,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.imgSelectState = imgSelectState;
    this.jobJobManangerGanjiStateIcon = jobJobManangerGanjiStateIcon;
    this.jobJobManangerItemStateIcon = jobJobManangerItemStateIcon;
    this.jobJobManangerItemStateLayout = jobJobManangerItemStateLayout;
    this.jobJobManangerItemStateTxt = jobJobManangerItemStateTxt;
    this.layoutJobDeliver = layoutJobDeliver;
    this.layoutJobInfo = layoutJobInfo;
    this.txtDeliverNum = txtDeliverNum;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobPosterListJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobPosterListJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attaching deferred to the step below. A
    // true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_job_poster_list_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobPosterListJobBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // One labeled block holds all twelve lookups, so a single throw site serves every field. Each
    // step sets id and missingName before searching, so a break always carries the name of the
    // view that failed.
    missingId: {
      id = R.id.horizontal_line;
      missingName = "horizontalLine";
      // findViewById searches the root and all its descendants, so each child may be nested at any
      // depth inside the RelativeLayout.
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.img_select_state;
      missingName = "imgSelectState";
      ImageView imgSelectState = rootView.findViewById(id);
      if (imgSelectState == null) {
        break missingId;
      }

      // The R.id constants must match the layout's IDs exactly as spelled. If an ID is renamed in
      // the layout, this line no longer compiles, rather than failing at runtime.
      id = R.id.job_job_mananger_ganji_state_icon;
      missingName = "jobJobManangerGanjiStateIcon";
      ImageView jobJobManangerGanjiStateIcon = rootView.findViewById(id);
      if (jobJobManangerGanjiStateIcon == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_state_icon;
      missingName = "jobJobManangerItemStateIcon";
      ImageView jobJobManangerItemStateIcon = rootView.findViewById(id);
      if (jobJobManangerItemStateIcon == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_state_layout;
      missingName = "jobJobManangerItemStateLayout";
      LinearLayout jobJobManangerItemStateLayout = rootView.findViewById(id);
      if (jobJobManangerItemStateLayout == null) {
        break missingId;
      }

      id = R.id.job_job_mananger_item_state_txt;
      missingName = "jobJobManangerItemStateTxt";
      TextView jobJobManangerItemStateTxt = rootView.findViewById(id);
      if (jobJobManangerItemStateTxt == null) {
        break missingId;
      }

      id = R.id.layout_job_deliver;
      missingName = "layoutJobDeliver";
      LinearLayout layoutJobDeliver = rootView.findViewById(id);
      if (layoutJobDeliver == null) {
        break missingId;
      }

      id = R.id.layout_job_info;
      missingName = "layoutJobInfo";
      LinearLayout layoutJobInfo = rootView.findViewById(id);
      if (layoutJobInfo == null) {
        break missingId;
      }

      // A miss at this step, for instance, means the eight earlier lookups succeeded. The thrown
      // message then ends with txtDeliverNum, and the last three views are never searched.
      id = R.id.txt_deliver_num;
      missingName = "txtDeliverNum";
      TextView txtDeliverNum = rootView.findViewById(id);
      if (txtDeliverNum == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      missingName = "txtDesc";
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_title;
      missingName = "txtTitle";
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      missingName = "verticalLine";
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ItemJobPosterListJobBinding((RelativeLayout) rootView, horizontalLine,
          imgSelectState, jobJobManangerGanjiStateIcon, jobJobManangerItemStateIcon,
          jobJobManangerItemStateLayout, jobJobManangerItemStateTxt, layoutJobDeliver,
          layoutJobInfo, txtDeliverNum, txtDesc, txtTitle, verticalLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
