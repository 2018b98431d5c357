/*
 * Binds the views of the cm_comp_dtl_store_edit_dialog layout. inflate builds the view tree and
 * hands its root to bind. bind looks up five required child views by ID: one IMEditText and four
 * IMTextViews. It wraps them, together with the root, in one holder whose fields cannot be
 * reassigned. Callers reach the children through the public final fields and the root through
 * getRoot.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlStoreEditDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView compTagEditDescCurrentNumberTv;

  @NonNull
  public final IMEditText compTagEditDescEd;

  @NonNull
  public final IMTextView compTagEditDescNumberTv;

  @NonNull
  public final IMTextView compTagEditDescSaveTv;

  @NonNull
  public final IMTextView compTagEditDescTitleTv;

  private CmCompDtlStoreEditDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView compTagEditDescCurrentNumberTv, @NonNull IMEditText compTagEditDescEd,
      @NonNull IMTextView compTagEditDescNumberTv, @NonNull IMTextView compTagEditDescSaveTv,
      @NonNull IMTextView compTagEditDescTitleTv) {
    this.rootView = rootView;
    this.compTagEditDescCurrentNumberTv = compTagEditDescCurrentNumberTv;
    this.compTagEditDescEd = compTagEditDescEd;
    this.compTagEditDescNumberTv = compTagEditDescNumberTv;
    this.compTagEditDescSaveTv = compTagEditDescSaveTv;
    this.compTagEditDescTitleTv = compTagEditDescTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlStoreEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned binding's root stays detached
    // from any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlStoreEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that inflate returns the inflated root rather than
    // parent; attaching is done by hand just below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_store_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlStoreEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking the result, and the first null breaks out of
    // the block with id still naming that view. For example, if comp_tag_edit_desc_number_tv is
    // absent, the first two lookups pass, the third breaks, and the thrown message names that ID.
    missingId: {
      id = R.id.comp_tag_edit_desc_current_number_tv;
      IMTextView compTagEditDescCurrentNumberTv = rootView.findViewById(id);
      if (compTagEditDescCurrentNumberTv == null) {
        break missingId;
      }

      id = R.id.comp_tag_edit_desc_ed;
      IMEditText compTagEditDescEd = rootView.findViewById(id);
      if (compTagEditDescEd == null) {
        break missingId;
      }

      id = R.id.comp_tag_edit_desc_number_tv;
      IMTextView compTagEditDescNumberTv = rootView.findViewById(id);
      if (compTagEditDescNumberTv == null) {
        break missingId;
      }

      id = R.id.comp_tag_edit_desc_save_tv;
      IMTextView compTagEditDescSaveTv = rootView.findViewById(id);
      if (compTagEditDescSaveTv == null) {
        break missingId;
      }

      id = R.id.comp_tag_edit_desc_title_tv;
      IMTextView compTagEditDescTitleTv = rootView.findViewById(id);
      if (compTagEditDescTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout root is not an IMLinearLayout.
      return new CmCompDtlStoreEditDialogBinding((IMLinearLayout) rootView,
          compTagEditDescCurrentNumberTv, compTagEditDescEd, compTagEditDescNumberTv,
          compTagEditDescSaveTv, compTagEditDescTitleTv);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its full resource name
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
