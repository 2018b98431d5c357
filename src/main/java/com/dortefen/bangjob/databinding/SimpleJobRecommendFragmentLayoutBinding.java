/*
 * Binds the views of the simple_job_recommend_fragment_layout resource to typed public fields, so
 * callers reach each view without doing their own lookups. Both inflate methods end in bind, and a
 * root inflated elsewhere can also be passed to bind directly. bind looks up each required id
 * under the root in a fixed order and builds the binding only when every lookup has succeeded.
 * Once an instance exists, every public field therefore holds a view. The root must be a
 * FrameLayout, and the same object is exposed both by getRoot and as inviteList.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangjob.R;

public final class SimpleJobRecommendFragmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as inviteList, because bind passes the root for
   * both arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout headbar;

  @NonNull
  public final IMTextView headerTitle;

  @NonNull
  public final IMImageView headerTitleIcon;

  @NonNull
  public final LinearLayout headerTitleLayout;

  @NonNull
  public final IMImageView inviteChangeCard;

  @NonNull
  public final IMImageView inviteCompanyQualification;

  @NonNull
  public final IMExFilterComponent inviteFilter;

  @NonNull
  public final FrameLayout inviteFragmentCardContainer;

  @NonNull
  public final FrameLayout inviteFragmentListContainer;

  /**
   * Not looked up by id: bind stores the root view itself here, so visibility, padding or children
   * changed through this field act on the whole layout root.
   */
  @NonNull
  public final FrameLayout inviteList;

  @NonNull
  public final LinearLayout inviteTipsLayout;

  @NonNull
  public final IMTextView inviteTipsText;

  @NonNull
  public final RelativeLayout jobFilterContainer;

  @NonNull
  public final LinearLayout jobFilterLayout;

  @NonNull
  public final IMListView jobFilterList;

  @NonNull
  public final LinearLayout jobInviteAuthCardContainer;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View jobInviteAuthCardDefaultView;

  @NonNull
  public final IMTextView jobInviteAuthCardSubtitle;

  @NonNull
  public final IMTextView jobInviteAuthCardTitle;

  @NonNull
  public final LinearLayout jobInviteAuthContainer;

  @NonNull
  public final IMTextView jobInviteAuthSubtitle;

  @NonNull
  public final IMTextView jobInviteAuthTitle;

  @NonNull
  public final IMImageView searchResume;

  @NonNull
  public final View transpaarent;

  /**
   * Private, so instances come only from bind, which has already checked every argument; it stores
   * the references as given and checks nothing itself.
   */
  private SimpleJobRecommendFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout headbar, @NonNull IMTextView headerTitle,
      @NonNull IMImageView headerTitleIcon, @NonNull LinearLayout headerTitleLayout,
      @NonNull IMImageView inviteChangeCard, @NonNull IMImageView inviteCompanyQualification,
      @NonNull IMExFilterComponent inviteFilter,
      @NonNull FrameLayout inviteFragmentCardContainer,
      @NonNull FrameLayout inviteFragmentListContainer, @NonNull FrameLayout inviteList,
      @NonNull LinearLayout inviteTipsLayout, @NonNull IMTextView inviteTipsText,
      @NonNull RelativeLayout jobFilterContainer, @NonNull LinearLayout jobFilterLayout,
      @NonNull IMListView jobFilterList, @NonNull LinearLayout jobInviteAuthCardContainer,
      @NonNull View jobInviteAuthCardDefaultView, @NonNull IMTextView jobInviteAuthCardSubtitle,
      @NonNull IMTextView jobInviteAuthCardTitle, @NonNull LinearLayout jobInviteAuthContainer,
      @NonNull IMTextView jobInviteAuthSubtitle, @NonNull IMTextView jobInviteAuthTitle,
      @NonNull IMImageView searchResume, @NonNull View transpaarent) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.headerTitle = headerTitle;
    this.headerTitleIcon = headerTitleIcon;
    this.headerTitleLayout = headerTitleLayout;
    this.inviteChangeCard = inviteChangeCard;
    this.inviteCompanyQualification = inviteCompanyQualification;
    this.inviteFilter = inviteFilter;
    this.inviteFragmentCardContainer = inviteFragmentCardContainer;
    this.inviteFragmentListContainer = inviteFragmentListContainer;
    this.inviteList = inviteList;
    this.inviteTipsLayout = inviteTipsLayout;
    this.inviteTipsText = inviteTipsText;
    this.jobFilterContainer = jobFilterContainer;
    this.jobFilterLayout = jobFilterLayout;
    this.jobFilterList = jobFilterList;
    this.jobInviteAuthCardContainer = jobInviteAuthCardContainer;
    this.jobInviteAuthCardDefaultView = jobInviteAuthCardDefaultView;
    this.jobInviteAuthCardSubtitle = jobInviteAuthCardSubtitle;
    this.jobInviteAuthCardTitle = jobInviteAuthCardTitle;
    this.jobInviteAuthContainer = jobInviteAuthContainer;
    this.jobInviteAuthSubtitle = jobInviteAuthSubtitle;
    this.jobInviteAuthTitle = jobInviteAuthTitle;
    this.searchResume = searchResume;
    this.transpaarent = transpaarent;
  }

  /**
   * Meets the ViewBinding contract, narrowed to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, the layout_ attributes on the XML
   * root get no LayoutParams, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static SimpleJobRecommendFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView. When it is false, parent may be null or may only supply layout parameters.
   */
  @NonNull
  public static SimpleJobRecommendFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent build the root's LayoutParams, and it makes inflate return
    // the new root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.simple_job_recommend_fragment_layout, parent, false);
    if (attachToParent) {
      // The view is added only after inflation and is appended as the parent's last child, so the
      // binding still wraps the new root.
      parent.addView(root);
    }
    // Both inflate paths share the same checks and the same failure behaviour.
    return bind(root);
  }

  /**
   * Works on any root that contains the required ids. findViewById searches the root and its
   * descendants and returns the first view with a matching id.
   */
  @NonNull
  public static SimpleJobRecommendFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order below, so when several ids are absent only the first one in this
    // order is reported.
    missingId: {
      id = R.id.headbar;
      // findViewById takes its return type from the variable. A view with this id but of another
      // class raises ClassCastException here instead of the missing-view error.
      RelativeLayout headbar = rootView.findViewById(id);
      if (headbar == null) {
        break missingId;
      }

      id = R.id.header_title;
      IMTextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_title_icon;
      IMImageView headerTitleIcon = rootView.findViewById(id);
      if (headerTitleIcon == null) {
        break missingId;
      }

      id = R.id.header_title_layout;
      LinearLayout headerTitleLayout = rootView.findViewById(id);
      if (headerTitleLayout == null) {
        break missingId;
      }

      id = R.id.invite_change_card;
      IMImageView inviteChangeCard = rootView.findViewById(id);
      if (inviteChangeCard == null) {
        break missingId;
      }

      id = R.id.invite_company_qualification;
      IMImageView inviteCompanyQualification = rootView.findViewById(id);
      if (inviteCompanyQualification == null) {
        break missingId;
      }

      id = R.id.invite_filter;
      IMExFilterComponent inviteFilter = rootView.findViewById(id);
      if (inviteFilter == null) {
        break missingId;
      }

      id = R.id.invite_fragment_card_container;
      FrameLayout inviteFragmentCardContainer = rootView.findViewById(id);
      if (inviteFragmentCardContainer == null) {
        break missingId;
      }

      id = R.id.invite_fragment_list_container;
      FrameLayout inviteFragmentListContainer = rootView.findViewById(id);
      if (inviteFragmentListContainer == null) {
        break missingId;
      }

      // The root is cast and reused with no null check. A root that is not a FrameLayout throws
      // ClassCastException here, after the first nine lookups have passed and before the rest are
      // tried.
      FrameLayout inviteList = (FrameLayout) rootView;

      id = R.id.invite_tips_layout;
      LinearLayout inviteTipsLayout = rootView.findViewById(id);
      if (inviteTipsLayout == null) {
        break missingId;
      }

      id = R.id.invite_tips_text;
      IMTextView inviteTipsText = rootView.findViewById(id);
      if (inviteTipsText == null) {
        break missingId;
      }

      id = R.id.job_filter_container;
      RelativeLayout jobFilterContainer = rootView.findViewById(id);
      if (jobFilterContainer == null) {
        break missingId;
      }

      id = R.id.job_filter_layout;
      LinearLayout jobFilterLayout = rootView.findViewById(id);
      if (jobFilterLayout == null) {
        break missingId;
      }

      id = R.id.job_filter_list;
      IMListView jobFilterList = rootView.findViewById(id);
      if (jobFilterList == null) {
        break missingId;
      }

      id = R.id.job_invite_auth_card_container;
      LinearLayout jobInviteAuthCardContainer = rootView.findViewById(id);
      if (jobInviteAuthCardContainer == null) {
        break missingId;
      }

      id = R.id.job_invite_auth_card_default_view;
      View jobInviteAuthCardDefaultView = rootView.findViewById(id);
      if (jobInviteAuthCardDefaultView == null) {
        break missingId;
      }

      id = R.id.job_invite_auth_card_subtitle;
      IMTextView jobInviteAuthCardSubtitle = rootView.findViewById(id);
      if (jobInviteAuthCardSubtitle == null) {
        break missingId;
      }

      id = R.id.job_invite_auth_card_title;
      IMTextView jobInviteAuthCardTitle = rootView.findViewById(id);
      if (jobInviteAuthCardTitle == null) {
        break missingId;
      }

      id = R.id.job_invite_auth_container;
      LinearLayout jobInviteAuthContainer = rootView.findViewById(id);
      if (jobInviteAuthContainer == null) {
        break missingId;
      }

      id = R.id.job_invite_auth_subtitle;
      IMTextView jobInviteAuthSubtitle = rootView.findViewById(id);
      if (jobInviteAuthSubtitle == null) {
        break missingId;
      }

      id = R.id.job_invite_auth_title;
      IMTextView jobInviteAuthTitle = rootView.findViewById(id);
      if (jobInviteAuthTitle == null) {
        break missingId;
      }

      id = R.id.search_resume;
      IMImageView searchResume = rootView.findViewById(id);
      if (searchResume == null) {
        break missingId;
      }

      id = R.id.transpaarent;
      View transpaarent = rootView.findViewById(id);
      if (transpaarent == null) {
        break missingId;
      }

      // Reached only when all 23 lookups above found views; the root appears twice in the argument
      // list, once as rootView and once as inviteList.
      return new SimpleJobRecommendFragmentLayoutBinding((FrameLayout) rootView, headbar,
          headerTitle, headerTitleIcon, headerTitleLayout, inviteChangeCard,
          inviteCompanyQualification, inviteFilter, inviteFragmentCardContainer,
          inviteFragmentListContainer, inviteList, inviteTipsLayout, inviteTipsText,
          jobFilterContainer, jobFilterLayout, jobFilterList, jobInviteAuthCardContainer,
          jobInviteAuthCardDefaultView, jobInviteAuthCardSubtitle, jobInviteAuthCardTitle,
          jobInviteAuthContainer, jobInviteAuthSubtitle, jobInviteAuthTitle, searchResume,
          transpaarent);
    }
    // Reached only through a break, so id holds the first absent id. getResourceName gives its
    // package:type/entry name, so for example an absent search_resume is reported by name rather
    // than by number. An id the resources cannot resolve makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches callers of bind and of both inflate methods
    // without any throws declaration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
