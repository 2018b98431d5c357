/*
 * Public-field record for one file: path, name, size, id, selection flag and time, type, modify
 * date, duration, codec ids, dimensions and orientation. Fields have no defaults beyond Java's
 * zero values.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

import java.io.Serializable;

public class FileInfoVo implements Serializable {
    public String filePath;
    public String fileName;
    public long fileSize;
    public String fileId;
    public boolean isSelected;
    public long selectStamp;
    public int type;
    public long modifyDate;
    public long duration;
    public int videoCodecId;
    public int audioCodecId;
    public int audioWidth;
    public int audioHeight;
    public int orientation;
}
