/*
 * Wraps a view tree inflated from R.layout.ganji_matchjoblist_item: an IMLinearLayout root with
 * eleven required children, which are text views, thin IMView lines and an inner IMLinearLayout.
 * Callers obtain an instance through inflate, which inflates the layout and calls bind, or through
 * bind on an existing item view. bind looks up the children one at a time in declaration order,
 * records each field name before its lookup, and throws a NullPointerException for the first one
 * absent, so the object exists only when all eleven views were found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class GanjiMatchjoblistItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView ganjiDate;

  @NonNull
  public final IMTextView ganjiExperience;

  @NonNull
  public final IMView ganjiExperienceLine;

  @NonNull
  public final IMTextView ganjiPosition;

  @NonNull
  public final IMView ganjiPositionLine;

  @NonNull
  public final IMLinearLayout ganjiRbMatchjoblistItem;

  @NonNull
  public final IMTextView ganjiRbMatchjoblistLabel;

  @NonNull
  public final IMTextView ganjiSalary;

  @NonNull
  public final IMTextView ganjiState;

  @NonNull
  public final IMTextView ganjiType;

  @NonNull
  public final IMView ganjiTypeLine;

  /**
   * Arguments are positional, and several share the IMTextView or IMView type. Swapping two of
   * them, such as ganjiSalary and ganjiState, would still compile but bind the wrong views. bind
   * passes them in the same order as the fields.
   */
  private GanjiMatchjoblistItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView ganjiDate, @NonNull IMTextView ganjiExperience,
      @NonNull IMView ganjiExperienceLine, @NonNull IMTextView ganjiPosition,
      @NonNull IMView ganjiPositionLine, @NonNull IMLinearLayout ganjiRbMatchjoblistItem,
      @NonNull IMTextView ganjiRbMatchjoblistLabel, @NonNull IMTextView ganjiSalary,
      @NonNull IMTextView ganjiState, @NonNull IMTextView ganjiType,
      @NonNull IMView ganjiTypeLine) {
    this.rootView = rootView;
    this.ganjiDate = ganjiDate;
    this.ganjiExperience = ganjiExperience;
    this.ganjiExperienceLine = ganjiExperienceLine;
    this.ganjiPosition = ganjiPosition;
    this.ganjiPositionLine = ganjiPositionLine;
    this.ganjiRbMatchjoblistItem = ganjiRbMatchjoblistItem;
    this.ganjiRbMatchjoblistLabel = ganjiRbMatchjoblistLabel;
    this.ganjiSalary = ganjiSalary;
    this.ganjiState = ganjiState;
    this.ganjiType = ganjiType;
    this.ganjiTypeLine = ganjiTypeLine;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiMatchjoblistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiMatchjoblistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached and is added with addView only when asked. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ganji_matchjoblist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiMatchjoblistItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingField;
    missingId: {
      // The order of these checks decides which field is reported when several views are missing.
      // Reordering them changes the error message but not the success path.
      missingField = "ganjiDate";
      IMTextView ganjiDate = rootView.findViewById(R.id.ganji_date);
      if (ganjiDate == null) {
        break missingId;
      }

      missingField = "ganjiExperience";
      IMTextView ganjiExperience = rootView.findViewById(R.id.ganji_experience);
      if (ganjiExperience == null) {
        break missingId;
      }

      missingField = "ganjiExperienceLine";
      IMView ganjiExperienceLine = rootView.findViewById(R.id.ganji_experience_line);
      if (ganjiExperienceLine == null) {
        break missingId;
      }

      missingField = "ganjiPosition";
      IMTextView ganjiPosition = rootView.findViewById(R.id.ganji_position);
      if (ganjiPosition == null) {
        break missingId;
      }

      missingField = "ganjiPositionLine";
      IMView ganjiPositionLine = rootView.findViewById(R.id.ganji_position_line);
      if (ganjiPositionLine == null) {
        break missingId;
      }

      missingField = "ganjiRbMatchjoblistItem";
      // This child has the same class as the root. Because findViewById also matches the view it
      // is called on, a root carrying this ID would be returned as the child.
      IMLinearLayout ganjiRbMatchjoblistItem = rootView.findViewById(R.id.ganji_rb_matchjoblist_item);
      if (ganjiRbMatchjoblistItem == null) {
        break missingId;
      }

      missingField = "ganjiRbMatchjoblistLabel";
      IMTextView ganjiRbMatchjoblistLabel = rootView.findViewById(R.id.ganji_rb_matchjoblist_label);
      if (ganjiRbMatchjoblistLabel == null) {
        break missingId;
      }

      missingField = "ganjiSalary";
      IMTextView ganjiSalary = rootView.findViewById(R.id.ganji_salary);
      if (ganjiSalary == null) {
        break missingId;
      }

      missingField = "ganjiState";
      IMTextView ganjiState = rootView.findViewById(R.id.ganji_state);
      if (ganjiState == null) {
        break missingId;
      }

      missingField = "ganjiType";
      IMTextView ganjiType = rootView.findViewById(R.id.ganji_type);
      if (ganjiType == null) {
        break missingId;
      }

      missingField = "ganjiTypeLine";
      IMView ganjiTypeLine = rootView.findViewById(R.id.ganji_type_line);
      if (ganjiTypeLine == null) {
        break missingId;
      }

      // All eleven children were found by this point. The root of the view passed to bind must
      // still be an IMLinearLayout, or this cast throws ClassCastException.
      return new GanjiMatchjoblistItemBinding((IMLinearLayout) rootView, ganjiDate,
          ganjiExperience, ganjiExperienceLine, ganjiPosition, ganjiPositionLine,
          ganjiRbMatchjoblistItem, ganjiRbMatchjoblistLabel, ganjiSalary, ganjiState, ganjiType,
          ganjiTypeLine);
    }
    // For example, if both ganji_salary and ganji_type are absent, the lookups stop at ganjiSalary
    // because it is checked first, so the message names only ganjiSalary.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
