/*
 * Holds a list of strings that starts empty and can be filled directly.
 */
package com.dortefen.client.module.boss.community.vo;

import java.util.ArrayList;

/**
 * FileName：UploadViewSpVo
 *
 * @Description：保存员工认证图片
 *
 */
public class UploadViewSpVo {

    public ArrayList<String> uploadList = new ArrayList<>();

}
