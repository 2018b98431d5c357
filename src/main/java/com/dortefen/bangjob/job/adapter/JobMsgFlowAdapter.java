/*
 * Renders a message stream with two row layouts: system messages, new system messages and
 * announcements use a layout with a delete button and detail markers, and every other message uses
 * a simple layout. getItemView picks a row type, records each report id's first display through
 * ZCMTrace under mPageInfo, and then hands the row to one of two shared provider objects that
 * inflate or reuse the row and bind it. The reportids set holds the ids already traced until
 * destroy clears it. Both providers also call trace on every bind, and delete clicks go to the
 * listener set through setOnConvertViewSomeBtnListener.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobMsgflowVo;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.HashSet;
import java.util.Set;

public class JobMsgFlowAdapter extends JobBaseAdapter {
    /**
     * ListView requires getItemViewType to return values from 0 up to this count minus one, which
     * ITEM_SIMPLE and ITEM_NEW_SYS satisfy.
     */
    private final int VIEW_TYPE_COUNT = 2;
    private final int ITEM_SIMPLE = 0;
    private final int ITEM_NEW_SYS = 1;

    /**
     * Strategy for building one kind of row; getItemView selects the implementation from the view
     * type.
     */
    private interface ConvertViewProvider {

        View getView(JobMsgflowVo vo, View convertView);

    }

    private PageInfo mPageInfo;

    /**
     * This constructor leaves mPageInfo null, so trace calls made by this adapter pass a null
     * PageInfo.
     */
    public JobMsgFlowAdapter(Context context, CustomItemClickListener listener) {
        super(context, listener);
    }

    public JobMsgFlowAdapter(Context context, PageInfo pageInfo) {
        super(context);
        this.mPageInfo = pageInfo;
    }

    @Override
    public int getItemViewType(int position) {

        // Three data types share the system layout; every other type, including unknown ones,
        // falls back to the simple layout.
        JobMsgflowVo vo = (JobMsgflowVo) mDataArray.get(position);
        if (JobMsgflowVo.MsgFlowDataType.TYPE_NEW_SYSTEM_MSG == vo.getMsgFlowDataType()) {
            return ITEM_NEW_SYS;
        } else if (JobMsgflowVo.MsgFlowDataType.TYPE_SYSTEM_MSG == vo.getMsgFlowDataType()) {
            return ITEM_NEW_SYS;
        } else if (JobMsgflowVo.MsgFlowDataType.TYPE_ANNOUNCEMENT == vo.getMsgFlowDataType()) {
            return ITEM_NEW_SYS;
        }
        return ITEM_SIMPLE;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int viewType = getItemViewType(position);
        ConvertViewProvider provider = null;
        // getItemViewType returns only these two values, so provider is always assigned before the
        // getView call below.
        switch (viewType) {
            case ITEM_SIMPLE:
                provider = simpleConvertViewProvider;
                break;
            case ITEM_NEW_SYS:
                provider = sysMsgConvertViewProvider;
                break;
        }
        JobMsgflowVo vo = (JobMsgflowVo) mDataArray.get(position);

        if (vo != null) {
            // Each non-empty report id is traced as "show" once while it stays in reportids, e.g.
            // scrolling a row off screen and back sends nothing new.
            if (!TextUtils.isEmpty(vo.getReportId())) {
                if (!reportids.contains(vo.getReportId())) {
                    reportids.add(vo.getReportId());
                    ZCMTrace.trace(mPageInfo, "zcm_report_id", vo.getReportId(), "show");
                }
            }

        }

        // The recycled convertView passed in matches the provider, since ListView only recycles
        // views of the same view type.
        view = provider.getView(vo, convertView);
        return view;

    }

    // 消息包含的按钮的事件回调
    private OnConvertViewSomeBtnListener onConvertViewSomeBtnListener;

    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect on
     * those rows.
     */
    public void setOnConvertViewSomeBtnListener(
            OnConvertViewSomeBtnListener onConvertViewSomeBtnListener) {
        this.onConvertViewSomeBtnListener = onConvertViewSomeBtnListener;
    }

    /**
     * Called from the delete button in system-layout rows with the message bound to that row.
     */
    public interface OnConvertViewSomeBtnListener {
        // 删除单条系统消息
        void onDeleteSysMsg(JobMsgflowVo vo);

    }

    /**
     * Report ids already traced for this adapter; it grows by one entry per distinct id until
     * destroy.
     */
    private Set<String> reportids = new HashSet<>();// 需要采集的ID

    /**
     * After clearing, ids shown again are traced again as if new.
     */
    public void destroy() {
        reportids.clear();
    }

    /**
     * Unlike the report-id trace, this runs on every bind of a matching row with no deduplication;
     * it fires only when msgType is 24 and the URL contains "bjob:companyVideoList".
     */
    public void trace(JobMsgflowVo vo) {
        if (vo == null) {
            return;
        }

        if (vo.getMsgType() == 24 && !TextUtils.isEmpty(vo.getMsgUrl())) {
            if (vo.getMsgUrl().contains("bjob:companyVideoList")){
                ZCMTrace.trace(mPageInfo, "zcm_sys_msg_cvideo_fail_show");
            }
        }
    }

    /**
     * Single provider instances serve all rows; they keep no per-row state, which lives in each
     * row's ViewHolder tag.
     */
    private final SimpleConvertViewProvider simpleConvertViewProvider = new SimpleConvertViewProvider();

    private final SysMsgConvertViewProvider sysMsgConvertViewProvider = new SysMsgConvertViewProvider();

    private class SimpleConvertViewProvider implements ConvertViewProvider {
        @Override
        public View getView(final JobMsgflowVo vo, View convertView) {
            View view = null;
            // Tracing runs before the view is built, so it also runs for recycled rows.
            trace(vo);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = mLayInflater.inflate(R.layout.job_msgflow_item_simple, null, false);
                viewHolder.job_iv_msgflow_img = (SimpleDraweeView) view
                        .findViewById(R.id.job_iv_msgflow_img);

                viewHolder.job_iv_msgflow_type = (IMImageView) view
                        .findViewById(R.id.job_iv_msgflow_type);
                viewHolder.job_tv_msgflow_text = (IMTextView) view
                        .findViewById(R.id.job_tv_msgflow_text);
                viewHolder.job_tv_msgflow_title = (IMTextView) view
                        .findViewById(R.id.job_tv_msgflow_title);
                viewHolder.job_tv_msgflow_timestamp = (IMTextView) view
                        .findViewById(R.id.job_tv_msgflow_timestamp);
                viewHolder.job_tv_msgflow_url_title_text = (IMTextView) view
                        .findViewById(R.id.job_tv_msgflow_url_title_text);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // The link line is hidden first and turned on again only by the cases that use it, so
            // a recycled row never keeps another message's link text.
            viewHolder.job_tv_msgflow_url_title_text.setVisibility(View.GONE);
            // The title set here is the default; cases below may replace it.
            viewHolder.job_tv_msgflow_title.setText(vo.getMsgTitle());
            viewHolder.job_tv_msgflow_timestamp.setText(DateUtil.handleCustomerRecordTime(vo
                    .getMsgTimestamp()));

            // The image is shown only when its URL has non-blank text; otherwise it is hidden so a
            // recycled row does not show an old picture.
            if (StringUtils.isNotBlank(vo.getMsgImageUrl()) && StringUtils.isNotEmpty(vo.getMsgImageUrl())) {
                viewHolder.job_iv_msgflow_img.setVisibility(View.VISIBLE);
                FrescoUtils.displayImageStretchHeight(vo.getMsgImageUrl(), viewHolder.job_iv_msgflow_img, null);
            } else {
                viewHolder.job_iv_msgflow_img.setVisibility(View.GONE);
            }

            // The data type chooses the type icon, the body text and whether the link line shows;
            // a type with no case keeps the icon and body from the row's previous bind.
            switch (vo.getMsgFlowDataType()) {

                case TYPE_BANGBANGTEAM: {
                    viewHolder.job_iv_msgflow_type
                            .setBackgroundResource(R.drawable.consigh_msg);
                    viewHolder.job_tv_msgflow_text.setText(vo.getMsgTextContent());
                }
                break;

                case TYPE_SYSTEM_MSG:
                case TYPE_ANNOUNCEMENT:
                    // System and announcement rows use a fixed title from resources and show the
                    // message title as the body.
                    viewHolder.job_tv_msgflow_title.setText(R.string.job_system_title);
                    viewHolder.job_iv_msgflow_type
                            .setBackgroundResource(R.drawable.system_notify);
                    viewHolder.job_tv_msgflow_text.setText(vo.getMsgTitle());
                    break;

                // Both resume message types share this binding, including the link line with the
                // message's URL title.
                case TYPE_MISC_RECU_UPDATE:
                case TYPE_MISC_RECU_CREATE: {
                    viewHolder.job_tv_msgflow_title.setText(vo.getMsgTitle());
                    viewHolder.job_tv_msgflow_text.setText(vo.getMsgTextContent());

                    viewHolder.job_iv_msgflow_type
                            .setBackgroundResource(R.drawable.given_resume);
                    viewHolder.job_tv_msgflow_url_title_text.setVisibility(View.VISIBLE);
                    viewHolder.job_tv_msgflow_url_title_text
                            .setText(vo.getMsgUrlTitle());
                    break;
                }

                case TYPE_ASSIANTANT: {
                    viewHolder.job_iv_msgflow_type
                            .setBackgroundResource(R.drawable.given_resume);
                    viewHolder.job_tv_msgflow_title.setText(vo.getMsgTitle());
                    viewHolder.job_tv_msgflow_text.setText(vo.getMsgTextContent());
                    viewHolder.job_tv_msgflow_url_title_text.setVisibility(View.VISIBLE);
                    viewHolder.job_tv_msgflow_url_title_text
                            .setText(vo.getMsgUrlTitle());
                    break;
                }
                // Same as the assistant case but without the link line, which stays hidden from
                // the reset above.
                case TYPE_ASSIANTANT_ERROR: {
                    viewHolder.job_iv_msgflow_type
                            .setBackgroundResource(R.drawable.given_resume);
                    viewHolder.job_tv_msgflow_title.setText(vo.getMsgTitle());
                    viewHolder.job_tv_msgflow_text.setText(vo.getMsgTextContent());
                    break;
                }

                case TYPE_JOB_MODIFY: {
                    viewHolder.job_tv_msgflow_title.setText(vo.getMsgTitle());
                    viewHolder.job_tv_msgflow_text.setText(vo.getMsgTextContent());
                    viewHolder.job_iv_msgflow_type
                            .setBackgroundResource(R.drawable.system_notify);
                    viewHolder.job_tv_msgflow_url_title_text.setVisibility(View.VISIBLE);
                    // Job-change rows use the fixed link label 马上修改 (modify now) instead of a URL
                    // title from the message.
                    viewHolder.job_tv_msgflow_url_title_text.setText("马上修改");
                    break;
                }

                default:
                    break;
            }
            return view;
        }

        private class ViewHolder {
            public SimpleDraweeView job_iv_msgflow_img;
            public IMImageView job_iv_msgflow_type;
            public IMTextView job_tv_msgflow_title;
            public IMTextView job_tv_msgflow_timestamp;
            public IMTextView job_tv_msgflow_text;
            public IMTextView job_tv_msgflow_url_title_text;
        }
    }

    /**
     * Builds rows for system messages, new system messages and announcements, each with a delete
     * button, a details marker and an optional image.
     */
    private class SysMsgConvertViewProvider implements ConvertViewProvider {

        @Override
        public View getView(final JobMsgflowVo vo, View convertView) {
            View view = null;
            trace(vo);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = mLayInflater.inflate(R.layout.job_msgflow_item_nsys, null, false);
                viewHolder.contextImg = (SimpleDraweeView) view.findViewById(R.id.job_iv_msgflow_img);
                viewHolder.contentTxt = (IMTextView) view
                        .findViewById(R.id.job_tv_msgflow_text);
                viewHolder.title = (IMTextView) view.findViewById(R.id.job_tv_msgflow_title);
                viewHolder.time = (IMTextView) view.findViewById(R.id.job_tv_msgflow_timestamp);
                viewHolder.detailslogo = (IMTextView) view.findViewById(R.id.job_tv_msgflow_detailslogo);
                viewHolder.delete = (IMImageView) view.findViewById(R.id.job_tv_msgflow_delete);
                viewHolder.icon = (IMImageView) view.findViewById(R.id.job_tv_msgflow_icon);

                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.title.setText(vo.getMsgTitle());
            viewHolder.time.setText(DateUtil.handleCustomerRecordTime(vo.getMsgTimestamp()));

            // A new listener is attached on every bind so a recycled row's delete button reports
            // the message it currently shows; with no listener set the click does nothing.
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onConvertViewSomeBtnListener != null) {
                        onConvertViewSomeBtnListener.onDeleteSysMsg(vo);
                    }
                }

            });

            // For new system messages msgType picks the content form: 11 shows text only, 21 to 24
            // show text with the details marker, and 31 to 33 show only the image with the marker;
            // any other msgType leaves visibility as the row had it.
            if (JobMsgflowVo.MsgFlowDataType.TYPE_NEW_SYSTEM_MSG == vo.getMsgFlowDataType()) {

                switch (vo.getMsgType()) {

                    case 11:
                        viewHolder.detailslogo.setVisibility(View.GONE);
                        viewHolder.contextImg.setVisibility(View.GONE);
                        viewHolder.contentTxt.setVisibility(View.VISIBLE);
                        viewHolder.contentTxt.setText(vo.getMsgTextContent());
                        break;

                    case 21:
                    case 22:
                    case 23:
                    case 24:
                        viewHolder.detailslogo.setVisibility(View.VISIBLE);
                        viewHolder.contextImg.setVisibility(View.GONE);
                        viewHolder.contentTxt.setVisibility(View.VISIBLE);
                        viewHolder.contentTxt.setText(vo.getMsgTextContent());
                        break;


                    case 31:
                    case 32:
                    case 33:
                        viewHolder.detailslogo.setVisibility(View.VISIBLE);
                        viewHolder.contextImg.setVisibility(View.VISIBLE);
                        viewHolder.contentTxt.setVisibility(View.GONE);
                        FrescoUtils.displayImageStretchHeight(vo.getMsgImageUrl(), viewHolder.contextImg);
                        break;

                    default:
                        break;
                }
                // An icon id of 0 keeps whatever icon the row already has, so the icon is replaced
                // only when the message names one.
                if (vo.getIconId() != 0) {
                    viewHolder.icon.setImageResource(vo.getIconId());
                }
            } else {
                // Plain system messages and announcements always show text with the details marker
                // and no image.
                viewHolder.detailslogo.setVisibility(View.VISIBLE);
                viewHolder.contextImg.setVisibility(View.GONE);
                viewHolder.contentTxt.setVisibility(View.VISIBLE);
                viewHolder.contentTxt.setText(vo.getMsgTextContent());

            }
            return view;

        }

        private class ViewHolder {
            public SimpleDraweeView contextImg;
            public IMTextView title;
            public IMTextView time;
            public IMTextView contentTxt;
            public IMTextView detailslogo;
            public IMImageView delete;
            public IMImageView icon;

        }

    }

}
