/*
 * Gives typed access to the thirteen views of a layout rooted at a LinearLayout: a CardView,
 * several IMTextView and image views, and inner LinearLayouts. inflate builds the hierarchy,
 * optionally attaches it, and hands it to bind. bind resolves twelve child ids in a fixed order
 * and builds the holder only if none is missing; otherwise it throws naming the first absent id.
 * No state is shared beyond the final fields.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

/**
 * Instances exist only through bind, so every public field refers to a view that was found in the
 * bound hierarchy.
 */
public final class CmJobpublishGjbusinessFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These references are read-only: the holder neither sets text nor listens to any of them. That
   * work belongs to whichever code holds the binding.
   */
  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final IMTextView publishBusinessBottomBtn;

  @NonNull
  public final SimpleDraweeView publishBusinessBottomIcon;

  @NonNull
  public final IMTextView publishBusinessBottomMsg;

  @NonNull
  public final IMTextView publishBusinessBottomTitle;

  @NonNull
  public final LinearLayout publishBusinessLayout;

  @NonNull
  public final SimpleDraweeView publishBusinessTopIcon;

  @NonNull
  public final LinearLayout publishBusinessTopLayout;

  @NonNull
  public final IMTextView publishBusinessTopTitle;

  @NonNull
  public final ImageView publishNewBusinessIcon;

  @NonNull
  public final IMTextView publishNewBusinessSubtitle;

  @NonNull
  public final IMTextView publishNewBusinessTitle;

  /**
   * Private, so the only path to a holder is through bind's null checks.
   */
  private CmJobpublishGjbusinessFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView layoutCard, @NonNull IMTextView publishBusinessBottomBtn,
      @NonNull SimpleDraweeView publishBusinessBottomIcon,
      @NonNull IMTextView publishBusinessBottomMsg,
      @NonNull IMTextView publishBusinessBottomTitle, @NonNull LinearLayout publishBusinessLayout,
      @NonNull SimpleDraweeView publishBusinessTopIcon,
      @NonNull LinearLayout publishBusinessTopLayout,
      @NonNull IMTextView publishBusinessTopTitle, @NonNull ImageView publishNewBusinessIcon,
      @NonNull IMTextView publishNewBusinessSubtitle,
      @NonNull IMTextView publishNewBusinessTitle) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.publishBusinessBottomBtn = publishBusinessBottomBtn;
    this.publishBusinessBottomIcon = publishBusinessBottomIcon;
    this.publishBusinessBottomMsg = publishBusinessBottomMsg;
    this.publishBusinessBottomTitle = publishBusinessBottomTitle;
    this.publishBusinessLayout = publishBusinessLayout;
    this.publishBusinessTopIcon = publishBusinessTopIcon;
    this.publishBusinessTopLayout = publishBusinessTopLayout;
    this.publishBusinessTopTitle = publishBusinessTopTitle;
    this.publishNewBusinessIcon = publishNewBusinessIcon;
    this.publishNewBusinessSubtitle = publishNewBusinessSubtitle;
    this.publishNewBusinessTitle = publishNewBusinessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishGjbusinessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishGjbusinessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching, when requested, is done by the
    // following addView.
    View root = inflater.inflate(R.layout.cm_jobpublish_gjbusiness_fragment, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root is not yet bound when added, so a lookup failure in bind can leave it attached
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static CmJobpublishGjbusinessFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block means some required view was not found. Control then skips the
    // return and reaches the throw with id naming that view.
    missingId: {
      // The first lookup. Changing the order of these steps changes which id is reported when
      // several are missing.
      id = R.id.layout_card;
      CardView layoutCard = rootView.findViewById(id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.publish_business_bottom_btn;
      // Declared as IMTextView, so a view of another class with this id fails the implicit cast
      // with ClassCastException rather than reaching the null check.
      IMTextView publishBusinessBottomBtn = rootView.findViewById(id);
      if (publishBusinessBottomBtn == null) {
        break missingId;
      }

      id = R.id.publish_business_bottom_icon;
      SimpleDraweeView publishBusinessBottomIcon = rootView.findViewById(id);
      if (publishBusinessBottomIcon == null) {
        break missingId;
      }

      id = R.id.publish_business_bottom_msg;
      IMTextView publishBusinessBottomMsg = rootView.findViewById(id);
      if (publishBusinessBottomMsg == null) {
        break missingId;
      }

      id = R.id.publish_business_bottom_title;
      IMTextView publishBusinessBottomTitle = rootView.findViewById(id);
      if (publishBusinessBottomTitle == null) {
        break missingId;
      }

      id = R.id.publish_business_layout;
      LinearLayout publishBusinessLayout = rootView.findViewById(id);
      if (publishBusinessLayout == null) {
        break missingId;
      }

      id = R.id.publish_business_top_icon;
      SimpleDraweeView publishBusinessTopIcon = rootView.findViewById(id);
      if (publishBusinessTopIcon == null) {
        break missingId;
      }

      id = R.id.publish_business_top_layout;
      LinearLayout publishBusinessTopLayout = rootView.findViewById(id);
      if (publishBusinessTopLayout == null) {
        break missingId;
      }

      id = R.id.publish_business_top_title;
      IMTextView publishBusinessTopTitle = rootView.findViewById(id);
      if (publishBusinessTopTitle == null) {
        break missingId;
      }

      id = R.id.publish_new_business_icon;
      ImageView publishNewBusinessIcon = rootView.findViewById(id);
      if (publishNewBusinessIcon == null) {
        break missingId;
      }

      id = R.id.publish_new_business_subtitle;
      IMTextView publishNewBusinessSubtitle = rootView.findViewById(id);
      if (publishNewBusinessSubtitle == null) {
        break missingId;
      }

      id = R.id.publish_new_business_title;
      IMTextView publishNewBusinessTitle = rootView.findViewById(id);
      if (publishNewBusinessTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root is cast to LinearLayout
      // here, so binding a root of another type fails at this point.
      return new CmJobpublishGjbusinessFragmentBinding((LinearLayout) rootView, layoutCard,
          publishBusinessBottomBtn, publishBusinessBottomIcon, publishBusinessBottomMsg,
          publishBusinessBottomTitle, publishBusinessLayout, publishBusinessTopIcon,
          publishBusinessTopLayout, publishBusinessTopTitle, publishNewBusinessIcon,
          publishNewBusinessSubtitle, publishNewBusinessTitle);
    }
    // Example: if publish_business_top_icon is missing, id still holds
    // R.id.publish_business_top_icon. The message then ends with that resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that has lost a required view fails at bind
    // time, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
