/*
 * Binds the ganji_batch_invite_scuess_activity layout to typed references for seven views: a head
 * bar, an icon and its container, an info text, two bottom texts and a button. Both inflate
 * overloads end in bind, which resolves the seven IDs under the root. It then passes the views,
 * with the root cast to IMLinearLayout, to the private constructor. The constructor is private and
 * bind throws on the first absent view, so every instance holds seven non-null views plus its
 * root, and no field changes afterwards.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiBatchInviteScuessActivityBinding implements ViewBinding {
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView ganjiBatchInviteInfoScuessBottomFirst;

    @NonNull
    public final IMTextView ganjiBatchInviteInfoScuessBottomSecond;

    @NonNull
    public final IMButton ganjiBatchInviteInfoScuessButton;

    /**
     * The lookup requires the view under ganji_batch_invite_scuess_headbar to be an IMHeadBar or a
     * subclass, else ClassCastException is thrown in bind.
     */
    @NonNull
    public final IMHeadBar ganjiBatchInviteScuessHeadbar;

    @NonNull
    public final IMImageView ganjiBatchInviteScuessIcon;

    @NonNull
    public final IMLinearLayout ganjiBatchInviteScuessIconLayout;

    @NonNull
    public final IMTextView ganjiBatchInviteScuessInfo;

    /**
     * Stores references as given; only bind calls it, after confirming all seven views are
     * non-null.
     */
    private GanjiBatchInviteScuessActivityBinding(@NonNull IMLinearLayout rootView, @NonNull IMTextView ganjiBatchInviteInfoScuessBottomFirst, @NonNull IMTextView ganjiBatchInviteInfoScuessBottomSecond, @NonNull IMButton ganjiBatchInviteInfoScuessButton, @NonNull IMHeadBar ganjiBatchInviteScuessHeadbar, @NonNull IMImageView ganjiBatchInviteScuessIcon, @NonNull IMLinearLayout ganjiBatchInviteScuessIconLayout, @NonNull IMTextView ganjiBatchInviteScuessInfo) {
        this.rootView = rootView;
        this.ganjiBatchInviteInfoScuessBottomFirst = ganjiBatchInviteInfoScuessBottomFirst;
        this.ganjiBatchInviteInfoScuessBottomSecond = ganjiBatchInviteInfoScuessBottomSecond;
        this.ganjiBatchInviteInfoScuessButton = ganjiBatchInviteInfoScuessButton;
        this.ganjiBatchInviteScuessHeadbar = ganjiBatchInviteScuessHeadbar;
        this.ganjiBatchInviteScuessIcon = ganjiBatchInviteScuessIcon;
        this.ganjiBatchInviteScuessIconLayout = ganjiBatchInviteScuessIconLayout;
        this.ganjiBatchInviteScuessInfo = ganjiBatchInviteScuessInfo;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GanjiBatchInviteScuessActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static GanjiBatchInviteScuessActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root params suited to parent, while
        // keeping the returned view the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.ganji_batch_invite_scuess_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be an IMLinearLayout for the final cast, and each ID must resolve in it
     * or one of its descendants.
     */
    @NonNull
    public static GanjiBatchInviteScuessActivityBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so the first missing view is reported by name.
        String missingId;
        // A break out of this block skips the return and lands on the throw; a successful return
        // leaves the method before the throw can run.
        missingId: {
            missingId = "ganjiBatchInviteInfoScuessBottomFirst";
            IMTextView ganjiBatchInviteInfoScuessBottomFirst = rootView.findViewById(R.id.ganji_batch_invite_info_scuess_bottom_first);
            if (ganjiBatchInviteInfoScuessBottomFirst == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteInfoScuessBottomSecond";
            IMTextView ganjiBatchInviteInfoScuessBottomSecond = rootView.findViewById(R.id.ganji_batch_invite_info_scuess_bottom_second);
            if (ganjiBatchInviteInfoScuessBottomSecond == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteInfoScuessButton";
            IMButton ganjiBatchInviteInfoScuessButton = rootView.findViewById(R.id.ganji_batch_invite_info_scuess_button);
            if (ganjiBatchInviteInfoScuessButton == null) {
                break missingId;
            }

            // If only the head bar is absent, the three lookups above pass, missingId stays
            // ganjiBatchInviteScuessHeadbar, and the exception text ends with that name.
            missingId = "ganjiBatchInviteScuessHeadbar";
            IMHeadBar ganjiBatchInviteScuessHeadbar = rootView.findViewById(R.id.ganji_batch_invite_scuess_headbar);
            if (ganjiBatchInviteScuessHeadbar == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteScuessIcon";
            IMImageView ganjiBatchInviteScuessIcon = rootView.findViewById(R.id.ganji_batch_invite_scuess_icon);
            if (ganjiBatchInviteScuessIcon == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteScuessIconLayout";
            IMLinearLayout ganjiBatchInviteScuessIconLayout = rootView.findViewById(R.id.ganji_batch_invite_scuess_icon_layout);
            if (ganjiBatchInviteScuessIconLayout == null) {
                break missingId;
            }

            missingId = "ganjiBatchInviteScuessInfo";
            IMTextView ganjiBatchInviteScuessInfo = rootView.findViewById(R.id.ganji_batch_invite_scuess_info);
            if (ganjiBatchInviteScuessInfo == null) {
                break missingId;
            }

            // The locals follow the constructor's parameter order. IMTextView appears three times,
            // so a reordering would compile yet bind text views to the wrong fields.
            return new GanjiBatchInviteScuessActivityBinding((IMLinearLayout) rootView,
                    ganjiBatchInviteInfoScuessBottomFirst, ganjiBatchInviteInfoScuessBottomSecond,
                    ganjiBatchInviteInfoScuessButton, ganjiBatchInviteScuessHeadbar,
                    ganjiBatchInviteScuessIcon, ganjiBatchInviteScuessIconLayout,
                    ganjiBatchInviteScuessInfo);
        }
        // The message carries the last recorded field name, which is the one whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
