/*
 * Binds the reply-manager row layout to typed fields, giving callers its drag icon, content
 * container and two text views without their own lookups. Both inflate overloads end in bind, and
 * callers may also pass an already inflated row straight to bind. bind resolves every child before
 * it calls the constructor, so a returned binding never holds a null view field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ImItemExpressReplyManagerBinding implements ViewBinding {
    public final IMImageView imgReplyDrag;
    private final IMLinearLayout rootView;
    public final IMLinearLayout settingFastMessageContent;
    public final IMTextView txtReplyContent;
    public final IMTextView txtReplyEdit;

    private ImItemExpressReplyManagerBinding(IMLinearLayout rootView, IMImageView imgReplyDrag, IMLinearLayout settingFastMessageContent, IMTextView txtReplyContent, IMTextView txtReplyEdit) {
        this.rootView = rootView;
        this.imgReplyDrag = imgReplyDrag;
        this.settingFastMessageContent = settingFastMessageContent;
        this.txtReplyContent = txtReplyContent;
        this.txtReplyEdit = txtReplyEdit;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    public static ImItemExpressReplyManagerBinding inflate(LayoutInflater layoutInflater) {
        // A null parent gives the root no layout params from a container, and attachToParent is
        // false, so the null parent is never dereferenced.
        return inflate(layoutInflater, null, false);
    }

    public static ImItemExpressReplyManagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The third argument is always false: a non-null parent only supplies layout params, and
        // attaching is left to addView below, which needs a non-null viewGroup whenever
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.im_item_express_reply_manager, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ImItemExpressReplyManagerBinding bind(View view) {
        String missingId;
        // Children are looked up in a fixed order and each is cast to its expected class, so a
        // view with the right ID but a different class throws ClassCastException.
        IMImageView imgReplyDrag = (IMImageView) view.findViewById(R.id.img_reply_drag);
        if (imgReplyDrag != null) {
            IMLinearLayout settingFastMessageContent = (IMLinearLayout) view.findViewById(R.id.setting_fast_message_content);
            if (settingFastMessageContent != null) {
                IMTextView txtReplyContent = (IMTextView) view.findViewById(R.id.txt_reply_content);
                if (txtReplyContent != null) {
                    IMTextView txtReplyEdit = (IMTextView) view.findViewById(R.id.txt_reply_edit);
                    if (txtReplyEdit != null) {
                        return new ImItemExpressReplyManagerBinding((IMLinearLayout) view, imgReplyDrag, settingFastMessageContent, txtReplyContent, txtReplyEdit);
                    }
                    missingId = "txtReplyEdit";
                } else {
                    missingId = "txtReplyContent";
                }
            } else {
                missingId = "settingFastMessageContent";
            }
        } else {
            missingId = "imgReplyDrag";
        }
        // Only a null lookup reaches this line, and the message names the first missing field: a
        // row without txt_reply_content gives "Missing required view with ID: txtReplyContent",
        // and txt_reply_edit is never searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
