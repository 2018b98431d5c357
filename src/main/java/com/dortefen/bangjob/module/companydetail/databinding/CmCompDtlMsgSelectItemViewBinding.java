/*
 * Binds the cm_comp_dtl_msg_select_item_view layout, an IMLinearLayout holding two IMTextViews.
 * inflate creates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * resolves both text views in a fixed order and passes them to the private constructor. The first
 * view that is missing stops the lookups and turns into a NullPointerException naming that view's
 * field.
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

public final class CmCompDtlMsgSelectItemViewBinding implements ViewBinding {
  /**
   * The root
   */
  private final @NonNull IMLinearLayout rootView;

  public final @NonNull IMTextView compSelectContentTv;

  public final @NonNull IMTextView compSelectTitleTv;

  private CmCompDtlMsgSelectItemViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView compSelectContentTv, @NonNull IMTextView compSelectTitleTv) {
    this.rootView = rootView;
    this.compSelectContentTv = compSelectContentTv;
    this.compSelectTitleTv = compSelectTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlMsgSelectItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMsgSelectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. The root is added separately
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_comp_dtl_msg_select_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMsgSelectItemViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that is not found
    String id;
    // Lookups run content first, then title. If both views are absent, only "compSelectContentTv"
    // is reported, because the break skips the title lookup.
    missingId: {
      IMTextView compSelectContentTv = rootView.findViewById(R.id.comp_select_content_tv);
      if (compSelectContentTv == null) {
        id = "compSelectContentTv";
        break missingId;
      }
      IMTextView compSelectTitleTv = rootView.findViewById(R.id.comp_select_title_tv);
      if (compSelectTitleTv == null) {
        id = "compSelectTitleTv";
        break missingId;
      }
      return new CmCompDtlMsgSelectItemViewBinding((IMLinearLayout) rootView, compSelectContentTv,
          compSelectTitleTv);
    }
    // id always holds the field name of the first missing view when this line runs.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
