/*
 * Binds three views of a new_launch_view tree, whose top view is a platform RelativeLayout rather
 * than one of the IM layouts. inflate creates the tree, optionally adds it to a parent, and hands
 * it to bind. bind finds each view by id and returns a holder or throws at the first one absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class NewLaunchViewBinding implements ViewBinding {
  /**
   * Same object given to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMLinearLayout launchSkipButton;

  @NonNull
  public final IMTextView launchSkipTime;

  @NonNull
  public final SimpleDraweeView newLaunchImage;

  private NewLaunchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IMLinearLayout launchSkipButton, @NonNull IMTextView launchSkipTime,
      @NonNull SimpleDraweeView newLaunchImage) {
    this.rootView = rootView;
    this.launchSkipButton = launchSkipButton;
    this.launchSkipTime = launchSkipTime;
    this.newLaunchImage = newLaunchImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLaunchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLaunchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; when given, the inflater uses it only for the top view's layout
    // params, and attachToParent decides separately whether addView follows.
    View root = inflater.inflate(R.layout.new_launch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLaunchViewBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // The first null lookup breaks out, so later ids are not searched and missingId keeps the name
    // of the view that failed.
    missingId: {
      id = R.id.launch_skip_button;
      missingId = "launchSkipButton";
      IMLinearLayout launchSkipButton = rootView.findViewById(id);
      if (launchSkipButton == null) {
        break missingId;
      }

      id = R.id.launch_skip_time;
      missingId = "launchSkipTime";
      IMTextView launchSkipTime = rootView.findViewById(id);
      if (launchSkipTime == null) {
        break missingId;
      }

      id = R.id.new_launch_image;
      missingId = "newLaunchImage";
      SimpleDraweeView newLaunchImage = rootView.findViewById(id);
      if (newLaunchImage == null) {
        break missingId;
      }

      return new NewLaunchViewBinding((RelativeLayout) rootView, launchSkipButton, launchSkipTime,
          newLaunchImage);
    }
    // Example: without launch_skip_time, the button lookup passes, the second breaks, and the
    // message ends in launchSkipTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
