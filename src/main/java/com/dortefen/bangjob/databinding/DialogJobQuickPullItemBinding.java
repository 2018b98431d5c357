/*
 * Binds the dialog_job_quick_pull_item layout to six views: an item container, a price container,
 * and price, recommend, subtitle and title texts. Both inflate overloads create the tree from that
 * layout and return the result of bind. bind resolves each ID one after another and, only when all
 * are found, casts the root to IMRelativeLayout and builds the instance. The first absent ID
 * instead raises a NullPointerException carrying its field name. Every field is final and
 * non-null, and all of them point into the tree that getRoot returns.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobQuickPullItemBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    /**
     * Has the same class as the root. Because findViewById also matches the view it is called on,
     * this field and rootView are one object if the layout root itself carries the ID
     * job_quick_order_item_container.
     */
    @NonNull
    public final IMRelativeLayout jobQuickOrderItemContainer;

    /**
     * Must resolve to an IMLinearLayout. Any other class with this ID throws ClassCastException in
     * bind rather than reporting a missing view.
     */
    @NonNull
    public final IMLinearLayout jobQuickOrderPriceContainer;

    /**
     * One of four IMTextView lookups. Each of them requires the found view to be assignable to
     * IMTextView.
     */
    @NonNull
    public final IMTextView jobQuickOrderPriceTv;

    @NonNull
    public final IMTextView jobQuickOrderRecommendTv;

    @NonNull
    public final IMTextView jobQuickOrderSubtitleTv;

    @NonNull
    public final IMTextView jobQuickOrderTitleTv;

    /**
     * Private, so bind is the only creator, and it passes only references already checked
     * non-null. The constructor stores them without further checks.
     */
    private DialogJobQuickPullItemBinding(@NonNull IMRelativeLayout rootView,
                                          @NonNull IMRelativeLayout jobQuickOrderItemContainer,
                                          @NonNull IMLinearLayout jobQuickOrderPriceContainer,
                                          @NonNull IMTextView jobQuickOrderPriceTv,
                                          @NonNull IMTextView jobQuickOrderRecommendTv,
                                          @NonNull IMTextView jobQuickOrderSubtitleTv,
                                          @NonNull IMTextView jobQuickOrderTitleTv) {
        this.rootView = rootView;
        this.jobQuickOrderItemContainer = jobQuickOrderItemContainer;
        this.jobQuickOrderPriceContainer = jobQuickOrderPriceContainer;
        this.jobQuickOrderPriceTv = jobQuickOrderPriceTv;
        this.jobQuickOrderRecommendTv = jobQuickOrderRecommendTv;
        this.jobQuickOrderSubtitleTv = jobQuickOrderSubtitleTv;
        this.jobQuickOrderTitleTv = jobQuickOrderTitleTv;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogJobQuickPullItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns a binding whose root is always the inflated layout root, never parent. When
     * attachToParent is false, parent only supplies LayoutParams.
     */
    @NonNull
    public static DialogJobQuickPullItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                        final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false keeps inflate returning the layout root. With true it would return
        // parent, and bind would search and cast the wrong view.
        final View root = inflater.inflate(R.layout.dialog_job_quick_pull_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Lookups go container, price container, price, recommend, subtitle, title. Example: if
     * job_quick_order_recommend_tv is absent, the first three succeed, missingId becomes
     * "jobQuickOrderRecommendTv", and the subtitle and title IDs are never searched.
     */
    @NonNull
    public static DialogJobQuickPullItemBinding bind(@NonNull final View rootView) {
        String missingId = null;

        final IMRelativeLayout jobQuickOrderItemContainer = rootView.findViewById(R.id.job_quick_order_item_container);
        if (jobQuickOrderItemContainer == null) {
            missingId = "jobQuickOrderItemContainer";
        } else {
            final IMLinearLayout jobQuickOrderPriceContainer = rootView.findViewById(R.id.job_quick_order_price_container);
            if (jobQuickOrderPriceContainer == null) {
                missingId = "jobQuickOrderPriceContainer";
            } else {
                final IMTextView jobQuickOrderPriceTv = rootView.findViewById(R.id.job_quick_order_price_tv);
                if (jobQuickOrderPriceTv == null) {
                    missingId = "jobQuickOrderPriceTv";
                } else {
                    final IMTextView jobQuickOrderRecommendTv = rootView.findViewById(R.id.job_quick_order_recommend_tv);
                    if (jobQuickOrderRecommendTv == null) {
                        missingId = "jobQuickOrderRecommendTv";
                    } else {
                        final IMTextView jobQuickOrderSubtitleTv = rootView.findViewById(R.id.job_quick_order_subtitle_tv);
                        if (jobQuickOrderSubtitleTv == null) {
                            missingId = "jobQuickOrderSubtitleTv";
                        } else {
                            final IMTextView jobQuickOrderTitleTv = rootView.findViewById(R.id.job_quick_order_title_tv);
                            if (jobQuickOrderTitleTv == null) {
                                missingId = "jobQuickOrderTitleTv";
                            } else {
                                // The root cast runs only after all six children are found. A root
                                // of another class therefore surfaces as ClassCastException, not
                                // as a missing ID.
                                return new DialogJobQuickPullItemBinding((IMRelativeLayout) rootView,
                                        jobQuickOrderItemContainer, jobQuickOrderPriceContainer, jobQuickOrderPriceTv,
                                        jobQuickOrderRecommendTv, jobQuickOrderSubtitleTv, jobQuickOrderTitleTv);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup has set missingId, so the message ends with a name
        // such as "jobQuickOrderTitleTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
