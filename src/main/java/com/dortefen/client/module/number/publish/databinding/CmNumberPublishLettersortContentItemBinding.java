/*
 * Binds a letter-sorted list row whose RelativeLayout root contains a single TextView, content.
 * Inflation passes the new view to bind, which resolves that one id and builds the binding, so the
 * field is never null in a constructed instance.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishLettersortContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  private CmNumberPublishLettersortContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishLettersortContentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishLettersortContentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since it is dereferenced below.
    // Otherwise it only supplies layout params.
    View root = inflater.inflate(R.layout.cm_number_publish_lettersort_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishLettersortContentItemBinding bind(@NonNull View rootView) {
    // With one child to check, no labeled block is needed, and a failed lookup goes straight to
    // the exception.
    int id = R.id.content;
    TextView content = rootView.findViewById(id);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
    return new CmNumberPublishLettersortContentItemBinding((RelativeLayout) rootView, content);
  }
}
