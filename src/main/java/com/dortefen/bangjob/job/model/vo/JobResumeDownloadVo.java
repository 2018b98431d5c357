/*
 * Reads the reply to a resume download request. parseResumeDownload stores the invite code,
 * message and resume code from the top level and the phone details from the nested "result"
 * object. The static codes are negative status values, and CAN_CHAT and DOWNLOADED share -98.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

public class JobResumeDownloadVo {
    public final static int CAN_CHAT = -98;
    public final static int HAVE_NO_JOB = -97;
    public final static int BUG_PAGE_ERRO = -89;
    public final static int INSUFFICIENT_BALANC = -99;
    public final static int DOWNLOADED = -98;
    
	private int inviteCode; //邀请状态码
	private String resultMsg;
	private int resumeCode;
	private String phone;
	private int phoneProtect = 0;

	public int getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(int invitecode) {
		this.inviteCode = invitecode;
	}
	
	public void setResumeCode(int resumeCode){
	    this.resumeCode = resumeCode;
	}
	
	public int getResumeCode(){
	    return this.resumeCode ;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultmsg) {
		this.resultMsg = resultmsg;
	}
	
	/**
	 * json must not be null. The phone fields come from its "result" object; a reply without one
	 * keeps its codes and message and has no phone.
	 */
	public void parseResumeDownload(JSONObject json){
		JSONObject jobj = null;
		// Missing top-level keys give 0 for the codes and "" for the message.
		setInviteCode(json.optInt("invitecode"));
		setResultMsg(json.optString("msg"));
		setResumeCode(json.optInt("resumecode"));
		jobj = json.optJSONObject("result");
		// Both switch branches call parseResumeDownCommon with the same argument, so every
		// resumeCode is parsed the same way. For example, resumecode -97 and resumecode 0 both
		// copy result.phone.
		switch (getResumeCode()) {
		case DOWNLOADED:
		case HAVE_NO_JOB:
			parseResumeDownCommon(jobj);

			break;
		default:
			parseResumeDownCommon(jobj);
			
			break;
		}
	}
	/**
	 * Missing keys give "" for phone and 0 for phoneProtect. When jobj is null the early return
	 * keeps the phone and phoneProtect this instance already held, so reusing an instance carries
	 * an old phone into a reply that has no result.
	 */
	private void parseResumeDownCommon(JSONObject json) {
		if (json == null) return;
		setPhone(json.optString("phone"));
		setPhoneProtect(json.optInt("phoneProtected"));
	}

    public int getPhoneProtect() {
        return phoneProtect;
    }

    public void setPhoneProtect(int phoneProtect) {
        this.phoneProtect = phoneProtect;
    }
}
