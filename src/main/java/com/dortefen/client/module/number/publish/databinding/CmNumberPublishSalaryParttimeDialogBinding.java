/*
 * Binds the part-time salary dialog layout, whose root is a NestedScrollView, to five typed child
 * views: a title text, a type edit field, a recycler view, a tags container and a title container.
 * inflate produces the view tree and passes its root to bind. bind resolves the children one by
 * one in a fixed order and stops at the first one that is missing. The constructor is private, so
 * every instance comes from bind with all five fields set.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;

public final class CmNumberPublishSalaryParttimeDialogBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, matching the layout root, so getRoot needs no cast by callers.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView cmNumberSalaryTitle;

  @NonNull
  public final EditText cmNumberSalaryTypeEdit;

  @NonNull
  public final RecyclerView cmNumberSalaryTypeRecyclerview;

  @NonNull
  public final LinearLayout cmNumberTagsContainer;

  @NonNull
  public final DialogTitleView cmNumberTitleContainer;

  private CmNumberPublishSalaryParttimeDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView cmNumberSalaryTitle, @NonNull EditText cmNumberSalaryTypeEdit,
      @NonNull RecyclerView cmNumberSalaryTypeRecyclerview,
      @NonNull LinearLayout cmNumberTagsContainer,
      @NonNull DialogTitleView cmNumberTitleContainer) {
    this.rootView = rootView;
    this.cmNumberSalaryTitle = cmNumberSalaryTitle;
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
  public static CmNumberPublishSalaryParttimeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishSalaryParttimeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Attaching is decided by attachToParent below, and
    // it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.cm_number_publish_salary_parttime_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishSalaryParttimeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order title, type edit, recycler view, tags container, title
    // container. For example, if only the recycler view is absent, id holds
    // cm_number_salary_type_recyclerview when break runs, and the tags and title container lookups
    // are skipped. Any id from the layout found deeper in the tree also counts, since findViewById
    // searches all descendants.
    missingId: {
      id = R.id.cm_number_salary_title;
      TextView cmNumberSalaryTitle = rootView.findViewById(id);
      if (cmNumberSalaryTitle == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root handed to bind is not a NestedScrollView.
      return new CmNumberPublishSalaryParttimeDialogBinding((NestedScrollView) rootView,
          cmNumberSalaryTitle, cmNumberSalaryTypeEdit, cmNumberSalaryTypeRecyclerview,
          cmNumberTagsContainer, cmNumberTitleContainer);
    }
    // Only a break reaches here, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
