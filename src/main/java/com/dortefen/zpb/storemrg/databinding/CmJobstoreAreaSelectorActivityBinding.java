/*
 * Gives typed access to the seventeen child views of the cm_jobstore_area_selector_activity
 * layout, whose root is a RelativeLayout. They include label and value TextViews for city, area
 * and address, a RegularEditText, a JobStoreHeadBar, four tv_select_map TextViews, and the
 * layoutMapContainer, llMapcontainer and llMapcontainerPlaceholder containers. inflate creates the
 * layout and delegates to bind. bind resolves each id once, in field order, and builds the
 * instance only after all seventeen are found. A missing id raises a NullPointerException naming
 * it, and a root of the wrong type raises ClassCastException at the final cast.
 */
package com.dortefen.zpb.storemrg.databinding;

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

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.RegularEditText;

public final class CmJobstoreAreaSelectorActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView jobAreaSelectorAddressTip;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutAddressContainer;

  @NonNull
  public final FrameLayout layoutMapContainer;

  /**
   * A FrameLayout, while llMapcontainerPlaceholder below is a RelativeLayout. The two ids differ
   * in type as well as name, so their lookups are not interchangeable.
   */
  @NonNull
  public final FrameLayout llMapcontainer;

  @NonNull
  public final RelativeLayout llMapcontainerPlaceholder;

  @NonNull
  public final TextView storeMapAreaSelectorAddressLabel;

  /**
   * Declared as RegularEditText, so the view at this id must be that class or a subclass. A plain
   * EditText there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RegularEditText storeMapAreaSelectorAddressTxt;

  @NonNull
  public final TextView storeMapAreaSelectorAreaLabel;

  @NonNull
  public final TextView storeMapAreaSelectorAreaTxt;

  @NonNull
  public final TextView storeMapAreaSelectorCityLabel;

  @NonNull
  public final TextView storeMapAreaSelectorCityTxt;

  /**
   * Like the address field, this needs the project's own widget class at this id, not merely any
   * View.
   */
  @NonNull
  public final JobStoreHeadBar storeMapAreaSelectorHeadbar;

  @NonNull
  public final TextView tvSelectMapBtn;

  @NonNull
  public final TextView tvSelectMapConfirm;

  @NonNull
  public final TextView tvSelectMapDetail;

  @NonNull
  public final TextView tvSelectMapPlace;

  /**
   * Private and only called from bind, with arguments in lookup order. Several neighbouring
   * parameters share the TextView type, so a reordering mistake here would compile but swap which
   * TextView each field refers to.
   */
  private CmJobstoreAreaSelectorActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView jobAreaSelectorAddressTip, @NonNull LinearLayout layoutAddress,
      @NonNull RelativeLayout layoutAddressContainer, @NonNull FrameLayout layoutMapContainer,
      @NonNull FrameLayout llMapcontainer, @NonNull RelativeLayout llMapcontainerPlaceholder,
      @NonNull TextView storeMapAreaSelectorAddressLabel,
      @NonNull RegularEditText storeMapAreaSelectorAddressTxt,
      @NonNull TextView storeMapAreaSelectorAreaLabel,
      @NonNull TextView storeMapAreaSelectorAreaTxt,
      @NonNull TextView storeMapAreaSelectorCityLabel,
      @NonNull TextView storeMapAreaSelectorCityTxt,
      @NonNull JobStoreHeadBar storeMapAreaSelectorHeadbar, @NonNull TextView tvSelectMapBtn,
      @NonNull TextView tvSelectMapConfirm, @NonNull TextView tvSelectMapDetail,
      @NonNull TextView tvSelectMapPlace) {
    this.rootView = rootView;
    this.jobAreaSelectorAddressTip = jobAreaSelectorAddressTip;
    this.layoutAddress = layoutAddress;
    this.layoutAddressContainer = layoutAddressContainer;
    this.layoutMapContainer = layoutMapContainer;
    this.llMapcontainer = llMapcontainer;
    this.llMapcontainerPlaceholder = llMapcontainerPlaceholder;
    this.storeMapAreaSelectorAddressLabel = storeMapAreaSelectorAddressLabel;
    this.storeMapAreaSelectorAddressTxt = storeMapAreaSelectorAddressTxt;
    this.storeMapAreaSelectorAreaLabel = storeMapAreaSelectorAreaLabel;
    this.storeMapAreaSelectorAreaTxt = storeMapAreaSelectorAreaTxt;
    this.storeMapAreaSelectorCityLabel = storeMapAreaSelectorCityLabel;
    this.storeMapAreaSelectorCityTxt = storeMapAreaSelectorCityTxt;
    this.storeMapAreaSelectorHeadbar = storeMapAreaSelectorHeadbar;
    this.tvSelectMapBtn = tvSelectMapBtn;
    this.tvSelectMapConfirm = tvSelectMapConfirm;
    this.tvSelectMapDetail = tvSelectMapDetail;
    this.tvSelectMapPlace = tvSelectMapPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreAreaSelectorActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination where a null parent is
    // allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreAreaSelectorActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The addView below does the attaching and would
    // throw on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_jobstore_area_selector_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreAreaSelectorActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A failed lookup anywhere in this block jumps straight to the error code after it, skipping
    // the remaining lookups and the constructor.
    missingId: {
      // Lookups follow field order, so when several views are missing the error names the earliest
      // one in this sequence.
      id = R.id.job_area_selector_address_tip;
      TextView jobAreaSelectorAddressTip = rootView.findViewById(id);
      if (jobAreaSelectorAddressTip == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_address_container;
      RelativeLayout layoutAddressContainer = rootView.findViewById(id);
      if (layoutAddressContainer == null) {
        break missingId;
      }

      id = R.id.layout_map_container;
      FrameLayout layoutMapContainer = rootView.findViewById(id);
      if (layoutMapContainer == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicate id deeper in the tree can shadow the intended container.
      id = R.id.ll_mapcontainer;
      FrameLayout llMapcontainer = rootView.findViewById(id);
      if (llMapcontainer == null) {
        break missingId;
      }

      id = R.id.ll_mapcontainer_placeholder;
      RelativeLayout llMapcontainerPlaceholder = rootView.findViewById(id);
      if (llMapcontainerPlaceholder == null) {
        break missingId;
      }

      id = R.id.store_map_area_selector_address_label;
      TextView storeMapAreaSelectorAddressLabel = rootView.findViewById(id);
      if (storeMapAreaSelectorAddressLabel == null) {
        break missingId;
      }

      // The cast to RegularEditText happens on this assignment, so a wrong widget type fails here
      // with ClassCastException rather than reaching the missing-id path.
      id = R.id.store_map_area_selector_address_txt;
      RegularEditText storeMapAreaSelectorAddressTxt = rootView.findViewById(id);
      if (storeMapAreaSelectorAddressTxt == null) {
        break missingId;
      }

      id = R.id.store_map_area_selector_area_label;
      TextView storeMapAreaSelectorAreaLabel = rootView.findViewById(id);
      if (storeMapAreaSelectorAreaLabel == null) {
        break missingId;
      }

      id = R.id.store_map_area_selector_area_txt;
      TextView storeMapAreaSelectorAreaTxt = rootView.findViewById(id);
      if (storeMapAreaSelectorAreaTxt == null) {
        break missingId;
      }

      id = R.id.store_map_area_selector_city_label;
      TextView storeMapAreaSelectorCityLabel = rootView.findViewById(id);
      if (storeMapAreaSelectorCityLabel == null) {
        break missingId;
      }

      id = R.id.store_map_area_selector_city_txt;
      TextView storeMapAreaSelectorCityTxt = rootView.findViewById(id);
      if (storeMapAreaSelectorCityTxt == null) {
        break missingId;
      }

      id = R.id.store_map_area_selector_headbar;
      // Same rule as the address field: the view found must be a JobStoreHeadBar, or the
      // assignment throws before the null check runs.
      JobStoreHeadBar storeMapAreaSelectorHeadbar = rootView.findViewById(id);
      if (storeMapAreaSelectorHeadbar == null) {
        break missingId;
      }

      id = R.id.tv_select_map_btn;
      TextView tvSelectMapBtn = rootView.findViewById(id);
      if (tvSelectMapBtn == null) {
        break missingId;
      }

      id = R.id.tv_select_map_confirm;
      TextView tvSelectMapConfirm = rootView.findViewById(id);
      if (tvSelectMapConfirm == null) {
        break missingId;
      }

      id = R.id.tv_select_map_detail;
      TextView tvSelectMapDetail = rootView.findViewById(id);
      if (tvSelectMapDetail == null) {
        break missingId;
      }

      id = R.id.tv_select_map_place;
      TextView tvSelectMapPlace = rootView.findViewById(id);
      if (tvSelectMapPlace == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The root must itself be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new CmJobstoreAreaSelectorActivityBinding((RelativeLayout) rootView,
          jobAreaSelectorAddressTip, layoutAddress, layoutAddressContainer, layoutMapContainer,
          llMapcontainer, llMapcontainerPlaceholder, storeMapAreaSelectorAddressLabel,
          storeMapAreaSelectorAddressTxt, storeMapAreaSelectorAreaLabel,
          storeMapAreaSelectorAreaTxt, storeMapAreaSelectorCityLabel, storeMapAreaSelectorCityTxt,
          storeMapAreaSelectorHeadbar, tvSelectMapBtn, tvSelectMapConfirm, tvSelectMapDetail,
          tvSelectMapPlace);
    }
    // id still holds the failed lookup. For example, if tv_select_map_btn is missing, the last
    // three lookups never run and the message ends with tv_select_map_btn's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
