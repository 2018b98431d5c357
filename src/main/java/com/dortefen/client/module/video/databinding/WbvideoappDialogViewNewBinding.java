/*
 * Binds the wbvideoapp_dialog_view_new layout, a RelativeLayout holding two buttons, a title
 * TextView and a LinearLayout. inflate builds the tree, optionally attaches it to the parent and
 * calls bind. bind resolves the four children in order and throws on the first missing one.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.video.R;

/**
 * Its fields use standard Android widget types, so any subclass of those widgets in the layout
 * passes the lookups.
 */
public final class WbvideoappDialogViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final Button dialogEnsure;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout llButton;

  private WbvideoappDialogViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogCancel, @NonNull Button dialogEnsure, @NonNull TextView dialogTitle,
      @NonNull LinearLayout llButton) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogEnsure = dialogEnsure;
    this.dialogTitle = dialogTitle;
    this.llButton = llButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WbvideoappDialogViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbvideoappDialogViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.wbvideoapp_dialog_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbvideoappDialogViewNewBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      id = R.id.dialog_cancel;
      Button dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        missingId = "dialogCancel";
        break missingId;
      }

      id = R.id.dialog_ensure;
      Button dialogEnsure = rootView.findViewById(id);
      if (dialogEnsure == null) {
        missingId = "dialogEnsure";
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        missingId = "dialogTitle";
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        missingId = "llButton";
        break missingId;
      }

      // Reached only when all four views exist. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new WbvideoappDialogViewNewBinding((RelativeLayout) rootView, dialogCancel,
          dialogEnsure, dialogTitle, llButton);
    }
    // For example, if dialog_cancel and ll_button are both absent, only "dialogCancel" is
    // reported, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
