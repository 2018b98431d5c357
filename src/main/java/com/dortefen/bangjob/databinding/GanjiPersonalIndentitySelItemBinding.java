/*
 * Binds the ganji_personal_indentity_sel_item layout, a plain FrameLayout root holding one
 * IMTextView named textView. inflate builds the view tree and passes its root to bind, which finds
 * the text view or throws a NullPointerException naming "textView".
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiPersonalIndentitySelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMTextView textView;

  private GanjiPersonalIndentitySelItemBinding(@NonNull FrameLayout rootView,
      @NonNull IMTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiPersonalIndentitySelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiPersonalIndentitySelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets layout params come from the parent, while the addView
    // below decides whether to attach. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ganji_personal_indentity_sel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiPersonalIndentitySelItemBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      missingName = "textView";
      IMTextView textView = (IMTextView) rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new GanjiPersonalIndentitySelItemBinding((FrameLayout) rootView, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
