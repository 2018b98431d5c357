/*
 * Binds the twelve child views of the fragment_quick_handler_video_container layout to public
 * final fields: two image views, five linear layouts and five text views under an IMLinearLayout
 * root. inflate turns the layout resource into a view tree and passes its root to bind, and bind
 * can also be called on a tree that already exists. bind searches for the ids in a fixed order and
 * constructs the binding only after all twelve are found; otherwise it throws NullPointerException
 * naming the first missing field. Each call yields a new binding over the views it was given, with
 * nothing shared between instances.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentQuickHandlerVideoContainerBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as IMLinearLayout because bind casts the root to
   * that type before storing it.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView ivQuickHandleState;

  @NonNull
  public final IMImageView ivSmallCat;

  @NonNull
  public final IMLinearLayout llQuickHandle;

  @NonNull
  public final IMLinearLayout llQuickHandleDeal;

  @NonNull
  public final IMLinearLayout llQuickHandleVideoContent;

  @NonNull
  public final IMLinearLayout llSmallCat;

  @NonNull
  public final IMTextView tvQuickHandleIn;

  @NonNull
  public final IMTextView tvQuickHandleOut;

  @NonNull
  public final IMTextView tvQuickHandleState;

  @NonNull
  public final IMTextView tvQuickHandleTip;

  @NonNull
  public final IMTextView tvSmallCatShow;

  @NonNull
  public final IMLinearLayout vpQuickHandleVideo;

  /**
   * Private, so the only way in is bind, which guarantees each argument is a non-null view found
   * under rootView.
   */
  private FragmentQuickHandlerVideoContainerBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView ivQuickHandleState, @NonNull IMImageView ivSmallCat,
      @NonNull IMLinearLayout llQuickHandle, @NonNull IMLinearLayout llQuickHandleDeal,
      @NonNull IMLinearLayout llQuickHandleVideoContent, @NonNull IMLinearLayout llSmallCat,
      @NonNull IMTextView tvQuickHandleIn, @NonNull IMTextView tvQuickHandleOut,
      @NonNull IMTextView tvQuickHandleState, @NonNull IMTextView tvQuickHandleTip,
      @NonNull IMTextView tvSmallCatShow, @NonNull IMLinearLayout vpQuickHandleVideo) {
    this.rootView = rootView;
    this.ivQuickHandleState = ivQuickHandleState;
    this.ivSmallCat = ivSmallCat;
    this.llQuickHandle = llQuickHandle;
    this.llQuickHandleDeal = llQuickHandleDeal;
    this.llQuickHandleVideoContent = llQuickHandleVideoContent;
    this.llSmallCat = llSmallCat;
    this.tvQuickHandleIn = tvQuickHandleIn;
    this.tvQuickHandleOut = tvQuickHandleOut;
    this.tvQuickHandleState = tvQuickHandleState;
    this.tvQuickHandleTip = tvQuickHandleTip;
    this.tvSmallCatShow = tvSmallCatShow;
    this.vpQuickHandleVideo = vpQuickHandleVideo;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root's layout_ attributes are not applied against a
   * container, and the result is detached.
   */
  @NonNull
  public static FragmentQuickHandlerVideoContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickHandlerVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; the view is built detached and
    // added afterwards, so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_quick_handler_video_container, parent, false);
    if (attachToParent) {
      // A true flag with a null parent cannot be honoured, so callers must supply a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickHandlerVideoContainerBinding bind(@NonNull View rootView) {
    // id and missingId are written before every lookup so that the throw after the block always
    // reports the most recent, failed one.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_quick_handle_state;
      missingId = "ivQuickHandleState";
      // findViewById returns null only when no view under rootView has the id, and that is the one
      // case that breaks out; a view of the wrong class instead throws ClassCastException on
      // assignment.
      IMImageView ivQuickHandleState = rootView.findViewById(id);
      if (ivQuickHandleState == null) {
        break missingId;
      }

      id = R.id.iv_small_cat;
      missingId = "ivSmallCat";
      IMImageView ivSmallCat = rootView.findViewById(id);
      if (ivSmallCat == null) {
        break missingId;
      }

      id = R.id.ll_quick_handle;
      missingId = "llQuickHandle";
      IMLinearLayout llQuickHandle = rootView.findViewById(id);
      if (llQuickHandle == null) {
        break missingId;
      }

      id = R.id.ll_quick_handle_deal;
      missingId = "llQuickHandleDeal";
      IMLinearLayout llQuickHandleDeal = rootView.findViewById(id);
      if (llQuickHandleDeal == null) {
        break missingId;
      }

      id = R.id.ll_quick_handle_video_content;
      missingId = "llQuickHandleVideoContent";
      IMLinearLayout llQuickHandleVideoContent = rootView.findViewById(id);
      if (llQuickHandleVideoContent == null) {
        break missingId;
      }

      id = R.id.ll_small_cat;
      missingId = "llSmallCat";
      IMLinearLayout llSmallCat = rootView.findViewById(id);
      if (llSmallCat == null) {
        break missingId;
      }

      id = R.id.tv_quick_handle_in;
      missingId = "tvQuickHandleIn";
      IMTextView tvQuickHandleIn = rootView.findViewById(id);
      if (tvQuickHandleIn == null) {
        break missingId;
      }

      id = R.id.tv_quick_handle_out;
      missingId = "tvQuickHandleOut";
      IMTextView tvQuickHandleOut = rootView.findViewById(id);
      if (tvQuickHandleOut == null) {
        break missingId;
      }

      id = R.id.tv_quick_handle_state;
      missingId = "tvQuickHandleState";
      IMTextView tvQuickHandleState = rootView.findViewById(id);
      if (tvQuickHandleState == null) {
        break missingId;
      }

      id = R.id.tv_quick_handle_tip;
      missingId = "tvQuickHandleTip";
      IMTextView tvQuickHandleTip = rootView.findViewById(id);
      if (tvQuickHandleTip == null) {
        break missingId;
      }

      id = R.id.tv_small_cat_show;
      missingId = "tvSmallCatShow";
      IMTextView tvSmallCatShow = rootView.findViewById(id);
      if (tvSmallCatShow == null) {
        break missingId;
      }

      id = R.id.vp_quick_handle_video;
      missingId = "vpQuickHandleVideo";
      // Looked up as IMLinearLayout, so the view carrying this id in the layout has to be that
      // class for bind to succeed.
      IMLinearLayout vpQuickHandleVideo = rootView.findViewById(id);
      if (vpQuickHandleVideo == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires rootView to be the
      // IMLinearLayout at the top of this layout.
      return new FragmentQuickHandlerVideoContainerBinding((IMLinearLayout) rootView,
          ivQuickHandleState, ivSmallCat, llQuickHandle, llQuickHandleDeal,
          llQuickHandleVideoContent, llSmallCat, tvQuickHandleIn, tvQuickHandleOut,
          tvQuickHandleState, tvQuickHandleTip, tvSmallCatShow, vpQuickHandleVideo);
    }
    // For example, a tree without tv_quick_handle_tip gets through nine lookups, breaks at the
    // tenth and throws with "Missing required view with ID: tvQuickHandleTip"; tv_small_cat_show
    // and vp_quick_handle_video are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
