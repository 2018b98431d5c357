/*
 * Binds the videos_home_layout_v3 resource to its IMRelativeLayout root and seven children, two of
 * them RecyclerViews. The flow matches the other bindings: inflate builds the tree without
 * attaching, optionally adds it to the parent, and calls bind. bind resolves compHeader through
 * tvMoveTip in order and throws at the first one it cannot find. R.id constants such as compHeader
 * and recycler_view are shared IDs, so here they resolve only within this layout's tree.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

/**
 * All seven public fields are final and non-null once bind returns.
 */
public final class VideosHomeLayoutV3Binding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar compHeader;

  @NonNull
  public final IMFrameLayout frRecyclerView;

  @NonNull
  public final IMFrameLayout layoutLoading;

  @NonNull
  public final IMLinearLayout llCommonAlbum;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvCompanyAlbum;

  @NonNull
  public final IMTextView tvMoveTip;

  private VideosHomeLayoutV3Binding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar compHeader, @NonNull IMFrameLayout frRecyclerView,
      @NonNull IMFrameLayout layoutLoading, @NonNull IMLinearLayout llCommonAlbum,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvCompanyAlbum,
      @NonNull IMTextView tvMoveTip) {
    this.rootView = rootView;
    this.compHeader = compHeader;
    this.frRecyclerView = frRecyclerView;
    this.layoutLoading = layoutLoading;
    this.llCommonAlbum = llCommonAlbum;
    this.recyclerView = recyclerView;
    this.rvCompanyAlbum = rvCompanyAlbum;
    this.tvMoveTip = tvMoveTip;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosHomeLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosHomeLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.videos_home_layout_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosHomeLayoutV3Binding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      // findViewById starts at rootView, so the root view itself is matched first if it carries
      // this ID.
      id = R.id.compHeader;
      IMHeadBar compHeader = rootView.findViewById(id);
      if (compHeader == null) {
        missingId = "compHeader";
        break missingId;
      }

      id = R.id.fr_recycler_view;
      IMFrameLayout frRecyclerView = rootView.findViewById(id);
      if (frRecyclerView == null) {
        missingId = "frRecyclerView";
        break missingId;
      }

      id = R.id.layout_loading;
      IMFrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        missingId = "layoutLoading";
        break missingId;
      }

      id = R.id.ll_common_album;
      IMLinearLayout llCommonAlbum = rootView.findViewById(id);
      if (llCommonAlbum == null) {
        missingId = "llCommonAlbum";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.rv_company_album;
      // A second RecyclerView with its own ID, so the two lists are resolved independently.
      RecyclerView rvCompanyAlbum = rootView.findViewById(id);
      if (rvCompanyAlbum == null) {
        missingId = "rvCompanyAlbum";
        break missingId;
      }

      id = R.id.tv_move_tip;
      IMTextView tvMoveTip = rootView.findViewById(id);
      if (tvMoveTip == null) {
        missingId = "tvMoveTip";
        break missingId;
      }

      // Runs only after all seven lookups succeed. The cast fails with ClassCastException if the
      // root is not an IMRelativeLayout.
      return new VideosHomeLayoutV3Binding((IMRelativeLayout) rootView, compHeader,
          frRecyclerView, layoutLoading, llCommonAlbum, recyclerView, rvCompanyAlbum, tvMoveTip);
    }
    // For example, a layout without tv_move_tip produces the message "Missing required view with
    // ID: tvMoveTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
