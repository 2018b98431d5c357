/*
 * One way to pay for an invite, as listed in JobInviteBeforeCheckVo.fundinfo. Every field is a
 * string, including the choosable and selected flags, which hold "1" or "0".
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobInviteSelectConsumeVo implements Serializable{
    public String title;
    public String desc;
    public String consumenum;
    public String consumetype;
    public String sign4invite;
    public String timestamp4invite;
    public String accountdesc;//金币
    public String remainstr;
    public String choosable;//是否可选，1为可选，0为不可选
    public String selected;//是否要选中，1为选中，0为不选中
    public String disprootcities;
}
