/*
 * Gives typed access to the two text views of layout cm_comp_dtl_title_view. The inflate overloads
 * load the layout and delegate to bind, which resolves btnCompRight and tvCompName by ID and
 * passes them with the LinearLayout root to the private constructor.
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

public final class CmCompDtlTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCompRight;

  @NonNull
  public final TextView tvCompName;

  private CmCompDtlTitleViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCompRight,
      @NonNull TextView tvCompName) {
    this.rootView = rootView;
    this.btnCompRight = btnCompRight;
    this.tvCompName = tvCompName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_comp_dtl_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlTitleViewBinding bind(@NonNull View rootView) {
    // A missing view sets missingId to its field name and leaves the block. For example, a layout
    // lacking tv_comp_name yields "Missing required view with ID: tvCompName".
    String missingId;
    missingId: {
      TextView btnCompRight = rootView.findViewById(R.id.btn_comp_right);
      if (btnCompRight == null) {
        missingId = "btnCompRight";
        break missingId;
      }

      TextView tvCompName = rootView.findViewById(R.id.tv_comp_name);
      if (tvCompName == null) {
        missingId = "tvCompName";
        break missingId;
      }

      // Reached only when both lookups succeed, and the root must be a LinearLayout for this cast.
      return new CmCompDtlTitleViewBinding((LinearLayout) rootView, btnCompRight, tvCompName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
