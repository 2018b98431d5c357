/*
 * Binds a text-only list row: a RelativeLayout root with a title container that holds a title and
 * a required-mark text view. These are the same three ids the full list-item row also exposes.
 * bind resolves module_must_title, module_title and module_title_container in that order and
 * builds the binding only when all three exist; otherwise it throws, naming the first missing one.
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

public final class CmNumberPublishListItemTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView moduleMustTitle;

  @NonNull
  public final TextView moduleTitle;

  @NonNull
  public final RelativeLayout moduleTitleContainer;

  private CmNumberPublishListItemTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView moduleMustTitle, @NonNull TextView moduleTitle,
      @NonNull RelativeLayout moduleTitleContainer) {
    this.rootView = rootView;
    this.moduleMustTitle = moduleMustTitle;
    this.moduleTitle = moduleTitle;
    this.moduleTitleContainer = moduleTitleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishListItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishListItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. It must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.cm_number_publish_list_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishListItemTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById returns null rather than throwing, so each result is tested before moving on.
      // id is set before each lookup so the error names the view that failed.
      id = R.id.module_must_title;
      TextView moduleMustTitle = rootView.findViewById(id);
      if (moduleMustTitle == null) {
        break missingId;
      }

      id = R.id.module_title;
      TextView moduleTitle = rootView.findViewById(id);
      if (moduleTitle == null) {
        break missingId;
      }

      // The lookup searches the whole subtree, so the container is found at any depth, and the two
      // title views need not be inside it to be found.
      id = R.id.module_title_container;
      RelativeLayout moduleTitleContainer = rootView.findViewById(id);
      if (moduleTitleContainer == null) {
        break missingId;
      }

      // This runs only when all three views were found. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new CmNumberPublishListItemTextBinding((RelativeLayout) rootView, moduleMustTitle,
          moduleTitle, moduleTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
