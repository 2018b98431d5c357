/*
 * Gives typed access to a search panel made of a text field, a clear icon and a result list inside
 * a LinearLayout root. Both inflate methods route through bind. bind resolves the three children
 * in declaration order and either builds the holder or throws with the resource name of the first
 * missing one. The holder only stores references; wiring listeners or adapters is left to the
 * caller.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;

public final class CommonSelectSearchItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMImageView jobLocalNameClean;

  @NonNull
  public final EditText jobLocalNameTxt;

  @NonNull
  public final RecyclerView searchLocaionList;

  private CommonSelectSearchItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMImageView jobLocalNameClean, @NonNull EditText jobLocalNameTxt,
      @NonNull RecyclerView searchLocaionList) {
    this.rootView = rootView;
    this.jobLocalNameClean = jobLocalNameClean;
    this.jobLocalNameTxt = jobLocalNameTxt;
    this.searchLocaionList = searchLocaionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectSearchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectSearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that attachToParent alone decides whether addView runs;
    // parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.common_select_search_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectSearchItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // If both job_local_name_clean and job_local_name_txt were absent, id stays at
    // job_local_name_clean, because the first failed lookup breaks out before the next assignment.
    missingId: {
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

      id = R.id.search_locaion_list;
      RecyclerView searchLocaionList = rootView.findViewById(id);
      if (searchLocaionList == null) {
        break missingId;
      }

      return new CommonSelectSearchItemViewBinding((LinearLayout) rootView, jobLocalNameClean,
          jobLocalNameTxt, searchLocaionList);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
