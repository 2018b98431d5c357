package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobAuthItemVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import java.io.Serializable;
import java.util.List;

/**
 * Encrypted request for the ways the user can get certified ("auth.getnewuserauthv2"): the page's
 * title, subtitle and description, and one item per way.
 */
public class GetUserAuthInfoV4 extends AbsEncryptTask<GetUserAuthInfoV4.Result> {

    public GetUserAuthInfoV4() {
        super("https://user-api.example", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        return "auth.getnewuserauthv2";
    }

    /**
     * The class is Serializable so the whole result can go into an Intent or Bundle. JobAuthItemVo
     * must stay Serializable too, or writing the list fails.
     */
    public static class Result implements Serializable {
        /**
         * Change this on an incompatible field change. Otherwise old serialized copies still read.
         */
        private static final long serialVersionUID = 1L;

        private String title;
        private String subTitle;
        private String describe;
        private List<JobAuthItemVo> list;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getDescribe() {
            return describe;
        }

        public List<JobAuthItemVo> getList() {
            return list;
        }
    }
}
