/*
 * Shows a popup of filter options for one parent filter entity as chips in a RecyclerView with a
 * FlowLayoutManager, and reports which chip is tapped. initView inflates the layout and builds the
 * adapter, and show then opens the popup at an anchor and loads the option list. The selectedBean
 * field is shared by show, updateAdapter and the view holder: it decides which chip is
 * highlighted, and it survives repeated show calls for the same parent. A tap on a chip stores the
 * choice, redraws the list, traces the click, calls the SelectListener with the parent and the
 * choice, and dismisses.
 */
package com.dortefen.bangjob.job.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangbang.uicomponents.popup.AbsPopupWindow;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.v2.layoutmanager.FlowLayoutManager;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class JobFilterPopupWindow extends AbsPopupWindow {

    public static final String TAG = "JobFilterPopupWindow";

    /**
     * Optional; when null, a tap still stores the choice, traces it and dismisses the popup, and
     * only the callback is skipped.
     */
    private SelectListener selectListener;
    private PageInfo pageInfo;

    private View parent;
    private View clickView;
    private RecyclerView filterRecyclerView;
    private BaseRecyclerAdapter<BaseFilterEntity> filterAdapter;
    /**
     * Parent entity whose options are shown; it is handed back in onSelected, and its id is the
     * first trace value.
     */
    private BaseFilterEntity jobFilterBean;
    /**
     * Highlighted option, matched against each item by getmId in onBind; null means nothing is
     * chosen yet, and updateAdapter then defaults it to the first item.
     */
    private BaseFilterEntity selectedBean;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public JobFilterPopupWindow(@NonNull Context context, PageInfo pageInfo) {
        super(context);
        this.pageInfo = pageInfo;
    }

    @Override
    public View initView() {
        // Inflated without a root, so the top-level layout params declared in the layout file are
        // not applied to this view.
        parent = LayoutInflater.from(mContext).inflate(R.layout.job_filter_jobmanager, null);
        clickView = parent.findViewById(R.id.clickView);
        // Taps on clickView close the popup; the isShowing check avoids dismissing a window that
        // is already closed.
        clickView.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

        filterRecyclerView = parent.findViewById(R.id.mark_recycler_view);
        // filterAdapter stays null until this runs, and updateAdapter calls it without a null
        // check, so this setup must happen before any show.
        initView(mContext);

        return parent;
    }

    /**
     * Opens the popup first, then sets the selection state and the list. Passing the same parent
     * instance keeps the previous choice unless resetSelectedBean is true; a different instance,
     * or a reset, clears it so that updateAdapter picks the first option.
     */
    public void show(View anchor, BaseFilterEntity jobFilterBean, List<BaseFilterEntity> filterBeans, boolean resetSelectedBean) {
        super.show(anchor);
        // Reference comparison: a new object for the same parent still counts as a change and
        // drops the selection.
        if (jobFilterBean != this.jobFilterBean) {
            this.jobFilterBean = jobFilterBean;
            selectedBean = null;
        }

        if (resetSelectedBean) {
            this.selectedBean = null;
        }

        updateAdapter(filterBeans);
    }

    @Override
    public void refreshData() {

    }

    /**
     * A null list clears the chips without touching selectedBean; an empty list also shows nothing
     * and leaves selectedBean as it was.
     */
    private void updateAdapter(List<BaseFilterEntity> filterBeans) {
        if (filterBeans == null) {
            filterAdapter.setData(new ArrayList<>());
            filterAdapter.notifyDataSetChanged();
            return;
        }
        // This default only highlights the first option and does not call the listener. Example:
        // options A and B after a reset give selectedBean = A, drawn highlighted.
        if (selectedBean == null && filterBeans.size() > 0) {
            selectedBean = filterBeans.get(0);
        }
        filterAdapter.setData(filterBeans);
        filterAdapter.notifyDataSetChanged();
    }

    private void initView(Context context) {
        filterAdapter = new BaseRecyclerAdapter<BaseFilterEntity>(pageInfo, context) {
            @Override
            public BaseViewHolder<BaseFilterEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = mInflater.inflate(R.layout.layout_jobmanager_filter_pop_item, parent, false);
                return new ItemViewHolder2(v);
            }
        };
        filterRecyclerView.setLayoutManager(new FlowLayoutManager(1));

        // 设置条目间距
        filterRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                                 @Override
                                                 public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                                     super.getItemOffsets(outRect, view, parent, state);

                                                     // Each item gets 8dp left and right and 6dp top and
                                                     // bottom, so neighbours sit 16dp apart side by side
                                                     // and 12dp apart between rows.
                                                     outRect.left = ScreenUtils.dp2px(getContext(), 8);
                                                     outRect.top = ScreenUtils.dp2px(getContext(), 6);
                                                     outRect.right = ScreenUtils.dp2px(getContext(), 8);
                                                     outRect.bottom = ScreenUtils.dp2px(getContext(), 6);
                                                 }
                                             }
        );
        filterRecyclerView.setAdapter(filterAdapter);
    }

    /**
     * Draws one option as text and styles it as selected or unselected based on selectedBean.
     */
    private class ItemViewHolder2 extends BaseViewHolder<BaseFilterEntity> {

        private TextView content;

        public ItemViewHolder2(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.tv_content);
        }

        @Override
        public void onBind(BaseFilterEntity newData, int position) {
            super.onBind(newData, position);
            content.setText(newData.getmName());
            // Matching is by id, so an option from a fresh list is still highlighted when it
            // carries the same id as the earlier choice.
            if (selectedBean != null && selectedBean.getmId() == newData.getmId()) {
                content.setBackgroundResource(R.drawable.bg_fff2ef_shape_4dp);
                content.setTextColor(Color.parseColor("#FFFF704F"));
            } else {
                content.setBackgroundResource(R.drawable.bg_ffffff_shape_4dp);
                content.setTextColor(Color.parseColor("#FF555555"));
            }
            // The listener is set again on every bind, so it always captures the entity currently
            // bound to this row.
            itemView.setOnClickListener(v -> {
                selectedBean = newData;
                // Redraws every row so the old chip loses its highlight and the tapped one gains
                // it.
                filterAdapter.notifyDataSetChanged();
                // Empty when there is no parent entity, so the trace still fires.
                String name = "";
                if (jobFilterBean != null) {
                    name = String.valueOf(jobFilterBean.getmId());
                }
                ZCMTrace.trace(pageInfo, "zcm_position_mgr_job_state_click", name, String.valueOf(selectedBean.getmId()));
                if (selectListener != null) {
                    selectListener.onSelected(jobFilterBean, selectedBean);
                }
                // The popup closes after every selection, even a repeat tap on the chip that is
                // already selected.
                dismiss();
            });
        }
    }

    /**
     * Receives the parent entity given to show and the tapped option, in that order; the parent is
     * null if show was given null.
     */
    public interface SelectListener {
        void onSelected(BaseFilterEntity parent, BaseFilterEntity beaf);
    }


}
