/*
 * Binds the views of the management-tab header layout to typed fields so callers can reach them
 * without doing their own lookups. inflate adds the layout's views into a parent the caller must
 * supply, then passes that parent to bind. bind looks up each of the sixteen child views by
 * resource ID and passes them all to the private constructor. Every field is final and set once,
 * and after inflate getRoot returns the caller's parent rather than a view created here. If any
 * view is absent, binding stops with a NullPointerException that names the field, so a layout edit
 * that drops an ID shows up at bind time.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.recyclerview.IMHorizontalRecyclerView;
import com.dortefen.bangjob.R;

public final class HeaderFragmentManagementTabBinding implements ViewBinding {
    /**
     * Holds the container that bind searched. After inflate this is the caller's parent, which can
     * also hold children that are not part of this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final IMLinearLayout aiVideoLayoutSetting;

    @NonNull
    public final IMTextView aiVideoTxtSetting;

    @NonNull
    public final IMTextView btnCompeteAnalyse;

    @NonNull
    public final IMImageView comInterImage;

    @NonNull
    public final IMLinearLayout downloadResumeResLayout;

    @NonNull
    public final IMTextView downloadResumeResNum;

    @NonNull
    public final IMTextView downloadSkipBuyResume;

    @NonNull
    public final IMImageView iconNewAnalyse;

    @NonNull
    public final IMExFilterComponent imExFilterCom;

    @NonNull
    public final IMLinearLayout layoutJobTab;

    @NonNull
    public final IMLinearLayout layoutResumeTab;

    @NonNull
    public final IMRelativeLayout layoutTabBar;

    @NonNull
    public final RadioButton rbJob;

    @NonNull
    public final RadioButton rbResume;

    @NonNull
    public final IMHorizontalRecyclerView resumeRadioTabRecyclerView;

    @NonNull
    public final RadioGroup rgJobContainer;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so no field of
     * an existing instance is null.
     */
    private HeaderFragmentManagementTabBinding(@NonNull View rootView,
            @NonNull IMLinearLayout aiVideoLayoutSetting, @NonNull IMTextView aiVideoTxtSetting,
            @NonNull IMTextView btnCompeteAnalyse, @NonNull IMImageView comInterImage,
            @NonNull IMLinearLayout downloadResumeResLayout, @NonNull IMTextView downloadResumeResNum,
            @NonNull IMTextView downloadSkipBuyResume, @NonNull IMImageView iconNewAnalyse,
            @NonNull IMExFilterComponent imExFilterCom, @NonNull IMLinearLayout layoutJobTab,
            @NonNull IMLinearLayout layoutResumeTab, @NonNull IMRelativeLayout layoutTabBar,
            @NonNull RadioButton rbJob, @NonNull RadioButton rbResume,
            @NonNull IMHorizontalRecyclerView resumeRadioTabRecyclerView,
            @NonNull RadioGroup rgJobContainer) {
        this.rootView = rootView;
        this.aiVideoLayoutSetting = aiVideoLayoutSetting;
        this.aiVideoTxtSetting = aiVideoTxtSetting;
        this.btnCompeteAnalyse = btnCompeteAnalyse;
        this.comInterImage = comInterImage;
        this.downloadResumeResLayout = downloadResumeResLayout;
        this.downloadResumeResNum = downloadResumeResNum;
        this.downloadSkipBuyResume = downloadSkipBuyResume;
        this.iconNewAnalyse = iconNewAnalyse;
        this.imExFilterCom = imExFilterCom;
        this.layoutJobTab = layoutJobTab;
        this.layoutResumeTab = layoutResumeTab;
        this.layoutTabBar = layoutTabBar;
        this.rbJob = rbJob;
        this.rbResume = rbResume;
        this.resumeRadioTabRecyclerView = resumeRadioTabRecyclerView;
        this.rgJobContainer = rgJobContainer;
    }

    /**
     * Returns the same view that bind searched, with no copy or wrapper. After inflate this is the
     * parent passed in.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the new views to parent because parent is
     * non-null. Its return value is ignored because bind then searches parent itself. No overload
     * here works without a parent.
     */
    @NonNull
    public static HeaderFragmentManagementTabBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected at once with the message "parent", because the views are added
        // into that parent and then bound from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.header_fragment_management_tab, parent);
        // findViewById searches parent and all of its descendants, so these lookups see every
        // child of parent, not only the views just added.
        return bind(parent);
    }

    /**
     * Looks up the views one at a time in field-declaration order and returns a binding only when
     * all sixteen are found. findViewById's generic return also narrows each view to its field's
     * type, so a view that exists under the ID but has another class throws ClassCastException
     * instead of the NullPointerException at the end.
     */
    @NonNull
    public static HeaderFragmentManagementTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first missing view.
        int id;
        // missingName is overwritten just before each lookup, so at a break it still names the
        // lookup that failed. For example, if aiVideoLayoutSetting and aiVideoTxtSetting are found
        // but btnCompeteAnalyse is not, the message is "Missing required view with ID:
        // btnCompeteAnalyse".
        String missingName;
        // The labeled block lets any null check jump past the constructor call straight to the
        // single throw below, giving one exit for all sixteen failure cases.
        missingId: {
            id = R.id.ai_video_layout_setting;
            missingName = "aiVideoLayoutSetting";
            IMLinearLayout aiVideoLayoutSetting = rootView.findViewById(id);
            if (aiVideoLayoutSetting == null) {
                break missingId;
            }

            id = R.id.ai_video_txt_setting;
            missingName = "aiVideoTxtSetting";
            IMTextView aiVideoTxtSetting = rootView.findViewById(id);
            if (aiVideoTxtSetting == null) {
                break missingId;
            }

            id = R.id.btn_compete_analyse;
            missingName = "btnCompeteAnalyse";
            IMTextView btnCompeteAnalyse = rootView.findViewById(id);
            if (btnCompeteAnalyse == null) {
                break missingId;
            }

            id = R.id.com_inter_image;
            missingName = "comInterImage";
            IMImageView comInterImage = rootView.findViewById(id);
            if (comInterImage == null) {
                break missingId;
            }

            id = R.id.download_resume_res_layout;
            missingName = "downloadResumeResLayout";
            IMLinearLayout downloadResumeResLayout = rootView.findViewById(id);
            if (downloadResumeResLayout == null) {
                break missingId;
            }

            id = R.id.download_resume_res_num;
            missingName = "downloadResumeResNum";
            IMTextView downloadResumeResNum = rootView.findViewById(id);
            if (downloadResumeResNum == null) {
                break missingId;
            }

            id = R.id.download_skip_buy_resume;
            missingName = "downloadSkipBuyResume";
            IMTextView downloadSkipBuyResume = rootView.findViewById(id);
            if (downloadSkipBuyResume == null) {
                break missingId;
            }

            id = R.id.icon_new_analyse;
            missingName = "iconNewAnalyse";
            IMImageView iconNewAnalyse = rootView.findViewById(id);
            if (iconNewAnalyse == null) {
                break missingId;
            }

            id = R.id.im_ex_filter_com;
            missingName = "imExFilterCom";
            IMExFilterComponent imExFilterCom = rootView.findViewById(id);
            if (imExFilterCom == null) {
                break missingId;
            }

            id = R.id.layout_job_tab;
            missingName = "layoutJobTab";
            IMLinearLayout layoutJobTab = rootView.findViewById(id);
            if (layoutJobTab == null) {
                break missingId;
            }

            id = R.id.layout_resume_tab;
            missingName = "layoutResumeTab";
            IMLinearLayout layoutResumeTab = rootView.findViewById(id);
            if (layoutResumeTab == null) {
                break missingId;
            }

            id = R.id.layout_tab_bar;
            missingName = "layoutTabBar";
            IMRelativeLayout layoutTabBar = rootView.findViewById(id);
            if (layoutTabBar == null) {
                break missingId;
            }

            id = R.id.rb_job;
            missingName = "rbJob";
            RadioButton rbJob = rootView.findViewById(id);
            if (rbJob == null) {
                break missingId;
            }

            id = R.id.rb_resume;
            missingName = "rbResume";
            RadioButton rbResume = rootView.findViewById(id);
            if (rbResume == null) {
                break missingId;
            }

            id = R.id.resume_radio_tab_recycler_view;
            missingName = "resumeRadioTabRecyclerView";
            IMHorizontalRecyclerView resumeRadioTabRecyclerView = rootView.findViewById(id);
            if (resumeRadioTabRecyclerView == null) {
                break missingId;
            }

            id = R.id.rg_job_container;
            missingName = "rgJobContainer";
            RadioGroup rgJobContainer = rootView.findViewById(id);
            if (rgJobContainer == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned views. rootView is passed on
            // unchanged and without a cast, so any View type is accepted as the root.
            return new HeaderFragmentManagementTabBinding(rootView, aiVideoLayoutSetting,
                    aiVideoTxtSetting, btnCompeteAnalyse, comInterImage, downloadResumeResLayout,
                    downloadResumeResNum, downloadSkipBuyResume, iconNewAnalyse, imExFilterCom,
                    layoutJobTab, layoutResumeTab, layoutTabBar, rbJob, rbResume,
                    resumeRadioTabRecyclerView, rgJobContainer);
        }
        // This line is reachable only through a break, so missingName is always assigned here. The
        // message carries the field name, not the numeric resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
