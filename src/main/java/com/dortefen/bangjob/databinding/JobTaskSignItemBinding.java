/*
 * Binds one sign item layout into final fields: a relative layout with an icon container, three
 * image views and three text views. Both inflate methods route through bind, which checks all
 * seven children before the private constructor is called. A binding therefore either holds every
 * reference or is never created.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobTaskSignItemBinding implements ViewBinding {
    public final IMRelativeLayout jobTaskSignIconContainer;
    public final IMImageView jobTaskSignItemImgIcon;
    public final IMTextView jobTaskSignItemImgTv;
    public final IMImageView jobTaskSignQbImg;
    public final IMTextView jobTaskSignTipsView;
    public final IMTextView jobTaskYbItemDayTv;
    public final IMImageView jobTaskYbItemImgTv;
    private final IMRelativeLayout rootView;

    private JobTaskSignItemBinding(IMRelativeLayout rootView, IMRelativeLayout jobTaskSignIconContainer, IMImageView jobTaskSignItemImgIcon, IMTextView jobTaskSignItemImgTv, IMImageView jobTaskSignQbImg, IMTextView jobTaskSignTipsView, IMTextView jobTaskYbItemDayTv, IMImageView jobTaskYbItemImgTv) {
        this.rootView = rootView;
        this.jobTaskSignIconContainer = jobTaskSignIconContainer;
        this.jobTaskSignItemImgIcon = jobTaskSignItemImgIcon;
        this.jobTaskSignItemImgTv = jobTaskSignItemImgTv;
        this.jobTaskSignQbImg = jobTaskSignQbImg;
        this.jobTaskSignTipsView = jobTaskSignTipsView;
        this.jobTaskYbItemDayTv = jobTaskYbItemDayTv;
        this.jobTaskYbItemImgTv = jobTaskYbItemImgTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Detached inflation with a null parent, so there are no parent-derived layout params and no
     * attachment.
     */
    public static JobTaskSignItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static JobTaskSignItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, when given, only supplies layout params. Attaching is left to the addView
        // below so that the same bind call serves both cases. z true with a null parent throws
        // NullPointerException there.
        View inflate = layoutInflater.inflate(R.layout.job_task_sign_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Seven nested lookups run in the order the fields are declared. The first null stops the
     * chain, and its field name, such as jobTaskSignQbImg, is carried to the single throw at the
     * end. Views later in the chain are not checked once an earlier one fails, so adding one
     * missing id can expose the next.
     */
    public static JobTaskSignItemBinding bind(View view) {
        String str;
        IMRelativeLayout iconContainer = (IMRelativeLayout) view.findViewById(R.id.job_task_sign_icon_container);
        if (iconContainer != null) {
            IMImageView imgIcon = (IMImageView) view.findViewById(R.id.job_task_sign_item_img_icon);
            if (imgIcon != null) {
                IMTextView imgTv = (IMTextView) view.findViewById(R.id.job_task_sign_item_img_tv);
                if (imgTv != null) {
                    IMImageView qbImg = (IMImageView) view.findViewById(R.id.job_task_sign_qb_img);
                    if (qbImg != null) {
                        IMTextView tipsView = (IMTextView) view.findViewById(R.id.job_task_sign_tips_view);
                        if (tipsView != null) {
                            IMTextView ybDayTv = (IMTextView) view.findViewById(R.id.job_task_yb_item_day_tv);
                            if (ybDayTv != null) {
                                // The view under job_task_yb_item_img_tv is read as an
                                // IMImageView; a text view under this id would fail the cast with
                                // ClassCastException.
                                IMImageView ybImgTv = (IMImageView) view.findViewById(R.id.job_task_yb_item_img_tv);
                                if (ybImgTv != null) {
                                    return new JobTaskSignItemBinding((IMRelativeLayout) view, iconContainer, imgIcon, imgTv, qbImg, tipsView, ybDayTv, ybImgTv);
                                }
                                str = "jobTaskYbItemImgTv";
                            } else {
                                str = "jobTaskYbItemDayTv";
                            }
                        } else {
                            str = "jobTaskSignTipsView";
                        }
                    } else {
                        str = "jobTaskSignQbImg";
                    }
                } else {
                    str = "jobTaskSignItemImgTv";
                }
            } else {
                str = "jobTaskSignItemImgIcon";
            }
        } else {
            str = "jobTaskSignIconContainer";
        }
        // Reached from every failed lookup; the message ends with the field name chosen in the
        // branches above.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
