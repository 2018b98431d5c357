/*
 * Binds the dialog layout's LinearLayout root and its button, image, subtitle and title views into
 * typed final fields. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find, so a
 * returned binding never holds a null view. Inflation always passes false to the inflater and
 * attaches afterwards by hand, so bind always receives the layout's own root.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;

public final class DialogJobUpShelvesFailGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final IMImageView img;

  @NonNull
  public final IMTextView tvSubTitle;

  @NonNull
  public final IMTextView tvTitle;

  private DialogJobUpShelvesFailGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull IMImageView img, @NonNull IMTextView tvSubTitle, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.img = img;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobUpShelvesFailGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobUpShelvesFailGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the inflater would
    // return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_job_up_shelves_fail_guide, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException,
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobUpShelvesFailGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the failed id, and the
    // return inside runs only when all four views are found.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img;
      IMImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      IMTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, so passing any other view to bind
      // throws ClassCastException.
      return new DialogJobUpShelvesFailGuideBinding((LinearLayout) rootView, btnOk, img,
          tvSubTitle, tvTitle);
    }
    // Example: if tv_sub_title is absent, the btn_ok and img lookups succeed, id holds
    // R.id.tv_sub_title, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
