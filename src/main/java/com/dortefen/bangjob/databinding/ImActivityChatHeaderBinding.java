/*
 * Binds the chat header bar layout, whose root is an IMRelativeLayout holding buttons, titles and
 * a mark area. inflate creates the root without attaching it, can add it to a parent, and calls
 * bind. bind also serves callers that already hold the header view, such as ImActivityChatBinding,
 * which passes the view it finds under R.id.im_chat_head_container. bind finds nine children by ID
 * in a fixed order, casts the root, and throws a NullPointerException naming the first child that
 * is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ImActivityChatHeaderBinding implements ViewBinding {
    /**
     * Always an IMRelativeLayout, because bind casts to that type before construction. getRoot
     * returns it with that narrower type.
     */
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMButton headBarLeftButton;

    @NonNull
    public final IMRelativeLayout headBarRightLayout;

    @NonNull
    public final IMTextView headBarSubtitleTv;

    @NonNull
    public final IMTextView headBarTextView;

    @NonNull
    public final IMRelativeLayout headBarTitleLayout;

    @NonNull
    public final IMLinearLayout imHeadbarMarkArea;

    @NonNull
    public final IMImageView imHeadbarRightBtn;

    @NonNull
    public final IMImageView markIv;

    @NonNull
    public final IMTextView markText;

    /**
     * Called only from bind once all nine lookups have succeeded, so every field stays non-null
     * for the life of the instance.
     */
    private ImActivityChatHeaderBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMButton headBarLeftButton,
            @NonNull IMRelativeLayout headBarRightLayout,
            @NonNull IMTextView headBarSubtitleTv,
            @NonNull IMTextView headBarTextView,
            @NonNull IMRelativeLayout headBarTitleLayout,
            @NonNull IMLinearLayout imHeadbarMarkArea,
            @NonNull IMImageView imHeadbarRightBtn,
            @NonNull IMImageView markIv,
            @NonNull IMTextView markText) {
        this.rootView = rootView;
        this.headBarLeftButton = headBarLeftButton;
        this.headBarRightLayout = headBarRightLayout;
        this.headBarSubtitleTv = headBarSubtitleTv;
        this.headBarTextView = headBarTextView;
        this.headBarTitleLayout = headBarTitleLayout;
        this.imHeadbarMarkArea = imHeadbarMarkArea;
        this.imHeadbarRightBtn = imHeadbarRightBtn;
        this.markIv = markIv;
        this.markText = markText;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no layout parameters from its XML attributes. A container
     * that adds it later supplies its own defaults.
     */
    @NonNull
    public static ImActivityChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImActivityChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false builds the root's layout parameters for parent
        // without adding it. Attachment is left to the addView call below.
        View root = inflater.inflate(R.layout.im_activity_chat_header, parent, false);
        // If attachToParent is true, parent must be non-null; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all of its descendants, so the nine IDs may sit at any
     * depth under the root. Each typed assignment also checks the view's class, and throws
     * ClassCastException when a view exists under the ID with another type.
     */
    @NonNull
    public static ImActivityChatHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first missing view.
        int id;
        // missingName is set before each lookup, so a break leaves the failing field's name. If
        // the layout lacked both markIv and markText, the message would name markIv, the earlier
        // of the two.
        String missingName;
        missingId: {
            id = R.id.head_bar_left_button;
            missingName = "headBarLeftButton";
            IMButton headBarLeftButton = rootView.findViewById(id);
            if (headBarLeftButton == null) {
                break missingId;
            }

            id = R.id.head_bar_right_layout;
            missingName = "headBarRightLayout";
            IMRelativeLayout headBarRightLayout = rootView.findViewById(id);
            if (headBarRightLayout == null) {
                break missingId;
            }

            id = R.id.head_bar_subtitle_tv;
            missingName = "headBarSubtitleTv";
            IMTextView headBarSubtitleTv = rootView.findViewById(id);
            if (headBarSubtitleTv == null) {
                break missingId;
            }

            id = R.id.head_bar_text_view;
            missingName = "headBarTextView";
            IMTextView headBarTextView = rootView.findViewById(id);
            if (headBarTextView == null) {
                break missingId;
            }

            id = R.id.head_bar_title_layout;
            missingName = "headBarTitleLayout";
            IMRelativeLayout headBarTitleLayout = rootView.findViewById(id);
            if (headBarTitleLayout == null) {
                break missingId;
            }

            id = R.id.im_headbar_mark_area;
            missingName = "imHeadbarMarkArea";
            IMLinearLayout imHeadbarMarkArea = rootView.findViewById(id);
            if (imHeadbarMarkArea == null) {
                break missingId;
            }

            id = R.id.im_headbar_right_btn;
            missingName = "imHeadbarRightBtn";
            IMImageView imHeadbarRightBtn = rootView.findViewById(id);
            if (imHeadbarRightBtn == null) {
                break missingId;
            }

            id = R.id.mark_iv;
            missingName = "markIv";
            IMImageView markIv = rootView.findViewById(id);
            if (markIv == null) {
                break missingId;
            }

            id = R.id.mark_text;
            missingName = "markText";
            IMTextView markText = rootView.findViewById(id);
            if (markText == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found. So a root of the wrong
            // class shows up as ClassCastException only when the layout is otherwise complete.
            return new ImActivityChatHeaderBinding((IMRelativeLayout) rootView, headBarLeftButton,
                    headBarRightLayout, headBarSubtitleTv, headBarTextView, headBarTitleLayout,
                    imHeadbarMarkArea, imHeadbarRightBtn, markIv, markText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
