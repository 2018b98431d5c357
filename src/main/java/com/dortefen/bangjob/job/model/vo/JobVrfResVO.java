package com.dortefen.bangjob.job.model.vo;

/**
 * 验证操作通用返回实体类
 */
public class JobVrfResVO {
    /**
     * 返回 errortype : 1: 成功后进阶登录; 2: 需要验证，带Token进阶验证; 3: 已验证ToBind返回page ; 4: 再次验证Token，不带自定义其它参数 ; 5: 需要ToBind ; 6:设置page ; 9: nativePage;
     */
    public int resultType;

    /**
     * 搭配ToBind或NativePage
     */
    public String msg;

    /**
     * 搭配ToBind或NativePage
     */
    public String data;
}
