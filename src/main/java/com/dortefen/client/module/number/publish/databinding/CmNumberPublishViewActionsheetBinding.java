/*
 * Binds the action sheet layout to typed fields: a LinearLayout root with complete, title and
 * cancel text views plus an inner LinearLayout. Both inflate overloads create the tree from the
 * layout resource and pass its root to bind. bind resolves the four children by id in declaration
 * order and builds the holder only when all of them are found. The first absent id stops the
 * lookups and is reported by resource name in a NullPointerException.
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

public final class CmNumberPublishViewActionsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionSheetComplete;

  @NonNull
  public final TextView actionSheetTitle;

  @NonNull
  public final TextView viewAsCancel;

  @NonNull
  public final LinearLayout viewAsLinearlayout;

  private CmNumberPublishViewActionsheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionSheetComplete, @NonNull TextView actionSheetTitle,
      @NonNull TextView viewAsCancel, @NonNull LinearLayout viewAsLinearlayout) {
    this.rootView = rootView;
    this.actionSheetComplete = actionSheetComplete;
    this.actionSheetTitle = actionSheetTitle;
    this.viewAsCancel = viewAsCancel;
    this.viewAsLinearlayout = viewAsLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishViewActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there are no parent layout params and no attaching, so the caller must
    // place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishViewActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_publish_view_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishViewActionsheetBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the shared error below.
    int id;
    missingId: {
      // Each lookup is checked before the next one runs, so a partly matching layout fails at
      // once. With the title and cancel views both absent, the message names action_sheet_title,
      // because it is checked first.
      TextView actionSheetComplete = rootView.findViewById(R.id.action_sheet_complete);
      if (actionSheetComplete == null) {
        id = R.id.action_sheet_complete;
        break missingId;
      }
      TextView actionSheetTitle = rootView.findViewById(R.id.action_sheet_title);
      if (actionSheetTitle == null) {
        id = R.id.action_sheet_title;
        break missingId;
      }
      TextView viewAsCancel = rootView.findViewById(R.id.view_as_cancel);
      if (viewAsCancel == null) {
        id = R.id.view_as_cancel;
        break missingId;
      }
      LinearLayout viewAsLinearlayout = rootView.findViewById(R.id.view_as_linearlayout);
      if (viewAsLinearlayout == null) {
        id = R.id.view_as_linearlayout;
        break missingId;
      }
      // The root is cast to LinearLayout to match getRoot's return type; a layout whose root is
      // another view type would throw ClassCastException here.
      return new CmNumberPublishViewActionsheetBinding((LinearLayout) rootView,
          actionSheetComplete, actionSheetTitle, viewAsCancel, viewAsLinearlayout);
    }
    // getResourceName gives the full package:type/entry name for the recorded id, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
