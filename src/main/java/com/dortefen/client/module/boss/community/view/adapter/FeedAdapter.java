/*
 * Feeds a RecyclerView of community discovery cards by turning each Feed's numeric feedType into
 * one of fourteen view types, then inflating the matching layout and holder and sending trace
 * events as cards bind. The static helpers build and refresh a fixed head at the top of the list:
 * the platform item at index 0, the publish item at index 1 and the top list at index 2.
 * insertGuide splices guide cards from a GuideFuncResponse into the list from index 6 onward,
 * spaced four apart. The instance methods edit the adapter's data list in place. addAuthView cuts
 * the list short and keeps the tail in stored until removeAuthView appends it back. The add
 * helpers must run in the order platform, publish, top, because each inserts at a fixed index and
 * the update helpers only look at those indexes.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.GuideFuncResponse;
import com.dortefen.client.module.boss.community.vo.Opt;
import com.dortefen.client.module.boss.community.vo.OptSugguest;
import com.dortefen.client.module.boss.community.vo.TopInfo;
import com.dortefen.client.module.boss.community.vo.UploadViewVo;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class FeedAdapter extends HeaderAndFooterRecyclerAdapter<Feed> {
    /**
     * Constants 1 to 13 equal the feedType codes that doGetItemViewType maps to them. Any other
     * feedType, such as 0, falls to VIEW_TYPE_NORMAL.
     */
    public final static int VIEW_TYPE_NORMAL = 0;
    public final static int VIEW_TYPE_PLATFORM = 1;
    public final static int VIEW_TYPE_SETTING = 2;
    public final static int VIEW_TYPE_DYNAMIC_PUBLISH = 3;
    public final static int VIEW_TYPE_CONTACT = 4;
    public final static int VIEW_TYPE_CONTACT_SUGGUEST = 5;
    public final static int VIEW_TYPE_ADD_CONTACT = 6;
    public final static int VIEW_TYPE_INDUSTRY_DYNAMIC = 7;
    public final static int VIEW_TYPE_TOPIC = 8;
    public final static int VIEW_TYPE_TOPIC_TXT = 9;
    public final static int VIEW_TYPE_AUTH = 10;
    public final static int VIEW_TYPE_SERVICE = 11;

    public final static int VIEW_TYPE_TOPIC_LIST = 12;

    public final static int VIEW_TYPE_TOP_LIST = 13;

    /**
     * These match the fixed indexes used by addServicePlatformItem (0), addPublishItem (1) and
     * addTopItem (2).
     */
    public final static int STATIC_POSITION_PLATFORM = 0;
    public final static int STATIC_POSITION_PUBLISH = 1;
    public final static int STATIC_POSITION_TOP_LIST = 2;

    private final FragmentManager mFragmentManager;
    private final CompositeSubscription mCompositeSubscription;
    private PageInfo mPageInfo;
    private final Activity activity;
    /**
     * This is handed to ContactViewHolder at every bind, so setting it later still reaches holders
     * that rebind afterwards.
     */
    View.OnClickListener onContactClickListener;

    public void setOnContactClickListener(View.OnClickListener onContactClickListener) {
        this.onContactClickListener = onContactClickListener;
    }
    View.OnClickListener onAuthClickListener;
    public void setOnAuthClickListener(View.OnClickListener onAuthClickListener) {
        this.onAuthClickListener = onAuthClickListener;
    }
    /**
     * TopListViewHolder receives this at creation, not at bind. It must be set before the top-list
     * holder is created, because a later change does not reach a holder that already exists.
     */
    OnItemClickListener<TopInfo> onTopItemClick;
    public void setOnTopItemClick(OnItemClickListener<TopInfo> onTopItemClick) {
        this.onTopItemClick = onTopItemClick;
    }
    /**
     * pageInfo goes to the superclass and is also kept in mPageInfo, which every trace call and
     * several holders use.
     */
    public FeedAdapter(Activity activity, FragmentManager fragmentManager, CompositeSubscription compositeSubscription, PageInfo pageInfo) {
        super(pageInfo,activity);
        this.activity = activity;
        mFragmentManager = fragmentManager;
        mCompositeSubscription = compositeSubscription;
        mPageInfo = pageInfo;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BaseViewHolder<Feed> doCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false because RecyclerView attaches the item view
        // itself. VIEW_TYPE_SETTING, VIEW_TYPE_CONTACT and VIEW_TYPE_ADD_CONTACT share the
        // discovery_add_industry layout but get different holders.
        View view;
        BaseViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                view = mInflater.inflate(R.layout.community_item_dynamic, parent, false);
                // Every normal-feed holder gets the same CompositeSubscription that the adapter
                // was built with, along with the "fx" from-type tag.
                holder = new FeedViewHolder(view, activity, mPageInfo);
                ((FeedViewHolder) holder).setCompositeSubscription(mCompositeSubscription);
                ((FeedViewHolder) holder).setFromType("fx");
                break;
            case VIEW_TYPE_PLATFORM:
                view = mInflater.inflate(R.layout.discovery_platform, parent, false);
                holder = new DiscoveryPlatformViewHolder(view,mPageInfo);
                break;
            case VIEW_TYPE_SETTING:
                view = mInflater.inflate(R.layout.discovery_add_industry, parent, false);
                holder = new SettingIndustryViewHolder(view,mPageInfo);
                break;
            case VIEW_TYPE_DYNAMIC_PUBLISH:
                view = mInflater.inflate(R.layout.discovery_boss_dynamic, parent, false);
                holder = new DynamicViewHolder(view);
                break;
            case VIEW_TYPE_CONTACT:
                view = mInflater.inflate(R.layout.discovery_add_industry, parent, false);
                holder = new ContactViewHolder(view);
                break;
            case VIEW_TYPE_CONTACT_SUGGUEST:
                view = mInflater.inflate(R.layout.discovery_contact_sugguest_item, parent, false);
                holder = new ContactSugguestViewHolder(view,mPageInfo);
                break;
            case VIEW_TYPE_ADD_CONTACT:
                view = mInflater.inflate(R.layout.discovery_add_industry, parent, false);
                holder = new AddContactViewHolder(view);
                break;
            case VIEW_TYPE_INDUSTRY_DYNAMIC:
                view = mInflater.inflate(R.layout.discovery_industry_dynamic, parent, false);
                holder = new IndustryViewHolder(view);
                break;
            case VIEW_TYPE_TOPIC:
                view = mInflater.inflate(R.layout.community_item_discovery_topic_img, parent, false);
                holder = new TopicImgViewHolder(view,mPageInfo);
                break;
            case VIEW_TYPE_TOPIC_TXT:
                view = mInflater.inflate(R.layout.discovery_item_topic_txt, parent, false);
                holder = new TopicTxtViewHolder(view,mPageInfo);
                break;
            case VIEW_TYPE_AUTH:
                view = mInflater.inflate(R.layout.community_item_discovery_auth, parent, false);
                holder = new DiscoveryAuthViewHolder(view);
                break;
            case VIEW_TYPE_SERVICE:
                view = mInflater.inflate(R.layout.community_company_service_item, parent, false);
                holder = new DiscoverServiceViewHolder(view,mPageInfo);
                break;

            case VIEW_TYPE_TOPIC_LIST:
                view = mInflater.inflate(R.layout.community_item_topic_items, parent, false);
                holder = new TopicItemsViewHolder(view,mPageInfo);
                break;

            case VIEW_TYPE_TOP_LIST:
                view = mInflater.inflate(R.layout.community_item_top_list, parent, false);
                holder = new TopListViewHolder(mPageInfo,view, onTopItemClick);
                break;

            // A view type with no case here yields a null holder.
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    protected void onBindNormalViewHolder(BaseViewHolder holder, int position, int dataPosition) {
        // The branch is picked from the data position, not from the holder. Contact and auth cards
        // skip super and bind only through their own onBind with the matching listener.
        // Contact-suggest cards bind twice: first with this adapter passed in, then through super.
        switch (doGetItemViewType(dataPosition)) {
            case VIEW_TYPE_NORMAL:
                //列表动态卡片，父类中绑定，该类做数据收集统计
                Feed feed = getData().get(dataPosition);
                // A viewed normal card is traced with its infoid, and that id is queued in
                // UploadViewVo before the default binding runs. A null feed skips both steps but
                // still binds.
                if(feed != null){
                   String flid =   feed.infoid;
                   ZCMTrace.trace(mPageInfo, "bjob_discovery_list_scan_count", flid);
                    UploadViewVo.getInstance().addUploadList(flid);
                }
                super.onBindNormalViewHolder(holder, position, dataPosition);
                break;
            case VIEW_TYPE_DYNAMIC_PUBLISH:
                // Both events are traced each time the publish card is bound.
                ZCMTrace.trace(mPageInfo, "bjob_discovery_list_pub_btn_click");
                ZCMTrace.trace(mPageInfo, "bjob_discovery_list_mid_pub_btn_click");
                super.onBindNormalViewHolder(holder, position, dataPosition);
                break;
            case VIEW_TYPE_SETTING:
                ZCMTrace.trace(mPageInfo, "bjob_discovery_card_guide_show");
                super.onBindNormalViewHolder(holder, position, dataPosition);
                break;
            case VIEW_TYPE_CONTACT:
                ZCMTrace.trace(mPageInfo, "bjob_discovery_ab_guide_show");
                ((ContactViewHolder) holder).onBind(getData().get(dataPosition), dataPosition, onContactClickListener);
                break;
            case VIEW_TYPE_CONTACT_SUGGUEST:
                ZCMTrace.trace(mPageInfo, "bjob_discovery_rmrec_card_show");
                ((ContactSugguestViewHolder) holder).onBind(getData().get(dataPosition), dataPosition, this);
                super.onBindNormalViewHolder(holder, position, dataPosition);
                break;
            case VIEW_TYPE_AUTH:
                ((DiscoveryAuthViewHolder) holder).onBind(getData().get(dataPosition), dataPosition, onAuthClickListener);
                break;
            case VIEW_TYPE_SERVICE:
                ZCMTrace.trace(mPageInfo, "bjob_circle_company_service_show");
                super.onBindNormalViewHolder(holder, position, dataPosition);
                break;
            case VIEW_TYPE_TOP_LIST:
                Feed feedTop = getData().get(dataPosition);
                if (feedTop != null) {
                    // The top-list card binds feed.object directly, which is the toplist set by
                    // updateTopItem. A null feed binds null.
                    holder.attach(dataPosition, feedTop.object);
                    holder.onBind(feedTop.object, dataPosition);
                } else {
                    holder.attach(dataPosition, null);
                    holder.onBind(null, dataPosition);
                }
                break;
            default: super.onBindNormalViewHolder(holder, position, dataPosition);
                break;
        }
    }

    /**
     * This compares feedType codes, which for 1 to 13 equal the view type constants. It returns
     * the first matching index. It returns 0 when there is no match or mData is null, so 0 cannot
     * tell a miss from a match at index 0.
     */
    public int getIndexByViewType(int feedType) {
        if (mData == null) {
            return 0;
        }

        for (int i = 0; i < mData.size(); i++) {
            Feed feed = getData().get(i);
            if (feed.feedType == feedType) {
                return i;
            }

        }
        return 0;
    }

    @Override
    public int doGetItemViewType(int position) {
        Feed feed = getData().get(position);
        // Example: feedType 13 returns VIEW_TYPE_TOP_LIST (13), while feedType 0 or 20 returns
        // VIEW_TYPE_NORMAL.
        switch (feed.feedType) {
            case 1:
                return VIEW_TYPE_PLATFORM;
            case 2:
                return VIEW_TYPE_SETTING;
            case 3:
                return VIEW_TYPE_DYNAMIC_PUBLISH;
            case 4:
                return VIEW_TYPE_CONTACT;
            case 5:
                return VIEW_TYPE_CONTACT_SUGGUEST;
            case 6:
                return VIEW_TYPE_ADD_CONTACT;
            case 7:
                return VIEW_TYPE_INDUSTRY_DYNAMIC;
            case 8:
                return VIEW_TYPE_TOPIC;
            case 9:
                return VIEW_TYPE_TOPIC_TXT;
            case 10:
                return VIEW_TYPE_AUTH;
            case 11:
                return VIEW_TYPE_SERVICE;

            case 12:
                return VIEW_TYPE_TOPIC_LIST;

            case 13:
                return VIEW_TYPE_TOP_LIST;

            default:
                return VIEW_TYPE_NORMAL;

        }

    }

    public static int insertGuide(List<Feed> feedList, GuideFuncResponse guideFuncResponse, int position) {
        // First the three fixed head items are refreshed, since they sit at indexes 0 to 2.
        // Position is then raised to at least 6 so guide cards start below the head.
        updateServicePlatformItem(feedList, guideFuncResponse);
        updatePublishItem(feedList, guideFuncResponse);
        updateTopItem(feedList, guideFuncResponse);
        if (position < 6) {
            position = 6;
        }
        // Each inserted card moves position forward by 4. Because the insert pushes later items
        // down, three original feeds end up between guides. Example: with 20 feeds and position 3,
        // position becomes 6. The first card goes in at 6, and the next at 10, with the feeds that
        // were at 6, 7 and 8 in between. The "txl", "jrm" and unknown op types, and topics or rmtj
        // ops with an empty list, are skipped without moving position.
        if (guideFuncResponse.oplist != null && guideFuncResponse.oplist.size() > 0) {
            List<Opt> markList = new ArrayList<>();
            for (Opt op : guideFuncResponse.oplist) {

                // This check runs before the type filter. Once position passes the list size, the
                // rest of oplist is left in place, even ops that would be skipped. Inserting at
                // exactly size is allowed and appends.
                if (position > feedList.size()) {
                    Logger.d(String.format("can't insert guide:%s,%s", position, op));
                    break;
                }
                if ("txl".equals(op.optype)) {
                    continue;
                } else if ("topics".equals(op.optype)) {
                    Feed listFeed = new Feed();
                    listFeed.object = op;
                    // The Feed is created before this check, but an empty topics op is dropped
                    // without being inserted or marked.
                    if (op.list == null || op.list.size() < 1) continue;
                    listFeed.feedType = 12;
                    feedList.add(position, listFeed);
                    markList.add(op);
                } else if ("mpws".equals(op.optype)) {
                    Feed feedNews = new Feed();
                    feedNews.object = op;
                    feedNews.feedType = 2;
                    feedList.add(position, feedNews);
                    markList.add(op);
                } else if ("rmtj".equals(op.optype)) {
                    List<OptSugguest> sugguestList = op.list;
                    if (sugguestList == null || sugguestList.size() <= 0) {
                        continue;
                    }
                    Feed sugguestFeed = new Feed();
                    sugguestFeed.object = op;
                    sugguestFeed.feedType = 5;
                    feedList.add(position, sugguestFeed);
                    markList.add(op);
                } else if ("htyy".equals(op.optype)) {
                    Feed topicFeed = new Feed();
                    topicFeed.object = op;
                    List<OptSugguest> optSugguests = op.list;
                    // The card style comes from the first list entry. topicstyle 1 gives a text
                    // topic (9); anything else, including an empty or null list, gives an image
                    // topic (8).
                    int topicstyle = 0;
                    if (optSugguests != null && optSugguests.size() > 0) {
                        topicstyle = optSugguests.get(0).topicstyle;
                    }
                    if (topicstyle == 1) {
                        topicFeed.feedType = 9;
                    } else {
                        topicFeed.feedType = 8;
                    }
                    feedList.add(position, topicFeed);
                    markList.add(op);
                } else if ("jrm".equals(op.optype)) {
                    continue;
                } else if ("fwgz".equals(op.optype)) {
                    Feed listFeed = new Feed();
                    listFeed.object = op;
                    listFeed.feedType = 11;
                    feedList.add(position, listFeed);
                    markList.add(op);
                } else {
                    continue;
                }
                position += 4;
            }
            // Inserted ops are taken out of the response's oplist, so a later call with the same
            // response only tries the ops that were not placed.
            if (markList.size() > 0) {
                guideFuncResponse.oplist.removeAll(markList);
            }
        }
        // Returns the position the next guide card would use.
        return position;
    }

    public static void addServicePlatformItem(List<Feed> feedList) {
        //添加平台服务项
        Feed platform = new Feed();
        platform.feedType = 1;
        // The platform item starts with no object; updateServicePlatformItem fills it with slist
        // later.
        feedList.add(0, platform);
    }

    /**
     * 更新平台服务项的数据
     */
    public static boolean updateServicePlatformItem(List<Feed> feedList, GuideFuncResponse guideFuncResponse) {
        // guideFuncResponse must be non-null. An empty or null slist leaves any earlier object in
        // place. The return value tells whether index 0 was a platform item (feedType 1) and got
        // the new data.
        if (feedList == null || feedList.size() <= 0 || guideFuncResponse.slist == null || guideFuncResponse.slist.isEmpty()) {
            return false;
        }
        Feed feed = feedList.get(0);
        if (feed.feedType == 1) {
            feed.object = guideFuncResponse.slist;
            return true;
        }
        return false;
    }

    public static void addPublishItem(List<Feed> feedList) {
        Feed publishItem = new Feed();
        publishItem.feedType = 3;
        // List.add at index 1 throws IndexOutOfBoundsException on an empty list, so this needs at
        // least one item, normally the platform item.
        feedList.add(1, publishItem);
    }

    /**
     * 更新发布项的引导语数据
     */
    public static boolean updatePublishItem(List<Feed> feedList, GuideFuncResponse guideFuncResponse) {
        // This needs at least two items. TextUtils.isEmpty treats both null and "" content as
        // missing. The publish item's object becomes the guide text String.
        if (feedList == null || feedList.size() <= 1 || guideFuncResponse.guideinfo == null || TextUtils.isEmpty(guideFuncResponse.guideinfo.content)) {
            return false;
        }
        Feed feed = feedList.get(1);
        if (feed.feedType == 3) {
            feed.object = guideFuncResponse.guideinfo.content;
            return true;
        }
        return false;
    }


    public static void addTopItem(List<Feed> feedList) {
        //添加置顶项
        Feed platform = new Feed();
        platform.feedType = 13;
        // This needs at least two items already in place, or List.add throws, so it runs after the
        // platform and publish items are added.
        feedList.add(2, platform);
    }

    /**
     * 更新置顶项的数据
     */
    public static boolean updateTopItem(List<Feed> feedList, GuideFuncResponse guideFuncResponse) {
        // This only writes when index 2 holds the top-list item (feedType 13) and toplist is
        // non-empty; onBindNormalViewHolder then binds that list.
        if (feedList == null || feedList.size() <= 2 || guideFuncResponse.toplist == null || guideFuncResponse.toplist.isEmpty()) {
            return false;
        }

        Feed feed = feedList.get(2);
        if (feed.feedType == 13) {
            feed.object = guideFuncResponse.toplist;
            return true;
        }
        return false;
    }
    /**
     * Holds the feeds that addAuthView cut off, in their original order, until removeAuthView
     * appends them back.
     */
    private List<Feed> stored = new ArrayList<>();

    public boolean addAuthView(int limitCount) {
        // Example: with 25 items and limitCount 10, the first 10 are kept and the auth card
        // (feedType 10) is appended, giving 11 items, while the other 15 go to stored. With 10 or
        // fewer items nothing changes and false is returned.
        if(getData().size() > limitCount){
            List<Feed> newList = new ArrayList<>();
            for (int i = 0; i < getData().size(); i++) {
                if (i < limitCount) {
                    newList.add(getData().get(i));
                } else {
                    stored.add(getData().get(i));
                }
            }
            //添加认证项
            Feed authItem = new Feed();
            authItem.feedType = 10;
            newList.add(authItem);
            setData(newList);
            ZCMTrace.trace(mPageInfo, "bjob_discovery_auth_guide_show");
            return true;
        }
        return false;
    }

    public void removeAuthView() {
        int count = getData().size();
        if (count > 0) {
            Feed temp = null;
            // The loop stops before index 0, so an auth card at index 0 is never found. The search
            // runs from the end, so the last auth card is the one removed.
            for (int i = count - 1; i > 0; i--) {
                Feed feed = getData().get(i);
                if (feed.feedType == 10) {
                    temp = feed;
                    break;
                }
            }
            if (temp != null) {
                getData().remove(temp);
            }
            // stored is appended and cleared even when no auth card was found. This method edits
            // getData() directly and makes no notify call here.
            if (stored.size() > 0) {
                getData().addAll(stored);
                stored.clear();
            }
        }

    }

    public void removeView(int feedType) {
        int count = getData().size();
        if (count > 0) {
            Feed temp = null;
            // Only the first item with a matching feedType is removed; any later duplicates stay.
            for (int i = 0; i < count; i++) {
                Feed feed = getData().get(i);
                if (feed.feedType == feedType) {
                    temp = feed;
                    break;
                }
            }
            if (temp != null) {
                getData().remove(temp);
            }
        }

    }

    public void insertPublishedFeedAtFirst(Feed publishedFeed) {
        // Nothing happens for a null feed or an empty list.
        if (publishedFeed != null && getData().size() > 0) {

            List<String> contentimgs = publishedFeed.contentimgs;
            if (contentimgs != null && contentimgs.size() > 0) {
                List<String> temp = new ArrayList<>();
                for (String path : contentimgs) {
                    // Relative image paths get Config.getTargetDownloadUrl() as a prefix, while
                    // paths starting with "http", which includes "https", are kept. The feed's
                    // contentimgs is replaced with the new list.
                    if (!path.startsWith("http")) {
                        path = Config.getTargetDownloadUrl() + path;
                    }

                    temp.add(path);
                }
                publishedFeed.contentimgs = temp;
            }
            // The feed goes in before the first item that is not a head card (platform 1, publish
            // 3 or top 13). Example: for [platform, publish, top, feedA] it lands at index 3. If
            // every item is a head card, it is not inserted at all.
            for (int i = 0; i < getData().size(); i++) {
                Feed feed = getData().get(i);
                if (feed.feedType == 1 || feed.feedType == 3
                        || feed.feedType == 13) {
                    continue;
                }
                getData().add(i, publishedFeed);
                break;
            }
        }
    }
}
