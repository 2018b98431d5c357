package com.dortefen.bangjob.common.im.msg.normal;

/**
 * Picture message; a width or height of -1 means the size is unknown.
 */
public class NormalImageMessage extends NormalMessage {

    /**
     * An http(s) url, or a local file path for a picture not yet uploaded.
     */
    private String imageUrl;
    /**
     * A fresh message holds 0, not -1, until the width and height are set.
     */
    private int imageWidth;
    private int imageHeight;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Lists the url and size only, not the fields of the parent class.
     */
    @Override
    public String toString() {
        return "NormalImageMessage{" + "imageUrl='" + imageUrl + '\'' + ", imageWidth=" + imageWidth
                + ", imageHeight=" + imageHeight + '}';
    }
}
