/*
 * Holds typed references to the linear-layout root of the ai_hr_qa_item_layout resource and to its
 * two text views, found by the IDs ai_hr_qa_a_text and ai_hr_qa_q_text. Callers either inflate the
 * layout or pass an already inflated root to bind, and both ways end in bind. Bind is the only
 * caller of the private constructor, so every instance has all three references set and non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class AiHrQaItemLayoutBinding implements ViewBinding {
  private final IMLinearLayout rootView;

  public final IMTextView aiHrQaAText;

  public final IMTextView aiHrQaQText;

  private AiHrQaItemLayoutBinding(IMLinearLayout rootView,
      IMTextView aiHrQaAText, IMTextView aiHrQaQText) {
    this.rootView = rootView;
    this.aiHrQaAText = aiHrQaAText;
    this.aiHrQaQText = aiHrQaQText;
  }

  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  public static AiHrQaItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AiHrQaItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters, and the view is
    // then attached by hand. When attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.ai_hr_qa_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiHrQaItemLayoutBinding bind(View rootView) {
    // The field name of the first missing view is reported in the exception.
    String id;
    missingId: {
      id = "aiHrQaAText";
      IMTextView aiHrQaAText = (IMTextView) rootView.findViewById(R.id.ai_hr_qa_a_text);
      if (aiHrQaAText == null) {
        break missingId;
      }

      id = "aiHrQaQText";
      IMTextView aiHrQaQText = (IMTextView) rootView.findViewById(R.id.ai_hr_qa_q_text);
      if (aiHrQaQText == null) {
        break missingId;
      }

      return new AiHrQaItemLayoutBinding((IMLinearLayout) rootView, aiHrQaAText, aiHrQaQText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
