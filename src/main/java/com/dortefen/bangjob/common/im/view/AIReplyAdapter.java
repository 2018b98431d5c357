/*
 * Fills a ListView with AI reply entries, each row showing a title and a content text, and reuses
 * inflated rows through a ViewHolder kept in the view tag. A row is shown enabled only when its
 * entry is enabled and its status is non-zero. mType 1 shows a prompt text in place of empty
 * content.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.AIReplyVo;
import com.dortefen.client.core.utils.StringUtils;

import java.util.List;

public class AIReplyAdapter extends BaseAdapter {
    private Context mContext;
    private List<AIReplyVo> mList;
    /**
     * When 1, rows with empty content show a prompt text instead of nothing.
     */
    private int mType;

    public AIReplyAdapter(Context context, List<AIReplyVo> list,int type) {
        super();
        this.mContext = context;
        this.mList = list;
        mType = type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse; a reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ai_reply_data_item, parent, false);
            holder = new ViewHolder();
            holder.txtTitle = (IMTextView) convertView.findViewById(R.id.ai_reply_data_item_txt_title);
            holder.txtDec = (IMTextView) convertView.findViewById(R.id.ai_reply_data_item_txt_dec);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AIReplyVo vo = mList.get(position);
        String title = vo.getTitle();
        if(!StringUtils.isEmpty(title)){
            holder.txtTitle.setText(title);
        } else{
            holder.txtTitle.setText("");
        }
        String dec = vo.getContent();
        if(!StringUtils.isEmpty(dec)){
            holder.txtDec.setText(dec);
        } else{
            if (mType == 1) {
                holder.txtDec.setText("请根据标题要求输入职位信息");
            } else {
                holder.txtDec.setText("");
            }
        }

        // Both texts are enabled only when enable and status are both non-zero; either being 0
        // disables them.
        if(vo.getEnable() == 0){
            holder.txtTitle.setEnabled(false);
            holder.txtDec.setEnabled(false);
        } else{
            if(vo.getStatus() == 0){
                holder.txtTitle.setEnabled(false);
                holder.txtDec.setEnabled(false);
            } else{
                holder.txtTitle.setEnabled(true);
                holder.txtDec.setEnabled(true);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView txtTitle;
        TextView txtDec;
    }
}
