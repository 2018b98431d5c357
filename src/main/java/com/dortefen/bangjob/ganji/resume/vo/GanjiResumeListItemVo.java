/*
 * Represents one resume entry in a list and exposes it through the IMInviteVo getters. parse maps
 * a JSON object onto the public fields, checking each key with has before a strict get* call, so
 * missing keys keep the field initialisers, which are mostly empty strings and 0. Several fields
 * use fallbacks between keys: applyjob overrides applyposition, idsal overrides salary, userid is
 * read only when ruserid is absent, and pic is used only when usericon left the portrait empty.
 * The getters return the parsed fields unchanged.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * resume vo
 * 
 */
public class GanjiResumeListItemVo implements Serializable, IMInviteVo {
	private static final long serialVersionUID = -1197998339016211841L;
	
	public String resumeID = "";// 简历id 0
	public String name = "";// 名称 1
	public String district = "";// 区域 2
	public String sex = "";// 性别 3
	public int age = 0;// 年龄 4
	public String phone = "";// 电话 5
	public String portraitUrl = "";// 头像 6
	public String experience = "";// 工作经验 7
	public String currentJob = "";// 当前工作 8
	public String applyJob = "";// 申请工作 9
	public String sendDate= "";// 投递时间 10
	public String updateDate= "";// 更新时间 11
	public String educational= "";// 学历 12
	public String url= "";// 简历切片地址 13
	public String evaluation= "";// 评语 14
	/**
	 * Defaults to true, so an entry without isfree counts as given.
	 */
	public boolean isGive= true;// 是已否赠送 15
	public boolean isClose = false;// 简历是否关闭 16
	public boolean isRead = false;// 是否已读 17
	public long sortDate = 0;//排序使用 18
	public String ruserId = "";//求职者id 19
	public long id = 0;//记录id 20
	public int type = 0;//类型 21
	/**
	 * Stays -1 until the JSON supplies status.
	 */
	public int status = -1;//简历状态 22
	public String distance = "";//距离 0.5km 23
	public long serverTime = 0;
	public long infoId = 0;
	public boolean isBangPushed = false;//是否已推送
	public String salary;
	public boolean selected = false;
	public long robtime = 0;//抢光时间戳
	public long applyjobid = 0;//应聘id
	/**
	 * Starts as the string "0" rather than empty.
	 */
	public String sid = "0";
	public int protectphone = 0;//隐藏电话
	public long createTime = 0;
	public String icon = "";
	public long postid = 0;
	public int source = 0;
	public int count = 0;
	public boolean jlssguide=false;

	public GanjiResumeListItemVo(){}

	/**
	 * object.has is called on the argument inside the try, so a null object raises a
	 * NullPointerException that the catch absorbs, and the method returns an instance holding only
	 * defaults.
	 */
	public static GanjiResumeListItemVo parse(JSONObject object){
		GanjiResumeListItemVo vo = new GanjiResumeListItemVo();
		// The get* calls throw JSONException when a present value has the wrong type. The catch
		// then stops the parse at that key: fields assigned earlier stay set and every later field
		// keeps its default.
		try{
			if(object.has("resumeid"))
				vo.resumeID = object.getString("resumeid");
			if(object.has("name"))
				vo.name = object.getString("name");
			if(object.has("business"))
				vo.district = object.getString("business");
			if(object.has("sex"))
				vo.sex = object.getInt("sex") == 1 ? "男" : "女";
			if(object.has("age"))
				vo.age = object.getInt("age");
			
			if(object.has("experience"))
				vo.experience = object.getString("experience");
			if(object.has("currentposition"))
				vo.currentJob = object.getString("currentposition");
			if(object.has("applyposition"))
				vo.applyJob = object.getString("applyposition");
			// Checked after applyposition, so when both keys exist, applyjob wins.
			if(object.has("applyjob"))
				vo.applyJob = object.getString("applyjob");
			if(object.has("updatedate"))
				vo.updateDate = object.getString("updatedate");
			if(object.has("senddate"))
				vo.sendDate = object.getString("senddate");
			if(object.has("phone"))
				vo.phone = object.getString("phone");
			if(object.has("educational"))
				vo.educational = object.getString("educational");
			if(object.has("url"))
				vo.url = object.getString("url");
			if(object.has("type"))
				vo.type = object.getInt("type");
			if(object.has("sortid"))
				vo.sortDate = object.getLong("sortid");
			// ruserid takes precedence; userid is read only if ruserid is missing, and ruserId
			// stays empty if neither key exists.
			if(object.has("ruserid")){
				vo.ruserId = object.getString("ruserid");
			}else if(object.has("userid")){
				vo.ruserId = object.getString("userid");
			}
			if(object.has("evaluation"))
				vo.evaluation = object.getString("evaluation");
			if(object.has("isfree"))
				vo.isGive = object.getBoolean("isfree");
			if(object.has("isread"))
				vo.isRead = object.getBoolean("isread");
			if(object.has("isdel"))
				vo.isClose = object.getBoolean("isdel");
			if(object.has("id"))
				vo.id = object.getLong("id");
			if(object.has("isBangPushed"))
				vo.isBangPushed = object.getBoolean("isBangPushed");
			if(object.has("status"))
				vo.status = object.getInt("status");
			if(object.has("distance"))
				vo.distance = object.getString("distance");
			if(object.has("infoid"))
				vo.infoId = object.getLong("infoid");
			if(object.has("robtime"))
				vo.robtime = object.getLong("robtime");
			if(object.has("applyjobid"))
				vo.applyjobid = object.getLong("applyjobid");
			if(object.has("sid"))
				vo.sid = object.getString("sid");
			if(object.has("salary"))
				vo.salary = object.getString("salary");
			// Read after salary, so idsal replaces salary when both are present. salary stays null
			// when neither key exists.
			if(object.has("idsal"))
				vo.salary = object.getString("idsal");
			if (object.has("usericon")) {
				vo.portraitUrl = object.getString("usericon");
			}
			
			// pic is a fallback, used only when usericon was absent or empty. TextUtils.isEmpty
			// treats the empty-string default as empty.
			if(object.has("pic") && TextUtils.isEmpty(vo.portraitUrl))
				vo.portraitUrl = object.optString("pic");
			if(object.has("phoneProtected")){
				vo.protectphone = object.getInt("phoneProtected");
			}
			// Read without a has check. A missing or non-numeric value gives 0.
			vo.serverTime = object.optLong("servertime", 0);
			if(object.has("addtime")){
				// Inside these has checks the opt* variants return their fallback for a value of
				// the wrong type instead of throwing, so these keys never end the parse early.
				vo.createTime = object.optLong("addtime",0);
			}
			if(object.has("icon")){
				vo.icon = object.optString("icon");
			}
			if(object.has("postid")){
				vo.postid = object.optLong("postid");
			}
			if(object.has("count")){
				vo.count = object.optInt("count",0);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * getUserId returns ruserId, which may have come from either ruserid or userid.
	 */
	@Override
	public String getUserId() {
		return ruserId;
	}

	@Override
	public String getUserName() {
		return name;
	}

	@Override
	public String getApplyJob() {
		return applyJob;
	}

	@Override
	public String getSalary() {
		return salary;
	}

	@Override
	public int getUserAge() {
		return age;
	}

	@Override
	public String getWorkExperience() {
		return experience;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getResumeId() {
		return resumeID;
	}

	@Override
	public String getUserIcon() {
		return portraitUrl;
	}

	@Override
	public long getResumeCreateTime() {
		return createTime;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public String getPhone() {
		return phone;
	}

	@Override
	public String getUserSex() {
		// Returns the mapped label 男 or 女, not the raw number from the JSON.
		return sex;
	}

	@Override
	public int getPhoneProtected() {
		return protectphone;
	}

	public int getCount(){
		return count;
	}
}
