/*
 * Holds typed, final references to the ten required views of the
 * cm_number_area_selector_with_map_edit layout. These are a head bar, a text field with an image
 * beside it, two FrameLayouts, two RelativeLayouts, a RecyclerView and two TextViews. Either
 * inflate overload inflates the layout and passes its root to bind, and bind may also be given a
 * view already inflated from it. bind looks up the ten views in a fixed order under the root. If
 * all are found it builds the holder; otherwise it throws, naming the first missing ID. The
 * instance stores only these references and the RelativeLayout root that getRoot returns.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;

/**
 * 区域选择含地图编辑页面
 */
public final class CmNumberAreaSelectorWithMapEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadBar jobJobmodifyAreaSelectorHeadbar;

  @NonNull
  public final ImageView jobLocalNameClean;

  @NonNull
  public final EditText jobLocalNameTxt;

  @NonNull
  public final RelativeLayout layoutAddressContainer;

  @NonNull
  public final FrameLayout layoutMapContainer;

  @NonNull
  public final FrameLayout llMapcontainer;

  @NonNull
  public final TextView searchLocaionCancle;

  @NonNull
  public final RecyclerView searchLocaionList;

  @NonNull
  public final RelativeLayout searchLocaionListEmpty;

  @NonNull
  public final TextView tvSelectMapConfirm;

  /**
   * Private, so an instance exists only once bind has found all ten views.
   */
  private CmNumberAreaSelectorWithMapEditBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadBar jobJobmodifyAreaSelectorHeadbar, @NonNull ImageView jobLocalNameClean,
      @NonNull EditText jobLocalNameTxt, @NonNull RelativeLayout layoutAddressContainer,
      @NonNull FrameLayout layoutMapContainer, @NonNull FrameLayout llMapcontainer,
      @NonNull TextView searchLocaionCancle, @NonNull RecyclerView searchLocaionList,
      @NonNull RelativeLayout searchLocaionListEmpty, @NonNull TextView tvSelectMapConfirm) {
    this.rootView = rootView;
    this.jobJobmodifyAreaSelectorHeadbar = jobJobmodifyAreaSelectorHeadbar;
    this.jobLocalNameClean = jobLocalNameClean;
    this.jobLocalNameTxt = jobLocalNameTxt;
    this.layoutAddressContainer = layoutAddressContainer;
    this.layoutMapContainer = layoutMapContainer;
    this.llMapcontainer = llMapcontainer;
    this.searchLocaionCancle = searchLocaionCancle;
    this.searchLocaionList = searchLocaionList;
    this.searchLocaionListEmpty = searchLocaionListEmpty;
    this.tvSelectMapConfirm = tvSelectMapConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberAreaSelectorWithMapEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields a detached root whose layout params do not come from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberAreaSelectorWithMapEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. parent is still passed so the root's layout params are
    // built for it, and the add is done below. With attachToParent true, a null parent makes
    // parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.cm_number_area_selector_with_map_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberAreaSelectorWithMapEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID into id before the lookup, so on a break id still names the view
    // that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.job_jobmodify_area_selector_headbar;
      // findViewById searches rootView and all of its descendants. If an ID occurs more than once,
      // the first match in that search is taken.
      HeadBar jobJobmodifyAreaSelectorHeadbar = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorHeadbar == null) {
        break missingId;
      }

      id = R.id.job_local_name_clean;
      ImageView jobLocalNameClean = rootView.findViewById(id);
      if (jobLocalNameClean == null) {
        break missingId;
      }

      id = R.id.job_local_name_txt;
      // The lookup result is cast to the declared field type, so a view with this ID that is not
      // an EditText throws ClassCastException here rather than a missing-view error.
      EditText jobLocalNameTxt = rootView.findViewById(id);
      if (jobLocalNameTxt == null) {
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

      id = R.id.search_locaion_cancle;
      TextView searchLocaionCancle = rootView.findViewById(id);
      if (searchLocaionCancle == null) {
        break missingId;
      }

      id = R.id.search_locaion_list;
      RecyclerView searchLocaionList = rootView.findViewById(id);
      if (searchLocaionList == null) {
        break missingId;
      }

      id = R.id.search_locaion_list_empty;
      // search_locaion_list_empty is a separate ID from search_locaion_list, and both must be
      // present for bind to succeed.
      RelativeLayout searchLocaionListEmpty = rootView.findViewById(id);
      if (searchLocaionListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_map_confirm;
      TextView tvSelectMapConfirm = rootView.findViewById(id);
      if (tvSelectMapConfirm == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CmNumberAreaSelectorWithMapEditBinding((RelativeLayout) rootView,
          jobJobmodifyAreaSelectorHeadbar, jobLocalNameClean, jobLocalNameTxt,
          layoutAddressContainer, layoutMapContainer, llMapcontainer, searchLocaionCancle,
          searchLocaionList, searchLocaionListEmpty, tvSelectMapConfirm);
    }
    // For example, if only tv_select_map_confirm is missing, the first nine lookups succeed, id
    // ends as R.id.tv_select_map_confirm, and getResourceName turns it into a full name of the
    // form package:id/tv_select_map_confirm for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
