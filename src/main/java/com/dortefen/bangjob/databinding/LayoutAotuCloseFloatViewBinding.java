/*
 * Gives typed references to the action icon, action text and close icon of a floating view layout.
 * It uses only stock Android widgets, with a LinearLayout root. inflate builds
 * R.layout.layout_aotu_close_float_view and passes the root to bind, which looks up the three
 * children in order. bind returns an instance only when all three are found and throws otherwise.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutAotuCloseFloatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView floatActionIv;

  @NonNull
  public final TextView floatActionTv;

  @NonNull
  public final ImageView floatCloseIv;

  /**
   * Private, so instances come only from bind, after its null checks have passed.
   */
  private LayoutAotuCloseFloatViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView floatActionIv, @NonNull TextView floatActionTv,
      @NonNull ImageView floatCloseIv) {
    this.rootView = rootView;
    this.floatActionIv = floatActionIv;
    this.floatActionTv = floatActionTv;
    this.floatCloseIv = floatCloseIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAotuCloseFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAotuCloseFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply LayoutParams while inflate still
    // returns the layout root that bind expects. attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_aotu_close_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAotuCloseFloatViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view breaks out with its name.
    int id;
    String missingName;
    // The first lookup that returns null breaks out, so the error names only that view. If
    // floatActionTv and floatCloseIv are both missing, it reports floatActionTv.
    missingId: {
      id = R.id.float_action_iv;
      missingName = "floatActionIv";
      // findViewById checks rootView itself and its descendants. A view of another class with this
      // ID causes a ClassCastException on assignment.
      ImageView floatActionIv = rootView.findViewById(id);
      if (floatActionIv == null) {
        break missingId;
      }

      id = R.id.float_action_tv;
      missingName = "floatActionTv";
      TextView floatActionTv = rootView.findViewById(id);
      if (floatActionTv == null) {
        break missingId;
      }

      id = R.id.float_close_iv;
      missingName = "floatCloseIv";
      ImageView floatCloseIv = rootView.findViewById(id);
      if (floatCloseIv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutAotuCloseFloatViewBinding((LinearLayout) rootView, floatActionIv,
          floatActionTv, floatCloseIv);
    }
    // The message carries the field name, e.g. "Missing required view with ID: floatCloseIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
