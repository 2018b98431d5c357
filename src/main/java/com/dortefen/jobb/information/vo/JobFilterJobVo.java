/*
 * Represents one filter choice whose display name and id live in BaseFilterEntity. Each parse
 * method fills the object from a server JSON object and records which kind of filter it is in
 * type. Every parse method does nothing on null input. When a key is missing or the wrong type, it
 * prints the stack trace and returns with the object partly filled: type and any fields assigned
 * before the failing read keep their new values. parseCities also derives a sort letter from py.
 * parseDistricts writes district data into this class's own fields and never sets the inherited
 * id. The remaining fields are only carried through getters and setters.
 */
package com.dortefen.jobb.information.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选的Vo类
 */

public class JobFilterJobVo extends BaseFilterEntity{

    /**
     * Values assigned to type; each parse method sets its constant before reading any JSON key.
     */
    public static final int TYPE_POS     = 0;//职位
    public static final int TYPE_EXP     = 1;//经验
    public static final int TYPE_EDU     = 2;//学历
    public static final int TYPE_AGE     = 3;//年龄
    public static final int TYPE_CITY    = 4;//区域
    public static final int TYPE_DISTRICT= 5;//地区
    public static final int TYPE_GROUP   = 6;//职位组
    public static final int TYPE_ROB     = 7;//抢单

    /**
     * Defaults to 0, which equals TYPE_POS. An object that has only been constructed therefore
     * reads as a position filter until a parse method runs.
     */
    public int type;

    /* 注意：
    * ’py‘：仅针对于列表地区
    * ’name‘：筛选的名称，父类有响应的getter和setter方法
    * ’id‘：筛选的id,父类有相应的getter和setter方法
    * */


    private  String py;  //拼音，仅针对于列表地区

    private String level; //地区专用，地区等级
    private String longitude; //地区专用
    private String latitude;//地区专用

    private int p ;//地区专用
    private  int age;//年龄专用

    private int cateid;//岗位筛选专用
    /**
     * Starts at -1 rather than 0, so getExper returns -1 until setExper is called.
     */
    private  int exper = -1;//岗位筛选专用
    private String keyword;//岗位筛选专用

    private  int ps;// 岗位列表接口专用
    private String districtid;// 岗位列表接口专用
    private String jobsid;// 岗位列表接口专用

    /* districtid 地区id
     *  jobsid    职位id
     *
     * */

    public JobFilterJobVo(String name, String id) {
        super(name, id);
    }

    /**
     * Passes empty strings rather than null for the inherited name and id.
     */
    public JobFilterJobVo() {
        super("", "");
    }

    /**
     * 岗位职位
     * @param jsonObject
     */
    public void parsePosition(JSONObject jsonObject){
        if(jsonObject != null){
            try {
                // type is set before the reads, so if "jobname" is missing the object already
                // reports TYPE_POS but keeps its old name and id.
                type = TYPE_POS;
                super.setmName(jsonObject.getString("jobname"));
                super.setmId(jsonObject.getString("jobid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 岗位经验
     * @param jsonObject
     */
    public void parseExperience(JSONObject jsonObject){
        if(jsonObject != null){
            try {
                type = TYPE_EXP;
                super.setmName(jsonObject.getString("expername"));
                super.setmId(jsonObject.getString("experid"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 岗位优选组
     * @param jsonObject
     */
    public void parseGroup(JSONObject jsonObject){
        if(jsonObject != null){
            try {
                type = TYPE_GROUP;
                super.setmName(jsonObject.getString("groupname"));
                super.setmId(jsonObject.getString("groupid"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 岗位学历
     * @param jsonObject
     */
    public void parseEducation(JSONObject jsonObject){
        if(jsonObject != null){
            try {
                type = TYPE_EDU;
                super.setmName(jsonObject.getString("eduname"));
                super.setmId(jsonObject.getString("eduid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 岗位年龄
     * @param jsonObject
     */
    public void parseAge(JSONObject jsonObject){
        if(jsonObject != null){
            try {
                type = TYPE_AGE;
                super.setmName(jsonObject.getString("agestring"));
                super.setmId(jsonObject.getString("ageid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 列表地区
     * @param jsonObject
     */
    public void parseCities(JSONObject jsonObject){
        if(jsonObject != null){
            try {
                type = TYPE_CITY;
                // A "py" of "beijing" gives the sort letter "B". An empty "py" leaves the sort
                // letter unset.
                String py = jsonObject.getString("py");
                // py is stored even when empty. A missing "py" key throws first, which leaves py,
                // id and name unchanged.
                setPy(py);
                if (!py.isEmpty()) {
                    super.setSortLetter(py.substring(0, 1).toUpperCase());
                }
                // "cityid" is read with getInt and turned into a string by concatenation, so 110
                // becomes "110". If the value cannot be read as an int, py and the sort letter are
                // already set but the id and name are not.
                super.setmId(jsonObject.getInt("cityid")+"" );
                super.setmName(jsonObject.getString("cityname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 地区
     * @param jsonObject
     */
    public void parseDistricts(JSONObject jsonObject){
        if(jsonObject != null){
            try {
                type = TYPE_DISTRICT;
                // The district id goes into districtid, not the inherited id. If "level" is
                // missing, the name is already set but level, longitude and latitude keep their
                // previous values.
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

    /**
     * These accessors are spelled JobsID while the field is jobsid.
     */
    public String getJobsID() {
        return jobsid;
    }

    public void setJobsID(String jobsid) {
        this.jobsid = jobsid;
    }

}
