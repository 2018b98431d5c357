/*
 * Represents one row of the message flow and converts it to and from its sources. The sources are
 * a server JSON object, a stored SystemMsg, a stored JobMessageFlow, a JobAssistant record and the
 * JSON of a message-centre headline. Each parse method fills the fields through the setters and
 * picks a MsgFlowDataType that records which kind of row it is. toSystMsg and parseToDb convert in
 * the other direction. The data type is not written to JobMessageFlow, so a row read back by
 * parseJobMessageFlow is always tagged TYPE_BANGBANGTEAM.
 */
package com.dortefen.bangjob.job.model.vo;

import android.text.TextUtils;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.orm.JobAssistant;
import com.dortefen.bangjob.common.model.orm.JobMessageFlow;
import com.dortefen.bangjob.common.model.orm.SystemMsg;
import com.dortefen.client.core.utils.DateUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class JobMsgflowVo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**消息ID*/
	private long msgId;
	/**消息标题名称*/
	private String msgTitle;
	/**消息时间戳*/
	private long msgTimestamp;
	/**消息时间*/
	private String msgTime;
	/**消息内容*/
	private String msgTextContent;
	/**消息点击后页面跳转地址*/
	private String msgUrl;
	/**消息点击后页面跳转地址标题*/
	private String msgUrlTitle;
	/**消息是否已读*/
	private int unRead = 1;
	/**消息展示图片地址*/
	private String msgImageUrl;
	/**消息类型*/
	private int msgType;

	private MsgFlowDataType msgFlowDataType;

	private String reportId ="";

	/**
	 * Holds an Android drawable resource id, or 0 for none; parseSystemMsg only sets it when the
	 * fifth reserve column is "warn".
	 */
	private int iconId = 0; // 图标。区别信赖、公告，置顶 提醒

	private int hasShare = 0;

	/**
	 * True only for rows built by parseJsonUniquelyVo.
	 */
	private boolean uniquely = false;

	public enum MsgFlowDataType{
		TYPE_BANGBANGTEAM,
		TYPE_SYSTEM_MSG,
		TYPE_NEW_SYSTEM_MSG,
		TYPE_ASSIANTANT,
		TYPE_ASSIANTANT_ERROR,
		TYPE_ANNOUNCEMENT,
		TYPE_MISC_RECU_UPDATE,
		TYPE_MISC_RECU_CREATE,
		TYPE_JOB_MODIFY
	}
	public MsgFlowDataType getMsgFlowDataType() {
		return msgFlowDataType;
	}
	public void setMsgFlowDataType(MsgFlowDataType msgFlowDataType) {
		this.msgFlowDataType = msgFlowDataType;
	}

	public String getMsgTime() {
		return msgTime;
	}
	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}
	public int getMsgType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getMsgTitle() {
		return msgTitle;
	}
	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
	public long getMsgTimestamp() {
		return msgTimestamp;
	}
	public void setMsgTimestamp(long msgTimestamp) {
		this.msgTimestamp = msgTimestamp;
	}
	public String getMsgImageUrl() {
		return msgImageUrl;
	}
	public void setMsgImageUrl(String msgImageUrl) {
		this.msgImageUrl = msgImageUrl;
	}
	public String getMsgTextContent() {
		return msgTextContent;
	}
	public void setMsgTextContent(String msgTextContent) {
		this.msgTextContent = msgTextContent;
	}
	public String getMsgUrl() {
		return msgUrl;
	}
	public void setMsgUrl(String msgUrl) {
		this.msgUrl = msgUrl;
	}
	public long getMsgId() {
		return msgId;
	}
	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}
	public String getMsgUrlTitle() {
		return msgUrlTitle;
	}
	public void setMsgUrlTitle(String msgUrlTitle) {
		this.msgUrlTitle = msgUrlTitle;
	}

	public int getUnRead() {
		return unRead;
	}
	public void setUnRead(int unRead) {
		this.unRead = unRead;
	}
	
	
	
	public String getReportId() {
		return reportId;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public int getIconId() {
		return iconId;
	}
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public int getHasShare() {
		return hasShare;
	}

	public void setHasShare(int hasShare) {
		this.hasShare = hasShare;
	}

	public boolean isUniquely() {
		return uniquely;
	}

	public void setUniquely(boolean uniquely) {
		this.uniquely = uniquely;
	}

	/**
	 * Reads fields with opt* defaults, so missing keys give "" or 0. msgTime is formatted from the
	 * timestamp already set, so the timestamp step must come first. The row is always marked
	 * unread and tagged TYPE_BANGBANGTEAM.
	 */
	public void parseJson(JSONObject tempJsonObject){
		MsgFlowDataType msgFlowDataType;
		setMsgUrl(tempJsonObject.optString("msgUrl"));
		setMsgId(tempJsonObject.optLong("msgId"));
		setMsgImageUrl(tempJsonObject.optString("msgImageUrl"));
		setMsgUrl(tempJsonObject.optString("msgUrl"));
		setMsgTextContent(tempJsonObject.optString("msgTextContent"));
		setMsgTimestamp(tempJsonObject.optLong("msgTimestamp"));
		setMsgType(tempJsonObject.optInt("msgType"));
		setMsgTime(DateUtil.getFormatTime(getMsgTimestamp(), "yyyy-MM-dd HH:mm"));
		setMsgTitle(tempJsonObject.optString("msgTitle"));
		msgFlowDataType = MsgFlowDataType.TYPE_BANGBANGTEAM;
		setMsgFlowDataType(msgFlowDataType);
		setUnRead(1);
	}

	public void parseSystemMsg(SystemMsg systemMsg){
		MsgFlowDataType msgFlowDataType;
		setMsgId(systemMsg.getMsgid());
		setMsgTitle(systemMsg.getTitle());
		setMsgTimestamp(systemMsg.getTime());
		setMsgTextContent(systemMsg.getReserve2());
		setMsgUrl(systemMsg.getReserve3());
		// Tid "201" selects the newer system message layout, whose extra data sits in the reserve
		// columns: reserve1 holds the image, reserve4 the report id and reserve5 the icon marker.
		// Other tids use only the type and the html field.
		if("201".equals(systemMsg.getTid())){
			setMsgType(systemMsg.getType());
			msgFlowDataType = MsgFlowDataType.TYPE_NEW_SYSTEM_MSG;
			setMsgFlowDataType(msgFlowDataType);
			setMsgImageUrl(systemMsg.getReserve1());
			setUnRead(systemMsg.getUnread());
			setReportId(systemMsg.getReserve4());
			String hasShareStr = systemMsg.getHasshare();
			// An empty or null hasshare keeps the current value. A non-numeric one throws
			// NumberFormatException out of this method.
			if(!TextUtils.isEmpty(hasShareStr)){
				setHasShare(Integer.parseInt(hasShareStr));
			}
			//有配置,并且为消息提醒View才设置相应图标
			if(!TextUtils.isEmpty(systemMsg.getReserve5())) {
				if("warn".equals(systemMsg.getReserve5())) {
					setIconId(R.drawable.system_notify);
				}
			}
		} else {
			// Type 0 becomes an announcement and any other type a system message; toSystMsg maps
			// these two kinds back to 0 and 1.
			if(systemMsg.getType()==0){
				msgFlowDataType = MsgFlowDataType.TYPE_ANNOUNCEMENT;
				setMsgFlowDataType(msgFlowDataType);
			}else{
				msgFlowDataType = MsgFlowDataType.TYPE_SYSTEM_MSG;
				setMsgFlowDataType(msgFlowDataType);
			}
			setMsgImageUrl(systemMsg.getHtmlmsg());
		}
	}

	/**
	 * Reads only from the argument, not from this object. Every kind other than TYPE_ANNOUNCEMENT
	 * becomes type 1, and the text content and URL are not carried over.
	 */
	public SystemMsg toSystMsg(JobMsgflowVo msgFlowRow){
		SystemMsg systemMsg = new SystemMsg();
		systemMsg.setMsgid(msgFlowRow.getMsgId());
		systemMsg.setTitle(msgFlowRow.getMsgTitle());
		systemMsg.setTime(msgFlowRow.getMsgTimestamp());
		systemMsg.setHtmlmsg(msgFlowRow.getMsgImageUrl());
		if(msgFlowRow.getMsgFlowDataType() == MsgFlowDataType.TYPE_ANNOUNCEMENT){
			systemMsg.setType(0);
		}else{
			systemMsg.setType(1);
		}
		return systemMsg;
	}

	/**
	 * Copies only the stored columns; the data type, report id, icon, share flag and URL title are
	 * dropped.
	 */
	public JobMessageFlow parseToDb(){
		JobMessageFlow jobMessageFlow = new JobMessageFlow();
		jobMessageFlow.setMsgTextContent(getMsgTextContent());
		jobMessageFlow.setMsgTitle(getMsgTitle());
		jobMessageFlow.setMsgId(getMsgId());
		jobMessageFlow.setMsgImageUrl(getMsgImageUrl());
		jobMessageFlow.setMsgTimestamp(getMsgTimestamp());
		jobMessageFlow.setMsgTime(getMsgTime());
		jobMessageFlow.setMsgType(getMsgType());
		jobMessageFlow.setMsgUrl(getMsgUrl());
		jobMessageFlow.setUnread(getUnRead());
		return jobMessageFlow;
	}

	/**
	 * When jobMessageFlow is null the first getter throws inside the try, so the caller gets the
	 * new, empty row rather than null.
	 */
	public static JobMsgflowVo parseJobMessageFlow(JobMessageFlow jobMessageFlow){
		JobMsgflowVo msgflowVo = null;
		try{
			msgflowVo = new JobMsgflowVo();
			msgflowVo.setMsgTextContent(jobMessageFlow.getMsgTextContent());
			msgflowVo.setMsgTitle(jobMessageFlow.getMsgTitle());
			msgflowVo.setMsgId(jobMessageFlow.getMsgId());
			msgflowVo.setMsgImageUrl(jobMessageFlow.getMsgImageUrl());
			msgflowVo.setMsgTimestamp(jobMessageFlow.getMsgTimestamp());
			msgflowVo.setMsgTime(jobMessageFlow.getMsgTime());
			msgflowVo.setMsgType(jobMessageFlow.getMsgType());
			msgflowVo.setMsgUrl(jobMessageFlow.getMsgUrl());
			msgflowVo.setUnRead(jobMessageFlow.getUnread());
			msgflowVo.setMsgFlowDataType(MsgFlowDataType.TYPE_BANGBANGTEAM);
		}catch(Exception e){
			e.printStackTrace();
		}

		return msgflowVo;
	}

	/**
	 * The title is built around the job title, so "Cashier" gives "您的职位:Cashier未通过审核", and both
	 * URL and URL title take the assistant URL. Only JOB_MODIFY_REASON sets a data type, so other
	 * assistant rows keep a null type. Any exception is caught and the partly filled row is
	 * returned.
	 */
	public static JobMsgflowVo parseJobAssistant(JobAssistant jobAssistant){
		JobMsgflowVo msgflowVo = null;
		try{
			msgflowVo = new JobMsgflowVo();
			msgflowVo.setMsgTextContent(jobAssistant.getContent());
			msgflowVo.setMsgTitle("您的职位:" + jobAssistant.getTitle() + "未通过审核");
			msgflowVo.setMsgTimestamp(jobAssistant.getTime());
			msgflowVo.setMsgTime(DateUtil.getFormatTime(jobAssistant.getTime(), "yyyy-MM-dd HH:mm"));
			msgflowVo.setMsgUrlTitle(jobAssistant.getUrl());
			msgflowVo.setMsgUrl(jobAssistant.getUrl());
			msgflowVo.setUnRead(jobAssistant.getUnread());
			if(jobAssistant.getType() ==  JobAssistantType.JOB_MODIFY_REASON){
				msgflowVo.setMsgFlowDataType(MsgFlowDataType.TYPE_JOB_MODIFY);
			}
		}catch(Exception e){
		}
		return msgflowVo;
	}

	/**
	 * Desc : 消息中心首页显示消息
	 * Function : parseJsonUniquelyVo
	 */
	public static JobMsgflowVo parseJsonUniquelyVo(JSONObject tempJsonObject){
		// The server sends no time, so the row is stamped with the current clock and msgTime stays
		// null. The int "id" is widened to long, and a missing "hasshare" gives 0.
		JobMsgflowVo jobMsgflowVo = new JobMsgflowVo();
		jobMsgflowVo.setMsgUrl(tempJsonObject.optString("url"));
		jobMsgflowVo.setMsgId(tempJsonObject.optInt("id"));
		jobMsgflowVo.setMsgTextContent(tempJsonObject.optString("content"));
		jobMsgflowVo.setMsgType(tempJsonObject.optInt("type"));
		jobMsgflowVo.setMsgTitle(tempJsonObject.optString("title"));
		jobMsgflowVo.setReportId(tempJsonObject.optString("reportid"));
		jobMsgflowVo.setHasShare(tempJsonObject.optInt("hasshare", 0));
		jobMsgflowVo.setMsgTimestamp(System.currentTimeMillis());
		jobMsgflowVo.setUniquely(true);
		jobMsgflowVo.setMsgFlowDataType(MsgFlowDataType.TYPE_NEW_SYSTEM_MSG);
		jobMsgflowVo.setUnRead(1);
		return jobMsgflowVo;
	}

}
