/*
 * Holds typed, final references to the seven required views of the
 * cm_number_dialog_doublewheel_selection layout. These are two PublishWheelView wheels with a
 * title above each, an overall title, and cancel and ok text views. Either inflate overload
 * inflates the layout and passes its root to bind, and bind can also take a view already inflated
 * from it. bind checks each ID in a fixed order. It returns a holder or throws, naming the first
 * ID that is absent. getRoot returns the LinearLayout root.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.wheelview.PublishWheelView;

/**
 * 滑轮选择器双滑轮dialog
 */
public final class CmNumberDialogDoublewheelSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final PublishWheelView leftWheel;

  @NonNull
  public final PublishWheelView rightWheel;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind once all seven views are found.
   */
  private CmNumberDialogDoublewheelSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull PublishWheelView leftWheel,
      @NonNull PublishWheelView rightWheel, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvRightTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.leftWheel = leftWheel;
    this.rightWheel = rightWheel;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberDialogDoublewheelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberDialogDoublewheelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment is requested from the inflater; parent only determines the root's layout
    // params. The add below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cm_number_dialog_doublewheel_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberDialogDoublewheelSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always names the current lookup, which is what the message after the block reports.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // Both wheels share one class but use separate IDs, and bind fails if either is missing.
      id = R.id.left_wheel;
      PublishWheelView leftWheel = rootView.findViewById(id);
      if (leftWheel == null) {
        break missingId;
      }

      id = R.id.right_wheel;
      PublishWheelView rightWheel = rootView.findViewById(id);
      if (rightWheel == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new CmNumberDialogDoublewheelSelectionBinding((LinearLayout) rootView, btnCancel,
          btnOk, leftWheel, rightWheel, tvLeftTitle, tvRightTitle, tvTitle);
    }
    // For example, if right_wheel is absent, btn_cancel, btn_ok and left_wheel are found first,
    // and the message names it in the form package:id/right_wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
