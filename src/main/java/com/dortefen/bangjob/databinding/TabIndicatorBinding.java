/*
 * Binds the tab_indicator layout, whose root is itself a TextView, to a text1 field looked up by
 * the platform id android.R.id.text1. inflate builds the view and passes it to bind. bind throws
 * NullPointerException if that id is not found. There is a single lookup, so no labeled block
 * tracks which name failed.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

/**
 * @see androidx.viewbinding.ViewBinding
 */
public final class TabIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private TabIndicatorBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true flag with a null parent fails at addView below. The parent here only shapes layout
    // params.
    View root = inflater.inflate(R.layout.tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndicatorBinding bind(@NonNull View rootView) {
    // A TextView has no children, so this lookup can only match the root itself. text1 is found
    // only if the root carries android.R.id.text1, and then it refers to the same view as
    // getRoot().
    TextView text1 = rootView.findViewById(android.R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("text1"));
    }

    // Runs after the lookup, so a root that is not a TextView fails here with ClassCastException.
    return new TabIndicatorBinding((TextView) rootView, text1);
  }
}
