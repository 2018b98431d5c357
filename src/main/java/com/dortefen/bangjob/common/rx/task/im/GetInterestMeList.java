/*
 * Loads one page of the "interest me" visitor list through an encrypted request and parses it into
 * a DataHolder. processParams sends the uid, a caller-set timestamp, the paging values, the app
 * channel and the current temporary font key. getMapFunc hands the response JSON to
 * parseDataHolder. That method copies the scalar fields, builds a BusinessGuidVo with its own
 * defaults, parses each visitor, tags each one with the font key, and counts visitors at or after
 * yesterday's date to decide showSetTopGuide.
 */
package com.dortefen.bangjob.common.rx.task.im;

import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.job.model.vo.JobInterestMeVo;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetInterestMeList extends DemotionNewBaseEncryptTask<GetInterestMeList.DataHolder> {

    /**
     * Defaults to 0 until setTimestamp is called, and is read only when processParams builds the
     * request.
     */
    private long timestamp;

    public GetInterestMeList() {
        super(JobRetrofitEncrptyInterfaceConfig.VISITOR_GET_INTEREST_ME_LIST);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("timestamp", timestamp);
        addParams("page", getPageIndex());
        addParams("pagesize", pageSize);
        String channelPack = AndroidUtil.getChannel(App.getApp());
        // A null channel is sent as an empty string so the parameter is always present.
        addParams("channelPack", TextUtils.isEmpty(channelPack) ? "" : channelPack);
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    public MapFunc2 getMapFunc() {

        return new MapFunc2<Wrapper02, DataHolder>() {

            @Override
            public DataHolder transform(Object data) {

                return parseDataHolder((JSONObject) data);
            }
        };
    }

    /**
     * Every failure here except a bad single list item is rethrown as a RuntimeException, which
     * fails the whole page. That includes getJSONArray throwing when "list" is absent.
     */
    private DataHolder parseDataHolder(JSONObject result){

        DataHolder dataHolder = new DataHolder();
        try{
            dataHolder.canVisitorsNum = result.optInt("canVisitorsNum");
            dataHolder.canVisitorsTips = result.optString("canVisitorsTips");
            dataHolder.topnum = result.optInt("topnum",0);
            dataHolder.showVisitorBuyTip = result.optString("showVisitorBuyTip");
            dataHolder.isFirst = result.optInt("isFirst");
            dataHolder.level = result.optInt("level");
            dataHolder.operationid = result.optString("operationid");
            dataHolder.postionEffect = result.optInt("postionEffect");
            dataHolder.dropDownMsg = result.optString("dropDownMsg", "");

            BusinessGuidVo businessGuidVo = new BusinessGuidVo();
            businessGuidVo.busititle = result.optString("busititle", "");
            businessGuidVo.busisubtitle = result.optString("busisubtitle", "");
            businessGuidVo.busibtntext = result.optString("busibtntext", "");
            businessGuidVo.busisource = result.optString("busisource", "");
            businessGuidVo.novisitorbtntext = result.optString("novisitorbtntext", "");
            // These fallbacks apply when a key is missing: bsType becomes 2, openType 100 and
            // busishowtype -1.
            businessGuidVo.bsType = result.optInt("bsType", 2);
            businessGuidVo.openType = result.optInt("openType", 100);
            businessGuidVo.busishowtype = result.optInt("busishowtype", -1);
            businessGuidVo.setBsGraySrouce(result.optString("bsGraySrouce", ""));

            dataHolder.businessGuidVo = businessGuidVo;

            FontBean fontBean = FontBean.parse(result);
            dataHolder.fontBean = fontBean;
            ExposureLog exposureLog = ExposureLog.parse(result);
            dataHolder.exposureLog = exposureLog;

            int total = result.optInt("total");
            // The threshold is yesterday's date parsed as a long, and each visitor's getTime() is
            // compared against it directly. Both values must therefore use the same numeric form.
            long mOneDayCount = Long.parseLong(DateUtil.getYesterdayDate());
            int todayNum = 0;
            JSONArray visitorList;
            List<JobInterestMeVo> visitorTempList;
            visitorTempList = new ArrayList<>();
            visitorList = result.getJSONArray("list");
            if (visitorList != null && visitorList.length()>0) {
                for (int i = 0; i < visitorList.length(); i++) {
                    JobInterestMeVo vo = new JobInterestMeVo();
                    try {
                        // An item that fails to parse is logged and skipped. The page still loads
                        // with the remaining visitors.
                        vo.parse(visitorList.getJSONObject(i));
                        if (vo.getTime() >= mOneDayCount) {
                            todayNum++;
                        }

                        // The page-level font key is copied onto each visitor only when it is
                        // non-empty, so these values can be decoded with that font.
                        if (!StringUtils.isEmpty(fontBean.getFontKey())) {
                            vo.setFontKey(fontBean.getFontKey());
                        }
                        visitorTempList.add(vo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // total comes from the server field and not from the list size, so it can differ from
            // jobInterestMeVoList.size().
            dataHolder.total = total;
            dataHolder.jobInterestMeVoList = visitorTempList;
            // Example: 5 parsed visitors with 3 of them at or after the threshold gives todayNum
            // 3, and 3 < 9 makes this true. An empty list always gives false.
            dataHolder.showSetTopGuide = (visitorTempList.size() > 0) && (todayNum < DataHolder.MIN_VISITORS);

        }catch(Exception e){
            throw new RuntimeException(e);
        }
        return dataHolder;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 22;
    }

    public static class BusinessGuidVo {
        public String bsGraySrouce;
        /**
         * The first constructor argument fills busibtntext, not busititle. This constructor leaves
         * openType at 0 and bsGraySrouce null. Because busisource is empty, check() returns false
         * for DEFAULT.
         */
        public static final BusinessGuidVo DEFAULT = new BusinessGuidVo("置顶", "置顶推广，增加曝光", "增加职位曝光，提升访客量", "", 2, -1, "置顶职位，首页展示");
        public String busititle;
        public String busisubtitle;
        public String busibtntext;
        public String novisitorbtntext;
        public String busisource;
        public int bsType;
        public int openType;
        public int busishowtype;

        public BusinessGuidVo() {
        }

        public BusinessGuidVo(String busibtnstr, String busititle, String busisubtitle, String busisource, int bsType, int busishowtype, String novisitorbtntext) {
            this.busibtntext = busibtnstr;
            this.busititle = busititle;
            this.busisubtitle = busisubtitle;
            this.busisource = busisource;
            this.bsType = bsType;
            this.busishowtype = busishowtype;
            this.novisitorbtntext = novisitorbtntext;
        }

        public boolean check() {
            // Valid only when busisource is non-empty and bsType is nonzero. A parsed object that
            // lacks "bsType" gets 2 and so passes on that part.
            return !TextUtils.isEmpty(busisource) && (bsType != 0);
        }

        public void setBsGraySrouce(String bsGraySrouce) {
            this.bsGraySrouce = bsGraySrouce;
        }
    }

    public static class DataHolder {
        public int canVisitorsNum;
        public String canVisitorsTips;
        public int topnum;
        public String showVisitorBuyTip;
        public int isFirst; // 是否首次查看
        public int level; //用户等级
        public String operationid;
        public int postionEffect;
        public int total;
        public List<JobInterestMeVo> jobInterestMeVoList;
        public String dropDownMsg;
        public BusinessGuidVo businessGuidVo;
        public FontBean fontBean; // 临时字体解析
        public ExposureLog exposureLog;
        public boolean showSetTopGuide;

        public static final String SHOW = "1";
        /**
         * Not final, so any assignment elsewhere changes the threshold for every later parse.
         */
        public static int MIN_VISITORS = 9;
    }
}
