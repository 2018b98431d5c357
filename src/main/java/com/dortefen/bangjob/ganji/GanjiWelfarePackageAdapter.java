/*
 * Binds the resume list of a welfare package response to ListView rows, one row per resume item.
 * Each row shows a sentence built from the item's business and applied job, drawn through the
 * global font manager with the item's font key, and a header image loaded from the item's image
 * URL. Rows are recycled through a ViewHolder kept in the view tag, and one StringBuffer is reused
 * to build every row's text.
 */
package com.dortefen.bangjob.ganji;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.docker.Docker;

import java.util.List;

public class GanjiWelfarePackageAdapter extends BaseAdapter {

    private List<GanjiWelfarePkgItem> mListData;
    /**
     * Reset at the start of each bind, so it holds only the text of the row currently being bound.
     */
    private StringBuffer sb = new StringBuffer();
    public GanjiWelfarePackageAdapter(GanjiWelfarePkgResp data) {
        // Keeps the response's own list reference; data must be non-null, and a null list yields
        // zero rows.
        mListData = data.resumeList;

    }

    @Override
    public int getCount() {
        return mListData == null? 0 : mListData.size();
    }

    @Override
    public GanjiWelfarePkgItem getItem(int position) {
        if(mListData == null){
            return null;
        }
        // Out-of-range positions return null instead of throwing, and getView then leaves the row
        // as it is.
        if(position >= mListData.size() || position < 0){
            return null;
        }
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Child views are looked up only when a row is inflated; recycled rows reuse the holder
        // stored in their tag.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gj_welfare_gift_item,parent,false);
            vh = new ViewHolder();
            vh.mHeader = (SimpleDraweeView)convertView.findViewById(R.id.img_bg_header);
            vh.mName = (TextView)convertView.findViewById(R.id.tv_user_name);
            vh.mMsgMid = (TextView)convertView.findViewById(R.id.tv_base_msg_mid);
            vh.mMsgBottom = (TextView)convertView.findViewById(R.id.tv_base_msg_btm);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        GanjiWelfarePkgItem item = getItem(position);
        // A missing item leaves the recycled row showing whatever it showed before.
        if(item == null){
            return convertView;
        }
        // Example: business "X" and applyjob "Y" give "该求职者正在找X、Y的职位"; with both empty the text is
        // empty and the name is cleared below.
        sb.setLength(0);
        if(!TextUtils.isEmpty(item.business)){
            sb.append("该求职者正在找");
            sb.append(item.business);
        }
        if(!TextUtils.isEmpty(item.applyjob)){
            sb.append("、");
            sb.append(item.applyjob);
            sb.append("的职位");
        }
        String text = sb.toString();
        if(!TextUtils.isEmpty(text)) {
            if(vh.mName != null) {
                Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey, vh.mName, text);
            }
        } else if (vh.mName != null) {
            // Clearing the text here, and the image below, stops a recycled row from showing the
            // previous item's values.
            vh.mName.setText("");
        }

        if (!TextUtils.isEmpty(item.image)){
            if(vh.mHeader != null) {
                Uri imagePathUri = null;
                imagePathUri = Uri.parse(item.image);
                vh.mHeader.setImageURI(imagePathUri);
            }
        } else if (vh.mHeader != null) {
            vh.mHeader.setImageURI((Uri) null);
        }
        return convertView;
    }

    static class ViewHolder{
        SimpleDraweeView mHeader;
        TextView mName;
        TextView mMsgMid;
        TextView mMsgBottom;

    }


}
