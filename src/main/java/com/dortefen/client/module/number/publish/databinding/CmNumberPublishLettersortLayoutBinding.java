/*
 * Binds the letter-sorted list screen: a FrameLayout root that contains a TextView dialog, an
 * IMLetterSortListView and an IMSideBar. bind checks letter_dialog, letter_list_view and
 * letter_sidebar in that order and builds the binding only when all three resolve, reporting the
 * first absent one by name. No listener or link between the sidebar, dialog and list is set up
 * here; the binding only exposes the three views.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortListView;
import com.dortefen.bangbang.uicomponents.sortlist.IMSideBar;

public final class CmNumberPublishLettersortLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView letterDialog;

  /**
   * The layout must use these exact classes, or subclasses, at these ids. Otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IMLetterSortListView letterListView;

  @NonNull
  public final IMSideBar letterSidebar;

  private CmNumberPublishLettersortLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView letterDialog, @NonNull IMLetterSortListView letterListView,
      @NonNull IMSideBar letterSidebar) {
    this.rootView = rootView;
    this.letterDialog = letterDialog;
    this.letterListView = letterListView;
    this.letterSidebar = letterSidebar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishLettersortLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishLettersortLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null when attachToParent is true,
    // because it is dereferenced below.
    View root = inflater.inflate(R.layout.cm_number_publish_lettersort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishLettersortLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if both letter_dialog and letter_sidebar are missing, only letter_dialog is
      // reported, because it is checked first.
      id = R.id.letter_dialog;
      TextView letterDialog = rootView.findViewById(id);
      if (letterDialog == null) {
        break missingId;
      }

      id = R.id.letter_list_view;
      IMLetterSortListView letterListView = rootView.findViewById(id);
      if (letterListView == null) {
        break missingId;
      }

      id = R.id.letter_sidebar;
      IMSideBar letterSidebar = rootView.findViewById(id);
      if (letterSidebar == null) {
        break missingId;
      }

      // This runs only after all three lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new CmNumberPublishLettersortLayoutBinding((FrameLayout) rootView, letterDialog,
          letterListView, letterSidebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
