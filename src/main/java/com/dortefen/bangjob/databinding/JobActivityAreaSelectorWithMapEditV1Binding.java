/*
 * Inflates R.layout.job_activity_area_selector_with_map_edit_v1 and holds its RelativeLayout root
 * plus twelve views found by id. Among them are two ImageViews, a LinearLayout, an EditText, a
 * RecyclerView, two FrameLayouts and two TextViews. Both inflate overloads end in bind, which
 * checks the ids one by one in a fixed order. It builds the binding only when all twelve are
 * present, and otherwise throws naming the first absent id. The fields are final and set once in
 * the private constructor, so a binding never holds a null view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Can only be created by bind after every required view has been found.
 */
public final class JobActivityAreaSelectorWithMapEditV1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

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
  public final LinearLayout rlTitleBar;

  @NonNull
  public final TextView searchLocaionCancle;

  @NonNull
  public final RecyclerView searchLocaionList;

  @NonNull
  public final RelativeLayout searchLocaionListEmpty;

  @NonNull
  public final TextView tvSelectCity;

  @NonNull
  public final IMTextView tvSelectMapConfirm;

  /**
   * Parameters of the same type rely on position alone: two ImageViews, two FrameLayouts, two
   * TextViews and RelativeLayouts for the root and two children. This order and the constructor
   * call in bind must stay aligned.
   */
  private JobActivityAreaSelectorWithMapEditV1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView jobLocalNameClean,
      @NonNull EditText jobLocalNameTxt, @NonNull RelativeLayout layoutAddressContainer,
      @NonNull FrameLayout layoutMapContainer, @NonNull FrameLayout llMapcontainer,
      @NonNull LinearLayout rlTitleBar, @NonNull TextView searchLocaionCancle,
      @NonNull RecyclerView searchLocaionList, @NonNull RelativeLayout searchLocaionListEmpty,
      @NonNull TextView tvSelectCity, @NonNull IMTextView tvSelectMapConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.jobLocalNameClean = jobLocalNameClean;
    this.jobLocalNameTxt = jobLocalNameTxt;
    this.layoutAddressContainer = layoutAddressContainer;
    this.layoutMapContainer = layoutMapContainer;
    this.llMapcontainer = llMapcontainer;
    this.rlTitleBar = rlTitleBar;
    this.searchLocaionCancle = searchLocaionCancle;
    this.searchLocaionList = searchLocaionList;
    this.searchLocaionListEmpty = searchLocaionListEmpty;
    this.tvSelectCity = tvSelectCity;
    this.tvSelectMapConfirm = tvSelectMapConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, narrowing the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static JobActivityAreaSelectorWithMapEditV1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without a parent to produce LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobActivityAreaSelectorWithMapEditV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for LayoutParams while attachToRoot stays false; the view is added
    // below only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.job_activity_area_selector_with_map_edit_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobActivityAreaSelectorWithMapEditV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the code after this block, which skips the constructor call; id
    // then still holds the id of the lookup that failed.
    missingId: {
      id = R.id.iv_back;
      // findViewById also matches rootView itself, not only its descendants. A match of the wrong
      // class throws ClassCastException at this assignment, not the missing-view error.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.rl_title_bar;
      // The declared local type decides the cast, so the view under rl_title_bar must be a
      // LinearLayout whatever its id suggests.
      LinearLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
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
      RelativeLayout searchLocaionListEmpty = rootView.findViewById(id);
      if (searchLocaionListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_city;
      TextView tvSelectCity = rootView.findViewById(id);
      if (tvSelectCity == null) {
        break missingId;
      }

      id = R.id.tv_select_map_confirm;
      IMTextView tvSelectMapConfirm = rootView.findViewById(id);
      if (tvSelectMapConfirm == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new JobActivityAreaSelectorWithMapEditV1Binding((RelativeLayout) rootView, ivBack,
          jobLocalNameClean, jobLocalNameTxt, layoutAddressContainer, layoutMapContainer,
          llMapcontainer, rlTitleBar, searchLocaionCancle, searchLocaionList,
          searchLocaionListEmpty, tvSelectCity, tvSelectMapConfirm);
    }
    // If tv_select_city is absent but every earlier id is found, the message ends with
    // id/tv_select_city; tv_select_map_confirm is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
