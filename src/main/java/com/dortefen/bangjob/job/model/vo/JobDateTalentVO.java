/*
 * Describes a candidate in a talent message list, reported as message type 103 with num as its
 * unread count. parse fills it from a JSON object key by key. The changto overloads copy five
 * fields, from this type or from an invite order, into a resume list item. formatUnit turns a
 * distance in metres into a display string.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class JobDateTalentVO extends JobMessageVO implements Serializable {
    /**
     * Fields start with non-null defaults, so any key missing from the input leaves these values
     * in place.
     */
    public String ruserid = "0";
	public String resumeid = "";
	public String name = "";
	public int num = 0;
	public String applyJob = "";
	public String distance = "";
	public String phone = "";
	public String business = "";
	public String sex = "";
	public int age = 0;
	public String educational = "";
	public String experience = "";
	public String url = "";
	public int type = 1;
	public long sortDate = 0;

	public long robtime = 0;//抢时间

	public long infoid = 0;
	public boolean isdate = false;
	public boolean selected = false;
    public boolean showReceive = true;

	public int validPosition = -1;
	public String sid = "0";

	@Override
	public int getType() {
		return 103;
	}

	@Override
	public int getUnreadNumber() {
		return num;
	}

	@Override
	public void setUnreadNumber(int num) {
		this.num = num;
	}

	/**
	 * Each key is read only when present. A failing getter, such as getInt on a non-numeric value,
	 * is caught below, so the object comes back with the fields read before the failure set and
	 * the rest at their defaults. A null argument also ends in the catch and returns an
	 * all-default object.
	 */
	public static JobDateTalentVO parse(JSONObject jsonObject) {

		JobDateTalentVO vo = new JobDateTalentVO();
		try {
			if (jsonObject.has("rid")) {
				vo.resumeid = jsonObject.getString("rid");
			}
			if (jsonObject.has("name")) {
				vo.name = jsonObject.getString("name");
			}
			if (jsonObject.has("sex")) {
				// sex 1 maps to 男, and any other integer, such as 0 or 2, maps to 女.
				vo.sex = jsonObject.getInt("sex") == 1 ? "男" : "女";
			}
			if (jsonObject.has("age")) {
				vo.age = jsonObject.getInt("age");
			}
			if (jsonObject.has("exp")) {
                vo.experience = jsonObject.getString("exp");
            }

            if (jsonObject.has("cname")) {
                vo.applyJob = jsonObject.getString("cname");
            }

			if (jsonObject.has("phone")) {
				vo.phone = jsonObject.getString("phone");
			}
			if (jsonObject.has("edu")) {
				vo.educational = jsonObject.getString("edu");
			}
			if (jsonObject.has("url")) {
				vo.url = jsonObject.getString("url");
			}

            // Source type 1 takes business from bus and keeps dis as sent. Type 2 takes business
            // from pos and formats dis with formatUnit. Any other type leaves both empty.
            if (jsonObject.has("sourcetype")) {
                vo.type = jsonObject.getInt("sourcetype");
                if (vo.type == 1) {
                    if (jsonObject.has("bus")) {
                        vo.business = jsonObject.getString("bus");
                    }

                    if (jsonObject.has("dis")) {
                        vo.distance = jsonObject.getString("dis");
                    }
                } else if (vo.type == 2) {
                    if (jsonObject.has("pos")) {
                        vo.business = jsonObject.getString("pos");
                    }
                    if (jsonObject.has("dis")) {
                        vo.distance = formatUnit(jsonObject.getString("dis"));
                    }
                }
            }


			if (jsonObject.has("validposition")) {
				vo.validPosition = jsonObject.getInt("validposition");
			}
			if (jsonObject.has("sortid")) {
				// sortid and jid use optLong, which gives 0 instead of throwing when the value is
				// not a number.
				vo.sortDate = jsonObject.optLong("sortid");
			}
			if (jsonObject.has("robtime")) {
				vo.robtime = jsonObject.getLong("robtime");
			}

            if (jsonObject.has("ruserid")){
                vo.ruserid = jsonObject.getString("ruserid");
            }

            if (jsonObject.has("isdate")){
                vo.isdate = jsonObject.getBoolean("isdate");
            }

            if (jsonObject.has("jid")){
                vo.infoid = jsonObject.optLong("jid");
            }
            if(jsonObject.has("sid")){
                vo.sid=jsonObject.getString("sid");
            }

        } catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

    /**
     * Copies the resume id, name, the sex label produced by parse, age and url into a new list
     * item.
     */
    public static com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo changto(JobDateTalentVO talentVO){
        JobResumeListItemVo resume = new JobResumeListItemVo();
        try{
            resume.resumeID = talentVO.resumeid;
            resume.name = talentVO.name;
            resume.sex = talentVO.sex;
            resume.age = talentVO.age;
            resume.url = talentVO.url;
        }catch (Exception e){
            e.printStackTrace();
        }

        return resume;
    }


    /**
     * Same mapping for an invite order, read through its getters. An exception from them is
     * printed, and the partly filled item is still returned.
     */
    public static com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo changto(JobInviteOrderVo orderVo){
        JobResumeListItemVo resume = new JobResumeListItemVo();
        try{
            resume.resumeID = orderVo.getResumeId();
            resume.name = orderVo.getUserName();
            resume.sex = orderVo.getUserSex();
            resume.age = orderVo.getUserAge();
            resume.url = orderVo.getUrl();
        }catch (Exception e){
            e.printStackTrace();
        }

        return resume;
    }

    /**
     * Divides the metre value by 1000. "850" gives 0.85, which is below 1, so the original string
     * plus 米 is returned. "2500" gives 2.5 and returns "2.5千米". An empty or non-numeric string
     * returns empty.
     */
    private static String formatUnit(String numberStr) {
        String beauty = "";
        try {
            if (!"".equals(numberStr)) {
                float number = Float.parseFloat(numberStr);
                // 1000换算
                number = number / 1000;
                if (number < 1) {
                    beauty = numberStr + "米";
                } else {
                    DecimalFormat df = new DecimalFormat("###.0");
                    beauty = df.format(number) + "千米";
                }
            }
        } catch (Exception e) {
        }
        return beauty;
    }

}
