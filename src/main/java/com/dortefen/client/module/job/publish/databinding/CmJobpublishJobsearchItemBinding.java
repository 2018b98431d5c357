/*
 * Binds the six child views of the job search item layout to typed fields. inflate builds the tree
 * from R.layout.cm_jobpublish_jobsearch_item and passes the root to bind. bind finds each child by
 * id in declaration order and constructs the binding only if all are present. Otherwise it throws
 * an exception naming the first absent one.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishJobsearchItemBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CheckBox, so the widget keeps its own checked state. The binding stores no selection state
   * of its own.
   */
  @NonNull
  public final CheckBox ckbSelectArrow;

  @NonNull
  public final IMTextView tvAgeExperienceLocation;

  @NonNull
  public final IMTextView tvName;

  @NonNull
  public final IMTextView tvSearchJobType;

  @NonNull
  public final IMTextView tvTypeSalary;

  /**
   * A SimpleDraweeView from the Fresco library. The binding only holds the reference, and any
   * image is set by the caller.
   */
  @NonNull
  public final SimpleDraweeView userIcon;

  /**
   * Called only by bind once every lookup has succeeded. It stores the references unchanged.
   */
  private CmJobpublishJobsearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox ckbSelectArrow, @NonNull IMTextView tvAgeExperienceLocation,
      @NonNull IMTextView tvName, @NonNull IMTextView tvSearchJobType,
      @NonNull IMTextView tvTypeSalary, @NonNull SimpleDraweeView userIcon) {
    this.rootView = rootView;
    this.ckbSelectArrow = ckbSelectArrow;
    this.tvAgeExperienceLocation = tvAgeExperienceLocation;
    this.tvName = tvName;
    this.tvSearchJobType = tvSearchJobType;
    this.tvTypeSalary = tvTypeSalary;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static CmJobpublishJobsearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishJobsearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here, because attachToRoot is false. A
    // true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.cm_jobpublish_jobsearch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishJobsearchItemBinding bind(@NonNull View rootView) {
    // Name of the field whose view was not found, used in the exception message.
    String missingName;
    // missingName is updated before each lookup, so a break reports the first id not found. For
    // example, if only user_icon is absent, the first five lookups pass and the message ends with
    // "userIcon".
    missingId: {
      missingName = "ckbSelectArrow";
      // The casts throw ClassCastException if a view under the id has a different class.
      CheckBox ckbSelectArrow = (CheckBox) rootView.findViewById(R.id.ckb_select_arrow);
      if (ckbSelectArrow == null) {
        break missingId;
      }

      missingName = "tvAgeExperienceLocation";
      IMTextView tvAgeExperienceLocation =
          (IMTextView) rootView.findViewById(R.id.tv_age_experience_location);
      if (tvAgeExperienceLocation == null) {
        break missingId;
      }

      missingName = "tvName";
      IMTextView tvName = (IMTextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingName = "tvSearchJobType";
      IMTextView tvSearchJobType = (IMTextView) rootView.findViewById(R.id.tv_search_job_type);
      if (tvSearchJobType == null) {
        break missingId;
      }

      missingName = "tvTypeSalary";
      IMTextView tvTypeSalary = (IMTextView) rootView.findViewById(R.id.tv_type_salary);
      if (tvTypeSalary == null) {
        break missingId;
      }

      missingName = "userIcon";
      SimpleDraweeView userIcon = (SimpleDraweeView) rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found.
      return new CmJobpublishJobsearchItemBinding((ConstraintLayout) rootView, ckbSelectArrow,
          tvAgeExperienceLocation, tvName, tvSearchJobType, tvTypeSalary, userIcon);
    }
    // Reached only through a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
