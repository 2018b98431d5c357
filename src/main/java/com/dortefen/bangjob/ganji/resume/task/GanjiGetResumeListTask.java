/*
 * Queries a page of resumes, either as a search or as a plain list, with optional filters. Callers
 * set fields through the setters, setFilterVo or setFilterCondition. exeForObservable then calls
 * setResumeListParams, which rebuilds the path and query map from those fields, runs the request
 * on an io thread, and parses it with mFunc1 into a GanjiRichResumeListVo on the main thread. The
 * same instance can be reused for further pages by changing pageIndex and running it again.
 */
package com.dortefen.bangjob.ganji.resume.task;

import android.text.TextUtils;

import com.dortefen.bangjob.ganji.common.vo.GanjiFilterVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRichResumeListVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiSearchFilterVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetResumeListTask extends RetrofitTask<GanjiRichResumeListVo> {

    /**
     * mResumeType values at or below this one leave out the "type" query parameter, which means
     * all types.
     */
    public final static int RESUME_TYPE_GROUP = -1;

    public final static int RESUME_TYPE_DOWN = 1;

    public final static int RESUME_TYPE_APPLY = 2;

    public static final String SEARCH_PARAMS_DISTRICTID = "-1";

    /**
     * Picks the endpoint path: SEARCH_LIST uses "gjsearchlist" and RESUME_LIST uses
     * "gjresumelist".
     */
    public enum ResumeListType {
        SEARCH_LIST,
        RESUME_LIST
    }

    private String cityId;
    private String districtid;
    private String cateid;
    private String age;
    private String edu;
    private String exper;
    private String gender;
    private int major;
    private String tag;
    private String streetId;
    private String updatetime;
    /**
     * Overwritten by setResumeListParams on every run, so the default only matters before the
     * first run.
     */
    private String pathUrl = "gjresumelist";

    private ResumeListType mResumeListType;
    /**
     * Reused across runs and cleared at the start of each setResumeListParams, so stale filters do
     * not carry over.
     */
    private Map<String, String> listParamsList = new HashMap<String, String>();
    private int pageIndex = 1; //翻页标记
    private String keyword = "";
    private String pid = "";
    private int mResumeType;

    public GanjiGetResumeListTask(int resumeType, ResumeListType resumeListType) {
        mResumeType = resumeType;
        mResumeListType = resumeListType;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictid(String district) {
        this.districtid = district;
    }

    public String getDistrictid() {
        return districtid;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getExper() {
        return exper;
    }

    public void setExper(String exper) {
        this.exper = exper;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public Observable<GanjiRichResumeListVo> exeForObservable() {
        // Must come before the API call, because the path and map passed to it are only filled
        // here.
        setResumeListParams();
        return api(GanjiZhaocaimaoApi.class).getResumeList(pathUrl, listParamsList)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each "data" element is read as a string and parsed again into a JSONObject before being
     * mapped to a list item.
     */
    Func1<Wrapper02, GanjiRichResumeListVo> mFunc1 = new Func1<Wrapper02, GanjiRichResumeListVo>() {
        @Override
        public GanjiRichResumeListVo call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode == 0) {
                GanjiRichResumeListVo vo = new GanjiRichResumeListVo();
                ArrayList<GanjiResumeListItemVo> resumeListItemList = new ArrayList<>();
                try {
                    JSONObject resultJson = (JSONObject) wrapper02.result;
                    if (resultJson != null) {
                        JSONArray datArray = resultJson.getJSONArray("data");
                        int count = datArray.length();

                        for (int i = 0; i < count; i++) {
                            String strObj = datArray.getString(i);
                            JSONObject objJson = new JSONObject(strObj);
                            GanjiResumeListItemVo itemData = GanjiResumeListItemVo.parse(objJson);
                            resumeListItemList.add(itemData);
                        }
                    }
                    vo.setList(resumeListItemList);
                    vo.parse(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return vo;
            }
            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
        }
    };

    /**
     * Fills the endpoint path and query map; entries put on earlier runs are cleared first.
     */
    public void setResumeListParams() {

        listParamsList.clear();
        switch (mResumeListType) {
            case SEARCH_LIST:
                pathUrl = "gjsearchlist";
                break;
            case RESUME_LIST:
                pathUrl = "gjresumelist";
                break;
            default:
                pathUrl = "gjresumelist";
                break;
        }

        listParamsList.put("uid", String.valueOf(mUser.getUid()));
        // The page size is fixed at 30 and "p" carries the 1-based page index.
        listParamsList.put("ps", String.valueOf(30));
        listParamsList.put("p", String.valueOf(pageIndex));
        // For example, RESUME_TYPE_DOWN (1) sends type=1, while RESUME_TYPE_GROUP (-1) sends no
        // type.
        if (mResumeType > GanjiGetResumeListTask.RESUME_TYPE_GROUP) {
            listParamsList.put("type", String.valueOf(mResumeType));
        }

        if (!TextUtils.isEmpty(cateid))
            listParamsList.put("major", String.valueOf(cateid));
        if (!TextUtils.isEmpty(exper))
            listParamsList.put("exper", String.valueOf(exper));
        if (!TextUtils.isEmpty(cityId))
            listParamsList.put("localid", String.valueOf(cityId));
        if (!TextUtils.isEmpty(districtid))
            listParamsList.put("districtid", String.valueOf(districtid));
        if (!TextUtils.isEmpty(age))
            listParamsList.put("age", age);
        if (!TextUtils.isEmpty(edu))
            listParamsList.put("edu", String.valueOf(edu));
        if (!TextUtils.isEmpty(pid))
            listParamsList.put("pid", String.valueOf(pid));
        if (null != keyword && !"".equals(keyword))
            listParamsList.put("keyword", keyword);
        if (!TextUtils.isEmpty(streetId))
            listParamsList.put("streetId", String.valueOf(streetId));
        if (!TextUtils.isEmpty(updatetime))
            listParamsList.put("updatetime", String.valueOf(updatetime));
        // This writes the same "major" key as cateid above. Because it comes later, a positive
        // major overrides cateid: cateid "12" with major 5 sends major=5.
        if (major > 0)
            listParamsList.put("major", String.valueOf(major));
        if (!TextUtils.isEmpty(tag))
            listParamsList.put("tag", String.valueOf(tag));
        if (!TextUtils.isEmpty(gender))
            listParamsList.put("gender", gender);
    }

    /**
     * 设置筛选条件
     *
     * @param filterVo
     */
    public void setFilterVo(GanjiSearchFilterVo filterVo) {

        // The page index is taken from the filter, so applying a filter can also move to another
        // page.
        this.setPageIndex(filterVo.p);
        StringBuilder ageSb = new StringBuilder();
        // The age values are joined with commas, so [20, 30] becomes "20,30". An empty list gives
        // "", and setResumeListParams then leaves out "age".
        if (filterVo.age.size() > 0) {
            ageSb.append(filterVo.age.get(0));

            for (int sp = 1; sp < filterVo.age.size(); ++sp) {
                ageSb.append(',');
                ageSb.append(filterVo.age.get(sp));
            }
        }
        this.setAge(ageSb.toString());
        this.setCityId(filterVo.localid);
        this.setStreetId(filterVo.streetId);
        this.setDistrictid(filterVo.districtid);
        this.setExper(filterVo.exper);
        this.setKeyword(filterVo.keyword);
        this.setUpdatetime(filterVo.updatetime);
        this.setCateid(filterVo.major);
        this.setTag(filterVo.tag);
        this.setEdu(filterVo.edu);
        this.setGender(filterVo.gender);

    }

    /**
     * Unlike setFilterVo, this only touches page, category, age, city, district, experience and
     * keyword. Other filters keep their earlier values.
     */
    public void setFilterCondition(GanjiFilterVo filter) {

        setPageIndex(filter.getP());
        setCateid(String.valueOf(filter.getCateid()));
        setAge(String.valueOf(filter.getAge()));

        // City and district are replaced only by non-blank values, so a blank value in the filter
        // keeps the previously set one.
        if (StringUtils.isNotBlank(filter.getCityId()) && StringUtils.isNotEmpty(filter.getCityId())) {
            setCityId(filter.getCityId());
        }

        if (StringUtils.isNotBlank(filter.getDistrictid()) && StringUtils.isNotEmpty(filter.getDistrictid())) {
            setDistrictid(filter.getDistrictid());
        }

        setExper(String.valueOf(filter.getExper()));
        setKeyword(filter.getKeyword());
    }

    /**
     * 简历列表条件
     *
     * @param pid
     */
    public void setResumeListCondition(String pid) {
        setPid(pid);
    }
}
