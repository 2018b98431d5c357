/*
 * Wraps a layout whose LinearLayout root holds one required text view for the first category
 * level, exposing that view as a typed field. The inflate overloads create the view and delegate
 * to bind, which fails fast if the text view is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class NewCategoryRecyclerFirstViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView newCategoryJobTextView;

  private NewCategoryRecyclerFirstViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView newCategoryJobTextView) {
    this.rootView = rootView;
    this.newCategoryJobTextView = newCategoryJobTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCategoryRecyclerFirstViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCategoryRecyclerFirstViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params; attaching happens separately, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.new_category_recycler_first_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCategoryRecyclerFirstViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only way out of this block early is a missing text view, so the
    // error always names new_category_job_textView.
    missingId: {
      id = R.id.new_category_job_textView;
      IMTextView newCategoryJobTextView = rootView.findViewById(id);
      if (newCategoryJobTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout or a ClassCastException
      // follows.
      return new NewCategoryRecyclerFirstViewBinding((LinearLayout) rootView,
          newCategoryJobTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
