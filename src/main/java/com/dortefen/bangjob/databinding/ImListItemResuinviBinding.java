/*
 * Binds a chat message row layout that holds a time label, a head portrait, a background container
 * and two parallel groups of views, one prefixed hashead and one prefixed nohead. Each group has a
 * content layout, age, apply-job, experience, name and salary views, and the hashead group also
 * has its own image. bind looks up all sixteen children in a fixed order and throws on the first
 * one that is absent. This means every returned binding holds both groups, and callers can show or
 * fill either one through the fields. The inflate overloads only build the layout and then defer
 * to bind.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ImListItemResuinviBinding implements ViewBinding {
    public final IMTextView commonChatMessageListTimeText;
    /**
     * The hashead fields are all required by bind, so they are present in every binding even when
     * a caller displays only the nohead group.
     */
    public final IMTextView hasheadAge;
    public final IMTextView hasheadApplyjob;
    public final IMLinearLayout hasheadContentLayout;
    public final IMTextView hasheadExp;
    public final SimpleDraweeView hasheadHeadImg;
    public final IMTextView hasheadName;
    public final IMTextView hasheadSalary;
    public final SimpleDraweeView headPortrait;
    public final IMLinearLayout messageItemBackground;
    /**
     * The nohead group repeats the hashead text fields and content layout but has no image field
     * of its own.
     */
    public final IMTextView noheadAge;
    public final IMTextView noheadApplyjob;
    public final IMLinearLayout noheadContentLayout;
    public final IMTextView noheadExp;
    public final IMTextView noheadName;
    public final IMTextView noheadSalary;
    private final IMLinearLayout rootView;

    /**
     * The argument order must match the single call in bind, and many arguments share the
     * IMTextView type, so swapping two of them still compiles but silently binds the wrong views.
     */
    private ImListItemResuinviBinding(IMLinearLayout rootView, IMTextView commonChatMessageListTimeText, IMTextView hasheadAge, IMTextView hasheadApplyjob, IMLinearLayout hasheadContentLayout, IMTextView hasheadExp, SimpleDraweeView hasheadHeadImg, IMTextView hasheadName, IMTextView hasheadSalary, SimpleDraweeView headPortrait, IMLinearLayout messageItemBackground, IMTextView noheadAge, IMTextView noheadApplyjob, IMLinearLayout noheadContentLayout, IMTextView noheadExp, IMTextView noheadName, IMTextView noheadSalary) {
        this.rootView = rootView;
        this.commonChatMessageListTimeText = commonChatMessageListTimeText;
        this.hasheadAge = hasheadAge;
        this.hasheadApplyjob = hasheadApplyjob;
        this.hasheadContentLayout = hasheadContentLayout;
        this.hasheadExp = hasheadExp;
        this.hasheadHeadImg = hasheadHeadImg;
        this.hasheadName = hasheadName;
        this.hasheadSalary = hasheadSalary;
        this.headPortrait = headPortrait;
        this.messageItemBackground = messageItemBackground;
        this.noheadAge = noheadAge;
        this.noheadApplyjob = noheadApplyjob;
        this.noheadContentLayout = noheadContentLayout;
        this.noheadExp = noheadExp;
        this.noheadName = noheadName;
        this.noheadSalary = noheadSalary;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    public static ImListItemResuinviBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ImListItemResuinviBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached; a non-null parent only supplies layout params, and
        // addView runs only when attachToParent is true, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.im_list_item_resuinvi, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ImListItemResuinviBinding bind(View view) {
        String missingId;
        // The lookups follow the field order, which is why the hashead views are checked before
        // headPortrait and the nohead views come last. Each result is cast to its declared class,
        // so an ID attached to the wrong widget type throws ClassCastException.
        IMTextView commonChatMessageListTimeText = (IMTextView) view.findViewById(R.id.common_chat_message_list_time_text);
        if (commonChatMessageListTimeText != null) {
            IMTextView hasheadAge = (IMTextView) view.findViewById(R.id.hashead_age);
            if (hasheadAge != null) {
                IMTextView hasheadApplyjob = (IMTextView) view.findViewById(R.id.hashead_applyjob);
                if (hasheadApplyjob != null) {
                    IMLinearLayout hasheadContentLayout = (IMLinearLayout) view.findViewById(R.id.hashead_content_layout);
                    if (hasheadContentLayout != null) {
                        IMTextView hasheadExp = (IMTextView) view.findViewById(R.id.hashead_exp);
                        if (hasheadExp != null) {
                            // Two children are SimpleDraweeView: this hashead image and
                            // headPortrait further down. Both must exist even when a row shows
                            // only one image.
                            SimpleDraweeView hasheadHeadImg = (SimpleDraweeView) view.findViewById(R.id.hashead_head_img);
                            if (hasheadHeadImg != null) {
                                IMTextView hasheadName = (IMTextView) view.findViewById(R.id.hashead_name);
                                if (hasheadName != null) {
                                    IMTextView hasheadSalary = (IMTextView) view.findViewById(R.id.hashead_salary);
                                    if (hasheadSalary != null) {
                                        SimpleDraweeView headPortrait = (SimpleDraweeView) view.findViewById(R.id.head_portrait);
                                        if (headPortrait != null) {
                                            // messageItemBackground is a separate child that is
                                            // found by ID; it is not the root view passed to bind.
                                            IMLinearLayout messageItemBackground = (IMLinearLayout) view.findViewById(R.id.message_item_background);
                                            if (messageItemBackground != null) {
                                                IMTextView noheadAge = (IMTextView) view.findViewById(R.id.nohead_age);
                                                if (noheadAge != null) {
                                                    IMTextView noheadApplyjob = (IMTextView) view.findViewById(R.id.nohead_applyjob);
                                                    if (noheadApplyjob != null) {
                                                        IMLinearLayout noheadContentLayout = (IMLinearLayout) view.findViewById(R.id.nohead_content_layout);
                                                        if (noheadContentLayout != null) {
                                                            IMTextView noheadExp = (IMTextView) view.findViewById(R.id.nohead_exp);
                                                            if (noheadExp != null) {
                                                                IMTextView noheadName = (IMTextView) view.findViewById(R.id.nohead_name);
                                                                if (noheadName != null) {
                                                                    IMTextView noheadSalary = (IMTextView) view.findViewById(R.id.nohead_salary);
                                                                    if (noheadSalary != null) {
                                                                        // The root view itself is cast to IMLinearLayout, so
                                                                        // a row whose outer element is of another class
                                                                        // fails here even though all sixteen lookups
                                                                        // succeeded.
                                                                        return new ImListItemResuinviBinding((IMLinearLayout) view, commonChatMessageListTimeText, hasheadAge, hasheadApplyjob, hasheadContentLayout, hasheadExp, hasheadHeadImg, hasheadName, hasheadSalary, headPortrait, messageItemBackground, noheadAge, noheadApplyjob, noheadContentLayout, noheadExp, noheadName, noheadSalary);
                                                                    }
                                                                    missingId = "noheadSalary";
                                                                } else {
                                                                    missingId = "noheadName";
                                                                }
                                                            } else {
                                                                missingId = "noheadExp";
                                                            }
                                                        } else {
                                                            missingId = "noheadContentLayout";
                                                        }
                                                    } else {
                                                        missingId = "noheadApplyjob";
                                                    }
                                                } else {
                                                    missingId = "noheadAge";
                                                }
                                            } else {
                                                missingId = "messageItemBackground";
                                            }
                                        } else {
                                            missingId = "headPortrait";
                                        }
                                    } else {
                                        missingId = "hasheadSalary";
                                    }
                                } else {
                                    missingId = "hasheadName";
                                }
                            } else {
                                missingId = "hasheadHeadImg";
                            }
                        } else {
                            missingId = "hasheadExp";
                        }
                    } else {
                        missingId = "hasheadContentLayout";
                    }
                } else {
                    missingId = "hasheadApplyjob";
                }
            } else {
                missingId = "hasheadAge";
            }
        } else {
            missingId = "commonChatMessageListTimeText";
        }
        // The message names the first missing field in lookup order: if both hashead_exp and
        // nohead_name are absent, it reads "Missing required view with ID: hasheadExp" and the
        // later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
