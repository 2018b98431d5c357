/*
 * Shows a dialog with a four-column grid of restaurant types and lets the user pick one, then
 * submit it to a listener. The constructor stores the list and sets the layout, and initView wires
 * the close, blank-area, item and submit handlers before loading the list into the adapter. The
 * chosen item is held in mSelected and in each item's selected flag, which the view holders read
 * when they draw. updateState lets a caller preselect a type by id. Closing through the close
 * button or the blank area also finishes the host Activity when the context is one.
 */
package com.dortefen.bangjob.job.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.GjCateingDataVo;
import com.dortefen.bangjob.module.companydetail.vo.GjCateingTypeVo;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * title：餐饮列表设置餐厅类型
 **/
public class CateingSetBottomTypeDialog extends RxDialog {

    private Context mContext;
    private PageInfo mPageInfo;
    private MenuAdapter mMenuAdapter;
    private List<GjCateingTypeVo.CateingType> mList = new ArrayList<>();
    /**
     * Current choice; stays null until an item is tapped or updateState finds a matching id, and
     * submit refuses to proceed while it is null.
     */
    private GjCateingTypeVo.CateingType mSelected = null;
    private OnMenuItemListener mOnMenuItemListener;
    /**
     * May be null, in which case the title keeps the text from the layout.
     */
    private final GjCateingDataVo cateingData;

    public CateingSetBottomTypeDialog(Context context, List<GjCateingTypeVo.CateingType> cateingTypeList, GjCateingDataVo cateingData) {
        super(context, R.style.dialog_pan);
        this.mContext = context;
        this.mPageInfo = PageInfo.get(context, this);

        // The field now points at the caller's list, so the selected flags written below change
        // the caller's objects too.
        this.mList = cateingTypeList;
        this.cateingData = cateingData;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The content view must be set before initView, because initView finds every widget with
        // findViewById on this layout.
        setContentView(R.layout.cateing_set_type_menu_view);
        initView();
    }

    public void setOnMenuItemListener(OnMenuItemListener listener) {
        mOnMenuItemListener = listener;
    }

    private void initView() {
        IMTextView btn_close = findViewById(R.id.btn_close);
        IMTextView tv_title = findViewById(R.id.tv_title);
        if (cateingData != null) {
            tv_title.setText(cateingData.restaurantTypeSetPageTitle);
        }
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // Uses dismissAndFinish, so the close button leaves the whole page, not just the
                // dialog.
                dismissAndFinish();
                ZCMTrace.trace(pageInfo(), "zcm_gj_canyin_setting_type_alert_jump_btn_click");
            }
        });
        mMenuAdapter = new MenuAdapter(mPageInfo, mContext);
        recycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycleView.setAdapter(mMenuAdapter);

        mMenuAdapter.setOnItemClickListener((view, position, data) -> {
            //点击单个选项
            ZCMTrace.trace(pageInfo(), "zcm_gj_canyin_setting_type_alert_item_btn_click");
            // The check compares object references, so tapping the current choice again skips the
            // re-marking and redraw; the trace above has already fired.
            if (mSelected == data) {
                return;
            }
            mSelected = data;

            //这里为了更新UI选中
            Iterator<GjCateingTypeVo.CateingType> iterator = mList.iterator();
            while (iterator.hasNext()) {
                GjCateingTypeVo.CateingType next = iterator.next();
                if (next.typeId == data.typeId) {
                    next.selected = true;
                } else {
                    next.selected = false;
                }
            }

            // A full refresh redraws both the old and the new selection, since either row could be
            // anywhere in the grid.
            mMenuAdapter.notifyDataSetChanged();
        });


        //底部点击消失
        findViewById(R.id.dismiss_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndFinish();
            }
        });

        //点击提交
        IMTextView cateing_sel_btn = findViewById(R.id.cateing_sel_btn);
        cateing_sel_btn.setOnClickListener((v) -> {
            ZCMTrace.trace(pageInfo(), "zcm_gj_canyin_setting_type_alert_submit_btn_click");

            // With nothing chosen, a toast is shown and the dialog stays open without calling the
            // listener.
            if (mSelected == null) {
                IMCustomToast.show(mContext, "请选择餐厅类型");
                return;
            }
            if (mOnMenuItemListener != null) {
                mOnMenuItemListener.onItemClick(mSelected);
            }
            // A plain dismiss, unlike the close button, keeps the host Activity alive.
            dismiss();
        });

        // The list is loaded only after the click listener is set, and the refresh below draws the
        // initial selected flags.
        mMenuAdapter.addData(mList);

        mMenuAdapter.notifyDataSetChanged();

    }

    /**
     * Closes the dialog and, when the context is an Activity, finishes it as well; a non-Activity
     * context only loses the dialog.
     */
    public void dismissAndFinish() {
        super.dismiss();
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    private class MenuAdapter extends ClickRecyclerAdapter<GjCateingTypeVo.CateingType> {

        MenuAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        @Override
        public BaseViewHolder<GjCateingTypeVo.CateingType> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.cateing_set_type_item_view, parent, false);
            return new MenuViewHolder(view);
        }

        class MenuViewHolder extends BaseViewHolder<GjCateingTypeVo.CateingType> {

            IMTextView mTvTitle;
            RelativeLayout mContent;
            IMImageView mIvSel;

            MenuViewHolder(View itemView) {
                super(itemView);
                mTvTitle = itemView.findViewById(R.id.tv_title);
                mContent = itemView.findViewById(R.id.item_content);
                mIvSel = itemView.findViewById(R.id.iv_sel);
            }

            @Override
            public void onBind(GjCateingTypeVo.CateingType data, int position) {
                super.onBind(data, position);
                mTvTitle.setText(data.typeName);
                // The item's selected flag drives the selected state of both the cell background
                // and the check icon.
                mContent.setSelected(data.selected);
                mIvSel.setSelected(data.selected);

            }
        }
    }

    //define interface
    public interface OnMenuItemListener {
        void onItemClick(GjCateingTypeVo.CateingType data);
    }

    /**
     * 更新UI状态
     *
     * @param typeId
     */
    public void updateState(int typeId) {
        // Returns quietly if the adapter has not been created yet.
        if (mMenuAdapter == null) {
            return;
        }
        // mSelected is cleared first, so an id that matches no item leaves nothing chosen and
        // submit will ask again; if several items share the id, the last one in the list becomes
        // mSelected.
        mSelected = null;
        Iterator<GjCateingTypeVo.CateingType> iterator = this.mList.iterator();
        while (iterator.hasNext()) {
            GjCateingTypeVo.CateingType next = iterator.next();
            next.selected = next.typeId == typeId;
            if (next.selected) {
                mSelected = next;
            }
        }
        mMenuAdapter.notifyDataSetChanged();
    }
}
