/*
 * Lists first-level categories as text rows and highlights the row whose position equals
 * currentPT. Each bind installs a fresh click listener that logs the click to WmdaAgent and then
 * passes the row's position and item to the listener given at construction. The adapter does not
 * change currentPT on a click. The caller sets it through setCurrentPT and must rebind the rows
 * for the new highlight to show.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

/**
 * 类目第一层adapter
 */
public class JobFilterNewCategoryFirstAdapter extends BaseRecyclerAdapter<TreeMetaData> {
    private Context mContext;
    public static int isSelectPosition = -1;
    private OnItemClickListener<TreeMetaData> onItemClickListener;

    /**
     * -1 means no row is highlighted, since no adapter position is negative.
     */
    private int currentPT = -1;  //当前选择的item position

    public JobFilterNewCategoryFirstAdapter(PageInfo pageInfo, Context context,
                                            List<TreeMetaData> dataList, OnItemClickListener<TreeMetaData> onItemClickListener) {
        super(pageInfo, context, dataList);
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemVeiew = getInflater().inflate(R.layout.new_category_recycler_first_view, viewGroup, false);
        return new NewCategoryViewHolder(itemVeiew, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }


    public class NewCategoryViewHolder extends BaseViewHolder<TreeMetaData> {
        private TextView jobTextView;

        public NewCategoryViewHolder(View itemView, OnItemClickListener<TreeMetaData> onItemClickListener) {
            super(itemView, onItemClickListener);
            jobTextView = itemView.findViewById(R.id.new_category_job_textView);
        }

        @Override
        public void onBind(final TreeMetaData data, final int position) {
            super.onBind(data, position);
            if (data == null) return;

            jobTextView.setText(data.name);
            // For example, after setCurrentPT(3) only the row bound at position 3 gets the
            // highlight colour; every other row is set back to the normal colour, which also
            // resets a recycled row.
            if (currentPT == position) {
                jobTextView.setTextColor(Color.parseColor("#FF704F"));
            } else {
                jobTextView.setTextColor(Color.parseColor("#1C110E"));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    // The listener is fetched when the click happens, not when the row was bound;
                    // with a null listener the click is only logged.
                    OnItemClickListener<TreeMetaData> listener = getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(view, position, data);
                    }
                }
            });
        }
    }

    public int getCurrentPT() {
        return currentPT;
    }

    /**
     * Only stores the value; no rows are redrawn here.
     */
    public void setCurrentPT(int currentPT) {
        this.currentPT = currentPT;
    }
}
