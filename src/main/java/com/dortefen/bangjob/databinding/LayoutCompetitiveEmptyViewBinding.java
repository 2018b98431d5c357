/*
 * Inflates or wraps layout_competitive_empty_view and exposes its two text views, tvEmptyBtn and
 * tvEmptyDes, as final fields beside a LinearLayout root. Both inflate overloads end in bind,
 * which looks the two views up in that order and builds the binding only if both are present.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutCompetitiveEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyBtn;

  @NonNull
  public final TextView tvEmptyDes;

  private LayoutCompetitiveEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyBtn, @NonNull TextView tvEmptyDes) {
    this.rootView = rootView;
    this.tvEmptyBtn = tvEmptyBtn;
    this.tvEmptyDes = tvEmptyDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompetitiveEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompetitiveEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // LinearLayout; attaching is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_competitive_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompetitiveEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_empty_btn;
      // Any view at tv_empty_btn that is not a TextView makes this assignment throw
      // ClassCastException.
      TextView tvEmptyBtn = rootView.findViewById(id);
      if (tvEmptyBtn == null) {
        missingId = "tvEmptyBtn";
        break missingId;
      }

      id = R.id.tv_empty_des;
      TextView tvEmptyDes = rootView.findViewById(id);
      if (tvEmptyDes == null) {
        missingId = "tvEmptyDes";
        break missingId;
      }

      return new LayoutCompetitiveEmptyViewBinding((LinearLayout) rootView, tvEmptyBtn,
          tvEmptyDes);
    }
    // If both views are absent only tvEmptyBtn is named, since its lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
