/*
 * Binds the single Button of the activity_test_schema layout, whose root is a LinearLayout, to a
 * typed field. The inflate overloads inflate that layout and delegate to bind, which looks up
 * R.id.test_schema once and either returns a binding or throws, naming the missing id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ActivityTestSchemaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button testSchema;

  private ActivityTestSchemaBinding(@NonNull LinearLayout rootView, @NonNull Button testSchema) {
    this.rootView = rootView;
    this.testSchema = testSchema;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSchemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSchemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned for bind; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_schema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSchemaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.test_schema;
      Button testSchema = (Button) rootView.findViewById(id);
      if (testSchema == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // another type.
      return new ActivityTestSchemaBinding((LinearLayout) rootView, testSchema);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
