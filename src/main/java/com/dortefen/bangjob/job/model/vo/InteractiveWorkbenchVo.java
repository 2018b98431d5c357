/*
 * Workbench row for community interaction notices, with type code 14. Every getter reads the
 * static CommunityNoticeMsgRepository at call time, so the row holds no state of its own and
 * reflects whatever the repository last stored.
 */
package com.dortefen.bangjob.job.model.vo;

import android.text.TextUtils;

import com.dortefen.client.module.boss.community.helper.CommunityNoticeMsgRepository;
import com.dortefen.client.module.boss.community.vo.InteractiveNetVo;

import java.io.Serializable;

/**
 * 社区消息话题信息
 */
public class InteractiveWorkbenchVo extends AbsJobVersionMessageVO implements Serializable {

    private static final long serialVersionUID = -8546935200691629357L;

    public InteractiveWorkbenchVo() {
    }

    /**
     * 获取最新一条互动消息的文本，没有时返回“暂无”
     */
    public String getText() {
        String lastMsgText = CommunityNoticeMsgRepository.getLastMsgText();
        return TextUtils.isEmpty(lastMsgText) ? "暂无" : lastMsgText;
    }

    @Override
    protected String getVVersion() {
        // With no last info the version is "", the update time 0 and the count "", so the row
        // shows empty version data instead of throwing.
        InteractiveNetVo lastInfo = CommunityNoticeMsgRepository.getLastInfo();
        return lastInfo != null ? lastInfo.getvVersion() : "";
    }

    @Override
    public long getVUpdateTime() {
        InteractiveNetVo lastInfo = CommunityNoticeMsgRepository.getLastInfo();
        return lastInfo != null ? lastInfo.getvUpdateTime() : 0;
    }

    @Override
    public String getVCount() {
        InteractiveNetVo lastInfo = CommunityNoticeMsgRepository.getLastInfo();
        return lastInfo != null ? lastInfo.getvCount() : "";
    }

    @Override
    public String getRowTwoText() {
        // The second row reuses getText, including its placeholder.
        return getText();
    }

    @Override
    public String getRowOneText() {
        return "互动通知";
    }

    @Override
    public int getType() {
        return 14;
    }
}
