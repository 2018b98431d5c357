/*
 * Serializable result of companyMailParse: status string, company, authed mail, brand, message,
 * mail suffixes and brand names.
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobCompanyMailAuthVo implements  Serializable {
    private static final long serialVersionUID = 5711489100776988284L;

    public String status;   //状态
    public String name;     //公司名称
    public String authedmail;     //认证成功的邮箱
    public String brand;        //品牌名称
    public String msg;      //未通过原因等提示
    /**
     * Null unless a non-empty suffix list was parsed, unlike brandList, which starts as an empty
     * list.
     */
    public List<String> suffixlist; //后缀名后缀集合

    //品牌名称列表
    public List<String> brandList = new ArrayList<>();
    //是否招聘品牌
    public boolean isCompanyBrand = false;
}
