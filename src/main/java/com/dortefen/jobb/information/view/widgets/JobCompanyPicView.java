/*
 * Shows two horizontal strips on a company detail page: one of image URLs and one of video cover
 * pictures. Each strip has its own container, list adapter and add entry. The constructor inflates
 * the layout into this view. onFinishInflate then finds the child views, gives each RecyclerView a
 * horizontal LinearLayoutManager and builds each adapter over the list field it will later refill,
 * so the setters rely on it having run. setCompanyPic and setCompanyVideo choose the common or
 * custom item list from the value object, copy out its strings and switch on the strip or the add
 * entry. The rest attaches click listeners and reports a block's container or top position by
 * block name.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.view.adapter.JobCompPicListAdapter;
import com.dortefen.jobb.information.view.adapter.JobCompVideoListAdapter;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyMainInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;

import java.util.ArrayList;

/**
 * Description 企业详情图片视图
 */

public class JobCompanyPicView extends LinearLayout {

    private View companyPicContainer;          // 企业风采的外部容器
    private View companyVideoContainer;          // 企业视频的外部容器
    private RecyclerView companyPicRecycler;    // 风采图片的Recycler View
    private RecyclerView companyVideoRecycler;    // 视频列表的Recycler View
    private View companyAddPicView;             // 添加风采的图片
    private View companyAddVideoView;             // 添加视频的图片
    private TextView companyAddPicTv;             // 添加风采的文字
    private TextView companyAddVideoTv;             // 添加视频的文字
    private JobCompPicListAdapter jobCompPicListAdapter; //风采列表适配器
    private JobCompVideoListAdapter jobCompVideoListAdapter; //视频列表适配器
    /**
     * Backing list for the picture adapter; this same instance is passed to the adapter in
     * onFinishInflate and setCompanyPic refills it in place instead of replacing it.
     */
    private ArrayList<String> data = new ArrayList<>();    //风采数据
    /**
     * Backing list for the video adapter, shared with it in the same way as data and refilled in
     * place by setCompanyVideo.
     */
    private ArrayList<String> dataVideo = new ArrayList<>();    //视频数据

    public JobCompanyPicView(Context context) {
        this(context, null);
    }

    public JobCompanyPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyPicView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as root and attached, so the layout's children become children
        // of this LinearLayout.
        LayoutInflater
                .from(context)
                .inflate(R.layout.zpb_information_comp_dtl_pic_view, this, true);
    }

    /**
     * Runs only when this widget is itself inflated from XML; if it is built in code the view and
     * adapter fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The same page info object is handed to both adapters.
        PageInfo pageInfo = PageInfo.get(this);
        companyPicContainer = findViewById(R.id.cm_comp_dtl_pic_container);
        companyPicRecycler = findViewById(R.id.cm_comp_dtl_pic_recycler_view);
        companyAddPicView = findViewById(R.id.cm_comp_dtl_add_pic_view);
        // Both add views contain a child with the same id, so each label is looked up inside its
        // own add view rather than from the root.
        companyAddPicTv = companyAddPicView.findViewById(R.id.job_company_info_pic_tv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        companyPicRecycler.setLayoutManager(linearLayoutManager);
        jobCompPicListAdapter = new JobCompPicListAdapter(pageInfo, getContext(), data);
        companyPicRecycler.setAdapter(jobCompPicListAdapter);

        companyVideoContainer = findViewById(R.id.cm_comp_dtl_video_container);
        companyVideoRecycler = findViewById(R.id.cm_comp_dtl_video_recycler_view);
        companyAddVideoView = findViewById(R.id.cm_comp_dtl_add_video_view);
        companyAddVideoTv = companyAddVideoView.findViewById(R.id.job_company_info_pic_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        companyVideoRecycler.setLayoutManager(layoutManager);
        jobCompVideoListAdapter = new JobCompVideoListAdapter(pageInfo, getContext(), dataVideo);
        companyVideoRecycler.setAdapter(jobCompVideoListAdapter);

        // Initial hint labels; the setters replace them with the fixed text "上传/修改" once their
        // list has items.
        companyAddPicTv.setText(getResources().getString(R.string.zpb_information_dtl_str_up_pic_hint));
        companyAddVideoTv.setText(getResources().getString(R.string.zpb_information_dtl_title_comp_video_hint));
    }


    /**
     * 设置企业风采图片
     *
     */
    public void setCompanyPic(CompanyImageVo companyImageVo) {
        // A missing value object, an empty selected source or an unfound view hides the whole
        // picture block.
        if (companyImageVo == null || data == null || TextUtils.isEmpty(companyImageVo.getSelected()) || companyPicContainer == null || companyPicRecycler == null || companyAddPicView == null || jobCompPicListAdapter == null) {
            companyPicContainer.setVisibility(GONE);
            return;
        }
        // Collected into a local list first, so a rejected update leaves the shown entries as they
        // are.
        ArrayList<String> urls = new ArrayList<>();
        // CompanyMainInfoVo.isCommon on the selected value decides whether the common or the
        // custom image list is read.
        if (CompanyMainInfoVo.isCommon(companyImageVo.getSelected())) {
            for (CompanyImageVo.CommonBean commonBean : companyImageVo.getCommon()) {
                // One empty url ends the whole update: data, visibility and the adapter are not
                // touched, so the previous display remains.
                if (TextUtils.isEmpty(commonBean.getUrl())) {
                    return;
                }
                urls.add(commonBean.getUrl());
            }
        } else {
            for (CompanyImageVo.CustomBean customBean : companyImageVo.getCustom()) {
                if (TextUtils.isEmpty(customBean.getUrl())) {
                    return;
                }
                urls.add(customBean.getUrl());
            }
        }
        // Reached only when every item had a url; an empty source list leaves data empty and takes
        // the first branch below.
        data.clear();
        data.addAll(urls);
        companyPicContainer.setVisibility(VISIBLE);
        // With no images only the add entry shows; with images, for example two urls, the strip
        // shows those two items and the add entry stays visible beside it.
        if (data.isEmpty()) {
            companyPicRecycler.setVisibility(GONE);
            companyAddPicView.setVisibility(VISIBLE);
        } else {
            companyAddPicTv.setText("上传/修改");
            companyPicRecycler.setVisibility(VISIBLE);
            companyAddPicView.setVisibility(VISIBLE);
            jobCompPicListAdapter.setData(data);
            jobCompPicListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 设置企业视频
     *
     */
    public void setCompanyVideo(CompanyVideoNewVo companyVideoNewVo) {
        // A missing value object, an empty selected source or an unfound view hides the whole
        // video block.
        if (companyVideoNewVo == null || dataVideo == null || TextUtils.isEmpty(companyVideoNewVo.getSelected()) || companyVideoContainer == null || companyVideoRecycler == null || companyAddVideoView == null || jobCompVideoListAdapter == null) {
            companyVideoContainer.setVisibility(GONE);
            return;
        }
        // The video adapter receives cover picture strings taken from each item, not video
        // addresses.
        ArrayList<String> pictures = new ArrayList<>();
        if (CompanyMainInfoVo.isCommon(companyVideoNewVo.getSelected())) {
            for (CompanyVideoNewVo.CommonBean commonBean : companyVideoNewVo.getCommon()) {
                // One item without a cover picture ends the update; dataVideo and the display stay
                // as before.
                if (TextUtils.isEmpty(commonBean.getVideoPicture())) {
                    return;
                }
                pictures.add(commonBean.getVideoPicture());
            }
        } else {
            for (CompanyVideoNewVo.CustomBean customBean : companyVideoNewVo.getCustom()) {
                if (TextUtils.isEmpty(customBean.getVideoPicture())) {
                    return;
                }
                pictures.add(customBean.getVideoPicture());
            }
        }
        // Refilled in place because dataVideo is the same list the video adapter was built with.
        dataVideo.clear();
        dataVideo.addAll(pictures);
        companyVideoContainer.setVisibility(VISIBLE);
        if (dataVideo.isEmpty()) {
            companyVideoRecycler.setVisibility(GONE);
            companyAddVideoView.setVisibility(VISIBLE);
        } else {
            companyAddVideoTv.setText("上传/修改");
            companyVideoRecycler.setVisibility(VISIBLE);
            companyAddVideoView.setVisibility(VISIBLE);
            jobCompVideoListAdapter.setData(dataVideo);
            jobCompVideoListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 返回指定区块的view
     */
    public View getCurrentView(String blockName) {
        // Block names are fixed keys; any other name yields null, as does a call made before both
        // containers are found.
        if (null == companyPicContainer || null == companyVideoContainer) {
            return null;
        }
        View view = null;
        if ("companyImage".equals(blockName)) {
            view = companyPicContainer;
        } else if ("companyVideo".equals(blockName)) {
            view = companyVideoContainer;
        }
        return view;
    }

    /**
     * 返回指定区块view距离父容器的距离
     */
    public int getCurrentViewHeight(String blockName) {
        if (null == companyPicContainer || null == companyVideoContainer) {
            return 0;
        }
        // getTop is the container's top edge relative to its own parent, in pixels, and stays 0
        // until layout has run; unknown block names also give 0.
        int top = 0;
        if ("companyImage".equals(blockName)) {
            top = companyPicContainer.getTop();
        } else if ("companyVideo".equals(blockName)) {
            top = companyVideoContainer.getTop();
        }
        return top;
    }

    /**
     * 风采容器的点击事件
     */
    public void setPicClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, so it cannot be used to clear one that was set earlier.
        if (onClickListener == null || companyPicContainer == null) {
            return;
        }
        companyPicContainer.setOnClickListener(onClickListener);
    }

    /**
     * 风采item点击事件
     */
    public void setPicItemClickListener(JobCompPicListAdapter.OnImgClickListener onImgClickListener) {
        // Item clicks are handled by the adapter, which exists only after onFinishInflate; before
        // that the call does nothing.
        if (onImgClickListener == null|| jobCompPicListAdapter == null) {
            return;
        }
        jobCompPicListAdapter.setOnImgClickListener(onImgClickListener);
    }

    /**
     * 视频容器的点击事件
     */
    public void setVideoClickListener(OnClickListener onClickListener) {
        // As with the picture container, a null listener leaves any earlier listener in place.
        if (onClickListener == null || companyVideoContainer == null) {
            return;
        }
        companyVideoContainer.setOnClickListener(onClickListener);
    }

    /**
     * 视频item点击事件
     */
    public void setVideoItemClickListener(JobCompVideoListAdapter.OnVideoClickListener onVideoClickListener) {
        if (onVideoClickListener == null || jobCompVideoListAdapter == null) {
            return;
        }
        jobCompVideoListAdapter.setOnVideoClickListener(onVideoClickListener);
    }


}
