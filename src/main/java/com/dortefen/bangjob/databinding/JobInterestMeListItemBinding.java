/*
 * Holds the views of the job_interest_me_list_item layout, an IMRelativeLayout root with ten
 * children. They are text views for content, source and time, an IMUserNameTv title, a
 * SimpleDraweeView logo, two nested relative layouts, a LinearLayout label area and two image
 * views. Both inflate overloads inflate the layout and pass its root to bind. bind finds each
 * child by id in a fixed order, then either builds the binding with all ten or throws naming the
 * first that is absent. Callers read the final fields directly, and none of them is reassigned
 * after construction.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

public final class JobInterestMeListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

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
  public final IMRelativeLayout commonFootPrintListItemShowLl;

  @NonNull
  public final IMRelativeLayout contentArea;

  /**
   * The only child typed as a platform LinearLayout rather than an IM component. bind looks it up
   * as LinearLayout, so any LinearLayout subclass in the layout satisfies it.
   */
  @NonNull
  public final LinearLayout labelArea;

  @NonNull
  public final IMImageView resumeUnread;

  @NonNull
  public final IMImageView sourceIv;

  /**
   * Private, so instances exist only through bind, which passes non-null views for all ten
   * parameters in field order.
   */
  private JobInterestMeListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView commonFootPrintItemContent, @NonNull IMTextView commonFootPrintItemFrom,
      @NonNull SimpleDraweeView commonFootPrintItemLogo,
      @NonNull IMTextView commonFootPrintItemTime,
      @NonNull IMUserNameTv commonFootPrintItemTitle,
      @NonNull IMRelativeLayout commonFootPrintListItemShowLl,
      @NonNull IMRelativeLayout contentArea, @NonNull LinearLayout labelArea,
      @NonNull IMImageView resumeUnread, @NonNull IMImageView sourceIv) {
    this.rootView = rootView;
    this.commonFootPrintItemContent = commonFootPrintItemContent;
    this.commonFootPrintItemFrom = commonFootPrintItemFrom;
    this.commonFootPrintItemLogo = commonFootPrintItemLogo;
    this.commonFootPrintItemTime = commonFootPrintItemTime;
    this.commonFootPrintItemTitle = commonFootPrintItemTitle;
    this.commonFootPrintListItemShowLl = commonFootPrintListItemShowLl;
    this.contentArea = contentArea;
    this.labelArea = labelArea;
    this.resumeUnread = resumeUnread;
    this.sourceIv = sourceIv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInterestMeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInterestMeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is added via addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.job_interest_me_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInterestMeListItemBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingId;
    // Every lookup sets id and missingId first, so a break out of this block leaves missingId
    // naming the failing view. The lookups stop at the first miss.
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
      // findViewById returns a generic type that is cast on assignment. A view with this id but of
      // another class therefore throws ClassCastException instead of producing null.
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
      IMRelativeLayout commonFootPrintListItemShowLl = rootView.findViewById(id);
      if (commonFootPrintListItemShowLl == null) {
        break missingId;
      }

      id = R.id.content_area;
      missingId = "contentArea";
      IMRelativeLayout contentArea = rootView.findViewById(id);
      if (contentArea == null) {
        break missingId;
      }

      // If label_area alone is missing, seven lookups have already succeeded and the exception
      // names labelArea; resume_unread and source_iv are never searched.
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

      // The cast requires the bound view to be an IMRelativeLayout; a different root type throws
      // ClassCastException after all ten lookups pass.
      return new JobInterestMeListItemBinding((IMRelativeLayout) rootView,
          commonFootPrintItemContent, commonFootPrintItemFrom, commonFootPrintItemLogo,
          commonFootPrintItemTime, commonFootPrintItemTitle, commonFootPrintListItemShowLl,
          contentArea, labelArea, resumeUnread, sourceIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
