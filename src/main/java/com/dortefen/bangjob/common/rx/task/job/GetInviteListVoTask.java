package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import java.util.List;

/**
 * Encrypted request for the candidates that can be invited to the user's job, shown as a card on
 * the certification page ("job.authinvitelist"): the job's name, the people (their figures drawn
 * with the font the reply names) and that font.
 */
public class GetInviteListVoTask extends AbsEncryptTask<GetInviteListVoTask.Result> {

    /**
     * Same host and path as the other encrypted user tasks shown. Only getCmd tells them apart.
     */
    public GetInviteListVoTask() {
        super("https://user-api.example", "/zcm/user/api/security");
    }

    @Override
    public String getCmd() {
        // No parameters of its own are added, so the command is all this task sends.
        return "job.authinvitelist";
    }

    public static class Result {
        private String jobname;
        private FontBean fontData;
        /**
         * This has no initializer, so it stays null when the reply leaves the list out.
         */
        private List<InviteUserInfo> data;

        public String getJobname() {
            return jobname;
        }

        public FontBean getFontData() {
            return fontData;
        }

        public List<InviteUserInfo> getData() {
            return data;
        }

        public static class InviteUserInfo {
                private String name;
            private String sex;
            private String age;
            private String educational;
            private String advantage;
            /**
             * This key is kept as the reply gives it and is paired with the Result's fontData.
             */
            private String fontKey;
            /** The page of the person's details. */
            private String url;

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getEducational() {
                return educational;
            }

            public String getAdvantage() {
                return advantage;
            }

            public String getFontKey() {
                return fontKey;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
