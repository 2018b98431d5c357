/*
 * Binds the views of the cm_comp_dtl_about_view layout to typed fields, so callers can reach its
 * four TextViews without looking them up by ID. Each inflate overload builds the layout and hands
 * its root to bind. bind finds each child by ID and passes the results to the private constructor.
 * bind can also be called directly on a root that was inflated elsewhere. Each field is assigned
 * once and is non-null afterwards, because bind throws rather than return a partial binding.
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

public final class CmCompDtlAboutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCoContactContent;

  @NonNull
  public final TextView tvCoEmailContent;

  @NonNull
  public final TextView tvCoPhoneContent;

  @NonNull
  public final TextView tvCoWebContent;

  private CmCompDtlAboutViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCoContactContent, @NonNull TextView tvCoEmailContent,
      @NonNull TextView tvCoPhoneContent, @NonNull TextView tvCoWebContent) {
    this.rootView = rootView;
    this.tvCoContactContent = tvCoContactContent;
    this.tvCoEmailContent = tvCoEmailContent;
    this.tvCoPhoneContent = tvCoPhoneContent;
    this.tvCoWebContent = tvCoWebContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlAboutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlAboutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params. Attaching happens
    // below, once and only when requested, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.cm_comp_dtl_about_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlAboutViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this labeled block straight to the throw, with id and
    // missingId still naming that view. Reaching the return means all four views were found.
    missingId: {
      id = R.id.tv_co_contact_content;
      missingId = "tvCoContactContent";
      TextView tvCoContactContent = rootView.findViewById(id);
      if (tvCoContactContent == null) {
        break missingId;
      }

      id = R.id.tv_co_email_content;
      missingId = "tvCoEmailContent";
      TextView tvCoEmailContent = rootView.findViewById(id);
      if (tvCoEmailContent == null) {
        break missingId;
      }

      id = R.id.tv_co_phone_content;
      missingId = "tvCoPhoneContent";
      TextView tvCoPhoneContent = rootView.findViewById(id);
      if (tvCoPhoneContent == null) {
        break missingId;
      }

      id = R.id.tv_co_web_content;
      missingId = "tvCoWebContent";
      TextView tvCoWebContent = rootView.findViewById(id);
      if (tvCoWebContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new CmCompDtlAboutViewBinding((LinearLayout) rootView, tvCoContactContent,
          tvCoEmailContent, tvCoPhoneContent, tvCoWebContent);
    }
    // Only the first missing view in lookup order is reported. For example, if the email and web
    // views are both absent, the message names tvCoEmailContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
