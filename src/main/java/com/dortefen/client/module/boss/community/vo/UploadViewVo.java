/*
 * Keeps one shared list of upload entries for the whole process, created eagerly and reached
 * through getInstance.
 */
package com.dortefen.client.module.boss.community.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName：UploadViewVo
 *
 * @Description：保存员工认证图片状态
 */
public class UploadViewVo {

    private static UploadViewVo instance = new UploadViewVo();

    private ArrayList<String> uploadList = new ArrayList<>();

    private UploadViewVo() {

    }

    public static UploadViewVo getInstance() {
        return instance;
    }

    public void clearUploadList() {
        if (uploadList != null)
            uploadList.clear();
    }

    public void addUploadList(String item) {
        if (uploadList != null)
            uploadList.add(item);

    }

    /**
     * Returns the live list, not a copy, so changes made by one caller show up for every other
     * user of the instance.
     */
    public List<String> getUploadList() {
        return uploadList;
    }
}
