/*
 * Binds the six child views of the com_jobpublish_dialog_template layout, whose root is an
 * IMRelativeLayout, to public final fields. inflate builds the tree from the layout and passes its
 * top view to bind, which can also be used alone on an existing tree. bind looks each view up by
 * ID in a fixed order and throws NullPointerException naming the first one not found, so a
 * returned binding never has a null field. getRoot returns the root, and the fields give callers
 * the dialog's button, list and text views.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class ComJobpublishDialogTemplateBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMButton btnDescribeConfirmDialog;

  @NonNull
  public final IMLinearLayout dialogLayout;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class that has this ID.
   */
  @NonNull
  public final View dismissView;

  @NonNull
  public final RecyclerView rvDescribeTemplateDialog;

  @NonNull
  public final IMTextView tvDescribeChangeDialog;

  @NonNull
  public final IMTextView tvDescribeContentDialog;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private ComJobpublishDialogTemplateBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMButton btnDescribeConfirmDialog, @NonNull IMLinearLayout dialogLayout,
      @NonNull View dismissView, @NonNull RecyclerView rvDescribeTemplateDialog,
      @NonNull IMTextView tvDescribeChangeDialog, @NonNull IMTextView tvDescribeContentDialog) {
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
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComJobpublishDialogTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComJobpublishDialogTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the returned view; attaching to parent, if
    // asked, happens on the next lines, and then parent must not be null.
    View root = inflater.inflate(R.layout.com_jobpublish_dialog_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComJobpublishDialogTemplateBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missing;
    // A failed lookup breaks out of this block to the throw and skips the constructor; for
    // instance, if dialog_layout is absent, missing is "dialogLayout" and the message reads
    // Missing required view with ID: dialogLayout.
    missingId: {
      missing = "btnDescribeConfirmDialog";
      IMButton btnDescribeConfirmDialog = rootView.findViewById(R.id.btn_describe_confirm_dialog);
      if (btnDescribeConfirmDialog == null) {
        break missingId;
      }

      missing = "dialogLayout";
      IMLinearLayout dialogLayout = rootView.findViewById(R.id.dialog_layout);
      if (dialogLayout == null) {
        break missingId;
      }

      missing = "dismissView";
      View dismissView = rootView.findViewById(R.id.dismiss_view);
      if (dismissView == null) {
        break missingId;
      }

      missing = "rvDescribeTemplateDialog";
      RecyclerView rvDescribeTemplateDialog = rootView.findViewById(R.id.rv_describe_template_dialog);
      if (rvDescribeTemplateDialog == null) {
        break missingId;
      }

      missing = "tvDescribeChangeDialog";
      IMTextView tvDescribeChangeDialog = rootView.findViewById(R.id.tv_describe_change_dialog);
      if (tvDescribeChangeDialog == null) {
        break missingId;
      }

      missing = "tvDescribeContentDialog";
      IMTextView tvDescribeContentDialog = rootView.findViewById(R.id.tv_describe_content_dialog);
      if (tvDescribeContentDialog == null) {
        break missingId;
      }

      // Casts the root to IMRelativeLayout, so binding a tree whose top view is another class
      // fails here even when all child views were found.
      return new ComJobpublishDialogTemplateBinding((IMRelativeLayout) rootView,
          btnDescribeConfirmDialog, dialogLayout, dismissView, rvDescribeTemplateDialog,
          tvDescribeChangeDialog, tvDescribeContentDialog);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
