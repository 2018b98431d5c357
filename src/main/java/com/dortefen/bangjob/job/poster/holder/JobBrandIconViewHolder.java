/*
 * Renders a list of icon URLs as a row of item views inside the given LinearLayout and rebuilds
 * the whole row on every change. setIconList and clearIconList replace the stored list and then
 * call refresh. refresh empties the container and inflates one job_brand_icon_item per entry. An
 * inner holder binds each item by loading its URL into a SimpleDraweeView or by hiding it. The
 * list and the container are state shared by all these calls.
 */
package com.dortefen.bangjob.job.poster.holder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JobBrandIconViewHolder {

    private LinearLayout parent;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so a refresh before any setIconList adds no views. setIconList stores the
     * caller's list object itself.
     */
    private List<String> strList = new ArrayList<String>();

    public JobBrandIconViewHolder(LinearLayout parent, Context context){
        this.mInflater = LayoutInflater.from(context);
        this.parent = parent;
    }

    public void setIconList(List<String> iconlist) {
        strList = iconlist;
        // A null list is replaced with an empty one so that refresh can call size() without a
        // NullPointerException.
        if (strList == null) {
            strList = new ArrayList<String>();
        }
        refresh();
    }

    public void clearIconList(){
        strList = new ArrayList<String>();
        refresh();
    }

    public void refresh(){

        // Clearing first makes each refresh replace the row instead of appending to it: refreshing
        // twice with three URLs leaves three views, not six.
        parent.removeAllViews();

        for (int i = 0;i < strList.size(); i ++){

            View view = addMemberItem(strList.get(i), i);
            parent.addView(view);
        }
    }

    private View addMemberItem(String iconUrl, int position){
        // attachToRoot is false, so the parent only supplies layout params; refresh adds the view
        // itself.
        View view = mInflater.inflate(R.layout.job_brand_icon_item, parent, false);
        MemberItemHolder holder = new MemberItemHolder(view);

        holder.onBind(iconUrl, position);

        view.setTag(holder);
        return view;
    }

    private class MemberItemHolder  extends BaseViewHolder<String> {

        public MemberItemHolder(View root) {
            super(root);
            icon = (SimpleDraweeView) root.findViewById(R.id.brand_icon);
        }
        private SimpleDraweeView icon;

        @Override
        public void onBind(String item, int position) {
            super.onBind(item, position);

            // A null item returns before touching visibility, so the icon keeps the layout's
            // default state.
            if(item == null){return;}

            // An empty string sets the icon to GONE so it takes no space in the row; any other
            // text is parsed as a Uri and shown.
            if(StringUtils.isNotEmpty(item)){
                icon.setImageURI(Uri.parse(item));
                icon.setVisibility(View.VISIBLE);
            }
            else {
                icon.setVisibility(View.GONE);
            }
        }
    }
}
