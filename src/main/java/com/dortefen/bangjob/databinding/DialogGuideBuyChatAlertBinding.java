/*
 * Gives typed access to nineteen views of the dialog_guide_buy_chat_alert layout through public
 * final fields: eleven IMTextView and two IMImageView widgets, a check box, two LinearLayouts and
 * three RelativeLayouts. The inflate overloads inflate the layout and pass its root to bind, which
 * can also be called on a tree inflated elsewhere. bind resolves the ids one after another in the
 * order the fields are declared and builds the binding only after every lookup has returned a
 * view, so a constructed instance never holds a null field. When a lookup fails, the search stops
 * there and an exception names that id; getRoot returns the RelativeLayout at the top.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGuideBuyChatAlertBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LinearLayout, so a layout that gives job_guide_buy_button to a different widget
   * type fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout jobGuideBuyButton;

  @NonNull
  public final CheckBox jobGuideBuyCheckBox;

  @NonNull
  public final IMTextView jobGuideBuyClauseText;

  @NonNull
  public final IMTextView jobGuideBuySubtitle;

  /**
   * Declared as IMImageView, so bind expects an image view under job_guide_buy_tips_container and
   * fails with ClassCastException if another type carries that id.
   */
  @NonNull
  public final IMImageView jobGuideBuyTipsContainer;

  @NonNull
  public final IMTextView jobGuideBuyTitle;

  @NonNull
  public final IMTextView jobGuideChatCity;

  @NonNull
  public final LinearLayout jobGuideChatCityContainer;

  /**
   * Like the other two RelativeLayout fields, this is a ViewGroup; because findViewById searches
   * the whole tree from rootView, views nested inside it are bound to their own fields directly
   * rather than through this one.
   */
  @NonNull
  public final RelativeLayout jobGuideChatContentContainer;

  @NonNull
  public final IMTextView jobGuideChatContentPriceTv;

  @NonNull
  public final IMTextView jobGuideChatContentSubtitleTv;

  @NonNull
  public final IMTextView jobGuideChatContentTitleTv;

  @NonNull
  public final IMTextView jobGuideChatPriceTv;

  @NonNull
  public final IMTextView jobGuideChatSubTitle;

  @NonNull
  public final RelativeLayout jobGuideChatTipsContainer;

  @NonNull
  public final IMTextView jobGuideChatTipsText;

  @NonNull
  public final IMTextView jobGuideChatTitle;

  @NonNull
  public final IMImageView jobGuideClose;

  @NonNull
  public final RelativeLayout jobGuideTopContainer;

  /**
   * Takes the nineteen views positionally in field order; eleven share the IMTextView type, so
   * swapping two of them in bind's call would compile yet assign each of those fields the wrong
   * view.
   */
  private DialogGuideBuyChatAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout jobGuideBuyButton, @NonNull CheckBox jobGuideBuyCheckBox,
      @NonNull IMTextView jobGuideBuyClauseText, @NonNull IMTextView jobGuideBuySubtitle,
      @NonNull IMImageView jobGuideBuyTipsContainer, @NonNull IMTextView jobGuideBuyTitle,
      @NonNull IMTextView jobGuideChatCity, @NonNull LinearLayout jobGuideChatCityContainer,
      @NonNull RelativeLayout jobGuideChatContentContainer,
      @NonNull IMTextView jobGuideChatContentPriceTv,
      @NonNull IMTextView jobGuideChatContentSubtitleTv,
      @NonNull IMTextView jobGuideChatContentTitleTv, @NonNull IMTextView jobGuideChatPriceTv,
      @NonNull IMTextView jobGuideChatSubTitle, @NonNull RelativeLayout jobGuideChatTipsContainer,
      @NonNull IMTextView jobGuideChatTipsText, @NonNull IMTextView jobGuideChatTitle,
      @NonNull IMImageView jobGuideClose, @NonNull RelativeLayout jobGuideTopContainer) {
    this.rootView = rootView;
    this.jobGuideBuyButton = jobGuideBuyButton;
    this.jobGuideBuyCheckBox = jobGuideBuyCheckBox;
    this.jobGuideBuyClauseText = jobGuideBuyClauseText;
    this.jobGuideBuySubtitle = jobGuideBuySubtitle;
    this.jobGuideBuyTipsContainer = jobGuideBuyTipsContainer;
    this.jobGuideBuyTitle = jobGuideBuyTitle;
    this.jobGuideChatCity = jobGuideChatCity;
    this.jobGuideChatCityContainer = jobGuideChatCityContainer;
    this.jobGuideChatContentContainer = jobGuideChatContentContainer;
    this.jobGuideChatContentPriceTv = jobGuideChatContentPriceTv;
    this.jobGuideChatContentSubtitleTv = jobGuideChatContentSubtitleTv;
    this.jobGuideChatContentTitleTv = jobGuideChatContentTitleTv;
    this.jobGuideChatPriceTv = jobGuideChatPriceTv;
    this.jobGuideChatSubTitle = jobGuideChatSubTitle;
    this.jobGuideChatTipsContainer = jobGuideChatTipsContainer;
    this.jobGuideChatTipsText = jobGuideChatTipsText;
    this.jobGuideChatTitle = jobGuideChatTitle;
    this.jobGuideClose = jobGuideClose;
    this.jobGuideTopContainer = jobGuideTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBuyChatAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBuyChatAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own root, which bind
    // needs; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_guide_buy_chat_alert, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBuyChatAlertBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.job_guide_buy_button;
      // findViewById searches rootView and all its descendants, so how deeply a view sits inside
      // the containers does not matter; a view found with the id but of another type fails here
      // with ClassCastException rather than the missing-view error.
      LinearLayout jobGuideBuyButton = rootView.findViewById(id);
      if (jobGuideBuyButton == null) {
        break missingId;
      }

      id = R.id.job_guide_buy_check_box;
      CheckBox jobGuideBuyCheckBox = rootView.findViewById(id);
      if (jobGuideBuyCheckBox == null) {
        break missingId;
      }

      id = R.id.job_guide_buy_clause_text;
      IMTextView jobGuideBuyClauseText = rootView.findViewById(id);
      if (jobGuideBuyClauseText == null) {
        break missingId;
      }

      id = R.id.job_guide_buy_subtitle;
      IMTextView jobGuideBuySubtitle = rootView.findViewById(id);
      if (jobGuideBuySubtitle == null) {
        break missingId;
      }

      id = R.id.job_guide_buy_tips_container;
      IMImageView jobGuideBuyTipsContainer = rootView.findViewById(id);
      if (jobGuideBuyTipsContainer == null) {
        break missingId;
      }

      id = R.id.job_guide_buy_title;
      IMTextView jobGuideBuyTitle = rootView.findViewById(id);
      if (jobGuideBuyTitle == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_city;
      IMTextView jobGuideChatCity = rootView.findViewById(id);
      if (jobGuideChatCity == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_city_container;
      LinearLayout jobGuideChatCityContainer = rootView.findViewById(id);
      if (jobGuideChatCityContainer == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_content_container;
      RelativeLayout jobGuideChatContentContainer = rootView.findViewById(id);
      if (jobGuideChatContentContainer == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_content_price_tv;
      IMTextView jobGuideChatContentPriceTv = rootView.findViewById(id);
      if (jobGuideChatContentPriceTv == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_content_subtitle_tv;
      IMTextView jobGuideChatContentSubtitleTv = rootView.findViewById(id);
      if (jobGuideChatContentSubtitleTv == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_content_title_tv;
      IMTextView jobGuideChatContentTitleTv = rootView.findViewById(id);
      if (jobGuideChatContentTitleTv == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_price_tv;
      IMTextView jobGuideChatPriceTv = rootView.findViewById(id);
      if (jobGuideChatPriceTv == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_sub_title;
      IMTextView jobGuideChatSubTitle = rootView.findViewById(id);
      if (jobGuideChatSubTitle == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_tips_container;
      RelativeLayout jobGuideChatTipsContainer = rootView.findViewById(id);
      if (jobGuideChatTipsContainer == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_tips_text;
      IMTextView jobGuideChatTipsText = rootView.findViewById(id);
      if (jobGuideChatTipsText == null) {
        break missingId;
      }

      id = R.id.job_guide_chat_title;
      IMTextView jobGuideChatTitle = rootView.findViewById(id);
      if (jobGuideChatTitle == null) {
        break missingId;
      }

      id = R.id.job_guide_close;
      IMImageView jobGuideClose = rootView.findViewById(id);
      if (jobGuideClose == null) {
        break missingId;
      }

      id = R.id.job_guide_top_container;
      RelativeLayout jobGuideTopContainer = rootView.findViewById(id);
      if (jobGuideTopContainer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the cast requires the layout root
      // to be a RelativeLayout.
      return new DialogGuideBuyChatAlertBinding((RelativeLayout) rootView, jobGuideBuyButton,
          jobGuideBuyCheckBox, jobGuideBuyClauseText, jobGuideBuySubtitle, jobGuideBuyTipsContainer,
          jobGuideBuyTitle, jobGuideChatCity, jobGuideChatCityContainer, jobGuideChatContentContainer,
          jobGuideChatContentPriceTv, jobGuideChatContentSubtitleTv, jobGuideChatContentTitleTv,
          jobGuideChatPriceTv, jobGuideChatSubTitle, jobGuideChatTipsContainer, jobGuideChatTipsText,
          jobGuideChatTitle, jobGuideClose, jobGuideTopContainer);
    }
    // For example, if job_guide_chat_city_container is missing, the seven lookups before it
    // succeed, id still holds R.id.job_guide_chat_city_container when the break fires, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a layout whose ids differ from these fields fails
    // at bind time, before any caller reads a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
