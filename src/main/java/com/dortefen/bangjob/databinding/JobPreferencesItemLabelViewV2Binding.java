/*
 * Binds a LinearLayout-rooted label layout that holds a single IMTextView; bind looks it up by id
 * and throws with its resource name if it is absent.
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

public final class JobPreferencesItemLabelViewV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView labelText;

  private JobPreferencesItemLabelViewV2Binding(@NonNull LinearLayout rootView,
      @NonNull IMTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes are not applied and the view stays unattached
   * until a caller adds it.
   */
  @NonNull
  public static JobPreferencesItemLabelViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobPreferencesItemLabelViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is left to addView below so bind always
    // receives this label root.
    View root = inflater.inflate(R.layout.job_preferences_item_label_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobPreferencesItemLabelViewV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.label_text;
      IMTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a LinearLayout; otherwise
      // ClassCastException replaces the missing-view error.
      return new JobPreferencesItemLabelViewV2Binding((LinearLayout) rootView, labelText);
    }
    // getResourceName gives the package:type/entry form of label_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
