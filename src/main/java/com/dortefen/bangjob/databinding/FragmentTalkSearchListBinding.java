/*
 * Binds the fragment_talk_search_list layout, a LinearLayout root holding two RecyclerViews
 * (filterList and talkList), a head bar with a button, text and title layout, the layoutNoData and
 * searchResumeHeadbar layouts and further text views. inflate builds the tree and delegates to
 * bind, which resolves the nine children by id in a fixed order and throws on the first one that
 * is absent. The resulting object holds the found views as final fields for the caller to use.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentTalkSearchListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView filterList;

    @NonNull
    public final IMTextView filterTitleTv;

    @NonNull
    public final Button headBarLeftButton;

    @NonNull
    public final IMTextView headBarTextView;

    @NonNull
    public final RelativeLayout headBarTitleLayout;

    @NonNull
    public final LinearLayout layoutNoData;

    @NonNull
    public final LinearLayout searchResumeHeadbar;

    @NonNull
    public final RecyclerView talkList;

    @NonNull
    public final IMTextView txtNoneData;

    /**
     * Private, so instances come from bind, which passes views it has already checked for null.
     */
    private FragmentTalkSearchListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filterList, @NonNull IMTextView filterTitleTv, @NonNull Button headBarLeftButton, @NonNull IMTextView headBarTextView, @NonNull RelativeLayout headBarTitleLayout, @NonNull LinearLayout layoutNoData, @NonNull LinearLayout searchResumeHeadbar, @NonNull RecyclerView talkList, @NonNull IMTextView txtNoneData) {
        this.rootView = rootView;
        this.filterList = filterList;
        this.filterTitleTv = filterTitleTv;
        this.headBarLeftButton = headBarLeftButton;
        this.headBarTextView = headBarTextView;
        this.headBarTitleLayout = headBarTitleLayout;
        this.layoutNoData = layoutNoData;
        this.searchResumeHeadbar = searchResumeHeadbar;
        this.talkList = talkList;
        this.txtNoneData = txtNoneData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTalkSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTalkSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflation never adds the view itself; the addView below does,
        // and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_talk_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For a layout missing both talk_list and txt_none_data, the lookups reach talk_list first, so
     * the exception names talk_list and txt_none_data is never searched.
     */
    @NonNull
    public static FragmentTalkSearchListBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the failure message names the missing view.
        int id;
        // Leaving this block by break skips the return and falls into the exception, with id
        // naming the failed lookup.
        missingId:
        {
            id = R.id.filter_list;
            RecyclerView filterList = rootView.findViewById(id);
            if (filterList == null) {
                break missingId;
            }

            id = R.id.filter_title_tv;
            IMTextView filterTitleTv = rootView.findViewById(id);
            if (filterTitleTv == null) {
                break missingId;
            }

            id = R.id.head_bar_left_button;
            Button headBarLeftButton = rootView.findViewById(id);
            if (headBarLeftButton == null) {
                break missingId;
            }

            id = R.id.head_bar_text_view;
            IMTextView headBarTextView = rootView.findViewById(id);
            if (headBarTextView == null) {
                break missingId;
            }

            id = R.id.head_bar_title_layout;
            RelativeLayout headBarTitleLayout = rootView.findViewById(id);
            if (headBarTitleLayout == null) {
                break missingId;
            }

            // findViewById searches the whole subtree, so a matching descendant at any depth below
            // the root satisfies this lookup.
            id = R.id.layout_no_data;
            LinearLayout layoutNoData = rootView.findViewById(id);
            if (layoutNoData == null) {
                break missingId;
            }

            id = R.id.search_resume_headbar;
            LinearLayout searchResumeHeadbar = rootView.findViewById(id);
            if (searchResumeHeadbar == null) {
                break missingId;
            }

            id = R.id.talk_list;
            RecyclerView talkList = rootView.findViewById(id);
            if (talkList == null) {
                break missingId;
            }

            id = R.id.txt_none_data;
            IMTextView txtNoneData = rootView.findViewById(id);
            if (txtNoneData == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout; otherwise
            // ClassCastException is thrown rather than the missing-view message.
            return new FragmentTalkSearchListBinding((LinearLayout) rootView, filterList, filterTitleTv, headBarLeftButton, headBarTextView, headBarTitleLayout, layoutNoData, searchResumeHeadbar, talkList, txtNoneData);
        }
        // Reached by a break, so id holds the last id tried, which is the missing one; its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
