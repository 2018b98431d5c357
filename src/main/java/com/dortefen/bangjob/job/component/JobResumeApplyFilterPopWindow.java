/*
 * A full-width popup that lists filter options in a four-column grid and reports the tapped option
 * to the listener. The constructor configures the window, inflates the menu layout, builds the
 * adapter and then loads the list. That order is needed because initData uses the adapter.
 * updateState marks options as checked by type and refreshes the grid, whose holders color and
 * select items from isCheck. Tapping the shadow area dismisses the popup.
 */
package com.dortefen.bangjob.job.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.popup.RelativePopupWindow;
import com.dortefen.bangjob.R;
import com.dortefen.zpb.settle.in.util.GridSpacingItemDecoration;
import com.dortefen.bangjob.job.model.vo.ResumeApplyFilterVo;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

public class JobResumeApplyFilterPopWindow extends RelativePopupWindow {

    /**
     * Refers to the caller's list itself, so updateState changes isCheck on the caller's objects.
     */
    private List<ResumeApplyFilterVo> mList = new ArrayList<>();

    private PageInfo mPageInfo;
    private Context         mContext;
    private MenuAdapter     mMenuAdapter;
    private OnMenuItemListener mOnMenuItemListener ;

    public JobResumeApplyFilterPopWindow(Context context, List<ResumeApplyFilterVo> list) {
        super();

        mContext = context;
        mPageInfo = PageInfo.get(mContext,this);

        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Being focusable, accepting outside touches and having a transparent background lets a
        // tap outside close the popup without drawing a frame.
        setOutsideTouchable(true);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with no parent, so the layout params on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.job_resume_apply_filter_menu_view, null);
        initView(view);
        setContentView(view);

        initData(list);
    }

    public void setOnMenuItemListener(OnMenuItemListener onMenuItemListener) {
        this.mOnMenuItemListener = onMenuItemListener;
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        mMenuAdapter = new MenuAdapter(mPageInfo,mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Spacing is 8.5dp, converted to pixels for the current density, between the four columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext,8.5f),false));
        recyclerView.setAdapter(mMenuAdapter);
        // Without a listener a tap does nothing, not even dismiss. With one set, the popup closes
        // before the listener is called.
        mMenuAdapter.setOnItemClickListener((view1, pos, vo) -> {
            if (mOnMenuItemListener != null) {
                dismiss();
                mOnMenuItemListener.onItemClick(vo);
            }
        });

        view.findViewById(R.id.shadow_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is passed to WmdaAgent before the popup is dismissed.
                WmdaAgent.onViewClick(v);
                dismiss();
            }
        });

    }

    private void initData(List<ResumeApplyFilterVo> list) {
        mList = list;
        mMenuAdapter.addData(list);
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Checks exactly the options whose type equals the argument. For example, with types 1, 2 and
     * 3 and type 2, only the second is checked; a type that is not in the list clears them all.
     */
    public void updateState(int type) {
        if (mMenuAdapter == null) return;

        for (ResumeApplyFilterVo vo : mList) {
            vo.isCheck = vo.type == type;
        }

        mMenuAdapter.notifyDataSetChanged();
    }


    public interface OnMenuItemListener {
        void onItemClick(ResumeApplyFilterVo vo);
    }

    private class MenuAdapter extends ClickRecyclerAdapter<ResumeApplyFilterVo> {


        MenuAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        @Override
        public BaseViewHolder<ResumeApplyFilterVo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.job_apply_filter_item_view, parent, false);
            return new MenuViewHolder(view);
        }

        class MenuViewHolder extends BaseViewHolder<ResumeApplyFilterVo> {

            RelativeLayout mContent;
            IMImageView    mIvIcon;
            IMTextView     mTvTitle;

            MenuViewHolder(View itemView) {
                super(itemView);
                mContent = itemView.findViewById(R.id.item_content);
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                mTvTitle = itemView.findViewById(R.id.tv_title);
            }

            @Override
            public void onBind(ResumeApplyFilterVo vo, int pos) {
                super.onBind(vo, pos);
                // A null item leaves the holder's views as they were last bound.
                if (vo == null) return;

                // Checked titles take the highlight color and unchecked ones the dark default.
                // setSelected on the container and the icon lets their layout drawables show the
                // same state.
                if (vo.isCheck) {
                    mTvTitle.setTextColor(Color.parseColor("#FF5D43"));
                } else {
                    mTvTitle.setTextColor(Color.parseColor("#1C110E"));
                }
                mContent.setSelected(vo.isCheck);
                mTvTitle.setText(vo.desc);
                mIvIcon.setSelected(vo.isCheck);
            }
        }
    }
}
