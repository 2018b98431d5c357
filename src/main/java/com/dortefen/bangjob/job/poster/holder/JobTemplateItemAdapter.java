/*
 * Turns a list of poster templates into two kinds of rows: items flagged isMore get a plain "more"
 * row, and all others get a PosterTemplateViewHolder. The click listener is attached only while
 * onCreateViewHolder builds a normal holder, so setTemplateItemListener must be called before rows
 * are created. Holders built before that never receive it.
 */
package com.dortefen.bangjob.job.poster.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.poster.vo.PosterTemplateVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobTemplateItemAdapter extends BaseRecyclerAdapter<PosterTemplateVo> {

    /**
     * These values are returned by getItemViewType and compared in onCreateViewHolder. Any
     * viewType other than TYPE_POSTER_NORMAL falls through to the "more" layout.
     */
    public static final int TYPE_POSTER_NORMAL = 1;
    public static final int TYPE_POSTER_MORE = 2;

    /**
     * Stays null until setTemplateItemListener is called.
     */
    private OnItemClickListener<PosterTemplateVo> mListener;

    public JobTemplateItemAdapter(PageInfo pageinfo, Context context) {
        super(pageinfo, context);
    }

    public void setTemplateItemListener(OnItemClickListener<PosterTemplateVo> listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        PosterTemplateVo vo = getItemData(position);

        // The item's isMore flag alone decides the row kind.
        if (vo.isMore)//如果要展示一个列表更展开跳转的页面
            return TYPE_POSTER_MORE;

        return TYPE_POSTER_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (TYPE_POSTER_NORMAL == viewType) {
            View view = mInflater.inflate(R.layout.item_job_poster_template_big, parent, false);
            PosterTemplateViewHolder templateViewHolder = new PosterTemplateViewHolder(view);
            if (mListener != null) {
                templateViewHolder.setOnItemClickListener(mListener);
            }

            holder = templateViewHolder;
        } else {
            View view = mInflater.inflate(R.layout.item_job_poster_template_big_more, parent, false);
            // The "more" row is a bare BaseViewHolder, so no template binding or click listener is
            // set up here.
            holder = new BaseViewHolder<>(view);
        }

        return holder;
    }
}
