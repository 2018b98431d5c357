/*
 * Wraps a view tree inflated from R.layout.ganji_message_top_view: a plain LinearLayout root
 * holding two IMRelativeLayout containers, each with an icon image and a second image. inflate
 * inflates the layout and passes the root to bind. bind finds the six children by ID in
 * declaration order and throws a NullPointerException naming the first missing field before any
 * instance is built.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class GanjiMessageTopViewBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, while the children are public final
   * fields set once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMRelativeLayout interestMeContainer;

  @NonNull
  public final IMImageView interestMeImg;

  @NonNull
  public final IMImageView interestMeRedImg;

  @NonNull
  public final IMRelativeLayout resumeDeliverContainer;

  @NonNull
  public final IMImageView resumeDeliverIconImg;

  @NonNull
  public final IMImageView resumeDeliverRedImg;

  private GanjiMessageTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMRelativeLayout interestMeContainer, @NonNull IMImageView interestMeImg,
      @NonNull IMImageView interestMeRedImg, @NonNull IMRelativeLayout resumeDeliverContainer,
      @NonNull IMImageView resumeDeliverIconImg, @NonNull IMImageView resumeDeliverRedImg) {
    this.rootView = rootView;
    this.interestMeContainer = interestMeContainer;
    this.interestMeImg = interestMeImg;
    this.interestMeRedImg = interestMeRedImg;
    this.resumeDeliverContainer = resumeDeliverContainer;
    this.resumeDeliverIconImg = resumeDeliverIconImg;
    this.resumeDeliverRedImg = resumeDeliverRedImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiMessageTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiMessageTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true. That
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.ganji_message_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiMessageTopViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingField;
    missingId: {
      // missingField always holds the name for the lookup that follows, so a break reports exactly
      // the view that was not found.
      missingField = "interestMeContainer";
      IMRelativeLayout interestMeContainer = rootView.findViewById(R.id.interest_me_container);
      if (interestMeContainer == null) {
        break missingId;
      }

      missingField = "interestMeImg";
      IMImageView interestMeImg = rootView.findViewById(R.id.interest_me_img);
      if (interestMeImg == null) {
        break missingId;
      }

      missingField = "interestMeRedImg";
      IMImageView interestMeRedImg = rootView.findViewById(R.id.interest_me_red_img);
      if (interestMeRedImg == null) {
        break missingId;
      }

      missingField = "resumeDeliverContainer";
      IMRelativeLayout resumeDeliverContainer = rootView.findViewById(R.id.resume_deliver_container);
      if (resumeDeliverContainer == null) {
        break missingId;
      }

      missingField = "resumeDeliverIconImg";
      IMImageView resumeDeliverIconImg = rootView.findViewById(R.id.resume_deliver_icon_img);
      if (resumeDeliverIconImg == null) {
        break missingId;
      }

      missingField = "resumeDeliverRedImg";
      IMImageView resumeDeliverRedImg = rootView.findViewById(R.id.resume_deliver_red_img);
      if (resumeDeliverRedImg == null) {
        break missingId;
      }

      // The root needs only to be a LinearLayout or one of its subclasses for this cast to pass.
      // Any other root class throws ClassCastException.
      return new GanjiMessageTopViewBinding((LinearLayout) rootView, interestMeContainer,
          interestMeImg, interestMeRedImg, resumeDeliverContainer, resumeDeliverIconImg,
          resumeDeliverRedImg);
    }
    // Only the first missing child is named here. Later children are never looked up once one
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
