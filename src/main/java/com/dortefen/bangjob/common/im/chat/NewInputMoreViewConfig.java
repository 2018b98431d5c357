/*
 * Builds and holds option items, each an icon resource with a label, and reports whether any item
 * is flagged with a warning. Both init methods fill the list with the same two items: image, then
 * take-picture.
 */
package com.dortefen.bangjob.common.im.chat;

import com.dortefen.bangjob.R;

import java.util.ArrayList;
import java.util.List;

public final class NewInputMoreViewConfig {
    public final static String CHAT_SEND_IMAGE_STR = "图片";
    public final static String CHAT_TAKE_PICTURES_STR = "拍照";

    /**
     * getList and removeSendMessage return this same instance, so callers see later init calls
     * change its contents.
     */
    private List<Item> list = new ArrayList<>();

    public void init() {
        // Cleared first, so repeated init calls leave exactly two items instead of piling them up.
        list.clear();
        Item im_chat_send_image;
        Item im_chat_take_pictures;

        im_chat_send_image = new Item(R.drawable.chat_send_image_icon, CHAT_SEND_IMAGE_STR);
        im_chat_take_pictures = new Item(R.drawable.chat_take_pictures_icon, CHAT_TAKE_PICTURES_STR);
        list.add(im_chat_send_image);
        list.add(im_chat_take_pictures);
    }

    public void initDiscoveryOptions() {

        list.clear();
        Item im_chat_send_image;
        Item im_chat_take_pictures;

        im_chat_send_image = new Item(R.drawable.chat_send_image_icon, CHAT_SEND_IMAGE_STR);
        im_chat_take_pictures = new Item(R.drawable.chat_take_pictures_icon, CHAT_TAKE_PICTURES_STR);

        list.add(im_chat_send_image);
        list.add(im_chat_take_pictures);
    }

    public boolean hasWarn() {

        // ORs every item's warn flag: the result is false for an empty list, such as before init,
        // and true once any single item has had setWarn(true).
        boolean hasWarn = false;
        for (int i = 0; i < list.size(); i++) {
            hasWarn = hasWarn || list.get(i).isWarn();
        }
        return hasWarn;
    }

    public List<Item> getList() {

        return list;
    }

    /**
     * Returns the same list as getList, unchanged.
     */
    public List<Item> removeSendMessage() {
        return list;
    }

    static public class Item {
        private int icon;
        private String text;
        /**
         * Starts false and changes only through setWarn.
         */
        private boolean warn = false;

        public Item(int icon, String text) {

            super();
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

}
