/*
 * Plain candidate record with public fields for identity, location, portrait, timestamp and job
 * info; nothing here converts or validates them.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobCandidateListVO {
    public int businessId;
    public int candidateId;
    public int cityId;
    public String cityName;
    public String hometown;
    public int localId;
    public String localName;
    public String portraitUrl;
    public long time;
    public int age;
    public int sex;
    public String name;
    public String businessName;
    public String exp;
    public String workFor;
    public int isAppointed;
}
