/*
 * Gives typed access to the cm_jobstore_city_sheet layout, whose LinearLayout root holds a header
 * bar, a text view, a IMLetterSortView, a search field with its clear image, and a search result
 * list. inflate creates the tree from the layout, optionally attaches it, and passes the root to
 * bind. bind resolves the eight children by id in a fixed order. It returns a binding only if all
 * are present, and otherwise throws naming the first missing id. The binding keeps no state beyond
 * these final references.
 */
package com.dortefen.zpb.storemrg.databinding;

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

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.IMLetterSortView;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

public final class CmJobstoreCitySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final JobStoreHeadBar commonSelectCityActivityHeader;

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

  private CmJobstoreCitySheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull JobStoreHeadBar commonSelectCityActivityHeader,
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
  public static CmJobstoreCitySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreCitySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView so inflate returns the sheet root needed by bind; a null
    // parent with attachToParent true makes that addView throw NullPointerException.
    View root = inflater.inflate(R.layout.cm_jobstore_city_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreCitySheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: with both bottom_layout and search_layout absent, the break
      // happens at bottom_layout and only that id is reported.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_header;
      JobStoreHeadBar commonSelectCityActivityHeader = (JobStoreHeadBar) rootView.findViewById(id);
      if (commonSelectCityActivityHeader == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_locate_city;
      TextView commonSelectCityActivityLocateCity = (TextView) rootView.findViewById(id);
      if (commonSelectCityActivityLocateCity == null) {
        break missingId;
      }

      id = R.id.common_select_city_activity_lv;
      IMLetterSortView commonSelectCityActivityLv = (IMLetterSortView) rootView.findViewById(id);
      if (commonSelectCityActivityLv == null) {
        break missingId;
      }

      // These two ids also appear in the area selector with map binding, and each lookup searches
      // only the tree under rootView. A view found with the right id but of another class throws
      // ClassCastException at its cast.
      id = R.id.job_local_name_clean;
      ImageView jobLocalNameClean = (ImageView) rootView.findViewById(id);
      if (jobLocalNameClean == null) {
        break missingId;
      }

      id = R.id.job_local_name_txt;
      EditText jobLocalNameTxt = (EditText) rootView.findViewById(id);
      if (jobLocalNameTxt == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // Here search_locaion_list is cast to ListView, while the area selector with map binding
      // casts the same id name to RecyclerView. Passing that layout's root to this bind therefore
      // throws ClassCastException at this cast.
      id = R.id.search_locaion_list;
      ListView searchLocaionList = (ListView) rootView.findViewById(id);
      if (searchLocaionList == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new CmJobstoreCitySheetBinding((LinearLayout) rootView, bottomLayout,
          commonSelectCityActivityHeader, commonSelectCityActivityLocateCity,
          commonSelectCityActivityLv, jobLocalNameClean, jobLocalNameTxt, searchLayout,
          searchLocaionList);
    }
    // getResourceName turns the failing id into a readable package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
