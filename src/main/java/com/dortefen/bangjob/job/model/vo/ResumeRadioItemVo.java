/*
 * Describes one selectable option with a title plus check and hint flags, and takes its title from
 * a JobResumeType label.
 */
package com.dortefen.bangjob.job.model.vo;

public class ResumeRadioItemVo {

    public String titleName;
    public boolean isCheck;
    public boolean isShowHint;

    public enum JobResumeType {
        RESUME_APPLY("投递", 0),
        RESUME_DOWNLOAD("下载", 1),
        RESUME_GROUP("分组", 2);

        private JobResumeType(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public String name;
        public int code;

        /**
         * Maps 0, 1 and 2 to their constants; any other code, such as 5 or -1, falls back to
         * RESUME_APPLY instead of failing.
         */
        public static JobResumeType fromCode(int code) {
            switch (code) {
                case 0:
                    return JobResumeType.RESUME_APPLY;
                case 1:
                    return JobResumeType.RESUME_DOWNLOAD;
                case 2:
                    return JobResumeType.RESUME_GROUP;
                default:
                    return RESUME_APPLY;
            }
        }
    }

    public ResumeRadioItemVo(JobResumeType type, boolean isCheck, boolean isShowHint) {
        // Uses the constant's name field, the display label given in its constructor, not the
        // identifier that name() returns.
        this.titleName = type.name;
        this.isCheck = isCheck;
        this.isShowHint = isShowHint;
    }
}
