/*
 * Binds the cm_comp_dtl_present_view layout. bind finds four included views and binds each through
 * its own binding class: three as CmCompDtlMsgSelectItemViewBinding and one as
 * CmCompDtlMsgSubtitleViewBinding. It then finds one description text view and builds the binding.
 * Lookups stop at the first failure, so a missing view or a missing child of an included view
 * raises a NullPointerException before later entries are tried.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlPresentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CmCompDtlMsgSelectItemViewBinding companyAddressContainer;

  @NonNull
  public final CmCompDtlMsgSelectItemViewBinding companyBrandContainer;

  @NonNull
  public final CmCompDtlMsgSelectItemViewBinding companyIndustryContainer;

  @NonNull
  public final CmCompDtlMsgSubtitleViewBinding companyPresentContainer;

  @NonNull
  public final IMTextView companyPresentDescTv;

  private CmCompDtlPresentViewBinding(@NonNull LinearLayout rootView,
      @NonNull CmCompDtlMsgSelectItemViewBinding companyAddressContainer,
      @NonNull CmCompDtlMsgSelectItemViewBinding companyBrandContainer,
      @NonNull CmCompDtlMsgSelectItemViewBinding companyIndustryContainer,
      @NonNull CmCompDtlMsgSubtitleViewBinding companyPresentContainer,
      @NonNull IMTextView companyPresentDescTv) {
    this.rootView = rootView;
    this.companyAddressContainer = companyAddressContainer;
    this.companyBrandContainer = companyBrandContainer;
    this.companyIndustryContainer = companyIndustryContainer;
    this.companyPresentContainer = companyPresentContainer;
    this.companyPresentDescTv = companyPresentDescTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlPresentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlPresentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the view gets parent-based LayoutParams without being attached; the explicit
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_present_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlPresentViewBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    missingId: {
      missingId = "companyAddressContainer";
      // Only the included root is located here; the nested binding locates its children.
      View companyAddressContainer = rootView.findViewById(R.id.company_address_container);
      if (companyAddressContainer == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, this call throws with that
      // view's name, so an error naming an unfamiliar field may come from inside a nested binding.
      CmCompDtlMsgSelectItemViewBinding binding_companyAddressContainer = CmCompDtlMsgSelectItemViewBinding.bind(companyAddressContainer);

      missingId = "companyBrandContainer";
      View companyBrandContainer = rootView.findViewById(R.id.company_brand_container);
      if (companyBrandContainer == null) {
        break missingId;
      }
      CmCompDtlMsgSelectItemViewBinding binding_companyBrandContainer = CmCompDtlMsgSelectItemViewBinding.bind(companyBrandContainer);

      missingId = "companyIndustryContainer";
      View companyIndustryContainer = rootView.findViewById(R.id.company_industry_container);
      if (companyIndustryContainer == null) {
        break missingId;
      }
      CmCompDtlMsgSelectItemViewBinding binding_companyIndustryContainer = CmCompDtlMsgSelectItemViewBinding.bind(companyIndustryContainer);

      missingId = "companyPresentContainer";
      View companyPresentContainer = rootView.findViewById(R.id.company_present_container);
      if (companyPresentContainer == null) {
        break missingId;
      }
      // Bound with the subtitle binding type. The view with this ID must contain whatever that
      // binding's own bind requires, or the exception comes from there.
      CmCompDtlMsgSubtitleViewBinding binding_companyPresentContainer = CmCompDtlMsgSubtitleViewBinding.bind(companyPresentContainer);

      missingId = "companyPresentDescTv";
      IMTextView companyPresentDescTv = rootView.findViewById(R.id.company_present_desc_tv);
      if (companyPresentDescTv == null) {
        break missingId;
      }

      // All nested bindings are finished by now. The cast to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new CmCompDtlPresentViewBinding((LinearLayout) rootView,
          binding_companyAddressContainer, binding_companyBrandContainer,
          binding_companyIndustryContainer, binding_companyPresentContainer, companyPresentDescTv);
    }
    // Example: with company_brand_container absent, missingId is "companyBrandContainer" and the
    // industry, present and description lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
