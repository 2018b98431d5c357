/*
 * Holds one entry of a filter list, such as a position, experience level, education, age range,
 * city, district or group, filled from a server JSON object by one parse method per kind. Each
 * parse method sets the public type field to the matching TYPE_ constant, then copies label and id
 * into the base entity through setmName and setmId. Extra data such as pinyin, coordinates and job
 * ids is kept in this class's own fields. A null argument leaves the object untouched. A missing
 * key prints the stack trace and stops parsing at that key, so fields set before it stay set.
 */
package com.dortefen.bangjob.ganji.common.vo;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangjob.job.model.vo.JobDateTalentVO;

import org.json.JSONException;
import org.json.JSONObject;

public class GanjiFilterVo extends BaseFilterEntity {

	/**
	 * Values stored in type. Each parse method writes exactly one of them, and none of the methods
	 * here assigns TYPE_ROB.
	 */
	public static final int TYPE_POS = 0;
	public static final int TYPE_EXP = 1;
	public static final int TYPE_EDU = 2;
	public static final int TYPE_AGE = 3;
	public static final int TYPE_CITY = 4;
	public static final int TYPE_DISTRICT = 5;
    public static final int TYPE_GROUP = 6;
    public static final int TYPE_ROB = 7;

	public int type;

	private String py;// 拼音

	/** 商圈用到 **/
	private String districtid;
	private String level;
	private String longitude;
	private String latitude;
	private String jobsid; // 批量抢单使用的职位id

	/** 筛选字段 **/
	private int p;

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

	private int age;
	/**
	 * Experience defaults to -1 rather than 0, while age, ps and cateid start at 0 and keyword at
	 * null.
	 */
	private int exper = -1;
	private String keyword;
	private int ps;
	private int cateid;

	public GanjiFilterVo(String id, String name) {
		super(id, name);
	}

	/**
	 * Starts with an empty id and name until a parse method or setter fills them.
	 */
	public GanjiFilterVo() {

		super("", "");
	}

	/**
	 * 解析职位信息
	 * 
	 * @param object
	 */
	public void parsePosition(JSONObject object) {
		if (object != null) {
			try {
				// type is written before any key is read, so a failed getString still leaves the
				// entry tagged as a position, with its earlier name and id.
				this.type = TYPE_POS;
				super.setmName(object.getString("jobname"));
				super.setmId(object.getString("jobid"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * 解析批量抢单职位信息
     *
     * @param object
     */
    public void parseBatchRobPosition(JSONObject object) {
        if (object != null) {
            try {
                this.type = TYPE_POS;

                // The job id goes to jobsid, while the base id and name come from the category
                // keys, so two entries with the same cateid but different jobid share one id.
                this.setJobsID(object.getString("jobid"));
                super.setmName(object.getString("catename"));
                super.setmId(object.getString("cateid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * 解析职位信息
	 *
	 * @param item JobDateTalentVO
	 */
	public void parseDatePosition(JobDateTalentVO item) {
		if (item != null) {
			try {
				this.type = TYPE_POS;
				// Only the name comes from applyJob and the id is not touched. The catch covers
				// any exception, not just JSON errors.
				super.setmName(item.applyJob);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 解析经验信息
	 * 
	 * @param object
	 */
	public void parseExperience(JSONObject object) {
		if (object != null) {
			try {
				this.type = TYPE_EXP;
				super.setmName(object.getString("expername"));
				super.setmId(object.getString("experid"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解析职位所属组信息
	 *
	 * @param object
	 */
	public void parseGroup(JSONObject object) {
		if (object != null) {
			try {
				this.type = TYPE_GROUP;
				super.setmName(object.getString("groupname"));
				super.setmId(object.getString("groupid"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解析学历信息
	 * 
	 * @param object
	 */
	public void parseEducation(JSONObject object) {
		if (object != null) {
			try {
				this.type = TYPE_EDU;
				super.setmName(object.getString("eduname"));
				super.setmId(object.getString("eduid"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解析年龄信息
	 * 
	 * @param object
	 */
	public void parseAge(JSONObject object) {
		if (object != null) {
			try {
				this.type = TYPE_AGE;
				super.setmName(object.getString("agestring"));
				super.setmId(object.getString("ageid"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解析城市信息
	 * 
	 * @param object
	 */
	public void parseCities(JSONObject object) {
		if (object != null) {
			try {
				this.type = TYPE_CITY;
				// The sort letter is the upper-cased first pinyin character, for example "beijing"
				// gives "B"; an empty pinyin string leaves the sort letter unset.
				String pinyin = object.getString("py");
				setPy(pinyin);
				if (!pinyin.isEmpty()) {
					super.setSortLetter(pinyin.substring(0, 1).toUpperCase());
				}
				// getInt accepts a number or a numeric string, e.g. 110 or "110", and the
				// concatenation turns either into the id "110". Anything else throws JSONException
				// after py and the sort letter are already set, and the name keeps its earlier
				// value.
				super.setmId(object.getInt("cityid") + "");
				super.setmName(object.getString("cityname"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解析商圈（区域）
	 * 
	 * @param object
	 */
	public void parseDistricts(JSONObject object) {
		if (object != null) {
			try {
				this.type = TYPE_DISTRICT;
				// Districts keep their id in districtid and never call setmId, so the base id
				// stays as it was before. Level and both coordinates are kept as strings.
				setDistrictid(object.getString("districtid"));
				super.setmName(object.getString("districtname"));
				setLevel(object.getString("level"));
				setLongitude(object.getString("longitude"));
				setLatitude(object.getString("latitude"));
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

	public String getDistrictid() {
		return districtid;
	}

	public void setDistrictid(String districtid) {
		this.districtid = districtid;
	}

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * No parse method here fills cityId; only setCityId does.
     */
    private String cityId;

    public String getJobsID() {
        return jobsid;
    }

    public void setJobsID(String jobsid) {
        this.jobsid = jobsid;
    }
}
