/*
 * Binds the cm_comp_dtl_pic_tag_item layout, a FrameLayout root holding one TextView. inflate
 * creates the tree and bind finds that TextView by ID or throws naming it.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlPicTagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTagContent;

  private CmCompDtlPicTagItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTagContent) {
    this.rootView = rootView;
    this.tvTagContent = tvTagContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlPicTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlPicTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the view is added by hand below. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_pic_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlPicTagItemBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    missingId: {
      missingId = "tvTagContent";
      TextView tvTagContent = rootView.findViewById(R.id.tv_tag_content);
      if (tvTagContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      return new CmCompDtlPicTagItemBinding((FrameLayout) rootView, tvTagContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
