/*
 * Binds the interest-me screen: a header bar, a pull-to-refresh list, two empty-state layouts, a
 * count text view, a top relative layout and a ViewStub. Inflate builds the tree, and bind
 * resolves all seven views by id before constructing, so an instance exists only when every one
 * was present. The first absent id ends the search with a NullPointerException naming its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class ActivityJobInterestMeBinding implements ViewBinding {
    /**
     * Refers to the ViewStub itself, not the layout it will produce. Calling inflate on the stub
     * later replaces it in its parent and returns the new view, while this field keeps pointing at
     * the removed stub.
     */
    @NonNull
    public final ViewStub boHasTopView;
    @NonNull
    public final IMHeadBar headbar;
    @NonNull
    public final PullToRefreshListView listView;
    /**
     * Both empty-state layouts are required by bind, whatever their visibility in the layout.
     */
    @NonNull
    public final IMLinearLayout noInterestView;
    @NonNull
    public final IMLinearLayout noJobView;
    @NonNull
    public final IMTextView numbers;
    @NonNull
    private final IMLinearLayout rootView;
    @NonNull
    public final IMRelativeLayout topView;

    private ActivityJobInterestMeBinding(@NonNull IMLinearLayout rootView, @NonNull ViewStub boHasTopView, @NonNull IMHeadBar headbar, @NonNull PullToRefreshListView listView, @NonNull IMLinearLayout noInterestView, @NonNull IMLinearLayout noJobView, @NonNull IMTextView numbers, @NonNull IMRelativeLayout topView) {
        this.rootView = rootView;
        this.boHasTopView = boHasTopView;
        this.headbar = headbar;
        this.listView = listView;
        this.noInterestView = noInterestView;
        this.noJobView = noJobView;
        this.numbers = numbers;
        this.topView = topView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityJobInterestMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobInterestMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params; the new root is returned and, when attachToParent is
        // true, added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_job_interest_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJobInterestMeBinding bind(@NonNull View rootView) {
        String missingId;
        // Looked up first, so bind has to run while the stub is still in the tree; once the stub
        // inflates it is removed from its parent, and this lookup can no longer return it.
        ViewStub boHasTopView = (ViewStub) rootView.findViewById(R.id.bo_has_top_view);
        if (boHasTopView != null) {
            IMHeadBar headbar = (IMHeadBar) rootView.findViewById(R.id.headbar);
            if (headbar != null) {
                PullToRefreshListView listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
                if (listView != null) {
                    IMLinearLayout noInterestView = (IMLinearLayout) rootView.findViewById(R.id.no_interest_view);
                    if (noInterestView != null) {
                        IMLinearLayout noJobView = (IMLinearLayout) rootView.findViewById(R.id.no_job_view);
                        if (noJobView != null) {
                            IMTextView numbers = (IMTextView) rootView.findViewById(R.id.numbers);
                            if (numbers != null) {
                                IMRelativeLayout topView = (IMRelativeLayout) rootView.findViewById(R.id.top_view);
                                if (topView != null) {
                                    // Reached only after seven successful lookups; casting the
                                    // root to IMLinearLayout is the last check.
                                    return new ActivityJobInterestMeBinding((IMLinearLayout) rootView, boHasTopView, headbar, listView, noInterestView, noJobView, numbers, topView);
                                }
                                missingId = "topView";
                            } else {
                                missingId = "numbers";
                            }
                        } else {
                            missingId = "noJobView";
                        }
                    } else {
                        missingId = "noInterestView";
                    }
                } else {
                    missingId = "listView";
                }
            } else {
                missingId = "headbar";
            }
        } else {
            missingId = "boHasTopView";
        }
        // Example: a layout lacking only top_view reaches this throw with the message "Missing
        // required view with ID: topView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
