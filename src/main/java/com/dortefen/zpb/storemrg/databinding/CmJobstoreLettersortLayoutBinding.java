/*
 * Holds references to the parts of a letter-sorted list screen: a letter dialog text, the sortable
 * list view and the side bar, all under a FrameLayout root. bind looks them up in that order and
 * throws on the first one missing. The list view and side bar come out already typed as their
 * custom classes, so callers use them without casting.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortListView;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreIMSideBar;

public final class CmJobstoreLettersortLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView letterDialog;

  @NonNull
  public final IMLetterSortListView letterListView;

  @NonNull
  public final JobStoreIMSideBar letterSidebar;

  /**
   * Private; only bind creates instances, after all three lookups succeed.
   */
  private CmJobstoreLettersortLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView letterDialog, @NonNull IMLetterSortListView letterListView,
      @NonNull JobStoreIMSideBar letterSidebar) {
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
  public static CmJobstoreLettersortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no inherited layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreLettersortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is left to the next step;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_lettersort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreLettersortLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The block ends early on the first null lookup, leaving that lookup's id for the error
    // message.
    missingId: {
      id = R.id.letter_dialog;
      TextView letterDialog = rootView.findViewById(id);
      if (letterDialog == null) {
        break missingId;
      }

      id = R.id.letter_list_view;
      // findViewById is generic, so this assignment casts the found view; a view with this id but
      // of another class throws ClassCastException instead of breaking.
      IMLetterSortListView letterListView = rootView.findViewById(id);
      if (letterListView == null) {
        break missingId;
      }

      id = R.id.letter_sidebar;
      JobStoreIMSideBar letterSidebar = rootView.findViewById(id);
      if (letterSidebar == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a FrameLayout.
      return new CmJobstoreLettersortLayoutBinding((FrameLayout) rootView, letterDialog,
          letterListView, letterSidebar);
    }
    // The resource name makes the message show which of the three views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
