/*
 * Plain holder for an agent's contact details, with every field starting as null.
 */
package com.telnetor.sdk.order;

public class AgentModel {
    public String agentalias = null;    // 昵称
    public String linkMan = null;   // 联系人
    public String tel = null;       // 电话
    public String mobile = null;    // 手机
}
