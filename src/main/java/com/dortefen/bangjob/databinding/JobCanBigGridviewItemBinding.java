/*
 * Binds a grid item layout whose root is a SimpleDraweeView with one required child,
 * selectPicture. inflate builds the tree and passes it to bind, which checks for that child and
 * throws with its name when the child is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class JobCanBigGridviewItemBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView selectPicture;

  private JobCanBigGridviewItemBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView selectPicture) {
    this.rootView = rootView;
    this.selectPicture = selectPicture;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCanBigGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCanBigGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below only when asked, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.job_can_big_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCanBigGridviewItemBinding bind(@NonNull View rootView) {
    String missingId;
    // findViewById also tests the view it is called on, so selectPicture resolves to the root
    // itself if the root carries that ID.
    missingId: {
      missingId = "selectPicture";
      SimpleDraweeView selectPicture = rootView.findViewById(R.id.select_picture);
      if (selectPicture == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a SimpleDraweeView.
      return new JobCanBigGridviewItemBinding((SimpleDraweeView) rootView, selectPicture);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
