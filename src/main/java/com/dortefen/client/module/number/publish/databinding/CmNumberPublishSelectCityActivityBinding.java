/*
 * Binds the city selection screen layout to eight typed views: a bottom layout, a header bar, a
 * located-city text, a letter sort view, a clear icon, a name edit field, a search layout and a
 * search result list. inflate creates the tree, and bind then resolves each view by id under the
 * root. The order of these lookups decides which missing id is reported. A binding is returned
 * only when all eight are found, so callers can use every field without null checks.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.IMLetterSortView;

public final class CmNumberPublishSelectCityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final HeadBar commonSelectCityActivityHeader;

  @NonNull
  public final TextView commonSelectCityActivityLocateCity;

  @NonNull
  public final IMLetterSortView commonSelectCityActivityLv;

  @NonNull
  public final ImageView jobLocalNameClean;

  @NonNull
  public final EditText jobLocalNameTxt;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ListView searchLocaionList;

  private CmNumberPublishSelectCityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull HeadBar commonSelectCityActivityHeader,
      @NonNull TextView commonSelectCityActivityLocateCity,
      @NonNull IMLetterSortView commonSelectCityActivityLv, @NonNull ImageView jobLocalNameClean,
      @NonNull EditText jobLocalNameTxt, @NonNull LinearLayout searchLayout,
      @NonNull ListView searchLocaionList) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commonSelectCityActivityHeader = commonSelectCityActivityHeader;
    this.commonSelectCityActivityLocateCity = commonSelectCityActivityLocateCity;
    this.commonSelectCityActivityLv = commonSelectCityActivityLv;
    this.jobLocalNameClean = jobLocalNameClean;
    this.jobLocalNameTxt = jobLocalNameTxt;
    this.searchLayout = searchLayout;
    this.searchLocaionList = searchLocaionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishSelectCityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishSelectCityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout's own LinearLayout root. Attaching
    // happens below if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.cm_number_publish_select_city_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishSelectCityActivityBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order, each reassigning id before its search. For example, if the
    // search layout is missing, the first six succeed, id becomes search_layout, break skips the
    // search list lookup, and the error names search_layout.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_header;
      HeadBar commonSelectCityActivityHeader = rootView.findViewById(id);
      if (commonSelectCityActivityHeader == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_locate_city;
      TextView commonSelectCityActivityLocateCity = rootView.findViewById(id);
      if (commonSelectCityActivityLocateCity == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_lv;
      IMLetterSortView commonSelectCityActivityLv = rootView.findViewById(id);
      if (commonSelectCityActivityLv == null) {
        break missingId;
      }

      id = R.id.job_local_name_clean;
      ImageView jobLocalNameClean = rootView.findViewById(id);
      if (jobLocalNameClean == null) {
        break missingId;
      }

      id = R.id.job_local_name_txt;
      EditText jobLocalNameTxt = rootView.findViewById(id);
      if (jobLocalNameTxt == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_locaion_list;
      ListView searchLocaionList = rootView.findViewById(id);
      if (searchLocaionList == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the root is not a LinearLayout, even after all
      // eight children were found.
      return new CmNumberPublishSelectCityActivityBinding((LinearLayout) rootView, bottomLayout,
          commonSelectCityActivityHeader, commonSelectCityActivityLocateCity,
          commonSelectCityActivityLv, jobLocalNameClean, jobLocalNameTxt, searchLayout,
          searchLocaionList);
    }
    // Reached only by a break, and id is the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
