/*
 * Binds a dialog layout with a RelativeLayout root, a content text view and three text views used
 * as buttons. inflate produces the tree and delegates to bind, which resolves each of the four
 * children by id in a fixed order. The wrapper is built only when all four are present. The first
 * missing child stops the lookups and is reported by its resource name in a NullPointerException.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishDialogCommTripleBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All four public view fields are final and set once in the constructor, so they stay non-null
   * for the life of the wrapper.
   */
  @NonNull
  public final TextView btnDeletePost;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView btnGoAndBuy;

  @NonNull
  public final TextView tvDialogContent;

  private CmNumberPublishDialogCommTripleBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDeletePost, @NonNull TextView btnExit, @NonNull TextView btnGoAndBuy,
      @NonNull TextView tvDialogContent) {
    this.rootView = rootView;
    this.btnDeletePost = btnDeletePost;
    this.btnExit = btnExit;
    this.btnGoAndBuy = btnGoAndBuy;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishDialogCommTripleBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishDialogCommTripleBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.cm_number_publish_dialog_comm_triple_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishDialogCommTripleBtnBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips construction and falls through to the error path.
    // For example, if btn_exit is absent, btnGoAndBuy and tvDialogContent are never looked up and
    // only btn_exit is named.
    missingId: {
      id = R.id.btn_delete_post;
      TextView btnDeletePost = rootView.findViewById(id);
      if (btnDeletePost == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_go_and_buy;
      TextView btnGoAndBuy = rootView.findViewById(id);
      if (btnGoAndBuy == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      return new CmNumberPublishDialogCommTripleBtnBinding((RelativeLayout) rootView, btnDeletePost,
          btnExit, btnGoAndBuy, tvDialogContent);
    }
    // id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
