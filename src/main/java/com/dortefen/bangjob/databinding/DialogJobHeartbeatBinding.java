/*
 * Inflates dialog_job_heartbeat and binds its single text view under a RelativeLayout root, using
 * plain framework widget types rather than the IM components. Both inflate overloads end in bind,
 * which checks the text view before building the instance.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class DialogJobHeartbeatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogJobHeartbeatTv;

  private DialogJobHeartbeatBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogJobHeartbeatTv) {
    this.rootView = rootView;
    this.dialogJobHeartbeatTv = dialogJobHeartbeatTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobHeartbeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobHeartbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, the root is added
    // explicitly, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_heartbeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobHeartbeatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      id = R.id.dialog_job_heartbeat_tv;
      idName = "dialogJobHeartbeatTv";
      TextView dialogJobHeartbeatTv = rootView.findViewById(id);
      if (dialogJobHeartbeatTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or a subclass of it, otherwise the cast throws
      // ClassCastException.
      return new DialogJobHeartbeatBinding((RelativeLayout) rootView, dialogJobHeartbeatTv);
    }
    // Reached only when dialog_job_heartbeat_tv is absent from the tree, so the message always
    // ends in "dialogJobHeartbeatTv".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
