/*
 * Inflates R.layout.job_activity_area_selector_with_map_edit and keeps typed references to its
 * RelativeLayout root and ten views found by id: a header bar, an EditText, a RecyclerView, two
 * FrameLayouts, two more RelativeLayouts and several image and text views. Both inflate overloads
 * end in bind, the one place the layout is checked. It looks the ids up in a fixed order and
 * either builds the binding with all ten or throws for the first it cannot find. Once built, every
 * field is final and non-null, so callers can use them without checks.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Instances come only from bind through the private constructor, so an existing binding always has
 * every view present.
 */
public final class JobActivityAreaSelectorWithMapEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMHeadBar jobJobmodifyAreaSelectorHeadbar;

  @NonNull
  public final IMImageView jobLocalNameClean;

  @NonNull
  public final EditText jobLocalNameTxt;

  @NonNull
  public final RelativeLayout layoutAddressContainer;

  @NonNull
  public final FrameLayout layoutMapContainer;

  @NonNull
  public final FrameLayout llMapcontainer;

  @NonNull
  public final IMTextView searchLocaionCancle;

  @NonNull
  public final RecyclerView searchLocaionList;

  @NonNull
  public final RelativeLayout searchLocaionListEmpty;

  @NonNull
  public final IMTextView tvSelectMapConfirm;

  /**
   * Only stores references. Several parameters share a type (two FrameLayouts, two IMTextViews,
   * RelativeLayouts for the root and two children), so a swapped argument here or in bind's call
   * would still compile but wire the wrong view.
   */
  private JobActivityAreaSelectorWithMapEditBinding(@NonNull RelativeLayout rootView,
      @NonNull IMHeadBar jobJobmodifyAreaSelectorHeadbar, @NonNull IMImageView jobLocalNameClean,
      @NonNull EditText jobLocalNameTxt, @NonNull RelativeLayout layoutAddressContainer,
      @NonNull FrameLayout layoutMapContainer, @NonNull FrameLayout llMapcontainer,
      @NonNull IMTextView searchLocaionCancle, @NonNull RecyclerView searchLocaionList,
      @NonNull RelativeLayout searchLocaionListEmpty, @NonNull IMTextView tvSelectMapConfirm) {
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
  public static JobActivityAreaSelectorWithMapEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the root from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobActivityAreaSelectorWithMapEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build LayoutParams for
    // the root; attaching happens only below, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.job_activity_area_selector_with_map_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobActivityAreaSelectorWithMapEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, falling through to
    // the throw with id still holding that lookup's id.
    missingId: {
      id = R.id.job_jobmodify_area_selector_headbar;
      // findViewById searches rootView and its descendants; a view that has this id but is not an
      // IMHeadBar throws ClassCastException on assignment instead of being reported as missing.
      IMHeadBar jobJobmodifyAreaSelectorHeadbar = rootView.findViewById(id);
      if (jobJobmodifyAreaSelectorHeadbar == null) {
        break missingId;
      }

      id = R.id.job_local_name_clean;
      IMImageView jobLocalNameClean = rootView.findViewById(id);
      if (jobLocalNameClean == null) {
        break missingId;
      }

      id = R.id.job_local_name_txt;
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
      IMTextView searchLocaionCancle = rootView.findViewById(id);
      if (searchLocaionCancle == null) {
        break missingId;
      }

      id = R.id.search_locaion_list;
      RecyclerView searchLocaionList = rootView.findViewById(id);
      if (searchLocaionList == null) {
        break missingId;
      }

      id = R.id.search_locaion_list_empty;
      RelativeLayout searchLocaionListEmpty = rootView.findViewById(id);
      if (searchLocaionListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_map_confirm;
      IMTextView tvSelectMapConfirm = rootView.findViewById(id);
      if (tvSelectMapConfirm == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // surfaces here as ClassCastException.
      return new JobActivityAreaSelectorWithMapEditBinding((RelativeLayout) rootView,
          jobJobmodifyAreaSelectorHeadbar, jobLocalNameClean, jobLocalNameTxt,
          layoutAddressContainer, layoutMapContainer, llMapcontainer, searchLocaionCancle,
          searchLocaionList, searchLocaionListEmpty, tvSelectMapConfirm);
    }
    // Only the first missing id in lookup order is reported, and later ids are never checked. If
    // the EditText lookup fails, the message ends with id/job_local_name_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
