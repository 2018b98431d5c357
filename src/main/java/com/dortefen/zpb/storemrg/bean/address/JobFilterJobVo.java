/*
 * A filter option filled from JSON. Each parse method sets the public type to its TYPE_ constant,
 * then reads that kind's own keys into the name and id held by BaseFilterEntity. parseCities also
 * fills the pinyin and sort letter. parseDistricts keeps its id and coordinates in fields of this
 * class instead of the inherited id. The remaining fields (category, experience, keyword, page
 * values, age, jobs id) are set and read only through plain accessors.
 */
package com.dortefen.zpb.storemrg.bean.address;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class JobFilterJobVo extends BaseFilterEntity {

    private int cateid;
    /**
     * -1 marks that no experience value has been chosen, whereas the other int fields start at 0.
     */
    private int exper = -1;
    private String keyword;
    private int ps;
    private int p;
    private String level;
    private int age;
    private String districtid;
    private String longitude;
    private String latitude;
    private String jobsid;

    public static final int TYPE_POS = 0;
    public static final int TYPE_EXP = 1;
    public static final int TYPE_EDU = 2;
    public static final int TYPE_AGE = 3;
    public static final int TYPE_CITY = 4;
    public static final int TYPE_DISTRICT = 5;
    public static final int TYPE_GROUP = 6;
    public static final int TYPE_ROB = 7;


    /**
     * Defaults to 0, which equals TYPE_POS, so a fresh entity reads as a position option before
     * any parse method runs.
     */
    public int type;

    public JobFilterJobVo(String id, String name) {
        super(id, name);
    }

    /**
     * Passes empty strings for id and name until a parse method fills them.
     */
    public JobFilterJobVo() {
        super("", "");
    }

    /**
     * Like every parse method here, this sets type first, then the name, then the id. getString
     * throws on a missing key and the error is only printed. If "jobid" is absent, the entity
     * keeps the new type and name alongside its previous id.
     */
    public void parsePosition(JSONObject obj) {
        if (obj != null) {
            try {
                type = TYPE_POS;
                setmName(obj.getString("jobname"));
                setmId(obj.getString("jobid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void parseExperience(JSONObject obj) {
        if (obj != null) {
            try {
                type = TYPE_EXP;
                setmName(obj.getString("expername"));
                setmId(obj.getString("experid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void parseGroup(JSONObject obj) {
        if (obj != null) {
            try {
                type = TYPE_GROUP;
                setmName(obj.getString("groupname"));
                setmId(obj.getString("groupid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void parseEducation(JSONObject obj) {
        if (obj != null) {
            try {
                type = TYPE_EDU;
                setmName(obj.getString("eduname"));
                setmId(obj.getString("eduid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void parseAge(JSONObject obj) {
        if (obj != null) {
            try {
                type = TYPE_AGE;
                setmName(obj.getString("agestring"));
                setmId(obj.getString("ageid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The sort letter is the upper-cased first character of py; an empty py leaves it unset. The
     * city id is read as an int and stored as a string.
     */
    public void parseCities(JSONObject obj) {
        if (obj != null) {
            try {
                type = TYPE_CITY;
                // A missing "py" throws here, so only type changes. A missing "cityid" throws
                // after the pinyin and sort letter have already been set.
                String py = obj.getString("py");
                setPy(py);
                if (!py.isEmpty()) {
                    String sortLetters = py.substring(0, 1).toUpperCase();
                    setSortLetter(sortLetters);
                }
                setmId(obj.getInt("cityid") + "");
                setmName(obj.getString("cityname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The id goes into districtid rather than the inherited id. Level and both coordinates are
     * kept as strings exactly as received.
     */
    public void parseDistricts(JSONObject obj) {
        if (obj != null) {
            try {
                type = TYPE_DISTRICT;
                setDistrictid(obj.getString("districtid"));
                setmName(obj.getString("districtname"));
                setLevel(obj.getString("level"));
                setLongitude(obj.getString("longitude"));
                setLatitude(obj.getString("latitude"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Set only by parseCities or setPy, and the source for the sort letter.
     */
    private String py;// 拼音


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


    /**
     * Reads the jobsid field, despite the different capitalisation of the accessor names.
     */
    public String getJobsID() {
        return jobsid;
    }

    public void setJobsID(String jobsID) {
        this.jobsid = jobsID;
    }


}
