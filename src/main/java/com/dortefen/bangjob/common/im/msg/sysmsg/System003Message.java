/*
 * Hands the message XML to ResumeHelper as a job application resume.
 */
package com.dortefen.bangjob.common.im.msg.sysmsg;

public class System003Message extends SystemMessage {
    @Override
    protected void onDispose() {
        ResumeHelper.resumeInsertDBAndNotify(getXmlData(), ResumeHelper.RESUME_TYPE_APPLY);
    }
}
