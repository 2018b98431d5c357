/*
 * Binds a menu layout whose linear root holds a RecyclerView, a shadow view and a title. inflate
 * builds the tree and bind looks up the three children in that order. bind throws a
 * NullPointerException naming the first missing one, and otherwise wraps them with the root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class JobChatUnfitMenuViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * The binding only stores the RecyclerView; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * A plain IMView; this binding attaches no listener or behaviour to it.
   */
  @NonNull
  public final IMView shadowArea;

  @NonNull
  public final IMTextView tvTitle;

  private JobChatUnfitMenuViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull IMView shadowArea, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.shadowArea = shadowArea;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobChatUnfitMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobChatUnfitMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the conditional add below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.job_chat_unfit_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobChatUnfitMenuViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The lookup order here decides the reported name: if both the list and the title are
      // absent, only recycleView appears in the message.
      missingId = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "shadowArea";
      IMView shadowArea = rootView.findViewById(R.id.shadow_area);
      if (shadowArea == null) {
        break missingId;
      }

      missingId = "tvTitle";
      IMTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not an IMLinearLayout.
      return new JobChatUnfitMenuViewBinding((IMLinearLayout) rootView, recycleView, shadowArea,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
