/*
 * Pairs an emoticon code string with the drawable resource id shown for it.
 */
package com.dortefen.bangjob.common.model.vo;

public class FaceInfo {
    //mFaceCode 表情对应的编码
    public String mFaceCode;
    //mRes res里面具体的drawable值
    public int mRes;

    public FaceInfo(String faceCode,int res) {
        this.mFaceCode = faceCode;
        this.mRes = res;
    }


}
