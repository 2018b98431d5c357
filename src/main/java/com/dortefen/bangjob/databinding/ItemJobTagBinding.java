/*
 * Wraps the item_job_tag layout, whose root is a TextView, and exposes a tvContent field found by
 * ID in that root. Both inflate overloads build the view and pass it to bind.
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

public final class ItemJobTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * A TextView has no children, and findViewById on it matches only the view itself. So this field
   * is found only when the root carries tv_content, and then it is the same object as the root.
   */
  @NonNull
  public final TextView tvContent;

  private ItemJobTagBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true flag needs a non-null parent for the addView
    // call below.
    View root = inflater.inflate(R.layout.item_job_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobTagBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_content;
      missingName = "tvContent";
      // If the root's own ID is not tv_content, this returns null and bind throws naming
      // tvContent.
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a TextView, or this cast throws ClassCastException.
      return new ItemJobTagBinding((TextView) rootView, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
