/*
 * Holds the ordered list of items for a chat input's extra-actions panel; each item is an icon
 * resource, a label and a warn flag. init fills the full six-item set and initDiscoveryOptions the
 * two image items. Both clear the list first, so the last call decides its content. getList
 * returns the live list, so changes a caller makes to it or its items are seen by hasWarn.
 */
package com.dortefen.bangjob.common.im.helper;

import com.dortefen.bangjob.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多功能view
 */

public final class InputMoreViewConfig {

    public static final String CHAT_TAKE_INVITE_STR = "职位邀请";
    public static final String CHAT_SEND_MESSAGE_STR = "预约面试";
    public static final String CHAT_TAKE_VIDEO_STR = "视频面试";
    public static final String CHAT_SEND_IMAGE_STR = "图片";
    public static final String CHAT_TAKE_PICTURES_STR = "拍照";
    public static final String CHAT_AI_HR_REPLAY_STR = "智能回复";
    public static final String CHAT_AI_INTER_ROOM_STR = "神奇面试间";

    /**
     * Empty until init or initDiscoveryOptions runs.
     */
    private List<Item> list = new ArrayList<>();

    public void init() {
        list.clear();
        Item takeInvite = new Item(R.drawable.chat_take_invite_icon, CHAT_TAKE_INVITE_STR);
        Item sendMessage = new Item(R.drawable.chat_send_message_icon, CHAT_SEND_MESSAGE_STR);
        Item takeVideo = new Item(R.drawable.chat_take_video_icon, CHAT_TAKE_VIDEO_STR);
        Item sendImage = new Item(R.drawable.chat_send_image_icon, CHAT_SEND_IMAGE_STR);
        Item takePictures = new Item(R.drawable.chat_take_pictures_icon, CHAT_TAKE_PICTURES_STR);
        Item aiHrReply = new Item(R.drawable.chat_ai_hr_replay_icon, CHAT_AI_HR_REPLAY_STR);

        // The list keeps the order of these adds: invite, interview, video, image, photo, smart
        // reply.
        list.add(takeInvite);
        list.add(sendMessage);
        list.add(takeVideo);
        list.add(sendImage);
        list.add(takePictures);
        list.add(aiHrReply);

    }

    public void initDiscoveryOptions() {
        list.clear();
        Item sendImage = new Item(R.drawable.chat_send_image_icon, CHAT_SEND_IMAGE_STR);
        Item takePictures = new Item(R.drawable.chat_take_pictures_icon, CHAT_TAKE_PICTURES_STR);
        list.add(sendImage);
        list.add(takePictures);
    }

    public boolean hasWarn() {
        // True when at least one item has warn set; an empty list gives false.
        boolean hasWarn = false;
        for (int i = 0; i < list.size(); i++) {
            hasWarn |= list.get(i).isWarn();
        }
        return hasWarn;
    }

    public List<Item> getList() {
        return list;
    }

    /**
     * Mutable entry whose warn flag starts false and changes only through setWarn.
     */
    public static class Item {
        private int icon;
        private String text;
        private boolean warn = false;

        public Item(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isWarn() {
            return warn;
        }

        public void setWarn(boolean warn) {
            this.warn = warn;
        }

    }

    public List<Item> removeSendMessage() {
        return list;
    }
}
