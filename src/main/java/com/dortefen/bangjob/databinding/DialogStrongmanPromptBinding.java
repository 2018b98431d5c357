/*
 * Wraps an inflated dialog_strongman_prompt layout whose ConstraintLayout root holds a single
 * required Button. Both inflate overloads end in bind, which builds the binding only if
 * btn_confirm is found and otherwise throws a NullPointerException naming btnConfirm.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class DialogStrongmanPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  private DialogStrongmanPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStrongmanPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStrongmanPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching via addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_strongman_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStrongmanPromptBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; missingName holds its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.btn_confirm;
      missingName = "btnConfirm";
      // If the view with this ID is not a Button, the generic assignment throws
      // ClassCastException.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a ConstraintLayout.
      return new DialogStrongmanPromptBinding((ConstraintLayout) rootView, btnConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
