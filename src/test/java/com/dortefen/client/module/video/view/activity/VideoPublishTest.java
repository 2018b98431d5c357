package com.dortefen.client.module.video.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangjob.TestIsolation;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.videoupload.PublishVideoManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Job 28: a company video is published only with a theme tag; it then joins the upload queue with its tags and settings. */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest {

    @Before
    public void setUp() {
        // The video module's requests and services go through the framework, so it is set up
        // before any activity is built.
        FrameworkDocker.ensureInit();
        ARouter.init(RuntimeEnvironment.getApplication());
        // Fresco keeps its pipeline in static state that outlives one test's application, so it is
        // initialised only once.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void publishNeedsATagThenQueuesTheVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPublishActivity.class)
                .putExtra("video_export_config", "{\"width\":540,\"height\":960}")
                .putExtra("video_duration", 15000L)
                .putExtra("video_publish_from", "camera");
        VideoPublishActivity activity = Robolectric.buildActivity(VideoPublishActivity.class, intent).setup().get();

        // With no theme tag chosen, publishing must be refused and the screen must stay open.
        activity.findViewById(R.id.publish_btn_publish).performClick();
        assertFalse(activity.isFinishing());

        RecyclerView tags = activity.findViewById(R.id.publish_recycler_tag);
        // A RecyclerView creates view holders only after layout. Without a measure and layout at a
        // fixed size, findViewHolderForAdapterPosition returns null.
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 1920);
        // The tag at adapter position 1 is the one the queued video is checked for below, so this
        // depends on the adapter's tag order.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.publish_btn_publish).performClick();
        assertTrue(activity.isFinishing());

        PublishVideoManager manager = PublishVideoManager.getInstance();
        // The video may be in the prepare, running or error list, depending on how far the
        // background upload has got. The test merges all three and expects exactly one entry.
        Map<String, PublishVideoVo> all = new HashMap<>(manager.getPreparePublishVideoList());
        all.putAll(manager.getPublishVideoList());
        all.putAll(manager.getErrorPublishVideoList());
        assertEquals(1, all.size());
        PublishVideoVo vo = all.values().iterator().next();
        assertEquals("团队面貌", vo.getVideoTags());
        // Duration and export config must come through unchanged from the intent extras.
        assertEquals(15000L, vo.getDuration());
        assertEquals("{\"width\":540,\"height\":960}", vo.getExportConfig());
        // the publish work on the manager's executor ends with the test
        TestIsolation.awaitIdle(PublishVideoManager.PublishVideoWork.class);
    }
}
