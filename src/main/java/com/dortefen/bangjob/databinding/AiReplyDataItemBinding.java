/*
 * Binds the ai_reply_data_item resource: its linear-layout root and the two text views found by
 * ai_reply_data_item_txt_dec and ai_reply_data_item_txt_title. inflate creates the view tree and
 * hands it to bind, which checks both views before building the binding, so no field is ever null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class AiReplyDataItemBinding implements ViewBinding {
  private final IMLinearLayout rootView;

  public final IMTextView aiReplyDataItemTxtDec;

  public final IMTextView aiReplyDataItemTxtTitle;

  private AiReplyDataItemBinding(IMLinearLayout rootView,
      IMTextView aiReplyDataItemTxtDec, IMTextView aiReplyDataItemTxtTitle) {
    this.rootView = rootView;
    this.aiReplyDataItemTxtDec = aiReplyDataItemTxtDec;
    this.aiReplyDataItemTxtTitle = aiReplyDataItemTxtTitle;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  public static AiReplyDataItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AiReplyDataItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so any given parent only supplies layout parameters.
    // Attaching happens next, and only when asked for.
    View root = inflater.inflate(R.layout.ai_reply_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiReplyDataItemBinding bind(View rootView) {
    // The field name of the first missing view is reported in the exception.
    String id;
    missingId: {
      id = "aiReplyDataItemTxtDec";
      // findViewById searches the root and its descendants. A view with this ID but of another
      // type fails the cast with a ClassCastException instead of breaking out.
      IMTextView aiReplyDataItemTxtDec = (IMTextView) rootView.findViewById(R.id.ai_reply_data_item_txt_dec);
      if (aiReplyDataItemTxtDec == null) {
        break missingId;
      }

      id = "aiReplyDataItemTxtTitle";
      IMTextView aiReplyDataItemTxtTitle = (IMTextView) rootView.findViewById(R.id.ai_reply_data_item_txt_title);
      if (aiReplyDataItemTxtTitle == null) {
        break missingId;
      }

      return new AiReplyDataItemBinding((IMLinearLayout) rootView, aiReplyDataItemTxtDec,
          aiReplyDataItemTxtTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
