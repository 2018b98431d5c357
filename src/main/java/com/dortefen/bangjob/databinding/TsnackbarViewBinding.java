/*
 * Holds typed references to the views of the plain snackbar layout, whose root and llContainer are
 * both LinearLayouts and which carries a second text view, text2. inflate builds the tree and
 * hands its root to bind. bind looks up six children by ID and constructs the binding only when
 * every one is present, so all fields are non-null. A missing child aborts with a
 * NullPointerException naming its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class TsnackbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView topTitle;

  private TsnackbarViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonClose,
      @NonNull ImageView icon, @NonNull LinearLayout llContainer, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.icon = icon;
    this.llContainer = llContainer;
    this.text1 = text1;
    this.text2 = text2;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.tsnackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsnackbarViewBinding bind(@NonNull View rootView) {
    // Each failed lookup records the binding field name of the missing view and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        missingId = "buttonClose";
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        missingId = "icon";
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        missingId = "llContainer";
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        missingId = "text1";
        break missingId;
      }

      // text2 is checked after text1 and before top_title, so if both text2 and top_title are
      // absent the error names text2.
      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        missingId = "text2";
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        missingId = "topTitle";
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is given a root of another type.
      return new TsnackbarViewBinding((LinearLayout) rootView, buttonClose, icon, llContainer,
          text1, text2, topTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
