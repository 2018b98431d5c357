/*
 * Holds the views of R.layout.cm_jobdetail_dialog_up_shelves_fail_guid: the IMLinearLayout root
 * and five required children, kept in final fields so callers reach them without their own
 * lookups. Both inflate overloads end in bind. bind either finds every child and builds the
 * instance or throws, so an instance never carries a missing view. Nothing else is stored, and
 * none of the six references change after construction.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailDialogUpShelvesFailGuidBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton upShelfBsBtn;

  @NonNull
  public final IMLinearLayout upShelfBsBtnLayout;

  @NonNull
  public final FrameLayout upShelfCloseBtn;

  @NonNull
  public final IMTextView upShelfMsgContentTv;

  @NonNull
  public final IMTextView upShelfMsgTitleTv;

  /**
   * Private, so every instance comes from bind, and only after all five lookups have succeeded.
   */
  private CmJobdetailDialogUpShelvesFailGuidBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton upShelfBsBtn, @NonNull IMLinearLayout upShelfBsBtnLayout,
      @NonNull FrameLayout upShelfCloseBtn, @NonNull IMTextView upShelfMsgContentTv,
      @NonNull IMTextView upShelfMsgTitleTv) {
    this.rootView = rootView;
    this.upShelfBsBtn = upShelfBsBtn;
    this.upShelfBsBtnLayout = upShelfBsBtnLayout;
    this.upShelfCloseBtn = upShelfCloseBtn;
    this.upShelfMsgContentTv = upShelfMsgContentTv;
    this.upShelfMsgTitleTv = upShelfMsgTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_* attributes on the layout's root element produce no layout
   * params, so the container the caller adds the root to decides them.
   */
  @NonNull
  public static CmJobdetailDialogUpShelvesFailGuidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate even when not attaching, so the root's layout params are built for
   * that parent's type. Attaching is done here with addView, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static CmJobdetailDialogUpShelvesFailGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_dialog_up_shelves_fail_guid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailDialogUpShelvesFailGuidBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    String missingId;
    // Each break leaves this labeled block with missingId holding the name assigned just before
    // the failed lookup; only a run that reaches the end returns. E.g. with up_shelf_close_btn and
    // up_shelf_msg_title_tv both absent, the search stops at the third lookup and the message ends
    // in upShelfCloseBtn.
    missingId: {
      missingId = "upShelfBsBtn";
      IMButton upShelfBsBtn = (IMButton) rootView.findViewById(R.id.up_shelf_bs_btn);
      if (upShelfBsBtn == null) {
        break missingId;
      }

      missingId = "upShelfBsBtnLayout";
      IMLinearLayout upShelfBsBtnLayout = (IMLinearLayout) rootView.findViewById(R.id.up_shelf_bs_btn_layout);
      if (upShelfBsBtnLayout == null) {
        break missingId;
      }

      missingId = "upShelfCloseBtn";
      FrameLayout upShelfCloseBtn = (FrameLayout) rootView.findViewById(R.id.up_shelf_close_btn);
      if (upShelfCloseBtn == null) {
        break missingId;
      }

      missingId = "upShelfMsgContentTv";
      IMTextView upShelfMsgContentTv = (IMTextView) rootView.findViewById(R.id.up_shelf_msg_content_tv);
      if (upShelfMsgContentTv == null) {
        break missingId;
      }

      missingId = "upShelfMsgTitleTv";
      IMTextView upShelfMsgTitleTv = (IMTextView) rootView.findViewById(R.id.up_shelf_msg_title_tv);
      if (upShelfMsgTitleTv == null) {
        break missingId;
      }

      // rootView is cast only here, after all children were found, so a missing child is reported
      // even if the root is not an IMLinearLayout; a wrong root type fails here with
      // ClassCastException.
      return new CmJobdetailDialogUpShelvesFailGuidBinding((IMLinearLayout) rootView, upShelfBsBtn,
          upShelfBsBtnLayout, upShelfCloseBtn, upShelfMsgContentTv, upShelfMsgTitleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
