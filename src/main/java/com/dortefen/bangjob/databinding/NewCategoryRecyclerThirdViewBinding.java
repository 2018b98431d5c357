/*
 * Gives typed access to a third-level category row made of a selection image and a text view
 * inside a LinearLayout root. The inflate overloads produce the tree and pass it to bind, which
 * verifies both children exist before constructing the binding. Callers reach the row's views only
 * through the final fields set in the private constructor.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class NewCategoryRecyclerThirdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMImageView newCategoryThirdSelectItem;

  @NonNull
  public final IMTextView newCategoryThirdTextView;

  private NewCategoryRecyclerThirdViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMImageView newCategoryThirdSelectItem,
      @NonNull IMTextView newCategoryThirdTextView) {
    this.rootView = rootView;
    this.newCategoryThirdSelectItem = newCategoryThirdSelectItem;
    this.newCategoryThirdTextView = newCategoryThirdTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCategoryRecyclerThirdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCategoryRecyclerThirdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached, then attaching only on request, keeps the root available for bind in
    // both cases. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.new_category_recycler_third_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCategoryRecyclerThirdViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is searched before the text, so if both are absent the thrown message names the
    // image's ID.
    missingId: {
      id = R.id.new_category_third_select_item;
      IMImageView newCategoryThirdSelectItem = rootView.findViewById(id);
      if (newCategoryThirdSelectItem == null) {
        break missingId;
      }

      id = R.id.new_category_third_textView;
      IMTextView newCategoryThirdTextView = rootView.findViewById(id);
      if (newCategoryThirdTextView == null) {
        break missingId;
      }

      // Reaching here means both lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new NewCategoryRecyclerThirdViewBinding((LinearLayout) rootView,
          newCategoryThirdSelectItem, newCategoryThirdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
