/*
 * Binds the city-selection layout to typed, final references for its eight child views and its
 * LinearLayout root. Either inflate overload builds the view tree and passes the root to bind.
 * bind looks up each child by resource id in a fixed order. It then either builds the binding
 * through the private constructor or throws NullPointerException for the first view it cannot
 * find. After that, callers read the public fields directly and use getRoot for the top-level
 * view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortView;
import com.dortefen.bangjob.R;

public final class CommonSelectCityActivityBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the view it receives. A layout whose top
   * element is any other type fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMLinearLayout bottomLayout;

  @NonNull
  public final IMHeadBar commonSelectCityActivityHeader;

  @NonNull
  public final IMTextView commonSelectCityActivityLocateCity;

  @NonNull
  public final IMLetterSortView commonSelectCityActivityLv;

  @NonNull
  public final IMImageView jobLocalNameClean;

  @NonNull
  public final IMEditText jobLocalNameTxt;

  @NonNull
  public final IMLinearLayout searchLayout;

  @NonNull
  public final IMListView searchLocaionList;

  private CommonSelectCityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IMLinearLayout bottomLayout, @NonNull IMHeadBar commonSelectCityActivityHeader,
      @NonNull IMTextView commonSelectCityActivityLocateCity,
      @NonNull IMLetterSortView commonSelectCityActivityLv,
      @NonNull IMImageView jobLocalNameClean, @NonNull IMEditText jobLocalNameTxt,
      @NonNull IMLinearLayout searchLayout, @NonNull IMListView searchLocaionList) {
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
  public static CommonSelectCityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectCityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // suit that parent without adding it. The optional addView below is then the only place the
    // view joins a hierarchy.
    View root = inflater.inflate(R.layout.common_select_city_activity, parent, false);
    if (attachToParent) {
      // parent is annotated @Nullable but is used here, so a caller passing true must also supply
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectCityActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingName;
    // Each step sets id and missingName before its findViewById call. After a break they still
    // describe the view that failed. The block ends in a return, so only a break reaches the
    // throw.
    missingId: {
      id = R.id.bottom_layout;
      missingName = "bottomLayout";
      IMLinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_header;
      missingName = "commonSelectCityActivityHeader";
      IMHeadBar commonSelectCityActivityHeader = rootView.findViewById(id);
      if (commonSelectCityActivityHeader == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_locate_city;
      missingName = "commonSelectCityActivityLocateCity";
      IMTextView commonSelectCityActivityLocateCity = rootView.findViewById(id);
      if (commonSelectCityActivityLocateCity == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_lv;
      missingName = "commonSelectCityActivityLv";
      // Example: if the layout lacks this view, the first three lookups succeed and this one
      // returns null. The call then ends with "Missing required view with ID:
      // commonSelectCityActivityLv", and the remaining four views are never searched.
      IMLetterSortView commonSelectCityActivityLv = rootView.findViewById(id);
      if (commonSelectCityActivityLv == null) {
        break missingId;
      }

      id = R.id.job_local_name_clean;
      missingName = "jobLocalNameClean";
      IMImageView jobLocalNameClean = rootView.findViewById(id);
      if (jobLocalNameClean == null) {
        break missingId;
      }

      id = R.id.job_local_name_txt;
      missingName = "jobLocalNameTxt";
      IMEditText jobLocalNameTxt = rootView.findViewById(id);
      if (jobLocalNameTxt == null) {
        break missingId;
      }

      id = R.id.search_layout;
      missingName = "searchLayout";
      IMLinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_locaion_list;
      missingName = "searchLocaionList";
      IMListView searchLocaionList = rootView.findViewById(id);
      if (searchLocaionList == null) {
        break missingId;
      }

      return new CommonSelectCityActivityBinding((LinearLayout) rootView, bottomLayout,
          commonSelectCityActivityHeader, commonSelectCityActivityLocateCity,
          commonSelectCityActivityLv, jobLocalNameClean, jobLocalNameTxt, searchLayout,
          searchLocaionList);
    }
    // concat appends the field name, not the numeric resource id, so the message names the binding
    // field such as searchLocaionList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
