/*
 * A filter entry built on BaseFilterEntity, which keeps the display name and id, plus a type code
 * for the filter list it belongs to and extra query fields. Each parse method sets type to its own
 * constant and then copies a name and id from the JSON keys that list uses; for districts it
 * copies the district id and coordinates instead. The remaining fields are paging, keyword and
 * category settings, reached through plain accessors.
 */
package com.dortefen.zpb.settle.in.userguide.editaddress.bean.address;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class JobFilterJobVo extends BaseFilterEntity {

    /**
     * 0：职位，1,经验，2，学历，3，年龄，4,城市,5,区域 6,商圈 7,抢人
     */
    public int type;
    /**
     * Type codes 0 to 7, matching the list in the comment on type; TYPE_ROB has no parse method
     * here.
     */
    public static final int TYPE_POS = 0;
    public static final int TYPE_EXP = 1;
    public static final int TYPE_EDU = 2;
    public static final int TYPE_AGE = 3;
    public static final int TYPE_CITY = 4;
    public static final int TYPE_DISTRICT = 5;
    public static final int TYPE_GROUP = 6;
    public static final int TYPE_ROB = 7;

    // 职位查询的全程keyword
    private String keyword;

    /**
     * 拼音首字母
     */
    private String py;
    /**
     * 城市分级
     */
    private String level;
    /**
     * 经纬度：区域查区域用
     */
    private String longitude;
    private String latitude;
    /**
     * 第几页
     */
    private int p;
    /**
     * 分页，每页的数量
     */
    private int ps;
    /**
     * 转多级职位时需要的配置
     */
    private int cateid;
    private String jobsid;
    /**
     * 用地区查商圈用
     */
    private String districtid;
    /**
     * 0:全部,1:不限经验 其余查经验的传过去的都是实际的经验id
     */
    private int exper = -1;
    /**
     * 0:不限年龄
     */
    private int age;

    /**
     * Passes name and id straight to BaseFilterEntity. type stays 0, which equals TYPE_POS, until
     * a parse method sets it.
     */
    public JobFilterJobVo(String name, String id) {
        super(name, id);
    }

    /**
     * Starts with an empty name and id, to be filled by one of the parse methods.
     */
    public JobFilterJobVo() {
        super("", "");
    }

    /**
     * type is set before the reads. If jobname is missing, getString throws, the exception is
     * printed and no name or id is set. If only jobid is missing, the name is kept and the id is
     * not.
     */
    public void parsePosition(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            type = TYPE_POS;
            super.setmName(jsonObject.getString("jobname"));
            super.setmId(jsonObject.getString("jobid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as parsePosition with expername and experid; a missing key leaves a
     * partly filled object typed TYPE_EXP.
     */
    public void parseExperience(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            type = TYPE_EXP;
            super.setmName(jsonObject.getString("expername"));
            super.setmId(jsonObject.getString("experid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseGroup(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            type = TYPE_GROUP;
            super.setmName(jsonObject.getString("groupname"));
            super.setmId(jsonObject.getString("groupid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseEducation(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            type = TYPE_EDU;
            super.setmName(jsonObject.getString("eduname"));
            super.setmId(jsonObject.getString("eduid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The name comes from agestring, not agename; the id comes from ageid.
     */
    public void parseAge(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            type = TYPE_AGE;
            super.setmName(jsonObject.getString("agestring"));
            super.setmId(jsonObject.getString("ageid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The sort letter is the first character of py, uppercased. For example, py "beijing" gives
     * "B". An empty py leaves the sort letter unset.
     */
    public void parseCities(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // py is read first, so if it is missing, nothing besides type is set.
            type = TYPE_CITY;
            String py = jsonObject.getString("py");
            setPy(py);
            if (!py.isEmpty()) {
                super.setSortLetter(py.substring(0, 1).toUpperCase());
            }
            // cityid is read as an int and turned into a string id; for example, 1 becomes "1". A
            // value that cannot be read as an int throws and leaves the name unset.
            super.setmId("" + jsonObject.getInt("cityid"));
            super.setmName(jsonObject.getString("cityname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the other parse methods, this never sets the base id: the district id goes to
     * districtid and only the name goes to the base entity. Level and coordinates are kept as the
     * strings read from the JSON.
     */
    public void parseDistricts(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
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

    /**
     * 拼音首字母
     */
    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    /**
     * 城市分级
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * 经纬度：区域查区域用
     */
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

    /**
     * 第几页
     */
    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    /**
     * 0:不限年龄
     */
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

    /**
     * exper defaults to -1, distinct from the documented values 0 (all) and 1 (no limit).
     */
    public int getExper() {
        return exper;
    }

    public void setExper(int exper) {
        this.exper = exper;
    }

    /**
     * 全称keyword
     */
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

    public void setJobsID(String jobsID) {
        this.jobsid = jobsID;
    }
}
