/*
 * Wraps an empty-state layout whose LinearLayout root holds one TextView for the no-data message.
 * bind throws, naming that id, if the text view is absent.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreLoadNoneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNoneData;

  /**
   * Private; bind creates the holder only after the text view lookup succeeds.
   */
  private CmJobstoreLoadNoneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtNoneData) {
    this.rootView = rootView;
    this.txtNoneData = txtNoneData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreLoadNoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreLoadNoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView attaches it when asked;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_load_none_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreLoadNoneLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // With one lookup, a break here can only report the no-data text id.
    missingId: {
      id = R.id.txt_none_data;
      TextView txtNoneData = rootView.findViewById(id);
      if (txtNoneData == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new CmJobstoreLoadNoneLayoutBinding((LinearLayout) rootView, txtNoneData);
    }
    // Converts the missing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
