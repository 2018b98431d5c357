/*
 * Binds the describe template dialog layout to typed fields: a RelativeLayout root holding a
 * confirm button, a dialog container, a dismiss area, a RecyclerView and two text views. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind resolves the six
 * children by id in a fixed order, and the first one not found stops the search and becomes a
 * NullPointerException carrying that id's resource name. A successful bind returns a holder whose
 * final fields stay fixed for its life.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishTemplateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDescribeConfirmDialog;

  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * Typed as a plain View, so the layout may use any widget for this id, and only View methods are
   * reachable through the field.
   */
  @NonNull
  public final View dismissView;

  @NonNull
  public final RecyclerView rvDescribeTemplateDialog;

  @NonNull
  public final TextView tvDescribeChangeDialog;

  @NonNull
  public final TextView tvDescribeContentDialog;

  private CmNumberPublishTemplateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDescribeConfirmDialog, @NonNull LinearLayout dialogLayout,
      @NonNull View dismissView, @NonNull RecyclerView rvDescribeTemplateDialog,
      @NonNull TextView tvDescribeChangeDialog, @NonNull TextView tvDescribeContentDialog) {
    this.rootView = rootView;
    this.btnDescribeConfirmDialog = btnDescribeConfirmDialog;
    this.dialogLayout = dialogLayout;
    this.dismissView = dismissView;
    this.rvDescribeTemplateDialog = rvDescribeTemplateDialog;
    this.tvDescribeChangeDialog = tvDescribeChangeDialog;
    this.tvDescribeContentDialog = tvDescribeContentDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation: with no parent there are no container layout params and
    // nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent. When
    // attaching is wanted, addView below does it, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.cm_number_publish_template_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishTemplateDialogBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the shared error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the first one
      // checked; if the button and the RecyclerView are both absent, the message names
      // btn_describe_confirm_dialog.
      Button btnDescribeConfirmDialog = rootView.findViewById(R.id.btn_describe_confirm_dialog);
      if (btnDescribeConfirmDialog == null) {
        id = R.id.btn_describe_confirm_dialog;
        break missingId;
      }
      LinearLayout dialogLayout = rootView.findViewById(R.id.dialog_layout);
      if (dialogLayout == null) {
        id = R.id.dialog_layout;
        break missingId;
      }
      View dismissView = rootView.findViewById(R.id.dismiss_view);
      if (dismissView == null) {
        id = R.id.dismiss_view;
        break missingId;
      }
      RecyclerView rvDescribeTemplateDialog = rootView.findViewById(R.id.rv_describe_template_dialog);
      if (rvDescribeTemplateDialog == null) {
        id = R.id.rv_describe_template_dialog;
        break missingId;
      }
      TextView tvDescribeChangeDialog = rootView.findViewById(R.id.tv_describe_change_dialog);
      if (tvDescribeChangeDialog == null) {
        id = R.id.tv_describe_change_dialog;
        break missingId;
      }
      TextView tvDescribeContentDialog = rootView.findViewById(R.id.tv_describe_content_dialog);
      if (tvDescribeContentDialog == null) {
        id = R.id.tv_describe_content_dialog;
        break missingId;
      }
      return new CmNumberPublishTemplateDialogBinding((RelativeLayout) rootView,
          btnDescribeConfirmDialog, dialogLayout, dismissView, rvDescribeTemplateDialog,
          tvDescribeChangeDialog, tvDescribeContentDialog);
    }
    // Turns the numeric id into its package:type/entry name, so the message says which view is
    // absent instead of showing a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
