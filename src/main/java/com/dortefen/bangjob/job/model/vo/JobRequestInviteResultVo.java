/*
 * Carries the server's answer to a request to invite a candidate, including the coin payment
 * dialog data for both the normal layout and the discounted sale layout. parse fills it from a
 * JSON reply and toParse fills it from a JobPushResumeVo. toCoinVO or toSaleCoinVO then copy its
 * fields into the view objects of CoinDeficiencyUIDialog or CoinSaleUIDialog. Most fields are read
 * with opt methods, so absent keys become 0 or empty strings instead of causing a failure.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.job.component.CoinDeficiencyUIDialog;
import com.dortefen.bangjob.job.component.CoinSaleUIDialog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobRequestInviteResultVo implements Serializable {
    private static final long serialVersionUID = 4142813550845807901L;
    private String ruserid;
    private int coincode;
    private String cointitle;
    private String coinmsg;
    private String gzmsg;
    private String inviteJobid;
    private int invitecode;
    private String giftType;//预留金额、赠送金额标识符

    //小额支付的接口返回
    private long packageid;//支付简历包id
    private String pricedesc;//支付简历包展示价格
    private String presentdesc;//支付简历包减免价格
    private String buttondesc;//按钮文案
    private String coindesc;//显示peace数量
    /**
     * parse fills this from the "validityTime" key, not from a key named overdueTime.
     */
    private String overdueTime;//peace过期时间
    private String giftnumber;//预留金额
    
    private String iscard; //预留金额、赠送金额，是否办了牛聊名片 1：办了，0：没办
    private String currentprice;//预留金额支付价格，牛人支付价格
    
    /**
     * Copied into both dialog view objects as isShowHeadIcon.
     */
    private int headicon;
    private String headbackground;
    private long expire; //头像有效期；
    public String title; //支付框标题
    public String content = ""; //支付框内容
    /**
     * When the reply has no showHeartbeatImg key, parse overwrites this "0" default with an empty
     * string, so after parse an absent key reads as "" rather than "0".
     */
    public String showHeartbeatImg = "0"; //支付框内容，小图片是否显示，1=显示，0=不显示
    
    /**支付包类型
     *
     * 0  普通支付框
     *
     * 1 新人专享不重复下发
     *
     * 2 随机下发
     */
    private int packagetype;
    /**
     * 剩余库存
     */
    private int isshow = 0;
    /**
     * 服务器当前时间戳
     */
    private long timestamp = 0l;

    /**
     * The coinnum field is declared further down. parse sets it to "" when the key is absent, and
     * toParse does not copy it.
     */
    public String getCoinnum() {
        return coinnum;
    }

    public void setCoinnum(String coinnum) {
        this.coinnum = coinnum;
    }

    /**
     * 运营卡片Id
     * 为0不显示
     */
    private String operationsid;
    /**
     * 运营卡片url
     */
    private String operationsurl;
    //支付框布局：
    private int coinviewtype;//默认0,如果是1：下发降价框（B）
    /**
     * B框数据信息
     */
    private String coinnum;
    /**
     * This field and the sale fields after it are filled by parse with 0 or "" defaults.
     * toSaleCoinVO reads them and toCoinVO does not.
     */
    private long salepackageid;//降价支付简历包id
    private String salecurrentprice;//降价支付简历包价格
    private String salecoindesc;//降价支付简历包描述，显示peace数量
    private String salebuttondesc;//降价支付简历包按钮展示简历文案
    private String saletipdesc;//简历库排名
    private String salevalidityTime;//peace过期时间
    /**
     * After a successful parse this is never null, because an absent key gives an empty list.
     * toParse instead copies the source object's list reference, which may be null.
     */
    private ArrayList<String> salescrolllist;//滚动列表数据
    
    /**
     * 牛人职位邀请排名列表信息
     */
    private JobGuideInviteRankVo jobGuideInviteRankVo;
    /**
     * 翻牌数量  canVisitorsNum
     * 翻牌提示  canVisitorsTips
     * 1：含在线简历，0：不含在线简历
     * isinvited
     */
    public int isinvited;  
    public int canVisitorsNum; 
    public String canVisitorsTips;
    public String jobHeartbeatDesc;//小图片之前名字描述文字

    public int getInvitecode() {
        return invitecode;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    public void setOverdueTime(String overdueTime) {
        this.overdueTime = overdueTime;
    }

    public String getIscard() {
        return iscard;
    }

    public void setIscard(String iscard) {
        this.iscard = iscard;
    }

    public String getGiftnumber() {
        return giftnumber;
    }

    public void setGiftnumber(String giftnumber) {
        this.giftnumber = giftnumber;
    }

    public String getCurrentprice() {
        return currentprice;
    }

    public void setCurrentprice(String currentprice) {
        this.currentprice = currentprice;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setInvitecode(int invitecode) {
        this.invitecode = invitecode;
    }

    public int getCoincode() {
        return coincode;
    }

    public void setCoincode(int coincode) {
        this.coincode = coincode;
    }

    public String getInvitemsg() {
        return invitemsg;
    }

    public void setInvitemsg(String invitemsg) {
        this.invitemsg = invitemsg;
    }

    public String getCointitle() {
        return cointitle;
    }

    public void setCointitle(String cointitle) {
        this.cointitle = cointitle;
    }

    public String getCoinmsg() {
        return coinmsg;
    }

    public void setCoinmsg(String coinmsg) {
        this.coinmsg = coinmsg;
    }

    public String getGzmsg() {
        return gzmsg;
    }

    public void setGzmsg(String gzmsg) {
        this.gzmsg = gzmsg;
    }

    public String getInviteJobid() {
        return inviteJobid;
    }

    public void setInviteJobid(String inviteJobid) {
        this.inviteJobid = inviteJobid;
    }

    /**
     * Set only through setInvitemsg; neither parse nor toParse assigns it.
     */
    private String invitemsg;

    public String getPricedesc() {
        return pricedesc;
    }

    public void setPricedesc(String pricedesc) {
        this.pricedesc = pricedesc;
    }

    public String getCoindesc() {
        return coindesc;
    }

    public void setCoindesc(String coindesc) {
        this.coindesc = coindesc;
    }

    public String getButtondesc() {
        return buttondesc;
    }

    public void setButtondesc(String buttondesc) {
        this.buttondesc = buttondesc;
    }

    public long getPackageid() {
        return packageid;
    }

    public void setPackageid(long packageid) {
        this.packageid = packageid;
    }

    public String getPresentdesc() {
        return presentdesc;
    }

    public void setPresentdesc(String presentdesc) {
        this.presentdesc = presentdesc;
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

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public int getPackagetype() {
        return packagetype;
    }

    public void setPackagetype(int packagetype) {
        this.packagetype = packagetype;
    }

    public String getOperationsid() {
        return operationsid;
    }

    public void setOperationsid(String operationsid) {
        this.operationsid = operationsid;
    }

    public String getOperationsurl() {
        return operationsurl;
    }

    public void setOperationsurl(String operationsurl) {
        this.operationsurl = operationsurl;
    }

    public int getCoinviewtype() {
        return coinviewtype;
    }

    public void setCoinviewtype(int coinviewtype) {
        this.coinviewtype = coinviewtype;
    }

    /**
     * These two values match the coinviewtype values that parse reads, with 0 being its default.
     */
    public static int COIN_VIEW_DEFAULT = 0, COIN_VIEW_SALE = 1;

    public void setSalepackageid(long salepackageid) {
        this.salepackageid = salepackageid;
    }

    public void setSalecurrentprice(String salecurrentprice) {
        this.salecurrentprice = salecurrentprice;
    }

    public long getSalepackageid() {
        return salepackageid;
    }

    public String getSalecurrentprice() {
        return salecurrentprice;
    }

    public String getSalecoindesc() {
        return salecoindesc;
    }

    public String getSalebuttondesc() {
        return salebuttondesc;
    }

    public String getSaletipdesc() {
        return saletipdesc;
    }

    public String getSalevalidityTime() {
        return salevalidityTime;
    }

    public ArrayList<String> getSalescrolllist() {
        return salescrolllist;
    }

    public void setSalecoindesc(String salecoindesc) {
        this.salecoindesc = salecoindesc;
    }

    public void setSalebuttondesc(String salebuttondesc) {
        this.salebuttondesc = salebuttondesc;
    }

    public void setSaletipdesc(String saletipdesc) {
        this.saletipdesc = saletipdesc;
    }

    public void setSalevalidityTime(String salevalidityTime) {
        this.salevalidityTime = salevalidityTime;
    }

    public void setSalescrolllist(ArrayList<String> salescrolllist) {
        this.salescrolllist = salescrolllist;
    }

    public JobGuideInviteRankVo getJobGuideInviteRankVo() {
        return jobGuideInviteRankVo;
    }

    public void setJobGuideInviteRankVo(JobGuideInviteRankVo jobGuideInviteRankVo) {
        this.jobGuideInviteRankVo = jobGuideInviteRankVo;
    }

    public String getRuserid() {
        return ruserid;
    }

    public void setRuserid(String ruserid) {
        this.ruserid = ruserid;
    }


    /**
     * A null json returns null. Otherwise vo is created before any key is read, so an exception
     * returns a partly filled object. Fields read before the failing key keep their parsed values,
     * and the later ones keep their defaults. For example, "coincode":"abc" makes getInt throw, so
     * only ruserid is set on the returned object.
     */
    public static JobRequestInviteResultVo parse(JSONObject json){
        if(json == null){
            return null;
        }
        JobRequestInviteResultVo vo = null;
        try {
            vo = new JobRequestInviteResultVo();
            if(json.has("ruserid")){//邀请牛人id
                vo.ruserid = json.getString("ruserid");
            }
            // getInt throws when the value cannot be read as a number, unlike the opt calls
            // further down, which fall back to a default.
            if(json.has("coincode")){
                vo.coincode = json.getInt("coincode");
            }
            if(json.has("cointitle")){
                vo.cointitle = json.getString("cointitle");
            }
            if(json.has("coinmsg")){
                vo.coinmsg = json.getString("coinmsg");
            }
            if(json.has("gzmsg")){
                vo.gzmsg = json.getString("gzmsg");
            }
            // These keys are guarded by has, so an absent key leaves the field null. The unguarded
            // optString reads below store "" instead.
            if (json.has("pricedesc")){
                vo.pricedesc = json.optString("pricedesc");
            }
            if (json.has("coindesc")){
                vo.coindesc = json.optString("coindesc");
            }
            if (json.has("buttondesc")){
                vo.buttondesc = json.optString("buttondesc");
            }
            if (json.has("packageid")){
                vo.packageid = json.optLong("packageid");//新增包id
            }
            if (json.has("presentdesc")){
                // This writes presentdesc into the presentdesc field, which the coin dialog
                // shows as the reduced-price text.
                vo.presentdesc = json.optString("presentdesc");
            }


            // From here every key is read unconditionally, so an absent key writes "" or 0 over
            // the field's initial value. For example, a missing "packagetype" gives 0 and a
            // missing "operationsid" gives "".
            vo.setInviteJobid(json.optString("jobid", ""));
            vo.isshow = json.optInt("isshow");
            vo.timestamp = json.optLong("timestamp");
            vo.giftnumber = json.optString("giftnumber");
            vo.currentprice = json.optString("currentprice");
            vo.iscard = json.optString("iscard");
            vo.overdueTime = json.optString("validityTime");
            vo.giftType= json.optString("giftType");
            vo.headicon = json.optInt("headicon");
            vo.headbackground = json.optString("headbackground");
            vo.expire = json.optLong("expire");
            vo.packagetype= json.optInt("packagetype", 0);
            vo.operationsid = json.optString("operationsid", "");
            vo.operationsurl= json.optString("operationsurl", "");
            vo.coinnum= json.optString("coinnum", "");
            vo.coinviewtype  = json.optInt("coinviewtype", 0);
            vo.salepackageid  = json.optLong("salepackageid", 0);
            vo.salecurrentprice  = json.optString("salecurrentprice", "");
            vo.salecoindesc  = json.optString("salecoindesc", "");
            vo.salebuttondesc  = json.optString("salebuttondesc", "");
            vo.saletipdesc  = json.optString("saletipdesc", "");
            vo.salevalidityTime  = json.optString("salevalidityTime", "");
            // A new list is created on every parse, and each element is read with getString.
            JSONArray jarr = json.optJSONArray("salescrolllist");
            vo.salescrolllist = new ArrayList<>();
            if (jarr != null && jarr.length() > 0){
                for (int i = 0; i < jarr.length(); i++) {
                    vo.salescrolllist.add(jarr.getString(i));
                }
            }
            // The whole reply object, not a nested one, is passed to
            // JobGuideInviteRankVo.parseInviteRankVo.
            vo.jobGuideInviteRankVo = JobGuideInviteRankVo.parseInviteRankVo(json);
            vo.canVisitorsNum = json.optInt("canVisitorsNum");
            vo.canVisitorsTips = json.optString("canVisitorsTips");
            vo.content = json.optString("content");
            vo.title= json.optString("title");
            vo.showHeartbeatImg = json.optString("showHeartbeatImg", "");
            vo.jobHeartbeatDesc = json.optString("jobHeartbeatDesc");
        } catch (Exception e) {
        }
        // Any exception is swallowed without logging, and the partly filled vo is returned.
        return vo;
    }
    
    
    /**
     * A null source returns null. Only the coin dialog fields are copied through setters. Fields
     * it does not set, such as gzmsg, iscard, coinnum, inviteJobid, title and the visitor fields,
     * stay at their defaults, so toCoinVO on the result passes a null gzmsg.
     */
    public static JobRequestInviteResultVo toParse(JobPushResumeVo vo){
    	if(vo==null)return null;
    	JobRequestInviteResultVo result = new JobRequestInviteResultVo();
    	result.setRuserid(vo.ruserid);
    	result.setPresentdesc(vo.presentdesc);//支持多种描述
    	result.setPricedesc(vo.pricedesc);//支持多种描述
    	result.setPackageid(vo.packageid);
    	result.setButtondesc(vo.buttondesc);
    	result.setCoindesc(vo.coindesc);
    	result.setCoincode(vo.coincode);
    	result.setCoinmsg(vo.coinmsg);
    	result.setCointitle(vo.cointitle);
    	result.setIsshow(vo.isshow);
    	result.setTimestamp(vo.timestamp);
    	result.setGiftnumber(vo.giftnumber);
    	result.setCurrentprice(vo.currentprice);
    	result.setHeadicon(vo.headicon);
    	result.setHeadbackground(vo.headbackground);
    	result.setExpire(vo.expire);
    	result.setPackagetype(vo.packagetype);
    	result.setOverdueTime(vo.overdueTime);
    	result.setGiftType(vo.giftType);

        result.setCoinviewtype(vo.coinviewtype);
        result.setSalepackageid(vo.salepackageid);
        result.setSalecurrentprice(vo.salecurrentprice);
        result.setSalecoindesc(vo.salecoindesc);
        result.setSalebuttondesc(vo.salebuttondesc);
        result.setSalevalidityTime(vo.salevalidityTime);
        result.setSaletipdesc(vo.saletipdesc);
        // The setter stores the same list object, so changes made through either object are
        // visible in both.
        result.setSalescrolllist(vo.salescrolllist);

        result.content=vo.content;
    	return result;
    }

    /**
     * Builds a new CoinUIVO on each call from the normal-layout fields and ignores all sale
     * fields. Some fields are renamed on the way: headicon becomes isShowHeadIcon, packageid
     * becomes catCoinOrderId and currentprice becomes currentPrice.
     */
    public CoinDeficiencyUIDialog.CoinUIVO toCoinVO(){
        CoinDeficiencyUIDialog.CoinUIVO uivo = new CoinDeficiencyUIDialog.CoinUIVO();

        uivo.presentdesc = presentdesc;
        uivo.coindesc = coindesc;
        uivo.buttondesc = buttondesc;
        uivo.presentdesc = presentdesc;
        uivo.cointitle = cointitle;
        uivo.coinmsg = coinmsg;
        uivo.gzmsg = gzmsg;

        uivo.isShowHeadIcon = headicon;
        uivo.headbackground = headbackground;
        uivo.expire = expire;
        uivo.catCoinOrderId = packageid;

        uivo.pricedesc = pricedesc;
        uivo.packagetype = packagetype;
        uivo.overdueTime = overdueTime;
        uivo.currentPrice = currentprice;
        uivo.giftType = giftType;

        return uivo;
    }


    /**
     * Builds a new SaleUIVO with the same base fields as toCoinVO except presentdesc, and adds the
     * sale fields. salepackageid becomes saleCoinOrderId, salecurrentprice becomes salePriceDesc,
     * salevalidityTime becomes saleOverdueTime and saletipdesc becomes saleTip. saleShowList
     * receives the same list object, not a copy.
     */
    public CoinSaleUIDialog.SaleUIVO toSaleCoinVO(){
        CoinSaleUIDialog.SaleUIVO uivo = new CoinSaleUIDialog.SaleUIVO();

        uivo.coindesc = coindesc;
        uivo.buttondesc = buttondesc;

        uivo.cointitle = cointitle;
        uivo.coinmsg = coinmsg;
        uivo.gzmsg = gzmsg;

        uivo.isShowHeadIcon = headicon;
        uivo.headbackground = headbackground;
        uivo.expire = expire;
        uivo.catCoinOrderId = packageid;

        uivo.pricedesc = pricedesc;
        uivo.packagetype = packagetype;
        uivo.overdueTime = overdueTime;
        uivo.currentPrice = currentprice;
        uivo.giftType = giftType;

        uivo.saleCoinOrderId = salepackageid;
        uivo.salePriceDesc = salecurrentprice;
        uivo.saleCoinDesc = salecoindesc;
        uivo.saleButtonDesc = salebuttondesc;
        uivo.saleOverdueTime = salevalidityTime;
        uivo.saleTip = saletipdesc;
        uivo.saleShowList = salescrolllist;

        return uivo;
    }
}
