/*
 * Wraps an inflated dialog_select_counties layout in an object exposing its IMLinearLayout root
 * and eight required children as final fields. The children include three IMWheelView fields, two
 * IMTextView fields, a divider view and two containers. Both inflate overloads end in bind, which
 * finds each child by ID in a fixed order and builds the binding only when none is missing.
 * Otherwise bind throws a NullPointerException naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.wheelview.IMWheelView;
import com.dortefen.bangjob.R;

public final class DialogSelectCountiesBinding implements ViewBinding {
  /**
   * bind casts its argument to fill this, so the layout's outermost element must be an
   * IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMRelativeLayout bottomLayout;

  @NonNull
  public final IMTextView cancel;

  @NonNull
  public final IMTextView confirm;

  @NonNull
  public final IMView dividedLine;

  /**
   * firstDataWheel, secondDataWheel and thirdDataWheel are three distinct views, each found
   * through its own ID.
   */
  @NonNull
  public final IMWheelView firstDataWheel;

  @NonNull
  public final IMLinearLayout linearLayout1;

  @NonNull
  public final IMWheelView secondDataWheel;

  @NonNull
  public final IMWheelView thirdDataWheel;

  private DialogSelectCountiesBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMRelativeLayout bottomLayout, @NonNull IMTextView cancel,
      @NonNull IMTextView confirm, @NonNull IMView dividedLine, @NonNull IMWheelView firstDataWheel,
      @NonNull IMLinearLayout linearLayout1, @NonNull IMWheelView secondDataWheel,
      @NonNull IMWheelView thirdDataWheel) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancel = cancel;
    this.confirm = confirm;
    this.dividedLine = dividedLine;
    this.firstDataWheel = firstDataWheel;
    this.linearLayout1 = linearLayout1;
    this.secondDataWheel = secondDataWheel;
    this.thirdDataWheel = thirdDataWheel;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCountiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCountiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent, so bind searches the
    // inflated tree; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_select_counties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCountiesBinding bind(@NonNull View rootView) {
    // Leaving the block means a view was missing; missingName holds its field name.
    int id;
    String missingName;
    missingId: {
      // Lookups stop at the first null, so the order sets which name is reported. With both cancel
      // and thirdDataWheel absent, the message names cancel.
      id = R.id.bottom_layout;
      missingName = "bottomLayout";
      IMRelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      missingName = "cancel";
      IMTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      missingName = "confirm";
      IMTextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divided_line;
      missingName = "dividedLine";
      IMView dividedLine = rootView.findViewById(id);
      if (dividedLine == null) {
        break missingId;
      }

      // The wheel IDs and linearLayout1 are camelCase resource names, so here the field name and
      // the ID name match exactly, unlike the snake_case IDs above.
      id = R.id.firstDataWheel;
      missingName = "firstDataWheel";
      IMWheelView firstDataWheel = rootView.findViewById(id);
      if (firstDataWheel == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      missingName = "linearLayout1";
      IMLinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.secondDataWheel;
      missingName = "secondDataWheel";
      IMWheelView secondDataWheel = rootView.findViewById(id);
      if (secondDataWheel == null) {
        break missingId;
      }

      id = R.id.thirdDataWheel;
      missingName = "thirdDataWheel";
      IMWheelView thirdDataWheel = rootView.findViewById(id);
      if (thirdDataWheel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an IMLinearLayout, even when all
      // children were found.
      return new DialogSelectCountiesBinding((IMLinearLayout) rootView, bottomLayout, cancel,
          confirm, dividedLine, firstDataWheel, linearLayout1, secondDataWheel, thirdDataWheel);
    }
    // For a missing confirm, the message reads "Missing required view with ID: confirm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
