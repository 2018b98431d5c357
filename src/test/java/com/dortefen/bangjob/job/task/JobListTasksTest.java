package com.dortefen.bangjob.job.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.bangjob.job.model.vo.JobResumeDownloadVo;
import com.dortefen.bangjob.job.model.vo.JobTabManagementHeaderInfo;
import com.dortefen.bangjob.job.model.vo.ResumeFilterTabVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.adapter.JsonAdapter02;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.functions.Func1;

/**
 * The tasks of the talent list (job 14), the received resumes' tabs (job 16) and the job
 * management header (job 23) name fixed hosts with no setting for another address, so their
 * answers are read here as the framework's converter hands them on: each task turns a good
 * answer into its model and a refused one into the server's error. A resume download's answer
 * (job 16) is read as its action reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobListTasksTest {

    @Before
    public void setUp() {
        FrameworkDocker.ensureInit();
    }

    private static Wrapper02 answer(String json) {
        return new GsonBuilder().registerTypeAdapter(Wrapper02.class, new JsonAdapter02()).create()
                .fromJson(json, Wrapper02.class);
    }

    private static Wrapper02 refused() {
        return answer("{\"resultcode\":-12,\"resultmsg\":\"请先登录\"}");
    }

    private static void assertRefused(ErrorResult error) {
        assertEquals(-12, error.getCode());
        assertEquals("请先登录", error.getMessage());
    }

    @Test
    public void talentListKeepsCandidatesWithANameAndAJob() {
        SuperJobInviteListDataTask task = new SuperJobInviteListDataTask(0, 1, "0", "-1", "-1", "-1", "13");
        JobInviteVO page = task.deserializeByGenericType(answer("{\"resultcode\":0,\"resultmsg\":\"\",\"result\":{"
                + "\"operationId\":\"op7\",\"refreshmsg\":\"已刷新\",\"data\":["
                + "{\"userid\":\"11\",\"name\":\"李女士\",\"applyjob\":\"服务员\",\"resumeid\":\"r11\"},"
                + "{\"userid\":\"12\",\"name\":\"\",\"applyjob\":\"厨师\",\"resumeid\":\"r12\"},"
                + "{\"userid\":\"13\",\"name\":\"王先生\",\"applyjob\":\"收银员\",\"resumeid\":\"r13\"}]}}"), null);

        assertEquals(2, page.getmJobInviteOrderVos().size());
        assertEquals("r11", page.getmJobInviteOrderVos().get(0).getResumeId());
        assertEquals("op7", page.getmJobInviteOrderVos().get(0).getOperationId());
        assertEquals("王先生", page.getmJobInviteOrderVos().get(1).getUserName());
        assertEquals("已刷新", page.getRefreshmsg());
        try {
            task.deserializeByGenericType(refused(), null);
            fail();
        } catch (ErrorResult error) {
            assertRefused(error);
        }
    }

    @Test
    public void resumeTabsReadTheirConditions() {
        GetResumeFilterTabTask task = new GetResumeFilterTabTask();
        Wrapper02 good = answer("{\"resultcode\":0,\"resultmsg\":\"\",\"result\":{\"recType\":1,"
                + "\"condition\":[{\"desc\":\"未查看\",\"type\":1},{\"desc\":\"已沟通\",\"type\":2}]}}");
        ResumeFilterTabVo tabs = task.deserializeByGenericType(good, good.result.toString());

        assertEquals(1, tabs.recType);
        assertEquals(2, tabs.condition.size());
        assertEquals("已沟通", tabs.condition.get(1).desc);
        assertEquals(2, tabs.condition.get(1).type);
        try {
            task.deserializeByGenericType(refused(), null);
            fail();
        } catch (ErrorResult error) {
            assertRefused(error);
        }
    }

    @Test
    public void managementHeaderReadsItsTitleAndActions() {
        Func1<Wrapper02, JobTabManagementHeaderInfo> map = new JobManagementNavigationTask().getMapFunc();
        JobTabManagementHeaderInfo header = map.call(answer("{\"resultcode\":0,\"resultmsg\":\"\",\"result\":{"
                + "\"show\":1,\"title\":\"招聘效果\",\"actionlist\":[{\"title\":\"面试\",\"url\":\"bjob://interview\"}]}}"));

        assertEquals(1, header.show);
        assertEquals("招聘效果", header.title);
        assertEquals("bjob://interview", header.interviewList.get(0).url);
        try {
            map.call(refused());
            fail();
        } catch (ErrorResult error) {
            assertRefused(error);
        }
    }

    // JobResumeDownloadVo: an answer without a result object (no balance left) threw on the phone
    // fields, so the download showed a data error instead of the server's codes.
    @Test
    public void aDownloadAnswerWithoutResultKeepsItsCodes() throws Exception {
        JobResumeDownloadVo vo = new JobResumeDownloadVo();
        vo.parseResumeDownload(new JSONObject("{\"invitecode\":-97,\"resumecode\":-99,\"msg\":\"余额不足\"}"));
        assertEquals(-99, vo.getResumeCode());
        assertEquals("余额不足", vo.getResultMsg());
    }
}
