/*
 * Gives typed access to five views of the dialog_guide_auth_new_version layout through public
 * final fields: an image view, three text views and a LinearLayout. Both inflate overloads route
 * their result through bind, which also accepts a tree inflated elsewhere. bind succeeds only when
 * every id resolves; otherwise it throws with the name of the first missing id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class DialogGuideAuthNewVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideAuthCloseBtn;

  @NonNull
  public final TextView guideAuthContent;

  @NonNull
  public final TextView guideAuthGoAuthBtn;

  @NonNull
  public final LinearLayout guideAuthLinearlayout;

  @NonNull
  public final TextView guideAuthTitle;

  /**
   * Private, so instances exist only after bind has checked all five views for null.
   */
  private DialogGuideAuthNewVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView guideAuthCloseBtn, @NonNull TextView guideAuthContent,
      @NonNull TextView guideAuthGoAuthBtn, @NonNull LinearLayout guideAuthLinearlayout,
      @NonNull TextView guideAuthTitle) {
    this.rootView = rootView;
    this.guideAuthCloseBtn = guideAuthCloseBtn;
    this.guideAuthContent = guideAuthContent;
    this.guideAuthGoAuthBtn = guideAuthGoAuthBtn;
    this.guideAuthLinearlayout = guideAuthLinearlayout;
    this.guideAuthTitle = guideAuthTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideAuthNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root without parent layout params, so the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideAuthNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which is the
    // tree bind expects.
    View root = inflater.inflate(R.layout.dialog_guide_auth_new_version, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideAuthNewVersionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.guide_auth_close_btn;
      ImageView guideAuthCloseBtn = rootView.findViewById(id);
      if (guideAuthCloseBtn == null) {
        break missingId;
      }

      id = R.id.guide_auth_content;
      TextView guideAuthContent = rootView.findViewById(id);
      if (guideAuthContent == null) {
        break missingId;
      }

      id = R.id.guide_auth_go_auth_btn;
      TextView guideAuthGoAuthBtn = rootView.findViewById(id);
      if (guideAuthGoAuthBtn == null) {
        break missingId;
      }

      id = R.id.guide_auth_linearlayout;
      LinearLayout guideAuthLinearlayout = rootView.findViewById(id);
      if (guideAuthLinearlayout == null) {
        break missingId;
      }

      id = R.id.guide_auth_title;
      TextView guideAuthTitle = rootView.findViewById(id);
      if (guideAuthTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown
      // here.
      return new DialogGuideAuthNewVersionBinding((RelativeLayout) rootView, guideAuthCloseBtn,
          guideAuthContent, guideAuthGoAuthBtn, guideAuthLinearlayout, guideAuthTitle);
    }
    // For example, if guide_auth_title alone is absent, the four earlier lookups succeed, id still
    // holds R.id.guide_auth_title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
