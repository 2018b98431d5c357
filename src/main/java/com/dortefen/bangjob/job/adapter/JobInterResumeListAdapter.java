/*
 * Shows a RecyclerView list of resumes recommended from video interviews, one JobMultiResumeItemVo
 * per row. The adapter only inflates the row layout. JobInterResumeViewHolder binds each item: it
 * shows the avatar, name and a summary or closed notice, and attaches a chat button and a row
 * click. Clicking a row routes to a web page or the native resume detail, depending on the item's
 * source fields.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频推荐简历列表Adapter
 *
 */
public class JobInterResumeListAdapter extends HeaderAndFooterRecyclerAdapter<JobMultiResumeItemVo> {
    private Context context;

    public JobInterResumeListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached, so the RecyclerView adds it itself.
        View view = mInflater.inflate(R.layout.job_inter_detail_resume_item, viewGroup, false);
        return new JobInterResumeViewHolder(context, view);
    }

    public  class JobInterResumeViewHolder extends BaseViewHolder<JobMultiResumeItemVo> {
        private SimpleDraweeView itemImgIcon;
        private IMTextView nameTv;
        private IMTextView labelTv;
        private IMTextView closeTv;
        private IMImageView imImg;
        /**
         * Captured from the layout at construction, so a closed resume can restore this text after
         * the view was reused for a WeChat item that overwrote it.
         */
        private CharSequence closeDefaultText;
        private Context context;
        public JobInterResumeViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            itemImgIcon = itemView.findViewById(R.id.user_icon);
            nameTv = itemView.findViewById(R.id.job_inter_resume_item_name_tv);
            labelTv = itemView.findViewById(R.id.job_inter_resume_item_normal_desc_tv);
            closeTv = itemView.findViewById(R.id.job_inter_resume_item_close_desc_tv);
            closeDefaultText = closeTv.getText();
            imImg  = itemView.findViewById(R.id.job_inter_resume_item_im_tv);
        }

        /**
         * Listeners are reattached on every bind, so their lambdas capture the item now shown
         * rather than one from an earlier use of this holder.
         */
        @Override
        public void onBind(JobMultiResumeItemVo vo, int position) {
            super.onBind(vo, position);

            if(vo == null){
                return;
            }

            String icon=vo.icon;
            if(!StringUtils.isEmpty(icon)){
                Uri uri = Uri.parse(icon);
                itemImgIcon.setImageURI(uri);
            }

            if(!StringUtils.isEmpty(vo.name)){
                nameTv.setText(vo.name);
                nameTv.setVisibility(View.VISIBLE);
            }else{
                nameTv.setVisibility(View.GONE);
            }


            ImagesHelper.setImageURI(itemImgIcon,vo.icon);

            // The click is traced before any check. Chat opens only with a context, a non-zero
            // source and non-empty user id, name and icon.
            imImg.setOnClickListener((v)->{
                ZCMTrace.trace(pageInfo(),"zcm_interview_detail_resume_chat_click");
                if(context==null || vo.source==0
                        || TextUtils.isEmpty(vo.ruserid)
                        || TextUtils.isEmpty(vo.name)
                        || TextUtils.isEmpty(vo.icon)){
                    return;
                }
                IMChatHelper.openChat(context, "", vo.source, vo.ruserid, vo.name, 6);
            });

            itemView.setOnClickListener((v)-> {
                // No click action for items without resume detail or with isClose equal to 1.
                if (vo.resumeDetail == null || 1 == vo.isClose) {//无简历详情或简历已关闭
                    return;
                }

                //多渠道进来的简历，跳转方式不同
                if ("wx".equals(vo.sourceType)) {//微信简历
                    return;
                } else if ("gt".equals(vo.inviteSource) || StringUtils.isEmpty(vo.inviteSource)) {//传整个url
                    if (StringUtils.isEmpty(vo.resumeDetail.url)) {
                        return;
                    }
                    CommonWebViewActivity.startActivity(context, "人才详情", vo.resumeDetail.url);
                } else if ("xz".equals(vo.inviteSource) || "td".equals(vo.inviteSource)) {//跳转人才详情页面
                    try {
                        // The resume detail is converted to JSON and parsed back into a
                        // JobResumeListItemVo for the native page. A parse failure is only
                        // printed, and no page opens. Any other inviteSource value does nothing.
                        JobResumeListItemVo jobResumeListItemVo = JobResumeListItemHelper.parse(new JSONObject(JsonUtils.toJson(vo.resumeDetail)));
                        JobResumeDetailActivity.startActivity(context, "10801", 6, jobResumeListItemVo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Reset to visible before the branches, because only the WeChat branch hides it, and a
            // reused holder may still carry that state.
            imImg.setVisibility(View.VISIBLE);
            if("wx".equals(vo.sourceType)){
                labelTv.setVisibility(View.GONE);
                closeTv.setVisibility(View.VISIBLE);
                imImg.setVisibility(View.GONE);
                closeTv.setText("微信加入，暂无简历");
            }else if(1 == vo.isClose){
                labelTv.setVisibility(View.GONE);
                closeTv.setVisibility(View.VISIBLE);
                closeTv.setText(closeDefaultText);
            }else{
                closeTv.setVisibility(View.GONE);
                // Joins the parts with middle dots; for example, age "25", exp "3年" and edu "本科"
                // give "25·3年·本科". The label is hidden when all three are empty.
                StringBuilder builder = new StringBuilder();
                if(!StringUtils.isEmpty(vo.age)){
                    builder.append(vo.age+"·");
                }
                if(!StringUtils.isEmpty(vo.exp)) {
                    builder.append(vo.exp + "·");
                }
                if(!StringUtils.isEmpty(vo.edu)) {
                    builder.append(vo.edu);
                }
                if(StringUtils.isEmpty(builder.toString())){
                    labelTv.setVisibility(View.GONE);
                }else{
                    labelTv.setVisibility(View.VISIBLE);
                    labelTv.setText(builder.toString());
                }
            }


        }
    }



}
