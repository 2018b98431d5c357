/*
 * Holds the job_nearby_list_skill_label layout, a LinearLayout root with one required IMTextView,
 * skill_label_text. Creation runs from either inflate overload into bind and then the private
 * constructor, so a returned holder always carries both the root and a non-null skillLabelText.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Easy access to views with given id and type.
 **/
public final class JobNearbyListSkillLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView skillLabelText;

  private JobNearbyListSkillLabelBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView skillLabelText) {
    this.rootView = rootView;
    this.skillLabelText = skillLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobNearbyListSkillLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobNearbyListSkillLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes layout parameters, and the
    // addView below attaches the row, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.job_nearby_list_skill_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobNearbyListSkillLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single lookup decides the outcome: if it returns null the break leaves id at
    // R.id.skill_label_text and the message names it; if the root is not a LinearLayout, the cast
    // in the return throws ClassCastException.
    missingId: {
      id = R.id.skill_label_text;
      IMTextView skillLabelText = rootView.findViewById(id);
      if (skillLabelText == null) {
        break missingId;
      }

      return new JobNearbyListSkillLabelBinding((LinearLayout) rootView, skillLabelText);
    }
    // Converts the missing id into its resource entry name so the exception message identifies the
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
