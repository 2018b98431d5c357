/*
 * Lists purchasable items, each with a logo, a title, a cost line and button text. setDataList
 * replaces the backing list and refreshes the view, and getCount and getItem treat a list that has
 * not been set yet as empty. getView reuses or creates a Holder and passes it to setData, which
 * fills the text and picks the logo source from the item's url.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobMyCatMoneyItemVo;

import java.util.List;

public class JobMyCatMoneyAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Set only through setDataList; it stays null until then, and getCount and getItem check for
     * that.
     */
    private List<JobMyCatMoneyItemVo> dataList;

    public JobMyCatMoneyAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getCount() {
        if (dataList != null){
            return dataList.size();
        }
        return 0;
    }

    @Override
    public JobMyCatMoneyItemVo getItem(int i) {
        if (dataList != null){
            return dataList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Holder holder = null;
        View returnView = view;
        if (view == null) {
            // Inflating against viewGroup with attachToRoot false keeps the row's layout
            // parameters without adding it to the list.
            returnView = LayoutInflater.from(mContext).inflate(R.layout.job_mycatmoney_list_item, viewGroup, false);
        }

        // The holder is looked up from the tag even on fresh rows, so a view arriving without a
        // Holder tag gets one built here.
        holder = (Holder) returnView.getTag();
        if (holder == null) {
            holder = new Holder();
            holder.logoView = (SimpleDraweeView) returnView.findViewById(R.id.mycatmoney_item_logo);
            holder.titleTxtView = (IMTextView) returnView.findViewById(R.id.mycatmoney_item_title);
            holder.subtitleTxtView = (IMTextView) returnView.findViewById(R.id.mycatmoney_item_subtitle);
            holder.buttonView = (IMTextView) returnView.findViewById(R.id.mycatmoney_item_button);
        }
        returnView.setTag(holder);

        JobMyCatMoneyItemVo item = getItem(i);
        setData(holder, item);

        return returnView;
    }

    private void setData(Holder holder, JobMyCatMoneyItemVo item){
        // A null holder or item returns early, leaving the row showing whatever it was last bound
        // to.
        if (holder == null || item == null){
            return;
        }
        holder.titleTxtView.setText(item.title);
        // Builds the cost line from paycoin, e.g. paycoin 5 gives "消耗：5简历点".
        holder.subtitleTxtView.setText("消耗：" + item.paycoin + "简历点");
        holder.buttonView.setText(item.buttontitle);

        Uri uri;
        // The item's url picks the logo source: "bjob:talent" loads a packaged resource by its
        // numeric id through an android.resource URI, other values are handled below.
        if("bjob:talent".equals(item.url)){
            uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131232800");
            holder.logoView.setImageURI(uri);
        }else if("bjob:resume".equals(item.url)){

            uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131232802");
            uri = Uri.parse(item.image);
            holder.logoView.setImageURI(uri);

        }else if("bjob:seepicture".equals(item.url)){
            uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131232801");
            uri = Uri.parse(item.image);
            holder.logoView.setImageURI(uri);

        }else{
            // Any url other than the three names checked above loads the item's image through
            // FrescoUtils.getWebpPicUrl.
            uri = Uri.parse(FrescoUtils.getWebpPicUrl(item.image));
            holder.logoView.setImageURI(uri);
        }
    }

    public static final class Holder{

        public SimpleDraweeView logoView;

        public IMTextView titleTxtView;

        public IMTextView subtitleTxtView;

        public IMTextView buttonView;

    }

    /**
     * Returns the same list instance held by the adapter, or null before setDataList is called.
     */
    public List<JobMyCatMoneyItemVo> getDataList() {
        return dataList;
    }

    /**
     * Keeps the caller's list rather than a copy and notifies at once, so later edits to that list
     * appear only after another notifyDataSetChanged.
     */
    public void setDataList(List<JobMyCatMoneyItemVo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

}
