/*
 * Wraps the chat_headbar_menu_layout resource: a LinearLayout root with six children found by ID.
 * These are two nested LinearLayout containers, chatHeadMenuCard and chatHeadMenuUnfit, and four
 * text views. Both inflate overloads create the tree and defer to bind, which returns a binding
 * only after every lookup succeeds and otherwise throws a NullPointerException naming the first
 * absent field. The seven references are final and set once.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ChatHeadbarMenuLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView chatHeadMenuBlockText;

  public final LinearLayout chatHeadMenuCard;

  public final TextView chatHeadMenuCardText;

  public final TextView chatHeadMenuReportText;

  public final LinearLayout chatHeadMenuUnfit;

  public final TextView chatHeadMenuUnfitText;

  private ChatHeadbarMenuLayoutBinding(LinearLayout rootView,
      TextView chatHeadMenuBlockText, LinearLayout chatHeadMenuCard,
      TextView chatHeadMenuCardText, TextView chatHeadMenuReportText,
      LinearLayout chatHeadMenuUnfit, TextView chatHeadMenuUnfitText) {
    this.rootView = rootView;
    this.chatHeadMenuBlockText = chatHeadMenuBlockText;
    this.chatHeadMenuCard = chatHeadMenuCard;
    this.chatHeadMenuCardText = chatHeadMenuCardText;
    this.chatHeadMenuReportText = chatHeadMenuReportText;
    this.chatHeadMenuUnfit = chatHeadMenuUnfit;
    this.chatHeadMenuUnfitText = chatHeadMenuUnfitText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatHeadbarMenuLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatHeadbarMenuLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only uses the parent for layout parameters.
    // addView below attaches the root when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_headbar_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatHeadbarMenuLayoutBinding bind(View rootView) {
    // The field name of the first missing view is reported in the exception.
    String id;
    // Suppose chatHeadMenuCard is absent. chatHeadMenuBlockText is found first, id is then set to
    // chatHeadMenuCard, and that lookup returns null. The break leads to a throw whose message
    // ends with chatHeadMenuCard, and later views are not searched.
    missingId: {
      id = "chatHeadMenuBlockText";
      TextView chatHeadMenuBlockText = (TextView) rootView.findViewById(R.id.chat_head_menu_block_text);
      if (chatHeadMenuBlockText == null) {
        break missingId;
      }

      id = "chatHeadMenuCard";
      // The view with this ID must be a LinearLayout or a subclass, or the cast fails with a
      // ClassCastException.
      LinearLayout chatHeadMenuCard = (LinearLayout) rootView.findViewById(R.id.chat_head_menu_card);
      if (chatHeadMenuCard == null) {
        break missingId;
      }

      id = "chatHeadMenuCardText";
      TextView chatHeadMenuCardText = (TextView) rootView.findViewById(R.id.chat_head_menu_card_text);
      if (chatHeadMenuCardText == null) {
        break missingId;
      }

      id = "chatHeadMenuReportText";
      TextView chatHeadMenuReportText = (TextView) rootView.findViewById(R.id.chat_head_menu_report_text);
      if (chatHeadMenuReportText == null) {
        break missingId;
      }

      id = "chatHeadMenuUnfit";
      LinearLayout chatHeadMenuUnfit = (LinearLayout) rootView.findViewById(R.id.chat_head_menu_unfit);
      if (chatHeadMenuUnfit == null) {
        break missingId;
      }

      id = "chatHeadMenuUnfitText";
      TextView chatHeadMenuUnfitText = (TextView) rootView.findViewById(R.id.chat_head_menu_unfit_text);
      if (chatHeadMenuUnfitText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout at this point. Bind therefore accepts any LinearLayout
      // root, even one not inflated from this layout, as long as all six IDs are found beneath it.
      return new ChatHeadbarMenuLayoutBinding((LinearLayout) rootView, chatHeadMenuBlockText,
          chatHeadMenuCard, chatHeadMenuCardText, chatHeadMenuReportText, chatHeadMenuUnfit,
          chatHeadMenuUnfitText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
