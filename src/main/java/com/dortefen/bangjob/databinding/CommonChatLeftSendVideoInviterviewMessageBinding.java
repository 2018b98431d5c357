/*
 * Turns an inflated chat-row layout with job, salary, company, place and label areas into a set of
 * final, typed view fields. Callers either inflate through this class or bind a view they already
 * have. Either way bind finds each of the thirteen required children by id, in a fixed order,
 * before any binding object exists. A missing child stops the search and raises a
 * NullPointerException with that field's name. The root must be an IMLinearLayout, so a binding
 * always exposes its root under that type.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;

/**
 * Plain holder of view references; it reads or writes no view state beyond locating the views once
 * in bind.
 */
public final class CommonChatLeftSendVideoInviterviewMessageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Typed as the general IMView, so only methods that IMView provides are available through this
   * field without a cast.
   */
  @NonNull
  public final IMView commonChatSendVideoInterviewAreaJobDefaultView;

  @NonNull
  public final IMTextView commonChatSendVideoInterviewAreaJobNameTv;

  @NonNull
  public final IMTextView commonChatSendVideoInterviewAreaSalaryTv;

  @NonNull
  public final IMTextView commonChatSendVideoInterviewAreaTitleTv;

  @NonNull
  public final IMTextView commonChatSendVideoInterviewBottomText;

  @NonNull
  public final IMTextView commonChatSendVideoInterviewJobCompanyText;

  @NonNull
  public final IMTextView commonChatSendVideoInterviewJobPlaceText;

  /**
   * Declared as IMAutoBreakViewGroupSingleLine, so the element in the layout under this id must be
   * that class or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final IMAutoBreakViewGroupSingleLine commonChatSendVideoInterviewLabelGroup;

  @NonNull
  public final IMLinearLayout commonChatSendVideoInterviewLayout;

  @NonNull
  public final IMTextView commonChatSendVideoInterviewSubtitleTv;

  @NonNull
  public final IMTextView commonChatSendVideoInterviewTitleTv;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final IMLinearLayout messageItemBackground;

  /**
   * Parameter order matches the lookup order in bind and the order of the field declarations
   * above.
   */
  private CommonChatLeftSendVideoInviterviewMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMView commonChatSendVideoInterviewAreaJobDefaultView,
      @NonNull IMTextView commonChatSendVideoInterviewAreaJobNameTv,
      @NonNull IMTextView commonChatSendVideoInterviewAreaSalaryTv,
      @NonNull IMTextView commonChatSendVideoInterviewAreaTitleTv,
      @NonNull IMTextView commonChatSendVideoInterviewBottomText,
      @NonNull IMTextView commonChatSendVideoInterviewJobCompanyText,
      @NonNull IMTextView commonChatSendVideoInterviewJobPlaceText,
      @NonNull IMAutoBreakViewGroupSingleLine commonChatSendVideoInterviewLabelGroup,
      @NonNull IMLinearLayout commonChatSendVideoInterviewLayout,
      @NonNull IMTextView commonChatSendVideoInterviewSubtitleTv,
      @NonNull IMTextView commonChatSendVideoInterviewTitleTv, @NonNull SimpleDraweeView headPortrait,
      @NonNull IMLinearLayout messageItemBackground) {
    // Assigns all fourteen references; because the fields are final, each must be set exactly once
    // here.
    this.rootView = rootView;
    this.commonChatSendVideoInterviewAreaJobDefaultView = commonChatSendVideoInterviewAreaJobDefaultView;
    this.commonChatSendVideoInterviewAreaJobNameTv = commonChatSendVideoInterviewAreaJobNameTv;
    this.commonChatSendVideoInterviewAreaSalaryTv = commonChatSendVideoInterviewAreaSalaryTv;
    this.commonChatSendVideoInterviewAreaTitleTv = commonChatSendVideoInterviewAreaTitleTv;
    this.commonChatSendVideoInterviewBottomText = commonChatSendVideoInterviewBottomText;
    this.commonChatSendVideoInterviewJobCompanyText = commonChatSendVideoInterviewJobCompanyText;
    this.commonChatSendVideoInterviewJobPlaceText = commonChatSendVideoInterviewJobPlaceText;
    this.commonChatSendVideoInterviewLabelGroup = commonChatSendVideoInterviewLabelGroup;
    this.commonChatSendVideoInterviewLayout = commonChatSendVideoInterviewLayout;
    this.commonChatSendVideoInterviewSubtitleTv = commonChatSendVideoInterviewSubtitleTv;
    this.commonChatSendVideoInterviewTitleTv = commonChatSendVideoInterviewTitleTv;
    this.headPortrait = headPortrait;
    this.messageItemBackground = messageItemBackground;
  }

  /**
   * Returns the root cast once in bind, so callers need not cast it again.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false, leaving the caller to add the returned
   * root to a container.
   */
  @NonNull
  public static CommonChatLeftSendVideoInviterviewMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatLeftSendVideoInviterviewMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.common_chat_left_send_video_inviterview_message, parent, false);
    // addView on a null parent throws, so attachToParent true needs a real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatLeftSendVideoInviterviewMessageBinding bind(@NonNull View rootView) {
    // Both locals are updated before each lookup, so at a break they describe the view that was
    // just found missing.
    int id;
    String missingId;
    // Every check below breaks out of this block on null; falling out of it by any route other
    // than the return ends at the throw.
    missingId: {
      // Checked first, so if this view and later ones are all missing, only
      // "commonChatSendVideoInterviewAreaJobDefaultView" is reported.
      id = R.id.common_chat_send_video_interview_area_job_default_view;
      IMView commonChatSendVideoInterviewAreaJobDefaultView = rootView.findViewById(id);
      if (commonChatSendVideoInterviewAreaJobDefaultView == null) {
        missingId = "commonChatSendVideoInterviewAreaJobDefaultView";
        break missingId;
      }

      id = R.id.common_chat_send_video_interview_area_job_name_tv;
      IMTextView commonChatSendVideoInterviewAreaJobNameTv = rootView.findViewById(id);
      if (commonChatSendVideoInterviewAreaJobNameTv == null) {
        missingId = "commonChatSendVideoInterviewAreaJobNameTv";
        break missingId;
      }

      id = R.id.common_chat_send_video_interview_area_salary_tv;
      IMTextView commonChatSendVideoInterviewAreaSalaryTv = rootView.findViewById(id);
      if (commonChatSendVideoInterviewAreaSalaryTv == null) {
        missingId = "commonChatSendVideoInterviewAreaSalaryTv";
        break missingId;
      }

      id = R.id.common_chat_send_video_interview_area_title_tv;
      IMTextView commonChatSendVideoInterviewAreaTitleTv = rootView.findViewById(id);
      if (commonChatSendVideoInterviewAreaTitleTv == null) {
        missingId = "commonChatSendVideoInterviewAreaTitleTv";
        break missingId;
      }

      id = R.id.common_chat_send_video_interview_bottom_text;
      IMTextView commonChatSendVideoInterviewBottomText = rootView.findViewById(id);
      if (commonChatSendVideoInterviewBottomText == null) {
        missingId = "commonChatSendVideoInterviewBottomText";
        break missingId;
      }

      id = R.id.common_chat_send_video_interview_job_company_text;
      IMTextView commonChatSendVideoInterviewJobCompanyText = rootView.findViewById(id);
      if (commonChatSendVideoInterviewJobCompanyText == null) {
        missingId = "commonChatSendVideoInterviewJobCompanyText";
        break missingId;
      }

      id = R.id.common_chat_send_video_interview_job_place_text;
      IMTextView commonChatSendVideoInterviewJobPlaceText = rootView.findViewById(id);
      if (commonChatSendVideoInterviewJobPlaceText == null) {
        missingId = "commonChatSendVideoInterviewJobPlaceText";
        break missingId;
      }

      // findViewById's generic return is cast to the declared variable type, so a view of another
      // class under this id throws ClassCastException rather than returning null.
      id = R.id.common_chat_send_video_interview_label_group;
      IMAutoBreakViewGroupSingleLine commonChatSendVideoInterviewLabelGroup = rootView.findViewById(id);
      if (commonChatSendVideoInterviewLabelGroup == null) {
        missingId = "commonChatSendVideoInterviewLabelGroup";
        break missingId;
      }

      id = R.id.common_chat_send_video_interview_layout;
      IMLinearLayout commonChatSendVideoInterviewLayout = rootView.findViewById(id);
      if (commonChatSendVideoInterviewLayout == null) {
        missingId = "commonChatSendVideoInterviewLayout";
        break missingId;
      }

      id = R.id.common_chat_send_video_interview_subtitle_tv;
      IMTextView commonChatSendVideoInterviewSubtitleTv = rootView.findViewById(id);
      if (commonChatSendVideoInterviewSubtitleTv == null) {
        missingId = "commonChatSendVideoInterviewSubtitleTv";
        break missingId;
      }

      id = R.id.common_chat_send_video_interview_title_tv;
      IMTextView commonChatSendVideoInterviewTitleTv = rootView.findViewById(id);
      if (commonChatSendVideoInterviewTitleTv == null) {
        missingId = "commonChatSendVideoInterviewTitleTv";
        break missingId;
      }

      // head_portrait and message_item_background are shared ids that every binding in this
      // package requires.
      id = R.id.head_portrait;
      SimpleDraweeView headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        missingId = "headPortrait";
        break missingId;
      }

      id = R.id.message_item_background;
      IMLinearLayout messageItemBackground = rootView.findViewById(id);
      if (messageItemBackground == null) {
        missingId = "messageItemBackground";
        break missingId;
      }

      // All thirteen children are known to be non-null here; only the root cast can still fail,
      // with ClassCastException.
      return new CommonChatLeftSendVideoInviterviewMessageBinding((IMLinearLayout) rootView,
          commonChatSendVideoInterviewAreaJobDefaultView, commonChatSendVideoInterviewAreaJobNameTv,
          commonChatSendVideoInterviewAreaSalaryTv, commonChatSendVideoInterviewAreaTitleTv,
          commonChatSendVideoInterviewBottomText, commonChatSendVideoInterviewJobCompanyText,
          commonChatSendVideoInterviewJobPlaceText, commonChatSendVideoInterviewLabelGroup,
          commonChatSendVideoInterviewLayout, commonChatSendVideoInterviewSubtitleTv,
          commonChatSendVideoInterviewTitleTv, headPortrait, messageItemBackground);
    }
    // The message uses the field name; for example, a missing
    // R.id.common_chat_send_video_interview_bottom_text reports
    // "commonChatSendVideoInterviewBottomText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
