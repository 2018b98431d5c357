/*
 * Builds fixed in-memory sample data for the community screens: a mixed list of Feed items, a
 * topic list, a list of topic suggestions and a single topic-recommendation Opt.
 * generateTestFeedList calls the private builders in a fixed order, so that plain content feeds
 * are interleaved with typed entries whose feedType values run from 1 to 6. Every builder creates
 * new objects and new lists on each call, and nothing is cached in static fields. Callers can
 * therefore change the returned data without affecting later calls.
 */
package com.dortefen.client.module.boss.community.helper;

import com.dortefen.client.module.boss.community.vo.Comment;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.Opt;
import com.dortefen.client.module.boss.community.vo.OptSugguest;
import com.dortefen.client.module.boss.community.vo.ServiceEntry;
import com.dortefen.client.module.boss.community.vo.Topic;

import java.util.ArrayList;
import java.util.List;

public class TestData {
    /**
     * Returns 15 items in a fixed order. The service entries (feedType 1) come first, then the
     * boss-dynamic item (3). After that come content feeds mixed with the setting (2), contact
     * (4), suggested-contact (5) and add-contact (6) items. The content builders are called
     * several times each, and each call yields a separate Feed instance.
     */
    public static List<Feed> generateTestFeedList() {
        List<Feed> feedList = new ArrayList<>();
        feedList.add(generateServiceEntry());
        feedList.add(generateBossDynamic());
        feedList.add(generateFeed());
        feedList.add(generateFeed2());
        feedList.add(generateFeed3());
        feedList.add(generateFeed());
        feedList.add(generateFeed2());
        feedList.add(generateSetting());
        feedList.add(generateFeed3());
        feedList.add(generateContact());
        feedList.add(generateFeed());
        feedList.add(generateSugguestContact());
        feedList.add(generateFeed2());
        feedList.add(generateAddContact());
        feedList.add(generateFeed3());
        return feedList;
    }

    /**
     * Builds a content feed that leaves feedType at Feed's default. It has three images, two
     * recommendation tags and one comment. commentnum is set to 3 independently of the comments
     * list, which holds a single entry.
     */
    private static Feed generateFeed() {
        Feed feed = new Feed();
        feed.uname = "林嘉欣";
        feed.company = "北京韩式餐饮有限公司";
        feed.uicon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        // 内容
        feed.contenttext = "今天小店开业，希望大家来捧场，转发者凭截图打八折八折！可以转起来了~";
        feed.praisenum = 5;
        feed.commentnum = 3;
        // 内容图
        feed.contentimgs = new ArrayList<>();
        feed.contentimgs.add("https://ww1.sinaimg.cn/mw690/67dd74e0gw1f2s1ykpl6lj20j60fumzj.jpg");
        feed.contentimgs.add("https://wx1.sinaimg.cn/mw690/64cf8842ly1fy68lq33zhj20c80c83yu.jpg");
        feed.contentimgs.add("https://wx1.sinaimg.cn/mw690/81a6e7a8gy1fyeoxbh053j20j60axgm9.jpg");
        // 推荐标签
        feed.rectags = new ArrayList<>();
        feed.rectags.add("2个共同好友");
        feed.rectags.add("同行");
        // 评论
        feed.comments = new ArrayList<>();
        Comment comment = new Comment();
        comment.uname = "吴谨言";
        comment.identify = "店长";
        comment.content = "加油！你是最棒的！";
        feed.comments.add(comment);
        return feed;
    }

    /**
     * Matches generateFeed except that contentimgs holds one image instead of three.
     */
    private static Feed generateFeed2() {
        Feed feed = new Feed();
        feed.uname = "林嘉欣";
        feed.company = "北京韩式餐饮有限公司";
        feed.uicon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        // 内容
        feed.contenttext = "今天小店开业，希望大家来捧场，转发者凭截图打八折八折！可以转起来了~";
        feed.praisenum = 5;
        feed.commentnum = 3;
        // 内容图
        feed.contentimgs = new ArrayList<>();
        feed.contentimgs.add("https://wx1.sinaimg.cn/mw690/64cf8842ly1fy68lq33zhj20c80c83yu.jpg");
        // 推荐标签
        feed.rectags = new ArrayList<>();
        feed.rectags.add("2个共同好友");
        feed.rectags.add("同行");
        // 评论
        feed.comments = new ArrayList<>();
        Comment comment = new Comment();
        comment.uname = "吴谨言";
        comment.identify = "店长";
        comment.content = "加油！你是最棒的！";
        feed.comments.add(comment);
        return feed;
    }

    /**
     * Differs from generateFeed in two ways. It has four images, with the first and third being
     * the same URL. It also has two comments with identical fields, built as separate Comment
     * objects.
     */
    private static Feed generateFeed3() {
        Feed feed = new Feed();
        feed.uname = "林嘉欣";
        feed.company = "北京韩式餐饮有限公司";
        feed.uicon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        // 内容
        feed.contenttext = "今天小店开业，希望大家来捧场，转发者凭截图打八折八折！可以转起来了~";
        feed.praisenum = 5;
        feed.commentnum = 3;
        // 内容图
        feed.contentimgs = new ArrayList<>();
        feed.contentimgs.add("https://wx1.sinaimg.cn/mw690/64cf8842ly1fy68lq33zhj20c80c83yu.jpg");
        feed.contentimgs.add("https://ww1.sinaimg.cn/mw690/67dd74e0gw1f2s1ykpl6lj20j60fumzj.jpg");
        feed.contentimgs.add("https://wx1.sinaimg.cn/mw690/64cf8842ly1fy68lq33zhj20c80c83yu.jpg");
        feed.contentimgs.add("https://wx1.sinaimg.cn/mw690/81a6e7a8gy1fyeoxbh053j20j60axgm9.jpg");
        // 推荐标签
        feed.rectags = new ArrayList<>();
        feed.rectags.add("2个共同好友");
        feed.rectags.add("同行");
        // 评论
        feed.comments = new ArrayList<>();
        Comment comment = new Comment();
        comment.uname = "吴谨言";
        comment.identify = "店长";
        comment.content = "加油！你是最棒的！";
        feed.comments.add(comment);
        Comment comment1 = new Comment();
        comment1.uname = "吴谨言";
        comment1.identify = "店长";
        comment1.content = "加油！你是最棒的！";
        feed.comments.add(comment1);
        return feed;
    }

    /**
     * 设置行业item
     */
    private static Feed generateSetting() {
        // Only feedType, uname and uicon are set, so the label is carried in uname. The content
        // fields keep Feed's defaults.
        Feed feed = new Feed();
        feed.feedType = 2;

        feed.uname = "设置行业";
        feed.uicon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        return feed;
    }

    /**
     * 添加人脉item
     */
    private static Feed generateContact() {
        // Sets the same three fields as generateSetting, but with feedType 4.
        Feed feed = new Feed();
        feed.feedType = 4;
        feed.uname = "添加人脉";
        feed.uicon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        return feed;
    }

    /**
     * 服务入口item
     */
    private static Feed generateServiceEntry() {
        Feed feed = new Feed();
        feed.feedType = 1;
        //入口集合
        List<ServiceEntry> entrys = new ArrayList<>();
        // The list is attached to feed.object before it is filled. Because the entries are added
        // through the same reference, the feed ends up holding all four.
        feed.object = entrys;
        // 背景查询
        ServiceEntry sEntry1 = new ServiceEntry();
        sEntry1.text = "查员工背景";
        sEntry1.icon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        // The first three entries use actionType 2 and the last one uses 1. Strings starting with
        // "bjob:" and web URLs both appear as the action value.
        sEntry1.actionType = 2;
        sEntry1.action = "bjob:backgroundSearchHome";
        entrys.add(sEntry1);
        // 员工保险
        ServiceEntry sEntry2 = new ServiceEntry();
        sEntry2.text = "员工保险";
        sEntry2.icon = "https://ww3.sinaimg.cn/mw690/67dd74e0gw1f2a8ee0ww3j20dw0ez40e.jpg";
        sEntry2.actionType = 2;
        sEntry2.action = "https://insurance.example/product.html?channel=zcm#/apply/index/lbwyygx&uid=10000000000000";
        entrys.add(sEntry2);
        // 企业查询
        ServiceEntry sEntry3 = new ServiceEntry();
        sEntry3.text = "企业查询";
        sEntry3.icon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        sEntry3.actionType = 2;
        sEntry3.action = "https://m.tianyancha.com/?tg=zhaocaimao&hi=zhaocaimao&uid=10000000000000";
        entrys.add(sEntry3);
        // 全部服务
        ServiceEntry sEntry4 = new ServiceEntry();
        sEntry4.text = "全部服务";
        sEntry4.icon = "https://ww3.sinaimg.cn/mw690/67dd74e0gw1f2a8ee0ww3j20dw0ez40e.jpg";
        sEntry4.actionType = 1;
        sEntry4.action = "bjob:allservice";
        entrys.add(sEntry4);
        return feed;
    }

    private static Feed generateSugguestContact() {
        Feed feed = new Feed();
        // Builds a feedType 5 item whose payload goes in object rather than in the content fields.
        // The payload is an Opt tagged "rmtj" with two OptSugguest entries, which have uid "1" and
        // "2".
        feed.feedType = 5;
        feed.uname = "人脉推荐";
        feed.uicon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";

        Opt opt = new Opt();
        // The Opt is assigned before its list is populated. The later adds go through the same
        // reference, so the feed still sees both suggestions.
        feed.object = opt;
        opt.list = new ArrayList<>();
        opt.optype = "rmtj";

        OptSugguest sug1 = new OptSugguest();
        sug1.uid = "1";
        sug1.name = "人脉 1";
        sug1.company = "公司1";
        opt.list.add(sug1);

        OptSugguest sug2 = new OptSugguest();
        sug2.uid = "2";
        sug2.name = "人脉 2";
        sug2.company = "公司2";
        opt.list.add(sug2);

        return feed;
    }

    /**
     * 老板动态item
     */
    private static Feed generateBossDynamic() {
        Feed feed = new Feed();
        // Sets the same three fields as generateSetting, but with feedType 3.
        feed.feedType = 3;

        feed.uname = "老板动态";
        feed.uicon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        return feed;
    }

    /**
     * 添加人脉
     */
    private static Feed generateAddContact() {
        Feed feed = new Feed();
        // Sets feedType 6 and reuses the same uname and icon values as generateBossDynamic.
        feed.feedType = 6;

        feed.uname = "老板动态";
        feed.uicon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        return feed;
    }

    /**
     * 行业人脉动态
     */
    private static Feed generateIndustryDynamic() {
        Feed feed = new Feed();
        // Builds a feedType 7 item that carries six industry labels in rectags instead of a
        // payload object.
        feed.feedType = 7;

        feed.uname = "行业人脉动态";
        feed.uicon = "https://wx1.sinaimg.cn/mw690/006wc1DUly1fyfbzrxcflj32c02c0k2x.jpg";
        feed.rectags = new ArrayList<>();
        feed.rectags.add("餐饮业");
        feed.rectags.add("互联网/电子商务");
        feed.rectags.add("批发/零售");
        feed.rectags.add("交通/运输/物流");
        feed.rectags.add("办公用品及设备");
        feed.rectags.add("人力/行政");
        return feed;
    }

    public static List<Topic> generateTopics() {
        // Returns nine topics with only topicdesc set. The gaps in the variable numbering have no
        // effect, because list order follows the order of the adds.
        List<Topic> mBaseDatas = new ArrayList<>();
        Topic topic1 = new Topic();
        topic1.topicdesc = "话题1";
        mBaseDatas.add(topic1);

        Topic topic2 = new Topic();
        topic2.topicdesc = "苹果中国1";
        mBaseDatas.add(topic2);

        Topic topic3 = new Topic();
        topic3.topicdesc = "加菲救火";
        mBaseDatas.add(topic3);

        Topic topic7 = new Topic();
        topic7.topicdesc = "同, 基左";
        mBaseDatas.add(topic7);

        Topic topic8 = new Topic();
        topic8.topicdesc = "路易斯\u5632";
        mBaseDatas.add(topic8);

        Topic topic10 = new Topic();
        topic10.topicdesc = "甄别一";
        mBaseDatas.add(topic10);

        Topic topic11 = new Topic();
        topic11.topicdesc = "24少数民族";
        mBaseDatas.add(topic11);

        Topic topic12 = new Topic();
        topic12.topicdesc = "较赤烟消云散烧酒";
        mBaseDatas.add(topic12);

        Topic topic13 = new Topic();
        topic13.topicdesc = "4以劳而无功要";
        mBaseDatas.add(topic13);
        return mBaseDatas;
    }

    public static List<OptSugguest> generateTopicSugguests() {
        // Returns four suggestions, each made by a separate generateTopicSugguest call. Only the
        // second one has topictype set to 1, and the others keep the default. Since each item is a
        // new object, changing one does not change the rest.
        List<OptSugguest> mBaseDatas = new ArrayList<>();

        mBaseDatas.add(generateTopicSugguest());
        OptSugguest topic = generateTopicSugguest();
        topic.topictype = 1;
        mBaseDatas.add(topic);
        mBaseDatas.add(generateTopicSugguest());
        mBaseDatas.add(generateTopicSugguest());

        return mBaseDatas;
    }

    public static OptSugguest generateTopicSugguest() {
        // Each call returns a new OptSugguest with the same values: uid "1", htid "26", people 193
        // and four image URLs. Lists built from it therefore contain equal but independent items.
        OptSugguest suggest = new OptSugguest();
        suggest.uid = "1";
        suggest.title = "你遇到过哪些奇葩员工";
        suggest.people = 193;
        suggest.htid = "26";
        suggest.imageurls = new ArrayList<>();
        suggest.imageurls.add("https://tva1.sinaimg.cn/crop.0.0.180.180.180/7fc46e2fjw1e8qgp5bmzyj2050050aa8.jpg");
        suggest.imageurls.add("https://tvax3.sinaimg.cn/crop.15.0.1212.1212.180/62a012dbly8fn7bytec43j20yi0xo0w2.jpg");
        suggest.imageurls.add("https://tvax1.sinaimg.cn/crop.0.0.996.996.180/006ddoOFly8g0sy8vzw8vj30ro0romyy.jpg");
        suggest.imageurls.add("https://tvax3.sinaimg.cn/crop.0.0.512.512.180/4a78b4eely8fwj6sqdloej20e80e8wez.jpg");
        return suggest;
    }


    /**
     * 话题引荐
     */
    public static Opt addhtyy() {
        // Builds an Opt tagged "htyy" holding one suggestion. Besides the fields that
        // generateTopicSugguest sets, this suggestion also has hticon, topicstyle 2 and an escaped
        // topicdesc literal. people and imageurls are left unset.
        Opt opt = new Opt();
        opt.optype = "htyy";
        opt.list = new ArrayList<>();
        OptSugguest sug1 = new OptSugguest();
        sug1.uid = "1";
        sug1.htid = "26";
        sug1.title = "你遇到过哪些奇葩员工";
        sug1.hticon = "https://a1.att.hudong.com/02/52/300001202343130274523014865_950.jpg";
        sug1.topicstyle = 2;
        sug1.topicdesc = "\u5929\u5e72\u6afe\u95ea\u5149\u706f\u884c\u79cb\u9ad8\u6c14\u723d \u7bb8\u65e9\u869b\u775a\u8bf4\u8fc7\u77a7\u5f97\u8d77\u559d\u4e0b\u6c57\u73e0\u5192\u96e8 ";
        opt.list.add(sug1);

        return opt;
    }
}
