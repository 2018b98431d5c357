/*
 * Binds a publish-form list row. It has a RelativeLayout root with a special-case container, a
 * title container with title and required-mark text views, a content text view, and separate text
 * views for job address and job info. Either inflate overload ends in bind, which resolves seven
 * ids in declaration order and constructs the binding only after all are found. Nothing here
 * changes visibility or text; the code that holds the binding decides what each row shows.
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

public final class CmNumberPublishListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutSpecial;

  @NonNull
  public final TextView moduleContent;

  @NonNull
  public final TextView moduleJobAddressTv;

  @NonNull
  public final TextView moduleJobInfoTv;

  @NonNull
  public final TextView moduleMustTitle;

  @NonNull
  public final TextView moduleTitle;

  @NonNull
  public final RelativeLayout moduleTitleContainer;

  private CmNumberPublishListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutSpecial, @NonNull TextView moduleContent,
      @NonNull TextView moduleJobAddressTv, @NonNull TextView moduleJobInfoTv,
      @NonNull TextView moduleMustTitle, @NonNull TextView moduleTitle,
      @NonNull RelativeLayout moduleTitleContainer) {
    this.rootView = rootView;
    this.layoutSpecial = layoutSpecial;
    this.moduleContent = moduleContent;
    this.moduleJobAddressTv = moduleJobAddressTv;
    this.moduleJobInfoTv = moduleJobInfoTv;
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
  public static CmNumberPublishListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. It must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.cm_number_publish_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both layout_special and module_title are
      // missing, the exception names layout_special because it is checked first.
      id = R.id.layout_special;
      RelativeLayout layoutSpecial = rootView.findViewById(id);
      if (layoutSpecial == null) {
        break missingId;
      }

      id = R.id.module_content;
      TextView moduleContent = rootView.findViewById(id);
      if (moduleContent == null) {
        break missingId;
      }

      id = R.id.module_job_address_tv;
      TextView moduleJobAddressTv = rootView.findViewById(id);
      if (moduleJobAddressTv == null) {
        break missingId;
      }

      id = R.id.module_job_info_tv;
      TextView moduleJobInfoTv = rootView.findViewById(id);
      if (moduleJobInfoTv == null) {
        break missingId;
      }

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

      // findViewById searches the whole subtree, so module_title and module_must_title are found
      // whether or not they sit inside this container.
      id = R.id.module_title_container;
      RelativeLayout moduleTitleContainer = rootView.findViewById(id);
      if (moduleTitleContainer == null) {
        break missingId;
      }

      // The binding is built only when all seven views are non-null, so every @NonNull field
      // holds. The root cast throws ClassCastException if the root is not a RelativeLayout.
      return new CmNumberPublishListItemBinding((RelativeLayout) rootView, layoutSpecial,
          moduleContent, moduleJobAddressTv, moduleJobInfoTv, moduleMustTitle, moduleTitle,
          moduleTitleContainer);
    }
    // Example: with only module_job_info_tv absent, id keeps R.id.module_job_info_tv, and
    // getResourceName turns it into the package:id/module_job_info_tv text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
