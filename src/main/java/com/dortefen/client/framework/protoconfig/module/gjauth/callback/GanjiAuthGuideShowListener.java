/*
 * Callback that receives guide-authentication data to show, plus whether the dialog was dismissed
 * through its close button.
 */
package com.dortefen.client.framework.protoconfig.module.gjauth.callback;

import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;

public interface GanjiAuthGuideShowListener {
    /**
     * @param vo       :引导认证信息
     * @param isCancel :弹框的关闭是否通过关闭按钮关闭
     */
    void showGanjiAuthGuide(GanjiGuideAuthVo vo, boolean isCancel);
}
