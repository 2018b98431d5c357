/*
 * Adapts the resumeList of a welfare-package response into list rows, each with an avatar image
 * and one sentence built from the item's business and applyjob fields. getView reuses rows through
 * a view holder kept in the view tag and fills the text through the font manager using the item's
 * fontKey.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.resume.vo.GanjiWelfarePkgItem;
import com.dortefen.bangjob.ganji.resume.vo.GanjiWelfarePkgResp;
import com.dortefen.client.framework.docker.Docker;

import java.util.List;

public class GanjiWelfarePackageAdapter extends BaseAdapter{

    private List<GanjiWelfarePkgItem> mListData;
    /**
     * One buffer shared by all getView calls and reset with setLength(0) before each row.
     */
    private StringBuffer sb = new StringBuffer();

    public GanjiWelfarePackageAdapter(GanjiWelfarePkgResp welfarePkgResp) {
        // Keeps the response's list reference; a null list reads as zero rows in getCount and null
        // items in getItem.
        mListData = welfarePkgResp.resumeList;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public GanjiWelfarePkgItem getItem(int position) {
        if (mListData == null){
            return null;
        }
        // An out-of-range position gives null, and getView then returns the row without filling
        // it.
        if (position >= mListData.size() || position < 0){
            return null;
        }
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        GanjiWelfarePkgItem item;
        // Inflates and looks up the child views only for a new row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_gj_welfare_gift_item, parent, false);


            viewholder = new ViewHolder();
            viewholder.mHeader = (SimpleDraweeView) convertView
                    .findViewById(R.id.img_bg_header);
            viewholder.mName = (TextView) convertView
                    .findViewById(R.id.tv_user_name);
            viewholder.mMsgMid = (TextView) convertView
                    .findViewById(R.id.tv_base_msg_mid);
            viewholder.mMsgBottom = (TextView) convertView
                    .findViewById(R.id.tv_base_msg_btm);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        item = getItem(position);

        if (item == null)return convertView;

        sb.setLength(0);

        if (!TextUtils.isEmpty(item.business)){
            sb.append("该求职者正在找");
            sb.append(item.business);
        }

        // Appended after the business part, so business "A" and applyjob "B" give "该求职者正在找A、B的职位";
        // with business empty the text starts with "、".
        if (!TextUtils.isEmpty(item.applyjob)){
            sb.append("、");
            sb.append(item.applyjob);
            sb.append("的职位");
        }

        String content = sb.toString();

        // The text goes through the font manager with the item's fontKey rather than setText. An
        // empty text clears the name view.
        if (!TextUtils.isEmpty(content) && null != viewholder.mName){
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey,viewholder.mName,content);
        } else if (null != viewholder.mName){
            viewholder.mName.setText("");
        }

        if (!TextUtils.isEmpty(item.image) && viewholder.mHeader != null){
            Uri uri = Uri.parse(item.image);
            viewholder.mHeader.setImageURI(uri);
        } else if (viewholder.mHeader != null){
            // Clears the image so a recycled row does not keep the previous row's avatar.
            viewholder.mHeader.setImageURI((Uri) null);
        }

        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView mHeader;
        TextView mMsgBottom;
        TextView mName;
        TextView mMsgMid;
    }
}
