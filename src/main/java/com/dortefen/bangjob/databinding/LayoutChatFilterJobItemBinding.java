/*
 * Wraps the layout_chat_filter_job_item layout: a LinearLayout root holding an ImageView named
 * arrow and two IMTextViews. The inflate overloads produce the root and pass it to bind. bind
 * finds the three children by id, stops at the first one that is absent, and otherwise builds the
 * binding through the private constructor.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LayoutChatFilterJobItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final IMTextView tvCotent;

  @NonNull
  public final IMTextView tvJobPosition;

  private LayoutChatFilterJobItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull IMTextView tvCotent, @NonNull IMTextView tvJobPosition) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tvCotent = tvCotent;
    this.tvJobPosition = tvJobPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatFilterJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatFilterJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the root is what comes back; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_chat_filter_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatFilterJobItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Order is arrow, tv_cotent, tv_job_position. If only tv_job_position is missing, the first
    // two lookups succeed, id ends as R.id.tv_job_position, and the exception names it.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_cotent;
      IMTextView tvCotent = rootView.findViewById(id);
      if (tvCotent == null) {
        break missingId;
      }

      id = R.id.tv_job_position;
      IMTextView tvJobPosition = rootView.findViewById(id);
      if (tvJobPosition == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view exception.
      return new LayoutChatFilterJobItemBinding((LinearLayout) rootView, arrow, tvCotent,
          tvJobPosition);
    }
    // Reached only through a break, when id holds the failing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
