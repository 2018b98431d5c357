/*
 * Wraps a post_city_list_sort_item tree and exposes two of its views as final fields, one typed as
 * the platform TextView and one as IMTextView. Callers either inflate the layout here, which then
 * calls bind, or pass an existing row to bind. bind finds both views by id and throws if either is
 * absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class PostCityListSortItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView postCityListSortItemLetter;

  /**
   * Typed as the platform TextView, so only TextView methods are available on this field without a
   * cast.
   */
  @NonNull
  public final TextView postCityListSortItemTitle;

  private PostCityListSortItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView postCityListSortItemLetter,
      @NonNull TextView postCityListSortItemTitle) {
    this.rootView = rootView;
    this.postCityListSortItemLetter = postCityListSortItemLetter;
    this.postCityListSortItemTitle = postCityListSortItemTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCityListSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCityListSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_city_list_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCityListSortItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // Lookups run letter first, then title; a break at either leaves the matching name in
    // missingId for the throw.
    missingId: {
      id = R.id.post_city_list_sort_item_letter;
      missingId = "postCityListSortItemLetter";
      IMTextView postCityListSortItemLetter = rootView.findViewById(id);
      if (postCityListSortItemLetter == null) {
        break missingId;
      }

      id = R.id.post_city_list_sort_item_title;
      missingId = "postCityListSortItemTitle";
      TextView postCityListSortItemTitle = rootView.findViewById(id);
      if (postCityListSortItemTitle == null) {
        break missingId;
      }

      // Reached only when both views exist; the top view is cast to IMLinearLayout.
      return new PostCityListSortItemBinding((IMLinearLayout) rootView, postCityListSortItemLetter,
          postCityListSortItemTitle);
    }
    // Example: if post_city_list_sort_item_letter is missing, the title is never searched and the
    // message ends in postCityListSortItemLetter.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
