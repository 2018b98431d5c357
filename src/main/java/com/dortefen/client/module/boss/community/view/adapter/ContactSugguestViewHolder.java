/*
 * Renders a feed item whose object is an Opt as up to two side-by-side suggested-contact cards.
 * Each card is bound by an inner holder that opens the person's business card on tap and sends an
 * add-friend request from its button. The outer onBind stores the feed and the FeedAdapter because
 * a later successful add calls processData. processData removes that person from the Opt's list
 * and rebuilds the cards from what remains, and when the list empties the feed adapter is asked to
 * remove a view and refresh. Names and identities are shortened to fit the narrow card.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.helper.TagsHelper;
import com.dortefen.client.module.boss.community.task.AddFriendTask;
import com.dortefen.client.module.boss.community.view.activity.CommunityBusinessCardActivity;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.Opt;
import com.dortefen.client.module.boss.community.vo.OptSugguest;
import com.dortefen.client.module.boss.community.vo.ResultInfo;

import java.util.List;

import rx.Subscriber;

public class ContactSugguestViewHolder extends BaseViewHolder<Feed> {
    private LinearLayout layoutConnectionTitle;
    private LinearLayout layoutConnectionContent;

    private LayoutInflater mInflater;
    /**
     * Read once per holder at construction; addConnections derives the card width from it.
     */
    int screenWidth = DensityUtil.gettDisplayWidth(Docker.getGlobalContext());

    /**
     * mFeed and feedAdapter are set only by the three-argument onBind, and processData reads both,
     * so that bind must happen before any add succeeds.
     */
    Feed mFeed;
    private PageInfo mPageInfo;
    FeedAdapter feedAdapter;

    private AddFriendTask addFriendTask;

    public ContactSugguestViewHolder(View view, PageInfo pageInfo) {
        super(view);
        mInflater = LayoutInflater.from(view.getContext());
        this.mPageInfo = pageInfo;
        layoutConnectionTitle = view.findViewById(R.id.layout_connection_title);
        layoutConnectionContent = view.findViewById(R.id.layout_connection_content);
        layoutConnectionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    /**
     * Old cards are always cleared first, so a missing Opt or list leaves the row empty instead of
     * showing another item's cards. The cast expects the feed's object to be an Opt.
     */
    public void onBind(Feed data, int position, FeedAdapter adapter) {
        feedAdapter=adapter;
        mFeed=data;
        layoutConnectionContent.removeAllViews();
        Opt opt = (Opt) data.object;
        if (null == opt || null == opt.list) {
            return;
        }
        addConnections(opt);
    }

    /**
     * Only the first two entries are shown. Each card is half the screen width less 40dp: a 1080px
     * screen at density 3 gives (1080 - 120) / 2 = 480px.
     */
    private void addConnections(Opt opt) {
        final int count = opt.list.size();
        int c = count;
        if (count > 2)
            c = 2;
        int width = screenWidth - DensityUtil.dip2px(Docker.getGlobalContext(), 40);
        width = width / 2;
        for (int i = 0; i < c; i++) {
            addConnection(opt.list.get(i), width);
        }
    }

    private void addConnection(OptSugguest data, int width) {

        // Inflating with the container as root but not attached gives the view LinearLayout
        // params, which the cast below depends on.
        View itemView = mInflater.inflate(R.layout.discovery_contact_sugguest_item_item, layoutConnectionContent, false);

        EntryViewHolder entryViewHolder = new EntryViewHolder(itemView);
        itemView.setTag(entryViewHolder);
        // EntryViewHolder's onBind does not use the position, so 0 is passed.
        entryViewHolder.onBind(data, 0);
        LinearLayout.LayoutParams laytypt = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        laytypt.rightMargin = DensityUtil.dip2px(Docker.getGlobalContext(), 5);
        laytypt.leftMargin = DensityUtil.dip2px(Docker.getGlobalContext(), 5);
        laytypt.width = width;
        layoutConnectionContent.addView(itemView);
    }


    class EntryViewHolder extends BaseViewHolder<OptSugguest> {
        SimpleDraweeView imageView;
        TextView name;
        TextView company;
        LinearLayout layout_tags;
        Button btn_add_connection;
        /**
         * Set in onBind; the card click reads it, so a card must be bound before it is tapped.
         */
        OptSugguest optSugguest;
        public EntryViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.txt_name);
            company = (TextView) itemView.findViewById(R.id.txt_company);
            layout_tags = (LinearLayout) itemView.findViewById(R.id.layout_tags);
            btn_add_connection = (Button) itemView.findViewById(R.id.btn_add_connection);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZCMTrace.trace(mPageInfo,"bjob_discovery_rmrec_card_click");
                    CommunityBusinessCardActivity.launcher(view.getContext(), optSugguest.uid,null);
                }
            });
        }

        @Override
        public void onBind(OptSugguest data, int position) {
            this.optSugguest = data;
            if (data.rectags != null) {
                TagsHelper.bindTags(layout_tags, mInflater, data.rectags);
                layout_tags.setVisibility(View.VISIBLE);
            } else {
                layout_tags.setVisibility(View.GONE);
            }
            btn_add_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZCMTrace.trace(mPageInfo,"bjob_discovery_rmrec_card_add_click");
                    ZCMTrace.trace(mPageInfo, "zcm_circle_addrm_btn_click", "rmtj");
                    // A new task is made on each click and kept in the outer holder's field, so
                    // the next click on any card in this row overwrites it.
                    addFriendTask = new AddFriendTask(data.uid, 0);
                    addFriendTask.exeForObservable().subscribe(new Subscriber<ResultInfo>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            IMCustomToast.showFail(itemView.getContext(), "网络有问题，请稍后重试");
                        }

                        @Override
                        public void onNext(ResultInfo rInfo) {
                            if (rInfo != null) {
                                // Codes 0 and -2 both hide the button and drop this person through
                                // processData. Code -2 shows the server message as an alert, and
                                // every other code shows it as a success toast.
                                if (rInfo.code == 0 || rInfo.code == -2) {
                                    btn_add_connection.setVisibility(View.GONE);
                                    processData(optSugguest);
                                }

                                if (rInfo.code == -2) {
                                    IMCustomToast.showAlert(itemView.getContext(), rInfo.msg);
                                } else {
                                    IMCustomToast.showSuccess(itemView.getContext(), rInfo.msg);
                                }

                            }
                        }
                    });

                }
            });
            // The name is shortened by getUserNamAndIdentify, so a seven-character name keeps five
            // characters.
            name.setText(getUserNamAndIdentify(this.optSugguest.name, this.optSugguest.identify));
            if (TextUtils.isEmpty(data.company)) {
                company.setText("暂无公司信息");
            } else {
                company.setText(data.company);
            }
            ImagesHelper.setImageURI(imageView, data.icon);

        }
    }

    /**
     * Removes only the first entry whose uid matches and stops at once, since continuing the
     * for-each loop after a removal would fail on the changed list. The cards are then rebuilt, so
     * a third suggestion, if any, fills the freed slot.
     */
    final void processData(OptSugguest data){
        Opt object = (Opt) mFeed.object;
        List<OptSugguest> list=object.list;
        for(OptSugguest optSugguest : list){
            if(optSugguest.uid.equals(data.uid)){
                object.list.remove(optSugguest);
                break;
            }
        }


        layoutConnectionContent.removeAllViews();
        // With no suggestions left, the feed adapter's removeView is called and the adapter is
        // refreshed instead of rebuilding cards.
        if(object.list.size()==0){
            feedAdapter.removeView(5);
            feedAdapter.notifyDataSetChanged();
        }else{
            addConnections(object);
        }

    }


    /**
     * The name keeps at most 5 characters, and "匿名用户" is used when it is empty. The identity comes
     * after a middle dot and keeps at most 4 characters. Example: "Alexander" with "Engineer"
     * gives "Alexa·Engi", and with an empty identity gives "Alexa".
     */
    private String getUserNamAndIdentify(String name, String groupId) {
        StringBuffer stringBuffer = new StringBuffer();
        if (TextUtils.isEmpty(name)) {
            stringBuffer.append("匿名用户");
        } else {
            stringBuffer.append(name);
        }

        if (stringBuffer.length() > 5) {
            stringBuffer.setLength(5);
        }

        if (TextUtils.isEmpty(groupId)) {
            return stringBuffer.toString();
        }

        stringBuffer.append("·");
        if (groupId.length() > 4) {
            // The whole identity is appended, then the buffer is cut back to the dot plus 4
            // characters.
            int index = stringBuffer.length();
            stringBuffer.append(groupId);
            stringBuffer.setLength(index + 4);
        } else {
            stringBuffer.append(groupId);
        }

        return stringBuffer.toString();
    }

}
