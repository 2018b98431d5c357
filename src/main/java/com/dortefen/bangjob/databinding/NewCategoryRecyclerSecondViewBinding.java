/*
 * Exposes a second-level category layout, which holds a title text view and a nested RecyclerView,
 * through typed final fields. inflate builds the view tree and passes it to bind, and bind checks
 * each child before building the binding. The recycler field is the handle callers use to attach
 * the nested list.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class NewCategoryRecyclerSecondViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView newCategorySecondTextName;

  @NonNull
  public final RecyclerView newCategoryThirdRecycler;

  private NewCategoryRecyclerSecondViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView newCategorySecondTextName,
      @NonNull RecyclerView newCategoryThirdRecycler) {
    this.rootView = rootView;
    this.newCategorySecondTextName = newCategorySecondTextName;
    this.newCategoryThirdRecycler = newCategoryThirdRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCategoryRecyclerSecondViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so no layout params from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCategoryRecyclerSecondViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does that when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.new_category_recycler_second_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCategoryRecyclerSecondViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The title is looked up before the recycler, so when both are absent the error names the
    // title. id always holds the ID of the view just searched for.
    missingId: {
      id = R.id.new_category_second_text_name;
      IMTextView newCategorySecondTextName = rootView.findViewById(id);
      if (newCategorySecondTextName == null) {
        break missingId;
      }

      id = R.id.new_category_third_recycler;
      RecyclerView newCategoryThirdRecycler = rootView.findViewById(id);
      if (newCategoryThirdRecycler == null) {
        break missingId;
      }

      // Both children exist at this point; the root must be a LinearLayout for the cast to
      // succeed.
      return new NewCategoryRecyclerSecondViewBinding((LinearLayout) rootView,
          newCategorySecondTextName, newCategoryThirdRecycler);
    }
    // Converts the ID left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
