/*
 * Looks up the views of the fragment_quick_handler_page layout once and keeps them as public final
 * fields, so callers reach them without repeated findViewById calls. An instance comes from
 * inflate, which builds the view tree from the layout resource and hands its root to bind, or from
 * bind on a tree that already exists. bind checks the eight child ids in a fixed order and builds
 * the object only when all are found. The first absent id ends the search with a
 * NullPointerException naming that field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class FragmentQuickHandlerPageBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed from View to
   * IMLinearLayout to match.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton fragQuickBottomCallBtn;

  @NonNull
  public final IMLinearLayout fragQuickBottomLayout;

  @NonNull
  public final IMTextView fragQuickBottomMsgContentTv;

  @NonNull
  public final IMTextView fragQuickBottomMsgTimeTv;

  @NonNull
  public final IMTextView fragQuickBottomMsgTitleTv;

  @NonNull
  public final IMButton fragQuickBottomReplayBtn;

  @NonNull
  public final IMButton fragQuickBottomUnfitBtn;

  @NonNull
  public final RichWebView fragQuickWebview;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private FragmentQuickHandlerPageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton fragQuickBottomCallBtn, @NonNull IMLinearLayout fragQuickBottomLayout,
      @NonNull IMTextView fragQuickBottomMsgContentTv, @NonNull IMTextView fragQuickBottomMsgTimeTv,
      @NonNull IMTextView fragQuickBottomMsgTitleTv, @NonNull IMButton fragQuickBottomReplayBtn,
      @NonNull IMButton fragQuickBottomUnfitBtn, @NonNull RichWebView fragQuickWebview) {
    this.rootView = rootView;
    this.fragQuickBottomCallBtn = fragQuickBottomCallBtn;
    this.fragQuickBottomLayout = fragQuickBottomLayout;
    this.fragQuickBottomMsgContentTv = fragQuickBottomMsgContentTv;
    this.fragQuickBottomMsgTimeTv = fragQuickBottomMsgTimeTv;
    this.fragQuickBottomMsgTitleTv = fragQuickBottomMsgTitleTv;
    this.fragQuickBottomReplayBtn = fragQuickBottomReplayBtn;
    this.fragQuickBottomUnfitBtn = fragQuickBottomUnfitBtn;
    this.fragQuickWebview = fragQuickWebview;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not resolved against any
   * container, and the view is returned detached.
   */
  @NonNull
  public static FragmentQuickHandlerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickHandlerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it, and attaching is
    // done separately below; when attachToParent is true the parent must therefore be non-null.
    View root = inflater.inflate(R.layout.fragment_quick_handler_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickHandlerPageBinding bind(@NonNull View rootView) {
    // id and missingId are set before each lookup, so when a break leaves the labelled block,
    // missingId still names the view that was not found.
    int id;
    String missingId;
    // Each failed lookup breaks out of this block to the throw below; only a run in which all
    // eight views are found reaches the return.
    missingId: {
      id = R.id.frag_quick_bottom_call_btn;
      missingId = "fragQuickBottomCallBtn";
      IMButton fragQuickBottomCallBtn = rootView.findViewById(id);
      if (fragQuickBottomCallBtn == null) {
        break missingId;
      }

      id = R.id.frag_quick_bottom_layout;
      missingId = "fragQuickBottomLayout";
      IMLinearLayout fragQuickBottomLayout = rootView.findViewById(id);
      if (fragQuickBottomLayout == null) {
        break missingId;
      }

      id = R.id.frag_quick_bottom_msg_content_tv;
      missingId = "fragQuickBottomMsgContentTv";
      IMTextView fragQuickBottomMsgContentTv = rootView.findViewById(id);
      if (fragQuickBottomMsgContentTv == null) {
        break missingId;
      }

      id = R.id.frag_quick_bottom_msg_time_tv;
      missingId = "fragQuickBottomMsgTimeTv";
      IMTextView fragQuickBottomMsgTimeTv = rootView.findViewById(id);
      if (fragQuickBottomMsgTimeTv == null) {
        break missingId;
      }

      id = R.id.frag_quick_bottom_msg_title_tv;
      missingId = "fragQuickBottomMsgTitleTv";
      IMTextView fragQuickBottomMsgTitleTv = rootView.findViewById(id);
      if (fragQuickBottomMsgTitleTv == null) {
        break missingId;
      }

      id = R.id.frag_quick_bottom_replay_btn;
      missingId = "fragQuickBottomReplayBtn";
      IMButton fragQuickBottomReplayBtn = rootView.findViewById(id);
      if (fragQuickBottomReplayBtn == null) {
        break missingId;
      }

      id = R.id.frag_quick_bottom_unfit_btn;
      missingId = "fragQuickBottomUnfitBtn";
      IMButton fragQuickBottomUnfitBtn = rootView.findViewById(id);
      if (fragQuickBottomUnfitBtn == null) {
        break missingId;
      }

      id = R.id.frag_quick_webview;
      missingId = "fragQuickWebview";
      RichWebView fragQuickWebview = rootView.findViewById(id);
      if (fragQuickWebview == null) {
        break missingId;
      }

      // The cast requires the passed view to be the layout's IMLinearLayout root; a view of
      // another type throws ClassCastException here rather than the missing-view error.
      return new FragmentQuickHandlerPageBinding((IMLinearLayout) rootView, fragQuickBottomCallBtn,
          fragQuickBottomLayout, fragQuickBottomMsgContentTv, fragQuickBottomMsgTimeTv,
          fragQuickBottomMsgTitleTv, fragQuickBottomReplayBtn, fragQuickBottomUnfitBtn,
          fragQuickWebview);
    }
    // For example, if the layout lacked frag_quick_bottom_msg_time_tv, the first three lookups
    // succeed, the fourth breaks out, and the message ends with fragQuickBottomMsgTimeTv; later
    // ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
