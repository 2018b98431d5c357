/*
 * Gives typed access to the views of the cm_comp_dtl_msg_view layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up fifteen child views by ID in a fixed
 * order, then either builds the binding or throws, naming the first view it could not find. The
 * constructor is private, so every instance comes from bind. All fields are final, so a binding
 * stays tied to the tree it was made from, and getRoot returns the same LinearLayout that bind
 * received.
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
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyCertifyListView;

public final class CmCompDtlMsgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotoRec;

  @NonNull
  public final JobCompanyCertifyListView compCertificationView;

  @NonNull
  public final LinearLayout llCertifyError;

  @NonNull
  public final TextView tvCoAddressContent;

  /**
   * Typed as a LinearLayout despite its tv prefix, so code that treats it as a TextView will not
   * compile.
   */
  @NonNull
  public final LinearLayout tvCoAddressView;

  @NonNull
  public final TextView tvCoAnotherContent;

  @NonNull
  public final TextView tvCoBrandContent;

  @NonNull
  public final TextView tvCoUrlContent;

  /**
   * Also a LinearLayout, not a TextView, like tvCoAddressView.
   */
  @NonNull
  public final LinearLayout tvCoUrlView;

  @NonNull
  public final TextView tvCompIndustry;

  @NonNull
  public final TextView tvCompPeople;

  @NonNull
  public final TextView tvCompSize;

  @NonNull
  public final TextView tvCompType;

  @NonNull
  public final TextView tvTopErrorMsg;

  @NonNull
  public final TextView tvUncertifyMsg;

  private CmCompDtlMsgViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGotoRec,
      @NonNull JobCompanyCertifyListView compCertificationView,
      @NonNull LinearLayout llCertifyError, @NonNull TextView tvCoAddressContent,
      @NonNull LinearLayout tvCoAddressView, @NonNull TextView tvCoAnotherContent,
      @NonNull TextView tvCoBrandContent, @NonNull TextView tvCoUrlContent,
      @NonNull LinearLayout tvCoUrlView, @NonNull TextView tvCompIndustry,
      @NonNull TextView tvCompPeople, @NonNull TextView tvCompSize, @NonNull TextView tvCompType,
      @NonNull TextView tvTopErrorMsg, @NonNull TextView tvUncertifyMsg) {
    this.rootView = rootView;
    this.btnGotoRec = btnGotoRec;
    this.compCertificationView = compCertificationView;
    this.llCertifyError = llCertifyError;
    this.tvCoAddressContent = tvCoAddressContent;
    this.tvCoAddressView = tvCoAddressView;
    this.tvCoAnotherContent = tvCoAnotherContent;
    this.tvCoBrandContent = tvCoBrandContent;
    this.tvCoUrlContent = tvCoUrlContent;
    this.tvCoUrlView = tvCoUrlView;
    this.tvCompIndustry = tvCompIndustry;
    this.tvCompPeople = tvCompPeople;
    this.tvCompSize = tvCompSize;
    this.tvCompType = tvCompType;
    this.tvTopErrorMsg = tvTopErrorMsg;
    this.tvUncertifyMsg = tvUncertifyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build LayoutParams. Attaching is
    // done by hand below, so bind gets the same root whether or not it is attached.
    View root = inflater.inflate(R.layout.cm_comp_dtl_msg_view, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMsgViewBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    // Any break leaves this labeled block and falls through to the throw after it; only reaching
    // the return statement avoids the exception.
    missingId: {
      missingId = "btnGotoRec";
      TextView btnGotoRec = rootView.findViewById(R.id.btn_goto_rec);
      // findViewById searches the root and all its descendants, so nesting depth does not matter.
      // The first null stops the scan, so views later in the order are never checked.
      if (btnGotoRec == null) {
        break missingId;
      }

      missingId = "compCertificationView";
      JobCompanyCertifyListView compCertificationView = rootView.findViewById(R.id.comp_certification_view);
      if (compCertificationView == null) {
        break missingId;
      }

      missingId = "llCertifyError";
      LinearLayout llCertifyError = rootView.findViewById(R.id.ll_certify_error);
      if (llCertifyError == null) {
        break missingId;
      }

      missingId = "tvCoAddressContent";
      TextView tvCoAddressContent = rootView.findViewById(R.id.tv_co_address_content);
      if (tvCoAddressContent == null) {
        break missingId;
      }

      missingId = "tvCoAddressView";
      LinearLayout tvCoAddressView = rootView.findViewById(R.id.tv_co_address_view);
      if (tvCoAddressView == null) {
        break missingId;
      }

      missingId = "tvCoAnotherContent";
      TextView tvCoAnotherContent = rootView.findViewById(R.id.tv_co_another_content);
      if (tvCoAnotherContent == null) {
        break missingId;
      }

      missingId = "tvCoBrandContent";
      TextView tvCoBrandContent = rootView.findViewById(R.id.tv_co_brand_content);
      if (tvCoBrandContent == null) {
        break missingId;
      }

      missingId = "tvCoUrlContent";
      TextView tvCoUrlContent = rootView.findViewById(R.id.tv_co_url_content);
      if (tvCoUrlContent == null) {
        break missingId;
      }

      missingId = "tvCoUrlView";
      LinearLayout tvCoUrlView = rootView.findViewById(R.id.tv_co_url_view);
      if (tvCoUrlView == null) {
        break missingId;
      }

      missingId = "tvCompIndustry";
      TextView tvCompIndustry = rootView.findViewById(R.id.tv_comp_industry);
      if (tvCompIndustry == null) {
        break missingId;
      }

      missingId = "tvCompPeople";
      TextView tvCompPeople = rootView.findViewById(R.id.tv_comp_people);
      if (tvCompPeople == null) {
        break missingId;
      }

      missingId = "tvCompSize";
      TextView tvCompSize = rootView.findViewById(R.id.tv_comp_size);
      if (tvCompSize == null) {
        break missingId;
      }

      missingId = "tvCompType";
      TextView tvCompType = rootView.findViewById(R.id.tv_comp_type);
      if (tvCompType == null) {
        break missingId;
      }

      missingId = "tvTopErrorMsg";
      TextView tvTopErrorMsg = rootView.findViewById(R.id.tv_top_error_msg);
      if (tvTopErrorMsg == null) {
        break missingId;
      }

      missingId = "tvUncertifyMsg";
      TextView tvUncertifyMsg = rootView.findViewById(R.id.tv_uncertify_msg);
      if (tvUncertifyMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Binding a view of another
      // type throws ClassCastException here, after all fifteen lookups have already succeeded.
      return new CmCompDtlMsgViewBinding((LinearLayout) rootView, btnGotoRec,
          compCertificationView, llCertifyError, tvCoAddressContent, tvCoAddressView,
          tvCoAnotherContent, tvCoBrandContent, tvCoUrlContent, tvCoUrlView, tvCompIndustry,
          tvCompPeople, tvCompSize, tvCompType, tvTopErrorMsg, tvUncertifyMsg);
    }
    // If every lookup up to tvCompSize succeeds but tvCompType is absent, missingId holds
    // "tvCompType" and the message reads "Missing required view with ID: tvCompType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
