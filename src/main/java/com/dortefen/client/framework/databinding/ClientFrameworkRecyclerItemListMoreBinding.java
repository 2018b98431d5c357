/*
 * Binds a layout holding an image and a text under a LinearLayout root, kept as imgProgress and
 * txtMore. inflate loads the layout and gives its root to bind. bind finds img_progress and then
 * txt_more, and returns a binding only when both are present.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

public final class ClientFrameworkRecyclerItemListMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProgress;

  @NonNull
  public final TextView txtMore;

  private ClientFrameworkRecyclerItemListMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgProgress, @NonNull TextView txtMore) {
    this.rootView = rootView;
    this.imgProgress = imgProgress;
    this.txtMore = txtMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkRecyclerItemListMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkRecyclerItemListMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the returned view; adding it to
    // parent afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.client_framework_recycler_item_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkRecyclerItemListMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // img_progress is checked before txt_more, so if both are missing the message names
    // imgProgress only.
    missingId: {
      missingId = "imgProgress";
      ImageView imgProgress = rootView.findViewById(R.id.img_progress);
      if (imgProgress == null) {
        break missingId;
      }

      missingId = "txtMore";
      TextView txtMore = rootView.findViewById(R.id.txt_more);
      if (txtMore == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a LinearLayout, so bind must
      // receive this layout's root.
      return new ClientFrameworkRecyclerItemListMoreBinding((LinearLayout) rootView, imgProgress,
          txtMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
