package com.zenvelor.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvelor.action.ActionGeneratorRegister;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.ITimeline;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimelineEditTest {

    private static JSONObject clip(String id, long start, long length) throws Exception {
        return new JSONObject().put("name", "ImageStage").put("id", id)
                .put("resource_type", "image").put("resource_id", "cover")
                .put("timeline", new JSONObject().put("base", "timeline")
                        .put("start_point", String.valueOf(start)).put("length", String.valueOf(length)));
    }

    private static long startOf(ITimeline timeline, String id) {
        return ((AbstractStage) timeline.getStage(id, 0)).getAbsoluteStartPoint();
    }

    @Test
    public void addingCuttingAndMovingClipsKeepsDurations() throws Exception {
        TimelineGeneratorRegister.register();
        ActionGeneratorRegister.register();
        ITimeline timeline = EntityGeneratorProtocol.getGenerator("Timeline").generateEntity(new Object[0]);
        JSONObject edit = new JSONObject()
                .put("resource", new JSONObject().put("image", new JSONArray()
                        .put(new JSONObject().put("id", "cover").put("path", "/sdcard/cover.png"))))
                .put("timeline", new JSONObject().put("type", "adaptive")
                        .put("stages", new JSONArray().put(clip("1", 0, 1000)).put(clip("2", 1000, 2000))))
                .put("actions", new JSONObject().put("video_actions", new JSONArray()));
        timeline.parseJson(edit, "edit");
        timeline.prepare();
        assertEquals(3000, timeline.getLength());
        AbstractStage second = (AbstractStage) timeline.getStage("2", 0);

        // add a 500 ms clip between the two: the clip after it moves back by 500 ms
        JSONObject insert = new JSONObject().put("timeline", new JSONObject()
                .put("stages", new JSONArray().put(clip("x", 0, 500))).put("music", new JSONArray()))
                .put("actions", new JSONObject().put("video_actions", new JSONArray()));
        assertTrue(timeline.insertVideoStage(insert, 1));
        assertEquals(3500, timeline.getLength());
        assertEquals(1000, startOf(timeline, "2"));
        assertEquals(1500, second.getAbsoluteStartPoint());

        // cut the first clip: everything after it moves to the front
        assertTrue(timeline.removeVideoStage(0));
        assertEquals(2500, timeline.getLength());
        assertEquals(0, startOf(timeline, "1"));
        assertEquals(500, startOf(timeline, "2"));

        // move the long clip to the front
        assertTrue(timeline.switchVideoStage(0, 1));
        assertEquals(2500, timeline.getLength());
        assertEquals(0, second.getAbsoluteStartPoint());
        assertEquals(2000, startOf(timeline, "2"));
    }

    @Test
    public void aClipMovedBackByAnInsertIsFoundByItsNewId() throws Exception {
        TimelineGeneratorRegister.register();
        ActionGeneratorRegister.register();
        ITimeline timeline = EntityGeneratorProtocol.getGenerator("Timeline").generateEntity(new Object[0]);
        timeline.parseJson(new JSONObject()
                .put("resource", new JSONObject().put("image", new JSONArray()
                        .put(new JSONObject().put("id", "cover").put("path", "/sdcard/cover.png"))))
                .put("timeline", new JSONObject().put("type", "adaptive")
                        .put("stages", new JSONArray().put(clip("1", 0, 1000)).put(clip("2", 1000, 2000))))
                .put("actions", new JSONObject().put("video_actions", new JSONArray())), "edit");
        timeline.prepare();
        AbstractStage second = (AbstractStage) timeline.getStage("2", 0);

        assertTrue(timeline.insertVideoStage(new JSONObject().put("timeline", new JSONObject()
                .put("stages", new JSONArray().put(clip("x", 0, 500))).put("music", new JSONArray()))
                .put("actions", new JSONObject().put("video_actions", new JSONArray())), 1));
        assertSame(second, timeline.getStage("3", 0));
    }

    @Test
    public void anEditWithVolumesOpensAgainAfterRelease() throws Exception {
        TimelineGeneratorRegister.register();
        ActionGeneratorRegister.register();
        ITimeline timeline = EntityGeneratorProtocol.getGenerator("Timeline").generateEntity(new Object[0]);
        JSONObject edit = new JSONObject()
                .put("resource", new JSONObject().put("image", new JSONArray()
                        .put(new JSONObject().put("id", "cover").put("path", "/sdcard/cover.png"))))
                .put("timeline", new JSONObject().put("type", "adaptive")
                        .put("stages", new JSONArray().put(clip("1", 0, 1000))))
                .put("actions", new JSONObject().put("video_actions", new JSONArray())
                        .put("audio_actions", new JSONArray().put(new JSONObject().put("name", "volume").put("id", "v1"))));
        timeline.parseJson(edit, "edit");
        timeline.release();

        timeline.parseJson(edit, "edit");
        assertEquals(1000, timeline.getLength());
    }
}
