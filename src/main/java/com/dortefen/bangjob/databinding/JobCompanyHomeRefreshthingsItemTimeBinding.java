/*
 * Binds job_company_home_refreshthings_item_time, whose views are inflated straight into an
 * existing parent. inflate adds the layout's views to parent and then binds parent itself, so
 * getRoot returns that parent and the six time views are found among its descendants. bind looks
 * up timeAxis, timeDay, timeLayout, timeMonth, timeOutLayout and timeToday in that order. It
 * throws a NullPointerException naming the first one missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobCompanyHomeRefreshthingsItemTimeBinding implements ViewBinding {
    /**
     * Typed as plain View because it is simply the view bind was given, which inflate makes the
     * caller's parent, not a view created from this layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Kept as a plain View, so any view class under time_axis is accepted without a cast failure.
     */
    @NonNull
    public final View timeAxis;

    @NonNull
    public final IMTextView timeDay;

    @NonNull
    public final IMLinearLayout timeLayout;

    @NonNull
    public final IMTextView timeMonth;

    @NonNull
    public final FrameLayout timeOutLayout;

    @NonNull
    public final IMTextView timeToday;

    private JobCompanyHomeRefreshthingsItemTimeBinding(@NonNull View rootView,
                                                       @NonNull View timeAxis, @NonNull IMTextView timeDay,
                                                       @NonNull IMLinearLayout timeLayout,
                                                       @NonNull IMTextView timeMonth,
                                                       @NonNull FrameLayout timeOutLayout,
                                                       @NonNull IMTextView timeToday) {
        this.rootView = rootView;
        this.timeAxis = timeAxis;
        this.timeDay = timeDay;
        this.timeLayout = timeLayout;
        this.timeMonth = timeMonth;
        this.timeOutLayout = timeOutLayout;
        this.timeToday = timeToday;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings here, there is no parentless overload and no attachToParent flag:
     * the layout's views always end up inside parent.
     */
    @NonNull
    public static JobCompanyHomeRefreshthingsItemTimeBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check is needed because @NonNull is not enforced at run time. A null parent
        // fails here with the message parent, before the inflater is reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent and returns parent. Its result is
        // ignored, and parent is bound instead.
        inflater.inflate(R.layout.job_company_home_refreshthings_item_time, parent);
        // Because parent is bound, every lookup in bind searches the whole parent, including any
        // views it held before this inflate.
        return bind(parent);
    }

    @NonNull
    public static JobCompanyHomeRefreshthingsItemTimeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports it by its field name.
        String missingId;
        missingId:
        {
            missingId = "timeAxis";
            View timeAxis = rootView.findViewById(R.id.time_axis);
            if (timeAxis == null) {
                break missingId;
            }

            missingId = "timeDay";
            IMTextView timeDay = rootView.findViewById(R.id.time_day);
            if (timeDay == null) {
                break missingId;
            }

            missingId = "timeLayout";
            IMLinearLayout timeLayout = rootView.findViewById(R.id.time_layout);
            if (timeLayout == null) {
                break missingId;
            }

            missingId = "timeMonth";
            IMTextView timeMonth = rootView.findViewById(R.id.time_month);
            if (timeMonth == null) {
                break missingId;
            }

            missingId = "timeOutLayout";
            FrameLayout timeOutLayout = rootView.findViewById(R.id.time_out_layout);
            if (timeOutLayout == null) {
                break missingId;
            }

            missingId = "timeToday";
            IMTextView timeToday = rootView.findViewById(R.id.time_today);
            if (timeToday == null) {
                break missingId;
            }

            // rootView is passed uncast, so unlike the other bindings this one accepts a root of
            // any View type.
            return new JobCompanyHomeRefreshthingsItemTimeBinding(rootView, timeAxis, timeDay,
                    timeLayout, timeMonth, timeOutLayout, timeToday);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
