/*
 * Builds the paged, encrypted request for one tab's job list on the businessaggreation.joblist
 * interface, and BaseEncryptTask parses the reply into BusinessTabJobVo. Callers set the tab, VIP
 * flag and selected list through one of the setBusinessParams overloads before the task runs.
 * processParams then adds those values together with uid, page, page size and the device IMEI.
 * tabId and isVip stay null until a setter runs.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.job.model.vo.BusinessTabJobVo;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.utils.AndroidUtil;

/**
 * 商业化聚合页 职位列表  数据
 */
public class BusinessJobListTask extends BaseEncryptTask<BusinessTabJobVo> {

    public String tabId;

    public String isVip;

    public String selectListId;

    public String imei;

    public boolean isLoadTask = false;

    /**
     * Unlike the two-argument form, this leaves the page index untouched and sets isLoadTask to
     * true.
     */
    public void setBusinessParams(String tabId, String isVip, String selectListId) {
        this.tabId = tabId;
        this.isVip = isVip;
        this.selectListId = selectListId;
        isLoadTask = true;
    }

    /**
     * Here selectListId falls back to "-1" and paging restarts at page 1, while isLoadTask keeps
     * whatever value it had.
     */
    public void setBusinessParams(String tabId, String isVip) {
        this.tabId = tabId;
        this.isVip = isVip;
        this.selectListId = "-1";
        setPageIndex(1);

    }


    public BusinessJobListTask() {
        super("businessaggreation.joblist");
    }

    String text = "{\n" +
            "\t\"selectListId\": \"1\",\n" +
            "\t\"noDataTips\": \"您还没有免费上架的职位\",\n" +
            "\t\"noDataBtn\": \"管理职位\",\n" +
            "\t\"toptips\": \"审核通过的职位才能刷新\",\n" +
            "\t\"tabList\": [{\n" +
            "\t\t\"tabName\": \"推荐置顶职位\",\n" +
            "\t\t\"tabId\": 0\n" +
            "\t}, {\n" +
            "\t\t\"tabName\": \"全部职位\",\n" +
            "\t\t\"tabId\": 1\n" +
            "\t}],\n" +
            "\t\"jobList\": [{\n" +
            "\t\t\t\"jobName\": \"测试员\",\n" +
            "\t\t\t\"rightBtn\": \"开启\",\n" +
            "\t\t\t\"buyUrl\": \"拼接的购买url\",\n" +
            "\t\t\t\"updateTime\": \"2019.8.28更新\",\n" +
            "\t\t\t\"browseNumber\": \"7日浏览 12\",\n" +
            "\t\t\t\"deliverNumber\": \"7日投递 0\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"jobName\": \"测试员2\",\n" +
            "\t\t\t\"rightBtn\": \"开启\",\n" +
            "\t\t\t\"buyUrl\": \"拼接的购买url\",\n" +
            "\t\t\t\"updateTime\": \"2019.9.28更新\",\n" +
            "\t\t\t\"browseNumber\": \"7日浏览 13\",\n" +
            "\t\t\t\"deliverNumber\": \"7日投递 0\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"jobName\": \"测试员3\",\n" +
            "\t\t\t\"rightBtn\": \"开启\",\n" +
            "\t\t\t\"buyUrl\": \"拼接的购买url\",\n" +
            "\t\t\t\"updateTime\": \"2019.10.28更新\",\n" +
            "\t\t\t\"browseNumber\": \"7日浏览 14\",\n" +
            "\t\t\t\"deliverNumber\": \"7日投递 0\"\n" +
            "\t\t}\n" +
            "\n" +
            "\t]\n" +
            "}";

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // pageIndex and pageSize come from the base class, so the page set by setPageIndex is the
        // one that gets sent.
        addParams("page", pageIndex);
        addParams("pageSize", pageSize);
        addParams("tabId", tabId);
        addParams("isVip", isVip);
        // The IMEI is looked up through AndroidUtil with the application context every time the
        // parameters are built.
        addParams("imei", AndroidUtil.getImei(App.getApp()));
        addParams("selectListId", selectListId);
    }


    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
