/*
 * Holds typed references to the views of a layout whose FrameLayout root contains a close image, a
 * divider, a title text view and a ListView. inflate builds the tree from the layout resource and
 * hands the root to bind. bind looks up the four views by ID in a fixed order and throws on the
 * first one that is missing. The constructor is private, so instances come only from bind.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishListDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final IMView divider;

  @NonNull
  public final IMTextView imAlertTitle;

  @NonNull
  public final ListView list;

  private CmJobpublishListDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView close, @NonNull IMView divider, @NonNull IMTextView imAlertTitle,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.imAlertTitle = imAlertTitle;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the inflated root get no container to produce
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout's own root, which bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.cm_jobpublish_list_dialog_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishListDialogLayoutBinding bind(@NonNull View rootView) {
    // The exception names the binding field of the first view that is not found.
    String missingId;
    // Each failed lookup sets missingId and breaks out of this labeled block, which skips the
    // return and falls through to the throw.
    missingId: {
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        missingId = "close";
        break missingId;
      }

      IMView divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        missingId = "divider";
        break missingId;
      }

      IMTextView imAlertTitle = rootView.findViewById(R.id.im_alert_title);
      if (imAlertTitle == null) {
        missingId = "imAlertTitle";
        break missingId;
      }

      ListView list = rootView.findViewById(R.id.list);
      if (list == null) {
        missingId = "list";
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new CmJobpublishListDialogLayoutBinding((FrameLayout) rootView, close, divider,
          imAlertTitle, list);
    }
    // If close and divider are found but imAlertTitle is not, the message ends with
    // "imAlertTitle", and list is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
