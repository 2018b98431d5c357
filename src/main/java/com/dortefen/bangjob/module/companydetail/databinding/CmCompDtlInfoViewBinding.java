/*
 * Wraps the cm_comp_dtl_info_view layout, exposing its LinearLayout root and seven TextView
 * children as final fields. Callers either inflate the layout here or hand an existing view to
 * bind. Both paths construct the object only after every child lookup has succeeded. Lookups run
 * in field order under the given root, and the first missing ID ends the search with an exception.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlInfoViewBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to LinearLayout. findViewById also checks this view
   * itself, not only its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAnother;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCompIndustry;

  @NonNull
  public final TextView tvCompPeople;

  @NonNull
  public final TextView tvCompSize;

  @NonNull
  public final TextView tvCompType;

  private CmCompDtlInfoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvAnother, @NonNull TextView tvBrand, @NonNull TextView tvCompIndustry,
      @NonNull TextView tvCompPeople, @NonNull TextView tvCompSize, @NonNull TextView tvCompType) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvAnother = tvAnother;
    this.tvBrand = tvBrand;
    this.tvCompIndustry = tvCompIndustry;
    this.tvCompPeople = tvCompPeople;
    this.tvCompSize = tvCompSize;
    this.tvCompType = tvCompType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout_ attributes on the root are not turned into layout params,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_comp_dtl_info_view, parent, false);
    // Attaching by hand after inflating with false means bind receives the inflated root itself.
    // Inflating with attach true would instead return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlInfoViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_address;
      // The cast assumes the view with this ID is a TextView or a subclass. A view of another type
      // throws ClassCastException rather than reaching the missing-ID path.
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        missingId = "tvAddress";
        break missingId;
      }

      id = R.id.tv_another;
      TextView tvAnother = (TextView) rootView.findViewById(id);
      if (tvAnother == null) {
        missingId = "tvAnother";
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = (TextView) rootView.findViewById(id);
      if (tvBrand == null) {
        missingId = "tvBrand";
        break missingId;
      }

      id = R.id.tv_comp_industry;
      TextView tvCompIndustry = (TextView) rootView.findViewById(id);
      if (tvCompIndustry == null) {
        missingId = "tvCompIndustry";
        break missingId;
      }

      id = R.id.tv_comp_people;
      TextView tvCompPeople = (TextView) rootView.findViewById(id);
      if (tvCompPeople == null) {
        missingId = "tvCompPeople";
        break missingId;
      }

      id = R.id.tv_comp_size;
      TextView tvCompSize = (TextView) rootView.findViewById(id);
      if (tvCompSize == null) {
        missingId = "tvCompSize";
        break missingId;
      }

      id = R.id.tv_comp_type;
      TextView tvCompType = (TextView) rootView.findViewById(id);
      if (tvCompType == null) {
        missingId = "tvCompType";
        break missingId;
      }

      return new CmCompDtlInfoViewBinding((LinearLayout) rootView, tvAddress, tvAnother, tvBrand,
          tvCompIndustry, tvCompPeople, tvCompSize, tvCompType);
    }
    // The message names the Java field, not the resource ID. For example, a missing tv_comp_people
    // yields "Missing required view with ID: tvCompPeople".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
