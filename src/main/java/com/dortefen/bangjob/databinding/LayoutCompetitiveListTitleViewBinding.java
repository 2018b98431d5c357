/*
 * Inflates or wraps layout_competitive_list_title_view and exposes its two text views, tvTitleMain
 * and tvTitleSec, with a LinearLayout root. Both inflate overloads funnel into bind, which finds
 * tv_title_main and then tv_title_sec under the root and only then builds the binding.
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

public final class LayoutCompetitiveListTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleMain;

  @NonNull
  public final TextView tvTitleSec;

  private LayoutCompetitiveListTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleMain, @NonNull TextView tvTitleSec) {
    this.rootView = rootView;
    this.tvTitleMain = tvTitleMain;
    this.tvTitleSec = tvTitleSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompetitiveListTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompetitiveListTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind to cast; attaching, when
    // asked for, is a separate addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_competitive_list_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompetitiveListTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_title_main;
      TextView tvTitleMain = rootView.findViewById(id);
      if (tvTitleMain == null) {
        missingId = "tvTitleMain";
        break missingId;
      }

      id = R.id.tv_title_sec;
      // A view with this ID that is not a TextView throws ClassCastException at this assignment.
      TextView tvTitleSec = rootView.findViewById(id);
      if (tvTitleSec == null) {
        missingId = "tvTitleSec";
        break missingId;
      }

      return new LayoutCompetitiveListTitleViewBinding((LinearLayout) rootView, tvTitleMain,
          tvTitleSec);
    }
    // For example, a root holding tv_title_main but not tv_title_sec yields "Missing required view
    // with ID: tvTitleSec".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
