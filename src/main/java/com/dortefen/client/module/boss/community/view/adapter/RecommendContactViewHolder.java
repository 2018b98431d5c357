/*
 * Binds one recommended-contact row in a recycler list from a Friend. The constructor looks up the
 * row's views once. onBind fills the header, avatar, name and company text and recommend labels,
 * and uses rmstate to choose the add-friend action. Tapping the row opens the business card screen
 * for the friend's uid. Tapping the add button runs an AddFriendTask; when the result code is 0,
 * it marks the Friend as applied and switches the row to the applied label, so a later rebind of
 * the same object shows that state.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroup;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.task.AddFriendTask;
import com.dortefen.client.module.boss.community.view.activity.CommunityBusinessCardActivity;
import com.dortefen.client.module.boss.community.vo.Friend;
import com.dortefen.client.module.boss.community.vo.ResultInfo;

import rx.Subscriber;

public class RecommendContactViewHolder extends BaseViewHolder<Friend> {
    /**
     * Used to launch the business card screen. The inflater comes from the item view's own context
     * instead.
     */
    private Context context;
    private LayoutInflater mInflater;

    private IMTextView topTv;
    private SimpleDraweeView icon;
    private IMTextView managerTv;
    private IMTextView companyTv;
    private IMTextView addBtn;
    private IMTextView addStateBtn;
    private IMView hintTv;
    private IMAutoBreakViewGroup imAutoBreakViewGroup;

    public RecommendContactViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.context=mContext;
        mInflater = LayoutInflater.from(itemView.getContext());
        topTv=itemView.findViewById(R.id.community_contact_top_tv);
        icon=itemView.findViewById(R.id.community_contact_icon);
        managerTv=itemView.findViewById(R.id.community_contact_manager_tv);
        companyTv=itemView.findViewById(R.id.community_contact_company_tv);
        addBtn=itemView.findViewById(R.id.community_contact_add_tv);
        addStateBtn=itemView.findViewById(R.id.community_contact_add_states_tv);
        hintTv=itemView.findViewById(R.id.community_contact_hint_view);
        imAutoBreakViewGroup = itemView.findViewById(R.id.community_contact_recommend_view);
    }

    @Override
    public void onBind(Friend item, int position) {
        super.onBind(item, position);
        // Captured as a final local so the click listener opens the card for the uid bound now.
        final String uid=item.uid;
        if (StringUtils.isEmpty(item.topdesc)) {
            topTv.setVisibility(View.GONE);
        } else {
            topTv.setVisibility(View.VISIBLE);
            topTv.setText(item.topdesc);
        }
        ImagesHelper.setImageURI(icon, item.uicon);
        managerTv.setText(setManagerTV(item.uname,item.uidentify));
        companyTv.setText(setCompanyTV(item.company));
        // A fresh listener is attached on every bind so a recycled row opens the current friend's
        // card, not the previous one's.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityBusinessCardActivity.launcher(context,uid,null);
            }
        });

        // Labels are limited to one line and cleared before refilling, because a recycled row may
        // still hold the previous friend's labels. Every tag, including an empty string, gets its
        // own label view.
        imAutoBreakViewGroup.setMaxLine(1);
        imAutoBreakViewGroup.removeAllViews();
        if (item.rectags!=null && !item.rectags.isEmpty()) {
            for (String tag:item.rectags) {
                View view = mInflater.inflate(R.layout.community_friend_apply_label_item,null);
                if (view!=null) {
                    TextView txtLabel = (TextView) view.findViewById(R.id.label_text);
                    txtLabel.setText(tag);
                    imAutoBreakViewGroup.addView(view);
                }
            }
        }
        // Here rmstate means 0: can add, 1: already applied, 2: already friends.
        if(item.rmstate == 0){
            addBtn.setVisibility(View.VISIBLE);
            addStateBtn.setVisibility(View.GONE);
            // With no uid the add button is still shown, but any click listener from an earlier
            // bind is cleared.
            if (StringUtils.isEmpty(item.uid)) {
                addBtn.setOnClickListener(null);
                return;
            }
            // Built once per bind and reused by every click on this button until the row is bound
            // again.
            final AddFriendTask addFriendTask=new AddFriendTask(item.uid,0);
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click subscribes to a new execution of the task's observable. The
                    // button stays visible until a result with code 0 arrives.
                    addFriendTask.exeForObservable().subscribe(new Subscriber<ResultInfo>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure shows a generic network-error toast and leaves the row's
                            // state unchanged.
                            IMCustomToast.showFail(itemView.getContext(), "网络有问题，请稍后重试");
                        }

                        @Override
                        public void onNext(ResultInfo resultInfo) {
                            // A null result is ignored. A non-null result always shows its message
                            // as a toast, but only code 0 updates the row.
                            if(resultInfo!=null){
                                if(resultInfo.code==0){
                                    // Updating the bound Friend means the applied state survives a
                                    // rebind of this object after scrolling, since onBind maps
                                    // rmstate 1 to the applied label.
                                    item.rmstate=1;
                                    addBtn.setVisibility(View.GONE);
                                    addStateBtn.setVisibility(View.VISIBLE);
                                    addStateBtn.setText("已申请");
                                }
                                IMCustomToast.showSuccess(itemView.getContext(), resultInfo.msg);
                            }
                        }
                    });
                }
            });
        }else if(item.rmstate == 1){
            addBtn.setVisibility(View.GONE);
            addStateBtn.setVisibility(View.VISIBLE);
            addStateBtn.setText("已申请");
        }else if(item.rmstate == 2){
            addBtn.setVisibility(View.GONE);
            addStateBtn.setVisibility(View.VISIBLE);
            addStateBtn.setText("已为好友");
        }
    }
    /**
     * Uses the same rules as the list adapter's version: a placeholder or a name of at most five
     * characters, then "·" and at most four identity characters. For example, ("", "Boss") gives
     * the placeholder followed by "·Boss".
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
     * An empty company gives a placeholder; otherwise at most the first 15 characters are kept.
     */
    public String setCompanyTV(String company){
        if(StringUtils.isEmpty(company))
            company = "暂无公司信息";
        else if (company.length()>15) {
            company = company.substring(0, 15);
        }
        return company;
    }
}
