package com.dortefen.bangjob.ganji.resume.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dortefen.bangjob.ganji.resume.vo.GanjiRichResumeListVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.adapter.JsonAdapter02;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 16 (second brand): the resume list's answer becomes its rows and its search condition; an
 * answer with an error code fails with the server's message. Its api names a fixed host with no
 * setting, so the answer is given to the task's own parsing.
 */
@RunWith(RobolectricTestRunner.class)
public class GanjiGetResumeListTaskTest {

    @Before
    public void setUp() {
        FrameworkDocker.ensureInit();
    }

    /**
     * turns a JSON answer into the Wrapper02 that the task's mapping takes
     */
    private static Wrapper02 answer(String json) {
        return new JsonAdapter02().deserialize(JsonParser.parseString(json), Wrapper02.class, null);
    }

    @Test
    public void answerBecomesTheResumeRows() {
        GanjiGetResumeListTask task = new GanjiGetResumeListTask(2, GanjiGetResumeListTask.ResumeListType.RESUME_LIST);
        // mFunc1 maps the wrapped answer to the list without any request; the second row comes as
        // a JSON string holding an object, and both forms must give rows
        GanjiRichResumeListVo list = task.mFunc1.call(answer("{\"resultcode\":0,\"resultmsg\":\"\",\"result\":{"
                + "\"data\":[{\"resumeid\":\"r1\",\"name\":\"张三\",\"sex\":1,\"age\":24,\"applyjob\":\"厨师\"},"
                + "\"{\\\"resumeid\\\":\\\"r2\\\",\\\"name\\\":\\\"李四\\\",\\\"sex\\\":2}\"],"
                + "\"jlssguide\":true,\"searchcate\":{\"searchcatelevel\":1,\"searchcateid\":7,\"searchcatename\":\"餐饮\"}}}"));

        assertEquals(2, list.getList().size());
        assertEquals("r1", list.getList().get(0).resumeID);
        // sex 1 shows as "男" and sex 2 as "女"
        assertEquals("男", list.getList().get(0).sex);
        assertEquals("厨师", list.getList().get(0).applyJob);
        assertEquals("李四", list.getList().get(1).name);
        assertEquals("女", list.getList().get(1).sex);
        assertTrue(list.isJlssguide());
        // searchcateid 7 becomes the condition's major id
        assertEquals(7, list.getCondition().getMajorId());

        // a non-zero resultcode throws ErrorResult carrying the server's code and message
        try {
            task.mFunc1.call(answer("{\"resultcode\":-3,\"resultmsg\":\"请先登录\"}"));
            fail("an error code gave rows");
        } catch (ErrorResult e) {
            assertEquals(-3, e.getCode());
            assertEquals("请先登录", e.getMsg());
        }
    }
}
