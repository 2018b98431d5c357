/*
 * Holds typed references to the IMLinearLayout root and eleven child views of the
 * dialog_job_video_interview_ranking layout. Both inflate overloads inflate that layout and pass
 * its root to bind, which looks up each child by resource ID in a fixed order. bind either returns
 * a holder with every field set or throws a NullPointerException naming the first child not found.
 * As a result, no holder ever exists with a missing view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobVideoInterviewRankingBinding implements ViewBinding {
    /**
     * Exposed through getRoot, which returns it as IMLinearLayout rather than View, so callers
     * need no cast.
     */
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final ImageView avatarBg;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final IMTextView entname;

    @NonNull
    public final IMImageView imgClose;

    @NonNull
    public final IMImageView name;

    @NonNull
    public final IMTextView nickname;

    @NonNull
    public final IMTextView ownerTitle;

    @NonNull
    public final IMTextView rankingPeriod;

    @NonNull
    public final IMTextView txtNum;

    /**
     * Private, so instances come only from bind, after every argument has been checked against
     * null.
     */
    private DialogJobVideoInterviewRankingBinding(@NonNull IMLinearLayout rootView, @NonNull SimpleDraweeView avatar,
            @NonNull ImageView avatarBg, @NonNull Button btnOk, @NonNull LinearLayout content,
            @NonNull IMTextView entname, @NonNull IMImageView imgClose, @NonNull IMImageView name,
            @NonNull IMTextView nickname, @NonNull IMTextView ownerTitle, @NonNull IMTextView rankingPeriod,
            @NonNull IMTextView txtNum) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarBg = avatarBg;
        this.btnOk = btnOk;
        this.content = content;
        this.entname = entname;
        this.imgClose = imgClose;
        this.name = name;
        this.nickname = nickname;
        this.ownerTitle = ownerTitle;
        this.rankingPeriod = rankingPeriod;
        this.txtNum = txtNum;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogJobVideoInterviewRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogJobVideoInterviewRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, even when a parent is given. The parent only supplies
        // LayoutParams, and inflating with true would return the parent instead of the layout root
        // that bind needs.
        View root = inflater.inflate(R.layout.dialog_job_video_interview_ranking, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogJobVideoInterviewRankingBinding bind(@NonNull View rootView) {
        // missingId is set to the field name just before each lookup, so a break leaves it naming
        // the view that failed. If avatar and avatar_bg are found but btn_ok is not, the message
        // ends in "btnOk", which is the field name rather than the resource name.
        String missingId;
        missingId: {
            missingId = "avatar";
            // findViewById is generic, so the result is cast to SimpleDraweeView at this
            // assignment. A view of another type under this ID throws ClassCastException rather
            // than reaching the null check.
            SimpleDraweeView avatar = rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            missingId = "avatarBg";
            ImageView avatarBg = rootView.findViewById(R.id.avatar_bg);
            if (avatarBg == null) {
                break missingId;
            }

            missingId = "btnOk";
            Button btnOk = rootView.findViewById(R.id.btn_ok);
            if (btnOk == null) {
                break missingId;
            }

            missingId = "content";
            LinearLayout content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            missingId = "entname";
            IMTextView entname = rootView.findViewById(R.id.entname);
            if (entname == null) {
                break missingId;
            }

            missingId = "imgClose";
            IMImageView imgClose = rootView.findViewById(R.id.img_close);
            if (imgClose == null) {
                break missingId;
            }

            missingId = "name";
            IMImageView name = rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            missingId = "nickname";
            IMTextView nickname = rootView.findViewById(R.id.nickname);
            if (nickname == null) {
                break missingId;
            }

            missingId = "ownerTitle";
            IMTextView ownerTitle = rootView.findViewById(R.id.owner_title);
            if (ownerTitle == null) {
                break missingId;
            }

            missingId = "rankingPeriod";
            IMTextView rankingPeriod = rootView.findViewById(R.id.ranking_period);
            if (rankingPeriod == null) {
                break missingId;
            }

            missingId = "txtNum";
            IMTextView txtNum = rootView.findViewById(R.id.txt_num);
            if (txtNum == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast throws ClassCastException
            // if rootView is not an IMLinearLayout.
            return new DialogJobVideoInterviewRankingBinding((IMLinearLayout) rootView, avatar, avatarBg, btnOk,
                    content, entname, imgClose, name, nickname, ownerTitle, rankingPeriod, txtNum);
        }
        // Reachable only through a break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
