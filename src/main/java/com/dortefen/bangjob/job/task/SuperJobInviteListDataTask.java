/*
 * Loads one page of the resume list for invitations, filtered by invite type, sort, gender,
 * experience, education and category, with fixed flags and the current temporary font key added. A
 * result code of 0 with a result object gives a JobInviteVO parsed with the requested page number.
 * Any other case ends in ErrorHelper's error.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.ErrorHelper;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import org.json.JSONObject;

public class SuperJobInviteListDataTask extends AbsEncryptTask<JobInviteVO> {
    private int invitetype;
    private int page;
    private String sorttype;
    private String sex, experience, education, jobid;

    /**
     * Constructor names differ from the request keys: type goes out as inviteType, sort as
     * sortType, sex as gender, education as educational and jobid as cateid.
     */
    public SuperJobInviteListDataTask(int type, int pageNum, String sort, String sex, String experience, String education, String jobid) {
        super("https://jllist.58.com", "/zcm/gj/resumeList");
        this.invitetype = type;
        this.page = pageNum;
        this.sorttype = sort;
        this.sex = sex;
        this.experience = experience;
        this.education = education;
        this.jobid = jobid;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("inviteType", invitetype);
        addParams("pageNum", page);
        addParams("isGetJob", 1);
        addParams("sortType", sorttype);
        addParams("gender", sex);
        addParams("experience", experience);
        addParams("educational", education);
        addParams("cateid", jobid);
        addParams("showType", 0);
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    public JobInviteVO deserializeByGenericType(Wrapper02 w,String s) {
        try {
            if (w.resultcode == 0) {
                JSONObject json = (JSONObject) w.result;
                if (json != null) {
                    JobInviteVO result = new JobInviteVO();
                    result.parse(json, page);
                    return result;
                }
            }
        }catch (Exception e){
            // Parse errors, including a result that is not a JSONObject, are rethrown here wrapped
            // in a RuntimeException, so they never reach the ErrorHelper path below.
            throw new RuntimeException(e);
        }
        throw ErrorHelper.getErrorResult(w);
    }
}
