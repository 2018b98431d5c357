/*
 * Binds R.layout.layout_main_msg_top_bar, a RelativeLayout root, to seven child views, including
 * three MsgTitleItemView menu items, an OpLeftTopView and an IMImageView. inflate builds the tree
 * and passes it to bind, which resolves each child by ID in declaration order. The binding is
 * built through the private constructor only when every lookup succeeds. A missing child ends bind
 * with a NullPointerException naming its field, and a root of the wrong type ends it with a
 * ClassCastException.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.MsgTitleItemView;
import com.dortefen.bangjob.operations.view.OpLeftTopView;

public final class LayoutMainMsgTopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectInject;

  /**
   * Found by msg_home_top_bar like any child. Since findViewById also checks the root itself, this
   * is rootView when the root has that ID.
   */
  @NonNull
  public final RelativeLayout msgHomeTopBar;

  @NonNull
  public final OpLeftTopView opBarRightBtn;

  @NonNull
  public final IMImageView tvCompanyQualification;

  /**
   * utvMenu0, utvMenu1 and utvMenu2 map to utv_menu_0, utv_menu_1 and utv_menu_2, and all three
   * are required.
   */
  @NonNull
  public final MsgTitleItemView utvMenu0;

  @NonNull
  public final MsgTitleItemView utvMenu1;

  @NonNull
  public final MsgTitleItemView utvMenu2;

  /**
   * Private, so every instance comes from bind with all seven fields non-null.
   */
  private LayoutMainMsgTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectInject, @NonNull RelativeLayout msgHomeTopBar,
      @NonNull OpLeftTopView opBarRightBtn, @NonNull IMImageView tvCompanyQualification,
      @NonNull MsgTitleItemView utvMenu0, @NonNull MsgTitleItemView utvMenu1,
      @NonNull MsgTitleItemView utvMenu2) {
    this.rootView = rootView;
    this.ivSelectInject = ivSelectInject;
    this.msgHomeTopBar = msgHomeTopBar;
    this.opBarRightBtn = opBarRightBtn;
    this.tvCompanyQualification = tvCompanyQualification;
    this.utvMenu0 = utvMenu0;
    this.utvMenu1 = utvMenu1;
    this.utvMenu2 = utvMenu2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMsgTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMsgTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and addView below attaches it once when asked; that call
    // throws if parent is null.
    View root = inflater.inflate(R.layout.layout_main_msg_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMsgTopBarBinding bind(@NonNull View rootView) {
    String missingId;
    // The first null lookup decides the message. If utv_menu_1 is absent, bind throws "Missing
    // required view with ID: utvMenu1" and never looks for utv_menu_2.
    missingId: {
      missingId = "ivSelectInject";
      ImageView ivSelectInject = rootView.findViewById(R.id.iv_select_inject);
      if (ivSelectInject == null) {
        break missingId;
      }

      missingId = "msgHomeTopBar";
      RelativeLayout msgHomeTopBar = rootView.findViewById(R.id.msg_home_top_bar);
      if (msgHomeTopBar == null) {
        break missingId;
      }

      missingId = "opBarRightBtn";
      OpLeftTopView opBarRightBtn = rootView.findViewById(R.id.op_bar_right_btn);
      if (opBarRightBtn == null) {
        break missingId;
      }

      missingId = "tvCompanyQualification";
      IMImageView tvCompanyQualification = rootView.findViewById(R.id.tv_company_qualification);
      if (tvCompanyQualification == null) {
        break missingId;
      }

      missingId = "utvMenu0";
      MsgTitleItemView utvMenu0 = rootView.findViewById(R.id.utv_menu_0);
      if (utvMenu0 == null) {
        break missingId;
      }

      missingId = "utvMenu1";
      MsgTitleItemView utvMenu1 = rootView.findViewById(R.id.utv_menu_1);
      if (utvMenu1 == null) {
        break missingId;
      }

      missingId = "utvMenu2";
      MsgTitleItemView utvMenu2 = rootView.findViewById(R.id.utv_menu_2);
      if (utvMenu2 == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only after all seven lookups pass.
      return new LayoutMainMsgTopBarBinding((RelativeLayout) rootView, ivSelectInject, msgHomeTopBar,
          opBarRightBtn, tvCompanyQualification, utvMenu0, utvMenu1, utvMenu2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
