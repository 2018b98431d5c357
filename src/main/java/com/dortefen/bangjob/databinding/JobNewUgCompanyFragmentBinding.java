/*
 * Holds direct references to the views of one company-entry layout whose root is a RelativeLayout,
 * so callers reach them without repeated lookups. Both inflate overloads inflate the layout
 * resource and pass the resulting root to bind. bind resolves each view by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. An instance keeps no
 * state beyond these final view references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobNewUgCompanyFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to clRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMImageView addressDelete;

  @NonNull
  public final IMTextView addressLabel;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot() are one
   * object.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final EditText etUserguideCompanyName;

  @NonNull
  public final LinearLayout layoutAddressMore;

  @NonNull
  public final IMImageView nameDelete;

  @NonNull
  public final RecyclerView rvCompSuggest;

  @NonNull
  public final IMTextView tvUserguideCompanyAddress;

  @NonNull
  public final EditText tvUserguideCompanyAddressMore;

  @NonNull
  public final TextView tvUserguideCompanySubmit;

  /**
   * Private so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private JobNewUgCompanyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull IMImageView addressDelete, @NonNull IMTextView addressLabel,
      @NonNull RelativeLayout clRoot, @NonNull EditText etUserguideCompanyName,
      @NonNull LinearLayout layoutAddressMore, @NonNull IMImageView nameDelete,
      @NonNull RecyclerView rvCompSuggest, @NonNull IMTextView tvUserguideCompanyAddress,
      @NonNull EditText tvUserguideCompanyAddressMore, @NonNull TextView tvUserguideCompanySubmit) {
    this.rootView = rootView;
    this.addressDelete = addressDelete;
    this.addressLabel = addressLabel;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams, and the view is
   * left unattached.
   */
  @NonNull
  public static JobNewUgCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobNewUgCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent build LayoutParams for the root without
    // attaching it. Attaching separately below keeps the returned view the layout root, which bind
    // requires; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.job_new_ug_company_fragment, parent, false);
    // Parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobNewUgCompanyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block past the constructor call, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.address_delete;
      IMImageView addressDelete = rootView.findViewById(id);
      if (addressDelete == null) {
        break missingId;
      }

      id = R.id.address_label;
      IMTextView addressLabel = rootView.findViewById(id);
      if (addressLabel == null) {
        break missingId;
      }

      // The root is cast rather than searched for. This runs after the first two lookups, so a
      // missing address_delete or address_label is reported before a root of the wrong type raises
      // ClassCastException.
      RelativeLayout clRoot = (RelativeLayout) rootView;

      id = R.id.et_userguide_company_name;
      EditText etUserguideCompanyName = rootView.findViewById(id);
      if (etUserguideCompanyName == null) {
        break missingId;
      }

      id = R.id.layout_address_more;
      LinearLayout layoutAddressMore = rootView.findViewById(id);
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
      EditText tvUserguideCompanyAddressMore = rootView.findViewById(id);
      if (tvUserguideCompanyAddressMore == null) {
        break missingId;
      }

      id = R.id.tv_userguide_company_submit;
      TextView tvUserguideCompanySubmit = rootView.findViewById(id);
      if (tvUserguideCompanySubmit == null) {
        break missingId;
      }

      return new JobNewUgCompanyFragmentBinding((RelativeLayout) rootView, addressDelete,
          addressLabel, clRoot, etUserguideCompanyName, layoutAddressMore, nameDelete, rvCompSuggest,
          tvUserguideCompanyAddress, tvUserguideCompanyAddressMore, tvUserguideCompanySubmit);
    }
    // Example: if address_delete and address_label resolve but et_userguide_company_name does not,
    // id still holds that third id and the message carries its full package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
