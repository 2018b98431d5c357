/*
 * Filter option built on BaseFilterEntity. Each parse method reads one JSON shape (position,
 * experience, group, education, age, city or district), records which one in type and stores the
 * option's name and id in the base entity. City entries also keep their pinyin and a sort letter.
 * District entries keep their id, level and coordinates in this class's own fields. The remaining
 * fields, such as p, ps, keyword and age, change only through their setters.
 */
package com.dortefen.client.module.number.publish.bean.address;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class JobFilterJobVo extends BaseFilterEntity {

    /**
     * Holds one of the TYPE_ constants; each parse method sets it before reading any key.
     */
    public int type;// 0职位，1经验，2学历，3年龄
    public static final int TYPE_POS = 0;
    public static final int TYPE_EXP = 1;
    public static final int TYPE_EDU = 2;
    public static final int TYPE_AGE = 3;
    public static final int TYPE_CITY = 4;
    public static final int TYPE_DISTRICT = 5;//地区
    public static final int TYPE_GROUP = 6;
    public static final int TYPE_ROB = 7;
    /**
     * Starts at -1, and only setExper changes it.
     */
    private int exper = -1;
    private String py;
    private String level;
    private String longitude;
    private String latitude;
    private String keyword;
    private int age;
    private int cateid;
    private int p;
    private int ps;
    private String districtid;
    private String jobsid;

    public JobFilterJobVo(String mId, String mName) {
        super(mId, mName);
    }

    public JobFilterJobVo() {
        super("", "");
    }

    /**
     * A null object is ignored. getString throws JSONException for a missing key, and the catch
     * prints it. Because type is assigned first, the entity then has the new type but its old name
     * and id. The other parse methods follow the same pattern with their own keys.
     */
    public void parsePosition(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                type = TYPE_POS;
                String cName = jsonObject.getString("jobname");
                String id = jsonObject.getString("jobid");
                super.setmName(cName);
                super.setmId(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The experience id is read from experid and stored as the base id.
     */
    public void parseExperience(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                type = TYPE_EXP;
                String cName = jsonObject.getString("expername");
                String experid = jsonObject.getString("experid");
                super.setmName(cName);
                super.setmId(experid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void parseGroup(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                type = TYPE_GROUP;
                String cName = jsonObject.getString("groupname");
                String experid = jsonObject.getString("groupid");
                super.setmName(cName);
                super.setmId(experid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void parseEducation(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                type = TYPE_EDU;
                String cName = jsonObject.getString("eduname");
                String eduid = jsonObject.getString("eduid");
                super.setmName(cName);
                super.setmId(eduid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The age label is read from agestring, not from a name key.
     */
    public void parseAge(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                type = TYPE_AGE;
                String aName = jsonObject.getString("agestring");
                String ageid = jsonObject.getString("ageid");
                super.setmName(aName);
                super.setmId(ageid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * py is stored before cityid is read. A missing or non-integer cityid therefore leaves py and
     * the sort letter set, but the id and name unchanged.
     */
    public void parseCities(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                type = TYPE_CITY;
                String py = jsonObject.getString("py");
                setPy(py);
                // The sort letter is the upper-cased first character of py. An empty py leaves
                // the sort letter unset.
                if (!py.isEmpty()) {
                    super.setSortLetter(py.substring(0, 1).toUpperCase());
                }
                // getInt accepts a number or a numeric string, and the id is kept as text; for
                // example, cityid 101 becomes "101".
                String cid = "" + jsonObject.getInt("cityid");
                super.setmId(cid);
                super.setmName(jsonObject.getString("cityname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other parse methods, this one never sets the base id; the district id is kept in
     * districtid. Values are stored in key order, so a missing key keeps the values set before it
     * and skips the rest. Longitude and latitude stay strings.
     */
    public void parseDistricts(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                type = TYPE_DISTRICT;
                setDistrictid(jsonObject.getString("districtid"));
                super.setmName(jsonObject.getString("districtname"));
                setLevel(jsonObject.getString("level"));
                setLongitude(jsonObject.getString("longitude"));
                setLatitude(jsonObject.getString("latitude"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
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

    public void setJobsID(String jobsid) {
        this.jobsid = jobsid;
    }
}
