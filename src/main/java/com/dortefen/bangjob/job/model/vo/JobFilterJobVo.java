/*
 * Holds one filter option built from a single server JSON object. Each parseX method sets `type`
 * to one TYPE_ constant and copies that category's name and id keys into the base entity.
 * parseCities also derives an upper-case sort letter from "py". parseDistricts keeps the district
 * id, level and coordinates in this class's own fields and leaves the base id alone. The remaining
 * fields are plain getters and setters. Every parse method catches JSONException, so a missing key
 * stops parsing at that point: `type` is already changed and any earlier assignments stay.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class JobFilterJobVo extends BaseFilterEntity {
    public static final int TYPE_POS = 0;
    public static final int TYPE_EXP = 1;
    public static final int TYPE_EDU = 2;
    public static final int TYPE_AGE = 3;
    public static final int TYPE_CITY = 4;
    public static final int TYPE_DISTRICT = 5;
    public static final int TYPE_GROUP = 6;
    public static final int TYPE_ROB = 7;
    /**
     * Only the parse methods set this; a freshly built object keeps 0, which equals TYPE_POS.
     */
    public int type;

    private String py;
    private String level;
    private String longitude;
    private String latitude;
    private int age;
    private int cateid;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    private int exper = -1;
    private int ps;
    private int p;
    private String keyword;
    private String districtid;
    private String jobsid;

    public JobFilterJobVo(String name, String id) {
        super(name, id);
    }

    public JobFilterJobVo() {
        // Starts with an empty name and id, for objects that one of the parse methods will fill.
        super("","");
    }

    /**
     * A null job leaves the object unchanged. If "jobid" is missing, the name is already replaced
     * but the id keeps its previous value.
     */
    public void parsePosition(JSONObject job){
        try {
            if(job!=null){
                type = TYPE_POS;
                super.setmName(job.getString("jobname"));
                super.setmId(job.getString("jobid"));
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }
    public void parseExperience(JSONObject job){
        try {
            if(job!=null){
                type = TYPE_EXP;
                super.setmName(job.getString("expername"));
                super.setmId(job.getString("experid"));
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as parsePosition, with the "groupname"/"groupid" keys and
     * TYPE_GROUP.
     */
    public void parseGroup(JSONObject job){
        try {
            if(job!=null){
                type = TYPE_GROUP;
                super.setmName(job.getString("groupname"));
                super.setmId(job.getString("groupid"));
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }
    public void parseEducation(JSONObject job){
        try {
            if(job!=null){
                type = TYPE_EDU;
                super.setmName(job.getString("eduname"));
                super.setmId(job.getString("eduid"));
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }
    public void parseAge(JSONObject job){
        try {
            if(job!=null){
                type = TYPE_AGE;
                super.setmName(job.getString("agestring"));
                super.setmId(job.getString("ageid"));
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }
    public void parseCities(JSONObject job){
        try {
            if(job!=null){
                type = TYPE_CITY;
                // An empty "py" leaves the sort letter unset.
                String pyLetter = job.getString("py");
                this.setPy(pyLetter);
                if (!pyLetter.isEmpty()) {
                    // Takes only the first character, upper-cased; for example, "beijing" gives
                    // the sort letter "B".
                    super.setSortLetter(pyLetter.substring(0, 1).toUpperCase());
                }
                // "cityid" must be an int, which is then turned into a string. A non-numeric value
                // throws before the name is read, so the name keeps its previous value.
                super.setmId(""+job.getInt("cityid"));
                super.setmName(job.getString("cityname"));
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other parse methods, this one never writes the base id; the id goes to
     * `districtid`. Longitude and latitude are kept as strings, not numbers.
     */
    public void parseDistricts(JSONObject job){
        try {
            if(job!=null){
                type = TYPE_DISTRICT;
                // If any later key is missing, the earlier fields stay set and the later ones keep
                // their previous values.
                setDistrictid(job.getString("districtid"));
                super.setmName(job.getString("districtname"));
                setLevel(job.getString("level"));
                setLongitude(job.getString("longitude"));
                setLatitude(job.getString("latitude"));
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public int getExper() {
        return exper;
    }

    public void setExper(int exper) {
        this.exper = exper;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPs() {
        return ps;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getJobsID() {
        return jobsid;
    }

    /**
     * The setter is spelled jobsID but writes the lower-case field `jobsid`.
     */
    public void setJobsID(String jobsID) {
        this.jobsid = jobsID;
    }
}
