/*
 * Binds the area-selector-with-map layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each child by id and constructs the
 * binding only when all eight are found, so every public field is non-null once an instance
 * exists. The object holds the head bar, label and value views for address, area and city, the
 * editable address field and the map container frame, plus the root returned by getRoot. Callers
 * can either inflate a fresh tree or bind one that is already inflated.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangjob.R;

public final class JobActivityAreaSelectorWithMapBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; bind casts the supplied view to
   * IMLinearLayout, so the layout's top element must be of that class.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobJobmodifyAreaSelectorAddressLabel;

  @NonNull
  public final RegularEditText jobJobmodifyAreaSelectorAddressTxt;

  @NonNull
  public final IMTextView jobJobmodifyAreaSelectorAreaLabel;

  @NonNull
  public final IMTextView jobJobmodifyAreaSelectorAreaTxt;

  @NonNull
  public final IMTextView jobJobmodifyAreaSelectorCityLabel;

  @NonNull
  public final IMTextView jobJobmodifyAreaSelectorCityTxt;

  @NonNull
  public final IMHeadBar jobJobmodifyAreaSelectorHeadbar;

  @NonNull
  public final IMFrameLayout llMapcontainer;

  /**
   * Private so that instances come only from bind, after every argument has been found.
   */
  private JobActivityAreaSelectorWithMapBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobJobmodifyAreaSelectorAddressLabel,
      @NonNull RegularEditText jobJobmodifyAreaSelectorAddressTxt,
      @NonNull IMTextView jobJobmodifyAreaSelectorAreaLabel,
      @NonNull IMTextView jobJobmodifyAreaSelectorAreaTxt,
      @NonNull IMTextView jobJobmodifyAreaSelectorCityLabel,
      @NonNull IMTextView jobJobmodifyAreaSelectorCityTxt,
      @NonNull IMHeadBar jobJobmodifyAreaSelectorHeadbar, @NonNull IMFrameLayout llMapcontainer) {
    this.rootView = rootView;
    this.jobJobmodifyAreaSelectorAddressLabel = jobJobmodifyAreaSelectorAddressLabel;
    this.jobJobmodifyAreaSelectorAddressTxt = jobJobmodifyAreaSelectorAddressTxt;
    this.jobJobmodifyAreaSelectorAreaLabel = jobJobmodifyAreaSelectorAreaLabel;
    this.jobJobmodifyAreaSelectorAreaTxt = jobJobmodifyAreaSelectorAreaTxt;
    this.jobJobmodifyAreaSelectorCityLabel = jobJobmodifyAreaSelectorCityLabel;
    this.jobJobmodifyAreaSelectorCityTxt = jobJobmodifyAreaSelectorCityTxt;
    this.jobJobmodifyAreaSelectorHeadbar = jobJobmodifyAreaSelectorHeadbar;
    this.llMapcontainer = llMapcontainer;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build LayoutParams from, and
   * the returned root is left detached.
   */
  @NonNull
  public static JobActivityAreaSelectorWithMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobActivityAreaSelectorWithMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so parent
    // only supplies LayoutParams here; when attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.job_activity_area_selector_with_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobActivityAreaSelectorWithMapBinding bind(@NonNull View rootView) {
    // id holds the resource currently being looked up; missingId receives the field name of the
    // first view that is not found.
    int id;
    String missingId;
    // Labeled block: a failed lookup breaks out of it, skipping the remaining lookups and the
    // return, and falls through to the throw below.
    missingId: {
      id = R.id.job_jobmodify_area_selector_address_label;
      // findViewById searches rootView and its descendants; the result is cast on assignment, so a
      // view with this id but of another class throws ClassCastException instead of being reported
      // as missing.
      IMTextView jobJobmodifyAreaSelectorAddressLabel = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorAddressLabel == null) {
        missingId = "jobJobmodifyAreaSelectorAddressLabel";
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_address_txt;
      RegularEditText jobJobmodifyAreaSelectorAddressTxt = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorAddressTxt == null) {
        missingId = "jobJobmodifyAreaSelectorAddressTxt";
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_area_label;
      IMTextView jobJobmodifyAreaSelectorAreaLabel = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorAreaLabel == null) {
        missingId = "jobJobmodifyAreaSelectorAreaLabel";
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_area_txt;
      IMTextView jobJobmodifyAreaSelectorAreaTxt = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorAreaTxt == null) {
        missingId = "jobJobmodifyAreaSelectorAreaTxt";
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_city_label;
      IMTextView jobJobmodifyAreaSelectorCityLabel = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorCityLabel == null) {
        missingId = "jobJobmodifyAreaSelectorCityLabel";
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_city_txt;
      IMTextView jobJobmodifyAreaSelectorCityTxt = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorCityTxt == null) {
        missingId = "jobJobmodifyAreaSelectorCityTxt";
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_headbar;
      IMHeadBar jobJobmodifyAreaSelectorHeadbar = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorHeadbar == null) {
        missingId = "jobJobmodifyAreaSelectorHeadbar";
        break missingId;
      }

      id = R.id.ll_mapcontainer;
      IMFrameLayout llMapcontainer = rootView.findViewById(id);
      if (llMapcontainer == null) {
        missingId = "llMapcontainer";
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new JobActivityAreaSelectorWithMapBinding((IMLinearLayout) rootView,
          jobJobmodifyAreaSelectorAddressLabel, jobJobmodifyAreaSelectorAddressTxt,
          jobJobmodifyAreaSelectorAreaLabel, jobJobmodifyAreaSelectorAreaTxt,
          jobJobmodifyAreaSelectorCityLabel, jobJobmodifyAreaSelectorCityTxt,
          jobJobmodifyAreaSelectorHeadbar, llMapcontainer);
    }
    // Example: if the layout has the first five views but lacks the city text view, the block
    // breaks at that lookup and this throws "Missing required view with ID:
    // jobJobmodifyAreaSelectorCityTxt"; the head bar and map container are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
