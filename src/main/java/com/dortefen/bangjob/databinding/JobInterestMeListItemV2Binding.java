/*
 * Holds the views of the job_interest_me_list_item_v2 layout, a FrameLayout root with twelve
 * children. They are text views for content, source, time and a find title, an IMUserNameTv title,
 * a SimpleDraweeView logo, a FrameLayout item container, two Guidelines, a LinearLayout label area
 * and two image views. Both inflate overloads inflate the layout and pass its root to bind, which
 * resolves the twelve ids in a fixed order and throws naming the first it cannot find. Unlike
 * JobInterestMeListItemBinding, it has no contentArea, adds the guidelines and tvTitleFind, and
 * uses FrameLayout where that class uses IMRelativeLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

public final class JobInterestMeListItemV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMTextView commonFootPrintItemContent;

  @NonNull
  public final IMTextView commonFootPrintItemFrom;

  @NonNull
  public final SimpleDraweeView commonFootPrintItemLogo;

  @NonNull
  public final IMTextView commonFootPrintItemTime;

  @NonNull
  public final IMUserNameTv commonFootPrintItemTitle;

  @NonNull
  public final FrameLayout commonFootPrintListItemShowLl;

  /**
   * The two guidelines are required like every other child. A layout without guide_line_v_left
   * fails bind even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final LinearLayout labelArea;

  @NonNull
  public final IMImageView resumeUnread;

  @NonNull
  public final IMImageView sourceIv;

  @NonNull
  public final IMTextView tvTitleFind;

  /**
   * Private; bind is the only caller and passes the twelve looked-up views in the same order as
   * these parameters.
   */
  private JobInterestMeListItemV2Binding(@NonNull FrameLayout rootView,
      @NonNull IMTextView commonFootPrintItemContent, @NonNull IMTextView commonFootPrintItemFrom,
      @NonNull SimpleDraweeView commonFootPrintItemLogo,
      @NonNull IMTextView commonFootPrintItemTime,
      @NonNull IMUserNameTv commonFootPrintItemTitle,
      @NonNull FrameLayout commonFootPrintListItemShowLl, @NonNull Guideline guideLineVLeft,
      @NonNull Guideline guideLineVRight, @NonNull LinearLayout labelArea,
      @NonNull IMImageView resumeUnread, @NonNull IMImageView sourceIv,
      @NonNull IMTextView tvTitleFind) {
    this.rootView = rootView;
    this.commonFootPrintItemContent = commonFootPrintItemContent;
    this.commonFootPrintItemFrom = commonFootPrintItemFrom;
    this.commonFootPrintItemLogo = commonFootPrintItemLogo;
    this.commonFootPrintItemTime = commonFootPrintItemTime;
    this.commonFootPrintItemTitle = commonFootPrintItemTitle;
    this.commonFootPrintListItemShowLl = commonFootPrintListItemShowLl;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.labelArea = labelArea;
    this.resumeUnread = resumeUnread;
    this.sourceIv = sourceIv;
    this.tvTitleFind = tvTitleFind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInterestMeListItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated on its own, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInterestMeListItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The root joins it through addView, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.job_interest_me_list_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInterestMeListItemV2Binding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingId;
    // missingId is updated before every lookup. When any lookup returns null, the break leaves it
    // holding that view's name for the exception message.
    missingId: {
      id = R.id.common_foot_print_item_content;
      missingId = "commonFootPrintItemContent";
      IMTextView commonFootPrintItemContent = rootView.findViewById(id);
      if (commonFootPrintItemContent == null) {
        break missingId;
      }

      id = R.id.common_foot_print_item_from;
      missingId = "commonFootPrintItemFrom";
      IMTextView commonFootPrintItemFrom = rootView.findViewById(id);
      if (commonFootPrintItemFrom == null) {
        break missingId;
      }

      id = R.id.common_foot_print_item_logo;
      missingId = "commonFootPrintItemLogo";
      SimpleDraweeView commonFootPrintItemLogo = rootView.findViewById(id);
      if (commonFootPrintItemLogo == null) {
        break missingId;
      }

      id = R.id.common_foot_print_item_time;
      missingId = "commonFootPrintItemTime";
      IMTextView commonFootPrintItemTime = rootView.findViewById(id);
      if (commonFootPrintItemTime == null) {
        break missingId;
      }

      id = R.id.common_foot_print_item_title;
      missingId = "commonFootPrintItemTitle";
      IMUserNameTv commonFootPrintItemTitle = rootView.findViewById(id);
      if (commonFootPrintItemTitle == null) {
        break missingId;
      }

      id = R.id.common_foot_print_list_item_show_ll;
      missingId = "commonFootPrintListItemShowLl";
      // Typed as FrameLayout here, and findViewById casts on assignment. If
      // common_foot_print_list_item_show_ll were another class, bind would throw
      // ClassCastException rather than report a missing view.
      FrameLayout commonFootPrintListItemShowLl = rootView.findViewById(id);
      if (commonFootPrintListItemShowLl == null) {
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

      id = R.id.label_area;
      missingId = "labelArea";
      LinearLayout labelArea = rootView.findViewById(id);
      if (labelArea == null) {
        break missingId;
      }

      id = R.id.resume_unread;
      missingId = "resumeUnread";
      IMImageView resumeUnread = rootView.findViewById(id);
      if (resumeUnread == null) {
        break missingId;
      }

      id = R.id.source_iv;
      missingId = "sourceIv";
      IMImageView sourceIv = rootView.findViewById(id);
      if (sourceIv == null) {
        break missingId;
      }

      // tv_title_find is looked up last. If it alone is absent, all eleven earlier lookups have
      // succeeded and the message ends in tvTitleFind.
      id = R.id.tv_title_find;
      missingId = "tvTitleFind";
      IMTextView tvTitleFind = rootView.findViewById(id);
      if (tvTitleFind == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a FrameLayout. Any FrameLayout subclass
      // passes; other roots throw ClassCastException.
      return new JobInterestMeListItemV2Binding((FrameLayout) rootView, commonFootPrintItemContent,
          commonFootPrintItemFrom, commonFootPrintItemLogo, commonFootPrintItemTime,
          commonFootPrintItemTitle, commonFootPrintListItemShowLl, guideLineVLeft, guideLineVRight,
          labelArea, resumeUnread, sourceIv, tvTitleFind);
    }
    // Reached only through a break, so missingId always holds the name set just before the lookup
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
