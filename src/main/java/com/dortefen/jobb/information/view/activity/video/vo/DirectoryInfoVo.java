/*
 * Describes a directory: its add date, cover path, id, name and files. fileInfoList starts empty
 * rather than null, so callers can add to it directly.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

import java.util.ArrayList;
import java.util.List;

public class DirectoryInfoVo {

    public long addDate;
    public String coverPath;
    public String id;
    public String name;
    public List<FileInfoVo> fileInfoList = new ArrayList<>();

}
