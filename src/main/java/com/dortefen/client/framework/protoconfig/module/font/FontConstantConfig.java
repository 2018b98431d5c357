package com.dortefen.client.framework.protoconfig.module.font;

/**
 * 字体下载用到的常量
 */
public interface FontConstantConfig {
    /**
     * 字体更新版本号，更新时修改这个值
     */
    String format = "1";
    /**
     * 下载字体文件的格式修改时修改
     */
    String fontType = "ttf";

}
