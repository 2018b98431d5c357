/*
 * Binds the fragment_ganji_session layout: an IMLinearLayout root with a head bar, a top prompt
 * frame and a pull-to-refresh list. inflate creates the tree and calls bind, which resolves the
 * three children by id and constructs the binding only if all are present. Otherwise it throws an
 * exception naming the first field it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class FragmentGanjiSessionBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headbar;

  /**
   * A plain FrameLayout rather than one of the IM components, so its lookup casts to the platform
   * class.
   */
  @NonNull
  public final FrameLayout layoutTopPrompt;

  @NonNull
  public final PullToRefreshListView listView;

  private FragmentGanjiSessionBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar headbar, @NonNull FrameLayout layoutTopPrompt,
      @NonNull PullToRefreshListView listView) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.layoutTopPrompt = layoutTopPrompt;
    this.listView = listView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGanjiSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGanjiSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching is optional and done below,
    // so bind receives the linear root and not the container.
    View root = inflater.inflate(R.layout.fragment_ganji_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGanjiSessionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups go headbar, layoutTopPrompt, listView. For example, if layout_top_prompt is missing,
    // the error reports layoutTopPrompt and listView is never searched.
    missingId: {
      id = R.id.headbar;
      IMHeadBar headbar = (IMHeadBar) rootView.findViewById(id);
      if (headbar == null) {
        missingId = "headbar";
        break missingId;
      }

      id = R.id.layout_top_prompt;
      FrameLayout layoutTopPrompt = (FrameLayout) rootView.findViewById(id);
      if (layoutTopPrompt == null) {
        missingId = "layoutTopPrompt";
        break missingId;
      }

      id = R.id.listView;
      // The cast requires the listView id to hold a PullToRefreshListView; the binding configures
      // nothing on it.
      PullToRefreshListView listView = (PullToRefreshListView) rootView.findViewById(id);
      if (listView == null) {
        missingId = "listView";
        break missingId;
      }

      // Constructed only after all three lookups succeed; a root that is not an IMLinearLayout
      // throws ClassCastException here.
      return new FragmentGanjiSessionBinding((IMLinearLayout) rootView, headbar, layoutTopPrompt,
          listView);
    }
    // missingId is set before every break, so the message always names a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
