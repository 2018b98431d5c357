/*
 * Holds typed references to the city_lettersort_layout views: a FrameLayout root holding a
 * letter-sorted list, a side bar and a text view used as a letter popup. The inflate overloads
 * inflate the layout and pass it to bind. bind resolves the three ids in order and throws a
 * NullPointerException with the resource name of the first missing one. A returned binding
 * therefore always has all three views ready for the caller to wire together.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.actionsheet.CitySideBar;

public final class CityLettersortLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMTextView letterDialog;

  @NonNull
  public final IMLetterSortListView letterListView;

  @NonNull
  public final CitySideBar letterSidebar;

  private CityLettersortLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull IMTextView letterDialog, @NonNull IMLetterSortListView letterListView,
      @NonNull CitySideBar letterSidebar) {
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
  public static CityLettersortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityLettersortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the addView below is the only attach, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.city_lettersort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityLettersortLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order: letter_dialog, letter_list_view, letter_sidebar. If the list view is missing, id
      // stays at R.id.letter_list_view and the side bar is not searched.
      id = R.id.letter_dialog;
      IMTextView letterDialog = rootView.findViewById(id);
      if (letterDialog == null) {
        break missingId;
      }

      id = R.id.letter_list_view;
      IMLetterSortListView letterListView = rootView.findViewById(id);
      if (letterListView == null) {
        break missingId;
      }

      id = R.id.letter_sidebar;
      // The implicit cast means a view with this id that is not a CitySideBar throws
      // ClassCastException rather than the missing-view error.
      CitySideBar letterSidebar = rootView.findViewById(id);
      if (letterSidebar == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException.
      return new CityLettersortLayoutBinding((FrameLayout) rootView, letterDialog, letterListView,
          letterSidebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
