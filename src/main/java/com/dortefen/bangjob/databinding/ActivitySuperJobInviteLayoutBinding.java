/*
 * Binds the views of the activity_super_job_invite_layout resource to typed final fields, so
 * callers reach them without doing their own id lookups. Both inflate overloads build the tree
 * from that layout and pass its root to bind. bind looks up each required id in a fixed order and
 * either returns an instance with every field set or throws on the first id it cannot find.
 * Instances hold no other state: each field is set once in the private constructor, so a binding
 * stays tied to the one tree it was built from.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.textbanner.TextBanner;
import com.dortefen.bangjob.R;

public final class ActivitySuperJobInviteLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the given view to FrameLayout, so the layout's root must be
   * a FrameLayout or bind fails with ClassCastException.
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
  public final IMImageView inviteCompanyQualification;

  @NonNull
  public final IMExFilterComponent inviteFilter;

  @NonNull
  public final FrameLayout inviteFragmentListContainer;

  @NonNull
  public final RelativeLayout jobFilterContainer;

  @NonNull
  public final LinearLayout jobFilterLayout;

  @NonNull
  public final IMListView jobFilterList;

  @NonNull
  public final LinearLayout layoutHeadRoot;

  @NonNull
  public final LinearLayout llTalentNewSearch;

  @NonNull
  public final IMImageView searchResume;

  /**
   * Declared as plain View, as is transpaarent, so bind accepts any view class under these ids and
   * no cast can fail for them.
   */
  @NonNull
  public final View statusBar;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout superInviteList;

  @NonNull
  public final TextBanner tbTalent;

  @NonNull
  public final View transpaarent;

  @NonNull
  public final IMTextView tvPublishBtn;

  @NonNull
  public final TextView tvTalent;

  /**
   * Private, so instances come only from bind, which passes only views it found in rootView's
   * tree.
   */
  private ActivitySuperJobInviteLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout headbar, @NonNull IMTextView headerTitle,
      @NonNull IMImageView headerTitleIcon, @NonNull LinearLayout headerTitleLayout,
      @NonNull IMImageView inviteCompanyQualification, @NonNull IMExFilterComponent inviteFilter,
      @NonNull FrameLayout inviteFragmentListContainer, @NonNull RelativeLayout jobFilterContainer,
      @NonNull LinearLayout jobFilterLayout, @NonNull IMListView jobFilterList,
      @NonNull LinearLayout layoutHeadRoot, @NonNull LinearLayout llTalentNewSearch,
      @NonNull IMImageView searchResume, @NonNull View statusBar,
      @NonNull FrameLayout superInviteList, @NonNull TextBanner tbTalent,
      @NonNull View transpaarent, @NonNull IMTextView tvPublishBtn, @NonNull TextView tvTalent) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.headerTitle = headerTitle;
    this.headerTitleIcon = headerTitleIcon;
    this.headerTitleLayout = headerTitleLayout;
    this.inviteCompanyQualification = inviteCompanyQualification;
    this.inviteFilter = inviteFilter;
    this.inviteFragmentListContainer = inviteFragmentListContainer;
    this.jobFilterContainer = jobFilterContainer;
    this.jobFilterLayout = jobFilterLayout;
    this.jobFilterList = jobFilterList;
    this.layoutHeadRoot = layoutHeadRoot;
    this.llTalentNewSearch = llTalentNewSearch;
    this.searchResume = searchResume;
    this.statusBar = statusBar;
    this.superInviteList = superInviteList;
    this.tbTalent = tbTalent;
    this.transpaarent = transpaarent;
    this.tvPublishBtn = tvPublishBtn;
    this.tvTalent = tvTalent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperJobInviteLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent; the caller adds it to a hierarchy when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperJobInviteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_super_job_invite_layout, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in declaration order and throws NullPointerException naming the
   * first id for which findViewById returns null. For example, if headbar is found but
   * header_title is not, id still holds R.id.header_title when the block exits, and the message
   * names that resource.
   */
  @NonNull
  public static ActivitySuperJobInviteLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.headbar;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // the view under this id has another type, apart from the null check.
      RelativeLayout headbar = (RelativeLayout) rootView.findViewById(id);
      if (headbar == null) {
        break missingId;
      }

      id = R.id.header_title;
      IMTextView headerTitle = (IMTextView) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_title_icon;
      IMImageView headerTitleIcon = (IMImageView) rootView.findViewById(id);
      if (headerTitleIcon == null) {
        break missingId;
      }

      id = R.id.header_title_layout;
      LinearLayout headerTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (headerTitleLayout == null) {
        break missingId;
      }

      id = R.id.invite_company_qualification;
      IMImageView inviteCompanyQualification = (IMImageView) rootView.findViewById(id);
      if (inviteCompanyQualification == null) {
        break missingId;
      }

      id = R.id.invite_filter;
      IMExFilterComponent inviteFilter = (IMExFilterComponent) rootView.findViewById(id);
      if (inviteFilter == null) {
        break missingId;
      }

      id = R.id.invite_fragment_list_container;
      FrameLayout inviteFragmentListContainer = (FrameLayout) rootView.findViewById(id);
      if (inviteFragmentListContainer == null) {
        break missingId;
      }

      id = R.id.job_filter_container;
      RelativeLayout jobFilterContainer = (RelativeLayout) rootView.findViewById(id);
      if (jobFilterContainer == null) {
        break missingId;
      }

      id = R.id.job_filter_layout;
      LinearLayout jobFilterLayout = (LinearLayout) rootView.findViewById(id);
      if (jobFilterLayout == null) {
        break missingId;
      }

      id = R.id.job_filter_list;
      IMListView jobFilterList = (IMListView) rootView.findViewById(id);
      if (jobFilterList == null) {
        break missingId;
      }

      id = R.id.layout_head_root;
      LinearLayout layoutHeadRoot = (LinearLayout) rootView.findViewById(id);
      if (layoutHeadRoot == null) {
        break missingId;
      }

      id = R.id.ll_talent_new_search;
      LinearLayout llTalentNewSearch = (LinearLayout) rootView.findViewById(id);
      if (llTalentNewSearch == null) {
        break missingId;
      }

      id = R.id.search_resume;
      IMImageView searchResume = (IMImageView) rootView.findViewById(id);
      if (searchResume == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so id keeps R.id.status_bar here; no break can
      // happen before the next assignment of id.
      FrameLayout superInviteList = (FrameLayout) rootView;

      id = R.id.tb_talent;
      TextBanner tbTalent = (TextBanner) rootView.findViewById(id);
      if (tbTalent == null) {
        break missingId;
      }

      id = R.id.transpaarent;
      View transpaarent = rootView.findViewById(id);
      if (transpaarent == null) {
        break missingId;
      }

      id = R.id.tv_publish_btn;
      IMTextView tvPublishBtn = (IMTextView) rootView.findViewById(id);
      if (tvPublishBtn == null) {
        break missingId;
      }

      id = R.id.tv_talent;
      TextView tvTalent = (TextView) rootView.findViewById(id);
      if (tvTalent == null) {
        break missingId;
      }

      return new ActivitySuperJobInviteLayoutBinding((FrameLayout) rootView, headbar, headerTitle,
          headerTitleIcon, headerTitleLayout, inviteCompanyQualification, inviteFilter,
          inviteFragmentListContainer, jobFilterContainer, jobFilterLayout, jobFilterList,
          layoutHeadRoot, llTalentNewSearch, searchResume, statusBar, superInviteList, tbTalent,
          transpaarent, tvPublishBtn, tvTalent);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message; this
    // runs only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
