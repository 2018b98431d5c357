/*
 * Gives typed access to the views of the cm_jobstore_area_selector_with_map_edit layout, whose
 * root must be a RelativeLayout. inflate builds the view tree and can add it to a parent, then
 * hands the root to bind. bind looks up ten required child views by id in a fixed order. It
 * returns a binding holding all of them, or throws naming the first id it could not find. Every
 * field is final, so one binding stays tied to one view tree.
 */
package com.dortefen.zpb.storemrg.databinding;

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

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

public final class CmJobstoreAreaSelectorWithMapEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final JobStoreHeadBar storeMapAreaSelectorHeadbar;

  @NonNull
  public final TextView tvSelectMapConfirm;

  private CmJobstoreAreaSelectorWithMapEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView jobLocalNameClean, @NonNull EditText jobLocalNameTxt,
      @NonNull RelativeLayout layoutAddressContainer, @NonNull FrameLayout layoutMapContainer,
      @NonNull FrameLayout llMapcontainer, @NonNull TextView searchLocaionCancle,
      @NonNull RecyclerView searchLocaionList, @NonNull RelativeLayout searchLocaionListEmpty,
      @NonNull JobStoreHeadBar storeMapAreaSelectorHeadbar, @NonNull TextView tvSelectMapConfirm) {
    this.rootView = rootView;
    this.jobLocalNameClean = jobLocalNameClean;
    this.jobLocalNameTxt = jobLocalNameTxt;
    this.layoutAddressContainer = layoutAddressContainer;
    this.layoutMapContainer = layoutMapContainer;
    this.llMapcontainer = llMapcontainer;
    this.searchLocaionCancle = searchLocaionCancle;
    this.searchLocaionList = searchLocaionList;
    this.searchLocaionListEmpty = searchLocaionListEmpty;
    this.storeMapAreaSelectorHeadbar = storeMapAreaSelectorHeadbar;
    this.tvSelectMapConfirm = tvSelectMapConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent to
   * resolve against; whoever adds the root later supplies its layout parameters.
   */
  @NonNull
  public static CmJobstoreAreaSelectorWithMapEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreAreaSelectorWithMapEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters, and attachment is forced off so
    // inflate returns the layout root rather than the parent; the addView below does the
    // attaching, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cm_jobstore_area_selector_with_map_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreAreaSelectorWithMapEditBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the error code after it, so the return inside
    // is reached only when all ten views were found.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the failing id; if
      // only tv_select_map_confirm is absent, nine lookups pass and the message names that id. A
      // found view of another class throws ClassCastException at its cast.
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

      id = R.id.layout_address_container;
      RelativeLayout layoutAddressContainer = (RelativeLayout) rootView.findViewById(id);
      if (layoutAddressContainer == null) {
        break missingId;
      }

      id = R.id.layout_map_container;
      FrameLayout layoutMapContainer = (FrameLayout) rootView.findViewById(id);
      if (layoutMapContainer == null) {
        break missingId;
      }

      id = R.id.ll_mapcontainer;
      FrameLayout llMapcontainer = (FrameLayout) rootView.findViewById(id);
      if (llMapcontainer == null) {
        break missingId;
      }

      id = R.id.search_locaion_cancle;
      TextView searchLocaionCancle = (TextView) rootView.findViewById(id);
      if (searchLocaionCancle == null) {
        break missingId;
      }

      id = R.id.search_locaion_list;
      RecyclerView searchLocaionList = (RecyclerView) rootView.findViewById(id);
      if (searchLocaionList == null) {
        break missingId;
      }

      id = R.id.search_locaion_list_empty;
      RelativeLayout searchLocaionListEmpty = (RelativeLayout) rootView.findViewById(id);
      if (searchLocaionListEmpty == null) {
        break missingId;
      }

      id = R.id.store_map_area_selector_headbar;
      JobStoreHeadBar storeMapAreaSelectorHeadbar = (JobStoreHeadBar) rootView.findViewById(id);
      if (storeMapAreaSelectorHeadbar == null) {
        break missingId;
      }

      id = R.id.tv_select_map_confirm;
      TextView tvSelectMapConfirm = (TextView) rootView.findViewById(id);
      if (tvSelectMapConfirm == null) {
        break missingId;
      }

      // The root cast runs only after every child was found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new CmJobstoreAreaSelectorWithMapEditBinding((RelativeLayout) rootView,
          jobLocalNameClean, jobLocalNameTxt, layoutAddressContainer, layoutMapContainer,
          llMapcontainer, searchLocaionCancle, searchLocaionList, searchLocaionListEmpty,
          storeMapAreaSelectorHeadbar, tvSelectMapConfirm);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
