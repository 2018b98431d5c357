/*
 * Binds an action sheet layout with a LinearLayout root, exposing text views for a complete
 * action, a title and a cancel action, plus an inner LinearLayout found by id. Inflating funnels
 * into bind, which looks up the four children in that order. Bind returns a binding only when all
 * four are present, and otherwise throws a NullPointerException naming the first one missing.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreViewActionsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionSheetComplete;

  @NonNull
  public final TextView actionSheetTitle;

  @NonNull
  public final TextView viewAsCancel;

  /**
   * This inner layout is found by its own id, so it is a separate object from the root.
   */
  @NonNull
  public final LinearLayout viewAsLinearlayout;

  private CmJobstoreViewActionsheetBinding(@NonNull LinearLayout rootView,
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
  public static CmJobstoreViewActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreViewActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater here; the root is added only by the addView
    // below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cm_jobstore_view_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreViewActionsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order sets which id is reported when several views are missing: with both title
      // and cancel absent, the message names the title, since bind stops at the first null.
      id = R.id.action_sheet_complete;
      TextView actionSheetComplete = rootView.findViewById(id);
      if (actionSheetComplete == null) {
        break missingId;
      }

      id = R.id.action_sheet_title;
      TextView actionSheetTitle = rootView.findViewById(id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      id = R.id.view_as_cancel;
      TextView viewAsCancel = rootView.findViewById(id);
      if (viewAsCancel == null) {
        break missingId;
      }

      id = R.id.view_as_linearlayout;
      LinearLayout viewAsLinearlayout = rootView.findViewById(id);
      if (viewAsLinearlayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new CmJobstoreViewActionsheetBinding((LinearLayout) rootView, actionSheetComplete,
          actionSheetTitle, viewAsCancel, viewAsLinearlayout);
    }
    // Converts the id left by the failed lookup into its resource name, so the exception text says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
