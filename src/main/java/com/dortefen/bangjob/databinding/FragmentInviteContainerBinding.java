/*
 * Wraps the fragment_invite_container layout, whose root FrameLayout is itself the only view
 * exposed. bind looks up no children; it just casts the root, so getRoot and conRoot return the
 * same object.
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

public final class FragmentInviteContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout conRoot;

  private FragmentInviteContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout conRoot) {
    this.rootView = rootView;
    this.conRoot = conRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteContainerBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, and casting null succeeds, so without this test a
    // binding holding null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // conRoot is the root view itself. A root of any other type throws a ClassCastException here.
    FrameLayout conRoot = (FrameLayout) rootView;

    return new FragmentInviteContainerBinding((FrameLayout) rootView, conRoot);
  }
}
