/*
 * Holds a dialog type string and optional content of type T for a chat dialog.
 */
package com.dortefen.bangjob.common.im.chat;

public class ChatDialogBean<T> {

    private T dialogContent;

    private String dialogType;

    public String getDialogType() {
        return dialogType;
    }

    public T getDialogContent() {
        return dialogContent;
    }

    /**
     * Content stays null with this constructor, so readers of getDialogContent must allow for
     * null.
     */
    public ChatDialogBean(String dialogType) {
        this.dialogType = dialogType;
    }

    public ChatDialogBean(T dialogContent, String dialogType) {
        this.dialogContent = dialogContent;
        this.dialogType = dialogType;
    }


    /**
     * 弹出窗口类型
     */
    public @interface ChatDialogType {
        //验证图片验证码弹窗
        String VALIDATE_IMAGE_DG = "validate_image_dg";
        /**
         * Types are plain strings, so callers compare getDialogType against these constants with
         * equals.
         */
        String SHOW_PPU = "show_ppu";
    }

}
