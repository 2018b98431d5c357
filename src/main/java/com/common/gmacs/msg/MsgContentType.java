/*
 * String constants naming each supported content type. Subclasses pass one of them to the
 * IMMessage constructor, and getShowType returns it, so these values act as the type tag of each
 * message's content.
 */
package com.common.gmacs.msg;

/**
 * 所有内部支持的类型
 *
 */
public class MsgContentType {
    public static final String TYPE_TEXT = "text";//文字
    public static final String TYPE_IMAGE = "image";//图片
    public static final String TYPE_AUDIO = "audio";//语音
    public static final String TYPE_MODIFY = "modify_msg";//修改消息
    public static final String TYPE_REQ_FRIEND = "req_friend";//请求加好友 || 对方已添加好友
    public static final String TYPE_TIP = "tip";//提示性消息
    public static final String TYPE_FILE = "file";//文件
    public static final String TYPE_LOCATION = "location";//定位
    public static final String TYPE_VIDEO = "video";//视频
    public static final String TYPE_CALL = "call";//通话
    /**
     * The group notification values are "operation_tip" and "auth_tip", distinct from the plain
     * "tip" type, so a match on "tip" alone does not catch them.
     */
    public static final String TYPE_GROUP_NOTIFICATION = "operation_tip";//群变更通知
    public static final String TYPE_GROUP_INVITE_NOTIFICATION = "auth_tip";//群邀请通知


    /**
     * 卡片消息
     */
    public static final String TYPE_UNIVERSAL_CARD1 = "universal_card1";            //通用卡片1，风格1
    public static final String TYPE_UNIVERSAL_CARD2 = "universal_card2";            //通用卡片2，风格2
    public static final String TYPE_UNIVERSAL_CARD3 = "universal_card3";            //通用卡片3，风格3
    public static final String TYPE_UNIVERSAL_CARD4 = "universal_card4";            //通用卡片4，风格4
    public static final String TYPE_UNIVERSAL_CARD5 = "universal_card5";            //通用卡片5，风格5
    public static final String TYPE_UNIVERSAL_CARD6 = "universal_card6";            //通用卡片6，风格6
    /**
     * The value "shop_common_card" has no numeric suffix, unlike its constant name.
     */
    public static final String TYPE_SHOP_COMMON_CARD1 = "shop_common_card";            //商品卡片
    public static final String TYPE_EVALUATION_CARD1 = "standard_evaluate_card1";   //标准评价卡片1
    public static final String TYPE_EVALUATION_CARD2 = "standard_evaluate_card2";   //标准评价卡片2
    public static final String TYPE_INVITED_CARD = "invitee_agreement";//回邀请者信息

}
