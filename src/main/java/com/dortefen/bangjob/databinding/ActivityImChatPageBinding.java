/*
 * Binds the chat page layout, exposing a list view, a bottom layout, a head bar with a right image
 * button, a top prompt layout and a refresh layout, all under an IMLinearLayout root. The two
 * inflate methods inflate the layout without attaching, optionally add it to a parent, and pass it
 * to bind. bind looks up the six children in alphabetical field order and throws a
 * NullPointerException naming the first missing one. Only after that does it cast the root and
 * build the binding, so every field is non-null on a constructed instance.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.refresh.IMSmartRefreshLayout;
import com.dortefen.bangjob.R;

public final class ActivityImChatPageBinding implements ViewBinding {
  /**
   * Layout root. The cast to IMLinearLayout in bind enforces its type.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Field and ID names differ in style. The message uses the camel-case field name, while the
   * lookup uses frag_im_chat_content_list_view.
   */
  @NonNull
  public final IMListView fragImChatContentListView;

  /**
   * imBottomLayout and imTopPromptLayout share the IMLinearLayout type with the root but are
   * separate child views found by their own IDs.
   */
  @NonNull
  public final IMLinearLayout imBottomLayout;

  @NonNull
  public final IMHeadBar imHeadbar;

  @NonNull
  public final IMImageView imHeadbarRightBtn;

  @NonNull
  public final IMLinearLayout imTopPromptLayout;

  /**
   * Typed as IMSmartRefreshLayout, so the view under smart_refresh_layout must be that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final IMSmartRefreshLayout smartRefreshLayout;

  /**
   * Private, called only from bind with children already checked for null.
   */
  private ActivityImChatPageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMListView fragImChatContentListView, @NonNull IMLinearLayout imBottomLayout,
      @NonNull IMHeadBar imHeadbar, @NonNull IMImageView imHeadbarRightBtn,
      @NonNull IMLinearLayout imTopPromptLayout,
      @NonNull IMSmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.fragImChatContentListView = fragImChatContentListView;
    this.imBottomLayout = imBottomLayout;
    this.imHeadbar = imHeadbar;
    this.imHeadbarRightBtn = imHeadbarRightBtn;
    this.imTopPromptLayout = imTopPromptLayout;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityImChatPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root. With true, inflate would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_im_chat_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks this view and its descendants, so IDs nested inside the refresh layout or
   * head bar are still found.
   */
  @NonNull
  public static ActivityImChatPageBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.frag_im_chat_content_list_view;
      missingId = "fragImChatContentListView";
      IMListView fragImChatContentListView = rootView.findViewById(id);
      if (fragImChatContentListView == null) {
        break missingId;
      }

      id = R.id.im_bottom_layout;
      missingId = "imBottomLayout";
      IMLinearLayout imBottomLayout = rootView.findViewById(id);
      if (imBottomLayout == null) {
        break missingId;
      }

      // imHeadbarRightBtn is found by its own ID, not through imHeadbar, so the two lookups are
      // independent of each other.
      id = R.id.im_headbar;
      missingId = "imHeadbar";
      IMHeadBar imHeadbar = rootView.findViewById(id);
      if (imHeadbar == null) {
        break missingId;
      }

      id = R.id.im_headbar_right_btn;
      missingId = "imHeadbarRightBtn";
      IMImageView imHeadbarRightBtn = rootView.findViewById(id);
      if (imHeadbarRightBtn == null) {
        break missingId;
      }

      id = R.id.im_top_prompt_layout;
      missingId = "imTopPromptLayout";
      IMLinearLayout imTopPromptLayout = rootView.findViewById(id);
      if (imTopPromptLayout == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      missingId = "smartRefreshLayout";
      IMSmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast is the last check performed.
      return new ActivityImChatPageBinding((IMLinearLayout) rootView, fragImChatContentListView,
          imBottomLayout, imHeadbar, imHeadbarRightBtn, imTopPromptLayout, smartRefreshLayout);
    }
    // Example: if only im_headbar_right_btn is missing, three lookups pass and the fourth sets
    // missingId to "imHeadbarRightBtn", producing "Missing required view with ID:
    // imHeadbarRightBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
