/*
 * Holds the result of an invite request together with the coin and package prompt texts. It is
 * built either from a JSON response through parse or by copying a GanjiPushResumeVo through
 * toParse, and both factories fill the same set of fields. invitecode and invitemsg are filled
 * only through their setters. toCoinVO then hands the coin-related fields to a
 * CoinDeficiencyUIDialog.CoinUIVO for display, renaming packageid to catCoinOrderId and headicon
 * to isShowHeadIcon.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import com.dortefen.bangjob.job.component.CoinDeficiencyUIDialog;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 实体类
 */
public class GanjiRequestInviteResultVo implements Serializable{

	private static final long serialVersionUID = -1821578871690948477L;
	
	public final static int INVITE_CODE_SUCCESS = 0;
	public final static int INVITE_CODE_NEED_PUBLISH = -103;
	
	/**
	 * Starts at 0 and is forwarded by toCoinVO as CoinUIVO.isShowHeadIcon.
	 */
	private int headicon = 0;
	private String headbackground;
	
	private int invitecode;
	private int coincode;
	private String coinmsg;
	private String cointitle;
	private String invitemsg;
	private String pricedesc;
	private String coindesc;
	private String buttondesc;
	private long packageid;
	private String presentdesc;
	private int packagetype;
	private String overdueTime;
	private String currentprice;
	public String giftType;
	/**
	 * Defaults to 0; parse also leaves it 0 when the expire key is missing, since optLong falls
	 * back to 0.
	 */
	private long expire = 0;

	/**
	 * A null object gives null. Otherwise every field is read with opt* calls, which return 0 or
	 * an empty string for missing keys instead of throwing, so a sparse response still yields an
	 * object filled with defaults. Two JSON keys differ from the field names: validityTime lands
	 * in overdueTime and jobid lands in inviteJobid.
	 */
	public static GanjiRequestInviteResultVo parse(JSONObject object){
		if(object == null){
			return null;
		}
		GanjiRequestInviteResultVo account = null;
		// Any exception falls through to the catch, which returns whatever was assigned so far, so
		// the result is non-null whenever object is non-null.
		try {
			account = new GanjiRequestInviteResultVo();
			account.coincode = object.optInt("coincode");
			account.cointitle = object.optString("cointitle");
			account.coinmsg = object.optString("coinmsg");
			account.pricedesc = object.optString("pricedesc");
			account.coindesc = object.optString("coindesc");
			account.buttondesc = object.optString("buttondesc");
			account.packageid = object.optLong("packageid");
			account.presentdesc = object.optString("presentdesc");
			account.headicon = object.optInt("headicon");
			account.headbackground = object.optString("headbackground");
			account.expire = object.optLong("expire");
			// Passes 0 explicitly as the default, the same value optInt would use for a missing
			// key.
			account.packagetype = object.optInt("packagetype", 0);
			account.overdueTime = object.optString("validityTime");
			account.currentprice =object.optString("currentprice");
			account.giftType = object.optString("giftType");
			account.inviteJobid = object.optString("jobid");
			return account;
		}catch(Exception e){
			return account;
		}
	}


	/**
	 * Filled from the JSON key jobid in parse and from GanjiPushResumeVo.jobid in toParse.
	 */
	private String inviteJobid;

	/**
	 * Copies the pushed-resume fields through the setters, and a null argument gives null. There
	 * is no try block and no opt* fallback here, so each value is taken exactly as the source
	 * object holds it.
	 */
	public static GanjiRequestInviteResultVo toParse(GanjiPushResumeVo object){
		if (object == null) {
			return null;
		}
		GanjiRequestInviteResultVo account = new GanjiRequestInviteResultVo();
		account.setPresentdesc(object.presentdesc);
		account.setPricedesc(object.pricedesc);
		account.setPackageid(object.packageid);
		account.setButtondesc(object.buttondesc);
		account.setCoindesc(object.coindesc);
		account.setCoincode(object.coincode);
		account.setCoinmsg(object.coinmsg);
		account.setCointitle(object.cointitle);
		account.setHeadicon(object.headicon);
		account.setHeadbackground(object.headbackground);
		account.setExpire(object.expire);
		account.setPackagetype(object.packagetype);
		account.setOverdueTime(object.overdueTime);
		account.setCurrentprice(object.currentprice);
		account.setGiftType(object.giftType);
		account.setInviteJobid(object.jobid);
		return account;
	}

	public String getGiftType() {
		return giftType;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

	public String getCurrentprice() {
		return currentprice;
	}

    public void setCurrentprice(String currentprice) {
        this.currentprice = currentprice;
    }

	public String getOverdueTime() {
		return overdueTime;
	}

	public void setOverdueTime(String overdueTime) {
		this.overdueTime = overdueTime;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public int getHeadicon() {
		return headicon;
	}

	public void setHeadicon(int headicon) {
		this.headicon = headicon;
	}

	public String getHeadbackground() {
		return headbackground;
	}

	public void setHeadbackground(String headbackground) {
		this.headbackground = headbackground;
	}


	/**
	 * 邀请码
	 */
	public int getInvitecode() {
		return invitecode;
	}

	public void setInvitecode(int invitecode) {
		this.invitecode = invitecode;
	}

	/**
	 * 货币编码提示
	 */
	public int getCoincode() {
		return coincode;
	}

	public void setCoincode(int coincode) {
		this.coincode = coincode;
	}

	/**
	 * 邀请码提示文本
	 */
	public String getInvitemsg() {
		return invitemsg;
	}

	public void setInvitemsg(String invitemsg) {
		this.invitemsg = invitemsg;
	}

	/**
	 * 货币提示文本title
	 */
	public String getCointitle() {
		return cointitle;
	}

	public void setCointitle(String cointitle) {
		this.cointitle = cointitle;
	}

	/**
	 * 货币提示文文案
	 */
	public String getCoinmsg() {
		return coinmsg;
	}

	public void setCoinmsg(String coinmsg) {
		this.coinmsg = coinmsg;
	}


	/**
	 * 邀约对应的jobid
	 */
	public String getInviteJobid() {
		return inviteJobid;
	}

	public void setInviteJobid(String inviteJobid) {
		this.inviteJobid = inviteJobid;
	}

	/**
	 * 套餐价格文案
	 */
	public String getPricedesc() {
		return pricedesc;
	}

	public void setPricedesc(String pricedesc) {
		this.pricedesc = pricedesc;
	}

	/**
	 *套餐详情文案
	 */
	public String getCoindesc() {
		return coindesc;
	}

	public void setCoindesc(String coindesc) {
		this.coindesc = coindesc;
	}

	/**
	 *完成按钮
	 */
	public String getButtondesc() {
		return buttondesc;
	}

	public void setButtondesc(String buttondesc) {
		this.buttondesc = buttondesc;
	}

	/**
	 * 套餐ID
	 */
	public long getPackageid() {
		return packageid;
	}

	public void setPackageid(long packageid) {
		this.packageid = packageid;
	}

	/**
	 * 套餐推荐文案
	 */
	public String getPresentdesc() {
		return presentdesc;
	}

	public void setPresentdesc(String presentdesc) {
		this.presentdesc = presentdesc;
	}

	/**
	 * 套餐类型
	 */
	public int getPackagetype() {
		return packagetype;
	}

	public void setPackagetype(int packagetype) {
		this.packagetype = packagetype;
	}

	/**
	 * 转成CoinUIVO
	 */
	public CoinDeficiencyUIDialog.CoinUIVO toCoinVO(){
		// Each call builds a new CoinUIVO from the current field values, with currentprice passed
		// as currentPrice. invitecode, invitemsg and inviteJobid are not carried over.
		CoinDeficiencyUIDialog.CoinUIVO vo = new CoinDeficiencyUIDialog.CoinUIVO();
		vo.presentdesc = presentdesc;
		vo.coindesc = coindesc;
		vo.buttondesc = buttondesc;
		vo.presentdesc = presentdesc;
		vo.cointitle = cointitle;
		vo.coinmsg = coinmsg;
		vo.isShowHeadIcon = headicon;
		vo.headbackground = headbackground;
		vo.expire = expire;
		vo.catCoinOrderId = packageid;
		vo.pricedesc = pricedesc;
		vo.packagetype = packagetype;
		vo.overdueTime = overdueTime;
		vo.currentPrice = currentprice;
		vo.giftType = giftType;
		return vo;
	}
}
