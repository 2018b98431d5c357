/*
 * Binds the salary type dialog layout, rooted at a NestedScrollView, to its edit field, recycler
 * view, tags container and title container. Either inflate overload creates the tree and ends in
 * bind. bind checks the four children in a fixed order and throws on the first missing one, so any
 * binding it returns has all four fields non-null.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;

public final class CmNumberPublishSalaryTypeDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText cmNumberSalaryTypeEdit;

  @NonNull
  public final RecyclerView cmNumberSalaryTypeRecyclerview;

  @NonNull
  public final LinearLayout cmNumberTagsContainer;

  @NonNull
  public final DialogTitleView cmNumberTitleContainer;

  private CmNumberPublishSalaryTypeDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText cmNumberSalaryTypeEdit,
      @NonNull RecyclerView cmNumberSalaryTypeRecyclerview,
      @NonNull LinearLayout cmNumberTagsContainer,
      @NonNull DialogTitleView cmNumberTitleContainer) {
    this.rootView = rootView;
    this.cmNumberSalaryTypeEdit = cmNumberSalaryTypeEdit;
    this.cmNumberSalaryTypeRecyclerview = cmNumberSalaryTypeRecyclerview;
    this.cmNumberTagsContainer = cmNumberTagsContainer;
    this.cmNumberTitleContainer = cmNumberTitleContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishSalaryTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishSalaryTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the result is the layout root. A true flag then adds
    // it to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cm_number_publish_salary_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishSalaryTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks the edit field first and the title container last. With the edit field and the title
    // container both missing, only the edit field's id reaches the error, because the block ends
    // at the first null.
    missingId: {
      id = R.id.cm_number_salary_type_edit;
      EditText cmNumberSalaryTypeEdit = rootView.findViewById(id);
      if (cmNumberSalaryTypeEdit == null) {
        break missingId;
      }

      id = R.id.cm_number_salary_type_recyclerview;
      RecyclerView cmNumberSalaryTypeRecyclerview = rootView.findViewById(id);
      if (cmNumberSalaryTypeRecyclerview == null) {
        break missingId;
      }

      id = R.id.cm_number_tags_container;
      LinearLayout cmNumberTagsContainer = rootView.findViewById(id);
      if (cmNumberTagsContainer == null) {
        break missingId;
      }

      id = R.id.cm_number_title_container;
      DialogTitleView cmNumberTitleContainer = rootView.findViewById(id);
      if (cmNumberTitleContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a view whose root is not a
      // NestedScrollView.
      return new CmNumberPublishSalaryTypeDialogBinding((NestedScrollView) rootView,
          cmNumberSalaryTypeEdit, cmNumberSalaryTypeRecyclerview, cmNumberTagsContainer,
          cmNumberTitleContainer);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
