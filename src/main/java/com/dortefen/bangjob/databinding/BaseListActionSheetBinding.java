/*
 * Gives typed access to the parts of the base_list_action_sheet layout under a plain LinearLayout
 * root: a title with its divider, a ListItemView list, and a cancel text with its divider. Callers
 * inflate the layout or pass an existing root to bind. Bind looks up the five views in a fixed
 * order and builds the binding only once all are found. The references are final, so a binding
 * stays tied to the one view tree it was made from.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.v2.custom.ListItemView;
import com.dortefen.bangjob.R;

public final class BaseListActionSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IMTextView actionSheetCancel;

  public final IMView actionSheetCancelDivider;

  public final ListItemView actionSheetList;

  public final IMTextView actionSheetTitle;

  public final IMView actionSheetTitleDivider;

  private BaseListActionSheetBinding(LinearLayout rootView,
      IMTextView actionSheetCancel, IMView actionSheetCancelDivider,
      ListItemView actionSheetList, IMTextView actionSheetTitle,
      IMView actionSheetTitleDivider) {
    this.rootView = rootView;
    this.actionSheetCancel = actionSheetCancel;
    this.actionSheetCancelDivider = actionSheetCancelDivider;
    this.actionSheetList = actionSheetList;
    this.actionSheetTitle = actionSheetTitle;
    this.actionSheetTitleDivider = actionSheetTitleDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BaseListActionSheetBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static BaseListActionSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_list_action_sheet, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException, so this
    // path needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseListActionSheetBinding bind(View rootView) {
    // The field name of the first missing view is reported in the exception.
    String id;
    // A missing view breaks to the throw below with id still naming it. The search order is
    // cancel, cancel divider, list, title, title divider, so if none of the views is present the
    // message names actionSheetCancel.
    missingId: {
      id = "actionSheetCancel";
      IMTextView actionSheetCancel = (IMTextView) rootView.findViewById(R.id.action_sheet_cancel);
      if (actionSheetCancel == null) {
        break missingId;
      }

      id = "actionSheetCancelDivider";
      IMView actionSheetCancelDivider = (IMView) rootView.findViewById(R.id.action_sheet_cancel_divider);
      if (actionSheetCancelDivider == null) {
        break missingId;
      }

      id = "actionSheetList";
      ListItemView actionSheetList = (ListItemView) rootView.findViewById(R.id.action_sheet_list);
      if (actionSheetList == null) {
        break missingId;
      }

      id = "actionSheetTitle";
      IMTextView actionSheetTitle = (IMTextView) rootView.findViewById(R.id.action_sheet_title);
      if (actionSheetTitle == null) {
        break missingId;
      }

      id = "actionSheetTitleDivider";
      IMView actionSheetTitleDivider = (IMView) rootView.findViewById(R.id.action_sheet_title_divider);
      if (actionSheetTitleDivider == null) {
        break missingId;
      }

      return new BaseListActionSheetBinding((LinearLayout) rootView, actionSheetCancel,
          actionSheetCancelDivider, actionSheetList, actionSheetTitle, actionSheetTitleDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
