/*
 * Binds the job_resume_item_label_view layout, a LinearLayout root holding one IMTextView with ID
 * label_text, exposed as labelText. inflate creates the views and bind resolves the text view
 * once, throwing a NullPointerException that names label_text if the layout lacks it.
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

public final class JobResumeItemLabelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView labelText;

  private JobResumeItemLabelViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeItemLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeItemLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so the binding wraps the layout root
    // rather than parent; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.job_resume_item_label_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeItemLabelViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.label_text;
      IMTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is no longer a LinearLayout.
      return new JobResumeItemLabelViewBinding((LinearLayout) rootView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
