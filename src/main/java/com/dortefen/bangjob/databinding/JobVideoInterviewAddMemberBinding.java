/*
 * Binds the job_video_interview_add_member layout, a constraint layout whose nine children include
 * a header bar, back and title text views, a TabLayout and a ViewPager, two linear layouts, a
 * plain separator view and an OK button. inflate builds the tree and hands it to bind, which
 * resolves every child before the private constructor runs. The binding then only holds the
 * references; nothing here links the TabLayout to the ViewPager.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobVideoInterviewAddMemberBinding implements ViewBinding {
    public final Button btnOk;
    public final IMRelativeLayout headbar;
    public final IMTextView jobVideoBackTv;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutSelectedMember;
    private final ConstraintLayout rootView;
    public final View seperator;
    public final TabLayout tabLayout;
    public final IMTextView txtTitle;
    public final ViewPager viewpager;

    private JobVideoInterviewAddMemberBinding(ConstraintLayout rootView, Button btnOk, IMRelativeLayout headbar, IMTextView jobVideoBackTv, LinearLayout layoutBottom, LinearLayout layoutSelectedMember, View seperator, TabLayout tabLayout, IMTextView txtTitle, ViewPager viewpager) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.headbar = headbar;
        this.jobVideoBackTv = jobVideoBackTv;
        this.layoutBottom = layoutBottom;
        this.layoutSelectedMember = layoutSelectedMember;
        this.seperator = seperator;
        this.tabLayout = tabLayout;
        this.txtTitle = txtTitle;
        this.viewpager = viewpager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static JobVideoInterviewAddMemberBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static JobVideoInterviewAddMemberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached: a non-null parent only lends layout params to the root. The addView
        // below attaches the root when z is true and fails with NullPointerException if the parent
        // is null.
        View inflate = layoutInflater.inflate(R.layout.job_video_interview_add_member, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the nine children in field order, from btnOk to viewpager, and throws on the first
     * that is missing. For example, a layout without the tab layout passes the first six checks
     * and reports tabLayout. findViewById returns the first match in the root's subtree, so a
     * nested layout reusing one of these ids could supply that view instead.
     */
    public static JobVideoInterviewAddMemberBinding bind(View view) {
        String str;
        Button button = (Button) view.findViewById(R.id.btn_ok);
        if (button != null) {
            IMRelativeLayout headbar = (IMRelativeLayout) view.findViewById(R.id.headbar);
            if (headbar != null) {
                IMTextView backTv = (IMTextView) view.findViewById(R.id.job_video_back_tv);
                if (backTv != null) {
                    LinearLayout layoutBottom = (LinearLayout) view.findViewById(R.id.layout_bottom);
                    if (layoutBottom != null) {
                        LinearLayout layoutSelectedMember = (LinearLayout) view.findViewById(R.id.layout_selected_member);
                        if (layoutSelectedMember != null) {
                            // No cast here, so any view type under this id is accepted; only its
                            // absence fails.
                            View seperator = view.findViewById(R.id.seperator);
                            if (seperator != null) {
                                TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
                                if (tabLayout != null) {
                                    IMTextView txtTitle = (IMTextView) view.findViewById(R.id.txt_title);
                                    if (txtTitle != null) {
                                        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
                                        if (viewPager != null) {
                                            // The root is cast to ConstraintLayout, so bind fails
                                            // with ClassCastException when given a view of any
                                            // other type, even after every child was found.
                                            return new JobVideoInterviewAddMemberBinding((ConstraintLayout) view, button, headbar, backTv, layoutBottom, layoutSelectedMember, seperator, tabLayout, txtTitle, viewPager);
                                        }
                                        str = "viewpager";
                                    } else {
                                        str = "txtTitle";
                                    }
                                } else {
                                    str = "tabLayout";
                                }
                            } else {
                                str = "seperator";
                            }
                        } else {
                            str = "layoutSelectedMember";
                        }
                    } else {
                        str = "layoutBottom";
                    }
                } else {
                    str = "jobVideoBackTv";
                }
            } else {
                str = "headbar";
            }
        } else {
            str = "btnOk";
        }
        // Single exit for all failures; the message names the binding field, e.g. "Missing
        // required view with ID: viewpager" when only the pager is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
