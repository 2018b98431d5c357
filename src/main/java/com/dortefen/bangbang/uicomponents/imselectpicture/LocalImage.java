package com.dortefen.bangbang.uicomponents.imselectpicture;

/**
 * A picture on the device: its path, its thumbnail's path and whether it is selected.
 */
public class LocalImage {

    public String path;
    /**
     * Path of the thumbnail file; getPath gives the picture itself.
     */
    public String thumbnails;
    public boolean isSelected;

    public String getPath() {
        return path;
    }
}
