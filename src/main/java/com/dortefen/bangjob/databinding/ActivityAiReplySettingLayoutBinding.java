/*
 * Wraps one inflated instance of the activity_ai_reply_setting_layout layout, exposing its
 * IMLinearLayout root and twenty-four child views as typed final fields. The children fall into
 * three prefixed groups, aiEnquireSetting, aiHailSetting and aiReplySetting, and the head bar
 * carries the aiReplySetting prefix. Both inflate overloads lead into bind, which resolves every
 * child by id and only then constructs the binding, so an instance exists only when all lookups
 * succeeded. No listeners or behavior are attached here; callers read the fields and drive the
 * views themselves.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Instances come only from bind. Any view added to the layout and wanted here needs a field, a
 * constructor parameter and a lookup step, kept in the same relative order.
 */
public final class ActivityAiReplySettingLayoutBinding implements ViewBinding {
    /**
     * Private root returned by getRoot. Because bind casts the view it is given to IMLinearLayout,
     * the layout's top element must be that type.
     */
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * The aiEnquireSetting group mirrors the aiReplySetting group field for field, except for the
     * head bar: an icon, a switch image, a number frame, a state layout, four texts and a split
     * view.
     */
    @NonNull
    public final IMImageView aiEnquireSettingImgIcon;

    @NonNull
    public final IMImageView aiEnquireSettingImgSwitch;

    @NonNull
    public final IMFrameLayout aiEnquireSettingLayoutNum;

    @NonNull
    public final IMRelativeLayout aiEnquireSettingLayoutState;

    @NonNull
    public final IMTextView aiEnquireSettingTxtNum;

    @NonNull
    public final IMTextView aiEnquireSettingTxtNumDesc;

    @NonNull
    public final IMTextView aiEnquireSettingTxtState;

    @NonNull
    public final IMTextView aiEnquireSettingTxtStateDsc;

    /**
     * Typed as plain View, so bind performs no cast for it and accepts a view of any class
     * carrying this id.
     */
    @NonNull
    public final View aiEnquireSettingViewSplit;

    /**
     * The aiHailSetting group is smaller. It binds an icon, a state layout and three texts, but no
     * switch image, number frame, number description or split view, so code that handles the three
     * groups alike has none of those four to work with here.
     */
    @NonNull
    public final IMImageView aiHailSettingImgIcon;

    @NonNull
    public final IMRelativeLayout aiHailSettingLayoutState;

    @NonNull
    public final IMTextView aiHailSettingTxtNum;

    @NonNull
    public final IMTextView aiHailSettingTxtState;

    @NonNull
    public final IMTextView aiHailSettingTxtStateDsc;

    /**
     * Each public field is set once in the constructor from a lookup that bind has already checked
     * for null. Since it is final, it stays non-null for the binding's lifetime.
     */
    @NonNull
    public final IMHeadBar aiReplySettingHeadBar;

    @NonNull
    public final IMImageView aiReplySettingImgIcon;

    @NonNull
    public final IMImageView aiReplySettingImgSwitch;

    @NonNull
    public final IMFrameLayout aiReplySettingLayoutNum;

    @NonNull
    public final IMRelativeLayout aiReplySettingLayoutState;

    @NonNull
    public final IMTextView aiReplySettingTxtNum;

    @NonNull
    public final IMTextView aiReplySettingTxtNumDesc;

    @NonNull
    public final IMTextView aiReplySettingTxtState;

    @NonNull
    public final IMTextView aiReplySettingTxtStateDsc;

    @NonNull
    public final View aiReplySettingViewSplit;

    /**
     * Parameters follow the exact order of the lookups in bind. They are only stored, with no
     * validation of their own.
     */
    private ActivityAiReplySettingLayoutBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMImageView aiEnquireSettingImgIcon, @NonNull IMImageView aiEnquireSettingImgSwitch,
            @NonNull IMFrameLayout aiEnquireSettingLayoutNum,
            @NonNull IMRelativeLayout aiEnquireSettingLayoutState,
            @NonNull IMTextView aiEnquireSettingTxtNum, @NonNull IMTextView aiEnquireSettingTxtNumDesc,
            @NonNull IMTextView aiEnquireSettingTxtState, @NonNull IMTextView aiEnquireSettingTxtStateDsc,
            @NonNull View aiEnquireSettingViewSplit, @NonNull IMImageView aiHailSettingImgIcon,
            @NonNull IMRelativeLayout aiHailSettingLayoutState, @NonNull IMTextView aiHailSettingTxtNum,
            @NonNull IMTextView aiHailSettingTxtState, @NonNull IMTextView aiHailSettingTxtStateDsc,
            @NonNull IMHeadBar aiReplySettingHeadBar, @NonNull IMImageView aiReplySettingImgIcon,
            @NonNull IMImageView aiReplySettingImgSwitch, @NonNull IMFrameLayout aiReplySettingLayoutNum,
            @NonNull IMRelativeLayout aiReplySettingLayoutState, @NonNull IMTextView aiReplySettingTxtNum,
            @NonNull IMTextView aiReplySettingTxtNumDesc, @NonNull IMTextView aiReplySettingTxtState,
            @NonNull IMTextView aiReplySettingTxtStateDsc, @NonNull View aiReplySettingViewSplit) {
        this.rootView = rootView;
        this.aiEnquireSettingImgIcon = aiEnquireSettingImgIcon;
        this.aiEnquireSettingImgSwitch = aiEnquireSettingImgSwitch;
        this.aiEnquireSettingLayoutNum = aiEnquireSettingLayoutNum;
        this.aiEnquireSettingLayoutState = aiEnquireSettingLayoutState;
        this.aiEnquireSettingTxtNum = aiEnquireSettingTxtNum;
        this.aiEnquireSettingTxtNumDesc = aiEnquireSettingTxtNumDesc;
        this.aiEnquireSettingTxtState = aiEnquireSettingTxtState;
        this.aiEnquireSettingTxtStateDsc = aiEnquireSettingTxtStateDsc;
        this.aiEnquireSettingViewSplit = aiEnquireSettingViewSplit;
        this.aiHailSettingImgIcon = aiHailSettingImgIcon;
        this.aiHailSettingLayoutState = aiHailSettingLayoutState;
        this.aiHailSettingTxtNum = aiHailSettingTxtNum;
        this.aiHailSettingTxtState = aiHailSettingTxtState;
        this.aiHailSettingTxtStateDsc = aiHailSettingTxtStateDsc;
        this.aiReplySettingHeadBar = aiReplySettingHeadBar;
        this.aiReplySettingImgIcon = aiReplySettingImgIcon;
        this.aiReplySettingImgSwitch = aiReplySettingImgSwitch;
        this.aiReplySettingLayoutNum = aiReplySettingLayoutNum;
        this.aiReplySettingLayoutState = aiReplySettingLayoutState;
        this.aiReplySettingTxtNum = aiReplySettingTxtNum;
        this.aiReplySettingTxtNumDesc = aiReplySettingTxtNumDesc;
        this.aiReplySettingTxtState = aiReplySettingTxtState;
        this.aiReplySettingTxtStateDsc = aiReplySettingTxtStateDsc;
        this.aiReplySettingViewSplit = aiReplySettingViewSplit;
    }

    /**
     * Returns the root as IMLinearLayout, narrower than the View that ViewBinding declares, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to be resolved
     * against.
     */
    @NonNull
    public static ActivityAiReplySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent is dereferenced without a
     * check.
     */
    @NonNull
    public static ActivityAiReplySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root instead of
        // parent. Parent is still passed so the root receives layout parameters suited to that
        // container.
        View root = inflater.inflate(R.layout.activity_ai_reply_setting_layout, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root as the value handed to bind. Because the attach comes
            // before bind, a failed lookup below throws after root has already been added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an existing hierarchy and throws rather than returning a partial
     * result. It works for hierarchies inflated elsewhere if they contain every id below with the
     * expected view classes.
     */
    @NonNull
    public static ActivityAiReplySettingLayoutBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its field name.
        String missingId;
        // Each failed lookup breaks out of this labeled block to the single throw after it, with
        // missingId still set to the view just searched.
        missingView: {
            // Setting missingId before the lookup is what makes the message name the view that was
            // not found. For example, if ai_enquire_setting_img_icon is absent, the message reads
            // "Missing required view with ID: aiEnquireSettingImgIcon" and no other id is
            // searched.
            missingId = "aiEnquireSettingImgIcon";
            // The cast assumes the found view is an IMImageView; a view of another class under
            // this id raises ClassCastException rather than the missing-view error.
            IMImageView aiEnquireSettingImgIcon = (IMImageView) rootView.findViewById(R.id.ai_enquire_setting_img_icon);
            if (aiEnquireSettingImgIcon == null) {
                break missingView;
            }

            missingId = "aiEnquireSettingImgSwitch";
            IMImageView aiEnquireSettingImgSwitch = (IMImageView) rootView.findViewById(R.id.ai_enquire_setting_img_switch);
            if (aiEnquireSettingImgSwitch == null) {
                break missingView;
            }

            missingId = "aiEnquireSettingLayoutNum";
            IMFrameLayout aiEnquireSettingLayoutNum = (IMFrameLayout) rootView.findViewById(R.id.ai_enquire_setting_layout_num);
            if (aiEnquireSettingLayoutNum == null) {
                break missingView;
            }

            missingId = "aiEnquireSettingLayoutState";
            IMRelativeLayout aiEnquireSettingLayoutState = (IMRelativeLayout) rootView.findViewById(R.id.ai_enquire_setting_layout_state);
            if (aiEnquireSettingLayoutState == null) {
                break missingView;
            }

            missingId = "aiEnquireSettingTxtNum";
            IMTextView aiEnquireSettingTxtNum = (IMTextView) rootView.findViewById(R.id.ai_enquire_setting_txt_num);
            if (aiEnquireSettingTxtNum == null) {
                break missingView;
            }

            missingId = "aiEnquireSettingTxtNumDesc";
            IMTextView aiEnquireSettingTxtNumDesc = (IMTextView) rootView.findViewById(R.id.ai_enquire_setting_txt_num_desc);
            if (aiEnquireSettingTxtNumDesc == null) {
                break missingView;
            }

            missingId = "aiEnquireSettingTxtState";
            IMTextView aiEnquireSettingTxtState = (IMTextView) rootView.findViewById(R.id.ai_enquire_setting_txt_state);
            if (aiEnquireSettingTxtState == null) {
                break missingView;
            }

            missingId = "aiEnquireSettingTxtStateDsc";
            IMTextView aiEnquireSettingTxtStateDsc = (IMTextView) rootView.findViewById(R.id.ai_enquire_setting_txt_state_dsc);
            if (aiEnquireSettingTxtStateDsc == null) {
                break missingView;
            }

            missingId = "aiEnquireSettingViewSplit";
            // No cast here, matching the plain View field type.
            View aiEnquireSettingViewSplit = rootView.findViewById(R.id.ai_enquire_setting_view_split);
            if (aiEnquireSettingViewSplit == null) {
                break missingView;
            }

            missingId = "aiHailSettingImgIcon";
            IMImageView aiHailSettingImgIcon = (IMImageView) rootView.findViewById(R.id.ai_hail_setting_img_icon);
            if (aiHailSettingImgIcon == null) {
                break missingView;
            }

            missingId = "aiHailSettingLayoutState";
            IMRelativeLayout aiHailSettingLayoutState = (IMRelativeLayout) rootView.findViewById(R.id.ai_hail_setting_layout_state);
            if (aiHailSettingLayoutState == null) {
                break missingView;
            }

            missingId = "aiHailSettingTxtNum";
            IMTextView aiHailSettingTxtNum = (IMTextView) rootView.findViewById(R.id.ai_hail_setting_txt_num);
            if (aiHailSettingTxtNum == null) {
                break missingView;
            }

            missingId = "aiHailSettingTxtState";
            IMTextView aiHailSettingTxtState = (IMTextView) rootView.findViewById(R.id.ai_hail_setting_txt_state);
            if (aiHailSettingTxtState == null) {
                break missingView;
            }

            missingId = "aiHailSettingTxtStateDsc";
            IMTextView aiHailSettingTxtStateDsc = (IMTextView) rootView.findViewById(R.id.ai_hail_setting_txt_state_dsc);
            if (aiHailSettingTxtStateDsc == null) {
                break missingView;
            }

            // The head bar is looked up after the enquire and hail groups. So if both the head bar
            // and an enquire view were absent, the message would name the enquire view.
            missingId = "aiReplySettingHeadBar";
            IMHeadBar aiReplySettingHeadBar = (IMHeadBar) rootView.findViewById(R.id.ai_reply_setting_head_bar);
            if (aiReplySettingHeadBar == null) {
                break missingView;
            }

            missingId = "aiReplySettingImgIcon";
            IMImageView aiReplySettingImgIcon = (IMImageView) rootView.findViewById(R.id.ai_reply_setting_img_icon);
            if (aiReplySettingImgIcon == null) {
                break missingView;
            }

            missingId = "aiReplySettingImgSwitch";
            IMImageView aiReplySettingImgSwitch = (IMImageView) rootView.findViewById(R.id.ai_reply_setting_img_switch);
            if (aiReplySettingImgSwitch == null) {
                break missingView;
            }

            missingId = "aiReplySettingLayoutNum";
            IMFrameLayout aiReplySettingLayoutNum = (IMFrameLayout) rootView.findViewById(R.id.ai_reply_setting_layout_num);
            if (aiReplySettingLayoutNum == null) {
                break missingView;
            }

            missingId = "aiReplySettingLayoutState";
            IMRelativeLayout aiReplySettingLayoutState = (IMRelativeLayout) rootView.findViewById(R.id.ai_reply_setting_layout_state);
            if (aiReplySettingLayoutState == null) {
                break missingView;
            }

            missingId = "aiReplySettingTxtNum";
            IMTextView aiReplySettingTxtNum = (IMTextView) rootView.findViewById(R.id.ai_reply_setting_txt_num);
            if (aiReplySettingTxtNum == null) {
                break missingView;
            }

            missingId = "aiReplySettingTxtNumDesc";
            IMTextView aiReplySettingTxtNumDesc = (IMTextView) rootView.findViewById(R.id.ai_reply_setting_txt_num_desc);
            if (aiReplySettingTxtNumDesc == null) {
                break missingView;
            }

            missingId = "aiReplySettingTxtState";
            IMTextView aiReplySettingTxtState = (IMTextView) rootView.findViewById(R.id.ai_reply_setting_txt_state);
            if (aiReplySettingTxtState == null) {
                break missingView;
            }

            missingId = "aiReplySettingTxtStateDsc";
            IMTextView aiReplySettingTxtStateDsc = (IMTextView) rootView.findViewById(R.id.ai_reply_setting_txt_state_dsc);
            if (aiReplySettingTxtStateDsc == null) {
                break missingView;
            }

            // Final lookup; reaching the constructor below means all twenty-four children were
            // found.
            missingId = "aiReplySettingViewSplit";
            View aiReplySettingViewSplit = rootView.findViewById(R.id.ai_reply_setting_view_split);
            if (aiReplySettingViewSplit == null) {
                break missingView;
            }

            // The root is cast only here, after every child lookup has succeeded, so a wrong root
            // type shows up as ClassCastException only when the children are complete.
            return new ActivityAiReplySettingLayoutBinding((IMLinearLayout) rootView, aiEnquireSettingImgIcon,
                    aiEnquireSettingImgSwitch, aiEnquireSettingLayoutNum, aiEnquireSettingLayoutState,
                    aiEnquireSettingTxtNum, aiEnquireSettingTxtNumDesc, aiEnquireSettingTxtState,
                    aiEnquireSettingTxtStateDsc, aiEnquireSettingViewSplit, aiHailSettingImgIcon,
                    aiHailSettingLayoutState, aiHailSettingTxtNum, aiHailSettingTxtState, aiHailSettingTxtStateDsc,
                    aiReplySettingHeadBar, aiReplySettingImgIcon, aiReplySettingImgSwitch, aiReplySettingLayoutNum,
                    aiReplySettingLayoutState, aiReplySettingTxtNum, aiReplySettingTxtNumDesc, aiReplySettingTxtState,
                    aiReplySettingTxtStateDsc, aiReplySettingViewSplit);
        }
        // Reached only through a break. missingId holds the Java field name, and its snake_case
        // form is the resource id to look for in the layout; for example, aiReplySettingTxtNum
        // maps to ai_reply_setting_txt_num.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
