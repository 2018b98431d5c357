/*
 * One job tag: its display text and a numeric type code.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.vo;

public class CompetitiveListItemTagVo {

    public String showTxt; //标签文案
    public int bsType; //标签类型
}
