/*
 * Wraps the express-reply edit layout in typed view references. Either inflate overload builds the
 * view tree from the layout resource and passes its root to bind. bind looks up the edit field,
 * head bar, clear image, count text and delete text by ID, then hands them to the private
 * constructor. The public fields and getRoot never change after that. If any lookup fails, bind
 * throws and no binding exists.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ImActivityExpressReplyEditBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMEditText editText;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final IMImageView imgClear;

  @NonNull
  public final IMTextView txtCount;

  @NonNull
  public final IMTextView txtDelete;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private ImActivityExpressReplyEditBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMEditText editText, @NonNull IMHeadBar headBar, @NonNull IMImageView imgClear,
      @NonNull IMTextView txtCount, @NonNull IMTextView txtDelete) {
    this.rootView = rootView;
    this.editText = editText;
    this.headBar = headBar;
    this.imgClear = imgClear;
    this.txtCount = txtCount;
    this.txtDelete = txtDelete;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImActivityExpressReplyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImActivityExpressReplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can size the root's layout
    // params against it. Attaching is done separately below, so when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.im_activity_express_reply_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImActivityExpressReplyEditBinding bind(@NonNull View rootView) {
    // Field name of the first view that could not be found, reported in the exception.
    String missingName;
    // Each step sets missingName before its lookup, so a break leaves the first null view's field
    // name. For example, if edit_text is found and head_bar is not, the message ends in "headBar".
    missingId: {
      missingName = "editText";
      IMEditText editText = rootView.findViewById(R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      missingName = "headBar";
      IMHeadBar headBar = rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingName = "imgClear";
      IMImageView imgClear = rootView.findViewById(R.id.img_clear);
      if (imgClear == null) {
        break missingId;
      }

      missingName = "txtCount";
      IMTextView txtCount = rootView.findViewById(R.id.txt_count);
      if (txtCount == null) {
        break missingId;
      }

      missingName = "txtDelete";
      IMTextView txtDelete = rootView.findViewById(R.id.txt_delete);
      if (txtDelete == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an IMLinearLayout; any other root type fails
      // here with ClassCastException.
      return new ImActivityExpressReplyEditBinding((IMLinearLayout) rootView, editText, headBar,
          imgClear, txtCount, txtDelete);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
