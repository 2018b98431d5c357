/*
 * Shows a bottom sheet listing cities from JobInviteGuideBuyCityListVo items, where only items
 * whose state is true can be picked. The chosen city is held in useCityName and useCityId, seeded
 * from the caller; the inner ViewHolder reads useCityId to place the check mark, so each accepted
 * tap updates those fields and refreshes the whole list. Confirm hands the pair to
 * ICityChooseListener and dismisses, but only when the listener is set and both values are
 * non-empty; cancel just dismisses. The constructor inflates and sets the content, expands the
 * sheet and clears its container background before wiring views and data.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.interfaces.ICityChooseListener;
import com.dortefen.bangjob.job.model.vo.JobInviteGuideBuyCityListVo;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

/**
 * 选择城市弹窗
 */
public class JobGuideBuyChatCityChooseDialog extends RxBottomSheetDialog implements View.OnClickListener {
    private IMListView cityList;
    private TextView cancel;
    private TextView confirm;
    private BaseListAdapter cityListAdapter;
    private Activity activity;

    /**
     * Must be non-null: initData calls size on it during construction, which the static show
     * guards.
     */
    private List<JobInviteGuideBuyCityListVo> jobInviteGuideBuyCityList;
    private ICityChooseListener iCityChooseListener;
    /**
     * Current choice; a tap on an enabled city replaces both values.
     */
    private String useCityId;
    private String useCityName;

    public JobGuideBuyChatCityChooseDialog(@NonNull Activity activity, String cityName, String cityId, List<JobInviteGuideBuyCityListVo> jobInviteGuideBuyCityList, ICityChooseListener iCityChooseListener) {
        super(activity);
        this.activity = activity;
        this.useCityName = cityName;
        this.useCityId = cityId;
        this.jobInviteGuideBuyCityList = jobInviteGuideBuyCityList;
        this.iCityChooseListener = iCityChooseListener;
        View contentView = View.inflate(activity, R.layout.dialog_guide_buy_chat_city_list, null);
        setContentView(contentView);
        // Runs after setContentView because the content view only has the sheet container as
        // parent once it is set.
        setPeekHeight(contentView);
        setRadiusBg();
        initView();
        initData();
    }


    private void initView() {
        cityList = findViewById(R.id.job_guide_buy_city_list);
        cancel = findViewById(R.id.job_guide_buy_city_cancel);
        confirm = findViewById(R.id.job_guide_buy_city_confirm);
        // The adapter's ViewHolder is an inner class, so each bind reads this dialog's useCityId.
        cityListAdapter = new BaseListAdapter(pageInfo(), activity) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.job_guide_buy_city_item, parent, false);
                return new ViewHolder(view);
            }
        };

        cityList.setAdapter(cityListAdapter);
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            JobInviteGuideBuyCityListVo jobInviteGuideBuyCityListVo = (JobInviteGuideBuyCityListVo) cityListAdapter.getItem(position);
            // Taps on cities whose state is false are ignored, leaving the previous choice.
            if (jobInviteGuideBuyCityListVo.state) {
                useCityName = jobInviteGuideBuyCityListVo.cityName;
                useCityId = jobInviteGuideBuyCityListVo.cityId;
                // A full refresh rebinds every row so the check mark moves from the old city to
                // the new one.
                cityListAdapter.notifyDataSetChanged();
            }

        });
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    private void initData() {
        // Fewer than six cities: the list wraps its content; with six or more it keeps the size
        // set in the layout.
        if (jobInviteGuideBuyCityList.size() < 6) {
            ViewGroup.LayoutParams layoutParams = cityList.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            cityList.setLayoutParams(layoutParams);
        }
        cityListAdapter.setData(jobInviteGuideBuyCityList);
    }

    protected void setPeekHeight(View contentView) {
        try {
            View parentView = (View) contentView.getParent();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parentView);
            contentView.measure(0, 0);
            // Peek height equals the screen height, and the state is forced to expanded, so the
            // sheet opens fully.
            int peekHeight = activity.getResources().getDisplayMetrics().heightPixels;
            behavior.setPeekHeight(peekHeight);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
            // Places the sheet at the top of its coordinator, centred horizontally.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parentView.setLayoutParams(params);
        } catch (Exception e) {
            this.dismiss();
        }
    }

    public void setRadiusBg() {
        // design_bottom_sheet is the Material bottom sheet container; clearing its colour leaves
        // only the content layout's background visible.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // With hideable off, dragging the sheet down cannot hide it.
            behavior.setHideable(false);
        }
    }


    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int viewId = v.getId();
        if (viewId == R.id.job_guide_buy_city_cancel) {
            //取消
            dismiss();
        } else if (viewId == R.id.job_guide_buy_city_confirm) {
            //确认选择

            if (iCityChooseListener != null && !TextUtils.isEmpty(useCityName) && !TextUtils.isEmpty(useCityId)) {
                iCityChooseListener.onSelected(useCityName, useCityId);
                dismiss();
            }
        }
    }

    public static void show(Activity activity, String cityName, String cityId, List<JobInviteGuideBuyCityListVo> jobInviteGuideBuyCityListVos, ICityChooseListener iCityChooseListener) {
        // A null list shows nothing; an empty list still builds the sheet.
        if (jobInviteGuideBuyCityListVos == null) {
            return;
        }
        JobGuideBuyChatCityChooseDialog jobGuideBuyChatCityChooseDialog = new JobGuideBuyChatCityChooseDialog(activity, cityName, cityId, jobInviteGuideBuyCityListVos, iCityChooseListener);
        // Back and outside touches do not close it, so only cancel or a valid confirm does.
        jobGuideBuyChatCityChooseDialog.setCancelable(false);
        jobGuideBuyChatCityChooseDialog.show();

    }

    private class ViewHolder extends BaseViewHolder<JobInviteGuideBuyCityListVo> {
        IMTextView cityName;
        IMTextView content;
        IMImageView cityChoose;

        public ViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.job_guide_buy_city_name);
            content = itemView.findViewById(R.id.job_guide_buy_city_content);
            cityChoose = itemView.findViewById(R.id.job_guide_buy_city_choose);
        }

        @Override
        public void onBind(JobInviteGuideBuyCityListVo jobInviteGuideBuyCityListVo, int position) {
            super.onBind(jobInviteGuideBuyCityListVo, position);
            cityName.setText(jobInviteGuideBuyCityListVo.cityName);
            // Enabled cities get the darker name colour and no hint; disabled ones get a lighter
            // colour and show the content hint.
            if (jobInviteGuideBuyCityListVo.state) {
                cityName.setTextColor(Color.parseColor("#FF333333"));
                content.setVisibility(View.GONE);
            } else {
                cityName.setTextColor(Color.parseColor("#4F4F4F"));
                content.setVisibility(View.VISIBLE);
            }
            // When no city id is set, the check mark's visibility is left as it is.
            if (!TextUtils.isEmpty(useCityId)) {
                // Calling equals on useCityId keeps a null item cityId from throwing; that row
                // just hides the mark.
                cityChoose.setVisibility(useCityId.equals(jobInviteGuideBuyCityListVo.cityId) ? View.VISIBLE : View.GONE);
            }
        }
    }

}
