/*
 * Gives typed access to the views of the job_userguide_company_fragment layout through one final
 * field per view. The inflate overloads inflate that layout and hand the result to bind, and bind
 * can also be called directly on an existing view tree. bind finds each required view and throws
 * on the first one it cannot find. Only when all are found does it call the private constructor,
 * so a binding never holds a null view, and nothing changes after construction.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobUserguideCompanyFragmentBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView addressDelete;

  @NonNull
  public final IMTextView addressLabel;

  @NonNull
  public final IMTextView authTip;

  /**
   * Not found by id: bind sets it to the root view itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final IMRelativeLayout clRoot;

  @NonNull
  public final EditText etUserguideCompanyName;

  @NonNull
  public final IMLinearLayout layoutAddressMore;

  @NonNull
  public final IMImageView nameDelete;

  @NonNull
  public final RecyclerView rvCompSuggest;

  @NonNull
  public final IMTextView tvUserguideCompanyAddress;

  @NonNull
  public final IMEditText tvUserguideCompanyAddressMore;

  @NonNull
  public final IMTextView tvUserguideCompanySubmit;

  private JobUserguideCompanyFragmentBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView addressDelete, @NonNull IMTextView addressLabel,
      @NonNull IMTextView authTip, @NonNull IMRelativeLayout clRoot,
      @NonNull EditText etUserguideCompanyName, @NonNull IMLinearLayout layoutAddressMore,
      @NonNull IMImageView nameDelete, @NonNull RecyclerView rvCompSuggest,
      @NonNull IMTextView tvUserguideCompanyAddress, @NonNull IMEditText tvUserguideCompanyAddressMore,
      @NonNull IMTextView tvUserguideCompanySubmit) {
    this.rootView = rootView;
    this.addressDelete = addressDelete;
    this.addressLabel = addressLabel;
    this.authTip = authTip;
    this.clRoot = clRoot;
    this.etUserguideCompanyName = etUserguideCompanyName;
    this.layoutAddressMore = layoutAddressMore;
    this.nameDelete = nameDelete;
    this.rvCompSuggest = rvCompSuggest;
    this.tvUserguideCompanyAddress = tvUserguideCompanyAddress;
    this.tvUserguideCompanyAddressMore = tvUserguideCompanyAddressMore;
    this.tvUserguideCompanySubmit = tvUserguideCompanySubmit;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUserguideCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUserguideCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root, not the
    // parent; the parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.job_userguide_company_fragment, parent, false);
    // Attaching happens here instead, so attachToParent true needs a non-null parent for this
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUserguideCompanyFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A failed lookup breaks out of this labeled block to the error code after it; reaching the
    // return means every view was found. Every break follows an assignment to id, so id names the
    // view that failed.
    missingId: {
      id = R.id.address_delete;
      // findViewById searches the root and its descendants and casts to the declared type, so a
      // view with this id but another class throws ClassCastException rather than the missing-view
      // error.
      IMImageView addressDelete = rootView.findViewById(id);
      if (addressDelete == null) {
        break missingId;
      }

      id = R.id.address_label;
      IMTextView addressLabel = rootView.findViewById(id);
      if (addressLabel == null) {
        break missingId;
      }

      // Checks run in this fixed order and stop at the first miss: if address_label and auth_tip
      // were both absent, only address_label would be reported.
      id = R.id.auth_tip;
      IMTextView authTip = rootView.findViewById(id);
      if (authTip == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is not updated; a root of another class throws
      // ClassCastException here.
      IMRelativeLayout clRoot = (IMRelativeLayout) rootView;

      id = R.id.et_userguide_company_name;
      EditText etUserguideCompanyName = rootView.findViewById(id);
      if (etUserguideCompanyName == null) {
        break missingId;
      }

      id = R.id.layout_address_more;
      IMLinearLayout layoutAddressMore = rootView.findViewById(id);
      if (layoutAddressMore == null) {
        break missingId;
      }

      id = R.id.name_delete;
      IMImageView nameDelete = rootView.findViewById(id);
      if (nameDelete == null) {
        break missingId;
      }

      id = R.id.rv_comp_suggest;
      RecyclerView rvCompSuggest = rootView.findViewById(id);
      if (rvCompSuggest == null) {
        break missingId;
      }

      id = R.id.tv_userguide_company_address;
      IMTextView tvUserguideCompanyAddress = rootView.findViewById(id);
      if (tvUserguideCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_userguide_company_address_more;
      IMEditText tvUserguideCompanyAddressMore = rootView.findViewById(id);
      if (tvUserguideCompanyAddressMore == null) {
        break missingId;
      }

      id = R.id.tv_userguide_company_submit;
      IMTextView tvUserguideCompanySubmit = rootView.findViewById(id);
      if (tvUserguideCompanySubmit == null) {
        break missingId;
      }

      return new JobUserguideCompanyFragmentBinding((IMRelativeLayout) rootView, addressDelete,
          addressLabel, authTip, clRoot, etUserguideCompanyName,
          layoutAddressMore, nameDelete, rvCompSuggest, tvUserguideCompanyAddress,
          tvUserguideCompanyAddressMore, tvUserguideCompanySubmit);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; one missing view aborts the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
