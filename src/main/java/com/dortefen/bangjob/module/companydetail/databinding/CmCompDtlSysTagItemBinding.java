/*
 * Binds the cm_comp_dtl_sys_tag_item layout, whose root is a single TextView; bind looks up
 * layoutTagContent and wraps it together with that root.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlSysTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layoutTagContent;

  private CmCompDtlSysTagItemBinding(@NonNull TextView rootView,
      @NonNull TextView layoutTagContent) {
    this.rootView = rootView;
    this.layoutTagContent = layoutTagContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlSysTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlSysTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.cm_comp_dtl_sys_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlSysTagItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "layoutTagContent";
      // A TextView has no children, so findViewById can only match rootView itself. Once the cast
      // below succeeds, layoutTagContent and getRoot() therefore return the same object.
      TextView layoutTagContent = rootView.findViewById(R.id.layout_tag_content);
      if (layoutTagContent == null) {
        break missingId;
      }

      // If rootView is a container that holds a view with this ID rather than a TextView, the
      // lookup succeeds but this cast throws ClassCastException.
      return new CmCompDtlSysTagItemBinding((TextView) rootView, layoutTagContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
