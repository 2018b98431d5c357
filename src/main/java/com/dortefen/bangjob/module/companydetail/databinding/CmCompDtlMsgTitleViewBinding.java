/*
 * Binds the cm_comp_dtl_msg_title_view layout. Unlike the other bindings here, its root and
 * children are the plain framework types LinearLayout and TextView. inflate builds the layout and
 * passes the root to bind. bind finds btnCompRight and then tvCompName, then builds the binding
 * through the private constructor, or throws a NullPointerException naming the first view that is
 * missing.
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

public final class CmCompDtlMsgTitleViewBinding implements ViewBinding {
  /**
   * The root
   */
  private final @NonNull LinearLayout rootView;

  public final @NonNull TextView btnCompRight;

  public final @NonNull TextView tvCompName;

  private CmCompDtlMsgTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCompRight, @NonNull TextView tvCompName) {
    this.rootView = rootView;
    this.btnCompRight = btnCompRight;
    this.tvCompName = tvCompName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, which is narrower than the View type the ViewBinding
    // interface declares.
    return rootView;
  }

  @NonNull
  public static CmCompDtlMsgTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMsgTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The root is added afterwards when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cm_comp_dtl_msg_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMsgTitleViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String id;
    // If btnCompRight is missing, the break skips the tvCompName lookup, so only the first missing
    // view is ever reported.
    missingId: {
      TextView btnCompRight = rootView.findViewById(R.id.btn_comp_right);
      if (btnCompRight == null) {
        id = "btnCompRight";
        break missingId;
      }
      TextView tvCompName = rootView.findViewById(R.id.tv_comp_name);
      if (tvCompName == null) {
        id = "tvCompName";
        break missingId;
      }
      return new CmCompDtlMsgTitleViewBinding((LinearLayout) rootView, btnCompRight, tvCompName);
    }
    // id names the field, for example "btnCompRight", and not the resource name btn_comp_right.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
