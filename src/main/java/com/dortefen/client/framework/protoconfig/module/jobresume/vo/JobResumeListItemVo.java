/*
 * Serializable holder for one row of a resume list. Most fields are public and default to empty
 * strings, zero, false, -1 or Integer.MIN_VALUE, so an unfilled row reads without null checks
 * except where a field has no initializer. It takes its show-time slot from ExposureItem and meets
 * the exposure contract by returning its seriesId and resumeID fields. WorkInfo and EducationInfo
 * each read one part of a JSON object into lastWorks and lastEducation, and return null when that
 * part is absent.
 */
package com.dortefen.client.framework.protoconfig.module.jobresume.vo;

import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobResumeListItemVo extends ExposureItem implements Serializable {
	/**
	 * The id is fixed, so Java serialization keeps matching stored instances as long as field
	 * changes stay compatible.
	 */
	private static final long serialVersionUID = -1197998339016211841L;
	/**
	 * Compare ganjiShow against this value; NO_SHOW_DOWN_RESUME_BTN holds the same number, 1.
	 */
	public static final int GANJI_SHOW = 1;//上报当前简历列表来源横发或赶集网
	public static final int NO_SHOW_DOWN_RESUME_BTN = 1;
	public String resumeID = "";
	public String name = "";
	public String nameurl = "";
	public String district = "";
	public String sex = "";

	public String sexStr = "";
	public int age = 0;
	public String ageStr = "";

	public String phone = "";
	public String portraitUrl = "";
	public String experience = "";
	public String currentJob = "";
	public String applyJob = "";
	public String sendDate = "";
	public String updateDate = "";
	public String educational = "";
	public String url = "";
	public String evaluation = "";

	public boolean isGive = true;
	public boolean isClose = false;
	public boolean isRead = false;
	public boolean isDownloadedResume = false;
	public boolean isDownloadResume = false;
	public boolean isDownload = false;

	public boolean isGroup = false;
	public long sortDate = 0;
	public String ruserId = "";
	public String fontKey;

	public long id = 0;
	public int type = 0;
	public int status = -1;//Status为2的时候代表该简历已被自己设置过不合适
	public String distance = "";
	public long serverTime = 0;
	public long infoId = 0;
	public boolean isInvited = false;
	public boolean selected = false;
	public boolean showReceive = true;
	public boolean showTalk = true;

	public int roboffstatus = 0;
	public boolean showAnable = false;

	/**
	 * Starts null, unlike resumeID, so seriesId() can return null.
	 */
	public String seriesId;
	public long robtime = 0;
	public long applyjobid = 0;
	public String applypositionid;
	/**
	 * A string that defaults to "0", not to an empty string.
	 */
	public String sid = "0";
	public int protectphone = 0;
	public long createTime = 0;
	public String icon = "";
	public int consumeState;
	public String cityName;
	public boolean jlssguide = false;
	public String operationId = "";
	public String infoRecommendData;
	public String recommendData;
	public int source = -1;
	public boolean isCheck = false;
	/**
	 * These three ids default to Integer.MIN_VALUE rather than 0, so a test against 0 will not
	 * catch an unset value.
	 */
	public int salaryId = Integer.MIN_VALUE;
	public int targetLoalid = Integer.MIN_VALUE;
	public int targetCateid = Integer.MIN_VALUE;
	public String salary;
	public boolean videoGuide;
	/**
	 * Private, read and written only through getLayoutType and setLayoutType; it starts at 0.
	 */
	private int layoutType = 0;
	public String isShow = "";
	/**
	 * Starts as an empty list, whereas lastWorks and advantageList start null.
	 */
	public List<String> descList = new ArrayList<>();
	public String activeLabel;
	public boolean isCanChat;

	public  int ganjiShow; //添加是否是赶集网字段，赶集网1，非1横发。
	public int closeRecResume = 0; // 0不是 1是
	public int feedbacktype;
	/**
	 * Filled by WorkInfo.parser, which gives null for a missing or empty array.
	 */
	public List<WorkInfo> lastWorks;
	/**
	 * Filled by EducationInfo.parser, which gives null when the "education" object is absent.
	 */
	public EducationInfo lastEducation;
	public String extParams;
	public String activeUpdate;
	public String inviteDataKey;
	public LimitedTimeOfferVo limitedTimeOfferVo;  //限时放送卡片
	public int isUserAuthName = 0; //1 脱敏简历 0非脱敏简历
	/**
	 * Fields of the delivered-resume rows (the newer row holders and the filter list): 1 or 0 for
	 * the kind of request, the candidate's target category, the texts of the call and invite
	 * buttons, whether the resume is not handled yet, the advantage labels, the brand of the
	 * resume (passed on to the call), its brand picture, the reason it is recommended and its
	 * business id.
	 */
	public int requestResumeType;
	public String targetCateName;
	public String calltxt;
	public String invitetxt;
	public boolean unDeal;
	public List<String> advantageList;
	public int resumeBrand;
	public String brandPic;
	public String recReason;
	public long bizId;

	/**
	 * The business id when the resume has one, else its id.
	 */
	public long getBizIdOrId() {
		// A bizId of 0 or below falls back to id: bizId 0 with id 57 gives 57, while bizId 9 gives
		// 9.
		return bizId > 0 ? bizId : id;
	}
	public int getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	public JobResumeListItemVo() {

	}

	@Override
	public String seriesId() {
		return seriesId;
	}

	/**
	 * resumeID starts as an empty string, so this returns null only if the field was set to null.
	 */
	@Override
	public String resumeId() {
		return resumeID;
	}

	public static class WorkInfo{
		public String companyName;
		public String positionName;
		public String positionTime;

		/**
		 * Reads the "lastWorks" array of dataJson, which must not be null. Entries that are not
		 * JSON objects are skipped, and missing keys become empty strings: an array holding an
		 * object, a number and an object gives a list of two. A missing or empty array gives null
		 * rather than an empty list, so callers must check for it.
		 */
		public static List<WorkInfo> parser(JSONObject dataJson) {
			JSONArray lastWorks = dataJson.optJSONArray("lastWorks");
			if (lastWorks != null && lastWorks.length() > 0) {
				List<WorkInfo> infos = new ArrayList<>();
				for (int i = 0; i < lastWorks.length(); i++) {
					JSONObject object = lastWorks.optJSONObject(i);
					if (object != null) {
						WorkInfo info = new WorkInfo();
						info.companyName = object.optString("companyName", "");
						info.positionName = object.optString("positionName", "");
						info.positionTime = object.optString("positionTime", "");
						infos.add(info);
					}
				}
				return infos;
			}

			return null;
		}
	}


	public static class EducationInfo{
		public String schoolName;
		public String graduateTime;
		public String major;

		/**
		 * Reads the "education" object, a key that differs from the field name lastEducation;
		 * dataJson must not be null. A missing or non-object value gives null, and each absent key
		 * becomes an empty string.
		 */
		public static EducationInfo parser(JSONObject dataJson) {
			JSONObject education = dataJson.optJSONObject("education");
			if (education != null) {
				EducationInfo info = new EducationInfo();
				info.schoolName = education.optString("schoolName", "");
				info.graduateTime = education.optString("graduateTime", "");
				info.major = education.optString("major", "");

				return info;
			}

			return null;
		}
	}
}
