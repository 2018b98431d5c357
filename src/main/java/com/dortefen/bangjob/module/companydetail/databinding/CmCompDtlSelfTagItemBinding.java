/*
 * Binds the cm_comp_dtl_self_tag_item layout, a LinearLayout root holding an ImageView and a
 * TextView. inflate builds the tree, and bind finds both views by ID in that order or throws
 * naming the first one missing.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlSelfTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layoutTagBtn;

  @NonNull
  public final TextView layoutTagContent;

  private CmCompDtlSelfTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layoutTagBtn, @NonNull TextView layoutTagContent) {
    this.rootView = rootView;
    this.layoutTagBtn = layoutTagBtn;
    this.layoutTagContent = layoutTagContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlSelfTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlSelfTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets parent supply LayoutParams without attaching; the addView below attaches and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_self_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlSelfTagItemBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    missingId: {
      missingId = "layoutTagBtn";
      ImageView layoutTagBtn = rootView.findViewById(R.id.layout_tag_btn);
      if (layoutTagBtn == null) {
        break missingId;
      }

      // Reached only if layoutTagBtn was found, so when both views are missing the message names
      // "layoutTagBtn".
      missingId = "layoutTagContent";
      TextView layoutTagContent = rootView.findViewById(R.id.layout_tag_content);
      if (layoutTagContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though both child
      // lookups succeeded.
      return new CmCompDtlSelfTagItemBinding((LinearLayout) rootView, layoutTagBtn,
          layoutTagContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
