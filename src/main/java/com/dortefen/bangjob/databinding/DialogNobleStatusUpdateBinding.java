/*
 * Wraps the dialog_noble_status_update layout in a holder of its IMRelativeLayout root and six
 * typed children. inflate creates the views and delegates to bind, which resolves the children one
 * by one in declaration order. The first child not found stops the search and raises a
 * NullPointerException carrying its field name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogNobleStatusUpdateBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final Button btnCheckNoblePrivilege;

  @NonNull
  public final IMImageView btnTopClose;

  @NonNull
  public final IMImageView ivNobleIcon;

  @NonNull
  public final IMLinearLayout llNobleRoot;

  @NonNull
  public final IMTextView tvStatusDes;

  @NonNull
  public final IMTextView tvStatusTips;

  private DialogNobleStatusUpdateBinding(@NonNull IMRelativeLayout rootView,
      @NonNull Button btnCheckNoblePrivilege, @NonNull IMImageView btnTopClose,
      @NonNull IMImageView ivNobleIcon, @NonNull IMLinearLayout llNobleRoot,
      @NonNull IMTextView tvStatusDes, @NonNull IMTextView tvStatusTips) {
    this.rootView = rootView;
    this.btnCheckNoblePrivilege = btnCheckNoblePrivilege;
    this.btnTopClose = btnTopClose;
    this.ivNobleIcon = ivNobleIcon;
    this.llNobleRoot = llNobleRoot;
    this.tvStatusDes = tvStatusDes;
    this.tvStatusTips = tvStatusTips;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNobleStatusUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobleStatusUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_noble_status_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleStatusUpdateBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "btnCheckNoblePrivilege";
      // The type here is the framework Button. A view under this ID that is not a Button fails at
      // this assignment with ClassCastException, before the null check.
      Button btnCheckNoblePrivilege = rootView.findViewById(R.id.btn_check_noble_privilege);
      if (btnCheckNoblePrivilege == null) {
        break missingId;
      }

      missingId = "btnTopClose";
      IMImageView btnTopClose = rootView.findViewById(R.id.btn_top_close);
      if (btnTopClose == null) {
        break missingId;
      }

      missingId = "ivNobleIcon";
      IMImageView ivNobleIcon = rootView.findViewById(R.id.iv_noble_icon);
      if (ivNobleIcon == null) {
        break missingId;
      }

      missingId = "llNobleRoot";
      IMLinearLayout llNobleRoot = rootView.findViewById(R.id.ll_noble_root);
      if (llNobleRoot == null) {
        break missingId;
      }

      missingId = "tvStatusDes";
      IMTextView tvStatusDes = rootView.findViewById(R.id.tv_status_des);
      if (tvStatusDes == null) {
        break missingId;
      }

      missingId = "tvStatusTips";
      IMTextView tvStatusTips = rootView.findViewById(R.id.tv_status_tips);
      if (tvStatusTips == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an IMRelativeLayout, for example when bind is
      // handed a child view instead of the layout root.
      return new DialogNobleStatusUpdateBinding((IMRelativeLayout) rootView,
          btnCheckNoblePrivilege, btnTopClose, ivNobleIcon, llNobleRoot, tvStatusDes,
          tvStatusTips);
    }
    // Reached only via break; with all six found, the method has already returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
