/*
 * Binds a section-header row for the letter-sorted list: a FrameLayout root holding one TextView,
 * header. Every path goes through bind, which looks up that id once and throws a
 * NullPointerException naming it when it is absent, so a built binding always has its header.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishLettersortHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView header;

  private CmNumberPublishLettersortHeaderItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishLettersortHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishLettersortHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is dereferenced when attachToParent is true, so it must be non-null then. Otherwise
    // it only shapes the layout params.
    View root = inflater.inflate(R.layout.cm_number_publish_lettersort_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishLettersortHeaderItemBinding bind(@NonNull View rootView) {
    int id = R.id.header;
    TextView header = rootView.findViewById(id);
    // The message uses the full resource name, in package:id/header form.
    if (header == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new CmNumberPublishLettersortHeaderItemBinding((FrameLayout) rootView, header);
  }
}
