/*
 * Holds typed references to the five required child views of the noble snackbar layout, which has
 * a FrameLayout root. Both inflate overloads create the view tree and hand its root to bind. bind
 * searches that tree by ID in a fixed order and builds the binding through the private constructor
 * only if all five exist, so no public field is ever null. The first absent view aborts binding
 * with a NullPointerException naming its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class TsnackbarNobleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView topTitle;

  private TsnackbarNobleViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonClose,
      @NonNull ImageView icon, @NonNull FrameLayout llContainer, @NonNull TextView text1,
      @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.icon = icon;
    this.llContainer = llContainer;
    this.text1 = text1;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsnackbarNobleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsnackbarNobleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent.
    // Attachment, when asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.tsnackbar_noble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsnackbarNobleViewBinding bind(@NonNull View rootView) {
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
      FrameLayout llContainer = rootView.findViewById(id);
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

      id = R.id.top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        missingId = "topTitle";
        break missingId;
      }

      // Casting to FrameLayout lets getRoot return that type; a root of any other type makes bind
      // throw ClassCastException.
      return new TsnackbarNobleViewBinding((FrameLayout) rootView, buttonClose, icon, llContainer,
          text1, topTitle);
    }
    // Only the break paths reach this line, so missingId is always assigned. For example, a layout
    // lacking only top_title yields "Missing required view with ID: topTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
