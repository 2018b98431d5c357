/*
 * Wraps the root of the activity_webview_dialog_layout layout, a RelativeLayout, without binding
 * any child views. inflate delegates to bind, which only checks the root for null and casts it, so
 * no id lookup can fail here.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ActivityWebviewDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityWebviewDialogLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewDialogLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave getRoot returning null, so the explicit check fails
    // early with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWebviewDialogLayoutBinding((RelativeLayout) rootView);
  }
}
