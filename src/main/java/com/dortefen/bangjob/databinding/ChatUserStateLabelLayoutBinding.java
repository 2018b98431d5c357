/*
 * Holds typed references to the chat_user_state_label_layout views: a LinearLayout root with a
 * title row, a close icon, a bottom row and a RecyclerView. Both inflate overloads route through
 * bind. bind resolves each required child by id in declaration order and throws a
 * NullPointerException naming the first absent one. Because the constructor is private and called
 * only on full success, every field of a returned binding points to a live view in the tree under
 * getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ChatUserStateLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomStateLabelLayout;

  @NonNull
  public final IMTextView chatUserStateLabelTitle;

  @NonNull
  public final RelativeLayout stateLabelTitleLayout;

  @NonNull
  public final IMImageView userStateLabelDialogClose;

  /**
   * The id it is found by, user_state_label_recyclerView, mixes camel case into the resource name,
   * so it must be matched exactly in the layout.
   */
  @NonNull
  public final RecyclerView userStateLabelRecyclerView;

  private ChatUserStateLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomStateLabelLayout,
      @NonNull IMTextView chatUserStateLabelTitle, @NonNull RelativeLayout stateLabelTitleLayout,
      @NonNull IMImageView userStateLabelDialogClose,
      @NonNull RecyclerView userStateLabelRecyclerView) {
    this.rootView = rootView;
    this.bottomStateLabelLayout = bottomStateLabelLayout;
    this.chatUserStateLabelTitle = chatUserStateLabelTitle;
    this.stateLabelTitleLayout = stateLabelTitleLayout;
    this.userStateLabelDialogClose = userStateLabelDialogClose;
    this.userStateLabelRecyclerView = userStateLabelRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUserStateLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUserStateLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the later addView is the only attach. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_user_state_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUserStateLabelLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups search the full subtree under rootView, so these views need not be direct children
      // of the root.
      id = R.id.bottom_state_label_layout;
      RelativeLayout bottomStateLabelLayout = rootView.findViewById(id);
      if (bottomStateLabelLayout == null) {
        break missingId;
      }

      id = R.id.chat_user_state_label_title;
      IMTextView chatUserStateLabelTitle = rootView.findViewById(id);
      if (chatUserStateLabelTitle == null) {
        break missingId;
      }

      id = R.id.state_label_title_layout;
      RelativeLayout stateLabelTitleLayout = rootView.findViewById(id);
      if (stateLabelTitleLayout == null) {
        break missingId;
      }

      id = R.id.user_state_label_dialog_close;
      IMImageView userStateLabelDialogClose = rootView.findViewById(id);
      if (userStateLabelDialogClose == null) {
        break missingId;
      }

      // This is the last check, so a missing list is reported only when all four earlier views
      // were found.
      id = R.id.user_state_label_recyclerView;
      RecyclerView userStateLabelRecyclerView = rootView.findViewById(id);
      if (userStateLabelRecyclerView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ChatUserStateLabelLayoutBinding((LinearLayout) rootView, bottomStateLabelLayout,
          chatUserStateLabelTitle, stateLabelTitleLayout, userStateLabelDialogClose,
          userStateLabelRecyclerView);
    }
    // For example, if both the title and the list are missing, the title check breaks first, so
    // only chat_user_state_label_title appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
