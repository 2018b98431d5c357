/*
 * Binds the item_position_selection layout: a RelativeLayout root, one ImageView and four
 * IMTextView children, stored in final fields. The inflate overloads create the tree and pass it
 * to bind. bind looks up the five ids in order and builds the instance only when all are found;
 * otherwise it throws a NullPointerException naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemPositionSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final IMTextView txtAddr;

  @NonNull
  public final IMTextView txtName;

  @NonNull
  public final IMTextView txtSalary;

  @NonNull
  public final IMTextView txtTime;

  private ItemPositionSelectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull IMTextView txtAddr, @NonNull IMTextView txtName, @NonNull IMTextView txtSalary,
      @NonNull IMTextView txtTime) {
    this.rootView = rootView;
    this.check = check;
    this.txtAddr = txtAddr;
    this.txtName = txtName;
    this.txtSalary = txtSalary;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params from it, while false defers attaching to the
    // explicit addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_position_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so the exception names the missing view.
    String missingId;
    // A break from any check skips the return and lands on the throw. For example, a missing
    // R.id.txt_salary leaves missingId as "txtSalary", and txtTime is never looked up.
    missingId: {
      missingId = "check";
      ImageView check = (ImageView) rootView.findViewById(R.id.check);
      if (check == null) {
        break missingId;
      }

      missingId = "txtAddr";
      IMTextView txtAddr = (IMTextView) rootView.findViewById(R.id.txt_addr);
      if (txtAddr == null) {
        break missingId;
      }

      missingId = "txtName";
      IMTextView txtName = (IMTextView) rootView.findViewById(R.id.txt_name);
      if (txtName == null) {
        break missingId;
      }

      missingId = "txtSalary";
      IMTextView txtSalary = (IMTextView) rootView.findViewById(R.id.txt_salary);
      if (txtSalary == null) {
        break missingId;
      }

      missingId = "txtTime";
      IMTextView txtTime = (IMTextView) rootView.findViewById(R.id.txt_time);
      if (txtTime == null) {
        break missingId;
      }

      // The root cast runs after the child lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-id exception.
      return new ItemPositionSelectionBinding((RelativeLayout) rootView, check, txtAddr, txtName,
          txtSalary, txtTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
