/*
 * Binds the videos_home_layout resource: an IMRelativeLayout root holding a head bar, a guide mask
 * and guide image, a loading frame, a button, a RecyclerView and an AutoScrollGuideView. Both
 * inflate methods inflate without attaching, optionally add the root to the parent, and delegate
 * to bind. bind resolves the seven children in a fixed order and either returns a fully populated
 * binding or throws naming the first one it could not find.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.AutoScrollGuideView;

public final class VideosHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar compHeader;

  /**
   * Typed as plain View, so the layout may use any view class for guide_mask without breaking the
   * lookup.
   */
  @NonNull
  public final View guideMask;

  @NonNull
  public final IMImageView guideView;

  @NonNull
  public final IMFrameLayout layoutLoading;

  @NonNull
  public final IMButton publishViedeoBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoScrollGuideView scrollView;

  private VideosHomeLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar compHeader, @NonNull View guideMask, @NonNull IMImageView guideView,
      @NonNull IMFrameLayout layoutLoading, @NonNull IMButton publishViedeoBtn,
      @NonNull RecyclerView recyclerView, @NonNull AutoScrollGuideView scrollView) {
    this.rootView = rootView;
    this.compHeader = compHeader;
    this.guideMask = guideMask;
    this.guideView = guideView;
    this.layoutLoading = layoutLoading;
    this.publishViedeoBtn = publishViedeoBtn;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflation, so the returned view is always the layout root. A
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.videos_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosHomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      id = R.id.compHeader;
      IMHeadBar compHeader = rootView.findViewById(id);
      if (compHeader == null) {
        missingId = "compHeader";
        break missingId;
      }

      id = R.id.guide_mask;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // failed cast.
      View guideMask = rootView.findViewById(id);
      if (guideMask == null) {
        missingId = "guideMask";
        break missingId;
      }

      id = R.id.guide_view;
      IMImageView guideView = rootView.findViewById(id);
      if (guideView == null) {
        missingId = "guideView";
        break missingId;
      }

      id = R.id.layout_loading;
      IMFrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        missingId = "layoutLoading";
        break missingId;
      }

      id = R.id.publish_viedeo_btn;
      // The field keeps the spelling publishViedeoBtn, and the same spelling appears in the error
      // message below.
      IMButton publishViedeoBtn = rootView.findViewById(id);
      if (publishViedeoBtn == null) {
        missingId = "publishViedeoBtn";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.scroll_view;
      AutoScrollGuideView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }

      // Each lookup result is already typed, so only the root needs a cast here, and it fails if
      // the root is not an IMRelativeLayout.
      return new VideosHomeLayoutBinding((IMRelativeLayout) rootView, compHeader, guideMask,
          guideView, layoutLoading, publishViedeoBtn, recyclerView, scrollView);
    }
    // For example, if scroll_view is absent but all earlier views are found, the message ends in
    // "scrollView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
