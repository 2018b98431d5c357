/*
 * Describes an image by its url, width, height and size.
 */
package com.zenvelor.core.struct;

public class ImageInfo {
    public String url;
    public int width;
    public int height;
    public int size;
    public ImageInfo(){}

}
