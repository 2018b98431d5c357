/*
 * Shows two sections on the company page, photos and videos. Each has a horizontal RecyclerView of
 * image URLs and an add view. setCompanyPic and setCompanyVideo read whether the common or the
 * custom set is selected and copy that set's URLs into the list the adapter was built with. They
 * then switch between an add-only state and a list-plus-add state. getCurrentView and
 * getCurrentViewHeight let a host find either section by the keys companyImage and companyVideo,
 * and the setters attach container listeners or pass item listeners on to the adapters.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompPicListAdapter;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompVideoListAdapter;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyMainInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司首页图片视频页面布局view
 */
public class JobCompanyPicView extends LinearLayout {
    private RecyclerView companyPicRecycler;
    private RecyclerView companyVideoRecycler;
    private JobCompPicListAdapter jobCompPicListAdapter;
    private JobCompVideoListAdapter jobCompVideoListAdapter;
    /**
     * These lists are given to the adapters at construction, then cleared and refilled in place.
     * They are also passed through setData before each refresh.
     */
    private ArrayList<String> data=new ArrayList<>();
    private ArrayList<String> dataVideo=new ArrayList<>();
    private View companyPicContainer;
    private View companyAddPicView;
    private View companyVideoContainer;
    private View companyAddVideoView;
    private IMTextView companyAddPicTv;
    private IMTextView companyAddVideoTv;

    public JobCompanyPicView(Context context) {
       this(context,null);
    }


    public JobCompanyPicView(Context context, AttributeSet attrs) {
       this(context,attrs,0);
    }

    public JobCompanyPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_comp_dtl_pic_view,this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The page info of this view is passed to both adapters.
        PageInfo pInfo=PageInfo.get(this);
        companyPicContainer=findViewById(R.id.cm_comp_dtl_pic_container);
        companyPicRecycler=(RecyclerView) findViewById(R.id.cm_comp_dtl_pic_recycler_view);
        companyAddPicView=findViewById(R.id.cm_comp_dtl_add_pic_view);
        companyAddPicTv=(IMTextView) companyAddPicView.findViewById(R.id.job_company_info_pic_tv);
        // Each list scrolls horizontally and needs its own layout manager, because a RecyclerView
        // cannot share one with another.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        companyPicRecycler.setLayoutManager(manager);
        jobCompPicListAdapter = new JobCompPicListAdapter(pInfo,getContext(),data);
        companyPicRecycler.setAdapter(jobCompPicListAdapter);

        companyVideoContainer=findViewById(R.id.cm_comp_dtl_video_container);
        companyVideoRecycler=(RecyclerView) findViewById(R.id.cm_comp_dtl_video_recycler_view);
        companyAddVideoView=findViewById(R.id.cm_comp_dtl_add_video_view);
        // Both add views contain a child with the same id, so each text view is looked up inside
        // its own add view, not from this view.
        companyAddVideoTv=(IMTextView) companyAddVideoView.findViewById(R.id.job_company_info_pic_tv);
        LinearLayoutManager managerVideo = new LinearLayoutManager(getContext());
        managerVideo.setOrientation(LinearLayoutManager.HORIZONTAL);
        companyVideoRecycler.setLayoutManager(managerVideo);
        jobCompVideoListAdapter = new JobCompVideoListAdapter(pInfo,getContext(),dataVideo);
        companyVideoRecycler.setAdapter(jobCompVideoListAdapter);
        // Both add labels start with their hint strings; a fixed upload/modify text replaces a
        // label once its section has data.
        companyAddPicTv.setText(getResources().getString(R.string.cm_comp_dtl_str_up_pic_hint));
        companyAddVideoTv.setText(getResources().getString(R.string.cm_comp_dtl_title_comp_video_hint));
    }

    /**
     * 初始化图片模块相关数据，数据无效时将模块设置为GONE
     */
    public void setCompanyPic(CompanyImageVo companyImageVo){
        // A null value object or an empty selection sets the photo section to GONE.
        if(companyImageVo==null||data==null|| TextUtils.isEmpty(companyImageVo.getSelected())||companyPicContainer==null||companyPicRecycler==null||companyAddPicView==null||jobCompPicListAdapter==null){
            companyPicContainer.setVisibility(View.GONE);
        }else {
            // The list is cleared first, so entries from an earlier call never remain.
            data.clear();
            /*
             * 判断使用常用还是自定义数据
             */
           if( CompanyMainInfoVo.isCommon(companyImageVo.getSelected())){
               List<CompanyImageVo.CommonBean> commonBeans=companyImageVo.getCommon();
               // Example: entries with urls a, empty and c produce the list [a].
               for (CompanyImageVo.CommonBean bean:commonBeans) {
                   if(!TextUtils.isEmpty(bean.getUrl())){
                       data.add(bean.getUrl());
                   }else {
                       // The first entry with an empty url stops here: the list keeps only the
                       // earlier urls, which are then shown as usual.
                       break;
                   }
               }

            }else {
               List<CompanyImageVo.CustomBean> customBeans=companyImageVo.getCustom();
               for (CompanyImageVo.CustomBean bean:customBeans) {
                   if(!TextUtils.isEmpty(bean.getUrl())){
                       data.add(bean.getUrl());
                   }else {
                       break;
                   }
               }
            }
            // The section is visible whenever a selection exists, even when no URL was kept.
            companyPicContainer.setVisibility(View.VISIBLE);
           // With no URLs, only the add view shows. Otherwise the list and the add view both show,
           // the label switches to the upload/modify text, and the adapter redraws from the
           // refilled list.
           if(data.isEmpty()){
               companyPicRecycler.setVisibility(View.GONE);
               companyAddPicView.setVisibility(View.VISIBLE);
           }else {
               companyAddPicTv.setText("上传/修改");
               companyPicRecycler.setVisibility(View.VISIBLE);
               companyAddPicView.setVisibility(View.VISIBLE);
               jobCompPicListAdapter.setData(data);
               jobCompPicListAdapter.notifyDataSetChanged();
           }
        }
    }

    /**
     * 初始化视频模块相关数据，数据无效时将模块设置为GONE
     */
    public void setCompanyVideo(CompanyVideoNewVo companyVideoNewVo){
        // A null value object or an empty selection sets the video section to GONE.
        if(companyVideoNewVo==null||dataVideo==null|| TextUtils.isEmpty(companyVideoNewVo.getSelected())||companyVideoContainer==null||companyVideoRecycler==null||companyAddVideoView==null||jobCompVideoListAdapter==null){
            companyVideoContainer.setVisibility(View.GONE);
        }else {
            // The list is cleared first, so covers from an earlier call never remain.
            dataVideo.clear();
            /*
             * 判断使用常用还是自定义数据
             */
            if( CompanyMainInfoVo.isCommon(companyVideoNewVo.getSelected())){
                // Each entry's cover picture URL becomes one list item; the loop stops at the
                // first empty cover, as in the photo case.
                List<CompanyVideoNewVo.CommonBean> commonBeans=companyVideoNewVo.getCommon();
                for (CompanyVideoNewVo.CommonBean bean:commonBeans) {
                    if(!TextUtils.isEmpty(bean.getVideoPicture())){
                        dataVideo.add(bean.getVideoPicture());
                    }else {
                        // An empty cover stops the list here with only the earlier entries kept.
                        break;
                    }
                }

            }else {
                List<CompanyVideoNewVo.CustomBean> customBeans=companyVideoNewVo.getCustom();
                for (CompanyVideoNewVo.CustomBean bean:customBeans) {
                    if(!TextUtils.isEmpty(bean.getVideoPicture())){
                        dataVideo.add(bean.getVideoPicture());
                    }else {
                        break;
                    }
                }
            }
            // The section is visible whenever a selection exists; the add view shows in both of
            // the following states.
            companyVideoContainer.setVisibility(View.VISIBLE);
            if(dataVideo.isEmpty()){
                companyVideoRecycler.setVisibility(View.GONE);
                companyAddVideoView.setVisibility(View.VISIBLE);
            }else {
                // The label switches to the upload/modify text, and the adapter redraws from the
                // refilled list.
                companyAddVideoTv.setText("上传/修改");
                companyVideoRecycler.setVisibility(View.VISIBLE);
                companyAddVideoView.setVisibility(View.VISIBLE);
                jobCompVideoListAdapter.setData(dataVideo);
                jobCompVideoListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取相应的view
     */
    public View getCurrentView(String currentViewType) {
        // Returns null before the containers are found, and also for any key other than
        // companyImage or companyVideo.
        if(companyPicContainer==null||companyVideoContainer==null){
            return null;
        }
        View currentView =null;
        if("companyImage".equals(currentViewType)){
            currentView=companyPicContainer;
        }else if("companyVideo".equals(currentViewType)){
            currentView=companyVideoContainer;
        }
        return currentView;
    }

    /**
     * Returns the section's top edge within its parent (getTop), not its height. It returns 0
     * before inflation or for an unknown key, and the value only holds once layout has run.
     */
    public int getCurrentViewHeight(String currentViewType) {
        if(companyPicContainer==null||companyVideoContainer==null){
            return 0;
        }
        int currentViewTop =0;
        if("companyImage".equals(currentViewType)){
            currentViewTop=companyPicContainer.getTop();
        }else if("companyVideo".equals(currentViewType)){
            currentViewTop=companyVideoContainer.getTop();
        }
        return currentViewTop;
    }

    /**
     * 图片的点击上传事件
     */
    public void setPicClickListener(View.OnClickListener onClickListener){
        // A null listener is ignored and does not clear an existing one; the listener covers the
        // whole photo container.
        if(onClickListener!=null&&companyPicContainer!=null){
            companyPicContainer.setOnClickListener(onClickListener);
        }
    }

    /**
     * 图片item的点击监听
     */
    public void setPicItemClickListener(JobCompPicListAdapter.OnImgClickListener onImgClickListener){
        // Passes a non-null item listener to the photo adapter, which handles taps on single
        // thumbnails.
        if(onImgClickListener!=null&&jobCompPicListAdapter!=null){
            jobCompPicListAdapter.setOnImgClickListener(onImgClickListener);
        }
    }

    /**
     * 视频点击事件
     */
    public void setVideoClickListener(View.OnClickListener onClickListener){
        // A null listener is ignored; a non-null one covers the whole video container.
        if(onClickListener!=null&&companyVideoContainer!=null){
            companyVideoContainer.setOnClickListener(onClickListener);
        }
    }

    /**
     * 视频条目的点击事件
     */
    public void setVideoItemClickListener(JobCompVideoListAdapter.OnVideoClickListener onVideoClickListener){
        // Passes a non-null listener to the video adapter for taps on single video covers.
        if(onVideoClickListener!=null&&jobCompPicListAdapter!=null){
            jobCompVideoListAdapter.setOnVideoClickListener(onVideoClickListener);
        }
    }

}
