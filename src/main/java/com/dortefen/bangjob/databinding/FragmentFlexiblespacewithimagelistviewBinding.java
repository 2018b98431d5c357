/*
 * Binds the fragment_flexiblespacewithimagelistview layout: an outer FrameLayout root under which
 * bind finds another FrameLayout, a background view and an ObservableListView. bind looks up all
 * three by id and throws naming the first one missing; inflate only creates the tree before
 * calling bind.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.observablesscrollview.ObservableListView;

public final class FragmentFlexiblespacewithimagelistviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentRoot;

  /**
   * Typed as a plain View, so bind accepts any view class for list_background and performs no
   * cast.
   */
  @NonNull
  public final View listBackground;

  @NonNull
  public final ObservableListView scroll;

  private FragmentFlexiblespacewithimagelistviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentRoot, @NonNull View listBackground,
      @NonNull ObservableListView scroll) {
    this.rootView = rootView;
    this.fragmentRoot = fragmentRoot;
    this.listBackground = listBackground;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlexiblespacewithimagelistviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlexiblespacewithimagelistviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root. When attachToParent is true, the
    // root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_flexiblespacewithimagelistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlexiblespacewithimagelistviewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // findViewById also matches the view it is called on, so fragmentRoot may be the root itself
      // if the root carries the fragment_root id.
      id = R.id.fragment_root;
      FrameLayout fragmentRoot = (FrameLayout) rootView.findViewById(id);
      if (fragmentRoot == null) {
        missingId = "fragmentRoot";
        break missingId;
      }

      id = R.id.list_background;
      View listBackground = rootView.findViewById(id);
      if (listBackground == null) {
        missingId = "listBackground";
        break missingId;
      }

      id = R.id.scroll;
      // A view under the scroll id that is not an ObservableListView throws ClassCastException
      // here rather than being reported as missing.
      ObservableListView scroll = (ObservableListView) rootView.findViewById(id);
      if (scroll == null) {
        missingId = "scroll";
        break missingId;
      }

      // All three children were found; the root cast requires a FrameLayout top element.
      return new FragmentFlexiblespacewithimagelistviewBinding((FrameLayout) rootView, fragmentRoot,
          listBackground, scroll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
