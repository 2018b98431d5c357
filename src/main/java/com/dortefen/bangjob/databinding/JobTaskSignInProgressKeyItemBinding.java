/*
 * Binds one sign-in progress key item, a linear layout holding an image view and two text views,
 * using plain framework widgets rather than the project's IM components. The inflate methods
 * create the tree and pass it to bind, which resolves the three children and builds the binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobTaskSignInProgressKeyItemBinding implements ViewBinding {
    public final ImageView jobTaskSignInProgressKeyItemImgCurrentDec;
    public final TextView jobTaskSignInProgressKeyItemTxtDec;
    public final TextView jobTaskSignInProgressKeyItemTxtTitle;
    private final LinearLayout rootView;

    private JobTaskSignInProgressKeyItemBinding(LinearLayout rootView, ImageView jobTaskSignInProgressKeyItemImgCurrentDec, TextView jobTaskSignInProgressKeyItemTxtDec, TextView jobTaskSignInProgressKeyItemTxtTitle) {
        this.rootView = rootView;
        this.jobTaskSignInProgressKeyItemImgCurrentDec = jobTaskSignInProgressKeyItemImgCurrentDec;
        this.jobTaskSignInProgressKeyItemTxtDec = jobTaskSignInProgressKeyItemTxtDec;
        this.jobTaskSignInProgressKeyItemTxtTitle = jobTaskSignInProgressKeyItemTxtTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static JobTaskSignInProgressKeyItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static JobTaskSignInProgressKeyItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false here. A supplied parent only shapes the root's layout params,
        // and the addView below attaches the root when z is true, which then needs a non-null
        // parent.
        View inflate = layoutInflater.inflate(R.layout.job_task_sign_in_progress_key_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Resolves the three children in order and reports only the first missing one, by its field
     * name. If the image is absent, the text views are never looked up. The root must be a
     * LinearLayout or the final cast throws ClassCastException.
     */
    public static JobTaskSignInProgressKeyItemBinding bind(View view) {
        String str;
        ImageView imgCurrentDec = (ImageView) view.findViewById(R.id.job_task_sign_in_progress_key_item_img_current_dec);
        if (imgCurrentDec != null) {
            TextView txtDec = (TextView) view.findViewById(R.id.job_task_sign_in_progress_key_item_txt_dec);
            if (txtDec != null) {
                TextView txtTitle = (TextView) view.findViewById(R.id.job_task_sign_in_progress_key_item_txt_title);
                if (txtTitle != null) {
                    return new JobTaskSignInProgressKeyItemBinding((LinearLayout) view, imgCurrentDec, txtDec, txtTitle);
                }
                str = "jobTaskSignInProgressKeyItemTxtTitle";
            } else {
                str = "jobTaskSignInProgressKeyItemTxtDec";
            }
        } else {
            str = "jobTaskSignInProgressKeyItemImgCurrentDec";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
