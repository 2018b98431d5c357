package com.dortefen.bangjob.common.im.msg.askforresume;

import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;

/**
 * The answer of the resume card look-up when the candidate's resume is not public: no candidate
 * data, so the chat asks for the resume instead of showing a card.
 */
public class AskforResumeVo implements IMInviteVo {

    /**
     * Every getter returns null or 0, so code that reads a card from this object must handle null
     * text and a zero age, type, phone flag and creation time.
     */
    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getUserIcon() {
        return null;
    }

    @Override
    public String getUserSex() {
        return null;
    }

    @Override
    public String getApplyJob() {
        return null;
    }

    @Override
    public String getSalary() {
        return null;
    }

    @Override
    public int getUserAge() {
        return 0;
    }

    @Override
    public String getWorkExperience() {
        return null;
    }

    @Override
    public String getPhone() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getPhoneProtected() {
        return 0;
    }

    @Override
    public String getResumeId() {
        return null;
    }

    @Override
    public long getResumeCreateTime() {
        return 0;
    }
}
