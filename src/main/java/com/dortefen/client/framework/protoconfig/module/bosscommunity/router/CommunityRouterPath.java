/*
 * Route path strings for community screens. Each path except COMMUNITY itself is COMMUNITY
 * followed by one more segment, so COMMUNITY is the shared prefix of the group and a new route
 * should keep that form.
 */
package com.dortefen.client.framework.protoconfig.module.bosscommunity.router;


public interface CommunityRouterPath {

    String COMMUNITY = "/community";

    String MAIN = "/community/main";

    String COMMUNITY_DYNAMIC_LIST = "/community/dynamic_list";

    String TOPIC = "/community/topic";

    String FRIEND_APPLY = "/community/friend_apply";

    String COMMUNITY_INTERACTION = "/community/interaction";

    String DETAIL = "/community/detail";

    String RECENT_LIKE = "/community/recent_like";

    String RECENT_COMMENT = "/community/recent_comment";

    String COMMUNITY_RECOMMEND_CONTACT = "/community/recommend_contact";

    String COMMUNITY_BUSINESS_CARD = "/community/business_card";

    String COMMUNITY_MY_BUSINESS_CARD = "/community/my_business_card";

    String COMMUNITY_MY_BUSINESS_CARD_EDIT = "/community/my_business_card_edit";

    String COMMUNITY_ALL_SERVICE = "/community/all_service";

    String COMMUNITY_PUBLISH = "/community/publish";

    String COMMUNITY_PERSON_INTRO_EDIT = "/community/person_intro_edit";

    /**
     * FEED_PAGE keeps the same /community prefix even though its name, like several others, lacks
     * COMMUNITY_.
     */
    String FEED_PAGE = "/community/feed_page";
}
