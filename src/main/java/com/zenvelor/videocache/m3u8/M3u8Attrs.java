/*
 * Holds the attributes of one variant stream from a master playlist: bandwidth, the raw resolution
 * text, the tag line kept as a description, and a position index. Setting the resolution also
 * derives integer width and height from it. The setters are package-private, so only code in this
 * package fills these values.
 */
package com.zenvelor.videocache.m3u8;

import android.text.TextUtils;

import com.zenvelor.videocache.log.Logger2;

public class M3u8Attrs {
    private static final String TAG = "M3u8Attrs";
    /*index*/
    private int index = 0;
    /*带宽*/
    private long bandwith;
    /*分辨率 宽*/
    private int width = 0;
    /*分辨率 高*/
    private int height = 0;
    /*m3u8一级去描述*/
    private String urlDesc;
    /*分辨率*/
    private String resolution;
    private static final String RESOLUTION_DIVIDER = "x";
    /**
     * Lowercases the text and splits it on "x", so "1280X720" gives width 1280 and height 720.
     * Each half is parsed on its own, and a half that is not a number leaves its field unchanged,
     * 0 by default.
     */
    private void obtainWidthAndHeight(String resolution) {
        if (TextUtils.isEmpty(resolution)) {
            Logger2.d(TAG,"obtainWidthAndHeight, this.resolution is empty, return.");
            return;
        }

        resolution = resolution.toLowerCase();
        if (!resolution.contains(RESOLUTION_DIVIDER)) {
            Logger2.d(TAG,"obtainWidthAndHeight, this.resolution contains is false, return.");
            return;
        }

        String[] array = resolution.split(RESOLUTION_DIVIDER);

        try {
            int widthCandidate = Integer.valueOf(array[0]);
            width = widthCandidate;
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            int heightCandidate = Integer.valueOf(array[1]);
            height = heightCandidate;
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    public long getBandwith() {
        return this.bandwith;
    }
    void setBandwith(long bandwith) {
        this.bandwith = bandwith;
    }
    public int getWidth() {
        return this.width;
    }
    void setWidth(int width) {
        this.width = width;
    }
    public int getHeight() {
        return this.height;
    }
    void setHeight(int height) {
        this.height = height;
    }
    public String getUrlDesc() {
        return this.urlDesc;
    }
    void setUrlDesc(String desc) {
        this.urlDesc = desc;
    }

    public String getResolution() {
        return this.resolution;
    }
    /**
     * Width and height are recomputed here, so they match the stored resolution when it is set
     * through this method.
     */
    void setResolution(String resolution) {
        this.resolution = resolution;
        obtainWidthAndHeight(resolution);
    }
    public int getIndex() {
        return this.index;
    }
    /**
     * Called when the owning M3u8Data receives its entry list, with the 1-based position in that
     * list; the index stays 0 until then.
     */
    void setIndex(int index) {
        this.index = index;
    }
    @Override
    public String toString() {
        return "M3u8Attrs{" +
                "index=" + index +
                ", bandwith=" + bandwith +
                ", width=" + width +
                ", height=" + height +
                ", urlDesc='" + urlDesc + '\'' +
                '}';
    }
}
