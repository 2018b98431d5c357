/*
 * Inflates or wraps the dialog_gj_welfare_gift layout, giving typed access to its ConstraintLayout
 * root and six child views, including a ListView and a plain ImageView alongside the IM widgets.
 * Both inflate forms pass their result to bind, which checks each child id before the private
 * constructor runs, so every public field of a built instance is non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;

public final class DialogGjWelfareGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final IMImageView btnOk;

  @NonNull
  public final ConstraintLayout clDialogRoot;

  @NonNull
  public final IMImageView ivPackageBg;

  @NonNull
  public final IMImageView ivRecommendBg;

  @NonNull
  public final ListView lvUserContainer;

  private DialogGjWelfareGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull IMImageView btnOk,
      @NonNull ConstraintLayout clDialogRoot, @NonNull IMImageView ivPackageBg,
      @NonNull IMImageView ivRecommendBg, @NonNull ListView lvUserContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.clDialogRoot = clDialogRoot;
    this.ivPackageBg = ivPackageBg;
    this.ivRecommendBg = ivRecommendBg;
    this.lvUserContainer = lvUserContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGjWelfareGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGjWelfareGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; a given parent only shapes the root's layout params, and the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_gj_welfare_gift, parent, false);
    // Needs a non-null parent when true, because the view is added with a direct addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGjWelfareGiftBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds its field name for the error message.
    int id;
    String missingId;
    // Lookups follow field order, from btn_close to lv_user_container, and stop at the first null;
    // e.g. a missing iv_package_bg leaves the last two ids unchecked and reports ivPackageBg.
    missingId: {
      id = R.id.btn_close;
      missingId = "btnClose";
      // The assignment casts to the local's type, so a view of the wrong class under this id
      // throws ClassCastException instead of breaking out.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      missingId = "btnOk";
      IMImageView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_dialog_root;
      missingId = "clDialogRoot";
      ConstraintLayout clDialogRoot = rootView.findViewById(id);
      if (clDialogRoot == null) {
        break missingId;
      }

      id = R.id.iv_package_bg;
      missingId = "ivPackageBg";
      IMImageView ivPackageBg = rootView.findViewById(id);
      if (ivPackageBg == null) {
        break missingId;
      }

      id = R.id.iv_recommend_bg;
      missingId = "ivRecommendBg";
      IMImageView ivRecommendBg = rootView.findViewById(id);
      if (ivRecommendBg == null) {
        break missingId;
      }

      id = R.id.lv_user_container;
      missingId = "lvUserContainer";
      ListView lvUserContainer = rootView.findViewById(id);
      if (lvUserContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must itself be a ConstraintLayout for
      // this cast.
      return new DialogGjWelfareGiftBinding((ConstraintLayout) rootView, btnClose, btnOk,
          clDialogRoot, ivPackageBg, ivRecommendBg, lvUserContainer);
    }
    // The message carries the field name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
