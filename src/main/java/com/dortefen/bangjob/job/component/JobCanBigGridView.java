/*
 * Shows a list of image URLs as a grid of square thumbnails, three per row. Tapping a thumbnail
 * opens a JobCircleLocalImageView gallery of the large versions at that position. Callers pass
 * URLs through setData, which installs an internal adapter once and only notifies it afterwards;
 * setAdapter is blocked. The thumbnail side comes from the view's own width the first time that
 * gives a positive value. Before that, it falls back to a size precomputed by setSuggestWidth.
 */
package com.dortefen.bangjob.job.component;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.v2.custom.CustomGridView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.component.JobCircleLocalImageView;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class JobCanBigGridView extends CustomGridView {
    /**
     * Thumbnail side in px from the real width; once positive it never changes.
     */
    private int itemSize = 0;
    /**
     * Fallback side from setSuggestWidth, used while itemSize is still 0 or negative.
     */
    private int suggestItemWidth;
    private BaseAdapter adapter;
    /**
     * Held by reference, not copied, and must be non-null once setData has been called, because
     * the adapter reads it directly.
     */
    private List<String> urls;

    public JobCanBigGridView(Context context) {
        super(context);
        init(context);
    }

    public JobCanBigGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        // Recomputes the size after each layout pass until the width is known.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkItemWidth();
            }
        });
        setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is held by a strong local reference until show is called.
                JobCircleLocalImageView dialog = new JobCircleLocalImageView();
                // getBigUrls keeps URL order, so the tapped grid position indexes the same image
                // in the gallery; the context must be a FragmentActivity for the cast below.
                dialog.setImages(getBigUrls());
                dialog.setInitPosition(position);
                dialog.show(((FragmentActivity) context).getSupportFragmentManager());
            }
        });
        setOnTouchInvalidPositionListener(new OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });
    }

    // 用户切记不要调这个方法
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any outside adapter is refused; setData installs MyAdapter through super.setAdapter
        // instead.
        throw new IllegalStateException("请直接调用方法setData");
    }

    public void setData(List<String> urls) {
        // In the layout editor no adapter is installed.
        if (isInEditMode()){
            return;
        }
        this.urls = urls;
        // The adapter is created on the first call; later calls only refresh it, and it sees the
        // new list because it reads the urls field.
        if (adapter == null) {
            adapter = new MyAdapter();
            super.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        Logger.td("JobCanBigGridView", "[setData] width = " + getWidth());
        Logger.td("JobCanBigGridView", "[setData] MeasuredWidth = " + getMeasuredWidth());
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger.td("JobCanBigGridView", "[findViewById]");
            // Recomputed per cell in case layout has happened since the last check.
            checkItemWidth();
            if (convertView == null) {
                convertView = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.job_can_big_gridview_item, null);
            }
            // Forces every new or recycled cell to a square of the current size.
            checkItemLayoutParams(convertView);
            String url = urls.get(position);
            SimpleDraweeView itemView = (SimpleDraweeView) convertView;
            // Web URLs load a small WebP variant; anything else is treated as a local path and
            // turned into a local URI.
            if(StringUtils.isHttpOrHttpsUrl(url)){
                itemView.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(JobFunctionalUtils.getTinyUrl(url))));
            }else {
                itemView.setImageURI(Uri.parse(JobFunctionalUtils.getValidLocalUrl(url)));
            }
            return convertView;
        }
    }

    private void checkItemLayoutParams(View v) {
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) v
                .getLayoutParams();
        // itemSize wins once set; before that the suggested size is used, which stays 0 if
        // setSuggestWidth was never called.
        int finalSize = itemSize > 0 ? itemSize : suggestItemWidth;
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(finalSize, finalSize);
            v.setLayoutParams(layoutParams);
        } else if (layoutParams.width != finalSize
                || layoutParams.height != finalSize) {

            // Params are only rewritten when the size differs, so unchanged cells do not request
            // another layout.
            layoutParams.width = finalSize;
            layoutParams.height = finalSize;
            v.setLayoutParams(layoutParams);
        }
    }

    private void checkItemWidth() {
        if (itemSize > 0) { // item固定了大小不改变
            return;
        }
        // Subtracts the padding and the two gaps between three columns, using vertical spacing as
        // the gap on API 16+ and 10 px before; e.g. width 1080, padding 30 each side and spacing
        // 15 gives (1080 - 60 - 30) / 3 = 330.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight()
                - 2 * (Build.VERSION.SDK_INT >= 16 ? getVerticalSpacing() : 10);
        // Before layout the width is 0, so the result is 0 or negative and the early return above
        // does not fire on the next check.
        itemSize = availableWidth / 3; // 每排显示3个

    }

    /**
     * Same formula as checkItemWidth but with a caller-supplied width, so cells can be sized
     * before this view is laid out.
     */
    public void setSuggestWidth(int suggestWidth) {
        int availableWidth = suggestWidth - getPaddingLeft() - getPaddingRight()
                - 2 * (Build.VERSION.SDK_INT >= 16 ? getVerticalSpacing() : 10);
        suggestItemWidth = availableWidth / 3;
    }

    public List<String> getBigUrls() {
        ArrayList<String> bigUrls = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            bigUrls.add(JobFunctionalUtils.getBigUrl(urls.get(i)));
        }
        return bigUrls;
    }
}
