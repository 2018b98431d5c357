/*
 * Binds the cm_comp_dtl_msg_subtitle_view layout, whose IMLinearLayout root holds one IMTextView.
 * inflate builds the layout and hands the root to bind. bind looks up the text view and builds the
 * binding through the private constructor, or throws a NullPointerException naming compSubtitleTv
 * when the view is missing.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlMsgSubtitleViewBinding implements ViewBinding {
  /**
   * The root
   */
  private final @NonNull IMLinearLayout rootView;

  public final @NonNull IMTextView compSubtitleTv;

  private CmCompDtlMsgSubtitleViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView compSubtitleTv) {
    this.rootView = rootView;
    this.compSubtitleTv = compSubtitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlMsgSubtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMsgSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root as the layout's own view. A non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_comp_dtl_msg_subtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMsgSubtitleViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String id;
    missingId: {
      IMTextView compSubtitleTv = rootView.findViewById(R.id.comp_subtitle_tv);
      if (compSubtitleTv == null) {
        id = "compSubtitleTv";
        break missingId;
      }
      return new CmCompDtlMsgSubtitleViewBinding((IMLinearLayout) rootView, compSubtitleTv);
    }
    // Only the failed lookup leads here, giving "Missing required view with ID: compSubtitleTv".
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
