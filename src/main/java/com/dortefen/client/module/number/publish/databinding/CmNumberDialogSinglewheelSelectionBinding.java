/*
 * Holds typed, final references to the cancel and ok text views, the single PublishWheelView and
 * the title of the cm_number_dialog_singlewheel_selection layout. Both inflate overloads inflate
 * that layout and pass its root to bind, and bind also accepts a view already inflated from it.
 * bind returns a holder, or throws with the first missing ID.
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
 * 滑轮选择器单滑轮dialog
 */
public final class CmNumberDialogSinglewheelSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final PublishWheelView leftWheel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance has passed all four lookups in bind.
   */
  private CmNumberDialogSinglewheelSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull PublishWheelView leftWheel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.leftWheel = leftWheel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberDialogSinglewheelSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberDialogSinglewheelSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only sizes the layout params. If
    // attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.cm_number_dialog_singlewheel_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberDialogSinglewheelSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID being looked up, so it names the view that caused a break.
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

      id = R.id.left_wheel;
      PublishWheelView leftWheel = rootView.findViewById(id);
      if (leftWheel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CmNumberDialogSinglewheelSelectionBinding((LinearLayout) rootView, btnCancel,
          btnOk, leftWheel, tvTitle);
    }
    // For example, if only tv_title is missing, three lookups succeed, and the message names it in
    // the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
