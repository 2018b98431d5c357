/*
 * Gives typed access to the nine views of the layout_carouse_roll layout. These are three
 * RelativeLayout containers, three TextViews and three ImageViews, one of each for the bottom,
 * left and top positions. The inflate overloads build the view tree and pass its root to bind,
 * which looks up all nine ids and hands them, with the root, to the private constructor. Either
 * every view is found and a fully populated binding comes back, or bind throws. Callers can
 * therefore use any public field without a null check.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutCarouseRollBinding implements ViewBinding {
  /**
   * The layout's top element, cast to RelativeLayout in bind and handed back unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields come in matching bottom, left and top sets: each position pairs a container with
   * its own text view and icon.
   */
  @NonNull
  public final RelativeLayout resumeToastContentLayoutBottom;

  @NonNull
  public final RelativeLayout resumeToastContentLayoutLeft;

  @NonNull
  public final RelativeLayout resumeToastContentLayoutTop;

  @NonNull
  public final TextView resumeToastContentTvBottom;

  @NonNull
  public final TextView resumeToastContentTvLeft;

  @NonNull
  public final TextView resumeToastContentTvTop;

  @NonNull
  public final ImageView resumeToastIconBottom;

  @NonNull
  public final ImageView resumeToastIconLeft;

  @NonNull
  public final ImageView resumeToastIconTop;

  private LayoutCarouseRollBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout resumeToastContentLayoutBottom,
      @NonNull RelativeLayout resumeToastContentLayoutLeft,
      @NonNull RelativeLayout resumeToastContentLayoutTop,
      @NonNull TextView resumeToastContentTvBottom, @NonNull TextView resumeToastContentTvLeft,
      @NonNull TextView resumeToastContentTvTop, @NonNull ImageView resumeToastIconBottom,
      @NonNull ImageView resumeToastIconLeft, @NonNull ImageView resumeToastIconTop) {
    this.rootView = rootView;
    this.resumeToastContentLayoutBottom = resumeToastContentLayoutBottom;
    this.resumeToastContentLayoutLeft = resumeToastContentLayoutLeft;
    this.resumeToastContentLayoutTop = resumeToastContentLayoutTop;
    this.resumeToastContentTvBottom = resumeToastContentTvBottom;
    this.resumeToastContentTvLeft = resumeToastContentTvLeft;
    this.resumeToastContentTvTop = resumeToastContentTvTop;
    this.resumeToastIconBottom = resumeToastIconBottom;
    this.resumeToastIconLeft = resumeToastIconLeft;
    this.resumeToastIconTop = resumeToastIconTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouseRollBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouseRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root; attaching, when asked for,
    // is done separately below.
    View root = inflater.inflate(R.layout.layout_carouse_roll, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, since a true flag with a null parent reaches addView on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouseRollBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is the three containers, then the three texts, then the three icons. The first
    // missing id ends the block. For example, if resume_toast_icon_left is absent, the bottom icon
    // is found, the left check breaks with id equal to R.id.resume_toast_icon_left, and the top
    // icon is never looked up.
    missingId: {
      id = R.id.resume_toast_content_layout_bottom;
      RelativeLayout resumeToastContentLayoutBottom = rootView.findViewById(id);
      if (resumeToastContentLayoutBottom == null) {
        break missingId;
      }

      id = R.id.resume_toast_content_layout_left;
      RelativeLayout resumeToastContentLayoutLeft = rootView.findViewById(id);
      if (resumeToastContentLayoutLeft == null) {
        break missingId;
      }

      id = R.id.resume_toast_content_layout_top;
      RelativeLayout resumeToastContentLayoutTop = rootView.findViewById(id);
      if (resumeToastContentLayoutTop == null) {
        break missingId;
      }

      id = R.id.resume_toast_content_tv_bottom;
      TextView resumeToastContentTvBottom = rootView.findViewById(id);
      if (resumeToastContentTvBottom == null) {
        break missingId;
      }

      id = R.id.resume_toast_content_tv_left;
      TextView resumeToastContentTvLeft = rootView.findViewById(id);
      if (resumeToastContentTvLeft == null) {
        break missingId;
      }

      id = R.id.resume_toast_content_tv_top;
      TextView resumeToastContentTvTop = rootView.findViewById(id);
      if (resumeToastContentTvTop == null) {
        break missingId;
      }

      id = R.id.resume_toast_icon_bottom;
      ImageView resumeToastIconBottom = rootView.findViewById(id);
      if (resumeToastIconBottom == null) {
        break missingId;
      }

      id = R.id.resume_toast_icon_left;
      ImageView resumeToastIconLeft = rootView.findViewById(id);
      if (resumeToastIconLeft == null) {
        break missingId;
      }

      id = R.id.resume_toast_icon_top;
      ImageView resumeToastIconTop = rootView.findViewById(id);
      if (resumeToastIconTop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is anything but a
      // RelativeLayout, even when all nine children were found.
      return new LayoutCarouseRollBinding((RelativeLayout) rootView, resumeToastContentLayoutBottom,
          resumeToastContentLayoutLeft, resumeToastContentLayoutTop, resumeToastContentTvBottom,
          resumeToastContentTvLeft, resumeToastContentTvTop, resumeToastIconBottom,
          resumeToastIconLeft, resumeToastIconTop);
    }
    // The resource name of the last id tried is the one that failed, because id is reassigned just
    // before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
