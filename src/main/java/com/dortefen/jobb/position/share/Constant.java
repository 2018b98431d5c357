/*
 * Shared constants: the share-info endpoint and POST verb that GetShareTask uses, the storage
 * permissions requested before a gallery save, and the tag that marks requests and trace events.
 */
package com.dortefen.jobb.position.share;

import android.Manifest;

public class Constant {

    public static final String INNER_IMG_NAME = "zpb_share_position.jpg";

    /**
     * 存储读写权限
     */
    public static final String[] ALL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String SHARE_INFO_API = "https://api.example/share/app/info";

    public static final String POST = "POST";

    /**
     * 标签
     */
    public static final String ZPB_POSITION_SHARE = "zpb_position_share";
}
