/*
 * Wraps the common_resume_card_list_item_layout layout, whose root is an IMFrameLayout, and
 * exposes ten children found by id. These include text views, a SimpleDraweeView, an
 * IMAutoBreakViewGroupSingleLine and three JobBaseMessageView records. inflate builds the tree and
 * passes its root to bind, which looks up the children in a fixed order and returns a binding only
 * when all ten are present. Otherwise it throws, naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.view.JobBaseMessageView;

public final class CommonResumeCardListItemLayoutBinding implements ViewBinding {
    @NonNull
    private final IMFrameLayout rootView;

    @NonNull
    public final IMTextView cardUserInfoTv;

    @NonNull
    public final IMAutoBreakViewGroupSingleLine cardUserTipsLayout;

    @NonNull
    public final SimpleDraweeView commonUserIcon;

    @NonNull
    public final IMLinearLayout commonUserLayout;

    @NonNull
    public final IMTextView commonUserName;

    @NonNull
    public final ImageView iconComeFrom;

    @NonNull
    public final IMImageView resumeCardPhoneIv;

    /**
     * resumeCardUserRecord1, 2 and 3 share one type and differ only by their ids
     * resume_card_user_record_1, _2 and _3, so any code that picks among them relies on these
     * exact ids.
     */
    @NonNull
    public final JobBaseMessageView resumeCardUserRecord1;

    @NonNull
    public final JobBaseMessageView resumeCardUserRecord2;

    @NonNull
    public final JobBaseMessageView resumeCardUserRecord3;

    /**
     * The constructor is private, so instances exist only once bind has found every child. Several
     * parameters share a type, such as two IMTextView fields and three JobBaseMessageView fields,
     * so the argument order in bind must match this list exactly.
     */
    private CommonResumeCardListItemLayoutBinding(@NonNull IMFrameLayout rootView,
                                                  @NonNull IMTextView cardUserInfoTv,
                                                  @NonNull IMAutoBreakViewGroupSingleLine cardUserTipsLayout,
                                                  @NonNull SimpleDraweeView commonUserIcon,
                                                  @NonNull IMLinearLayout commonUserLayout,
                                                  @NonNull IMTextView commonUserName,
                                                  @NonNull ImageView iconComeFrom,
                                                  @NonNull IMImageView resumeCardPhoneIv,
                                                  @NonNull JobBaseMessageView resumeCardUserRecord1,
                                                  @NonNull JobBaseMessageView resumeCardUserRecord2,
                                                  @NonNull JobBaseMessageView resumeCardUserRecord3) {
        this.rootView = rootView;
        this.cardUserInfoTv = cardUserInfoTv;
        this.cardUserTipsLayout = cardUserTipsLayout;
        this.commonUserIcon = commonUserIcon;
        this.commonUserLayout = commonUserLayout;
        this.commonUserName = commonUserName;
        this.iconComeFrom = iconComeFrom;
        this.resumeCardPhoneIv = resumeCardPhoneIv;
        this.resumeCardUserRecord1 = resumeCardUserRecord1;
        this.resumeCardUserRecord2 = resumeCardUserRecord2;
        this.resumeCardUserRecord3 = resumeCardUserRecord3;
    }

    @Override
    @NonNull
    public IMFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonResumeCardListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonResumeCardListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, so root stays the card's own root.
        // attachToParent true needs a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.common_resume_card_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be an IMFrameLayout, because it is cast to one when the binding is built.
     */
    @NonNull
    public static CommonResumeCardListItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        missingId:
        {
            missingId = "cardUserInfoTv";
            // Lookups run in the order the fields are declared, and the first null ends the block.
            // The lookups after a failure never run.
            IMTextView cardUserInfoTv = rootView.findViewById(R.id.card_user_info_tv);
            if (cardUserInfoTv == null) {
                break missingId;
            }

            missingId = "cardUserTipsLayout";
            IMAutoBreakViewGroupSingleLine cardUserTipsLayout = rootView.findViewById(R.id.card_user_tips_layout);
            if (cardUserTipsLayout == null) {
                break missingId;
            }

            missingId = "commonUserIcon";
            // SimpleDraweeView comes from the Fresco image library rather than the project's own
            // components. Its field is still checked like the others.
            SimpleDraweeView commonUserIcon = rootView.findViewById(R.id.common_user_icon);
            if (commonUserIcon == null) {
                break missingId;
            }

            missingId = "commonUserLayout";
            IMLinearLayout commonUserLayout = rootView.findViewById(R.id.common_user_layout);
            if (commonUserLayout == null) {
                break missingId;
            }

            missingId = "commonUserName";
            IMTextView commonUserName = rootView.findViewById(R.id.common_user_name);
            if (commonUserName == null) {
                break missingId;
            }

            missingId = "iconComeFrom";
            ImageView iconComeFrom = rootView.findViewById(R.id.icon_come_from);
            if (iconComeFrom == null) {
                break missingId;
            }

            missingId = "resumeCardPhoneIv";
            IMImageView resumeCardPhoneIv = rootView.findViewById(R.id.resume_card_phone_iv);
            if (resumeCardPhoneIv == null) {
                break missingId;
            }

            // The three record lookups run last. If any earlier view is missing, none of them is
            // attempted.
            missingId = "resumeCardUserRecord1";
            JobBaseMessageView resumeCardUserRecord1 = rootView.findViewById(R.id.resume_card_user_record_1);
            if (resumeCardUserRecord1 == null) {
                break missingId;
            }

            missingId = "resumeCardUserRecord2";
            JobBaseMessageView resumeCardUserRecord2 = rootView.findViewById(R.id.resume_card_user_record_2);
            if (resumeCardUserRecord2 == null) {
                break missingId;
            }

            missingId = "resumeCardUserRecord3";
            JobBaseMessageView resumeCardUserRecord3 = rootView.findViewById(R.id.resume_card_user_record_3);
            if (resumeCardUserRecord3 == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. Swapping two arguments of the same type,
            // such as resumeCardUserRecord1 and resumeCardUserRecord2, would compile but bind each
            // field to the wrong view.
            return new CommonResumeCardListItemLayoutBinding((IMFrameLayout) rootView, cardUserInfoTv,
                    cardUserTipsLayout, commonUserIcon, commonUserLayout, commonUserName, iconComeFrom,
                    resumeCardPhoneIv, resumeCardUserRecord1, resumeCardUserRecord2,
                    resumeCardUserRecord3);
        }
        // For example, if only resume_card_user_record_2 is absent, the first eight lookups pass,
        // the ninth fails and record 3 is never looked up. The message then ends with
        // resumeCardUserRecord2.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
