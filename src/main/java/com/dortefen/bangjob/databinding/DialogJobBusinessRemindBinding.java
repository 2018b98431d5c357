/*
 * Keeps typed references to the ten views of dialog_job_business_remind, all under one
 * RelativeLayout root. These are text views for title, content, tip and three buttons, a close
 * image, a LinearLayout around the tip, and two RelativeLayout containers for the one-button and
 * two-button rows. inflate creates the tree and delegates to bind, which checks every child before
 * building the object. Because bind stops at the first absent ID with a NullPointerException,
 * callers that get a binding can touch any field without null checks. getRoot returns the
 * RelativeLayout that was searched.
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

import com.dortefen.bangjob.R;

public final class DialogJobBusinessRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView JBRDialogAloneConfirm;

  @NonNull
  public final TextView JBRDialogCancel;

  @NonNull
  public final TextView JBRDialogConfirm;

  @NonNull
  public final TextView JBRDialogContent;

  @NonNull
  public final ImageView JBRDialogImageClose;

  @NonNull
  public final RelativeLayout JBRDialogOneBtnLayout;

  @NonNull
  public final TextView JBRDialogTip;

  @NonNull
  public final LinearLayout JBRDialogTipLayout;

  @NonNull
  public final TextView JBRDialogTitle;

  @NonNull
  public final RelativeLayout JBRDialogTwoBtnLayout;

  /**
   * The constructor is private, so each instance comes from bind, and bind reaches it only after
   * all ten lookups returned non-null views.
   */
  private DialogJobBusinessRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView JBRDialogAloneConfirm, @NonNull TextView JBRDialogCancel,
      @NonNull TextView JBRDialogConfirm, @NonNull TextView JBRDialogContent,
      @NonNull ImageView JBRDialogImageClose, @NonNull RelativeLayout JBRDialogOneBtnLayout,
      @NonNull TextView JBRDialogTip, @NonNull LinearLayout JBRDialogTipLayout,
      @NonNull TextView JBRDialogTitle, @NonNull RelativeLayout JBRDialogTwoBtnLayout) {
    this.rootView = rootView;
    this.JBRDialogAloneConfirm = JBRDialogAloneConfirm;
    this.JBRDialogCancel = JBRDialogCancel;
    this.JBRDialogConfirm = JBRDialogConfirm;
    this.JBRDialogContent = JBRDialogContent;
    this.JBRDialogImageClose = JBRDialogImageClose;
    this.JBRDialogOneBtnLayout = JBRDialogOneBtnLayout;
    this.JBRDialogTip = JBRDialogTip;
    this.JBRDialogTipLayout = JBRDialogTipLayout;
    this.JBRDialogTitle = JBRDialogTitle;
    this.JBRDialogTwoBtnLayout = JBRDialogTwoBtnLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobBusinessRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobBusinessRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation; the root is added to it in
    // the next step, and only when attachToParent is true. That step calls addView on the parent,
    // so true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.dialog_job_business_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobBusinessRemindBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent ID tried, which is what the error path reports. Lookups
    // follow the order below and stop at the first miss. For example, if JBR_dialog_tip and
    // JBR_dialog_title are both absent, only JBR_dialog_tip is named, because it is checked first
    // and the later lookups never run.
    missingId: {
      id = R.id.JBR_dialog_alone_confirm;
      TextView JBRDialogAloneConfirm = rootView.findViewById(id);
      if (JBRDialogAloneConfirm == null) {
        break missingId;
      }

      id = R.id.JBR_dialog_cancel;
      TextView JBRDialogCancel = rootView.findViewById(id);
      if (JBRDialogCancel == null) {
        break missingId;
      }

      id = R.id.JBR_dialog_confirm;
      TextView JBRDialogConfirm = rootView.findViewById(id);
      if (JBRDialogConfirm == null) {
        break missingId;
      }

      id = R.id.JBR_dialog_content;
      TextView JBRDialogContent = rootView.findViewById(id);
      if (JBRDialogContent == null) {
        break missingId;
      }

      id = R.id.JBR_dialog_image_close;
      // This child is declared as ImageView, so a view with this ID that isn't an ImageView (or
      // subclass) fails with ClassCastException when assigned, not with the missing-view error.
      ImageView JBRDialogImageClose = rootView.findViewById(id);
      if (JBRDialogImageClose == null) {
        break missingId;
      }

      id = R.id.JBR_dialog_one_btn_layout;
      RelativeLayout JBRDialogOneBtnLayout = rootView.findViewById(id);
      if (JBRDialogOneBtnLayout == null) {
        break missingId;
      }

      id = R.id.JBR_dialog_tip;
      TextView JBRDialogTip = rootView.findViewById(id);
      if (JBRDialogTip == null) {
        break missingId;
      }

      id = R.id.JBR_dialog_tip_layout;
      LinearLayout JBRDialogTipLayout = rootView.findViewById(id);
      if (JBRDialogTipLayout == null) {
        break missingId;
      }

      id = R.id.JBR_dialog_title;
      TextView JBRDialogTitle = rootView.findViewById(id);
      if (JBRDialogTitle == null) {
        break missingId;
      }

      id = R.id.JBR_dialog_two_btn_layout;
      RelativeLayout JBRDialogTwoBtnLayout = rootView.findViewById(id);
      if (JBRDialogTwoBtnLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; other root types throw ClassCastException instead
      // of producing a binding.
      return new DialogJobBusinessRemindBinding((RelativeLayout) rootView, JBRDialogAloneConfirm,
          JBRDialogCancel, JBRDialogConfirm, JBRDialogContent, JBRDialogImageClose,
          JBRDialogOneBtnLayout, JBRDialogTip, JBRDialogTipLayout, JBRDialogTitle,
          JBRDialogTwoBtnLayout);
    }
    // Converts the failing numeric ID into its "package:id/name" form, so the message shows which
    // of the ten views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
