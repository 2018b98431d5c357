/*
 * Wraps layout cm_comp_dtl_wel_tag_item, whose root is a single TextView, behind typed fields.
 * Inflate loads the layout, and bind checks the one ID before constructing the instance.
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

public final class CmCompDtlWelTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layoutTagContent;

  private CmCompDtlWelTagItemBinding(@NonNull TextView rootView,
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
  public static CmCompDtlWelTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlWelTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_comp_dtl_wel_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlWelTagItemBinding bind(@NonNull View rootView) {
    // A TextView is not a ViewGroup, so findViewById can match only the view itself. The root must
    // therefore carry the ID layout_tag_content, and both fields then refer to the same object.
    TextView layoutTagContent = rootView.findViewById(R.id.layout_tag_content);
    if (layoutTagContent == null) {
      // With a single lookup no labeled block is needed, and a root without that ID fails here
      // with the field name in the message.
      throw new NullPointerException("Missing required view with ID: ".concat("layoutTagContent"));
    }

    return new CmCompDtlWelTagItemBinding((TextView) rootView, layoutTagContent);
  }
}
