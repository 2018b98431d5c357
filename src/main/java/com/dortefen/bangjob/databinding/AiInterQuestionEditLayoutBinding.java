/*
 * Looks up seven child views of the ai_inter_question_edit_layout resource, one of them an edit
 * text, and keeps them with the relative-layout root in final fields. Both inflate overloads end
 * in bind, which is the only path to the private constructor, so a returned binding never holds a
 * null view. The fields are assigned once and never changed afterwards.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class AiInterQuestionEditLayoutBinding implements ViewBinding {
  private final IMRelativeLayout rootView;

  public final IMTextView cancel;

  public final IMTextView conentNum;

  public final IMEditText content;

  public final IMLinearLayout layoutEdit;

  public final IMTextView save;

  public final IMView viewOutside;

  public final IMTextView viewTitle;

  private AiInterQuestionEditLayoutBinding(IMRelativeLayout rootView,
      IMTextView cancel, IMTextView conentNum, IMEditText content,
      IMLinearLayout layoutEdit, IMTextView save, IMView viewOutside,
      IMTextView viewTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.conentNum = conentNum;
    this.content = content;
    this.layoutEdit = layoutEdit;
    this.save = save;
    this.viewOutside = viewOutside;
    this.viewTitle = viewTitle;
  }

  @Override
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  public static AiInterQuestionEditLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AiInterQuestionEditLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from it
    // without adding the view yet. With the one-argument overload the parent is null and the root
    // is left detached.
    View root = inflater.inflate(R.layout.ai_inter_question_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiInterQuestionEditLayoutBinding bind(View rootView) {
    // The field name of the first missing view is reported in the exception.
    String id;
    // Each lookup stores its field name in id before searching, so a break leaves id naming the
    // view that was not found. For example, if save and viewTitle are both absent, the message
    // ends in save, since save is checked first.
    missingId: {
      id = "cancel";
      IMTextView cancel = (IMTextView) rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = "conentNum";
      IMTextView conentNum = (IMTextView) rootView.findViewById(R.id.conent_num);
      if (conentNum == null) {
        break missingId;
      }

      id = "content";
      IMEditText content = (IMEditText) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = "layoutEdit";
      IMLinearLayout layoutEdit = (IMLinearLayout) rootView.findViewById(R.id.layout_edit);
      if (layoutEdit == null) {
        break missingId;
      }

      id = "save";
      IMTextView save = (IMTextView) rootView.findViewById(R.id.save);
      if (save == null) {
        break missingId;
      }

      id = "viewOutside";
      IMView viewOutside = (IMView) rootView.findViewById(R.id.view_outside);
      if (viewOutside == null) {
        break missingId;
      }

      id = "viewTitle";
      IMTextView viewTitle = (IMTextView) rootView.findViewById(R.id.view_title);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not an IMRelativeLayout fails here
      // with a ClassCastException rather than the missing-view message.
      return new AiInterQuestionEditLayoutBinding((IMRelativeLayout) rootView, cancel, conentNum,
          content, layoutEdit, save, viewOutside, viewTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
