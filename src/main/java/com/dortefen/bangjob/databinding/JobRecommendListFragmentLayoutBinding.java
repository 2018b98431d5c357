/*
 * Binds an inflated job_recommend_list_fragment_layout tree, whose root must be a LinearLayout, to
 * fifteen typed public fields, one per required child id. Both inflate overloads inflate the
 * layout and hand its root to bind. bind checks the ids in a fixed order and either returns a
 * complete binding or throws, naming the first id not found, so no instance ever holds a null
 * field. getRoot returns the same root view that bind received.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

/** Binding class for layout R.layout.job_recommend_list_fragment_layout. */
public final class JobRecommendListFragmentLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterExpandLayout;

  @NonNull
  public final IMTextView filterExpandText;

  @NonNull
  public final LinearLayout headbar;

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
  public final LinearLayout jobTalentFragmentNoDataLayout;

  @NonNull
  public final IMTextView jobTalentFragmentNoDataTxt;

  @NonNull
  public final PullToRefreshListView listview;

  @NonNull
  public final IMImageView searchResume;

  @NonNull
  public final TextView simpleListLoginFloatBtn;

  @NonNull
  public final RelativeLayout simpleListLoginFloatLayout;

  @NonNull
  public final TextView tvLoginName;

  private JobRecommendListFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterExpandLayout, @NonNull IMTextView filterExpandText,
      @NonNull LinearLayout headbar, @NonNull IMTextView headerTitle,
      @NonNull IMImageView headerTitleIcon, @NonNull LinearLayout headerTitleLayout,
      @NonNull IMImageView inviteChangeCard, @NonNull IMImageView inviteCompanyQualification,
      @NonNull LinearLayout jobTalentFragmentNoDataLayout,
      @NonNull IMTextView jobTalentFragmentNoDataTxt, @NonNull PullToRefreshListView listview,
      @NonNull IMImageView searchResume, @NonNull TextView simpleListLoginFloatBtn,
      @NonNull RelativeLayout simpleListLoginFloatLayout, @NonNull TextView tvLoginName) {
    this.rootView = rootView;
    this.filterExpandLayout = filterExpandLayout;
    this.filterExpandText = filterExpandText;
    this.headbar = headbar;
    this.headerTitle = headerTitle;
    this.headerTitleIcon = headerTitleIcon;
    this.headerTitleLayout = headerTitleLayout;
    this.inviteChangeCard = inviteChangeCard;
    this.inviteCompanyQualification = inviteCompanyQualification;
    this.jobTalentFragmentNoDataLayout = jobTalentFragmentNoDataLayout;
    this.jobTalentFragmentNoDataTxt = jobTalentFragmentNoDataTxt;
    this.listview = listview;
    this.searchResume = searchResume;
    this.simpleListLoginFloatBtn = simpleListLoginFloatBtn;
    this.simpleListLoginFloatLayout = simpleListLoginFloatLayout;
    this.tvLoginName = tvLoginName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobRecommendListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching. The returned root gets no layout
    // parameters from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobRecommendListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; parent only supplies layout parameters. So
    // the returned root is the layout's own root view in both cases.
    View root = inflater.inflate(R.layout.job_recommend_list_fragment_layout, parent, false);
    // Requires a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobRecommendListFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first null, leaving id at that view. For
    // example, with both headbar and listview missing, only headbar is reported: id becomes
    // R.id.headbar and the break skips the rest.
    missingId: {
      id = R.id.filter_expand_layout;
      // findViewById searches rootView and all its descendants, so these children may sit at any
      // depth in the layout.
      LinearLayout filterExpandLayout = rootView.findViewById(id);
      if (filterExpandLayout == null) {
        break missingId;
      }

      id = R.id.filter_expand_text;
      IMTextView filterExpandText = rootView.findViewById(id);
      if (filterExpandText == null) {
        break missingId;
      }

      id = R.id.headbar;
      LinearLayout headbar = rootView.findViewById(id);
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

      id = R.id.job_talent_fragment_no_data_layout;
      LinearLayout jobTalentFragmentNoDataLayout = rootView.findViewById(id);
      if (jobTalentFragmentNoDataLayout == null) {
        break missingId;
      }

      id = R.id.job_talent_fragment_no_data_txt;
      IMTextView jobTalentFragmentNoDataTxt = rootView.findViewById(id);
      if (jobTalentFragmentNoDataTxt == null) {
        break missingId;
      }

      id = R.id.listview;
      // Bound by type as well as by id. If the view with this id is not a PullToRefreshListView,
      // the assignment throws ClassCastException instead of the missing-view error.
      PullToRefreshListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.search_resume;
      IMImageView searchResume = rootView.findViewById(id);
      if (searchResume == null) {
        break missingId;
      }

      id = R.id.simple_list_login_float_btn;
      TextView simpleListLoginFloatBtn = rootView.findViewById(id);
      if (simpleListLoginFloatBtn == null) {
        break missingId;
      }

      id = R.id.simple_list_login_float_layout;
      RelativeLayout simpleListLoginFloatLayout = rootView.findViewById(id);
      if (simpleListLoginFloatLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_name;
      TextView tvLoginName = rootView.findViewById(id);
      if (tvLoginName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The LinearLayout cast throws
      // ClassCastException if bind was called on a root of another type.
      return new JobRecommendListFragmentLayoutBinding((LinearLayout) rootView, filterExpandLayout,
          filterExpandText, headbar, headerTitle, headerTitleIcon, headerTitleLayout,
          inviteChangeCard, inviteCompanyQualification, jobTalentFragmentNoDataLayout,
          jobTalentFragmentNoDataTxt, listview, searchResume, simpleListLoginFloatBtn,
          simpleListLoginFloatLayout, tvLoginName);
    }
    // getResourceName yields the full package:type/entry form, so a missing tv_login_name produces
    // a message ending in id/tv_login_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also propagates out of both inflate overloads. When attachToParent was true,
    // the root has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
