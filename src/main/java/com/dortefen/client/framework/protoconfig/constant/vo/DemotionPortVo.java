/*
 * Pairs a command string with an int request-address type; both are public fields set only by the
 * constructor.
 */
package com.dortefen.client.framework.protoconfig.constant.vo;

public class DemotionPortVo {

    public String cmd ;
    public int urlHost ;


    /**
     *
     * @param cmd 接口
     * @param urlHost 请求地址类型
     */
    public DemotionPortVo( String cmd , int urlHost ){
        this.cmd = cmd ;
        this.urlHost = urlHost ;
    }


}
