/*
 * Backs a list view of recommended contacts using a cached-holder pattern. Each row is inflated
 * once, and its child views are stored in a Holder kept as the view's tag. Every getView call
 * rebinds that holder from the ContactFriend at the given position. The adapter holds the caller's
 * list itself, not a copy, so the caller's changes appear once the list view refreshes. Binding
 * formats the name and company text, rebuilds the tag labels, and uses rmstate to choose between
 * the add button and the status label.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroup;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.vo.ContactFriend;

import java.util.List;

public class RecommendContactAdapter extends BaseAdapter{
    private LayoutInflater layoutInflater;
    /**
     * Shared with the caller and read directly by getCount and getItem, so it must not be null.
     */
    private List<ContactFriend> jobFriendList;
    /**
     * One listener serves every row's add button. It is attached when a row is first inflated, and
     * the row index travels in the button's tag.
     */
    private View.OnClickListener mOnClickListener;
    private Context mContext;

    public RecommendContactAdapter(Context context, List<ContactFriend> mList, View.OnClickListener mOnClickListener){
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        jobFriendList = mList;
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public int getCount() {
        return jobFriendList.size();
    }

    @Override
    public Object getItem(int i) {
        return jobFriendList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once. Recycled rows reuse the Holder from the tag instead.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.community_item_recommend_contact, null);
            holder = new Holder();
            holder.topTv = convertView.findViewById(R.id.community_contact_top_tv);
            holder.icon = convertView.findViewById(R.id.community_contact_icon);
            holder.managerTv = convertView.findViewById(R.id.community_contact_manager_tv);
            holder.companyTv = convertView.findViewById(R.id.community_contact_company_tv);
            holder.addBtn = convertView.findViewById(R.id.community_contact_add_tv);
            // Attached only at inflation. A recycled row keeps this listener, so setRecommendData
            // puts the current position in the button's tag on every bind, letting the shared
            // listener tell which row was pressed.
            holder.addBtn.setOnClickListener(mOnClickListener);
            holder.addStateBtn = convertView.findViewById(R.id.community_contact_add_states_tv);
            holder.hintTv = convertView.findViewById(R.id.community_contact_hint_view);
            holder.imAutoBreakViewGroup = convertView.findViewById(R.id.community_contact_recommend_view);
            holder.imAutoBreakViewGroup.setMaxLine(1);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        setRecommendData(i, holder);
        return convertView;
    }

    private void setRecommendData(int i, Holder holder) {
        ContactFriend contactFriend = jobFriendList.get(i);
        if(contactFriend==null)
            return;
        holder.addBtn.setTag(i);
        if (StringUtils.isEmpty(contactFriend.topdesc)) {
            holder.topTv.setVisibility(View.GONE);
        } else {
            holder.topTv.setVisibility(View.VISIBLE);
            holder.topTv.setText(contactFriend.topdesc);
        }
        ImagesHelper.setImageURI(holder.icon, contactFriend.uicon);
        // Contact friends get a single-line name from setTopManagerTV. Other rows allow wrapping
        // and append the identity after the name.
        if(contactFriend.isContactFriend){
            holder.managerTv.setSingleLine();
            holder.managerTv.setText(setTopManagerTV(contactFriend));
        }else {
            holder.managerTv.setSingleLine(false);
            holder.managerTv.setText(setManagerTV(contactFriend.uname, contactFriend.uidentify));
        }
        holder.companyTv.setText(setCompanyTV(contactFriend.company));

        // Labels are rebuilt on each bind because the row may still show a previously bound
        // contact's tags.
        addLabels(holder.imAutoBreakViewGroup,contactFriend.rectags);
        // rmstate chooses the action area: 0 hides both views, 1 shows the add button, 2 shows the
        // applied status text and 3 shows the already-friends status text.
        if(contactFriend.rmstate == 0){
            holder.addBtn.setVisibility(View.GONE);
            holder.addStateBtn.setVisibility(View.GONE);
        }else if(contactFriend.rmstate == 1){
            holder.addBtn.setVisibility(View.VISIBLE);
            holder.addStateBtn.setVisibility(View.GONE);
        }else if(contactFriend.rmstate == 2){
            holder.addBtn.setVisibility(View.GONE);
            holder.addStateBtn.setVisibility(View.VISIBLE);
            holder.addStateBtn.setText("已申请");
        }else if(contactFriend.rmstate == 3){
            holder.addBtn.setVisibility(View.GONE);
            holder.addStateBtn.setVisibility(View.VISIBLE);
            holder.addStateBtn.setText("已为好友");
        }
    }
    /**
     * An empty name becomes a placeholder. The name is cut to its first five characters only when
     * the contact has at least one recommend tag: "ABCDEFG" with tags gives "ABCDE", and without
     * tags it stays whole.
     */
    public String setTopManagerTV(ContactFriend item){
        String managerName=item.uname;
        if(StringUtils.isEmpty(managerName))
            managerName="未填写";
        if(item.rectags!=null&&item.rectags.size()>0)
            if (managerName.length()>5) {
                managerName = managerName.substring(0, 5);
            }
        return managerName;
    }
    /**
     * Builds "name·identity". An empty name becomes a placeholder, a longer one is cut to five
     * characters, and a non-empty identity is cut to four. For example, ("ABCDEFG", "HRManager")
     * gives "ABCDE·HRMa", and an empty identity returns just the name.
     */
    public String setManagerTV(String uname,String uidentify){
        String name=uname;
        if(StringUtils.isEmpty(name))
            name="未填写";
        else if (name.length()>5)
            name=name.substring(0,5);
        if(StringUtils.isEmpty(uidentify))
            return name;
        if (uidentify.length()>4){
            uidentify=uidentify.substring(0,4);
            name=name+"·"+uidentify;
        }else {
            name=name+"·"+uidentify;
        }
        return name;
    }
    /**
     * An empty company becomes a placeholder. Anything longer than 15 characters keeps only the
     * first 15, so a 20-character name loses its last five.
     */
    public String setCompanyTV(String company){
        if(StringUtils.isEmpty(company))
            company = "暂无公司信息";
        else if (company.length()>15) {
            company = company.substring(0, 15);
        }
        return company;
    }
    /**
     * Clears the group, then inflates one label view per non-empty tag. A null or empty list
     * leaves the group empty.
     */
    private void addLabels(ViewGroup layout, List<String> tags) {
        layout.removeAllViews();
        if (tags!=null && tags.size()>0) {
            for (String item:tags) {
                if (StringUtils.isNotEmpty(item)) {
                    View view = layoutInflater.inflate(R.layout.community_friend_apply_label_item,null);
                    if (view!=null) {
                        TextView txtLabel = (TextView) view.findViewById(R.id.label_text);
                        txtLabel.setText(item);
                        layout.addView(view);
                    }
                }
            }
        }
    }
    static class Holder{
        IMTextView topTv;
        SimpleDraweeView icon;
        IMTextView managerTv;
        IMTextView companyTv;
        IMTextView addBtn;
        IMTextView addStateBtn;
        IMView hintTv;
        IMAutoBreakViewGroup imAutoBreakViewGroup;
    }
}
