/*
 * Binds a search bar layout: a RegularEditText and a clear image inside a FrameLayout root. Either
 * inflate overload loads the layout and passes its root to bind. bind looks up clear_text and then
 * editText, and builds the binding only when both exist.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.client.framework.R;

public final class ClientFrameworkRxSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMImageView clearText;

  @NonNull
  public final RegularEditText editText;

  private ClientFrameworkRxSearchBarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull IMImageView clearText, @NonNull RegularEditText editText) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkRxSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkRxSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the bar's own root since attachToRoot is false; attaching to parent
    // afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.client_framework_rx_search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkRxSearchBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "clearText";
      IMImageView clearText = rootView.findViewById(R.id.clear_text);
      if (clearText == null) {
        break missingId;
      }

      missingId = "editText";
      // Its resource id is editText, written the same as the field, whereas clearText comes from
      // clear_text; the error message uses the field name in both cases.
      RegularEditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if rootView is
      // not a FrameLayout.
      return new ClientFrameworkRxSearchBarLayoutBinding((FrameLayout) rootView, clearText,
          editText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
