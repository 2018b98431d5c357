/*
 * Turns one header view and a list of posts into list rows. Row 0 is always the given top view,
 * and each later row shows dataList item position - 1 as a timeline entry. Each entry picks one of
 * two layouts from its comma-separated images field: a grid for several images, otherwise a single
 * image view. Both layouts share the same text, date and axis binding. getView first gets or
 * inflates a view of the right type with its children cached in a holder tag, then binds data
 * through that holder, reading every item as JobStateVo.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.component.GanjiCompanyHomeTopView;
import com.dortefen.bangjob.job.component.JobCanBigGridView;
import com.dortefen.bangjob.job.component.JobCanBigImageView;
import com.dortefen.bangjob.job.model.vo.JobStateVo;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.protoconfig.constant.config.Config;

import java.util.ArrayList;
import java.util.List;

public class GanjiCompanyHomeAdapter extends BaseAdapter {

    /**
     * ListView recycles views by type, so a convertView passed to getView came from the matching
     * create method and holds the matching holder in its tag; the count must cover all three type
     * constants.
     */
    private final int VIEW_TYPE_COUNT = 3;
    private final int VIEW_TYPE_TOPVIEW = 0;
    private final int VIEW_TYPE_REFRESH_THINGS = 1;
    private final int VIEW_TYPE_SINGLE_IAMGE = 2;

    private GanjiCompanyHomeTopView topView;
    private List<? extends DataInterface> dataList;
    private Context context;
    /**
     * Grid width in pixels, computed once; -1 means not yet computed.
     */
    private int gridViewSuggestWidth = -1;

    public GanjiCompanyHomeAdapter(Context context, GanjiCompanyHomeTopView topView, List<? extends DataInterface> list) {
        this.context = context;
        this.dataList = list;
        this.topView = topView;
    }

    @Override
    public int getCount() {
        // One extra row for the header, so an empty list still shows the top view.
        return dataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a data item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // For example "a.jpg,b.jpg" picks the grid layout, while "a.jpg" or an empty field picks
        // the single-image layout, which then hides its image if the field is empty.
        if (position == 0) {
            return VIEW_TYPE_TOPVIEW;
        } else {
            JobStateVo vo = (JobStateVo) dataList.get(position - 1);
            if (checkImagesIsMulti(vo.images)) {
                return VIEW_TYPE_REFRESH_THINGS;
            } else {
                return VIEW_TYPE_SINGLE_IAMGE;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_TOPVIEW:
                // The header is returned as it is; convertView is not used for it.
                return topView;
            case VIEW_TYPE_REFRESH_THINGS:
                convertView = createRefreshThings(convertView);
                break;
            case VIEW_TYPE_SINGLE_IAMGE:
                convertView = createRefreshSingleImage(convertView);
                break;
        }

        // Binding uses position - 1 because row 0 is the header.
        switch (type) {
            case VIEW_TYPE_REFRESH_THINGS:
                setRefreshthings(position - 1, convertView);
                break;
            case VIEW_TYPE_SINGLE_IAMGE:
                setSingleImage(position - 1, convertView);
                break;
        }

        return convertView;
    }

    private View createRefreshSingleImage(View convertView) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.job_company_home_refreshthings_single_image_item, null);

            SingleImageHolder holder = new SingleImageHolder();
            holder.pics = (JobCanBigImageView) convertView.findViewById(R.id.pics);
            holder.text = (IMTextView) convertView.findViewById(R.id.text);
            holder.timeDay = (IMTextView) convertView.findViewById(R.id.time_day);
            holder.timeToday = (IMTextView) convertView.findViewById(R.id.time_today);
            holder.timeMonth = (IMTextView) convertView.findViewById(R.id.time_month);
            holder.timeAxis = convertView.findViewById(R.id.time_axis);
            holder.timeLayout = convertView.findViewById(R.id.time_layout);
            holder.timeOutLayout = convertView.findViewById(R.id.time_out_layout);

            convertView.setTag(holder);
        }
        return convertView;
    }

    private View createRefreshThings(View convertView) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.job_company_home_refreshthings_item, null);

            RefreshthingsHolder holder = new RefreshthingsHolder();
            holder.pics = (JobCanBigGridView) convertView.findViewById(R.id.pics);
            // The width is set only when the grid is inflated; recycled grids keep it.
            holder.pics.setSuggestWidth(getGridViewSuggestWidth());
            holder.text = (IMTextView) convertView.findViewById(R.id.text);
            holder.timeDay = (IMTextView) convertView.findViewById(R.id.time_day);
            holder.timeToday = (IMTextView) convertView.findViewById(R.id.time_today);
            holder.timeMonth = (IMTextView) convertView.findViewById(R.id.time_month);
            holder.timeAxis = convertView.findViewById(R.id.time_axis);
            holder.itemView = convertView.findViewById(R.id.itemView);
            holder.timeLayout = convertView.findViewById(R.id.time_layout);
            holder.timeOutLayout = convertView.findViewById(R.id.time_out_layout);

            convertView.setTag(holder);
        }
        return convertView;
    }

    private void setSingleImage(int pos, View convertView) {
        SingleImageHolder holder = (SingleImageHolder) convertView.getTag();
        JobStateVo vo = (JobStateVo) dataList.get(pos);
        setSingleImageView(vo.images, holder.pics);
        setContent(vo.content, holder.text);
        setRefreshTime(pos, holder.timeDay, holder.timeMonth, holder.timeToday, holder.timeLayout, holder.timeOutLayout);
        setTimeAxis(pos, holder.timeAxis);
    }

    private void setSingleImageView(String images, JobCanBigImageView singelImage) {
        if (TextUtils.isEmpty(images)) {
            singelImage.setVisibility(View.GONE);
            return;
        }
        // A field made only of commas, such as ",", splits into zero pieces and also hides the
        // image.
        String[] imageStr = images.split(",");
        if (imageStr == null || imageStr.length == 0) {
            singelImage.setVisibility(View.GONE);
            return;
        }
        singelImage.setVisibility(View.VISIBLE);
        // The whole field is added to Config.getTargetDownloadUrl() and passed through getTinyUrl
        // before loading.
        singelImage.setImageURI(JobFunctionalUtils.getTinyUrl(Config.getTargetDownloadUrl() + images));
    }

    private void setRefreshthings(int pos, View convertView) {
        RefreshthingsHolder holder = (RefreshthingsHolder) convertView.getTag();
        JobStateVo vo = (JobStateVo) dataList.get(pos);
        setStateImages(vo.images, holder.pics);
        setContent(vo.content, holder.text);
        setRefreshTime(pos, holder.timeDay, holder.timeMonth, holder.timeToday, holder.timeLayout, holder.timeOutLayout);
        setTimeAxis(pos, holder.timeAxis);
    }

    private void setContent(String content, IMTextView textView) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(content);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Today's entries show the "today" label. Other days split the formatted date at the dash, so
     * a date formatted as "03-07" shows day "07" and month "3月"; only the month loses its leading
     * zero.
     */
    private void setRefreshTime(int pos, IMTextView timeDay, IMTextView timeMonth, IMTextView timeToday, View timeLayout, View timeOutLayout) {
        JobStateVo vo = (JobStateVo) dataList.get(pos);
        if (DateUtil.isToday(vo.sortid)) {
            timeToday.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.INVISIBLE);
        } else {
            timeToday.setVisibility(View.INVISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            String[] monthAndDate = DateUtil.formatDateToMMDD(vo.sortid).split("-");
            timeDay.setText(monthAndDate[1]);
            if (monthAndDate[0].startsWith("0")) {
                monthAndDate[0] = monthAndDate[0].substring(1);
            }
            timeMonth.setText(monthAndDate[0] + "月");
        }
        // Made visible first because a recycled view may come from a row where it was hidden.
        timeOutLayout.setVisibility(View.VISIBLE);
        // The first entry always shows its date. Later entries hide it when they fall on the same
        // day as the entry before, so each day's date appears once at the top of its group.
        if (pos == 0) {
            return;
        }
        if (!(dataList.get(pos - 1) instanceof JobStateVo)) {
            return;
        }
        long preTime = ((JobStateVo) dataList.get(pos - 1)).sortid;
        if (DateUtil.isTheDay(vo.sortid, preTime)) {
            timeOutLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void setTimeAxis(int pos, View timeAxis) {
        // Sets the axis line's top margin to zero dp in both branches, so every position gets the
        // same margin.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeAxis.getLayoutParams();
        if (pos == 0) {
            marginLayoutParams.topMargin = DensityUtil.dip2px(context, 0);
        } else {
            marginLayoutParams.topMargin = DensityUtil.dip2px(context, 0);
        }
        timeAxis.setLayoutParams(marginLayoutParams);
    }

    private void setStateImages(String images, JobCanBigGridView pics) {
        if (TextUtils.isEmpty(images)) {
            pics.setVisibility(View.GONE);
            return;
        }
        String[] imageStr = images.split(",");
        if (imageStr == null || imageStr.length == 0) {
            pics.setVisibility(View.GONE);
            return;
        }
        pics.setVisibility(View.VISIBLE);
        List<String> imageUrl = new ArrayList<String>();
        for (int i = 0; i < imageStr.length; i++) {
            // Each name becomes its own URL: the download base plus the name, passed through
            // getTinyUrl, in the order the names appear.
            imageUrl.add(JobFunctionalUtils.getTinyUrl(Config.getTargetDownloadUrl() + imageStr[i]));
        }
        pics.setData(imageUrl);
    }

    /**
     * The grid width is the screen width minus 84dp. On a 1080px-wide screen at density 3, 84dp is
     * about 252px, giving about 828px. The value is cached after the first positive result.
     */
    private int getGridViewSuggestWidth() {
        if (gridViewSuggestWidth > 0) {
            return gridViewSuggestWidth;
        }
        gridViewSuggestWidth = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context, 84);
        return gridViewSuggestWidth;
    }

    /**
     * Null or empty means single. Otherwise any split count other than one means multi, so ","
     * (zero pieces) counts as multi and setStateImages then hides the grid.
     */
    private boolean checkImagesIsMulti(String images) {
        if (TextUtils.isEmpty(images)) {
            return false;
        } else {
            String[] st = images.split(",");
            return st.length != 1;
        }
    }

    /**
     * Caches the single-image layout's child views so rebinding a recycled row skips findViewById.
     */
    class SingleImageHolder {
        JobCanBigImageView pics;
        IMTextView text;
        IMTextView timeDay;
        IMTextView timeToday;
        IMTextView timeMonth;
        View timeAxis;
        View timeLayout;
        View timeOutLayout;
    }

    /**
     * Same caching for the grid layout.
     */
    class RefreshthingsHolder {
        JobCanBigGridView pics;
        IMTextView text;
        IMTextView timeDay;
        IMTextView timeToday;
        IMTextView timeMonth;
        View timeAxis;
        View itemView;
        View timeLayout;
        View timeOutLayout;
    }

    /**
     * Marker type for list elements; it declares no methods, and the adapter reads each element as
     * JobStateVo.
     */
    public interface DataInterface {
    }

}
