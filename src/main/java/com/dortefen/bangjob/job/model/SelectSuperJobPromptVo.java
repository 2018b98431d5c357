/*
 * Plain flags and integer codes choosing which invite-rights prompt and area text to show.
 */
package com.dortefen.bangjob.job.model;

public class SelectSuperJobPromptVo {

    public int  haveInviteRightsOrSuperInfo;//1：提示邀约权益   2：提示超级邀约权益（价格变量）
    public int  isShowGanJiArea;//1:是否显示赶集用户相关文案   2：选中区域是否有赶集区域
    public boolean isDaiZhao;
    public boolean isGanjiUser;
}
