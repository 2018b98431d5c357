/*
 * Wraps a LinearLayout-rooted layout that holds image views, several IMTextView fields, inner
 * LinearLayouts and a RecyclerView, exposing fifteen typed child references plus the root. The two
 * inflate overloads create the hierarchy and call bind. bind checks each id in a fixed order,
 * builds the holder when all are present, and otherwise throws naming the first missing id. Only
 * the final references are kept, so the caller configures every view, including the list.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

/**
 * The constructor is private, so bind's checks stand behind every instance and every field is
 * non-null.
 */
public final class CmJobpublishGjsupercardFragmentBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is assigned exactly once and never reassigned, so it always points at the view
   * found during bind.
   */
  @NonNull
  public final ImageView ivNewBusinessTitleHelp;

  @NonNull
  public final IMTextView publishBusinessBottomBtn;

  @NonNull
  public final IMTextView publishBusinessBottomLefbtn;

  @NonNull
  public final IMTextView publishBusinessBottomRightbtn;

  /**
   * Only located, not configured: bind attaches no adapter or layout manager to this list, so the
   * caller must set both before it can show items.
   */
  @NonNull
  public final RecyclerView publishBusinessBottomRv;

  @NonNull
  public final LinearLayout publishBusinessBottomRvTitle;

  @NonNull
  public final LinearLayout publishBusinessLayout;

  @NonNull
  public final IMTextView publishBusinessTopCate;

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

  @NonNull
  public final IMTextView tvNewBusinessTitle;

  /**
   * Parameter order matches the field order and the argument list in bind. Adding a view means
   * updating all three together.
   */
  private CmJobpublishGjsupercardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewBusinessTitleHelp, @NonNull IMTextView publishBusinessBottomBtn,
      @NonNull IMTextView publishBusinessBottomLefbtn,
      @NonNull IMTextView publishBusinessBottomRightbtn,
      @NonNull RecyclerView publishBusinessBottomRv,
      @NonNull LinearLayout publishBusinessBottomRvTitle,
      @NonNull LinearLayout publishBusinessLayout, @NonNull IMTextView publishBusinessTopCate,
      @NonNull SimpleDraweeView publishBusinessTopIcon,
      @NonNull LinearLayout publishBusinessTopLayout,
      @NonNull IMTextView publishBusinessTopTitle, @NonNull ImageView publishNewBusinessIcon,
      @NonNull IMTextView publishNewBusinessSubtitle,
      @NonNull IMTextView publishNewBusinessTitle, @NonNull IMTextView tvNewBusinessTitle) {
    this.rootView = rootView;
    this.ivNewBusinessTitleHelp = ivNewBusinessTitleHelp;
    this.publishBusinessBottomBtn = publishBusinessBottomBtn;
    this.publishBusinessBottomLefbtn = publishBusinessBottomLefbtn;
    this.publishBusinessBottomRightbtn = publishBusinessBottomRightbtn;
    this.publishBusinessBottomRv = publishBusinessBottomRv;
    this.publishBusinessBottomRvTitle = publishBusinessBottomRvTitle;
    this.publishBusinessLayout = publishBusinessLayout;
    this.publishBusinessTopCate = publishBusinessTopCate;
    this.publishBusinessTopIcon = publishBusinessTopIcon;
    this.publishBusinessTopLayout = publishBusinessTopLayout;
    this.publishBusinessTopTitle = publishBusinessTopTitle;
    this.publishNewBusinessIcon = publishNewBusinessIcon;
    this.publishNewBusinessSubtitle = publishNewBusinessSubtitle;
    this.publishNewBusinessTitle = publishNewBusinessTitle;
    this.tvNewBusinessTitle = tvNewBusinessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static CmJobpublishGjsupercardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishGjsupercardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters of the
    // parent's type.
    View root = inflater.inflate(R.layout.cm_jobpublish_gjsupercard_fragment, parent, false);
    // The manual add runs only on request. It needs a non-null parent, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows any attach, so a missing view throws after the root may already be in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static CmJobpublishGjsupercardFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break below lands after this block, at the code that builds the error from the current
    // id.
    missingId: {
      // id is reassigned before every lookup, so on failure it names exactly the view that was not
      // found.
      id = R.id.iv_new_business_title_help;
      ImageView ivNewBusinessTitleHelp = rootView.findViewById(id);
      if (ivNewBusinessTitleHelp == null) {
        break missingId;
      }

      id = R.id.publish_business_bottom_btn;
      IMTextView publishBusinessBottomBtn = rootView.findViewById(id);
      if (publishBusinessBottomBtn == null) {
        break missingId;
      }

      id = R.id.publish_business_bottom_lefbtn;
      IMTextView publishBusinessBottomLefbtn = rootView.findViewById(id);
      if (publishBusinessBottomLefbtn == null) {
        break missingId;
      }

      id = R.id.publish_business_bottom_rightbtn;
      IMTextView publishBusinessBottomRightbtn = rootView.findViewById(id);
      if (publishBusinessBottomRightbtn == null) {
        break missingId;
      }

      id = R.id.publish_business_bottom_rv;
      // A view with this id that is not a RecyclerView fails the implicit cast with
      // ClassCastException, not with the missing-view error.
      RecyclerView publishBusinessBottomRv = rootView.findViewById(id);
      if (publishBusinessBottomRv == null) {
        break missingId;
      }

      id = R.id.publish_business_bottom_rv_title;
      LinearLayout publishBusinessBottomRvTitle = rootView.findViewById(id);
      if (publishBusinessBottomRvTitle == null) {
        break missingId;
      }

      id = R.id.publish_business_layout;
      LinearLayout publishBusinessLayout = rootView.findViewById(id);
      if (publishBusinessLayout == null) {
        break missingId;
      }

      id = R.id.publish_business_top_cate;
      IMTextView publishBusinessTopCate = rootView.findViewById(id);
      if (publishBusinessTopCate == null) {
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

      id = R.id.tv_new_business_title;
      IMTextView tvNewBusinessTitle = rootView.findViewById(id);
      if (tvNewBusinessTitle == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups succeeded. The cast to LinearLayout then fails if the
      // bound root is another kind of view.
      return new CmJobpublishGjsupercardFragmentBinding((LinearLayout) rootView,
          ivNewBusinessTitleHelp, publishBusinessBottomBtn, publishBusinessBottomLefbtn,
          publishBusinessBottomRightbtn, publishBusinessBottomRv, publishBusinessBottomRvTitle,
          publishBusinessLayout, publishBusinessTopCate, publishBusinessTopIcon,
          publishBusinessTopLayout, publishBusinessTopTitle, publishNewBusinessIcon,
          publishNewBusinessSubtitle, publishNewBusinessTitle, tvNewBusinessTitle);
    }
    // Example: with every view present except tv_new_business_title, the last lookup breaks and id
    // holds R.id.tv_new_business_title, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just the first gap in lookup order, and no holder is returned, so callers never see
    // a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
