/*
 * Binds the tag input dialog: a title, an edit field, a counter text, and a button row holding
 * cancel and confirm buttons, all under a RelativeLayout root. inflate creates the tree and calls
 * bind, which resolves the six children in order and stops at the first missing one. Callers then
 * read the views through the final public fields; getRoot returns the container, for example to
 * set as dialog content.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.video.R;

/**
 * A view binding class for the layout R.layout.video_dialog_publish_tag_input
 */
public final class VideoDialogPublishTagInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final EditText dialogEdit;

  @NonNull
  public final Button dialogEnsure;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTxtNum;

  @NonNull
  public final LinearLayout llButton;

  private VideoDialogPublishTagInputBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogCancel, @NonNull EditText dialogEdit, @NonNull Button dialogEnsure,
      @NonNull TextView dialogTitle, @NonNull TextView dialogTxtNum,
      @NonNull LinearLayout llButton) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogEdit = dialogEdit;
    this.dialogEnsure = dialogEnsure;
    this.dialogTitle = dialogTitle;
    this.dialogTxtNum = dialogTxtNum;
    this.llButton = llButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogPublishTagInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogPublishTagInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets it supply layout params; the attach step below
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.video_dialog_publish_tag_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogPublishTagInputBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name reported in the exception.
    int id;
    String missingId;
    // Lookups run cancel, edit, ensure, title, counter, then button row; the first null ends the
    // search. If dialog_title is missing, the message reads "Missing required view with ID:
    // dialogTitle", and dialog_txt_num and ll_button are never queried.
    missingId: {
      id = R.id.dialog_cancel;
      Button dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        missingId = "dialogCancel";
        break missingId;
      }

      id = R.id.dialog_edit;
      // Declared as EditText, so the view carrying dialog_edit must be an EditText or a subclass
      // of it.
      EditText dialogEdit = rootView.findViewById(id);
      if (dialogEdit == null) {
        missingId = "dialogEdit";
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

      id = R.id.dialog_txt_num;
      TextView dialogTxtNum = rootView.findViewById(id);
      if (dialogTxtNum == null) {
        missingId = "dialogTxtNum";
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        missingId = "llButton";
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even with all
      // six children present.
      return new VideoDialogPublishTagInputBinding((RelativeLayout) rootView, dialogCancel,
          dialogEdit, dialogEnsure, dialogTitle, dialogTxtNum, llButton);
    }
    // Reached only through a break, so missingId always holds the field name of the first absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
