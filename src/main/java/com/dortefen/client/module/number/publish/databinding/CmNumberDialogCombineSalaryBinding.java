/*
 * Holds typed, final references to the eight required views of the cm_number_dialog_combine_salary
 * layout. These are two EditTexts, two CheckBoxes and four TextViews. Either inflate overload
 * inflates the layout and passes its root to bind, and bind also works on a view already inflated
 * from it. bind looks up each ID in turn. It returns a holder through the private constructor, or
 * throws with the first ID that was not found. getRoot returns the LinearLayout root.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

/**
 * 组合薪资选择器dialog
 */
public final class CmNumberDialogCombineSalaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText maxSalary;

  @NonNull
  public final EditText minSalary;

  @NonNull
  public final CheckBox salaryCertain;

  @NonNull
  public final CheckBox salaryTobeDecided;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance has passed every non-null check in bind.
   */
  private CmNumberDialogCombineSalaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrow, @NonNull TextView btnCancel, @NonNull TextView btnOk,
      @NonNull EditText maxSalary, @NonNull EditText minSalary, @NonNull CheckBox salaryCertain,
      @NonNull CheckBox salaryTobeDecided, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.maxSalary = maxSalary;
    this.minSalary = minSalary;
    this.salaryCertain = salaryCertain;
    this.salaryTobeDecided = salaryTobeDecided;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberDialogCombineSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberDialogCombineSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only shapes its layout params. When
    // attachToParent is true the add is done below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cm_number_dialog_combine_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberDialogCombineSalaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so on a break it identifies the missing view.
    missingId: {
      id = R.id.arrow;
      TextView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // btn_cancel, btn_ok and tv_title are the same R.id constants that the wheel dialog bindings
      // in this package look up, each within its own layout's root.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.max_salary;
      EditText maxSalary = rootView.findViewById(id);
      if (maxSalary == null) {
        break missingId;
      }

      id = R.id.min_salary;
      EditText minSalary = rootView.findViewById(id);
      if (minSalary == null) {
        break missingId;
      }

      id = R.id.salary_certain;
      CheckBox salaryCertain = rootView.findViewById(id);
      if (salaryCertain == null) {
        break missingId;
      }

      id = R.id.salary_tobe_decided;
      CheckBox salaryTobeDecided = rootView.findViewById(id);
      if (salaryTobeDecided == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CmNumberDialogCombineSalaryBinding((LinearLayout) rootView, arrow, btnCancel,
          btnOk, maxSalary, minSalary, salaryCertain, salaryTobeDecided, tvTitle);
    }
    // For example, if salary_tobe_decided is absent, six lookups succeed first, and the message
    // names it in the form package:id/salary_tobe_decided.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
