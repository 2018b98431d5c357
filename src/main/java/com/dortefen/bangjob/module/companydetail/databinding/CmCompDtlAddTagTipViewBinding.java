/*
 * Binds the cm_comp_dtl_add_tag_tip_view layout to typed fields: an ImageView, a TextView and a
 * plain View. Each inflate overload inflates the layout and passes its root to bind. bind looks up
 * the three children in a fixed order and builds the binding only if all of them are present.
 * Otherwise it throws, so an existing instance always holds non-null references.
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

public final class CmCompDtlAddTagTipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final TextView tvTagContent;

  @NonNull
  public final View vTextLeftMargin;

  private CmCompDtlAddTagTipViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftIcon, @NonNull TextView tvTagContent,
      @NonNull View vTextLeftMargin) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.tvTagContent = tvTagContent;
    this.vTextLeftMargin = vTextLeftMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlAddTagTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlAddTagTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately keeps a single attach
    // path. A non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cm_comp_dtl_add_tag_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlAddTagTipViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing view breaks to the throw below while id and missingId still describe that lookup.
    missingId: {
      id = R.id.iv_left_icon;
      missingId = "ivLeftIcon";
      ImageView ivLeftIcon = rootView.findViewById(id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_tag_content;
      missingId = "tvTagContent";
      TextView tvTagContent = rootView.findViewById(id);
      if (tvTagContent == null) {
        break missingId;
      }

      id = R.id.v_text_left_margin;
      missingId = "vTextLeftMargin";
      // The lookup is typed only as View, so a view of any class with this ID satisfies it.
      View vTextLeftMargin = rootView.findViewById(id);
      if (vTextLeftMargin == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CmCompDtlAddTagTipViewBinding((LinearLayout) rootView, ivLeftIcon, tvTagContent,
          vTextLeftMargin);
    }
    // If ivLeftIcon is absent, the message names it even when the other two views are also
    // missing, because later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
