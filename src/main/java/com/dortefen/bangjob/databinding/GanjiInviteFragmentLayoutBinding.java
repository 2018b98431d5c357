/*
 * Binds the views of the ganji_invite_fragment_layout layout, whose root is an IMFrameLayout, into
 * one object with twenty typed, non-null fields. inflate builds the view tree and passes its root
 * to bind. bind looks up each child by resource ID in a fixed order and, only when all are
 * present, passes them with the cast root to the private constructor. A missing view ends bind
 * with a NullPointerException naming the first absent field, so a layout that drops or renames an
 * ID fails when bind runs rather than when the view is first used.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class GanjiInviteFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, held as IMFrameLayout so getRoot returns that type; the public fields below
   * are views found somewhere under it.
   */
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMLinearLayout ganjiFilterExpandLayout;

  @NonNull
  public final IMTextView ganjiFilterExpandText;

  @NonNull
  public final IMLinearLayout ganjiFilterLayout;

  @NonNull
  public final IMListView ganjiFilterList;

  @NonNull
  public final IMRelativeLayout ganjiHeadbar;

  @NonNull
  public final IMTextView ganjiHeaderTitle;

  @NonNull
  public final IMImageView ganjiHeaderTitleIcon;

  @NonNull
  public final IMLinearLayout ganjiHeaderTitleLayout;

  @NonNull
  public final IMLinearLayout ganjiInviteAuthContainer;

  @NonNull
  public final IMTextView ganjiInviteAuthSubtitle;

  @NonNull
  public final IMTextView ganjiInviteAuthTitle;

  /**
   * Declared as IMExFilterComponent, so the view with ID ganji_invite_filter must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IMExFilterComponent ganjiInviteFilter;

  @NonNull
  public final IMFrameLayout ganjiInviteList;

  @NonNull
  public final IMLinearLayout ganjiInviteTipsLayout;

  @NonNull
  public final IMTextView ganjiInviteTipsText;

  /**
   * Typed as PullToRefreshListView, a different class from the IMListView held in ganjiFilterList;
   * each ID must match its own declared class.
   */
  @NonNull
  public final PullToRefreshListView ganjiListview;

  @NonNull
  public final IMImageView ganjiSearchResume;

  @NonNull
  public final IMLinearLayout ganjiTalentFragmentNoDataLayout;

  @NonNull
  public final IMTextView ganjiTalentFragmentNoDataTxt;

  /**
   * Named after the resource ID ganji_transpaarent with the same spelling; bind reports it under
   * this field name if the view is absent.
   */
  @NonNull
  public final IMView ganjiTranspaarent;

  /**
   * Private so instances come only from bind. The argument order must match the call at the end of
   * bind, since many parameters share a type and a swap would still compile.
   */
  private GanjiInviteFragmentLayoutBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMLinearLayout ganjiFilterExpandLayout, @NonNull IMTextView ganjiFilterExpandText,
      @NonNull IMLinearLayout ganjiFilterLayout, @NonNull IMListView ganjiFilterList,
      @NonNull IMRelativeLayout ganjiHeadbar, @NonNull IMTextView ganjiHeaderTitle,
      @NonNull IMImageView ganjiHeaderTitleIcon, @NonNull IMLinearLayout ganjiHeaderTitleLayout,
      @NonNull IMLinearLayout ganjiInviteAuthContainer,
      @NonNull IMTextView ganjiInviteAuthSubtitle, @NonNull IMTextView ganjiInviteAuthTitle,
      @NonNull IMExFilterComponent ganjiInviteFilter, @NonNull IMFrameLayout ganjiInviteList,
      @NonNull IMLinearLayout ganjiInviteTipsLayout, @NonNull IMTextView ganjiInviteTipsText,
      @NonNull PullToRefreshListView ganjiListview, @NonNull IMImageView ganjiSearchResume,
      @NonNull IMLinearLayout ganjiTalentFragmentNoDataLayout,
      @NonNull IMTextView ganjiTalentFragmentNoDataTxt, @NonNull IMView ganjiTranspaarent) {
    this.rootView = rootView;
    this.ganjiFilterExpandLayout = ganjiFilterExpandLayout;
    this.ganjiFilterExpandText = ganjiFilterExpandText;
    this.ganjiFilterLayout = ganjiFilterLayout;
    this.ganjiFilterList = ganjiFilterList;
    this.ganjiHeadbar = ganjiHeadbar;
    this.ganjiHeaderTitle = ganjiHeaderTitle;
    this.ganjiHeaderTitleIcon = ganjiHeaderTitleIcon;
    this.ganjiHeaderTitleLayout = ganjiHeaderTitleLayout;
    this.ganjiInviteAuthContainer = ganjiInviteAuthContainer;
    this.ganjiInviteAuthSubtitle = ganjiInviteAuthSubtitle;
    this.ganjiInviteAuthTitle = ganjiInviteAuthTitle;
    this.ganjiInviteFilter = ganjiInviteFilter;
    this.ganjiInviteList = ganjiInviteList;
    this.ganjiInviteTipsLayout = ganjiInviteTipsLayout;
    this.ganjiInviteTipsText = ganjiInviteTipsText;
    this.ganjiListview = ganjiListview;
    this.ganjiSearchResume = ganjiSearchResume;
    this.ganjiTalentFragmentNoDataLayout = ganjiTalentFragmentNoDataLayout;
    this.ganjiTalentFragmentNoDataTxt = ganjiTalentFragmentNoDataTxt;
    this.ganjiTranspaarent = ganjiTranspaarent;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiInviteFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiInviteFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: the parent only supplies layout
    // params, and addView below attaches the root, so bind always gets the layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.ganji_invite_fragment_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiInviteFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // Every break leaves this block and reaches the throw with missingId set to the field just
    // checked; the return inside the block is the only normal exit.
    missingId: {
      missingId = "ganjiFilterExpandLayout";
      // findViewById searches rootView and all its descendants, so a view may sit at any depth; if
      // an ID occurs more than once, the first match is taken.
      IMLinearLayout ganjiFilterExpandLayout = rootView.findViewById(R.id.ganji_filter_expand_layout);
      if (ganjiFilterExpandLayout == null) {
        break missingId;
      }

      missingId = "ganjiFilterExpandText";
      IMTextView ganjiFilterExpandText = rootView.findViewById(R.id.ganji_filter_expand_text);
      if (ganjiFilterExpandText == null) {
        break missingId;
      }

      missingId = "ganjiFilterLayout";
      IMLinearLayout ganjiFilterLayout = rootView.findViewById(R.id.ganji_filter_layout);
      if (ganjiFilterLayout == null) {
        break missingId;
      }

      missingId = "ganjiFilterList";
      IMListView ganjiFilterList = rootView.findViewById(R.id.ganji_filter_list);
      if (ganjiFilterList == null) {
        break missingId;
      }

      missingId = "ganjiHeadbar";
      IMRelativeLayout ganjiHeadbar = rootView.findViewById(R.id.ganji_headbar);
      if (ganjiHeadbar == null) {
        break missingId;
      }

      missingId = "ganjiHeaderTitle";
      IMTextView ganjiHeaderTitle = rootView.findViewById(R.id.ganji_header_title);
      if (ganjiHeaderTitle == null) {
        break missingId;
      }

      missingId = "ganjiHeaderTitleIcon";
      IMImageView ganjiHeaderTitleIcon = rootView.findViewById(R.id.ganji_header_title_icon);
      if (ganjiHeaderTitleIcon == null) {
        break missingId;
      }

      missingId = "ganjiHeaderTitleLayout";
      IMLinearLayout ganjiHeaderTitleLayout = rootView.findViewById(R.id.ganji_header_title_layout);
      if (ganjiHeaderTitleLayout == null) {
        break missingId;
      }

      missingId = "ganjiInviteAuthContainer";
      IMLinearLayout ganjiInviteAuthContainer = rootView.findViewById(R.id.ganji_invite_auth_container);
      if (ganjiInviteAuthContainer == null) {
        break missingId;
      }

      missingId = "ganjiInviteAuthSubtitle";
      IMTextView ganjiInviteAuthSubtitle = rootView.findViewById(R.id.ganji_invite_auth_subtitle);
      if (ganjiInviteAuthSubtitle == null) {
        break missingId;
      }

      missingId = "ganjiInviteAuthTitle";
      IMTextView ganjiInviteAuthTitle = rootView.findViewById(R.id.ganji_invite_auth_title);
      if (ganjiInviteAuthTitle == null) {
        break missingId;
      }

      // For example, if the layout has no ganji_invite_filter, the eleven lookups before it
      // succeed and the exception message ends with ganjiInviteFilter.
      missingId = "ganjiInviteFilter";
      IMExFilterComponent ganjiInviteFilter = rootView.findViewById(R.id.ganji_invite_filter);
      if (ganjiInviteFilter == null) {
        break missingId;
      }

      missingId = "ganjiInviteList";
      IMFrameLayout ganjiInviteList = rootView.findViewById(R.id.ganji_invite_list);
      if (ganjiInviteList == null) {
        break missingId;
      }

      missingId = "ganjiInviteTipsLayout";
      IMLinearLayout ganjiInviteTipsLayout = rootView.findViewById(R.id.ganji_invite_tips_layout);
      if (ganjiInviteTipsLayout == null) {
        break missingId;
      }

      missingId = "ganjiInviteTipsText";
      IMTextView ganjiInviteTipsText = rootView.findViewById(R.id.ganji_invite_tips_text);
      if (ganjiInviteTipsText == null) {
        break missingId;
      }

      missingId = "ganjiListview";
      PullToRefreshListView ganjiListview = rootView.findViewById(R.id.ganji_listview);
      if (ganjiListview == null) {
        break missingId;
      }

      missingId = "ganjiSearchResume";
      IMImageView ganjiSearchResume = rootView.findViewById(R.id.ganji_search_resume);
      if (ganjiSearchResume == null) {
        break missingId;
      }

      missingId = "ganjiTalentFragmentNoDataLayout";
      IMLinearLayout ganjiTalentFragmentNoDataLayout = rootView.findViewById(R.id.ganji_talent_fragment_no_data_layout);
      if (ganjiTalentFragmentNoDataLayout == null) {
        break missingId;
      }

      missingId = "ganjiTalentFragmentNoDataTxt";
      IMTextView ganjiTalentFragmentNoDataTxt = rootView.findViewById(R.id.ganji_talent_fragment_no_data_txt);
      if (ganjiTalentFragmentNoDataTxt == null) {
        break missingId;
      }

      // This is the last lookup; only when this view is found does control reach the constructor
      // call.
      missingId = "ganjiTranspaarent";
      IMView ganjiTranspaarent = rootView.findViewById(R.id.ganji_transpaarent);
      if (ganjiTranspaarent == null) {
        break missingId;
      }

      // The root is cast to IMFrameLayout only after all twenty lookups pass, so a wrong root
      // class surfaces as ClassCastException, not as a missing view.
      return new GanjiInviteFragmentLayoutBinding((IMFrameLayout) rootView, ganjiFilterExpandLayout,
          ganjiFilterExpandText, ganjiFilterLayout, ganjiFilterList, ganjiHeadbar,
          ganjiHeaderTitle, ganjiHeaderTitleIcon, ganjiHeaderTitleLayout, ganjiInviteAuthContainer,
          ganjiInviteAuthSubtitle, ganjiInviteAuthTitle, ganjiInviteFilter, ganjiInviteList,
          ganjiInviteTipsLayout, ganjiInviteTipsText, ganjiListview, ganjiSearchResume,
          ganjiTalentFragmentNoDataLayout, ganjiTalentFragmentNoDataTxt, ganjiTranspaarent);
    }
    // Reached only by a break. The message carries the Java field name, not the resource ID, for
    // example ganjiHeaderTitle for ganji_header_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
