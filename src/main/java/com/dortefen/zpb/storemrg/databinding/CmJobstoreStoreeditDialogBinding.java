/*
 * Gives typed references to the five views of the layout cm_jobstore_storeedit_dialog: one
 * EditText and four TextViews. Either inflate method builds the tree and passes its root to bind.
 * bind checks each id in turn and builds the binding only when all five views are found. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreStoreeditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView compTagEditDescCurrentNumberTv;

  @NonNull
  public final EditText compTagEditDescEd;

  @NonNull
  public final TextView compTagEditDescNumberTv;

  @NonNull
  public final TextView compTagEditDescSaveTv;

  @NonNull
  public final TextView compTagEditDescTitleTv;

  /**
   * Private and unchecked. bind calls it only after each of the five lookups has returned a view,
   * so the public fields are never null.
   */
  private CmJobstoreStoreeditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView compTagEditDescCurrentNumberTv, @NonNull EditText compTagEditDescEd,
      @NonNull TextView compTagEditDescNumberTv, @NonNull TextView compTagEditDescSaveTv,
      @NonNull TextView compTagEditDescTitleTv) {
    this.rootView = rootView;
    this.compTagEditDescCurrentNumberTv = compTagEditDescCurrentNumberTv;
    this.compTagEditDescEd = compTagEditDescEd;
    this.compTagEditDescNumberTv = compTagEditDescNumberTv;
    this.compTagEditDescSaveTv = compTagEditDescSaveTv;
    this.compTagEditDescTitleTv = compTagEditDescTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreStoreeditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreStoreeditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind must cast
    // to LinearLayout. The parent, if given, only supplies layout params. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cm_jobstore_storeedit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreStoreeditDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block and reports its id.
    int id;
    missingId: {
      // Lookups follow field order. If both the EditText and the save TextView were absent, the
      // error would name comp_tag_edit_desc_ed, the earlier of the two.
      id = R.id.comp_tag_edit_desc_current_number_tv;
      TextView compTagEditDescCurrentNumberTv = rootView.findViewById(id);
      if (compTagEditDescCurrentNumberTv == null) {
        break missingId;
      }

      id = R.id.comp_tag_edit_desc_ed;
      // Typed as EditText. If this id belongs to a view of another class, the assignment throws a
      // ClassCastException instead of reaching the missing-view error.
      EditText compTagEditDescEd = rootView.findViewById(id);
      if (compTagEditDescEd == null) {
        break missingId;
      }

      id = R.id.comp_tag_edit_desc_number_tv;
      TextView compTagEditDescNumberTv = rootView.findViewById(id);
      if (compTagEditDescNumberTv == null) {
        break missingId;
      }

      id = R.id.comp_tag_edit_desc_save_tv;
      TextView compTagEditDescSaveTv = rootView.findViewById(id);
      if (compTagEditDescSaveTv == null) {
        break missingId;
      }

      id = R.id.comp_tag_edit_desc_title_tv;
      TextView compTagEditDescTitleTv = rootView.findViewById(id);
      if (compTagEditDescTitleTv == null) {
        break missingId;
      }

      // Runs only after all five views were found. The cast then throws a ClassCastException if
      // the root is not a LinearLayout.
      return new CmJobstoreStoreeditDialogBinding((LinearLayout) rootView,
          compTagEditDescCurrentNumberTv, compTagEditDescEd, compTagEditDescNumberTv,
          compTagEditDescSaveTv, compTagEditDescTitleTv);
    }
    // The resource name, of the form package:id/entry, makes the error name the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
