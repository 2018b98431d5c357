/*
 * Binds the cm_number_publish_area_selector_activity layout, whose root is a RelativeLayout, to
 * seventeen typed fields. These include two custom widgets from this module's widgets package,
 * HeadBar and RegularEditText. Callers either inflate the layout through inflate or pass an
 * existing root to bind; both end in bind, which looks up every id in a fixed order and calls the
 * private constructor only when all are present. A missing id ends in a NullPointerException
 * carrying that id's resource name, and a view whose class differs from its field's type ends in a
 * ClassCastException.
 */
package com.dortefen.client.module.number.publish.databinding;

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

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.RegularEditText;

public final class CmNumberPublishAreaSelectorActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView jobAreaSelectorAddressTip;

  @NonNull
  public final TextView jobJobmodifyAreaSelectorAddressLabel;

  /**
   * Declared as RegularEditText, so the view under this id in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final RegularEditText jobJobmodifyAreaSelectorAddressTxt;

  @NonNull
  public final TextView jobJobmodifyAreaSelectorAreaLabel;

  @NonNull
  public final TextView jobJobmodifyAreaSelectorAreaTxt;

  @NonNull
  public final TextView jobJobmodifyAreaSelectorCityLabel;

  @NonNull
  public final TextView jobJobmodifyAreaSelectorCityTxt;

  /**
   * Same rule as the edit field: the view under this id must be a HeadBar or a subclass, or bind
   * fails on the cast.
   */
  @NonNull
  public final HeadBar jobJobmodifyAreaSelectorHeadbar;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutAddressContainer;

  @NonNull
  public final FrameLayout layoutMapContainer;

  @NonNull
  public final FrameLayout llMapcontainer;

  @NonNull
  public final RelativeLayout llMapcontainerPlaceholder;

  @NonNull
  public final TextView tvSelectMapBtn;

  @NonNull
  public final TextView tvSelectMapConfirm;

  @NonNull
  public final TextView tvSelectMapDetail;

  @NonNull
  public final TextView tvSelectMapPlace;

  /**
   * Takes the root and every child in field order, and bind is its only caller. Adding a view
   * therefore means changing the field, this signature and the call in bind together.
   */
  private CmNumberPublishAreaSelectorActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView jobAreaSelectorAddressTip,
      @NonNull TextView jobJobmodifyAreaSelectorAddressLabel,
      @NonNull RegularEditText jobJobmodifyAreaSelectorAddressTxt,
      @NonNull TextView jobJobmodifyAreaSelectorAreaLabel,
      @NonNull TextView jobJobmodifyAreaSelectorAreaTxt,
      @NonNull TextView jobJobmodifyAreaSelectorCityLabel,
      @NonNull TextView jobJobmodifyAreaSelectorCityTxt, @NonNull HeadBar jobJobmodifyAreaSelectorHeadbar,
      @NonNull LinearLayout layoutAddress, @NonNull RelativeLayout layoutAddressContainer,
      @NonNull FrameLayout layoutMapContainer, @NonNull FrameLayout llMapcontainer,
      @NonNull RelativeLayout llMapcontainerPlaceholder, @NonNull TextView tvSelectMapBtn,
      @NonNull TextView tvSelectMapConfirm, @NonNull TextView tvSelectMapDetail,
      @NonNull TextView tvSelectMapPlace) {
    this.rootView = rootView;
    this.jobAreaSelectorAddressTip = jobAreaSelectorAddressTip;
    this.jobJobmodifyAreaSelectorAddressLabel = jobJobmodifyAreaSelectorAddressLabel;
    this.jobJobmodifyAreaSelectorAddressTxt = jobJobmodifyAreaSelectorAddressTxt;
    this.jobJobmodifyAreaSelectorAreaLabel = jobJobmodifyAreaSelectorAreaLabel;
    this.jobJobmodifyAreaSelectorAreaTxt = jobJobmodifyAreaSelectorAreaTxt;
    this.jobJobmodifyAreaSelectorCityLabel = jobJobmodifyAreaSelectorCityLabel;
    this.jobJobmodifyAreaSelectorCityTxt = jobJobmodifyAreaSelectorCityTxt;
    this.jobJobmodifyAreaSelectorHeadbar = jobJobmodifyAreaSelectorHeadbar;
    this.layoutAddress = layoutAddress;
    this.layoutAddressContainer = layoutAddressContainer;
    this.layoutMapContainer = layoutMapContainer;
    this.llMapcontainer = llMapcontainer;
    this.llMapcontainerPlaceholder = llMapcontainerPlaceholder;
    this.tvSelectMapBtn = tvSelectMapBtn;
    this.tvSelectMapConfirm = tvSelectMapConfirm;
    this.tvSelectMapDetail = tvSelectMapDetail;
    this.tvSelectMapPlace = tvSelectMapPlace;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishAreaSelectorActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishAreaSelectorActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below so that root
    // is always the inflated layout's top view, never the parent.
    View root = inflater.inflate(R.layout.cm_number_publish_area_selector_activity, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from inflate or from any other inflation of the same layout. It must be a
   * RelativeLayout, because the return statement casts it.
   */
  @NonNull
  public static CmNumberPublishAreaSelectorActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step records the id before its lookup and leaves the block on null, so the error path
    // below knows which view was absent with no other state. Ids are checked in the listed order,
    // so when several are missing only the first is reported; if job_area_selector_address_tip is
    // absent, nothing after it is searched.
    missingId: {
      id = R.id.job_area_selector_address_tip;
      TextView jobAreaSelectorAddressTip = rootView.findViewById(id);
      if (jobAreaSelectorAddressTip == null) {
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_address_label;
      TextView jobJobmodifyAreaSelectorAddressLabel = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorAddressLabel == null) {
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_address_txt;
      // The assignment casts the found view to RegularEditText; a view of another class here
      // throws ClassCastException, not the missing-view error.
      RegularEditText jobJobmodifyAreaSelectorAddressTxt = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorAddressTxt == null) {
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_area_label;
      TextView jobJobmodifyAreaSelectorAreaLabel = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorAreaLabel == null) {
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_area_txt;
      TextView jobJobmodifyAreaSelectorAreaTxt = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorAreaTxt == null) {
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_city_label;
      TextView jobJobmodifyAreaSelectorCityLabel = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorCityLabel == null) {
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_city_txt;
      TextView jobJobmodifyAreaSelectorCityTxt = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorCityTxt == null) {
        break missingId;
      }

      id = R.id.job_jobmodify_area_selector_headbar;
      HeadBar jobJobmodifyAreaSelectorHeadbar = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorHeadbar == null) {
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

      // All seventeen lookups have returned non-null here, so the constructor receives only
      // non-null values and the @NonNull annotations on the fields hold.
      return new CmNumberPublishAreaSelectorActivityBinding((RelativeLayout) rootView,
          jobAreaSelectorAddressTip, jobJobmodifyAreaSelectorAddressLabel,
          jobJobmodifyAreaSelectorAddressTxt, jobJobmodifyAreaSelectorAreaLabel,
          jobJobmodifyAreaSelectorAreaTxt, jobJobmodifyAreaSelectorCityLabel,
          jobJobmodifyAreaSelectorCityTxt, jobJobmodifyAreaSelectorHeadbar, layoutAddress,
          layoutAddressContainer, layoutMapContainer, llMapcontainer, llMapcontainerPlaceholder,
          tvSelectMapBtn, tvSelectMapConfirm, tvSelectMapDetail, tvSelectMapPlace);
    }
    // Turns the numeric id back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. If tv_select_map_place is the first
    // view absent, the message ends with its qualified name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
