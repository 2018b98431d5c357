package com.dortefen.client.module.job.publish.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.module.job.publish.view.activity.JobModifyActivity;
import com.dortefen.client.module.job.publish.view.activity.JobModifyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Editing a post from the job list: a web-type post opens the web editor (and nothing without its
 * id), any other post the native editor, as a restore of an expired post.
 */
@RunWith(RobolectricTestRunner.class)
public class JobModifyEntryTest {

    @Test
    public void editOpensTheEditorOfThePostsType() {
        FrameworkDocker.ensureInit();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(list);
        JobPublishModuleInterface service = new JobPublishModuleInterface();

        JobJobManagerListVo webPost = new JobJobManagerListVo();
        // Type 0 takes the web path. With an empty id, nothing is started at all.
        webPost.setJobType(0);
        webPost.setJobId("");
        service.openJobModifyAct(list, webPost, false, 5);
        assertNull(shadow.getNextStartedActivity());

        webPost.setJobId("9001");
        // The web editor is started for a result, with the given request code and the job id under
        // "infoid".
        service.openJobModifyAct(list, webPost, false, 5);
        ShadowActivity.IntentForResult web = shadow.getNextStartedActivityForResult();
        assertEquals(JobModifyWebActivity.class.getName(), web.intent.getComponent().getClassName());
        assertEquals("9001", web.intent.getStringExtra("infoid"));
        assertEquals(5, web.requestCode);

        JobJobManagerListVo post = new JobJobManagerListVo();
        post.setJobType(1);
        // Passing true makes this a restore. The header reads as restoring an expired post, and
        // "openclose" is false; the lookup default of true makes a missing extra fail.
        service.openJobModifyAct(list, post, true, 5);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(JobModifyActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("恢复已过期职位", editor.getStringExtra("headbartext"));
        assertEquals(false, editor.getBooleanExtra("openclose", true));
    }
}
