/*
 * Shows a job's welfare benefits as a four-column icon grid inside a RecyclerView. The constructor
 * inflates the layout into this LinearLayout, and onFinishInflate finds the RecyclerView and gives
 * it a GridLayoutManager. setWelfareData then turns each incoming JonCompanyDataWelfareVo into a
 * WelfareData, which holds a label and a drawable id picked from the item's type string, and hands
 * the list to a fresh JobDetailWelfareItemAdapter. The grid height is fixed at one or two rows
 * from the item count. Both touch hooks return false, so the grid receives no touches.
 */
package com.dortefen.client.module.job.detail.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.view.adapter.JobDetailWelfareItemAdapter;
import com.dortefen.client.module.job.detail.vo.JonCompanyDataWelfareVo;

import java.util.ArrayList;
import java.util.List;

public class JobDetailWelfareView extends LinearLayout {

    /**
     * Reused across setWelfareData calls: it is cleared and refilled rather than replaced, and it
     * stays null until the first non-empty input.
     */
    private List<WelfareData> mData;
    private RecyclerView mRecycle;
    /**
     * Number of columns in the grid; also the item count above which initView switches to a
     * two-row height.
     */
    private final int RECYCLE_SPAN_COUNT = 4;
    /**
     * Height of one grid row, in dp.
     */
    private final int WELFARE_ITEM_HEIGHT = 80;

    //周末双休
    private final String TYPE_ZMSX = "zhoumoshuangxiu";
    //包吃
    private final String TYPE_BC = "baochi";
    //包住
    private final String TYPE_BZ = "baozhu";
    //五险一金
    private final String TYPE_WXYJ = "wuxianyijin";
    //班车接送
    private final String TYPE_BCJS = "banchejiesong";
    //房补(住房补助)
    private final String TYPE_FANGB = "fangbu";
    //饭补
    private final String TYPE_FB = "fanbu";
    //话补(通讯补贴)
    private final String TYPE_HB = "huabu";
    //环境好
    private final String TYPE_HJH = "huanjinghao";
    //加班补助
    private final String TYPE_JBBZ = "jiabanbuzhu";
    //交通补助(交通补贴)
    private final String TYPE_JTBZ = "jiaotongbuzhu";
    //年底双薪
    private final String TYPE_NDSX = "niandishuangxin";
    //免费培训
    private final String TYPE_MFPX = "mianfeipeixun";


    private String[] desArr = {"周末双休", "包吃", "包住", "饭补", "年底双薪"};

    public JobDetailWelfareView(Context context) {
        this(context, null);
    }

    public JobDetailWelfareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobDetailWelfareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobdetail_welfare_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when this view itself is inflated from XML, and mRecycle is
        // assigned nowhere else, so initView needs that inflation to have happened first.
        mRecycle = findViewById(R.id.cm_detail_item_recyclerView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), RECYCLE_SPAN_COUNT);
        mRecycle.setLayoutManager(manager);
    }

    private void initView() {
        // Returns early for an absent or empty list, which leaves the current adapter in place.
        if (mData == null || mData.isEmpty()) return;
        // The cast assumes the RecyclerView's parent is a LinearLayout, whose LayoutParams type
        // this class inherits.
        LayoutParams layoutParams = (LayoutParams) mRecycle.getLayoutParams();
        // More than four items needs a second row, so the height becomes two 80dp rows. Five items
        // give 160dp and three give 80dp. Nine or more items still get 160dp, which shows two
        // rows.
        if (mData.size() > RECYCLE_SPAN_COUNT) {
            layoutParams.height = dp2px(160);
        } else {
            layoutParams.height = dp2px(WELFARE_ITEM_HEIGHT);
        }

        // A new adapter is built on every call, wrapping the shared mData list.
        JobDetailWelfareItemAdapter mAdapter = new JobDetailWelfareItemAdapter(mData);
        mRecycle.setAdapter(mAdapter);
    }

    public void setWelfareData(List<JonCompanyDataWelfareVo> welfareData) {
        // Null or empty input is ignored, so the items already shown stay on screen.
        if (welfareData == null || welfareData.isEmpty()) return;
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        // One WelfareData is made per input item, in input order, so the grid order matches the
        // incoming list.
        for (JonCompanyDataWelfareVo welfareVo : welfareData) {
            mData.add(getItemDataByWelfareVo(welfareVo));
        }

        initView();
    }


    /**
     * The label is copied from the item name and the icon comes from the type string. A type that
     * matches no case leaves iconID at its default of 0, and a null type throws
     * NullPointerException from the string switch.
     */
    private WelfareData getItemDataByWelfareVo(JonCompanyDataWelfareVo welfareVo) {
        WelfareData welfareData = new WelfareData();
        welfareData.setDes(welfareVo.getName());

        switch (welfareVo.getType()) {
            case TYPE_JBBZ:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_overtime_allowance);
                break;
            case TYPE_BCJS:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_shuttle_bus);
                break;
            case TYPE_BC:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_stuff_meal);
                break;
            case TYPE_JTBZ:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_traffic_subsidy);
                break;
            case TYPE_ZMSX:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_weekend);
                break;
            case TYPE_WXYJ:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_insurance);
                break;
            case TYPE_BZ:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_stuff_dorm);
                break;
            case TYPE_FANGB:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_house_allowance);
                break;
            case TYPE_FB:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_food_subsidy);
                break;
            case TYPE_HB:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_phone_subsidy);
                break;
            case TYPE_HJH:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_environment);
                break;
            case TYPE_NDSX:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_annuity);
                break;
            case TYPE_MFPX:
                welfareData.setIconID(R.drawable.cm_jobdetail_icon_free_train);
                break;
        }

        return welfareData;
    }


    /**
     * For example, 80dp at density 2.0 gives 160px, truncated to an int.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never takes a gesture away from the child views.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false without calling super, so no touch event is delivered to this view or its
        // children, and each ACTION_DOWN is reported as unhandled back to the parent.
        return false;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the enclosing view. iconID
     * holds a drawable resource id and des holds the label text.
     */
    public class WelfareData {
        private int iconID;
        private String des;

        public int getIconID() {
            return iconID;
        }

        public void setIconID(int iconID) {
            this.iconID = iconID;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
