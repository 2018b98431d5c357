/*
 * Turns each interest record into one list row, reading the same list instance the screen fills,
 * so getCount and getView reflect changes after notifyDataSetChanged. getView reuses recycled rows
 * through a ViewHolder kept in the view tag. It then calls one small setter per field to fill the
 * avatar and name, client icon, visit summary, job, time and unread dot from the item.
 */
package com.dortefen.bangjob.ganji.session.view;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.session.vo.GanjiInterestItemVo;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;

import java.util.List;

public class GanjiInterestMeAdapter extends BaseAdapter {

    private List<GanjiInterestItemVo> list;
    private Context mContext;

    /**
     * Stores the given list reference without copying it, so rows the caller adds or removes show
     * up here.
     */
    public GanjiInterestMeAdapter(Context context,List<GanjiInterestItemVo> data) {
        this.mContext = context;
        list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when rows are inserted or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GanjiInterestItemVo interestMeVo = list.get(position);
        ViewHolder holder;
        // A new row is inflated and its child views are cached in a ViewHolder on the tag, while a
        // recycled row reuses that holder. For this reason every setter below must set its field
        // on every call, to overwrite the previous item's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ganji_interest_me_list_item, null);
            holder = new ViewHolder();
            holder.headView = (SimpleDraweeView) convertView.findViewById(R.id.interest_me_img);
            holder.name = (IMTextView) convertView.findViewById(R.id.interest_me_title_tv);//名字
            holder.clientType = (IMImageView) convertView.findViewById(R.id.interest_me_print_img);
            holder.content = (IMTextView) convertView.findViewById(R.id.interest_me_from_tv);//访问次数和次数
            holder.job = (IMTextView) convertView.findViewById(R.id.interest_me_access_tv);//访问了XXX职位
            holder.time = (IMTextView) convertView.findViewById(R.id.interest_me_time_tv);//几点几分
            holder.unread = (IMImageView) convertView.findViewById(R.id.interest_me_unread_img);//红点
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        setHeadAndName(holder.headView, holder.name, interestMeVo);
        setClientType(holder.clientType,interestMeVo.uplat);
        setContent(holder.content, interestMeVo);
        setJob(holder.job, interestMeVo);
        setTime(holder.time, interestMeVo);
        setUnread(holder.unread, interestMeVo);
        return convertView;
    }

    private void setHeadAndName(SimpleDraweeView headView, IMTextView nameTv, GanjiInterestItemVo ganjiInterestMeVo) {
        String headImage = ganjiInterestMeVo.icon;
        if (StringUtils.isNotEmpty(headImage)) {
            headView.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(headImage, 3)));
        } else {
            headView.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
        }
        String name = ganjiInterestMeVo.uname;
        // An empty or null name falls back to 求职者.
        nameTv.setText(TextUtils.isEmpty(name) ? "求职者" : name);
    }

    private void setTime(IMTextView timeTv, GanjiInterestItemVo ganjiInterestMeVo) {
        timeTv.setText(DateUtil.formatConversationDate(ganjiInterestMeVo.time));
    }

    private void setUnread(IMImageView unreadImg, GanjiInterestItemVo ganjiInterestMeVo) {
        // Only isread == 0 shows the red dot; any other value hides it.
        if (ganjiInterestMeVo.isread == 0) {
            unreadImg.setVisibility(View.VISIBLE);
        } else {
            unreadImg.setVisibility(View.GONE);
        }
    }

    private void setJob(IMTextView jobTv, GanjiInterestItemVo ganjiInterestMeVo) {
        jobTv.setText("访问了：" + ganjiInterestMeVo.jobname);
    }

    private void setContent(IMTextView contentTv, GanjiInterestItemVo ganjiInterestMeVo) {
        StringBuilder builder = new StringBuilder();
        // Counts are wrapped in orange font tags for Html.fromHtml. For visitcnt 3, viewcontact 0
        // and visitsamecnt 5, the text reads 访问我3次,浏览同类信息5次. Any non-zero viewcontact replaces the
        // second part with 并查看了电话号码.
        builder.append("访问我<font color=\"#ff704f\">");
        builder.append(ganjiInterestMeVo.visitcnt);
        builder.append("</font>次,");
        if(ganjiInterestMeVo.viewcontact==0){
            builder.append("浏览同类信息<font color=\"#ff704f\">");
            builder.append(ganjiInterestMeVo.visitsamecnt);
            builder.append("</font>次");
        }else{
            builder.append("并查看了电话号码");
        }
        contentTv.setText(Html.fromHtml(builder.toString()));
    }

    private void setClientType(IMImageView clientTypeImg,int uplat){
        // uplat 2, 3, 12 and 13 get the PC footprint icon, and all other values get the mobile
        // one. The icon is set as the view's background.
        if(uplat == 2||uplat == 3||uplat == 12||uplat == 13){
            clientTypeImg.setBackgroundResource(R.drawable.footprint_pc);
        }else{
            clientTypeImg.setBackgroundResource(R.drawable.footprint_mobile);
        }
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        SimpleDraweeView headView;
        IMTextView name;
        IMImageView clientType;
        IMTextView content;
        IMTextView job;
        IMTextView time;
        IMImageView unread;
    }

}
