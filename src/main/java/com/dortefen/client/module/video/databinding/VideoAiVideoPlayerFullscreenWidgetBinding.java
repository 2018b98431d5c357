/*
 * Binds the inflated full-screen player widget layout to its IMRelativeLayout root and 28 typed,
 * non-null child views. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated tree to bind. Both routes end in bind, which looks up every child id
 * in a fixed order and hands the results to the private constructor. The first id that cannot be
 * found stops the lookups and raises a NullPointerException naming that field, so a returned
 * binding has every field set. Instances hold nothing but these final references.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;
import com.dortefen.client.module.video.view.widget.AIVideoSuitablePannelView;

public final class VideoAiVideoPlayerFullscreenWidgetBinding implements ViewBinding {
    /**
     * Root of the tree, kept private and exposed through getRoot; bind casts the view it receives
     * to IMRelativeLayout, so any other root class fails there with ClassCastException.
     */
    @NonNull
    private final IMRelativeLayout rootView;

    /**
     * Looked up by R.id.btn_close_lrc_btn.
     */
    @NonNull
    public final TextView btnCloseLrcBtn;

    /**
     * Looked up by R.id.btn_control_pannel.
     */
    @NonNull
    public final FrameLayout btnControlPannel;

    /**
     * Looked up by R.id.btn_control_pannel_close.
     */
    @NonNull
    public final TextView btnControlPannelClose;

    /**
     * Looked up by R.id.horizontalProgress, the one camelCase id in this binding.
     */
    @NonNull
    public final MHorizontalProgressBar horizontalProgress;

    /**
     * Looked up by R.id.layout_dialogue_time.
     */
    @NonNull
    public final LinearLayout layoutDialogueTime;

    /**
     * Looked up by R.id.layout_user_info.
     */
    @NonNull
    public final IMLinearLayout layoutUserInfo;

    /**
     * Looked up by R.id.ll_control_pannel.
     */
    @NonNull
    public final AIVideoSuitablePannelView llControlPannel;

    /**
     * Looked up by R.id.qa_layout.
     */
    @NonNull
    public final LinearLayout qaLayout;

    /**
     * Looked up by R.id.rl_bottom_progress_container.
     */
    @NonNull
    public final IMRelativeLayout rlBottomProgressContainer;

    /**
     * Looked up by R.id.scroll_up_tip_image.
     */
    @NonNull
    public final IMImageView scrollUpTipImage;

    /**
     * Looked up by R.id.title_name.
     */
    @NonNull
    public final TextView titleName;

    /**
     * Looked up by R.id.txt_dialogue_time.
     */
    @NonNull
    public final TextView txtDialogueTime;

    /**
     * Looked up by R.id.txt_qa.
     */
    @NonNull
    public final IMTextView txtQa;

    /**
     * Looked up by R.id.txt_qa_label.
     */
    @NonNull
    public final IMTextView txtQaLabel;

    /**
     * Looked up by R.id.up_arrow.
     */
    @NonNull
    public final ImageView upArrow;

    /**
     * Fresco view looked up by R.id.user_icon.
     */
    @NonNull
    public final SimpleDraweeView userIcon;

    /**
     * Looked up by R.id.user_job_name.
     */
    @NonNull
    public final IMTextView userJobName;

    /**
     * Looked up by R.id.user_layout.
     */
    @NonNull
    public final RelativeLayout userLayout;

    /**
     * Looked up by R.id.user_name.
     */
    @NonNull
    public final IMTextView userName;

    /**
     * Looked up by R.id.video_ai_player_bottom_question.
     */
    @NonNull
    public final IMLinearLayout videoAiPlayerBottomQuestion;

    /**
     * Looked up by R.id.video_player_hint_view.
     */
    @NonNull
    public final IMView videoPlayerHintView;

    /**
     * Looked up by R.id.video_player_time.
     */
    @NonNull
    public final IMTextView videoPlayerTime;

    /**
     * Looked up by R.id.video_report_state_container.
     */
    @NonNull
    public final IMLinearLayout videoReportStateContainer;

    /**
     * Looked up by R.id.video_report_state_img.
     */
    @NonNull
    public final IMImageView videoReportStateImg;

    /**
     * Looked up by R.id.video_report_state_tv.
     */
    @NonNull
    public final IMTextView videoReportStateTv;

    /**
     * Looked up by R.id.video_suitable_state_container.
     */
    @NonNull
    public final IMLinearLayout videoSuitableStateContainer;

    /**
     * Looked up by R.id.video_suitable_state_iv.
     */
    @NonNull
    public final IMImageView videoSuitableStateIv;

    /**
     * Looked up by R.id.video_suitable_state_tv.
     */
    @NonNull
    public final IMTextView videoSuitableStateTv;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
     * Arguments are positional and several share a type (TextView, IMTextView, IMLinearLayout,
     * IMImageView), so swapping two of the same type in bind's call still compiles but wires the
     * wrong views.
     */
    private VideoAiVideoPlayerFullscreenWidgetBinding(@NonNull IMRelativeLayout rootView,
            @NonNull TextView btnCloseLrcBtn, @NonNull FrameLayout btnControlPannel,
            @NonNull TextView btnControlPannelClose, @NonNull MHorizontalProgressBar horizontalProgress,
            @NonNull LinearLayout layoutDialogueTime, @NonNull IMLinearLayout layoutUserInfo,
            @NonNull AIVideoSuitablePannelView llControlPannel, @NonNull LinearLayout qaLayout,
            @NonNull IMRelativeLayout rlBottomProgressContainer, @NonNull IMImageView scrollUpTipImage,
            @NonNull TextView titleName, @NonNull TextView txtDialogueTime, @NonNull IMTextView txtQa,
            @NonNull IMTextView txtQaLabel, @NonNull ImageView upArrow, @NonNull SimpleDraweeView userIcon,
            @NonNull IMTextView userJobName, @NonNull RelativeLayout userLayout, @NonNull IMTextView userName,
            @NonNull IMLinearLayout videoAiPlayerBottomQuestion, @NonNull IMView videoPlayerHintView,
            @NonNull IMTextView videoPlayerTime, @NonNull IMLinearLayout videoReportStateContainer,
            @NonNull IMImageView videoReportStateImg, @NonNull IMTextView videoReportStateTv,
            @NonNull IMLinearLayout videoSuitableStateContainer, @NonNull IMImageView videoSuitableStateIv,
            @NonNull IMTextView videoSuitableStateTv) {
        this.rootView = rootView;
        this.btnCloseLrcBtn = btnCloseLrcBtn;
        this.btnControlPannel = btnControlPannel;
        this.btnControlPannelClose = btnControlPannelClose;
        this.horizontalProgress = horizontalProgress;
        this.layoutDialogueTime = layoutDialogueTime;
        this.layoutUserInfo = layoutUserInfo;
        this.llControlPannel = llControlPannel;
        this.qaLayout = qaLayout;
        this.rlBottomProgressContainer = rlBottomProgressContainer;
        this.scrollUpTipImage = scrollUpTipImage;
        this.titleName = titleName;
        this.txtDialogueTime = txtDialogueTime;
        this.txtQa = txtQa;
        this.txtQaLabel = txtQaLabel;
        this.upArrow = upArrow;
        this.userIcon = userIcon;
        this.userJobName = userJobName;
        this.userLayout = userLayout;
        this.userName = userName;
        this.videoAiPlayerBottomQuestion = videoAiPlayerBottomQuestion;
        this.videoPlayerHintView = videoPlayerHintView;
        this.videoPlayerTime = videoPlayerTime;
        this.videoReportStateContainer = videoReportStateContainer;
        this.videoReportStateImg = videoReportStateImg;
        this.videoReportStateTv = videoReportStateTv;
        this.videoSuitableStateContainer = videoSuitableStateContainer;
        this.videoSuitableStateIv = videoSuitableStateIv;
        this.videoSuitableStateTv = videoSuitableStateTv;
    }

    /**
     * Returns the same object bind received, narrowed to IMRelativeLayout through a covariant
     * return instead of the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater cannot build layout params for the root, so its layout_
     * attributes are dropped and the caller must add the root to a container itself.
     */
    @NonNull
    public static VideoAiVideoPlayerFullscreenWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so it can build the root's layout params;
     * attaching is always done by the explicit addView below. When attachToParent is true, parent
     * must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static VideoAiVideoPlayerFullscreenWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_ai_video_player_fullscreen_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so when a child id is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view tree, such as one inflated elsewhere, as long as its root is an
     * IMRelativeLayout. findViewById searches rootView and all its descendants; each generic
     * result is cast to the local's declared type on assignment, so a view of the wrong class
     * fails with ClassCastException before its null check.
     */
    @NonNull
    public static VideoAiVideoPlayerFullscreenWidgetBinding bind(@NonNull View rootView) {
        // Each lookup records its field name first, so a missing view is reported by that name.
        String missingId;
        // Each failed lookup breaks out of this block, skipping the constructor call and reaching
        // the throw with missingId still naming the failing field. Lookups run in order, so only
        // the first gap is reported: with user_icon absent and all earlier ids present, the
        // message ends in userIcon even if later ids are missing too.
        missing: {
            missingId = "btnCloseLrcBtn";
            TextView btnCloseLrcBtn = rootView.findViewById(R.id.btn_close_lrc_btn);
            if (btnCloseLrcBtn == null) {
                break missing;
            }

            missingId = "btnControlPannel";
            FrameLayout btnControlPannel = rootView.findViewById(R.id.btn_control_pannel);
            if (btnControlPannel == null) {
                break missing;
            }

            missingId = "btnControlPannelClose";
            TextView btnControlPannelClose = rootView.findViewById(R.id.btn_control_pannel_close);
            if (btnControlPannelClose == null) {
                break missing;
            }

            missingId = "horizontalProgress";
            MHorizontalProgressBar horizontalProgress = rootView.findViewById(R.id.horizontalProgress);
            if (horizontalProgress == null) {
                break missing;
            }

            missingId = "layoutDialogueTime";
            LinearLayout layoutDialogueTime = rootView.findViewById(R.id.layout_dialogue_time);
            if (layoutDialogueTime == null) {
                break missing;
            }

            missingId = "layoutUserInfo";
            IMLinearLayout layoutUserInfo = rootView.findViewById(R.id.layout_user_info);
            if (layoutUserInfo == null) {
                break missing;
            }

            missingId = "llControlPannel";
            AIVideoSuitablePannelView llControlPannel = rootView.findViewById(R.id.ll_control_pannel);
            if (llControlPannel == null) {
                break missing;
            }

            missingId = "qaLayout";
            LinearLayout qaLayout = rootView.findViewById(R.id.qa_layout);
            if (qaLayout == null) {
                break missing;
            }

            missingId = "rlBottomProgressContainer";
            IMRelativeLayout rlBottomProgressContainer = rootView.findViewById(R.id.rl_bottom_progress_container);
            if (rlBottomProgressContainer == null) {
                break missing;
            }

            missingId = "scrollUpTipImage";
            IMImageView scrollUpTipImage = rootView.findViewById(R.id.scroll_up_tip_image);
            if (scrollUpTipImage == null) {
                break missing;
            }

            missingId = "titleName";
            TextView titleName = rootView.findViewById(R.id.title_name);
            if (titleName == null) {
                break missing;
            }

            missingId = "txtDialogueTime";
            TextView txtDialogueTime = rootView.findViewById(R.id.txt_dialogue_time);
            if (txtDialogueTime == null) {
                break missing;
            }

            missingId = "txtQa";
            IMTextView txtQa = rootView.findViewById(R.id.txt_qa);
            if (txtQa == null) {
                break missing;
            }

            missingId = "txtQaLabel";
            IMTextView txtQaLabel = rootView.findViewById(R.id.txt_qa_label);
            if (txtQaLabel == null) {
                break missing;
            }

            missingId = "upArrow";
            ImageView upArrow = rootView.findViewById(R.id.up_arrow);
            if (upArrow == null) {
                break missing;
            }

            missingId = "userIcon";
            SimpleDraweeView userIcon = rootView.findViewById(R.id.user_icon);
            if (userIcon == null) {
                break missing;
            }

            missingId = "userJobName";
            IMTextView userJobName = rootView.findViewById(R.id.user_job_name);
            if (userJobName == null) {
                break missing;
            }

            missingId = "userLayout";
            RelativeLayout userLayout = rootView.findViewById(R.id.user_layout);
            if (userLayout == null) {
                break missing;
            }

            missingId = "userName";
            IMTextView userName = rootView.findViewById(R.id.user_name);
            if (userName == null) {
                break missing;
            }

            missingId = "videoAiPlayerBottomQuestion";
            IMLinearLayout videoAiPlayerBottomQuestion = rootView.findViewById(R.id.video_ai_player_bottom_question);
            if (videoAiPlayerBottomQuestion == null) {
                break missing;
            }

            missingId = "videoPlayerHintView";
            IMView videoPlayerHintView = rootView.findViewById(R.id.video_player_hint_view);
            if (videoPlayerHintView == null) {
                break missing;
            }

            missingId = "videoPlayerTime";
            IMTextView videoPlayerTime = rootView.findViewById(R.id.video_player_time);
            if (videoPlayerTime == null) {
                break missing;
            }

            missingId = "videoReportStateContainer";
            IMLinearLayout videoReportStateContainer = rootView.findViewById(R.id.video_report_state_container);
            if (videoReportStateContainer == null) {
                break missing;
            }

            missingId = "videoReportStateImg";
            IMImageView videoReportStateImg = rootView.findViewById(R.id.video_report_state_img);
            if (videoReportStateImg == null) {
                break missing;
            }

            missingId = "videoReportStateTv";
            IMTextView videoReportStateTv = rootView.findViewById(R.id.video_report_state_tv);
            if (videoReportStateTv == null) {
                break missing;
            }

            missingId = "videoSuitableStateContainer";
            IMLinearLayout videoSuitableStateContainer = rootView.findViewById(R.id.video_suitable_state_container);
            if (videoSuitableStateContainer == null) {
                break missing;
            }

            missingId = "videoSuitableStateIv";
            IMImageView videoSuitableStateIv = rootView.findViewById(R.id.video_suitable_state_iv);
            if (videoSuitableStateIv == null) {
                break missing;
            }

            missingId = "videoSuitableStateTv";
            IMTextView videoSuitableStateTv = rootView.findViewById(R.id.video_suitable_state_tv);
            if (videoSuitableStateTv == null) {
                break missing;
            }

            // Reached only when all 28 lookups found a view. The root cast happens only here, so a
            // wrong root class combined with a missing child reports the missing child first.
            return new VideoAiVideoPlayerFullscreenWidgetBinding((IMRelativeLayout) rootView, btnCloseLrcBtn,
                    btnControlPannel, btnControlPannelClose, horizontalProgress, layoutDialogueTime, layoutUserInfo,
                    llControlPannel, qaLayout, rlBottomProgressContainer, scrollUpTipImage, titleName, txtDialogueTime,
                    txtQa, txtQaLabel, upArrow, userIcon, userJobName, userLayout, userName, videoAiPlayerBottomQuestion,
                    videoPlayerHintView, videoPlayerTime, videoReportStateContainer, videoReportStateImg,
                    videoReportStateTv, videoSuitableStateContainer, videoSuitableStateIv, videoSuitableStateTv);
        }
        // Reached only through a break, because the block otherwise returns; the message names the
        // Java field, for example "Missing required view with ID: userIcon" rather than the
        // resource id user_icon.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
