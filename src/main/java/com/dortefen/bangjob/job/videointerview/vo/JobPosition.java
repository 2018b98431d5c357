/*
 * Holds one job position as five strings; toString quotes every value, so an unset field prints as
 * 'null' inside quotes.
 */
package com.dortefen.bangjob.job.videointerview.vo;

public class JobPosition {

    public String jobTitle;
    public String salary;
    public String jobId;
    public String workPlace;
    public String postDate;

    @Override
    public String toString() {
        return "JobPosition{" +
                "jobTitle='" + jobTitle + '\'' +
                ", salary='" + salary + '\'' +
                ", jobId='" + jobId + '\'' +
                ", workPlace='" + workPlace + '\'' +
                ", postDate='" + postDate + '\'' +
                '}';
    }
}
