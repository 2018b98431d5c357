/*
 * Gives typed access to a dialog laid out in a RelativeLayout. It holds a close container, a
 * confirm text, and two parallel groups, each made of a SimpleDraweeView icon, a status TextView
 * and a status ImageView. Callers inflate the layout, or pass an existing root to bind. bind looks
 * up all eight children in a fixed order and builds the holder only when every one exists. The
 * holder keeps no state beyond those references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class DialogAllJobUpStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * JUSDialogClose is a LinearLayout container, not a button or image, so anything set on it, such
   * as a click listener, applies to the whole container.
   */
  @NonNull
  public final LinearLayout JUSDialogClose;

  @NonNull
  public final TextView JUSDialogConfirm;

  /**
   * This field and the two after it form one icon-and-status group; the three fields after those
   * repeat the same types for the second group.
   */
  @NonNull
  public final SimpleDraweeView JUSDialogGanjiIcon;

  @NonNull
  public final TextView JUSDialogGanjiStatus;

  @NonNull
  public final ImageView JUSDialogGanjiStatusIcon;

  @NonNull
  public final SimpleDraweeView JUSDialogWubaIcon;

  @NonNull
  public final TextView JUSDialogWubaStatus;

  @NonNull
  public final ImageView JUSDialogWubaStatusIcon;

  private DialogAllJobUpStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout JUSDialogClose, @NonNull TextView JUSDialogConfirm,
      @NonNull SimpleDraweeView JUSDialogGanjiIcon, @NonNull TextView JUSDialogGanjiStatus,
      @NonNull ImageView JUSDialogGanjiStatusIcon, @NonNull SimpleDraweeView JUSDialogWubaIcon,
      @NonNull TextView JUSDialogWubaStatus, @NonNull ImageView JUSDialogWubaStatusIcon) {
    this.rootView = rootView;
    this.JUSDialogClose = JUSDialogClose;
    this.JUSDialogConfirm = JUSDialogConfirm;
    this.JUSDialogGanjiIcon = JUSDialogGanjiIcon;
    this.JUSDialogGanjiStatus = JUSDialogGanjiStatus;
    this.JUSDialogGanjiStatusIcon = JUSDialogGanjiStatusIcon;
    this.JUSDialogWubaIcon = JUSDialogWubaIcon;
    this.JUSDialogWubaStatus = JUSDialogWubaStatus;
    this.JUSDialogWubaStatusIcon = JUSDialogWubaStatusIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllJobUpStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllJobUpStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and parent, when given, supplies its layout
    // parameters. addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_all_job_up_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllJobUpStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in the order close, confirm, the first group, then the second, so the exception
    // names the earliest missing view in that order. For example, if JUS_dialog_confirm and
    // JUS_dialog_wuba_icon are both absent, only JUS_dialog_confirm is reported.
    missingId: {
      id = R.id.JUS_dialog_close;
      LinearLayout JUSDialogClose = rootView.findViewById(id);
      if (JUSDialogClose == null) {
        break missingId;
      }

      id = R.id.JUS_dialog_confirm;
      TextView JUSDialogConfirm = rootView.findViewById(id);
      if (JUSDialogConfirm == null) {
        break missingId;
      }

      id = R.id.JUS_dialog_ganji_icon;
      SimpleDraweeView JUSDialogGanjiIcon = rootView.findViewById(id);
      if (JUSDialogGanjiIcon == null) {
        break missingId;
      }

      id = R.id.JUS_dialog_ganji_status;
      TextView JUSDialogGanjiStatus = rootView.findViewById(id);
      if (JUSDialogGanjiStatus == null) {
        break missingId;
      }

      id = R.id.JUS_dialog_ganji_status_icon;
      ImageView JUSDialogGanjiStatusIcon = rootView.findViewById(id);
      if (JUSDialogGanjiStatusIcon == null) {
        break missingId;
      }

      id = R.id.JUS_dialog_wuba_icon;
      SimpleDraweeView JUSDialogWubaIcon = rootView.findViewById(id);
      if (JUSDialogWubaIcon == null) {
        break missingId;
      }

      id = R.id.JUS_dialog_wuba_status;
      TextView JUSDialogWubaStatus = rootView.findViewById(id);
      if (JUSDialogWubaStatus == null) {
        break missingId;
      }

      id = R.id.JUS_dialog_wuba_status_icon;
      ImageView JUSDialogWubaStatusIcon = rootView.findViewById(id);
      if (JUSDialogWubaStatusIcon == null) {
        break missingId;
      }

      // Casting to RelativeLayout means the layout's root must be that type; a mismatch throws
      // ClassCastException even though all eight children were found.
      return new DialogAllJobUpStatusBinding((RelativeLayout) rootView, JUSDialogClose,
          JUSDialogConfirm, JUSDialogGanjiIcon, JUSDialogGanjiStatus, JUSDialogGanjiStatusIcon,
          JUSDialogWubaIcon, JUSDialogWubaStatus, JUSDialogWubaStatusIcon);
    }
    // The numeric id left in id is converted to its resource name here, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
