/*
 * Binds the single TextView of the cm_jobpublish_suggest_item_bg layout, whose root is a
 * LinearLayout; inflate builds the tree, and bind looks the text view up and wraps it together
 * with the root.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishSuggestItemBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  private CmJobpublishSuggestItemBgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSuggestItemBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSuggestItemBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // then casts to LinearLayout; parent only supplies layout params.
    View root = inflater.inflate(R.layout.cm_jobpublish_suggest_item_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishSuggestItemBgBinding bind(@NonNull View rootView) {
    // With only one required view, the lookup fails with a direct throw instead of a labeled
    // block; the message names tvContent.
    TextView tvContent = rootView.findViewById(R.id.tv_content);
    if (tvContent == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
        "tvContent"));
      throw e;
    }

    return new CmJobpublishSuggestItemBgBinding((LinearLayout) rootView, tvContent);
  }
}
