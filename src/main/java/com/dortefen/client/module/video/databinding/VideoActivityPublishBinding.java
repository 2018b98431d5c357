/*
 * Binds the video_activity_publish layout, rooted in an IMRelativeLayout, to six views, among them
 * an IMHeadBar, a SimpleDraweeView and a RecyclerView for tags. inflate builds the tree and
 * delegates to bind. bind checks each ID in order and constructs the binding only when all six
 * views are found; otherwise it throws, naming the first field whose view is missing.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoActivityPublishBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMButton publishBtnPublish;

  @NonNull
  public final IMHeadBar publishHeaderBar;

  @NonNull
  public final SimpleDraweeView publishImgCover;

  /**
   * A separate field from rootView; because findViewById also matches the view it is called on,
   * both could refer to the same view if the root carries publish_layout_root.
   */
  @NonNull
  public final IMRelativeLayout publishLayoutRoot;

  @NonNull
  public final RecyclerView publishRecyclerTag;

  @NonNull
  public final IMTextView publishTxtTagShow;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private VideoActivityPublishBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMButton publishBtnPublish, @NonNull IMHeadBar publishHeaderBar,
      @NonNull SimpleDraweeView publishImgCover, @NonNull IMRelativeLayout publishLayoutRoot,
      @NonNull RecyclerView publishRecyclerTag, @NonNull IMTextView publishTxtTagShow) {
    this.rootView = rootView;
    this.publishBtnPublish = publishBtnPublish;
    this.publishHeaderBar = publishHeaderBar;
    this.publishImgCover = publishImgCover;
    this.publishLayoutRoot = publishLayoutRoot;
    this.publishRecyclerTag = publishRecyclerTag;
    this.publishTxtTagShow = publishTxtTagShow;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params only; attaching happens in the
    // addView step.
    View root = inflater.inflate(R.layout.video_activity_publish, parent, false);
    // attachToParent must be false when parent is null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityPublishBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingView;
    // A break from this labeled block bypasses the return and reaches the throw, carrying the last
    // name assigned to missingView.
    missingId: {
      id = R.id.publish_btn_publish;
      missingView = "publishBtnPublish";
      IMButton publishBtnPublish = (IMButton) rootView.findViewById(id);
      if (publishBtnPublish == null) {
        break missingId;
      }

      id = R.id.publish_header_bar;
      missingView = "publishHeaderBar";
      IMHeadBar publishHeaderBar = (IMHeadBar) rootView.findViewById(id);
      if (publishHeaderBar == null) {
        break missingId;
      }

      id = R.id.publish_img_cover;
      missingView = "publishImgCover";
      // SimpleDraweeView comes from the Fresco library; the cast needs the layout to declare that
      // class or a subclass of it.
      SimpleDraweeView publishImgCover = (SimpleDraweeView) rootView.findViewById(id);
      if (publishImgCover == null) {
        break missingId;
      }

      id = R.id.publish_layout_root;
      missingView = "publishLayoutRoot";
      IMRelativeLayout publishLayoutRoot = (IMRelativeLayout) rootView.findViewById(id);
      if (publishLayoutRoot == null) {
        break missingId;
      }

      id = R.id.publish_recycler_tag;
      missingView = "publishRecyclerTag";
      RecyclerView publishRecyclerTag = (RecyclerView) rootView.findViewById(id);
      if (publishRecyclerTag == null) {
        break missingId;
      }

      id = R.id.publish_txt_tag_show;
      missingView = "publishTxtTagShow";
      IMTextView publishTxtTagShow = (IMTextView) rootView.findViewById(id);
      if (publishTxtTagShow == null) {
        break missingId;
      }

      // The root must be an IMRelativeLayout, or this cast throws ClassCastException.
      return new VideoActivityPublishBinding((IMRelativeLayout) rootView, publishBtnPublish,
          publishHeaderBar, publishImgCover, publishLayoutRoot, publishRecyclerTag,
          publishTxtTagShow);
    }
    // If only publish_txt_tag_show is absent, the five earlier lookups succeed, missingView is
    // "publishTxtTagShow", and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
