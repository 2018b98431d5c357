package com.dortefen.bangjob.common.im.vo;

import java.io.Serializable;

/**
 * One job entry; state 1 is valid, 0 invalid.
 */
public class AIJobVo implements Serializable {

    //infoid
    public long infoId;

    //标题
    public String title;

    //工资
    public String salary;

    //学历
    public String education;

    //工作经验
    public String experience;

    //地址
    public String address;

    //状态 0：无效  1: 有效
    public int state;
}
