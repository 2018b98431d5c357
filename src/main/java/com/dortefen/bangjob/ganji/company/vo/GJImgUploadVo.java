package com.dortefen.bangjob.ganji.company.vo;

import java.util.List;

/**
 * The answer of a picture upload, read from its JSON: the uploaded pictures.
 */
public class GJImgUploadVo {
    /**
     * Null until set; a fresh instance holds no list, not an empty one.
     */
    private List<GJImgUploadDataVo> data;

    public List<GJImgUploadDataVo> getData() {
        return data;
    }

    public void setData(List<GJImgUploadDataVo> data) {
        this.data = data;
    }
}
